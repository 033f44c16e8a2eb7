/*
 * Drives the heartbeat model through its step and play/pause buttons, its page switches and its
 * solver errors, and checks time, beat count, period and heart rate against values recorded at
 * tensions 1 and 3. Each test calls start from ModelTestBase first. stepUntil presses step until a
 * time or a condition is reached, so events such as u flipping between 0 and 1 can be placed in
 * time. The error test answers the model's dialog through answerErrorDialog, which polls the open
 * windows via errorDialog.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Jobs 2, 3, 16 and 18: play and pause, one step, the event pages and the solver's error dialog. */
public class BeatTest extends ModelTestBase {
  @Test
  public void playRunsFramesUntilPaused() throws Exception {
    start();
    onEdt(view.playPause::doClick);
    assertTrue(model._simulation.isPlaying());
    // Plays for about a second. The wide bounds on t only require that some frames ran and that
    // the pause took effect.
    Thread.sleep(1000);
    onEdt(view.playPause::doClick);
    assertTrue(model._simulation.isPaused());
    double t = model.t;
    assertTrue("t = " + t, t > 0.1 && t < 0.6);
    // t must be a whole number of 0.02 steps; for example, t = 0.4 gives t / 0.02 = 20.
    assertEquals(Math.round(t / 0.02), t / 0.02, 1e-6);
    assertEquals(model.b, view.beatPath.getExtent()[1], 0);
    // Another 200 ms with no change in t shows that the timer has stopped.
    Thread.sleep(200);
    assertEquals(t, model.t, 0);
  }

  @Test
  public void oneStepAdvancesByDt() {
    start();
    view.stepForward.doClick();
    assertEquals(0.02, model.t, 1e-12);
    assertTrue(model.b > model.b0);
    view.stepForward.doClick();
    assertEquals(0.04, model.t, 1e-12);
  }

  @Test
  public void theBeatRunsTheCycleAtTension1() {
    start();
    // At T = 1, u drops to 0 near t = 1.95 before any beat is counted. It returns to 1 near 2.94,
    // which counts the first beat, so the period equals that time and HR is about 60 / 2.94 =
    // 20.4.
    stepUntil(3, () -> model.u == 0);
    assertEquals(1.95, model.t, 0.03);
    assertEquals(0, model.beats, 0);
    stepUntil(4, () -> model.u == 1);
    assertEquals(2.94, model.t, 0.03);
    assertEquals(1, model.beats, 0);
    assertEquals(2.94, model.Period, 0.01);
    assertEquals(0.47, model.gamma, 0.01);
    assertEquals(20.4, model.HR, 0.05);
    assertEquals("20.4", view.HRfield.getText());
    // The second beat comes about 3.01 time units after the first.
    stepUntil(7, () -> model.beats == 2);
    assertEquals(3.01, model.Period, 0.01);
  }

  @Test
  public void cardiacFailureAtTension3StopsTheCount() {
    start();
    view.Tfield.setText("3");
    // postActionEvent commits the text just as pressing Enter would.
    view.Tfield.postActionEvent();
    // At T = 3, H goes false near t = 1.38 while u is 0. u comes back to 1 before t = 4, but no
    // beat is counted, and HR and gamma stay 0.
    stepUntil(2, () -> !model.H);
    assertEquals(1.38, model.t, 0.03);
    assertEquals(0, model.u, 0);
    stepUntil(4, () -> model.u == 1);
    assertTrue(model.t < 4);
    assertEquals(0, model.beats, 0);
    assertEquals(0, model.HR, 0);
    assertEquals(0, model.gamma, 0);
  }

  @Test
  public void disabledPagesStopTheirEventsAtOnce() {
    start();
    // With Contraction off, u still falls to 0 but never returns to 1 within four time units, so
    // no beat is counted. With Relaxation off instead, u stays at 1 for three time units after a
    // reset.
    model._setPageEnabled("Contraction", false);
    stepUntil(4, () -> false);
    assertEquals(0, model.u, 0);
    assertEquals(0, model.beats, 0);
    model._setPageEnabled("Contraction", true);
    model._setPageEnabled("Relaxation", false);
    model._reset();
    stepUntil(3, () -> false);
    assertEquals(1, model.u, 0);
  }

  @Test
  public void evolutionAndInitializePagesAndAnUnknownName() {
    start();
    // A disabled evolution page leaves t at 0 after a step. A disabled Initialize page leaves t at
    // 0.02 after _initialize.
    model._setPageEnabled("Evol Page", false);
    view.stepForward.doClick();
    assertEquals(0, model.t, 0);
    model._setPageEnabled("Evol Page", true);
    view.stepForward.doClick();
    model._setPageEnabled("Initialize", false);
    model._initialize();
    assertEquals(0.02, model.t, 1e-12);
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is swapped for a buffer to catch the message printed for an unknown page name,
    // and is restored in the finally block.
    System.setOut(new PrintStream(printed));
    try {
      model._setPageEnabled("Systole", true);
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("Page not found: Systole"));
  }

  @Test
  public void solverErrorsShowTheModelsDialog() throws Exception {
    start();
    // With e this small, the test expects the solver to report an error and the model to show its
    // dialog.
    model.e = 1e-9;
    onEdt(view.playPause::doClick);
    // Cancel pauses the simulation. The loop waits up to 100 × 50 ms for the timer to stop.
    answerErrorDialog("Cancel");
    for (int i = 0; i < 100 && model._simulation.isPlaying(); i++) Thread.sleep(50);
    assertTrue(model._simulation.isPaused());
    // invokeLater, not onEdt, keeps this thread free to find and answer the dialog while the click
    // waits on it.
    SwingUtilities.invokeLater(view.stepForward::doClick);
    answerErrorDialog("No");
    SwingUtilities.invokeLater(view.stepForward::doClick);
    // After Yes, the next step is expected to show no dialog.
    answerErrorDialog("Yes");
    onEdt(view.stepForward::doClick);
    assertFalse(errorDialog() != null);
  }

  private void answerErrorDialog(String answer) throws Exception {
    JDialog dialog = null;
    // Polls up to 100 times, 50 ms apart. If no dialog shows, getTitle fails the test.
    for (int i = 0; i < 100 && dialog == null; i++, Thread.sleep(50)) dialog = errorDialog();
    assertEquals("Error", dialog.getTitle());
    AbstractButton button = find(dialog.getContentPane(), AbstractButton.class, b -> answer.equals(b.getText()));
    onEdt(button::doClick);
  }

  /**
   * Returns the first showing JDialog in the order Window.getWindows gives.
   */
  private static JDialog errorDialog() {
    for (Window window : Window.getWindows()) {
      if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
    }
    return null;
  }
}
