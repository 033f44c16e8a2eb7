/*
 * Stand-in for the physics library's Radau5 solver, an implicit method that no served package holds and
 * that this stand-in does not rebuild: each step reports that as a solver error.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class Radau5 implements SolverEngine {
  @Override
  public double step(EjsS_ODE _ode, double[] _state, double _step, double[] _result, double _absTol, double _relTol) {
    throw new UnsupportedOperationException("The implicit solver Radau5 is not part of this stand-in");
  }
}
