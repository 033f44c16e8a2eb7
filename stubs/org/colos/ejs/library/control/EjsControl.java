/*
 * Stand-in for the simulation runtime's EjsControl: it holds the view's elements and the values of the
 * model variables they are bound to, and runs the actions that the elements name.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

public class EjsControl {
  private static int defaultScreen = -1;
  private final Simulation simulation;
  private final String viewName;
  private final Frame parentFrame;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private final Map<String, Object> values = new HashMap<String, Object>();
  private final Set<String> listened = new HashSet<String>();
  private boolean updateSimulation = true;

  /** With a name and a frame, the element of that name is built as a panel for that frame. */
  public EjsControl(Simulation _simulation, String _name, Frame _frame) {
    simulation = _simulation;
    viewName = _name;
    parentFrame = _frame;
  }

  public static void setDefaultScreen(int _screen) { defaultScreen = _screen; }

  /** The top left corner of the screen that windows are placed on. */
  public static Point getScreenOrigin() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    if (defaultScreen < 0 || defaultScreen >= screens.length) return new Point();
    return screens[defaultScreen].getDefaultConfiguration().getBounds().getLocation();
  }

  public Simulation getSimulation() { return simulation; }

  /** The frame an element is built for instead of a window of its own, or null. */
  public Frame getParentFrame(String _element) { return _element.equals(viewName) ? parentFrame : null; }

  public void addTarget(String _name, Object _target) { targets.put(_name, _target); }

  /** The stand-in has nothing to prepare before the values arrive. */
  public void initialize() { }

  public void setUpdateSimulation(boolean _update) { updateSimulation = _update; }

  public void setUserCodebase(URL _codebase) { ResourceLoader.addSearchPath(_codebase.toString()); }

  public void addListener(String _variable) { listened.add(_variable); }

  /** The view overrides this to push the model's values with setValue. */
  public void propagateValues() { }

  /** The view overrides this to copy a value changed by the user into the model. */
  public void read(String _variable) { }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void updateAfterModelAction() { update(); }

  public void setValue(String _name, Object _value) { values.put(_name, _value); }

  public Value getValue(String _name) { return new Value(values.get(_name)); }
  public double getDouble(String _name) { return ControlElement.toDouble(values.get(_name)); }
  public int getInt(String _name) { return (int) getDouble(_name); }
  public boolean getBoolean(String _name) { return ControlElement.toBoolean(values.get(_name)); }

  public ControlElement addElement(ControlElement _element, String _name) {
    elements.put(_name, _element);
    _element.setControl(this, _name);
    return _element;
  }

  public ControlElement getElement(String _name) { return elements.get(_name); }
  public ControlElement getConfigurableElement(String _name) { return elements.get(_name); }
  public Component getComponent(String _name) { return (Component) elements.get(_name).getObject(); }

  public void clearData() {
    for (ControlElement element : elements.values()) element.clearData();
  }

  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** The value of a bound property: a model variable, or a %target.method()% call. */
  Object resolve(String _binding) {
    if (_binding.startsWith("%")) return invoke(_binding.substring(1, _binding.length() - 1));
    return values.get(_binding);
  }

  /** A user change: the bound variable takes the value and, if listened to, is read into the model. */
  public void setUserValue(ControlElement _element, String _property, Object _value) {
    _element.applied.put(_property, _value);
    _element.apply(_property, _value);
    String variable = _element.bindings.get(_property);
    if (variable == null) return;
    values.put(variable, _value);
    if (updateSimulation && listened.contains(variable)) {
      read(variable);
      simulation.getModel()._resetSolvers();
    }
  }

  /** Runs the element's action of that property (if any), then its second action. */
  public void runActions(ControlElement _element, String _actionProperty) {
    if (!updateSimulation) return;
    if (_actionProperty != null) invoke(_element.getProperty(_actionProperty));
    invoke(_element.getProperty("_ejs_SecondAction_"));
  }

  /** Calls "target.method()" on a target, or "method()" on this control. */
  private Object invoke(String _call) {
    if (_call == null) return null;
    int dot = _call.indexOf('.'), paren = _call.indexOf('(');
    Object target = dot >= 0 && dot < paren ? targets.get(_call.substring(0, dot)) : this;
    try {
      Method method = target.getClass().getMethod(_call.substring(dot + 1, paren));
      method.setAccessible(true);
      return method.invoke(target);
    } catch (InvocationTargetException exc) {
      if (exc.getCause() instanceof RuntimeException) throw (RuntimeException) exc.getCause();
      throw new IllegalStateException(exc.getCause());
    } catch (Exception exc) {
      throw new IllegalArgumentException("Cannot call " + _call, exc);
    }
  }

  /** Hands the document, found through the ResourceLoader, to the desktop's viewer, or says why not. */
  public void showDocument(String _name) {
    URL url = ResourceLoader.getResource(_name);
    String problem = "The document " + _name + " was not found";
    if (url != null) try {
      File file = new File(System.getProperty("java.io.tmpdir"), new File(url.getPath()).getName());
      if ("file".equals(url.getProtocol())) file = new File(url.toURI());
      else try (InputStream in = url.openStream()) { Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING); }
      problem = "No viewer on this computer can open " + file;
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
        Desktop.getDesktop().open(file);
        return;
      }
    } catch (Exception exc) {
      problem += " (" + exc.getMessage() + ")";
    }
    System.err.println(problem);
    JOptionPane.showMessageDialog(getComponent(simulation.getMainWindow()), problem);
  }

  /** Gives the main window a popup menu that shows the description page. */
  public void addElementsMenuEntries() {
    JPopupMenu menu = new JPopupMenu();
    JMenuItem description = new JMenuItem("Description");
    description.addActionListener(e -> simulation.showDescription());
    menu.add(description);
    Component window = getComponent(simulation.getMainWindow());
    if (window instanceof JFrame) window = ((JFrame) window).getContentPane();
    ((JComponent) window).setComponentPopupMenu(menu);
  }

  /** A value of the view, as getValue gives it. */
  public static class Value {
    private final Object object;

    Value(Object _object) { object = _object; }

    public Object getObject() { return object; }
  }
}
