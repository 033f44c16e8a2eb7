/*
 * Checks each user handle on the model: the tension slider and field, the diastole and systole
 * fields, mouse presses and drags on the phase plot, the flow diagram button and the EKG window.
 * `enter` commits a field's text on the Swing thread, and `mouse` sends a left-button event at the
 * pixel of a model point. Most tests take one step first, so that t = 0.02 shows which edits
 * restart time and which leave it alone. At tension T, the checks use the cubic b = -x³ + T·x.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

/** Jobs 5 to 10: tension, diastole and systole fields, mouse on the phase plot, flow diagram, EKG window. */
public class HandlesTest extends ModelTestBase {
  /**
   * Sets the text and fires the action on the Swing thread, just as typing followed by Enter
   * would.
   */
  private void enter(JTextField field, String text) throws Exception {
    onEdt(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  /**
   * Converts b on the horizontal axis and x on the vertical axis to plot pixels, so the event
   * lands over that model point.
   */
  private void mouse(int id, double b, double x) throws Exception {
    int px = view.phasePlot.xToPix(b), py = view.phasePlot.yToPix(x);
    onEdt(() -> view.phasePlot.dispatchEvent(new MouseEvent(view.phasePlot, id, System.currentTimeMillis(),
        InputEvent.BUTTON1_DOWN_MASK, px, py, 1, false, MouseEvent.BUTTON1)));
  }

  @Test
  public void theTensionSliderAndFieldRedoTheModel() throws Exception {
    start();
    view.stepForward.doClick(0);
    // Unparsable text leaves T at 1, the field shows "1.00" again, and t keeps its value.
    enter(view.Tfield, "three");
    assertEquals(1, model.T, 0);
    assertEquals("1.00", view.Tfield.getText());
    assertEquals(0.02, model.t, 1e-12);
    // Three fifths of the slider's maximum gives T = 3, and the full maximum gives 5.
    onEdt(() -> view.T.setValue(view.T.getMaximum() * 3 / 5));
    assertEquals(3, model.T, 1e-9);
    assertEquals("3.00", view.Tfield.getText());
    assertEquals(2.04, model.x0, 1e-9);
    assertEquals(-2.07, model.x1, 1e-9);
    // At T = 3, the plot's range widens by 3: minX is b0 - 3 and maxY is x0 + 3. The redrawn cubic
    // meets b = -x³ + 3x, and the beat trail shrinks to the single point b0.
    assertEquals(model.b0 - 3, view.phasePlot.minX, 1e-9);
    assertEquals(model.x0 + 3, view.phasePlot.maxY, 1e-9);
    assertEquals(-model.px[0] * model.px[0] * model.px[0] + 3 * model.px[0], model.pb[0], 1e-9);
    double[] trail = view.beatPath.getExtent();
    assertEquals(model.b0, trail[0], 0);
    assertEquals(model.b0, trail[1], 0);
    onEdt(() -> view.T.setValue(view.T.getMaximum()));
    assertEquals(5, model.T, 1e-9);
  }

  @Test
  public void diastoleAndSystoleFieldsMoveThePoints() throws Exception {
    start();
    view.stepForward.doClick(0);
    // Systole x = -1.8 gives b1 = 5.832 - 1.8 = 4.032 at T = 1. The systole marker moves there,
    // but t stays at 0.02.
    enter(view.x1field2, "-1.8");
    assertEquals(-1.8, model.x1, 0);
    assertEquals(1.8 * 1.8 * 1.8 - 1.8, model.b1, 1e-9);
    assertEquals(model.b1, view.systole.x, 0);
    assertEquals(0.02, model.t, 1e-12);
    // Diastole x = 1.5 gives b0 = -3.375 + 1.5 = -1.875. The beat restarts there with t = 0.
    enter(view.x0Field, "1.5");
    assertEquals(-1.5 * 1.5 * 1.5 + 1.5, model.b0, 1e-9);
    assertEquals(model.b0, model.b, 0);
    assertEquals(1.5, model.x, 0);
    assertEquals(0, model.t, 0);
    assertEquals(model.b0, view.diastole.x, 0);
  }

  @Test
  public void aPressOnThePlotStartsTheBeatThere() throws Exception {
    start();
    view.stepForward.doClick(0);
    // The beat jumps to the pressed point, within 0.02 for pixel rounding, and b equals the plot's
    // mouse x exactly. t keeps 0.02, and the trail restarts at the new b.
    mouse(MouseEvent.MOUSE_PRESSED, 1.0, 0.0);
    assertEquals(1.0, model.b, 0.02);
    assertEquals(0.0, model.x, 0.02);
    assertEquals(view.phasePlot.getMouseX(), model.b, 0);
    assertEquals(0.02, model.t, 1e-12);
    double[] trail = view.beatPath.getExtent();
    assertEquals(model.b, trail[0], 0);
    assertEquals(model.b, trail[1], 0);
  }

  @Test
  public void draggedPointsFollowTheMouseAndReturnToTheCubic() throws Exception {
    start();
    view.stepForward.doClick(0);
    // While dragging, x0 and the drawn diastole point follow the mouse. On release, b0 snaps back
    // to the cubic; for example, x0 = 1.6 gives b0 = -4.096 + 1.6 = -2.496, and the beat restarts
    // there at t = 0.
    mouse(MouseEvent.MOUSE_PRESSED, model.b0, model.x0);
    mouse(MouseEvent.MOUSE_DRAGGED, -0.9, 1.6);
    assertEquals(1.6, model.x0, 0.02);
    assertEquals(-0.9, view.diastole.x, 0.02);
    mouse(MouseEvent.MOUSE_RELEASED, -0.9, 1.6);
    assertEquals(-model.x0 * model.x0 * model.x0 + model.x0, model.b0, 1e-9);
    assertEquals(model.b0, view.diastole.x, 0);
    assertEquals(model.b0, model.b, 0);
    assertEquals(0, model.t, 0);
    // Dragging the systole point moves x1 and b1 onto the cubic but leaves the beat at b0.
    mouse(MouseEvent.MOUSE_PRESSED, model.b1, model.x1);
    mouse(MouseEvent.MOUSE_DRAGGED, model.b1, -1.8);
    mouse(MouseEvent.MOUSE_RELEASED, model.b1, -1.8);
    assertEquals(-1.8, model.x1, 0.02);
    assertEquals(-model.x1 * model.x1 * model.x1 + model.x1, model.b1, 1e-9);
    assertEquals(model.b0, model.b, 0);
  }

  @Test
  public void theFlowButtonShowsAndHidesTheFlowDiagram() throws Exception {
    start();
    // The first press sets C and shows the diagram, whose grid spans xMin to xMax over n columns.
    // At the first grid point, the arrow is (x - x0 + u(x0 - x1), -(x³ - T·x + b) / e).
    onEdt(view.Flow::doClick);
    assertTrue(model.C);
    assertTrue(view.flowDiagram.visible);
    assertEquals(model.xMin, view.flowDiagram.indexToX(0), 1e-12);
    assertEquals(model.xMax, view.flowDiagram.indexToX(model.n - 1), 1e-12);
    double b = model.xMin, x = model.yMin;
    assertEquals(x - model.x0 + model.u * (model.x0 - model.x1), model.xF[0][0], 1e-9);
    assertEquals(-(x * x * x - model.T * x + b) / model.e, model.yF[0][0], 1e-9);
    onEdt(view.Flow::doClick);
    assertFalse(model.C);
    assertFalse(view.flowDiagram.visible);
    onEdt(view.Flow::doClick);
    // A reset hides the diagram, and one press shows it again.
    onEdt(view.reset::doClick);
    assertFalse(view.flowDiagram.visible);
    onEdt(view.Flow::doClick);
    assertTrue(view.flowDiagram.visible);
  }

  @Test
  public void theEkgButtonOpensThePlotOfBAgainstTime() throws Exception {
    start();
    // EKG opens a 600 × 400 window titled EKG at (805, 31), with vertical range x1 - T to x0 + T.
    onEdt(view.EKG::doClick);
    JFrame ekg = (JFrame) view.B_vs_t;
    assertTrue(model.D);
    assertTrue(ekg.isShowing());
    assertEquals("EKG", ekg.getTitle());
    assertEquals(new Dimension(600, 400), ekg.getSize());
    assertEquals(new Point(805, 31), ekg.getLocation());
    assertEquals("Electrochemical Activity vs. Time", view.electrochemicalActivity.title);
    assertEquals(model.x1 - model.T, view.electrochemicalActivity.minY, 1e-12);
    assertEquals(model.x0 + model.T, view.electrochemicalActivity.maxY, 1e-12);
    // Stepping to t = 21 takes about 1050 steps. The trace keeps the last 1000 points, so it spans
    // 999 × 0.02 = 19.98 back from t.
    stepUntil(21, () -> false);
    double[] ecg = view.ECG.getExtent();
    assertEquals(model.t, ecg[1], 1e-9);
    assertEquals(model.t - 999 * 0.02, ecg[0], 1e-6);
    // The period field shows two decimals, formatted in the default locale.
    assertEquals(String.format("%.2f", model.Period), view.periodField.getText());
    onEdt(view.EKG::doClick);
    assertFalse(model.D);
    assertFalse(ekg.isShowing());
  }
}
