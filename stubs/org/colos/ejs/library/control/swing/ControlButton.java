/*
 * Stand-in for the simulation runtime's button element: a JButton that runs its action.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  @Override
  protected Object createObject(String _name) {
    JButton button = new JButton();
    button.addActionListener(e -> control.runActions(this, "action"));
    return button;
  }

  /**
   * Only text and image are applied here; the runtime's button also applies enabled, font,
   * foreground and background, which this stub ignores.
   */
  @Override
  protected void apply(String _property, Object _value) {
    if ("text".equals(_property)) ((JButton) object).setText(_value.toString());
    else if ("image".equals(_property)) ((JButton) object).setIcon(toIcon(_value.toString()));
    else super.apply(_property, _value);
  }
}
