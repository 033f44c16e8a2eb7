/*
 * Stand-in for the simulation runtime's number field: a JTextField that shows its variable in its format.
 * On Enter a number sets the variable and runs the action; text that is no number is refused. Numbers are
 * shown and read with '.' as the decimal separator, in every locale.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private static final DecimalFormatSymbols POINT = DecimalFormatSymbols.getInstance(Locale.ROOT);

  @Override
  protected Object createObject(String _name) {
    JTextField field = new JTextField();
    field.addActionListener(e -> enter());
    return field;
  }

  private void enter() {
    double value;
    try {
      value = Double.parseDouble(((JTextField) object).getText().trim());
    } catch (NumberFormatException exc) {
      show();
      return;
    }
    control.setUserValue(this, "variable", value);
    control.runActions(this, "action");
  }

  private void show() {
    Object value = getValue("variable");
    String format = getProperty("format");
    if (value == null) return;
    ((JTextField) object).setText(format == null ? value.toString() : new DecimalFormat(format, POINT).format(toDouble(value)));
  }

  @Override
  protected void apply(String _property, Object _value) {
    if ("variable".equals(_property) || "format".equals(_property)) show();
    else if ("editable".equals(_property)) ((JTextField) object).setEditable(toBoolean(_value));
    else super.apply(_property, _value);
  }
}
