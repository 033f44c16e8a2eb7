/*
 * Stand-in for the physics library's StateEvent: a function of the state whose crossing of zero fires the
 * event. Type 1 fires when it passes from >= 0 to < 0; type 2 on any change of sign.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface StateEvent {
  int getTypeOfEvent();
  int getMaxIterations();
  double getTolerance();
  double evaluate(double[] _state);
  boolean action();
}
