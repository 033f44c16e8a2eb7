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
    if ("minimum".equals(_property)) slider.setDoubleMinimum(toDouble(_value));
    else if ("maximum".equals(_property)) slider.setDoubleMaximum(toDouble(_value));
    else if (!"variable".equals(_property)) super.apply(_property, _value);
    if (getValue("variable") != null) slider.setDoubleValue(toDouble(getValue("variable")));
    fromModel = false;
  }
}
