/*
 * Stand-in for the plotting library's vector field: arrows (xComponent, yComponent) on a grid that spans
 * [minX, maxX] x [minY, maxY], of the given length when autoscaled.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;

public class VectorField extends Element {
  public double minX, maxX, minY, maxY, length = 1;
  public double[][] xComponent, yComponent;
  public boolean centered, autoscale;

  public double indexToX(int _i) { return minX + _i * (maxX - minX) / (xComponent.length - 1); }

  public double indexToY(int _j) { return minY + _j * (maxY - minY) / (xComponent[0].length - 1); }

  @Override
  public void draw(PlottingPanel2D _panel, Graphics2D _g) {
    _g.setColor(Color.GRAY);
    for (int i = 0; i < xComponent.length; i++) {
      for (int j = 0; j < xComponent[i].length; j++) {
        double vx = xComponent[i][j], vy = yComponent[i][j], norm = Math.hypot(vx, vy);
        if (norm == 0 || Double.isNaN(norm)) continue;
        double scale = autoscale ? length / norm : length;
        double x = indexToX(i) - (centered ? vx * scale / 2 : 0), y = indexToY(j) - (centered ? vy * scale / 2 : 0);
        int x0 = _panel.xToPix(x), y0 = _panel.yToPix(y);
        int x1 = _panel.xToPix(x + vx * scale), y1 = _panel.yToPix(y + vy * scale);
        _g.drawLine(x0, y0, x1, y1);
        double angle = Math.atan2(y1 - y0, x1 - x0);
        for (double side : new double[] {-0.5, 0.5}) {
          _g.drawLine(x1, y1, x1 - (int) Math.round(4 * Math.cos(angle + side)), y1 - (int) Math.round(4 * Math.sin(angle + side)));
        }
      }
    }
  }
}
