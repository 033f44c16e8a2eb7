package users.dav.tyler.ZeemanHeartBeat_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.StateEvent;
import org.opensourcephysics.numerics.ode_solvers.rk.CashKarp45;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;

public class ZeemanHeartBeat extends Model {

  public ZeemanHeartBeatSimulation _simulation = null;
  public ZeemanHeartBeatView _view = null;
  public ZeemanHeartBeat _model = this;
                   
  /**
   * This is the Constructor for the model 
   */             
  public ZeemanHeartBeat () { this(null, null, null, null, null, false); }

  public ZeemanHeartBeat (final String [] _arg) { this(null, null, null, null, _arg, true); }

  public ZeemanHeartBeat (final String              _viewName, 
                          final Frame               _frame, 
                          final URL                 _codebase, 
                          final LauncherApplet      _applet,
                          final String []           _arg,
                          final boolean             _atomic) {
                              
    // Windows stay hidden while the simulation and view are built, and are released once arguments
    // are processed.
    ControlWindow.setKeepHidden(true);

    __theArguments = _arg; // process later
    __theApplet = _applet;
    // Set '.' as the decimal separator in the format symbols
    NumberFormat format = NumberFormat.getInstance();
    if (format instanceof DecimalFormat) {
	DecimalFormat decimal_format = (DecimalFormat) format;
	DecimalFormatSymbols dfs = decimal_format.getDecimalFormatSymbols();
	 dfs.setDecimalSeparator('.');
	 }

    _simulation = new ZeemanHeartBeatSimulation (this, _viewName, _frame, _codebase, _atomic);
    _simulation.processArguments(_arg);
    ControlWindow.setKeepHidden(false);
  }
                
  /**
   * This is the main method used to run stand alone
   */
  public static void main(final String[] _arg) {
    if (!_common_initialization (_arg)) {
      if (OSPRuntime.isLauncherMode()) return;
      else System.exit(-1);
    }
    new ZeemanHeartBeat(_arg);
  }

  /**
   * This is an alternative to the main method that can be used while running stand alone
   * Returns the main panel of the model
   */
  public static JComponent getModelPane (final String [] _arg, final JFrame _jframe) {
    if (!_common_initialization (_arg)) return null;
    final ZeemanHeartBeat _model = new ZeemanHeartBeat ("mainFrame", _jframe, null, null, _arg, true);
    return (JComponent) _model._getView().getComponent("mainFrame");
  }

  public static boolean _common_initialization (final String [] _arg) {

    String _lookAndFeel = null;
    boolean _decorateWindows = true;
    if (_arg!=null){ 
      for (int i = 0; i < _arg.length; i++) {
        // The flag consumes the following argument as its value; as the last element it is
        // ignored.
        if (_arg[i].equals ("-_lookAndFeel") && i+1<_arg.length) _lookAndFeel = _arg [++i];
        else if(_arg[i].equals("-_decorateWindows")) _decorateWindows = true;
        else if(_arg[i].equals("-_doNotDecorateWindows")) _decorateWindows = false;
      }
    }
    
    if(_lookAndFeel!=null)
        OSPRuntime.setLookAndFeel(_decorateWindows, _lookAndFeel);
    ResourceLoader.addSearchPath(_getModelDirectory());
    boolean _libraryFound = false;
    boolean _ejs_usePackagePath = false;
    try { 
      if("true".equals(System.getProperty("org.osp.launcher")))
        OSPRuntime.setLauncherMode(true);
    } 
    catch (Exception _exc) {}
    try { 
      if(System.getProperty("osp_ejs")!=null) {
        _ejs_usePackagePath = true;
        Simulation.setPathToLibrary("/Users/someuser/Desktop/EJS_5.0 beta/bin/config/");
        _libraryFound = true;
      }
    }
    catch (Exception _exc) { _libraryFound = false; }
    try { 
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); 
    } catch (Exception _exc) {}
    if (!_libraryFound) Simulation.setPathToLibrary("/Users/someuser/Desktop/EJS_5.0 beta/bin/config/");

    _addHtmlPageInfo ("Zeeman Model of the Heartbeat", "_default_", "Zeeman Model of the Heartbeat", "/users/dav/tyler/FinalReport/Zeeman Model of the Heartbeat.html");

    return true;
  }
  public static void _addHtmlPageInfo(final String _className, final String _exportLocale, final String _exportedTitle, final String _address) {
    Set<HtmlPageInfo> _pageInfo = __htmlPagesMap.get(_className);
    if(_pageInfo==null) {
      _pageInfo = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(_className, _pageInfo);
    }
    final LocaleItem _item = LocaleItem.getLocaleItem(_exportLocale);
    // For an unknown locale the class still gets an empty set, but no page is added.
    if(_item!=null) {
      _pageInfo.add(new HtmlPageInfo(_item, _exportedTitle, _address));
  }
}
  public static HtmlPageInfo _getHtmlPageClassInfo(final String _className, final LocaleItem _item) {
    // An exact locale match wins. Otherwise the page whose locale is the default is returned. null
    // is returned when the class is unknown or has no default page.
    final Set<HtmlPageInfo> _htmlPages = __htmlPagesMap.get(_className); 
    if(_htmlPages==null) return null;
    HtmlPageInfo _defaultInfo = null;
    for(final HtmlPageInfo _hpinfo : _htmlPages) {
      if(_hpinfo.getLocaleItem().isDefaultItem()) 
        _defaultInfo = _hpinfo;
      if(_hpinfo.getLocaleItem().equals(_item)) 
        return _hpinfo;
    }
    return _defaultInfo; // Not found
  }

  @Override
  public HtmlPageInfo _getHtmlPageInfo(final String _className, final LocaleItem _item) {
    return _getHtmlPageClassInfo(_className, _item);
  }
        
  /**
   * To get the EJS version of the model 
   */
  @Override
  public String _getClassEjsModel() { return ZeemanHeartBeat._getEjsModel(); };
                
  /**
   * This returns the path to the EJS description file of the model
   */
  static public String _getEjsModel () { return "/users/dav/tyler/ZeemanHeartBeat.ejs"; }

  /**
   * To get the set of resources of the model 
   */
  @Override
  public Set<String> _getClassEjsResources() { return ZeemanHeartBeat._getEjsResources(); };
                
  /**
   * This returns the paths to various resources that are associated to this model
   */
  static public Set<String> _getEjsResources() {
    final Set<String> _set = new HashSet<String>();
    _set.add("/users/dav/tyler/FinalReport/Zeeman Model of the Heartbeat.html");
    _set.add("/users/dav/tyler/FinalReport/Final Report Edit.docx");
    _set.add("/users/dav/tyler/FinalReport/Final Report.docx");
    _set.add("/users/dav/tyler/FinalReport/FinalReport.pdf");
    _set.add("/users/dav/tyler/FinalReport/FlowDiagram.png");
    _set.add("/users/dav/tyler/FinalReport/Incorrect field 2.png");
    _set.add("/users/dav/tyler/FinalReport/Incorrect field.png");
    _set.add("/users/dav/tyler/FinalReport/MainDisplay.png");
    _set.add("/users/dav/tyler/FinalReport/mainExampleEdited.png");
    _set.add("/users/dav/tyler/FinalReport/more data.xlsx");
    _set.add("/users/dav/tyler/FinalReport/PhasePlaneAnalysis.png");
    _set.add("/users/dav/tyler/FinalReport/roughECG.png");
    _set.add("/users/dav/tyler/FinalReport/roughECGEdited.png");
    _set.add("/users/dav/tyler/FinalReport/TistooBigEdited.png");
    _set.add("/users/dav/tyler/FinalReport/Zeeman Model of the Heartbeat.html");
    _set.add("/users/dav/tyler/FinalReport/Zeeman Model of the Heartbeat.html.bak");
    _set.add("/users/dav/tyler/FinalReport/zeroT.png");
    return _set;
  }

  /**
   * To get the name of the directory containing the model and its resources 
   */
  @Override
  public String _getClassModelDirectory() { return ZeemanHeartBeat._getModelDirectory(); };

  /**
   * This returns the name of the directory containing the model and its resources
   */
  static public String _getModelDirectory() { return "users/dav/tyler/"; };
        
  /**
   * This method returns the view of the simulation
   */
  @Override
  public View _getView() { return _view; }
                
  /**
   * This method returns the simulation of the model
   */
  @Override
  public Simulation _getSimulation() { return _simulation; }
                
  /**
   * To get the preferred dimensions of the model when used in a JFrame
   */
  public static Dimension _getEjsAppletDimension () { return  new Dimension (550,572); }
                
  /**
   * This method returns the preferred number of steps per display cycle
   */
  @Override
  public int _getPreferredStepsPerDisplay() { return  1; }



  @Override
  public void _resetModel() {
		_isEnabled_initialization1 = true;
		_isEnabled_evolution1 = true;
		_isEnabled_evolution1_Event1 = true;
		_isEnabled_evolution1_Event2 = true;
		_isEnabled_evolution1_Event3 = true;
    e                                    = 0.1;
    T                                    = 1.;
    dt                                   = 0.02;
    u                                    = 1.;
    Space                                = 4.;
    n                                    = 50;
    // The flow and polynomial arrays are sized from n and np as they are just set. If either is
    // changed later, the arrays must be reallocated before createFlow or plotPolynomial run.
    xF                                   = new double [n][n];
    yF                                   = new double [n][n];
    np                                   = 100;
    pb                                   = new double [np];
    px                                   = new double [np];
    D                                    = false;
    C                                    = false;
    {
	  	// A fresh ODE object with a freshly built solver, registered again under "Evol Page".
	  	_ODEi_evolution1 = new _ODE_evolution1();
	  }
  }
  protected Hashtable<String,EjsS_ODE> _privateOdesList = new Hashtable<String,EjsS_ODE>();
  /**
   * This method returns the ODE description, used by EjsS_ODE
   */
  public EjsS_ODE _getODE(String _name) {
    try {
      // A null name makes Hashtable.get throw, and that case is turned into null here.
      return _privateOdesList.get(_name);
    }
    catch (Exception _exc) {
      return null;
    }
  }

  /**
   * This method returns the ODE event solver.
   */
  public InterpolatorEventSolver _getEventSolver(String _name) {
    try {
      // An unknown name leaves get returning null, and the resulting exception becomes a null
      // return.
      return ((InterpolatorEventSolver)_privateOdesList.get(_name).getEventSolver());
    }
    catch (Exception _exc) {
      return null;
    }
  }

  /**
   * This method sets the solver class to be used by a given ODE.
   */
  public void _setSolverClass(String _name,Class<?> _class) {
    try {
      _privateOdesList.get(_name).setSolverClass(_class);
    }
    catch (Exception _exc) {
      System.err.println("There is no ODE with this name "+_name);
    }
  }

  /**
   * This method sets the solver class to be used, by name.
   */
  public String _setSolverClass(String _name,String _class) {
    if(_class==null) {
      System.err.println("Null solver class name!");
      return null;
    }
    try {
      return _privateOdesList.get(_name).setSolverClass(_class);
    }
    catch (Exception _exc) {
      System.err.println("There is no ODE with this name "+_name);
      return null;
    }
  }

  /**
   * This method resets the solvers of all the ODEs.
   */
  @Override
  public void _resetSolvers() {
		_ODEi_evolution1.resetSolver();
  }

  /**
   * This method resets the solvers of all the enabled ODEs.
   * It is called every time some panel is disabled or enabled.
   */
  @Override
  public void _automaticResetSolvers() {
		_ODEi_evolution1.automaticResetSolver();
  }

  /**
   * This method initializes the Solvers of all the ODEs.
   */
  public void _initializeSolvers() {
		for (EjsS_ODE _ode : _privateOdesList.values())
			_ode.initializeSolver();
  }

  /**
   * This is the initialization method which is always called when the model 
   * restarts. It calls the initialization method of the enabled tab.
   * Then it calls the initialization method of each ODE.
   */
  @Override
  public void _initializeModel() {
    __shouldBreak = false;
		if (_isEnabled_initialization1) _initialization1();    
    if(__shouldBreak) return;
  
    // Runs after the Initialize page so that the solver starts from the x, b and t that
    // setInitialConditions produced.
    _initializeSolvers();
  }

  /**
   * This is the primary method called while the model is playing.
   * It calls the step method of each enabled ODE.
   */
  @Override
  public void _stepModel() {
    __shouldBreak = false;
	  if (_isEnabled_evolution1) _ODEi_evolution1.step();
    if(__shouldBreak) return;
  }

  /**
   * This method is called after each step.
   */
  @Override
  public void _updateModel() {
    __shouldBreak = false;
  }

  /**
   * This method frees the memory for garbage collection when the simulation ends.
   */
  @Override
  public void _freeMemory() {
    getSimulation().setEnded();
    xF                                   = null;
    yF                                   = null;
    pb                                   = null;
    px                                   = null;
	  _ODEi_evolution1 = null;
    System.gc();
  }


  // ********************************************************************************
  // Main model body
  // ********************************************************************************

  // -------------- Simulation Variables ------------------
    public double x0;
    public double x;
    public double x1;
    public double e=0.1;
    public double b0;
    public double b;
    public double b1;
    public double T=1.;
    public double t;
    public double dt=0.02;
    public double u=1.;
    public double tol;
    public double tol2;
    public double HR;
    public double beats;
    public double Period;
    public double gamma;
    public double Space=4.;
    public int n=50;
    public double[][] xF;
    public double[][] yF;
    public int np=100;
    public double[] pb;
    public double[] px;
    public double length;
    public double xMin;
    public double xMax;
    public double yMin;
    public double yMax;
    public boolean D=false;
    public boolean C=false;
    public boolean H;
  
  // -------------- Simulation Methods ------------------
  

  public void setInitialConditions() { // set initial conditions
  t=0.;
  x0=1.2;
  x1=-1.5;
  b0=-x0*x0*x0+T*x0;
  b1=-x1*x1*x1+T*x1;

  //****************
  //Shift x0 and x1 until b0 and b1 lie beyond the thresholds that depend on T.
  
  if(b0 >= -.5) {
    // Only runs when b0 starts at -0.5 or above. x0 then moves right in steps of 0.01 until b0
    // falls to -0.5 - 0.6*T. The -x^3 term always takes over, so the loop ends. With T = 1 no
    // shift occurs, since b0 = -1.728 + 1.2 = -0.528.
    while(b0 > -.5-.6*T) {
      x0=x0+.01;
      b0=-x0*x0*x0+T*x0;
    }
  }  
  
  if(b1 < .5) {
    // The mirror case for systole: x1 moves left until b1 reaches 0.5 + 0.7*T. With T = 1, b1 =
    // 3.375 - 1.5 = 1.875 and no shift occurs.
    while(b1 < .5+.7*T) {
      x1=x1-.01;
      b1=-x1*x1*x1+T*x1;
    }
  }
  
  //****************
  
  x=x0;
  b=b0;
  HR=0.;
  beats=0.;
  tol=0.4*T;
  // With T = 0 the contraction circle would have radius zero and the event could never fire, so a
  // fixed small tolerance is used.
  if (T==0.) tol=0.01;
  tol2=.5;
  Period=0.;
  gamma=0.;
  length=0.1*T;
  // Keeps length at 0.05 or more for small T.
  if (T<0.5) length=0.05;
  H=true;
  draw();
  _view.clearData();
} 
public void draw() { //set the limits of the zoomed in frame around diastole and systole
  // Pads the view by T on each side of the two points. With T = 1, b0 = -0.528 and b1 = 1.875, the
  // window is b in [-1.528, 2.875] and x in [-2.5, 2.2].
  xMin = b0 - T;
  xMax = b1 + T;
  yMin = x1 - T;
  yMax = x0 + T;
  // With T = 0 the padding would collapse to nothing, so a fixed 0.5 is used.
  if (T==0.) {
    xMin=b0-.5;
    xMax = b1 +.5;
    yMin = x1 -.5;
    yMax = x0 +.5;
  } 
}
public void plotPolynomial() { //draw the polynomial -x^3+T*x on the phase plane
  double z = -Space;
  // np samples from -Space to +Space inclusive. With Space = 4 and np = 100, the spacing is 8/99,
  // about 0.081. px and pb must hold at least np entries.
  double p = (2.*Space)/(np-1);
  for (int i = 0; i < np; i++) {
    px[i] = z;
    pb[i] = -px[i]*px[i]*px[i]+T*px[i]; 
    z = z+p;
  }
}
  
  /**
   * Grid index i gives the horizontal (b) coordinate and j the vertical (x) coordinate. xF is
   * therefore db/dt and yF is dx/dt, matching getRate. The field is drawn for whatever u holds at
   * the moment of the call.
   */
  public void createFlow() { //Create Flow function
    C = true;
  for (int i = 0; i < n; i++) {
    double indexX = _view.flowDiagram.indexToX(i);  
    for (int j = 0; j < n; j++) {  
      double indexY = _view.flowDiagram.indexToY(j);
       xF[i][j] = indexY-x0+u*(x0-x1);  
       yF[i][j] = -(indexY*indexY*indexY-T*indexY+indexX)/e;   
    }
    }
  }  
  
   public void flowOff() { //turn off flow function
    C = false;
  }
  // The following method calculates the heart rate from the number of beats and the elapsed time
public void computeHR () {
  // Beats per minute, assuming t is in seconds. At t = 0 the double division gives Infinity or NaN
  // rather than throwing.
  HR=(beats*60.)/t;
}
// The following method will set the conditions on the phase plane. The inputs are for
// the placement of your mouse on the phase plane and clicking, indicating you want your 
// intial position to set at that location. 
public void setConditions () {
  
    // The phase plane plots b horizontally and x vertically, hence the swap. t is not reset, so
    // the time and beat count carry over.
    b=_view.phasePlot.getMouseX();
    x=_view.phasePlot.getMouseY();
    _view.clearData();
}
// Recomputes the diastole point from x0 and restarts the trajectory there
public void setDiastole () {
  // Keeps the diastole point on the cubic for the current x0 and restarts the trajectory and clock
  // there.
  b0=-x0*x0*x0+T*x0;
  x=x0;
  b=b0;
  t=0.;
  draw();
  _view.clearData();
}
// Recomputes the systole point from x1
public void setSystole () {
  // Only the systole point moves; the trajectory and t are left as they are.
  b1=-x1*x1*x1+T*x1;
  draw();
}
// Recomputes the diastole point after it has been dragged and restarts the trajectory there
public void dragDiastole () {
  _view.phasePlot.getMouseY();  
  {
    // Puts the dragged diastole point back on the cubic and restarts the trajectory from it.
    b0=-x0*x0*x0+T*x0;
    x=x0;  
    b=b0;
    };
  draw();
  t=0.;
  _view.clearData();
}
// Recomputes the systole point after it has been dragged
public void dragSystole () {
  _view.phasePlot.getMouseY();
  {
    b1=-x1*x1*x1+T*x1;
    }
  draw();
}

  /**
   * These are the ODEs of this model.
   */
	private _ODE_evolution1 _ODEi_evolution1;
	private class _ODE_evolution1 implements EjsS_ODE, VelocityVerletSavvy{
	  private SolverEngine __solver = null;
	  private InterpolatorEventSolver __eventSolver = null;
	  private Class<?> __solverClass = null;
	  private double[] __state = null;
	  private boolean __ignoreErrors = false;
	  private boolean __mustInitialize = true;
	  private boolean __isEnabled = true;
	  private boolean __mustUserReinitialize = false;
	  private boolean __mustReinitialize = true;
	  
	  _ODE_evolution1() {
	    __solverClass = CashKarp45.class; // Sets solver class 
	    __instantiateSolver();
	    // Registers under the same name that _setPageEnabled and the solver accessors use. A new
	    // instance created on reset replaces the previous entry.
	    _privateOdesList.put("Evol Page",_ODE_evolution1.this);
		}

	  public InterpolatorEventSolver getEventSolver() {
	    return __eventSolver;
	  }

	  public double[] getState() { return __state; }
	  
		public void setSolverClass(Class<?> _class) {
	    __solverClass = _class; 
	    __instantiateSolver();
	  }
	  
	  /**
	   * Matching is by lowercase substring, checked in this order. Any name containing "euler" is
	   * caught before the other tests. "runge" and "rk4" both map to RK4, a "7" selects Fehlberg78
	   * over Fehlberg8, and an "8" selects Dopri853 over Dopri5.
	   */
	  public String setSolverClass(String _typeOdeSolver) {
	    String _path = "org.opensourcephysics.numerics.ode_solvers.";
	    String _pathName;
	    String _className = _typeOdeSolver.trim().toLowerCase();
	    if (_className.indexOf("euler")>=0) {
	      if (_className.indexOf("rich")>=0) _pathName = _path + "rk.EulerRichardson"; // Euler Richardson RK
	      else _pathName = _path + "rk.Euler"; // Euler method
	    }
	    else if(_className.indexOf("verlet")>=0) _pathName = _path + "symplectic.VelocityVerlet"; // Velocity Verlet (Symplectic)
	    else if(_className.indexOf("runge")>=0) _pathName = _path + "rk.RK4"; // RUNGE_KUTTA_4
	    else if(_className.indexOf("rk4")>=0) _pathName = _path + "rk.RK4"; // RK4
	    else if(_className.indexOf("boga")>=0) _pathName = _path + "rk.BogackiShampine23"; // BogackiShampine23 (RK23)
	    else if (_className.indexOf("cash")>=0) _pathName = _path + "rk.CashKarp45"; // Cash Karp (RK)
	    else if(_className.indexOf("fehl")>=0) { // (RKF)
	      if (_className.indexOf("7")>=0) _pathName = _path + "rk.Fehlberg78"; // RKF78
	      else _pathName = _path + "rk.Fehlberg8"; // Fehlberg 8
	    }
	    else if((_className.indexOf("dorm")>=0) || (_className.indexOf("dopri")>=0)) {
	      if (_className.indexOf("8")>=0) _pathName = _path + "rk.Dopri853"; // Dopri8 (RK)
	      else _pathName = _path + "rk.Dopri5"; // Dopri5 (RK)
	    }
	    else if (_className.indexOf("radau")>=0) _pathName = _path + "rk.Radau5"; // Radau5 (RK)
	    else {
	      System.err.println("There is no solver with this name " +_className);
	      return null;
	    }
	    // The path is returned even when the class cannot be loaded; the failure is only printed.
	    try {
	      setSolverClass(Class.forName(_pathName)); // Selects Solver Class by name
	    } catch (Exception _exc) {
	      _exc.printStackTrace();
	    }
	    return _pathName;
	  }

	  private void __instantiateSolver() {
	    // The state array has exactly three slots, x, b and t. It starts at zeros, so the push
	    // that follows flags a reinitialize whenever any of them is nonzero.
	    __state = new double[3];
	    __pushState();
	    try {
	      // A solver class needs a public no-argument constructor. If reflection fails, the trace
	      // is printed and the event solver is still built around whatever __solver holds.
	      Constructor<?> _constructor = __solverClass.getDeclaredConstructor(new Class [] {});
	      __solver = (SolverEngine) _constructor.newInstance(new Object [] {});
	    } catch (Exception _exc) {
	      _exc.printStackTrace();
	    }
	    __eventSolver = new InterpolatorEventSolver (__solver, this);
	    __mustInitialize = true;
	  }
	  
	/**
	 * Method setEnabled
	 *
	 * @param _enable boolean
	 */
	  public void setEnabled(boolean _enable) { __isEnabled = _enable; }
	  
	/**
	 * Method getIndependentVariableValue
	 *
	 * @return double
	 */
	  public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); };
	  
	/**
	 * Method getInternalStepSize
	 *
	 * @return double
	 */
	  public double getInternalStepSize() { return __eventSolver.getInternalStepSize(); };

	/**
	 * This returns if the getRate method does not depend on x[1], which is the velocity
	 * The simplest strategy is to return false
	 */
	  public boolean isAccelerationIndependentOfVelocity() { return false; }
	  
	/**
	 * This method always initializes the solver no matter if it is enabled or not
	 */
	  public void initializeSolver() {
	    __pushState();
	    __eventSolver.initialize(dt);
	    __eventSolver.setBestInterpolation(false);
	    __eventSolver.setMaximumInternalSteps(10000);
	    // The event list is rebuilt from the enable flags each time. This is why _setPageEnabled
	    // calls initializeSolver when an event page is toggled.
	    __eventSolver.removeAllEvents();
	                        if (ZeemanHeartBeat.this._isEnabled_evolution1_Event1) __eventSolver.addEvent(new _ODE_evolution1_Event1());
											if (ZeemanHeartBeat.this._isEnabled_evolution1_Event2) __eventSolver.addEvent(new _ODE_evolution1_Event2());
											if (ZeemanHeartBeat.this._isEnabled_evolution1_Event3) __eventSolver.addEvent(new _ODE_evolution1_Event3());
	    __eventSolver.setEstimateFirstStep(false);
	    __eventSolver.setEnableExceptions(false);
	    __eventSolver.setTolerances(1E-5,1E-5);
	    __mustReinitialize = true;
	    __mustInitialize = false;
	  }
	  
	  /**
	   * Copies x, b and t into the solver array in that fixed order. Any value that differs from
	   * the array forces a reinitialize, so edits made between steps (mouse clicks, dragged
	   * points, T changes) restart the integrator from the new point. The comparison is exact.
	   */
	  private void __pushState() {
	    int _count = 0;
	    if (__state[_count] != x) __mustReinitialize =true;
	    __state[_count++] = x;
	    if (__state[_count] != b) __mustReinitialize =true;
	    __state[_count++] = b;
	    if (__state[_count] != t) __mustReinitialize =true;
	    __state[_count++] = t;
	  }

	/**
	 * This method is called before stepping when the user has changed the state, or
	 * to fix errors that could appear after the user has edited variables.
	 */
	  public void resetSolver() {
	    __mustUserReinitialize = true;
	  }

	/**
	 * This method is called when some setting of the simulation has changed (like the panels enabled flag)
	 */
	  public void automaticResetSolver() {
	    __mustReinitialize = true;
	  }
	  
	  /**
	   * YES suppresses all later error dialogs for this ODE, CANCEL pauses the simulation, and NO
	   * just continues. In every case the solver is reinitialized on the next step.
	   */
	  private void __errorAction () {
	    if (__ignoreErrors) return;
			System.err.println (__eventSolver.getErrorMessage());
	    int _option = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"), Simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
			if (_option==JOptionPane.YES_OPTION) 
				__ignoreErrors = true;
			else if (_option==JOptionPane.CANCEL_OPTION) _pause();
	    __mustReinitialize = true;
	  }

	/**
	 * Performs the solver step
	 *
	 * @return double
	 */
	  public double step() { return __privateStep (false); }

	/**
	 * Performs the solver step using maxStep of the event solver
	 *
	 * @return double
	 */
	  public double solverStep() { return __privateStep (true); }
	  
	  /**
	   * Order matters. Initialize if needed, re-apply step sizes so a changed dt takes effect now,
	   * push the model values, reinitialize, step, then copy the result back into x, b and t.
	   */
	  private double __privateStep (boolean _showNewValues) {
	    if (!__isEnabled) return 0.;
	    // A zero dt leaves the state untouched and skips solver initialization.
	    if (dt==0.) return 0.;
	    if (__mustInitialize) initializeSolver();

	    __eventSolver.setStepSize(dt);
	    __eventSolver.setInternalStepSize(dt);
	    __eventSolver.setMaximumInternalSteps(10000);
	    __eventSolver.setTolerances(1e-5, 1e-5);
	    __pushState();
	    double _step;
			// A user reinitialize takes precedence and clears both flags, so the lighter
			// reinitialize is never also run on the same step.
			if (__mustUserReinitialize) {
			  __eventSolver.userReinitialize();
			  __mustUserReinitialize = false;
			  __mustReinitialize = false;
				if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction ();
			}
			else if (__mustReinitialize) {
			  __eventSolver.reinitialize();
			  __mustReinitialize = false;
				if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction ();
			}
	    if (_showNewValues) _step = __eventSolver.maxStep();
	    else _step = __eventSolver.step();
	    int _count = 0;
	    x = __state[_count++];
	    b = __state[_count++];
	    t = __state[_count++];
	    // Errors are checked again after the step, because reinitializing can succeed while the
	    // step itself fails.
	    if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction ();
	    return _step;
	  }

		/**
		 * Private class for Event Contraction
		 */
		private class _ODE_evolution1_Event1 implements StateEvent {
			
		/**
		 * Method getTypeOfEvent
		 *
		 * @return int
		 */
			public int getTypeOfEvent() { return 1; }
				
		  /**
		   * Method getRootFindingMethod
		   *
		   * @return int
		   */
		public int getRootFindingMethod() { return 0; }
			
		/**
		 * Method getMaxIterations
		 *
		 * @return int
		 */
			public int getMaxIterations() { return 100; }
			
		/**
		 * Returns the name of the event
		 *
		 * @return String
		 */
			@Override
			public String toString() { return "Contraction"; }
			
		/**
		 * Method getTolerance
		 *
		 * @return double
		 */
			public double getTolerance() { return 1E-5; }
			
		/**
		 * Method evaluate
		 *
		 * @param _state double[]
		 * @return double
		 */
			public double evaluate(double[] _state) {
			  int _count = 0;
			  double _x = _state[_count++];
			  double _b = _state[_count++];
			  double _t = _state[_count++];
				// Squared distance from (b0, x0) minus tol. Inside the circle of radius sqrt(tol)
				// the value is negative; everywhere else it is held at 1, so a sign change happens
				// only on entering that circle. With T = 1, tol = 0.4 and the radius is about
				// 0.63.
				double _value = (_b-b0)*(_b-b0)+(_x-x0)*(_x-x0)-tol;
			  double _theValue;
			  if (_value < 0) // Sets _theValue according to _value boolean
			    _theValue = _value;
			  else
			    _theValue = 1.;
			  return _theValue;
			}
			
		/**
		 * Method action
		 *
		 * @return boolean
		 */
			public boolean action() {
			  // Loads the solver's state at the event into x, b and t so the user action sees
			  // event-time values. The state is written back afterward so that any change the
			  // action makes reaches the solver.
			  int _count = 0;
			  x = __state[_count++];
			  b = __state[_count++];
			  t = __state[_count++];
				boolean _returnValue = userDefinedAction();
			  _count = 0;
			  __state[_count++] = x;
			  __state[_count++] = b;
			  __state[_count++] = t;
			  return _returnValue;
			}
			
		private boolean userDefinedAction() {
				u = 1.;
				// Counting happens only while H is true. Cardiac Failure clears H, and after that
				// each contraction reports HR and gamma as 0. Example: the third beat at t = 6
				// gives Period = 2, gamma = 0 and HR = 30.
				if (H) {beats = beats+1.;  
			  Period = t/beats  ;  
			  gamma = (Period-2.)/2. ;
			  computeHR () ;}
			  else {
			    HR = 0.;
			    gamma = 0.;
					};
			  
				return true;
			}
		};
		/**
		 * Private class for Event Relaxation
		 */
		private class _ODE_evolution1_Event2 implements StateEvent {
			
		/**
		 * Method getTypeOfEvent
		 *
		 * @return int
		 */
			public int getTypeOfEvent() { return 1; }
				
		  /**
		   * Method getRootFindingMethod
		   *
		   * @return int
		   */
		public int getRootFindingMethod() { return 0; }
			
		/**
		 * Method getMaxIterations
		 *
		 * @return int
		 */
			public int getMaxIterations() { return 100; }
			
		/**
		 * Returns the name of the event
		 *
		 * @return String
		 */
			@Override
			public String toString() { return "Relaxation"; }
			
		/**
		 * Method getTolerance
		 *
		 * @return double
		 */
			public double getTolerance() { return 1E-5; }
			
		/**
		 * Method evaluate
		 *
		 * @param _state double[]
		 * @return double
		 */
			public double evaluate(double[] _state) {
			  int _count = 0;
			  double _x = _state[_count++];
			  double _b = _state[_count++];
			  double _t = _state[_count++];
				// Same test around (b1, x1) with tol2 = 0.5, a radius of about 0.71.
				double _value = (_b-b1)*(_b-b1)+(_x-x1)*(_x-x1)-tol2;
			  double _theValue;
			  if (_value < 0) // Sets _theValue according to _value boolean
			    _theValue = _value;
			  else
			    _theValue = 1.;
			  return _theValue;
			}
			
		/**
		 * Method action
		 *
		 * @return boolean
		 */
			public boolean action() {
			  int _count = 0;
			  x = __state[_count++];
			  b = __state[_count++];
			  t = __state[_count++];
				boolean _returnValue = userDefinedAction();
			  _count = 0;
			  __state[_count++] = x;
			  __state[_count++] = b;
			  __state[_count++] = t;
			  return _returnValue;
			}
			
		private boolean userDefinedAction() {
				{ u = 0.;
					};
			  
				return true;
			}
		};
		/**
		 * Private class for Event Cardiac Failure
		 */
		private class _ODE_evolution1_Event3 implements StateEvent {
			
		/**
		 * Method getTypeOfEvent
		 *
		 * @return int
		 */
			public int getTypeOfEvent() { return 2; }
				
		  /**
		   * Method getRootFindingMethod
		   *
		   * @return int
		   */
		public int getRootFindingMethod() { return 0; }
			
		/**
		 * Method getMaxIterations
		 *
		 * @return int
		 */
			public int getMaxIterations() { return 100; }
			
		/**
		 * Returns the name of the event
		 *
		 * @return String
		 */
			@Override
			public String toString() { return "Cardiac Failure"; }
			
		/**
		 * Method getTolerance
		 *
		 * @return double
		 */
			public double getTolerance() { return 1E-5; }
			
		/**
		 * Method evaluate
		 *
		 * @param _state double[]
		 * @return double
		 */
			public double evaluate(double[] _state) {
			  int _count = 0;
			  double _x = _state[_count++];
			  double _b = _state[_count++];
			  double _t = _state[_count++];
				// Changes sign when b reaches b1, the systole abscissa.
				return b1-_b;
			}
			
		/**
		 * Method action
		 *
		 * @return boolean
		 */
			public boolean action() {
			  int _count = 0;
			  x = __state[_count++];
			  b = __state[_count++];
			  t = __state[_count++];
				boolean _returnValue = userDefinedAction();
			  _count = 0;
			  __state[_count++] = x;
			  __state[_count++] = b;
			  __state[_count++] = t;
			  return _returnValue;
			}
			
		private boolean userDefinedAction() {
			  	
					{ u = 0.;
					  H =false;};
			  
				return true;
			}
		};
		/**
		 * This is the method (part of EjsS_ODE) that computes the rate for all state derivative variables
		 *
		 * @param _state double[]
		 * @param _rate double[]
		 */
			public void getRate(double[] _state,double[] _rate) {
				_rate[_rate.length-1] = 0;
			  int _count = -1;
			  double _x = _state[++_count];
			  double _b = _state[++_count];
			  double _t = _state[++_count];
				// The fast equation: e is small (0.1 by default), so x moves quickly toward the
				// cubic b = -x^3 + T*x, the same curve that plotPolynomial draws. Rate slots
				// follow the state order x, b, t set in __pushState.
				double xdot =  -(_x*_x*_x-T*_x+_b)/e;
			  // t is integrated as a third state variable at unit rate, so the events and HR see
			  // the solver's own time.
			  double tdot =  1.;
			  // u selects the slow target. With u = 1 this is x - x1 and with u = 0 it is x - x0.
			  // Contraction sets u to 1 and Relaxation and Cardiac Failure set it to 0, so the
			  // trajectory is pulled alternately toward the systole and diastole points.
			  double bdot =  _x-x0+u*(x0-x1);
			  _count = 0;
			  _rate[_count++] = xdot;
			  _rate[_count++] = bdot;
			  _rate[_count++] = tdot;
			}
	}
  
  // -------------- Code to Manage Pages ------------------
  
  /**
   * These are the boolean variables used by EJS to enable or disable panels (order is important!)
   */
                private boolean _isEnabled_initialization1 = true;
                private boolean _isEnabled_evolution1 = true;
                private boolean _isEnabled_evolution1_Event1 = true;
                private boolean _isEnabled_evolution1_Event2 = true;
                private boolean _isEnabled_evolution1_Event3 = true;
  /**
   * This sets a page as enabled or disabled (order is important!)
   *
   * @param _page   String
   * @param _enable   boolean
   */
                public void _setPageEnabled(String _page, boolean _enable) {
                                        boolean _found = false;
                                        if ("Initialize".equals(_page)) {
                                            _isEnabled_initialization1 = _enable;
                                            _found = true;
                                        }
                                        if ("Evol Page".equals(_page)) {
                                            _isEnabled_evolution1 = _enable;
																						// Only flags a reinitialize; the event list is left
																						// as it is.
																						_automaticResetSolvers();
                                            _found = true;
                                        }
                                        if ("Contraction".equals(_page)) {
                                            _isEnabled_evolution1_Event1 = _enable;
																						// Rebuilds the event list at once so the toggled
																						// event takes or loses effect on the next step.
																						_ODEi_evolution1.initializeSolver();
                                            _found = true;
                                        }
                                        if ("Relaxation".equals(_page)) {
                                            _isEnabled_evolution1_Event2 = _enable;
																						_ODEi_evolution1.initializeSolver();
                                            _found = true;
                                        }
                                        if ("Cardiac Failure".equals(_page)) {
                                            _isEnabled_evolution1_Event3 = _enable;
																						_ODEi_evolution1.initializeSolver();
                                            _found = true;
                                        }
                                        // Every branch is tested, and the warning appears only
                                        // when no name matched.
                                        if (!_found) System.out.println("_setPageEnabled() warning. Page not found: "+_page);
                                 }
  
  /**
   * This method performs the calculations in the Initialize tab. (order is important!)
   */
                public void _initialization1() {
										setInitialConditions();
										plotPolynomial();
                }
  
  // -------------- Code for Public Methods ------------------
  
  /**
   * This method runs when the Flow button is switched on
   */
                public void _method_for_Flow_actionOn() { // runs action in Model
										createFlow();
                }
  
  /**
   * This method runs when the Flow button is switched off
   */
                public void _method_for_Flow_actionOff() { // runs action in Model
										flowOff();
                }
  
  /**
   * This method shows the final report
   */
                public void _method_for_Report_action() { // runs action in Model
										_view.showDocument("./FinalReport/FinalReport.pdf");
                }
  
  /**
   * This method runs the Tfield action
   */
                public void _method_for_Tfield_action() { // runs action in Model
										// T changes b0, b1, the tolerances, the view limits and
										// the cubic, so everything is recomputed.
										_view.clearData();
										setInitialConditions();
										plotPolynomial();
                }
  
  /**
   * This method runs the T action
   */
                public void _method_for_T_action() { // runs action in Model
										_view.clearData();
										setInitialConditions();
										plotPolynomial();
                }
  
  /**
   * This method runs when the phase plot is pressed
   */
                public void _method_for_phasePlot_pressaction() { // runs action in Model
								    setConditions();
                }
  
  /**
   * This method runs when the diastole point is released
   */
                public void _method_for_diastole_releaseAction() { // runs action in Model
								   dragDiastole();
                }
  
  /**
   * This method runs when the systole point is released
   */
                public void _method_for_systole_releaseAction() { // runs action in Model
								   dragSystole();
                }

  // -------------- Code for View Shortcuts ------------------
  
                public void _method_for_playPause_actionOn() {
                    _play();
                }
  
  
                public void _method_for_playPause_actionOff() {
                    _pause();
                }
  
                public void _method_for_reset_action () {
                    _reset();
                }
  
                public void _method_for_stepForward_action () {
                    _step();
                }
                public void _method_for_x0Field_action () {
                    setDiastole();
                }
                public void _method_for_x1field2_action () {
                    setSystole();
                }
                public double _method_for_electrochemicalActivity_minimumY() {
			    			// Same vertical padding by T that draw uses for yMin and yMax, but
			    			// without the T = 0 case.
			    			return x1-T;
                }
                public double _method_for_electrochemicalActivity_maximumY() {
			    			return x0+T;
                }

  /**
   * Initializes the map of html pages
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();

  static {
    __translatorUtil = new TranslatorUtil();
  }
 
}
