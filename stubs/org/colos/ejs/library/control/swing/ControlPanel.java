/*
 * Stand-in for the simulation runtime's panel element: a JPanel.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  @Override
  protected Object createObject(String _name) { return new JPanel(new BorderLayout()); }

  @Override
  protected Container getContainer() { return (Container) object; }
}
