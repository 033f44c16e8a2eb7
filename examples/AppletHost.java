/*
 * Example: does an applet host's part for ZeemanHeartBeatApplet, since no applet viewer runs here.
 * From the project root, after a build:
 *   java -cp target/classes examples/AppletHost.java [codebase URL] [name=value ...]
 * The code base defaults to target/classes; the parameters are the applet's (locale, the Moodle ones).
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.dav.tyler.ZeemanHeartBeat_pkg.ZeemanHeartBeat;
import users.dav.tyler.ZeemanHeartBeat_pkg.ZeemanHeartBeatApplet;

@SuppressWarnings("removal")
public class AppletHost {
  public static void main(String[] args) throws Exception {
    URL codebase = args.length > 0 ? new URL(args[0]) : new File("target/classes/").toURI().toURL();
    Map<String, String> parameters = new HashMap<String, String>();
    for (int i = 1; i < args.length; i++) parameters.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
    ZeemanHeartBeatApplet applet = new ZeemanHeartBeatApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame("Zeeman Heart Beat applet");
    frame.add(applet);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) { applet.stop(); }
    });
    applet.init();
    applet.start();
    frame.setSize(ZeemanHeartBeat._getEjsAppletDimension());
    frame.setVisible(true);
  }
}
