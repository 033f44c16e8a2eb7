/*
 * Stand-in for the plotting library's trail: a line through the points it is given, the newest
 * maximumPoints of them when that is set.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

public class ElementTrail extends Element {
  public Color lineColor = Color.BLACK;
  public float lineWidth = 1;
  public int maximumPoints;
  public boolean noRepeat;
  private final List<double[]> points = new ArrayList<double[]>();

  public synchronized void addPoint(double _x, double _y) {
    if (noRepeat && !points.isEmpty()) {
      double[] last = points.get(points.size() - 1);
      if (last[0] == _x && last[1] == _y) return;
    }
    points.add(new double[] {_x, _y});
    if (maximumPoints > 0 && points.size() > maximumPoints) points.remove(0);
  }

  public synchronized void clear() { points.clear(); }

  @Override
  public synchronized void draw(PlottingPanel2D _panel, Graphics2D _g) {
    Path2D.Double path = new Path2D.Double();
    for (double[] point : points) {
      if (path.getCurrentPoint() == null) path.moveTo(_panel.xToPix(point[0]), _panel.yToPix(point[1]));
      else path.lineTo(_panel.xToPix(point[0]), _panel.yToPix(point[1]));
    }
    _g.setColor(lineColor);
    _g.setStroke(new BasicStroke(lineWidth));
    _g.draw(path);
  }

  @Override
  public synchronized double[] getExtent() {
    if (points.isEmpty()) return null;
    double[] extent = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
    for (double[] point : points) {
      extent[0] = Math.min(extent[0], point[0]);
      extent[1] = Math.max(extent[1], point[0]);
      extent[2] = Math.min(extent[2], point[1]);
      extent[3] = Math.max(extent[3], point[1]);
    }
    return extent;
  }
}
