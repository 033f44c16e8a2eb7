/*
 * Stand-in for the simulation runtime's LauncherApplet: an applet that holds a model and shows its main
 * window inside itself.
 */
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;

public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The Frame the applet sits in, or null. */
  public Frame getParentFrame() {
    Container parent = getParent();
    while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
    return (Frame) parent;
  }

  /** Moves the content of the named window of the model's view into the applet. */
  public void captureWindow(Model _model, String _name) {
    ControlWindow window = (ControlWindow) ((EjsControl) _model._getView()).getElement(_name);
    getContentPane().add(window.capture());
    validate();
  }
}
