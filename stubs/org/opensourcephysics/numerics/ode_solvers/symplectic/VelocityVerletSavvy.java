/*
 * Stand-in for the physics library's VelocityVerletSavvy: what an ODE tells the Velocity Verlet solver.
 */
package org.opensourcephysics.numerics.ode_solvers.symplectic;

public interface VelocityVerletSavvy {
  boolean isAccelerationIndependentOfVelocity();
}
