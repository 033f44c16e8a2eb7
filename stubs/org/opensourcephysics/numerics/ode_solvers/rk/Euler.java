/*
 * Stand-in for the physics library's Euler solver: Euler's method, handed on to commons-math3's
 * EulerIntegrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;

public class Euler extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator createIntegrator(double _step, double _absTol, double _relTol) {
    return new EulerIntegrator(_step);
  }
}
