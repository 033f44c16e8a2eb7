/*
 * Stand-in for the plotting library's PlottingPanel2D: a JPanel with axes, titles and the elements it
 * draws, and the last mouse press in plot units.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 60, RIGHT = 20, TOP = 30, BOTTOM = 45;
  public final List<Element> elements = new CopyOnWriteArrayList<Element>();
  public String title = "", titleX = "", titleY = "";
  public double minX = 0, maxX = 1, minY = 0, maxY = 1;
  public boolean autoscaleX, autoscaleY;
  private double x0 = 0, x1 = 1, y0 = 0, y1 = 1, mouseX, mouseY;

  public double getMouseX() { return mouseX; }
  public double getMouseY() { return mouseY; }

  public void setMouse(int _px, int _py) {
    fitRanges();
    mouseX = x0 + (_px - LEFT) * (x1 - x0) / (getWidth() - LEFT - RIGHT);
    mouseY = y0 + (getHeight() - BOTTOM - _py) * (y1 - y0) / (getHeight() - TOP - BOTTOM);
  }

  public int xToPix(double _x) { return LEFT + (int) Math.round((_x - x0) / (x1 - x0) * (getWidth() - LEFT - RIGHT)); }
  public int yToPix(double _y) { return getHeight() - BOTTOM - (int) Math.round((_y - y0) / (y1 - y0) * (getHeight() - TOP - BOTTOM)); }

  /** The ranges drawn: the limits, or the extent of the elements' data on an autoscaled axis. */
  public void fitRanges() {
    double[] extent = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
    for (Element element : elements) {
      double[] e = element.getExtent();
      for (int k = 0; e != null && k < 4; k++) extent[k] = k % 2 == 0 ? Math.min(extent[k], e[k]) : Math.max(extent[k], e[k]);
    }
    boolean fitX = autoscaleX && extent[0] <= extent[1], fitY = autoscaleY && extent[2] <= extent[3];
    x0 = fitX ? extent[0] : minX;
    x1 = fitX ? extent[1] : maxX;
    y0 = fitY ? extent[2] : minY;
    y1 = fitY ? extent[3] : maxY;
    if (!(x1 > x0)) x1 = x0 + 1;
    if (!(y1 > y0)) y1 = y0 + 1;
  }

  private static double tickStep(double _range) {
    double raw = _range / 5, magnitude = Math.pow(10, Math.floor(Math.log10(raw))), r = raw / magnitude;
    return magnitude * (r < 1.5 ? 1 : r < 3.5 ? 2 : r < 7.5 ? 5 : 10);
  }

  @Override
  protected void paintComponent(Graphics _graphics) {
    super.paintComponent(_graphics);
    fitRanges();
    Graphics2D g = (Graphics2D) _graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    int w = getWidth() - LEFT - RIGHT, h = getHeight() - TOP - BOTTOM, bottom = TOP + h;
    FontMetrics fm = g.getFontMetrics();
    DecimalFormat format = new DecimalFormat("0.###");
    g.setColor(Color.WHITE);
    g.fillRect(LEFT, TOP, w, h);
    g.setColor(Color.BLACK);
    g.drawRect(LEFT, TOP, w, h);
    double step = tickStep(x1 - x0);
    for (double v = Math.ceil(x0 / step) * step; v <= x1 + step * 1e-6; v += step) {
      String label = format.format(v);
      g.drawLine(xToPix(v), bottom, xToPix(v), bottom - 4);
      g.drawString(label, xToPix(v) - fm.stringWidth(label) / 2, bottom + fm.getHeight());
    }
    step = tickStep(y1 - y0);
    for (double v = Math.ceil(y0 / step) * step; v <= y1 + step * 1e-6; v += step) {
      String label = format.format(v);
      g.drawLine(LEFT, yToPix(v), LEFT + 4, yToPix(v));
      g.drawString(label, LEFT - 4 - fm.stringWidth(label), yToPix(v) + fm.getAscent() / 2);
    }
    g.drawString(title, (getWidth() - fm.stringWidth(title)) / 2, TOP - 10);
    g.drawString(titleX, LEFT + (w - fm.stringWidth(titleX)) / 2, getHeight() - 8);
    Graphics2D rotated = (Graphics2D) g.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(TOP + (h + fm.stringWidth(titleY)) / 2), fm.getAscent() + 2);
    rotated.dispose();
    g.clipRect(LEFT, TOP, w + 1, h + 1);
    for (Element element : elements) if (element.visible) element.draw(this, g);
    g.dispose();
  }
}
