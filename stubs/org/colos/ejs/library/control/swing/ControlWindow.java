/*
 * Stand-in for the simulation runtime's window element: windows stay hidden while keepHidden is set and
 * appear, as their "visible" property says, once they are released.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<ControlWindow> waiting = new ArrayList<ControlWindow>();

  public static void setKeepHidden(boolean _hidden) {
    keepHidden = _hidden;
    if (_hidden) return;
    for (ControlWindow window : waiting) window.release();
    waiting.clear();
  }

  /** Shows or hides the window now, or once windows are released. */
  protected void showWindow() {
    if (!keepHidden) release();
    else if (!waiting.contains(this)) waiting.add(this);
  }

  protected abstract void release();

  /** Hands the window's content to an applet; the window itself never shows again. */
  public abstract Container capture();
}
