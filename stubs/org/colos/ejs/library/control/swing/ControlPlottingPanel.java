/*
 * Stand-in for the simulation runtime's plotting panel element: a PlottingPanel2D with its drawables.
 * A press on a shape with enabledPosition drags that shape; a press elsewhere runs the pressaction.
 */
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

public class ControlPlottingPanel extends ControlElement {
  private final List<ControlElement> children = new ArrayList<ControlElement>();
  private ControlElement dragged;

  @Override
  protected Object createObject(String _name) {
    PlottingPanel2D panel = new PlottingPanel2D();
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent _event) {
        if (!SwingUtilities.isLeftMouseButton(_event)) return;
        panel.setMouse(_event.getX(), _event.getY());
        dragged = null;
        for (ControlElement child : children) {
          Object drawable = child.getObject();
          if (drawable instanceof ElementShape && ((ElementShape) drawable).isUnder(panel, _event.getX(), _event.getY())) dragged = child;
        }
        if (dragged == null) control.runActions(ControlPlottingPanel.this, "pressaction");
      }

      @Override
      public void mouseDragged(MouseEvent _event) {
        if (dragged == null) return;
        panel.setMouse(_event.getX(), _event.getY());
        control.setUserValue(dragged, "x", panel.getMouseX());
        control.setUserValue(dragged, "y", panel.getMouseY());
        control.runActions(dragged, null);
      }

      @Override
      public void mouseReleased(MouseEvent _event) {
        if (dragged != null) control.runActions(dragged, "releaseAction");
        dragged = null;
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
    return panel;
  }

  @Override
  protected void addChild(ControlElement _child) {
    children.add(_child);
    ((PlottingPanel2D) object).elements.add((Element) _child.getObject());
  }

  @Override
  public void update() {
    super.update();
    ((PlottingPanel2D) object).fitRanges();
    ((PlottingPanel2D) object).repaint();
  }

  /**
   * Only titles and ranges are applied; other properties of the runtime's plotting panel, such as
   * its gutters, are ignored in this stub.
   */
  @Override
  protected void apply(String _property, Object _value) {
    PlottingPanel2D panel = (PlottingPanel2D) object;
    switch (_property) {
      case "title": panel.title = _value.toString(); break;
      case "titleX": panel.titleX = _value.toString(); break;
      case "titleY": panel.titleY = _value.toString(); break;
      case "autoscaleX": panel.autoscaleX = toBoolean(_value); break;
      case "autoscaleY": panel.autoscaleY = toBoolean(_value); break;
      case "minimumX": panel.minX = toDouble(_value); break;
      case "maximumX": panel.maxX = toDouble(_value); break;
      case "minimumY": panel.minY = toDouble(_value); break;
      case "maximumY": panel.maxY = toDouble(_value); break;
      default: super.apply(_property, _value);
    }
    panel.fitRanges();
    panel.repaint();
  }
}
