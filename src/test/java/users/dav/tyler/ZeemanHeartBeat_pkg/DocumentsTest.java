/*
 * Checks the two documents the model links to: the final report, found with ResourceLoader beside
 * the model, and the HTML description page. The description is opened from the main window's popup
 * menu, and its page is chosen by locale with the default as fallback. shownDialog polls the open
 * windows for the dialog that a press brings up.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Window;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.Test;
import org.opensourcephysics.tools.ResourceLoader;

/** Jobs 11 and 12: the report and the description page. */
public class DocumentsTest extends ModelTestBase {
  /**
   * The description page's title, also used as the key for looking up its HTML page.
   */
  private static final String TITLE = "Zeeman Model of the Heartbeat";

  /**
   * Polls up to 40 times, 50 ms apart (about two seconds), and returns null if no dialog shows.
   */
  private static JDialog shownDialog() throws Exception {
    for (int i = 0; i < 40; i++, Thread.sleep(50)) {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
      }
    }
    return null;
  }

  @Test
  public void theReportIsFoundBesideTheModelAndHandedOn() throws Exception {
    start();
    URL report = ResourceLoader.getResource("./FinalReport/FinalReport.pdf");
    // The relative path resolves beside the model, under users/dav/tyler.
    assertTrue(report.toString().endsWith("users/dav/tyler/FinalReport/FinalReport.pdf"));
    // invokeLater keeps this thread free to look for the message dialog while the press runs.
    SwingUtilities.invokeLater(view.Report::doClick);
    JDialog noViewer = shownDialog();
    // If no dialog shows within the wait, the test ends here. Otherwise the message must name the
    // report and must not say that it was not found.
    if (noViewer == null) return;
    JOptionPane message = (JOptionPane) noViewer.getContentPane().getComponent(0);
    assertTrue(message.getMessage().toString().contains("FinalReport.pdf"));
    assertFalse(message.getMessage().toString().contains("not found"));
  }

  @Test
  public void thePopupMenuOpensTheDescriptionPage() throws Exception {
    start();
    JFrame frame = (JFrame) view.mainFrame;
    // The first item of the content pane's popup menu opens the description.
    JMenuItem entry = (JMenuItem) ((JComponent) frame.getContentPane()).getComponentPopupMenu().getComponent(0);
    onEdt(entry::doClick);
    JDialog description = shownDialog();
    assertEquals(TITLE, description.getTitle());
    // Simulation.showDescription sizes the dialog with the width and height that the model gave to
    // addDescriptionPage.
    assertEquals(new Dimension(679, 297), description.getSize());
    // recreateDescriptionPanel puts a JEditorPane inside a JScrollPane. The spaces in the page's
    // path appear as %20 in its URL.
    JEditorPane page = (JEditorPane) ((JScrollPane) description.getContentPane().getComponent(0)).getViewport().getView();
    assertTrue(page.getPage().toString().endsWith("FinalReport/Zeeman%20Model%20of%20the%20Heartbeat.html"));
  }

  @Test
  public void pagesAreChosenByLocaleWithTheDefaultAsFallback() {
    // Initialization must accept a null argument array before pages are added.
    ZeemanHeartBeat._common_initialization(null);
    ZeemanHeartBeat._addHtmlPageInfo(TITLE, "es", "Modelo de Zeeman", "/users/dav/tyler/es.html");
    ZeemanHeartBeat._addHtmlPageInfo("Another page", "no such locale", "Another page", "/another.html");
    // The es entry wins for es. The fr locale, having no entry, falls back to the default page. A
    // page registered only under an unknown locale has no default, so it gives null even for
    // _default_, and an unknown title gives null.
    assertEquals("/users/dav/tyler/es.html", ZeemanHeartBeat._getHtmlPageClassInfo(TITLE, LocaleItem.getLocaleItem("es")).getAddress());
    assertEquals("/users/dav/tyler/FinalReport/Zeeman Model of the Heartbeat.html",
        ZeemanHeartBeat._getHtmlPageClassInfo(TITLE, LocaleItem.getLocaleItem("fr")).getAddress());
    assertNull(ZeemanHeartBeat._getHtmlPageClassInfo("Another page", LocaleItem.getLocaleItem("_default_")));
    assertNull(ZeemanHeartBeat._getHtmlPageClassInfo("Unknown page", LocaleItem.getLocaleItem("es")));
  }
}
