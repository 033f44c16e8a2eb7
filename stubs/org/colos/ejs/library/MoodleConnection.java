/*
 * Stand-in for the link to a Moodle server. No server is contacted: it only says that the link was made.
 */
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet _applet, Simulation _simulation) {
    System.out.println("Moodle connection for user " + _applet.getParameter("username")
        + " (stand-in: no Moodle server is contacted)");
  }
}
