/*
 * Checks that every solver name the model accepts installs a new event solver on the Evol Page,
 * and that each one times the first contraction near 2.94. It also checks that a solver can be
 * chosen by class, and that unknown names or pages give null. Each run resets the model before
 * switching, so every solver starts from t = 0.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;

/** Job 17: every solver the model names, selected by name or class. */
public class SolversTest extends ModelTestBase {
  /**
   * Steps until the first beat is counted, and compares the period with the value recorded at T =
   * 1.
   */
  private void firstContractionNear294(double tolerance) {
    stepUntil(4, () -> model.beats == 1);
    assertEquals(2.94, model.Period, tolerance);
  }

  @Test
  public void everySolverNameStepsTheBeatToItsFirstContraction() {
    start();
    // Each pair holds the display name and the class name expected under ode_solvers;
    // "Runge-Kutta" and "RK4" both map to rk.RK4.
    String[][] names = {{"Euler Richardson", "rk.EulerRichardson"}, {"Euler", "rk.Euler"},
        {"Velocity Verlet", "symplectic.VelocityVerlet"}, {"Runge-Kutta", "rk.RK4"}, {"RK4", "rk.RK4"},
        {"Bogacki-Shampine", "rk.BogackiShampine23"}, {"Cash-Karp", "rk.CashKarp45"}, {"Fehlberg 78", "rk.Fehlberg78"},
        {"Fehlberg 8", "rk.Fehlberg8"}, {"Dormand-Prince 853", "rk.Dopri853"}, {"Dopri5", "rk.Dopri5"}};
    for (String[] name : names) {
      model._reset();
      InterpolatorEventSolver before = model._getEventSolver("Evol Page");
      assertEquals("org.opensourcephysics.numerics.ode_solvers." + name[1], model._setSolverClass("Evol Page", name[0]));
      // A switch must replace the event solver object, not just rename it.
      assertNotSame(before, model._getEventSolver("Evol Page"));
      // The Euler and Verlet solvers get a tolerance of 0.25, the others 0.02.
      firstContractionNear294(name[0].startsWith("Euler") || name[0].contains("Verlet") ? 0.25 : 0.02);
    }
    model._reset();
    // Selects the solver by its Class instead of by name.
    model._setSolverClass("Evol Page", RK4.class);
    firstContractionNear294(0.02);
  }

  @Test
  public void radau5AndUnknownNames() {
    start();
    assertTrue(model._setSolverClass("Evol Page", "Radau5").endsWith("rk.Radau5"));
    InterpolatorEventSolver radau = model._getEventSolver("Evol Page");
    // Radau5 can be selected, but its first step is expected to report INTERNAL_SOLVER_ERROR.
    radau.step();
    assertEquals(InterpolatorEventSolver.ERROR.INTERNAL_SOLVER_ERROR, radau.getErrorCode());
    // An unknown solver name and an unknown page both return null, and the unknown page has no ODE
    // and no event solver.
    assertNull(model._setSolverClass("Evol Page", "Leapfrog"));
    assertNull(model._setSolverClass("Other Page", "RK4"));
    assertNull(model._getODE("Other Page"));
    assertNull(model._getEventSolver("Other Page"));
    assertTrue(model._getODE("Evol Page") != null);
  }
}
