/*
 * Stand-in for the simulation runtime's view element: the properties of one Swing object or drawable.
 * A property value that parses as a number or a boolean is a constant; on a bindable property any other
 * value names a model variable and follows it on every update; %target.method()% is called on every update.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class ControlElement {
  private static final String BINDABLE = "variable|x|y|visible|minimum.*|maximum.*|input[XY]|[xy]component|length";
  protected EjsControl control;
  protected Object object;
  private final Map<String, String> properties = new HashMap<String, String>();
  final Map<String, String> bindings = new HashMap<String, String>();
  final Map<String, Object> applied = new HashMap<String, Object>();
  private ControlElement parent;

  void setControl(EjsControl _control, String _name) {
    control = _control;
    object = createObject(_name);
  }

  protected abstract Object createObject(String _name);

  public Object getObject() { return object; }

  public String getProperty(String _property) { return properties.get(_property); }

  public ControlElement setProperty(String _property, String _value) {
    properties.put(_property, _value);
    bindings.remove(_property);
    if (_value.startsWith("%") || (_property.matches(BINDABLE) && !isConstant(_value))) bindings.put(_property, _value);
    Object value = bindings.containsKey(_property) ? control.resolve(_value) : _value;
    applied.put(_property, value);
    apply(_property, value);
    return this;
  }

  /** Applies again each bound property whose value has changed. */
  public void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      Object value = control.resolve(binding.getValue());
      if (Objects.equals(value, applied.get(binding.getKey()))) continue;
      applied.put(binding.getKey(), value);
      apply(binding.getKey(), value);
    }
  }

  /** The current value of a property. */
  protected Object getValue(String _property) { return applied.get(_property); }

  public void clearData() { }

  /** Back to the element's start when the view is reset: its data cleared. */
  public void reset() { clearData(); }

  /** Properties that every element understands; subclasses handle their own first. */
  protected void apply(String _property, Object _value) {
    switch (_property) {
      case "parent":
        parent = control.getElement(_value.toString());
        parent.addChild(this);
        break;
      case "position":
        if (parent != null) parent.addChild(this);
        break;
      case "tooltip":
        ((JComponent) object).setToolTipText(_value.toString());
        break;
      case "size":
        ((Component) object).setPreferredSize(toDimension(_value));
        break;
      case "borderType":
        ((JComponent) object).setBorder(BorderFactory.createEtchedBorder(
            _value.toString().startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED));
        break;
      case "layout":
        getContainer().setLayout(toLayout(_value.toString(), getContainer()));
        break;
      case "visible":
        if (object instanceof Element) ((Element) object).visible = toBoolean(_value);
        else ((Component) object).setVisible(toBoolean(_value));
        break;
      default:
    }
  }

  /** The Swing container that children are put in, or null. */
  protected Container getContainer() { return null; }

  /** Puts a child in this element's container, at its position in a border layout. */
  protected void addChild(ControlElement _child) {
    Container container = getContainer();
    Component component = (Component) _child.getObject();
    String position = _child.getProperty("position");
    if (component instanceof JComponent) ((JComponent) component).setInheritsPopupMenu(true);
    container.remove(component);
    if (!(container.getLayout() instanceof BorderLayout)) container.add(component);
    else if (position == null) container.add(component, BorderLayout.CENTER);
    else container.add(component, Character.toUpperCase(position.charAt(0)) + position.substring(1));
    container.revalidate();
  }

  private static boolean isConstant(String _value) {
    if ("true".equals(_value) || "false".equals(_value)) return true;
    try {
      Double.parseDouble(_value);
      return true;
    } catch (NumberFormatException exc) {
      return false;
    }
  }

  public static double toDouble(Object _value) {
    return _value instanceof Number ? ((Number) _value).doubleValue() : Double.parseDouble(_value.toString());
  }

  public static boolean toBoolean(Object _value) {
    return _value instanceof Boolean ? (Boolean) _value : Boolean.parseBoolean(_value.toString());
  }

  public static int[] toInts(Object _value) {
    String[] parts = _value.toString().split(",");
    int[] ints = new int[parts.length];
    for (int i = 0; i < parts.length; i++) ints[i] = Integer.parseInt(parts[i].trim());
    return ints;
  }

  public static Dimension toDimension(Object _value) {
    int[] size = toInts(_value);
    return new Dimension(size[0], size[1]);
  }

  /** A colour by its name in java.awt.Color, such as "green". */
  public static Color toColor(Object _value) {
    try {
      return (Color) Color.class.getField(_value.toString()).get(null);
    } catch (Exception exc) {
      return Color.BLACK;
    }
  }

  /** An image of the class path, such as "/org/.../play.gif", or null. */
  public static Icon toIcon(String _path) {
    return _path == null ? null : new ImageIcon(ResourceLoader.getResource(_path));
  }

  /** "border", "BORDER:h,v", "FLOW:align,h,v" or "HBOX". */
  private static LayoutManager toLayout(String _spec, Container _target) {
    String[] parts = _spec.split("[:,]");
    switch (parts[0].toUpperCase()) {
      case "HBOX":
        return new BoxLayout(_target, BoxLayout.X_AXIS);
      case "FLOW":
        int align = "left".equals(parts[1]) ? FlowLayout.LEFT : "right".equals(parts[1]) ? FlowLayout.RIGHT : FlowLayout.CENTER;
        return new FlowLayout(align, Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
      default:
        return parts.length < 3 ? new BorderLayout() : new BorderLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
  }
}
