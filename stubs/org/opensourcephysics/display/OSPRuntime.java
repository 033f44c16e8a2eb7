/*
 * Stand-in for the physics library's OSPRuntime: the launcher mode, the look and feel, and the flags for
 * tools that this stand-in does not have.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
  private static boolean launcherMode;

  public static boolean isLauncherMode() { return launcherMode; }

  public static void setLauncherMode(boolean _launcherMode) { launcherMode = _launcherMode; }

  /**
   * Sets the look and feel by its name ("Metal", "Nimbus", "SYSTEM", "CROSS_PLATFORM", ...) or class,
   * with windows decorated by it or not. An unknown name keeps the default and says so.
   */
  public static boolean setLookAndFeel(boolean _decorateWindows, String _name) {
    JFrame.setDefaultLookAndFeelDecorated(_decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(_decorateWindows);
    String className = _name;
    if ("SYSTEM".equalsIgnoreCase(_name)) className = UIManager.getSystemLookAndFeelClassName();
    if ("CROSS_PLATFORM".equalsIgnoreCase(_name)) className = UIManager.getCrossPlatformLookAndFeelClassName();
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(_name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
      return true;
    } catch (Exception exc) {
      System.err.println("Unknown look and feel " + _name + ": the default one is kept");
      return false;
    }
  }
}
