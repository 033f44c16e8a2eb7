/*
 * Stand-in for the physics library's EulerRichardson solver: the Euler-Richardson (midpoint) method,
 * handed on to commons-math3's MidpointIntegrator.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

public class EulerRichardson extends CommonsMathEngine {
  @Override
  protected FirstOrderIntegrator createIntegrator(double _step, double _absTol, double _relTol) {
    return new MidpointIntegrator(_step);
  }
}
