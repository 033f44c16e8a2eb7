/*
 * Stand-in for the plotting library's shape: a filled ellipse at (x, y).
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;

public class ElementShape extends Element {
  public double x, y, sizeX = 0.1, sizeY = 0.1;
  public boolean pixelSize, enabledPosition;
  public Color fillColor = Color.RED;

  private int width(PlottingPanel2D _panel) {
    return pixelSize ? (int) sizeX : Math.abs(_panel.xToPix(x + sizeX) - _panel.xToPix(x));
  }

  private int height(PlottingPanel2D _panel) {
    return pixelSize ? (int) sizeY : Math.abs(_panel.yToPix(y + sizeY) - _panel.yToPix(y));
  }

  @Override
  public void draw(PlottingPanel2D _panel, Graphics2D _g) {
    int w = width(_panel), h = height(_panel), px = _panel.xToPix(x) - w / 2, py = _panel.yToPix(y) - h / 2;
    _g.setColor(fillColor);
    // Always an outlined ellipse in this stub, whereas the library's shapes also take other styles
    // such as rectangles.
    _g.fillOval(px, py, w, h);
    _g.setColor(Color.BLACK);
    _g.drawOval(px, py, w, h);
  }

  /** Whether a press at that pixel grabs this shape. */
  public boolean isUnder(PlottingPanel2D _panel, int _px, int _py) {
    return visible && enabledPosition && Math.abs(_panel.xToPix(x) - _px) <= width(_panel) / 2 + 2
        && Math.abs(_panel.yToPix(y) - _py) <= height(_panel) / 2 + 2;
  }
}
