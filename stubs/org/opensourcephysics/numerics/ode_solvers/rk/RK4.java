/*
 * Stand-in for the physics library's RK4 solver: the classical fourth-order Runge-Kutta method, handed
 * on to commons-math3's ClassicalRungeKuttaIntegrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;

public class RK4 extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator createIntegrator(double _step, double _absTol, double _relTol) {
    return new ClassicalRungeKuttaIntegrator(_step);
  }
}
