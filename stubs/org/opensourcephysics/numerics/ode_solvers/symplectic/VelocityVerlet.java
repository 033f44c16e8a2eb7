/*
 * Stand-in for the physics library's Velocity Verlet solver. The state is pairs (position, velocity)
 * followed by the independent variable: half a kick to the velocities, a drift of the positions at their
 * rates, and the other half kick. When the ODE says that its acceleration depends on the velocity, the
 * last half kick is taken again with the acceleration at the new velocity.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class VelocityVerlet implements SolverEngine {
  @Override
  public double step(EjsS_ODE _ode, double[] _state, double _step, double[] _result, double _absTol, double _relTol) {
    int n = _state.length, pairs = (n - 1) / 2;
    double[] rate = new double[n], halfKick = new double[n];
    System.arraycopy(_state, 0, _result, 0, n);
    _ode.getRate(_result, rate);
    for (int i = 0; i < pairs; i++) _result[2 * i + 1] += _step / 2 * rate[2 * i + 1];
    _ode.getRate(_result, rate);
    for (int i = 0; i < pairs; i++) _result[2 * i] += _step * rate[2 * i];
    _result[n - 1] = _state[n - 1] + _step;
    System.arraycopy(_result, 0, halfKick, 0, n);
    boolean independent = _ode instanceof VelocityVerletSavvy && ((VelocityVerletSavvy) _ode).isAccelerationIndependentOfVelocity();
    for (int pass = independent ? 1 : 0; pass < 2; pass++) {
      _ode.getRate(_result, rate);
      for (int i = 0; i < pairs; i++) _result[2 * i + 1] = halfKick[2 * i + 1] + _step / 2 * rate[2 * i + 1];
    }
    return 0;
  }
}
