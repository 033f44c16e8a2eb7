/*
 * Stand-in for the physics library's Dopri853 solver: the Dormand-Prince 8(5,3) method, with its own
 * step control, handed on to commons-math3's DormandPrince853Integrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

public class Dopri853 extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator createIntegrator(double _step, double _absTol, double _relTol) {
    return new DormandPrince853Integrator(_step * 1e-6, _step, _absTol, _relTol);
  }
}
