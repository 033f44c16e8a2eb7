/*
 * Checks the model's starting state, the start arguments, number formatting, reset and closing the
 * main window. At T = 1 the start is consistent with the cubic b = -x³ + x. Diastole x = 1.2 gives
 * b = -0.528 and systole x = -1.5 gives b = 1.875, and the plot extends each bound by T. Tests
 * that change JVM-wide settings (look and feel, default locale, system property, launcher mode)
 * restore them in finally blocks, so later tests are not affected.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;

/** Jobs 1, 4 and 15: the start, the reset button and closing the main window. */
public class StartTest extends ModelTestBase {
  @Test
  public void mainWindowShowsTheModelAtItsStart() {
    start();
    JFrame frame = (JFrame) view.mainFrame;
    assertTrue(frame.isShowing());
    assertEquals("Zeeman Heart Beat", frame.getTitle());
    // The main window is expected at 550 × 550, placed at (0, 22).
    assertEquals(new Dimension(550, 550), frame.getSize());
    assertEquals(new Point(0, 22), frame.getLocation());
    assertEquals("T = ", view.T_.getText());
    assertEquals("1.00", view.Tfield.getText());
    assertEquals(1.0, view.T.getDoubleValue(), 1e-9);
    assertEquals("0.0", view.HRfield.getText());
    assertEquals("1.20", view.x0Field.getText());
    assertEquals("-1.50", view.x1field2.getText());
    assertEquals("1", view.uField.getText());
    assertEquals("Muscle Fiber Length vs. Electrochemical Activity", view.phasePlot.title);
    // minX = -0.528 - 1 and maxX = 1.875 + 1. minY = -1.5 - 1 and maxY = 1.2 + 1.
    assertEquals(-1.528, view.phasePlot.minX, 1e-9);
    assertEquals(2.875, view.phasePlot.maxX, 1e-9);
    assertEquals(-2.5, view.phasePlot.minY, 1e-9);
    assertEquals(2.2, view.phasePlot.maxY, 1e-9);
    // The cubic is drawn for x from -4 to 4. At x = 4, b = -64 + 4 = -60, its smallest b.
    double[] cubic = view.polynomial.getExtent();
    assertEquals(-4, cubic[2], 1e-9);
    assertEquals(4, cubic[3], 1e-9);
    assertEquals(-(4 * 4 * 4) + 4, cubic[0], 1e-9);
    assertEquals(-0.528, view.diastole.x, 1e-9);
    assertEquals(1.2, view.diastole.y, 1e-9);
    assertEquals(1.875, view.systole.x, 1e-9);
    assertEquals(-1.5, view.systole.y, 1e-9);
    assertEquals(Color.green, view.diastole.fillColor);
    assertEquals(Color.green, view.systole.fillColor);
    // The beat starts on the diastole point.
    assertEquals(view.diastole.x, view.heartBeat.x, 1e-12);
    assertEquals(view.diastole.y, view.heartBeat.y, 1e-12);
    assertFalse(view.B_vs_t.isShowing());
    assertFalse(view.flowDiagram.visible);
  }

  @Test
  public void startArgumentsSetTheLookAndFeel() throws Exception {
    try {
      // Nimbus is applied and window decoration is turned off.
      start("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows");
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      // An unknown look-and-feel name keeps Nimbus, while -_decorateWindows still takes effect.
      ZeemanHeartBeat._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook", "-_decorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      // A flag without its value is accepted and changes nothing.
      assertTrue(ZeemanHeartBeat._common_initialization(new String[] {"-_lookAndFeel"}));
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    } finally {
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  public void fieldsShowAPointInALocaleThatWritesAComma() throws Exception {
    Locale locale = Locale.getDefault();
    // The German locale writes decimals with a comma, yet the fields must still show a point.
    Locale.setDefault(Locale.GERMANY);
    try {
      start();
      assertEquals("1.00", view.Tfield.getText());
      assertEquals("-1.50", view.x1field2.getText());
    } finally {
      Locale.setDefault(locale);
    }
  }

  @Test
  public void resetBringsBackTheStart() throws Exception {
    start();
    // Ten steps and a started play come before the reset.
    for (int i = 0; i < 10; i++) view.stepForward.doClick();
    onEdt(view.playPause::doClick);
    assertTrue(model._simulation.isPlaying());
    onEdt(view.reset::doClick);
    // Reset pauses play, returns t to 0 and the beat to (b0, x0), shrinks the trail to that one
    // point, and sets the EKG trace's latest time to 0.
    assertTrue(model._simulation.isPaused());
    assertEquals(0, model.t, 0);
    assertEquals(model.b0, model.b, 0);
    assertEquals(model.x0, model.x, 0);
    double[] trail = view.beatPath.getExtent();
    assertEquals(trail[0], trail[1], 0);
    assertEquals(model.b0, trail[0], 0);
    assertEquals(0, view.ECG.getExtent()[1], 0);
  }

  @Test
  public void closingTheMainWindowInLauncherModeEndsTheSimulationOnly() throws Exception {
    // In launcher mode, closing the window disposes the frame. The test expects a later play to
    // stay stopped and xF to be cleared.
    System.setProperty("org.osp.launcher", "true");
    try {
      start();
      JFrame frame = (JFrame) view.mainFrame;
      onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      assertFalse(frame.isDisplayable());
      model._play();
      assertFalse(model._simulation.isPlaying());
      assertEquals(null, model.xF);
    } finally {
      System.clearProperty("org.osp.launcher");
      // Clearing the property alone is not enough; OSPRuntime's launcher mode is reset as well.
      OSPRuntime.setLauncherMode(false);
    }
  }
}
