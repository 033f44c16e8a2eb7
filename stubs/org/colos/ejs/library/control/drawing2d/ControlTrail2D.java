/*
 * Stand-in for the simulation runtime's 2D trail element: on each update it takes a point (or, from
 * arrays, a whole curve) from inputX and inputY.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

public class ControlTrail2D extends ControlElement {
  @Override
  protected Object createObject(String _name) { return new ElementTrail(); }

  @Override
  public void update() {
    super.update();
    ElementTrail trail = (ElementTrail) object;
    Object x = getValue("inputX"), y = getValue("inputY");
    if (x == null || y == null) return;
    if ("true".equals(getProperty("clearAtInput"))) trail.clear();
    if (!(x instanceof double[])) trail.addPoint(toDouble(x), toDouble(y));
    else for (int i = 0; i < ((double[]) x).length; i++) trail.addPoint(((double[]) x)[i], ((double[]) y)[i]);
  }

  @Override
  public void clearData() { ((ElementTrail) object).clear(); }

  @Override
  protected void apply(String _property, Object _value) {
    ElementTrail trail = (ElementTrail) object;
    switch (_property) {
      case "lineColor": trail.lineColor = toColor(_value); break;
      case "lineWidth": trail.lineWidth = (float) toDouble(_value); break;
      case "maximumPoints": trail.maximumPoints = (int) toDouble(_value); break;
      case "norepeat": trail.noRepeat = toBoolean(_value); break;
      default: super.apply(_property, _value);
    }
  }
}
