package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the model the way main does, and closes its windows after each test. */
abstract class ModelTestBase {
  protected ZeemanHeartBeat model;
  protected ZeemanHeartBeatView view;

  protected void start(String... args) {
    assertTrue(ZeemanHeartBeat._common_initialization(args));
    model = new ZeemanHeartBeat(args);
    view = model._view;
  }

  /** Runs on the Swing thread, where a user's press runs. */
  protected static void onEdt(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  /** Presses the step button until t reaches the time or the condition holds. */
  protected void stepUntil(double time, java.util.function.BooleanSupplier condition) {
    while (model.t < time - 1e-9 && !condition.getAsBoolean()) view.stepForward.doClick(0);
  }

  /** The first component of that type inside the container that passes the test. */
  protected static <T> T find(Container container, Class<T> type, Predicate<T> test) {
    for (Component component : container.getComponents()) {
      if (type.isInstance(component) && test.test(type.cast(component))) return type.cast(component);
      T found = component instanceof Container ? find((Container) component, type, test) : null;
      if (found != null) return found;
    }
    return null;
  }

  @After
  public void closeWindows() throws Exception {
    if (model != null) model._simulation.onExit();
    onEdt(() -> {
      for (Window window : Window.getWindows()) window.dispose();
    });
  }
}
