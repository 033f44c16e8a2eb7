/*
 * Stand-in for the physics library's Bogacki-Shampine 2(3) solver: the published tableau, advancing with
 * the third-order weights.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

public class BogackiShampine23 extends EmbeddedRungeKutta {
  public BogackiShampine23() {
    super(new double[][] {{}, {1.0 / 2}, {0, 3.0 / 4}, {2.0 / 9, 1.0 / 3, 4.0 / 9}},
        new double[] {2.0 / 9, 1.0 / 3, 4.0 / 9, 0},
        new double[] {7.0 / 24, 1.0 / 4, 1.0 / 3, 1.0 / 8});
  }
}
