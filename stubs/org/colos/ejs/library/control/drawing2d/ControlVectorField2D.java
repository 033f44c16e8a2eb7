/*
 * Stand-in for the simulation runtime's 2D vector field element: a VectorField over its limits.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.VectorField;

public class ControlVectorField2D extends ControlElement {
  @Override
  protected Object createObject(String _name) { return new VectorField(); }

  @Override
  protected void apply(String _property, Object _value) {
    VectorField field = (VectorField) object;
    switch (_property) {
      case "minimumX": field.minX = toDouble(_value); break;
      case "maximumX": field.maxX = toDouble(_value); break;
      case "minimumY": field.minY = toDouble(_value); break;
      case "maximumY": field.maxY = toDouble(_value); break;
      case "xcomponent": field.xComponent = (double[][]) _value; break;
      case "ycomponent": field.yComponent = (double[][]) _value; break;
      case "length": field.length = toDouble(_value); break;
      case "elementposition": field.centered = "CENTERED".equals(_value); break;
      case "autoscale": field.autoscale = toBoolean(_value); break;
      default: super.apply(_property, _value);
    }
  }
}
