/*
 * Stand-in for the plotting library's drawable element: something a PlottingPanel2D draws.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

public abstract class Element {
  public boolean visible = true;

  public abstract void draw(PlottingPanel2D _panel, Graphics2D _g);

  /** {minX, maxX, minY, maxY} of the element's data, for autoscaling, or null. */
  public double[] getExtent() { return null; }
}
