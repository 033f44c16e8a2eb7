/*
 * Ties the heartbeat model to its view and runs it as an EJS simulation. The constructor registers
 * the model, builds the view and applies settings in a fixed order: codebase, model, view, window
 * capture, frame rate, then reset and autoplay, then description page and locale. setViewLocale
 * pushes titles, tooltips, formats and icons onto named view elements. initMoodle opens a Moodle
 * connection only when the applet supplies every required parameter.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * A Simulation object managed by a model and a view
 */
class ZeemanHeartBeatSimulation extends Simulation {
  /**
   * The same object as model._view, kept with its concrete type so setViewLocale can look up
   * elements by name; it is set partway through the constructor, before the locale calls at its
   * end.
   */
  private ZeemanHeartBeatView mMainView; // local reference for later use
  
  /**
   * Constructor ZeemanHeartBeatSimulation
   */
  public ZeemanHeartBeatSimulation(ZeemanHeartBeat model, String _viewName, Frame _parentFrame, URL _codeBase, boolean _dataInSubmodels) {
    videoUtil = new VideoUtil();
    // System.getProperty can throw a SecurityException under a restrictive security manager, such
    // as in an applet; the catch then treats the run as outside EJS.
    try {
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    }
    catch(Exception exc) {
      setUnderEjs(false);
    }
    setCodebase(_codeBase);
    setModel(model);
    // The back-reference is set before the view is built, because the view constructor is handed
    // this simulation.
    model._simulation = this;
    mMainView = model._view = new ZeemanHeartBeatView(this,_viewName,_parentFrame);
    setView(model._view);
    // Window capture applies only when the model runs inside an applet.
    if (model._isApplet()) model._getApplet().captureWindow(model,"mainFrame");
    setFPS(20);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // Both branches reset and turn autoplay off; they differ only in order: with data in submodels
    // autoplay is off before reset runs, otherwise reset runs first.
    if (_dataInSubmodels) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    addDescriptionPage("Zeeman Model of the Heartbeat",679,297,true);
    // The panel is rebuilt after the page is added.
    recreateDescriptionPanel();
    // A "locale" applet parameter takes precedence; otherwise the current locale item is applied
    // again.
    if ((model._getApplet()!=null)&&(model._getApplet().getParameter("locale")!=null))
      setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")),false);
    else
      setLocaleItem(getLocaleItem(),false);
  }
  /**
   * Gets the names of all top level windows that this simulation controls
   *
   * @return A List with the top level windows (as strings)
   */
  public List<String> getWindowsList () {
    // The main window comes first, then the EKG window "B_vs_t", matching the element titled "EKG"
    // in setViewLocale.
    List<String> top = new ArrayList<String>();
    top.add("mainFrame");
    top.add("B_vs_t");
    return top;
  }
  /**
   * Gets the name of the main window that this simulation controls
   *
   * @return The name of the main window.
   */
  public String getMainWindow () {return "mainFrame";}

  /**
   * This method is called by the simulation to set the locale
   * for all the configurable elements in the view.
   */
  protected void setViewLocale() {
     // Each setProperty returns the element, so calls chain; elements listed with no properties
     // are looked up but left unchanged. Sizes are "width,height" strings.
     mMainView.getConfigurableElement("mainFrame")
	.setProperty("title","Zeeman Heart Beat")
	.setProperty("size","550,550")
	;

     mMainView.getConfigurableElement("TensionFlowEKG")
	;

     mMainView.getConfigurableElement("Options")
	;

     mMainView.getConfigurableElement("Flow")
	.setProperty("tooltip","Displays Flow Diagram")
	.setProperty("textOn","Flow")
	.setProperty("textOff","Flow")
	;

     mMainView.getConfigurableElement("Report")
	.setProperty("text","Report")
	.setProperty("tooltip","Launches PDF Report")
	;

     mMainView.getConfigurableElement("EKG")
	.setProperty("text","EKG")
	.setProperty("tooltip","Display EKG")
	;

     mMainView.getConfigurableElement("TDisplay")
	;

     mMainView.getConfigurableElement("T_")
	.setProperty("text","T = ")
	.setProperty("tooltip","Displays the value of the tension in the heart")
	;

     // A "0.00" pattern shows two decimals, so a tension of 1.234 appears as 1.23.
     mMainView.getConfigurableElement("Tfield")
	.setProperty("format","0.00")
	.setProperty("size","60,30")
	.setProperty("tooltip","Displays the value of the tension in the heart")
	;

     mMainView.getConfigurableElement("T")
	.setProperty("tooltip","Adjust the overall tension in the heart")
	;

     mMainView.getConfigurableElement("phasePlot")
	.setProperty("title","Muscle Fiber Length vs. Electrochemical Activity")
	.setProperty("titleX","Electrochemical Activity")
	.setProperty("titleY","Muscle Fiber Length")
	;

     mMainView.getConfigurableElement("heartBeat")
	;

     mMainView.getConfigurableElement("beatPath")
	;

     mMainView.getConfigurableElement("flowDiagram")
	;

     mMainView.getConfigurableElement("polynomial")
	;

     mMainView.getConfigurableElement("diastole")
	;

     mMainView.getConfigurableElement("systole")
	;

     mMainView.getConfigurableElement("Controls")
	;

     mMainView.getConfigurableElement("Buttons")
	;

     // The "on" state shows the play icon and the "off" state the pause icon.
     mMainView.getConfigurableElement("playPause")
	.setProperty("tooltip","Play or Pause the simulation")
	.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
	.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
	;

     mMainView.getConfigurableElement("reset")
	.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
	.setProperty("tooltip","Reset the simulation")
	;

     mMainView.getConfigurableElement("stepForward")
	.setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif")
	.setProperty("tooltip","Run one step of the simulation")
	;

     mMainView.getConfigurableElement("heartRate")
	;

     mMainView.getConfigurableElement("HR_")
	.setProperty("text","HR = ")
	.setProperty("tooltip","Displays the heart rate in beats per minute")
	;

     // One decimal here, so 72.46 beats per minute displays as 72.5.
     mMainView.getConfigurableElement("HRfield")
	.setProperty("format","0.0")
	.setProperty("tooltip","Displays the heart rate in beats per minute")
	;

     mMainView.getConfigurableElement("x0")
	;

     mMainView.getConfigurableElement("x0_")
	.setProperty("text","x0 = ")
	.setProperty("tooltip","Displays the value of x corresponding to diastole")
	;

     mMainView.getConfigurableElement("x0Field")
	.setProperty("format","0.00")
	.setProperty("tooltip","Displays the value of x corresponding to diastole")
	;

     mMainView.getConfigurableElement("x1")
	;

     mMainView.getConfigurableElement("x1_")
	.setProperty("text","x1 = ")
	.setProperty("tooltip","Displays the value of x corresponding to systole")
	;

     mMainView.getConfigurableElement("x1field2")
	.setProperty("format","0.00")
	.setProperty("size","60,30")
	.setProperty("tooltip","Displays the value of x corresponding to systole")
	;

     mMainView.getConfigurableElement("u")
	;

     mMainView.getConfigurableElement("u_")
	.setProperty("text","u = ")
	.setProperty("tooltip","Displays the current value of pacemaker control")
	;

     // Format "0" shows the pacemaker control as a whole number.
     mMainView.getConfigurableElement("uField")
	.setProperty("format","0")
	.setProperty("tooltip","Displays the current value of pacemaker control")
	;

     // Second window from getWindowsList, opened at 600 by 400.
     mMainView.getConfigurableElement("B_vs_t")
	.setProperty("title","EKG")
	.setProperty("size","600,400")
	;

     mMainView.getConfigurableElement("electrochemicalActivity")
	.setProperty("title","Electrochemical Activity vs. Time")
	.setProperty("titleX","Time")
	.setProperty("titleY","Electrochemical Activity")
	;

     mMainView.getConfigurableElement("ECG")
	;

     mMainView.getConfigurableElement("display2")
	;

     mMainView.getConfigurableElement("Period")
	;

     // Uses the same letter as the tension label "T = "; only the tooltip tells the period apart.
     mMainView.getConfigurableElement("period_")
	.setProperty("text","T =")
	.setProperty("tooltip","Displays the period of one heartbeat")
	;

     mMainView.getConfigurableElement("periodField")
	.setProperty("format","0.00")
	.setProperty("size","60,30")
	.setProperty("tooltip","Displays the period of one heartbeat")
	;

     mMainView.getConfigurableElement("Gamma")
	;

     mMainView.getConfigurableElement("gamma_")
	.setProperty("text","gamma = ")
	.setProperty("tooltip","Displays the value of gamma intrinsic to the pacemaker")
	;

     mMainView.getConfigurableElement("gammaField")
	.setProperty("format","0.00")
	.setProperty("size","60,30")
	.setProperty("tooltip","Displays the value of gamma intrinsic to the pacemaker")
	;

    // The superclass step runs last, after every element above has its properties.
    super.setViewLocale();
  }

  /**
   * Sets up the moodle connection
   *
   * @return The applet, or null if there is none
   */
  public LauncherApplet initMoodle () {
    // The superclass supplies the applet, or null when there is none.
    LauncherApplet applet = super.initMoodle();
    // All six parameters must be non-null; if the applet is absent or any parameter is missing, no
    // connection is made here and moodle is not assigned.
    if ((applet!=null)         &&
        (applet.getParameter("moodle_upload_file")!=null) &&
        (applet.getParameter("ejsapp_id")!=null)      &&
        (applet.getParameter("user_id")!=null)        &&
        (applet.getParameter("context_id")!=null)     &&
        (applet.getParameter("language")!=null)       &&
        (applet.getParameter("username")!=null))
      moodle = new MoodleConnection(applet,this);
    // The applet is returned whether or not a connection was made.
    return applet;
  }
}
