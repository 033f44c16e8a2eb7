/*
 * Stand-in for the physics library's InterpolatorEventSolver: it advances an ODE's own state array with a
 * SolverEngine, in internal steps controlled by the tolerances, and locates events by bisection.
 */
package org.opensourcephysics.numerics.ode_solvers;

import java.util.ArrayList;
import java.util.List;

public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, INTERNAL_SOLVER_ERROR, TOO_MANY_STEPS_ERROR }

  private final SolverEngine engine;
  private final EjsS_ODE ode;
  private final List<StateEvent> events = new ArrayList<StateEvent>();
  private double stepSize = 0.1, internalStepSize = 0.1, nextStep = 0.1, absTol = 1e-6, relTol = 1e-6;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";

  public InterpolatorEventSolver(SolverEngine _engine, EjsS_ODE _ode) {
    engine = _engine;
    ode = _ode;
  }

  public void initialize(double _stepSize) {
    stepSize = internalStepSize = _stepSize;
    reinitialize();
  }

  /** After a change of the state from outside: the next internal step starts from the full size. */
  public void reinitialize() {
    nextStep = internalStepSize;
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
  }

  public void userReinitialize() { reinitialize(); }

  public void setStepSize(double _stepSize) { stepSize = _stepSize; }
  public void setInternalStepSize(double _stepSize) { internalStepSize = _stepSize; }
  public double getInternalStepSize() { return internalStepSize; }
  public void setMaximumInternalSteps(int _steps) { maximumInternalSteps = _steps; }
  public void setEnableExceptions(boolean _enable) { enableExceptions = _enable; }

  public void setTolerances(double _absTol, double _relTol) {
    absTol = _absTol;
    relTol = _relTol;
  }

  /** Events are located by stepping again from the last state, so there is no interpolation to choose. */
  public void setBestInterpolation(boolean _best) { }

  /** The first internal step is always the internal step size. */
  public void setEstimateFirstStep(boolean _estimate) { }

  public void addEvent(StateEvent _event) { events.add(_event); }
  public void removeAllEvents() { events.clear(); }

  public ERROR getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = ode.getState();
    return state[state.length - 1];
  }

  /** Advances the step size, in as many internal steps as needed; returns the span advanced. */
  public double step() { return advance(stepSize, false); }

  /** Takes one internal step; returns its size. */
  public double maxStep() { return advance(internalStepSize, true); }

  private double advance(double _span, boolean _single) {
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
    double[] state = ode.getState(), next = new double[state.length];
    double done = 0;
    for (int count = 1; _span - done > 1e-12 * _span; count++) {
      if (count > maximumInternalSteps) {
        return fail(ERROR.TOO_MANY_STEPS_ERROR, "More than " + maximumInternalSteps + " internal steps were needed", done);
      }
      double h = Math.min(Math.min(nextStep, internalStepSize), _span - done), error;
      try {
        error = engine.step(ode, state, h, next, absTol, relTol);
      } catch (RuntimeException exc) {
        return fail(ERROR.INTERNAL_SOLVER_ERROR, exc.getMessage(), done);
      }
      if (!(error <= 1)) {
        nextStep = h * (error > 1 ? Math.max(0.1, 0.9 * Math.pow(error, -0.2)) : 0.5);
        continue;
      }
      nextStep = error == 0 ? internalStepSize : h * Math.min(5, 0.9 * Math.pow(error, -0.2));
      done += locateEvents(state, h, next);
      if (_single) break;
    }
    return done;
  }

  private double fail(ERROR _code, String _message, double _done) {
    errorCode = _code;
    errorMessage = _message;
    if (enableExceptions) throw new IllegalStateException(_message);
    return _done;
  }

  /**
   * Finds the earliest event crossing between state and next, a step of h apart, leaves the state just
   * past it (or at next, with no crossing), runs the actions of the events crossed, and returns the span
   * advanced.
   */
  private double locateEvents(double[] _state, double _h, double[] _next) {
    double tau = _h;
    double[] probe = new double[_state.length];
    for (StateEvent event : events) {
      double before = event.evaluate(_state), low = 0, high = _h;
      if (!crosses(event, before, event.evaluate(_next))) continue;
      for (int i = 0; i < event.getMaxIterations() && high - low > event.getTolerance(); i++) {
        double middle = (low + high) / 2;
        engine.step(ode, _state, middle, probe, absTol, relTol);
        if (crosses(event, before, event.evaluate(probe))) high = middle;
        else low = middle;
      }
      tau = Math.min(tau, high);
    }
    if (tau < _h) engine.step(ode, _state, tau, _next, absTol, relTol);
    List<StateEvent> crossed = new ArrayList<StateEvent>();
    for (StateEvent event : events) {
      if (crosses(event, event.evaluate(_state), event.evaluate(_next))) crossed.add(event);
    }
    System.arraycopy(_next, 0, _state, 0, _state.length);
    for (StateEvent event : crossed) {
      if (event.action()) nextStep = internalStepSize;
    }
    return tau;
  }

  private static boolean crosses(StateEvent _event, double _before, double _after) {
    if (_event.getTypeOfEvent() == 1) return _before >= 0 && _after < 0;
    return (_before >= 0) != (_after >= 0);
  }
}
