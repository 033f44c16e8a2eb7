/*
 * Stand-in for the physics library's EjsS_ODE: an ODE whose state array the solvers work on. The last
 * state variable is the independent one.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface EjsS_ODE {
  double[] getState();
  void getRate(double[] _state, double[] _rate);
  InterpolatorEventSolver getEventSolver();
  void setSolverClass(Class<?> _class);
  String setSolverClass(String _name);
  void initializeSolver();
}
