/*
 * Stand-in for the simulation runtime's frame element: a JFrame, or a JPanel when the view is built for
 * a frame of the caller's.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

public class ControlFrame extends ControlWindow {
  private JFrame frame;
  private JPanel panel;
  private boolean visible, captured;

  @Override
  protected Object createObject(String _name) {
    panel = new JPanel(new BorderLayout());
    Frame parentFrame = control.getParentFrame(_name);
    if (parentFrame != null) return panel;
    frame = new JFrame();
    frame.setContentPane(panel);
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent _event) { close(); }
    });
    return frame;
  }

  @Override
  protected Container getContainer() { return panel; }

  @Override
  protected void apply(String _property, Object _value) {
    if (frame == null) {
      if ("size".equals(_property) || "layout".equals(_property)) super.apply(_property, _value);
      return;
    }
    switch (_property) {
      case "title":
        frame.setTitle(_value.toString());
        break;
      case "location":
        int[] location = toInts(_value);
        Point origin = EjsControl.getScreenOrigin();
        frame.setLocation(origin.x + location[0], origin.y + location[1]);
        break;
      case "size":
        frame.setSize(toDimension(_value));
        break;
      case "visible":
        visible = toBoolean(_value);
        showWindow();
        break;
      default:
        super.apply(_property, _value);
    }
  }

  @Override
  protected void release() {
    if (!captured) frame.setVisible(visible);
  }

  @Override
  public Container capture() {
    captured = true;
    if (frame != null) frame.setVisible(false);
    return panel;
  }

  /** The main window (exit true) ends the simulation and the program; another one is hidden. */
  private void close() {
    if (!"true".equals(getProperty("exit"))) {
      control.setUserValue(this, "visible", false);
      control.runActions(this, null);
      return;
    }
    control.getSimulation().onExit();
    if (OSPRuntime.isLauncherMode()) frame.dispose();
    else System.exit(0);
  }
}
