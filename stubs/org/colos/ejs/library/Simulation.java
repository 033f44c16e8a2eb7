/*
 * Stand-in for the simulation runtime's Simulation: it joins a model and its view, plays the model on a
 * Swing timer, and keeps the description page and the locale of the view.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  public MoodleConnection moodle;
  public VideoUtil videoUtil;

  private Model model;
  private View view;
  private boolean autoplay, ended, stepping;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Timer timer = new Timer(50, e -> step());
  private String descriptionTitle;
  private int descriptionWidth, descriptionHeight;
  private Component descriptionPanel;

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  /** The stand-in reads nothing from the runtime's library folder. */
  public static void setPathToLibrary(String _path) { }

  /** The runtime's texts that the model asks for. */
  public static String getEjsString(String _key) {
    if ("ODEError.Continue".equals(_key)) return "The ODE solver reported an error. Ignore errors from now on?";
    if ("Error".equals(_key)) return "Error";
    return _key;
  }

  /** There is no authoring tool to run under, and resources are found through the ResourceLoader. */
  public void setUnderEjs(boolean _underEjs) { }
  public void setCodebase(URL _codebase) { }

  public void setModel(Model _model) { model = _model; }
  public Model getModel() { return model; }
  public void setView(View _view) { view = _view; }
  public void setFPS(int _fps) { timer.setDelay(1000 / _fps); }
  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }
  public void setAutoplay(boolean _autoplay) { autoplay = _autoplay; }

  /** The stand-in knows no arguments beyond those that the model's own start reads. */
  public void processArguments(String[] _args) { }

  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  public void play() { if (!ended) timer.start(); }
  public void pause() { timer.stop(); }

  /**
   * One frame: the model steps stepsPerDisplay times, then the model and the view are updated. A tick of
   * the timer that comes while a frame waits on a dialog of the model is skipped.
   */
  public void step() {
    if (stepping) return;
    stepping = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
      model._updateModel();
      view.update();
    } finally {
      stepping = false;
    }
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.update();
  }

  public void addDescriptionPage(String _title, int _width, int _height, boolean _visible) {
    descriptionTitle = _title;
    descriptionWidth = _width;
    descriptionHeight = _height;
  }

  /** Builds the description from the model's page for the current locale, read through the ResourceLoader. */
  public void recreateDescriptionPanel() {
    HtmlPageInfo page = model._getHtmlPageInfo(descriptionTitle, localeItem);
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    try { pane.setPage(ResourceLoader.getResource(page.getAddress())); }
    catch (Exception exc) { pane.setText("No description page was found for " + descriptionTitle); }
    descriptionPanel = new JScrollPane(pane);
  }

  /** Opens the description page in a window of its own. */
  public void showDescription() {
    JDialog dialog = new JDialog();
    dialog.setTitle(descriptionTitle);
    dialog.add(descriptionPanel);
    dialog.setSize(descriptionWidth, descriptionHeight);
    dialog.setVisible(true);
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem _item, boolean _recreateDescription) {
    if (_item != null) localeItem = _item;
    setViewLocale();
    if (_recreateDescription) recreateDescriptionPanel();
  }

  /** The model's subclass sets the texts of its elements, then calls this to show them. */
  protected void setViewLocale() { view.update(); }

  /** The model's applet, or null. */
  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void onExit() {
    pause();
    model._freeMemory();
  }

  public void setEnded() {
    ended = true;
    pause();
  }
}
