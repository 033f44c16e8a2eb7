/*
 * Stand-in for the simulation runtime's slider element: a JSliderDouble that sets its variable and runs
 * its action when the user moves it.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private boolean fromModel;

  @Override
  protected Object createObject(String _name) {
    JSliderDouble slider = new JSliderDouble();
    slider.addChangeListener(e -> {
      if (fromModel) return;
      control.setUserValue(this, "variable", slider.getDoubleValue());
      control.runActions(this, "action");
    });
    return slider;
  }

  @Override
  protected void apply(String _property, Object _value) {
    JSliderDouble slider = (JSliderDouble) object;
    fromModel = true;
    if ("minimum".equals(_property) || "maximum".equals(_property)) {
      slider.setDoubleRange(toDouble(getValue("minimum") == null ? 0 : getValue("minimum")),
          toDouble(getValue("maximum") == null ? 1 : getValue("maximum")));
    }
    if (_property.matches("variable|minimum|maximum") && getValue("variable") != null) slider.setDoubleValue(toDouble(getValue("variable")));
    else super.apply(_property, _value);
    fromModel = false;
  }
}
