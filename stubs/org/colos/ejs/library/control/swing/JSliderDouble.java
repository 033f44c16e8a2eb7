/*
 * Stand-in for the simulation runtime's JSliderDouble: a JSlider over a range of doubles.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private double minimum = 0, maximum = 1;

  public JSliderDouble() { super(0, 1000, 0); }

  public void setDoubleMinimum(double _minimum) { minimum = _minimum; }
  public void setDoubleMaximum(double _maximum) { maximum = _maximum; }

  public double getDoubleValue() { return minimum + (maximum - minimum) * getValue() / getMaximum(); }

  public void setDoubleValue(double _value) {
    setValue((int) Math.round((_value - minimum) / (maximum - minimum) * getMaximum()));
  }
}
