/*
 * Stand-in for the simulation runtime's two-state button: its state is its variable when it has one;
 * without one it starts true, flips on each press and is true again after a reset. A press in state true
 * runs actionOn, else actionOff.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private boolean state = true;

  @Override
  protected Object createObject(String _name) {
    JButton button = new JButton();
    button.addActionListener(e -> press());
    return button;
  }

  private void press() {
    boolean wasOn = state;
    if (getProperty("variable") == null) {
      state = !state;
      show();
    }
    control.runActions(this, wasOn ? "actionOn" : "actionOff");
  }

  @Override
  public void reset() {
    if (getProperty("variable") == null) state = true;
    show();
  }

  private void show() {
    JButton button = (JButton) object;
    button.setText(getProperty(state ? "textOn" : "textOff"));
    button.setIcon(toIcon(getProperty(state ? "imageOn" : "imageOff")));
  }

  @Override
  protected void apply(String _property, Object _value) {
    if ("variable".equals(_property)) state = toBoolean(_value);
    if (_property.matches("variable|textOn|textOff|imageOn|imageOff")) show();
    else super.apply(_property, _value);
  }
}
