/*
 * Stand-in for the simulation runtime's radio button: a JRadioButton that sets its variable.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  @Override
  protected Object createObject(String _name) {
    JRadioButton button = new JRadioButton();
    button.addActionListener(e -> {
      control.setUserValue(this, "variable", button.isSelected());
      control.runActions(this, "action");
    });
    return button;
  }

  @Override
  protected void apply(String _property, Object _value) {
    if ("variable".equals(_property)) ((JRadioButton) object).setSelected(toBoolean(_value));
    else if ("text".equals(_property)) ((JRadioButton) object).setText(_value.toString());
    else super.apply(_property, _value);
  }
}
