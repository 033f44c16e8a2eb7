/*
 * Builds and drives the Swing window for the heart-beat simulation and keeps it in step with the
 * model object taken from the simulation. The constructor links the model and this view, resets
 * the model, builds every widget and plot element on the Swing event thread, and registers 32
 * variable names that the view exchanges with the model. Values go from model to view in
 * propagateValues and from view to model in read(String). A boolean flag per variable, shared by
 * these methods, decides whether propagateValues may overwrite the view value: blockVariable
 * clears it, and read and reset set it again. Element properties name model fields and model
 * methods by string, and the action strings start with the target names registered in the
 * constructor.
 */
package users.dav.tyler.ZeemanHeartBeat_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;
import org.opensourcephysics.drawing2d.VectorField;

/**
 * A class to render the view of a Easy Java Simulations simulation
 */
class ZeemanHeartBeatView extends EjsControl implements View {
  /**
   * Simulation that owns this view. propagateValues uses it to report the play and pause state on
   * every pass.
   */
  private ZeemanHeartBeatSimulation _simulation;
  /**
   * Model taken from the simulation in the constructor. read(String) writes view values into its
   * public fields, and propagateValues reads them back out to the view.
   */
  private ZeemanHeartBeat _model;
  
  // GUI variables
  public Component mainFrame;
  /**
   * Widget and drawing references, assigned only inside createControl. Each stays null until that
   * method has run on the event dispatch thread, so no code may use them earlier in the
   * constructor.
   */
  public JPanel TensionFlowEKG;
  public JPanel Options;
  public JButton Flow;
  public JButton Report;
  public JRadioButton EKG;
  public JPanel TDisplay;
  public JLabel T_;
  public JTextField Tfield;
  public JSliderDouble T;
  /**
   * Main phase plot. Its axes span the variables xMin to xMax and yMin to yMax. It holds the
   * moving marker, both trails, the vector field and the two draggable points.
   */
  public PlottingPanel2D phasePlot;
  public ElementShape heartBeat;
  public ElementTrail beatPath;
  public VectorField flowDiagram;
  public ElementTrail polynomial;
  public ElementShape diastole;
  public ElementShape systole;
  public JPanel Controls;
  public JPanel Buttons;
  public JButton playPause;
  public JButton reset;
  public JButton stepForward;
  public JPanel heartRate;
  public JLabel HR_;
  public JTextField HRfield;
  public JPanel x0;
  public JLabel x0_;
  public JTextField x0Field;
  public JPanel x1;
  public JLabel x1_;
  public JTextField x1field2;
  public JPanel u;
  public JLabel u_;
  public JTextField uField;
  /**
   * Second window, holding the EKG plot and the period and gamma readouts. Its visibility is bound
   * to the boolean D.
   */
  public Component B_vs_t;
  public PlottingPanel2D electrochemicalActivity;
  public ElementTrail ECG;
  public JPanel display2;
  public JPanel Period;
  public JLabel period_;
  public JTextField periodField;
  public JPanel Gamma;
  public JLabel gamma_;
  public JTextField gammaField;

  // Flags telling whether each model variable may be updated from the model
  
  private boolean __x0_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __x1_canBeChanged__ = true;
  private boolean __e_canBeChanged__ = true;
  private boolean __b0_canBeChanged__ = true;
  private boolean __b_canBeChanged__ = true;
  private boolean __b1_canBeChanged__ = true;
  private boolean __T_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __u_canBeChanged__ = true;
  private boolean __tol_canBeChanged__ = true;
  private boolean __tol2_canBeChanged__ = true;
  private boolean __HR_canBeChanged__ = true;
  private boolean __beats_canBeChanged__ = true;
  private boolean __Period_canBeChanged__ = true;
  private boolean __gamma_canBeChanged__ = true;
  private boolean __Space_canBeChanged__ = true;
  /**
   * n and np are exchanged as ints through getInt; every other scalar is a double, except the
   * booleans D, C and H.
   */
  private boolean __n_canBeChanged__ = true;
  /**
   * xF and yF are two-dimensional arrays, and pb and px are one-dimensional. read(String) copies
   * them element by element into the model's existing arrays instead of replacing those arrays.
   */
  private boolean __xF_canBeChanged__ = true;
  private boolean __yF_canBeChanged__ = true;
  private boolean __np_canBeChanged__ = true;
  private boolean __pb_canBeChanged__ = true;
  private boolean __px_canBeChanged__ = true;
  private boolean __length_canBeChanged__ = true;
  private boolean __xMin_canBeChanged__ = true;
  private boolean __xMax_canBeChanged__ = true;
  private boolean __yMin_canBeChanged__ = true;
  private boolean __yMax_canBeChanged__ = true;
  /**
   * D sets the visibility of the EKG window and C sets the visibility of the flow field in
   * createControl; H is only exchanged.
   */
  private boolean __D_canBeChanged__ = true;
  private boolean __C_canBeChanged__ = true;
  private boolean __H_canBeChanged__ = true;

  /**
   * Constructor ZeemanHeartBeatView
   */
  public ZeemanHeartBeatView(ZeemanHeartBeatSimulation _simulation,String _name,Frame _frame) {
    // Hands the simulation, the view name and the parent frame to EjsControl before any element or
    // target exists.
    super(_simulation,_name,_frame);
    this._simulation = _simulation;
    // The cast expects the simulation's model to be a ZeemanHeartBeat. Any other model type throws
    // ClassCastException here and no view is built.
    _model = (ZeemanHeartBeat) _simulation.getModel();
    // Gives the model a reference back to this view. It is set before the model reset and before
    // any element is created.
    _model._view = this;
    // Registers the two objects under the names used as the prefix of every action string in
    // createControl, for example "_model._method_for_reset_action()". These must be registered
    // before createControl runs.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Model fields receive their starting values before initialize and the first update read them,
    // so the window first appears with the reset state.
    _model._resetModel();
    initialize();
    // Stops view changes from being pushed to the simulation while elements are created and first
    // filled. It is turned back on only after the second update.
    setUpdateSimulation(false);
    try {
      // Takes the jnlp.codebase system property as the base for user resources. When the property
      // is absent, new URL(null) throws MalformedURLException, which the empty catch swallows, and
      // the codebase is left as it was.
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception exc) { }
    update();
    // Swing components must be built on the event dispatch thread. If the constructor already runs
    // there, createControl is called directly. Otherwise invokeAndWait blocks until createControl
    // finishes, so the steps after it see the full element set. Either failure is only printed,
    // and construction goes on.
    if (SwingUtilities.isEventDispatchThread()) createControl();
    else try { SwingUtilities.invokeAndWait(new Runnable() { public void run() { createControl(); } }); } 
    catch(java.lang.reflect.InvocationTargetException exc) { exc.printStackTrace(); } 
    catch(InterruptedException exc) { exc.printStackTrace(); }
    addElementsMenuEntries();
    // Second update, now with every element in place, so each widget and drawing shows the model's
    // current values before simulation updating is turned back on.
    update();
    // From here on, changes made in the view are passed to the simulation.
    setUpdateSimulation(true);
    // Registers the 32 exchanged variables. Each name must match a branch in read(String),
    // blockVariable and propagateValues, and a flag field; otherwise that value does not move
    // between view and model.
    addListener("x0");
    addListener("x");
    addListener("x1");
    addListener("e");
    addListener("b0");
    addListener("b");
    addListener("b1");
    addListener("T");
    addListener("t");
    addListener("dt");
    addListener("u");
    addListener("tol");
    addListener("tol2");
    addListener("HR");
    addListener("beats");
    addListener("Period");
    addListener("gamma");
    addListener("Space");
    addListener("n");
    addListener("xF");
    addListener("yF");
    addListener("np");
    addListener("pb");
    addListener("px");
    addListener("length");
    addListener("xMin");
    addListener("xMax");
    addListener("yMin");
    addListener("yMax");
    addListener("D");
    addListener("C");
    addListener("H");
  }

  /**
   * Does nothing; variables are read one at a time with read(String).
   */
  public void read () { }

  /**
   * This method sets the given variable to the corresponding value in the Java side.
   * @param _n (String) the variable to be read
   */
  public void read (String _n) {
    // Each branch compares a literal with the given name using equals on the literal, so a null
    // name matches no branch. An unregistered name is ignored and leaves the model unchanged.
    // After copying, each branch sets its flag back to true, ending any block from blockVariable,
    // so the next propagateValues writes that variable again.
    if ("x0".equals(_n)) {
      _model.x0 = getDouble("x0");
      __x0_canBeChanged__ = true;
    }
    if ("x".equals(_n)) {
      _model.x = getDouble("x");
      __x_canBeChanged__ = true;
    }
    if ("x1".equals(_n)) {
      _model.x1 = getDouble("x1");
      __x1_canBeChanged__ = true;
    }
    if ("e".equals(_n)) {
      _model.e = getDouble("e");
      __e_canBeChanged__ = true;
    }
    if ("b0".equals(_n)) {
      _model.b0 = getDouble("b0");
      __b0_canBeChanged__ = true;
    }
    if ("b".equals(_n)) {
      _model.b = getDouble("b");
      __b_canBeChanged__ = true;
    }
    if ("b1".equals(_n)) {
      _model.b1 = getDouble("b1");
      __b1_canBeChanged__ = true;
    }
    if ("T".equals(_n)) {
      _model.T = getDouble("T");
      __T_canBeChanged__ = true;
    }
    if ("t".equals(_n)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if ("dt".equals(_n)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if ("u".equals(_n)) {
      _model.u = getDouble("u");
      __u_canBeChanged__ = true;
    }
    if ("tol".equals(_n)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    if ("tol2".equals(_n)) {
      _model.tol2 = getDouble("tol2");
      __tol2_canBeChanged__ = true;
    }
    if ("HR".equals(_n)) {
      _model.HR = getDouble("HR");
      __HR_canBeChanged__ = true;
    }
    if ("beats".equals(_n)) {
      _model.beats = getDouble("beats");
      __beats_canBeChanged__ = true;
    }
    if ("Period".equals(_n)) {
      _model.Period = getDouble("Period");
      __Period_canBeChanged__ = true;
    }
    if ("gamma".equals(_n)) {
      _model.gamma = getDouble("gamma");
      __gamma_canBeChanged__ = true;
    }
    if ("Space".equals(_n)) {
      _model.Space = getDouble("Space");
      __Space_canBeChanged__ = true;
    }
    if ("n".equals(_n)) {
      // The model field is an int, so the value is fetched with getInt rather than getDouble; np
      // below follows the same rule.
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if ("xF".equals(_n)) {
      // The cast expects the view to hold a double[][] for xF. The values are copied into the
      // model's existing array and clamped on both axes. Example: a view array of 4 rows by 6
      // columns into a model array of 3 rows by 5 columns copies rows 0 to 2 and columns 0 to 4.
      // The model array keeps its size, and any model cells beyond a shorter view array keep their
      // old values.
      double value[][] = (double[][])getValue("xF").getObject();
      int sup0 = value.length;
      if (sup0>_model.xF.length) sup0 = _model.xF.length;
      for (int i=0; i<sup0; i++) {
        int sup1 = value[i].length;
        // Columns are clamped per row, so rows of different lengths are each copied only up to the
        // shorter of the two row lengths.
        if (sup1>_model.xF[i].length) sup1 = _model.xF[i].length;
        for (int j=0; j<sup1; j++) _model.xF[i][j] = value[i][j];
      }
      __xF_canBeChanged__ = true;
    }
    if ("yF".equals(_n)) {
      // Same clamped two-dimensional copy as xF, applied to yF. Together the two arrays give the x
      // and y components of the flow field.
      double value[][] = (double[][])getValue("yF").getObject();
      int sup0 = value.length;
      if (sup0>_model.yF.length) sup0 = _model.yF.length;
      for (int i=0; i<sup0; i++) {
        int sup1 = value[i].length;
        if (sup1>_model.yF[i].length) sup1 = _model.yF[i].length;
        for (int j=0; j<sup1; j++) _model.yF[i][j] = value[i][j];
      }
      __yF_canBeChanged__ = true;
    }
    if ("np".equals(_n)) {
      _model.np = getInt("np");
      __np_canBeChanged__ = true;
    }
    if ("pb".equals(_n)) {
      // Same clamped copy in one dimension. A 10-element view array into an 8-element pb copies
      // indices 0 to 7. A 5-element view array copies indices 0 to 4 and leaves pb[5] to pb[7] as
      // they were. An empty array copies nothing.
      double value[] = (double[])getValue("pb").getObject();
      int sup0 = value.length;
      if (sup0>_model.pb.length) sup0 = _model.pb.length;
      for (int i=0; i<sup0; i++) _model.pb[i] = value[i];
      __pb_canBeChanged__ = true;
    }
    if ("px".equals(_n)) {
      // px is copied the same way as pb. The two arrays are the x and y inputs of the polynomial
      // curve, so they are normally updated together.
      double value[] = (double[])getValue("px").getObject();
      int sup0 = value.length;
      if (sup0>_model.px.length) sup0 = _model.px.length;
      for (int i=0; i<sup0; i++) _model.px[i] = value[i];
      __px_canBeChanged__ = true;
    }
    if ("length".equals(_n)) {
      _model.length = getDouble("length");
      __length_canBeChanged__ = true;
    }
    if ("xMin".equals(_n)) {
      _model.xMin = getDouble("xMin");
      __xMin_canBeChanged__ = true;
    }
    if ("xMax".equals(_n)) {
      _model.xMax = getDouble("xMax");
      __xMax_canBeChanged__ = true;
    }
    if ("yMin".equals(_n)) {
      _model.yMin = getDouble("yMin");
      __yMin_canBeChanged__ = true;
    }
    if ("yMax".equals(_n)) {
      _model.yMax = getDouble("yMax");
      __yMax_canBeChanged__ = true;
    }
    if ("D".equals(_n)) {
      // The booleans are fetched with getBoolean. D drives the EKG radio button and the EKG window
      // visibility, and C drives the flow field visibility.
      _model.D = getBoolean("D");
      __D_canBeChanged__ = true;
    }
    if ("C".equals(_n)) {
      _model.C = getBoolean("C");
      __C_canBeChanged__ = true;
    }
    if ("H".equals(_n)) {
      _model.H = getBoolean("H");
      __H_canBeChanged__ = true;
    }
  }

  /**
   * This method copies the values of the model variables that are not blocked to the view.
   */
  public void propagateValues () {
    // Play and pause state are sent on every call and are not guarded by any flag. The playPause
    // button is bound to _isPaused, so its image follows the simulation state.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // Every other variable is written only while its flag is true. A value blocked by
    // blockVariable therefore keeps its view value until read(String) copies it into the model and
    // clears the block.
    if (__x0_canBeChanged__) setValue("x0",_model.x0);
    if (__x_canBeChanged__) setValue("x",_model.x);
    if (__x1_canBeChanged__) setValue("x1",_model.x1);
    if (__e_canBeChanged__) setValue("e",_model.e);
    if (__b0_canBeChanged__) setValue("b0",_model.b0);
    if (__b_canBeChanged__) setValue("b",_model.b);
    if (__b1_canBeChanged__) setValue("b1",_model.b1);
    if (__T_canBeChanged__) setValue("T",_model.T);
    if (__t_canBeChanged__) setValue("t",_model.t);
    if (__dt_canBeChanged__) setValue("dt",_model.dt);
    if (__u_canBeChanged__) setValue("u",_model.u);
    if (__tol_canBeChanged__) setValue("tol",_model.tol);
    if (__tol2_canBeChanged__) setValue("tol2",_model.tol2);
    if (__HR_canBeChanged__) setValue("HR",_model.HR);
    if (__beats_canBeChanged__) setValue("beats",_model.beats);
    if (__Period_canBeChanged__) setValue("Period",_model.Period);
    if (__gamma_canBeChanged__) setValue("gamma",_model.gamma);
    if (__Space_canBeChanged__) setValue("Space",_model.Space);
    // n is passed as the model's int field; the array variables below are passed as the model's
    // array fields.
    if (__n_canBeChanged__) setValue("n",_model.n);
    if (__xF_canBeChanged__) setValue("xF",_model.xF);
    if (__yF_canBeChanged__) setValue("yF",_model.yF);
    if (__np_canBeChanged__) setValue("np",_model.np);
    if (__pb_canBeChanged__) setValue("pb",_model.pb);
    if (__px_canBeChanged__) setValue("px",_model.px);
    if (__length_canBeChanged__) setValue("length",_model.length);
    if (__xMin_canBeChanged__) setValue("xMin",_model.xMin);
    if (__xMax_canBeChanged__) setValue("xMax",_model.xMax);
    if (__yMin_canBeChanged__) setValue("yMin",_model.yMin);
    if (__yMax_canBeChanged__) setValue("yMax",_model.yMax);
    if (__D_canBeChanged__) setValue("D",_model.D);
    if (__C_canBeChanged__) setValue("C",_model.C);
    if (__H_canBeChanged__) setValue("H",_model.H);
  }

  /**
   * This method blocks the propagation for the given variable.
   */
  public void blockVariable (String _n) {
    // Only the flag of the matching name is cleared; an unregistered or null name clears nothing.
    // The flag stays false until read(String) is called with the same name or reset() runs.
    if ("x0".equals(_n)) __x0_canBeChanged__ = false;
    if ("x".equals(_n)) __x_canBeChanged__ = false;
    if ("x1".equals(_n)) __x1_canBeChanged__ = false;
    if ("e".equals(_n)) __e_canBeChanged__ = false;
    if ("b0".equals(_n)) __b0_canBeChanged__ = false;
    if ("b".equals(_n)) __b_canBeChanged__ = false;
    if ("b1".equals(_n)) __b1_canBeChanged__ = false;
    if ("T".equals(_n)) __T_canBeChanged__ = false;
    if ("t".equals(_n)) __t_canBeChanged__ = false;
    if ("dt".equals(_n)) __dt_canBeChanged__ = false;
    if ("u".equals(_n)) __u_canBeChanged__ = false;
    if ("tol".equals(_n)) __tol_canBeChanged__ = false;
    if ("tol2".equals(_n)) __tol2_canBeChanged__ = false;
    if ("HR".equals(_n)) __HR_canBeChanged__ = false;
    if ("beats".equals(_n)) __beats_canBeChanged__ = false;
    if ("Period".equals(_n)) __Period_canBeChanged__ = false;
    if ("gamma".equals(_n)) __gamma_canBeChanged__ = false;
    if ("Space".equals(_n)) __Space_canBeChanged__ = false;
    if ("n".equals(_n)) __n_canBeChanged__ = false;
    if ("xF".equals(_n)) __xF_canBeChanged__ = false;
    if ("yF".equals(_n)) __yF_canBeChanged__ = false;
    if ("np".equals(_n)) __np_canBeChanged__ = false;
    if ("pb".equals(_n)) __pb_canBeChanged__ = false;
    if ("px".equals(_n)) __px_canBeChanged__ = false;
    if ("length".equals(_n)) __length_canBeChanged__ = false;
    if ("xMin".equals(_n)) __xMin_canBeChanged__ = false;
    if ("xMax".equals(_n)) __xMax_canBeChanged__ = false;
    if ("yMin".equals(_n)) __yMin_canBeChanged__ = false;
    if ("yMax".equals(_n)) __yMax_canBeChanged__ = false;
    if ("D".equals(_n)) __D_canBeChanged__ = false;
    if ("C".equals(_n)) __C_canBeChanged__ = false;
    if ("H".equals(_n)) __H_canBeChanged__ = false;
  }

  /**
   * This method creates the Java control by adding all the view elements
   */
  private void createControl () {
    // A hidden helper frame, registered before every other element, with visible set to false and
    // a fixed small size. It places nothing on screen.
    addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");

    // Main window in border layout, placed at 0,22 with a size of 550 by 550. Like it, every
    // element here also carries updateAfterModelAction() as its second action.
    mainFrame = (Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"mainFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title","Zeeman Heart Beat").setProperty("layout","border").setProperty("visible","true").setProperty("location","0,22").setProperty("size","550,550").getObject();
    // Top strip in border layout: the options row to the north, the T readout to the west and the
    // T slider in the center.
    TensionFlowEKG = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"TensionFlowEKG").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","mainFrame").setProperty("layout","BORDER:50,0").setProperty("borderType","LOWERED_ETCHED").getObject();
    Options = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Options").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","TensionFlowEKG").setProperty("layout","FLOW:center,30,0").getObject();
    // Two-state button. Each state has its own model method, and both states show the same text,
    // so the label does not change when it toggles.
    Flow = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlTwoStateButton(),"Flow").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Options").setProperty("tooltip","Displays Flow Diagram").setProperty("textOn","Flow").setProperty("actionOn","_model._method_for_Flow_actionOn()").setProperty("textOff","Flow").setProperty("actionOff","_model._method_for_Flow_actionOff()").getObject();
    Report = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton(),"Report").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Options").setProperty("text","Report").setProperty("action","_model._method_for_Report_action()").setProperty("tooltip","Launches PDF Report").getObject();
    // Radio button bound to D. The same variable sets the visibility of the EKG window, so
    // checking this button shows that window.
    EKG = (JRadioButton) addElement(new org.colos.ejs.library.control.swing.ControlRadioButton(),"EKG").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Options").setProperty("variable","D").setProperty("text","EKG").setProperty("tooltip","Display EKG").getObject();
    TDisplay = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"TDisplay").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","west").setProperty("parent","TensionFlowEKG").setProperty("layout","HBOX").getObject();
    T_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"T_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","TDisplay").setProperty("text","T = ").setProperty("tooltip","Displays the value of the tension in the heart").getObject();
    // Editable field bound to T with two decimals. Entering a value also calls a model method. The
    // slider below is bound to the same variable, so each control shows changes made through the
    // other.
    Tfield = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"Tfield").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","TDisplay").setProperty("variable","T").setProperty("format","0.00").setProperty("editable","true").setProperty("action","_model._method_for_Tfield_action()").setProperty("size","60,30").setProperty("tooltip","Displays the value of the tension in the heart").getObject();
    // The 0 to 5 range limits only the slider; the T field sets no such range.
    T = (JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider(),"T").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","TensionFlowEKG").setProperty("variable","T").setProperty("minimum","0.0").setProperty("maximum","5").setProperty("action","_model._method_for_T_action()").setProperty("tooltip","Adjust the overall tension in the heart").getObject();
    // Autoscale is off on both axes, so the visible range comes only from xMin, xMax, yMin and
    // yMax. Every element drawn inside it uses b on the horizontal axis and x on the vertical
    // axis. Pressing on the plot calls a model method.
    phasePlot = (PlottingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlPlottingPanel(),"phasePlot").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","mainFrame").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","xMin").setProperty("maximumX","xMax").setProperty("minimumY","yMin").setProperty("maximumY","yMax").setProperty("pressaction","_model._method_for_phasePlot_pressaction()").setProperty("title","Muscle Fiber Length vs. Electrochemical Activity").setProperty("titleX","Electrochemical Activity").setProperty("titleY","Muscle Fiber Length").getObject();
    // Moving marker at (b, x). pixelSize makes its 10 by 10 size count in screen pixels, so it
    // keeps the same size when the axes change.
    heartBeat = (ElementShape) addElement(new org.colos.ejs.library.control.drawing2d.ControlShape2D(),"heartBeat").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","phasePlot").setProperty("x","b").setProperty("y","x").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").getObject();
    // Blue trail of the same point (b, x). norepeat skips repeated points, so a paused run does
    // not pile up copies.
    beatPath = (ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D(),"beatPath").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","phasePlot").setProperty("inputX","b").setProperty("inputY","x").setProperty("norepeat","true").setProperty("lineColor","blue").setProperty("lineWidth","2").getObject();
    // Vector field over the same range as the plot, with components taken from the 2D arrays xF
    // and yF and arrow scale from length. It is drawn only while C is true.
    flowDiagram = (VectorField) addElement(new org.colos.ejs.library.control.drawing2d.ControlVectorField2D(),"flowDiagram").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","phasePlot").setProperty("minimumX","xMin").setProperty("maximumX","xMax").setProperty("minimumY","yMin").setProperty("maximumY","yMax").setProperty("xcomponent","xF").setProperty("ycomponent","yF").setProperty("length","length").setProperty("visible","C").setProperty("elementposition","CENTERED").setProperty("autoscale","true").getObject();
    // Curve drawn from pb as x coordinates and px as y coordinates. clearAtInput makes each new
    // array input replace the previous curve instead of adding to it.
    polynomial = (ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D(),"polynomial").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","phasePlot").setProperty("inputX","pb").setProperty("inputY","px").setProperty("clearAtInput","true").setProperty("norepeat","true").setProperty("lineWidth","2").getObject();
    // Draggable green point at (b0, x0). enabledPosition lets the user move it, which changes the
    // bound b0 and x0, and releasing it calls a model method.
    diastole = (ElementShape) addElement(new org.colos.ejs.library.control.drawing2d.ControlShape2D(),"diastole").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","phasePlot").setProperty("x","b0").setProperty("y","x0").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").setProperty("enabledPosition","true").setProperty("releaseAction","_model._method_for_diastole_releaseAction()").setProperty("fillColor","green").getObject();
    // Second draggable green point at (b1, x1), set up the same way as the diastole point but with
    // its own release method.
    systole = (ElementShape) addElement(new org.colos.ejs.library.control.drawing2d.ControlShape2D(),"systole").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","phasePlot").setProperty("x","b1").setProperty("y","x1").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").setProperty("enabledPosition","true").setProperty("releaseAction","_model._method_for_systole_releaseAction()").setProperty("fillColor","green").getObject();
    // Bottom strip in horizontal box layout, holding the run buttons, the heart-rate readout and
    // the x0, x1 and u panels.
    Controls = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Controls").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","mainFrame").setProperty("layout","HBOX").setProperty("borderType","LOWERED_ETCHED").getObject();
    Buttons = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Buttons").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Controls").setProperty("layout","HBOX").getObject();
    // Bound to _isPaused: one state shows the play image and the other the pause image, and each
    // state calls its own model method.
    playPause = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlTwoStateButton(),"playPause").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","Buttons").setProperty("variable","_isPaused").setProperty("tooltip","Play or Pause the simulation").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("actionOn","_model._method_for_playPause_actionOn()").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("actionOff","_model._method_for_playPause_actionOff()").getObject();
    reset = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton(),"reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Buttons").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("action","_model._method_for_reset_action()").setProperty("tooltip","Reset the simulation").getObject();
    stepForward = (JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton(),"stepForward").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Buttons").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("action","_model._method_for_stepForward_action()").setProperty("tooltip","Run one step of the simulation").getObject();
    heartRate = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"heartRate").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","east").setProperty("parent","Controls").setProperty("layout","HBOX").getObject();
    HR_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"HR_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","heartRate").setProperty("text","HR = ").setProperty("tooltip","Displays the heart rate in beats per minute").getObject();
    // Read-only HR display with one decimal.
    HRfield = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"HRfield").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","heartRate").setProperty("variable","HR").setProperty("format","0.0").setProperty("editable","false").setProperty("tooltip","Displays the heart rate in beats per minute").getObject();
    x0 = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"x0").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","north").setProperty("parent","Controls").setProperty("layout","HBOX").getObject();
    x0_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"x0_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","x0").setProperty("text","x0 = ").setProperty("tooltip","Displays the value of x corresponding to diastole").getObject();
    // Editable x0 field with two decimals. Entering a value calls a model method, and the diastole
    // point moves with it because both are bound to x0.
    x0Field = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"x0Field").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","x0").setProperty("variable","x0").setProperty("format","0.00").setProperty("editable","true").setProperty("action","_model._method_for_x0Field_action()").setProperty("tooltip","Displays the value of x corresponding to diastole").getObject();
    x1 = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"x1").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Controls").setProperty("layout","HBOX").getObject();
    x1_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"x1_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","x1").setProperty("text","x1 = ").setProperty("tooltip","Displays the value of x corresponding to systole").getObject();
    // Editable x1 field. It is tied to the systole point through the shared variable x1, as the x0
    // field is tied to the diastole point.
    x1field2 = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"x1field2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","x1").setProperty("variable","x1").setProperty("format","0.00").setProperty("editable","true").setProperty("action","_model._method_for_x1field2_action()").setProperty("size","60,30").setProperty("tooltip","Displays the value of x corresponding to systole").getObject();
    u = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"u").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","Controls").setProperty("layout","HBOX").getObject();
    u_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"u_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","u").setProperty("text","u = ").setProperty("tooltip","Displays the current value of pacemaker control").getObject();
    // Read-only u display. Format 0 shows whole numbers only, so fractional values appear rounded.
    uField = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"uField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","u").setProperty("variable","u").setProperty("format","0").setProperty("editable","false").setProperty("tooltip","Displays the current value of pacemaker control").getObject();
    // Separate EKG window, 600 by 400, placed at 805,31. It is visible only while D is true.
    B_vs_t = (Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame(),"B_vs_t").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("waitForReset","true").setProperty("title","EKG").setProperty("layout","border").setProperty("visible","D").setProperty("location","805,31").setProperty("size","600,400").getObject();
    // The time axis autoscales. The vertical limits come from two model methods written between
    // percent signs, not from plain variable names, and autoscale is off for that axis.
    electrochemicalActivity = (PlottingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlPlottingPanel(),"electrochemicalActivity").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","B_vs_t").setProperty("autoscaleX","true").setProperty("autoscaleY","false").setProperty("minimumY","%_model._method_for_electrochemicalActivity_minimumY()%").setProperty("maximumY","%_model._method_for_electrochemicalActivity_maximumY()%").setProperty("title","Electrochemical Activity vs. Time").setProperty("titleX","Time").setProperty("titleY","Electrochemical Activity").getObject();
    // Trail of b against t that keeps at most 1000 points, so on a long run the oldest points are
    // dropped.
    ECG = (ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D(),"ECG").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","electrochemicalActivity").setProperty("inputX","t").setProperty("inputY","b").setProperty("maximumPoints","1000").setProperty("norepeat","true").setProperty("lineWidth","2").getObject();
    display2 = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"display2").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","B_vs_t").setProperty("layout","FLOW:center,20,0").getObject();
    Period = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Period").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","display2").setProperty("layout","HBOX").getObject();
    period_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"period_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Period").setProperty("text","T =").setProperty("tooltip","Displays the period of one heartbeat").getObject();
    // The period and gamma fields set no editable property here, unlike the other number fields,
    // which set it explicitly.
    periodField = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"periodField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Period").setProperty("variable","Period").setProperty("format","0.00").setProperty("size","60,30").setProperty("tooltip","Displays the period of one heartbeat").getObject();
    Gamma = (JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"Gamma").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","display2").setProperty("layout","HBOX").getObject();
    gamma_ = (JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel(),"gamma_").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Gamma").setProperty("text","gamma = ").setProperty("tooltip","Displays the value of gamma intrinsic to the pacemaker").getObject();
    gammaField = (JTextField) addElement(new org.colos.ejs.library.control.swing.ControlParsedNumberField(),"gammaField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","Gamma").setProperty("variable","gamma").setProperty("format","0.00").setProperty("size","60,30").setProperty("tooltip","Displays the value of gamma intrinsic to the pacemaker").getObject();
  }

  /**
   * This method restores the fixed properties of the view elements and unblocks all variables
   */
  public void reset () {
    // Re-applies only the fixed properties set in createControl. Properties bound to variables,
    // and the parent, position and action properties, are not repeated here.
    getElement("mainFrame").setProperty("title","Zeeman Heart Beat").setProperty("visible","true");
    getElement("TensionFlowEKG").setProperty("borderType","LOWERED_ETCHED");
    getElement("Options");
    getElement("Flow").setProperty("tooltip","Displays Flow Diagram").setProperty("textOn","Flow").setProperty("textOff","Flow");
    getElement("Report").setProperty("text","Report").setProperty("tooltip","Launches PDF Report");
    getElement("EKG").setProperty("text","EKG").setProperty("tooltip","Display EKG");
    getElement("TDisplay");
    getElement("T_").setProperty("text","T = ").setProperty("tooltip","Displays the value of the tension in the heart");
    getElement("Tfield").setProperty("format","0.00").setProperty("editable","true").setProperty("size","60,30").setProperty("tooltip","Displays the value of the tension in the heart");
    // Restores the fixed 0 to 5 slider range; the slider's binding to T is left as it is.
    getElement("T").setProperty("minimum","0.0").setProperty("maximum","5").setProperty("tooltip","Adjust the overall tension in the heart");
    // Only autoscale and titles are restored; the axis limits stay bound to xMin, xMax, yMin and
    // yMax.
    getElement("phasePlot").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("title","Muscle Fiber Length vs. Electrochemical Activity").setProperty("titleX","Electrochemical Activity").setProperty("titleY","Muscle Fiber Length");
    getElement("heartBeat").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true");
    getElement("beatPath").setProperty("norepeat","true").setProperty("lineColor","blue").setProperty("lineWidth","2");
    getElement("flowDiagram").setProperty("elementposition","CENTERED").setProperty("autoscale","true");
    getElement("polynomial").setProperty("clearAtInput","true").setProperty("norepeat","true").setProperty("lineWidth","2");
    getElement("diastole").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").setProperty("enabledPosition","true").setProperty("fillColor","green");
    getElement("systole").setProperty("sizeX","10").setProperty("sizeY","10").setProperty("pixelSize","true").setProperty("enabledPosition","true").setProperty("fillColor","green");
    getElement("Controls").setProperty("borderType","LOWERED_ETCHED");
    getElement("Buttons");
    getElement("playPause").setProperty("tooltip","Play or Pause the simulation").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","Reset the simulation");
    getElement("stepForward").setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip","Run one step of the simulation");
    getElement("heartRate");
    getElement("HR_").setProperty("text","HR = ").setProperty("tooltip","Displays the heart rate in beats per minute");
    getElement("HRfield").setProperty("format","0.0").setProperty("editable","false").setProperty("tooltip","Displays the heart rate in beats per minute");
    getElement("x0");
    getElement("x0_").setProperty("text","x0 = ").setProperty("tooltip","Displays the value of x corresponding to diastole");
    getElement("x0Field").setProperty("format","0.00").setProperty("editable","true").setProperty("tooltip","Displays the value of x corresponding to diastole");
    getElement("x1");
    getElement("x1_").setProperty("text","x1 = ").setProperty("tooltip","Displays the value of x corresponding to systole");
    getElement("x1field2").setProperty("format","0.00").setProperty("editable","true").setProperty("size","60,30").setProperty("tooltip","Displays the value of x corresponding to systole");
    getElement("u");
    getElement("u_").setProperty("text","u = ").setProperty("tooltip","Displays the current value of pacemaker control");
    getElement("uField").setProperty("format","0").setProperty("editable","false").setProperty("tooltip","Displays the current value of pacemaker control");
    // Only the title of the EKG window is restored, so its visibility keeps following D.
    getElement("B_vs_t").setProperty("title","EKG");
    getElement("electrochemicalActivity").setProperty("autoscaleX","true").setProperty("autoscaleY","false").setProperty("title","Electrochemical Activity vs. Time").setProperty("titleX","Time").setProperty("titleY","Electrochemical Activity");
    getElement("ECG").setProperty("maximumPoints","1000").setProperty("norepeat","true").setProperty("lineWidth","2");
    getElement("display2");
    getElement("Period");
    getElement("period_").setProperty("text","T =").setProperty("tooltip","Displays the period of one heartbeat");
    getElement("periodField").setProperty("format","0.00").setProperty("size","60,30").setProperty("tooltip","Displays the period of one heartbeat");
    getElement("Gamma");
    getElement("gamma_").setProperty("text","gamma = ").setProperty("tooltip","Displays the value of gamma intrinsic to the pacemaker");
    getElement("gammaField").setProperty("format","0.00").setProperty("size","60,30").setProperty("tooltip","Displays the value of gamma intrinsic to the pacemaker");
    // Unblocks every variable, including any left blocked by blockVariable without a matching
    // read, so the next propagateValues writes all model values.
    __x0_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __x1_canBeChanged__ = true;
    __e_canBeChanged__ = true;
    __b0_canBeChanged__ = true;
    __b_canBeChanged__ = true;
    __b1_canBeChanged__ = true;
    __T_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __u_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __tol2_canBeChanged__ = true;
    __HR_canBeChanged__ = true;
    __beats_canBeChanged__ = true;
    __Period_canBeChanged__ = true;
    __gamma_canBeChanged__ = true;
    __Space_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __xF_canBeChanged__ = true;
    __yF_canBeChanged__ = true;
    __np_canBeChanged__ = true;
    __pb_canBeChanged__ = true;
    __px_canBeChanged__ = true;
    __length_canBeChanged__ = true;
    __xMin_canBeChanged__ = true;
    __xMax_canBeChanged__ = true;
    __yMin_canBeChanged__ = true;
    __yMax_canBeChanged__ = true;
    __D_canBeChanged__ = true;
    __C_canBeChanged__ = true;
    __H_canBeChanged__ = true;
    // The superclass reset runs last, after every flag is true again.
    super.reset();
  }

}
