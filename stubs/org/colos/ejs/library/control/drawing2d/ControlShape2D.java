/*
 * Stand-in for the simulation runtime's 2D shape element: an ElementShape at (x, y).
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementShape;

public class ControlShape2D extends ControlElement {
  @Override
  protected Object createObject(String _name) { return new ElementShape(); }

  /**
   * Only these properties and the shared ones are applied; the runtime's shapes also take a style
   * and a line colour, which this stub ignores.
   */
  @Override
  protected void apply(String _property, Object _value) {
    ElementShape shape = (ElementShape) object;
    switch (_property) {
      case "x": shape.x = toDouble(_value); break;
      case "y": shape.y = toDouble(_value); break;
      case "sizeX": shape.sizeX = toDouble(_value); break;
      case "sizeY": shape.sizeY = toDouble(_value); break;
      case "pixelSize": shape.pixelSize = toBoolean(_value); break;
      case "enabledPosition": shape.enabledPosition = toBoolean(_value); break;
      case "fillColor": shape.fillColor = toColor(_value); break;
      default: super.apply(_property, _value);
    }
  }
}
