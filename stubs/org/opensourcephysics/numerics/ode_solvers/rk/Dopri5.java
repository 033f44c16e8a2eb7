/*
 * Stand-in for the physics library's Dopri5 solver: the Dormand-Prince 5(4) method, with its own step
 * control, handed on to commons-math3's DormandPrince54Integrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

public class Dopri5 extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator createIntegrator(double _step, double _absTol, double _relTol) {
    return new DormandPrince54Integrator(_step * 1e-6, _step, _absTol, _relTol);
  }
}
