/*
 * Checks that the applet shows the model's view, takes the Moodle and locale parameters, and stops
 * the simulation, and that the model pane runs on its own in a frame. `applet` builds a
 * ZeemanHeartBeatApplet on a hand-made AppletStub that reads the per-test `parameters` map. `init`
 * runs the applet's init and copies its model and view into the base-class fields, so the asserts
 * and the cleanup after each test work on them. One case gives the applet a parent JFrame and one
 * does not; the third plays a standalone model pane for half a second.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.Test;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** Jobs 13 and 14: the applet and the embedded panel. */
@SuppressWarnings("removal")
public class AppletTest extends ModelTestBase {
  /**
   * Read by the stub's getParameter, so a name that was never put here comes back as null. Values
   * put here directly, such as locale, share this map with the Moodle names.
   */
  private final Map<String, String> parameters = new HashMap<String, String>();

  private ZeemanHeartBeatApplet applet(String... moodleParameters) {
    // Each Moodle name is stored with the value "1" before init runs, so the applet sees all of
    // them from the start.
    for (String name : moodleParameters) parameters.put(name, "1");
    ZeemanHeartBeatApplet applet = new ZeemanHeartBeatApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      // The document base is the same target/classes URL as the code base.
      public URL getDocumentBase() { return getCodeBase(); }
      public URL getCodeBase() {
        try {
          return new File("target/classes/").toURI().toURL();
        } catch (java.net.MalformedURLException exc) {
          // AppletStub.getCodeBase declares no checked exception, so the malformed-URL case is
          // rethrown unchecked.
          throw new IllegalStateException(exc);
        }
      }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    return applet;
  }

  private void init(ZeemanHeartBeatApplet applet) {
    applet.init();
    // The cast is needed because the applet's _model field is declared as the base Model type.
    model = (ZeemanHeartBeat) applet._model;
    view = model._view;
  }

  @Test
  public void inItsFrameTheAppletRunsTheSimulationUntilStopped() {
    parameters.put("locale", "es");
    // This list has username on top of the five names used in the frameless test, and here the
    // test expects a Moodle connection.
    ZeemanHeartBeatApplet applet = applet("moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language", "username");
    // The frame is never shown; it only gives the applet a parent Frame, which getParentFrame
    // finds by walking up the parents.
    new JFrame().add(applet);
    init(applet);
    assertTrue(SwingUtilities.isDescendingFrom(view.phasePlot, applet));
    assertTrue(view.mainFrame instanceof JComponent);
    assertNotNull(model._simulation.moodle);
    assertEquals(LocaleItem.getLocaleItem("es"), model._simulation.getLocaleItem());
    // doClick(0) presses without the usual press delay; one step moves t from 0 to 0.02.
    view.stepForward.doClick(0);
    assertEquals(0.02, model.t, 1e-12);
    // After stop, the test expects xF to be cleared and a later play not to start the timer.
    applet.stop();
    assertNull(model.xF);
    model._play();
    assertFalse(model._simulation.isPlaying());
  }

  @Test
  public void withoutAFrameTheAppletCapturesTheMainWindow() {
    // Without username and without a locale parameter, the test expects no Moodle connection and
    // the default locale item.
    init(applet("moodle_upload_file", "ejsapp_id", "user_id", "context_id", "language"));
    assertTrue(SwingUtilities.isDescendingFrom(view.phasePlot, model._getApplet()));
    // With no parent frame, the main window's content is captured into the applet, so the JFrame
    // itself stays hidden.
    assertFalse(((JFrame) view.mainFrame).isShowing());
    assertNull(model._simulation.moodle);
    assertTrue(model._simulation.getLocaleItem().isDefaultItem());
  }

  @Test
  public void theModelPaneHoldsThePhasePlotAndRuns() throws Exception {
    JFrame frame = new JFrame();
    JComponent pane = ZeemanHeartBeat.getModelPane(null, frame);
    frame.add(pane);
    frame.pack();
    frame.setVisible(true);
    // find searches the component tree depth first and returns the first match.
    PlottingPanel2D plot = find(pane, PlottingPanel2D.class, p -> "Muscle Fiber Length vs. Electrochemical Activity".equals(p.title));
    JButton play = find(pane, JButton.class, b -> "Play or Pause the simulation".equals(b.getToolTipText()));
    // The first element of the phase plot is taken as the moving marker, and its x is recorded
    // before play.
    ElementShape marker = (ElementShape) plot.elements.get(0);
    double start = marker.x;
    onEdt(play::doClick);
    // The simulation plays for half a second between the two presses, so the marker's x must have
    // grown.
    Thread.sleep(500);
    onEdt(play::doClick);
    assertTrue(marker.x > start);
  }
}
