/*
 * Stand-in for the simulation runtime's label element: a JLabel.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  @Override
  protected Object createObject(String _name) { return new JLabel(); }

  /**
   * Only the text is applied; the runtime's label can also show an image, which this stub ignores.
   */
  @Override
  protected void apply(String _property, Object _value) {
    if ("text".equals(_property)) ((JLabel) object).setText(_value.toString());
    else super.apply(_property, _value);
  }
}
