/*
 * Stand-in for the physics library's SolverEngine: one method of integration.
 */
package org.opensourcephysics.numerics.ode_solvers;

public interface SolverEngine {
  /**
   * Advances the ODE from _state by exactly _step into _result, and returns the local error estimate
   * measured against the tolerances (at most 1 is accepted), or 0 for a method that has none.
   */
  double step(EjsS_ODE _ode, double[] _state, double _step, double[] _result, double _absTol, double _relTol);
}
