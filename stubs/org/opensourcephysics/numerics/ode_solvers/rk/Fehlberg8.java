/*
 * Stand-in for the physics library's Runge-Kutta-Fehlberg 8 solver: Fehlberg's 7(8) tableau, advancing
 * with the eighth-order weights.
 */
package org.opensourcephysics.numerics.ode_solvers.rk;

public class Fehlberg8 extends EmbeddedRungeKutta {
  public Fehlberg8() { super(Fehlberg78.A, Fehlberg78.B8, Fehlberg78.B7); }
}
