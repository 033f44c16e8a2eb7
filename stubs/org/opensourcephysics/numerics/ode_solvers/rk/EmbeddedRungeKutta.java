/*
 * Stand-in for the physics library's embedded Runge-Kutta solvers: one explicit stepper fed by a
 * method's published Butcher tableau, with the difference of its two weight rows as error estimate.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class EmbeddedRungeKutta implements SolverEngine {
  private final double[][] a;
  private final double[] b, bEstimate;

  /** a: the tableau's rows below the diagonal; b: the weights advanced with; bEstimate: the other row. */
  protected EmbeddedRungeKutta(double[][] _a, double[] _b, double[] _bEstimate) {
    a = _a;
    b = _b;
    bEstimate = _bEstimate;
  }

  @Override
  public double step(EjsS_ODE _ode, double[] _state, double _step, double[] _result, double _absTol, double _relTol) {
    int n = _state.length;
    double[][] k = new double[b.length][n];
    double[] stage = new double[n];
    for (int i = 0; i < b.length; i++) {
      for (int m = 0; m < n; m++) {
        double sum = 0;
        for (int j = 0; j < i; j++) sum += a[i][j] * k[j][m];
        stage[m] = _state[m] + _step * sum;
      }
      _ode.getRate(stage, k[i]);
    }
    double error = 0;
    for (int m = 0; m < n; m++) {
      double sum = 0, difference = 0;
      for (int i = 0; i < b.length; i++) {
        sum += b[i] * k[i][m];
        difference += (b[i] - bEstimate[i]) * k[i][m];
      }
      _result[m] = _state[m] + _step * sum;
      error = Math.max(error, Math.abs(_step * difference) / (_absTol + _relTol * Math.abs(_result[m])));
    }
    return error;
  }
}
