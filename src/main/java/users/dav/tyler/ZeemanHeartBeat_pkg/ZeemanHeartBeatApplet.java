/*
 * Starts the heartbeat simulation as an applet. The static block runs when the class loads, before
 * any instance exists, and clears four OSPRuntime tool-loading flags. init registers resource
 * search paths and the description page, then builds the model, which supplies the simulation and
 * view, and only after that connects Moodle. The reset, initialize and stop calls pass straight
 * through to the model or its simulation.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * An EJS simulation
 */
public class ZeemanHeartBeatApplet extends LauncherApplet {
  static{
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadExportTool = false;
  }
  
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/dav/tyler/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/dav/tyler/");
    ResourceLoader.addSearchPath("users/dav/tyler/");
    ZeemanHeartBeat._addHtmlPageInfo("Zeeman Model of the Heartbeat", "_default_", "Zeeman Model of the Heartbeat", "/users/dav/tyler/FinalReport/Zeeman Model of the Heartbeat.html");
    // Both branches read simulation and view the same way; with a parent frame the view is named
    // "mainFrame" and attached to it, otherwise name and frame are null.
    if (getParentFrame()!=null) {
      _model = new ZeemanHeartBeat("mainFrame", getParentFrame(),getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    } else {
      _model = new ZeemanHeartBeat(null,        null,               getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    }
    // This must follow the branches above, because _simulation is only assigned there.
    _simulation.initMoodle();
  }

  public void _reset() {
    _model._reset();
  }
  public void _initialize() {
    _model._initialize();
  }
  public void stop () {
    _model.getSimulation().onExit();
  }
}
