/*
 * Stand-in for the simulation runtime's View: what the Simulation and the launchers ask of a view.
 */
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  void update();
  void reset();
  Component getComponent(String _name);
}
