/*
 * Stand-in for the physics library's solvers that commons-math3 holds: one step of the ODE handed on to
 * a commons-math3 integrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class CommonsMathEngine implements SolverEngine {
  protected abstract FirstOrderIntegrator createIntegrator(double _step, double _absTol, double _relTol);

  @Override
  public double step(EjsS_ODE _ode, double[] _state, double _step, double[] _result, double _absTol, double _relTol) {
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      @Override
      public int getDimension() { return _state.length; }

      @Override
      public void computeDerivatives(double _t, double[] _y, double[] _yDot) { _ode.getRate(_y, _yDot); }
    };
    createIntegrator(_step, _absTol, _relTol).integrate(equations, 0, _state, _step, _result);
    // Reports no error, so the caller accepts every step, while the library's adaptive solvers
    // estimate one.
    return 0;
  }
}
