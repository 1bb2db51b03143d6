/*
 * A resizable frame that shows a fixed text in a line-wrapped, vertically scrolling text area. The
 * caller constructs it with the text and title, calls setUI2DEnv, then doInit; doInit builds the
 * layout and reads the background colour from ui2DEnv, so calling it first throws
 * NullPointerException. The frame registers itself for window, focus and state events but every
 * handler is empty, and it is never made visible here.
 */
package weldelor.global.dyrk;

import weldelor.client.ui2D.UI2DEnv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A simple frame to show Info texts, can include scroll bar
 */
public class PreparednessMoveInfoFrame extends JFrame implements ActionListener, WindowListener, WindowFocusListener, WindowStateListener {

  /**
   * Also used as the content pane's preferred size, while the scroll pane asks for 670 by 430.
   */
  private int frameSizeX = 290;
  private int frameSizeY = 300;

  private UI2DEnv ui2DEnv;
  public void setUI2DEnv(UI2DEnv ui2DEnv) {
    this.ui2DEnv = ui2DEnv;
  }

  /**
   * Constructor
   */
  public PreparednessMoveInfoFrame(String infoSt, String tittel) {
    this.infoSt = infoSt;

    setSize(frameSizeX, frameSizeY);
    // The setResizable(true) that follows overrides this, so the frame ends up resizable.
    setResizable(false);
    // Resize Frame
    setResizable(true);

    // Title
    setTitle(tittel);

    // Listener
    addWindowListener(this);
    addWindowFocusListener(this);
    addWindowStateListener(this);
  }

  /**
   * Must be called after setUI2DEnv.
   */
  public void doInit() {
    LayoutMake();
  }

  // Gui Elements
  private JScrollPane textAreaScrollPane = null;
  private Dimension textAreaScrollPaneSize = new Dimension(670, 430);

  // Info Text
  String infoSt;

  private void LayoutMake() {
    //make layout
    JPanel contentPane = (JPanel) getContentPane();
    contentPane.setPreferredSize(new Dimension(frameSizeX, frameSizeY));
    contentPane.setBackground(ui2DEnv.colorMainBackground);

    BoxLayout layout = new BoxLayout(contentPane, BoxLayout.Y_AXIS);
    contentPane.setLayout(layout);

    // 20 rows by 100 columns; line wrap is on because the scroll pane never shows a horizontal
    // bar.
    JTextArea infoTextArea = new JTextArea(infoSt, 20, 100);
    infoTextArea.setLineWrap(true);
    // Passing the area to the JScrollPane below moves it into the scroll pane's viewport, since a
    // Swing component has only one parent, so in the end the content pane holds only the scroll
    // pane.
    contentPane.add(infoTextArea);
    contentPane.setVisible(true);

    // Make InfoText Scrollpane
    textAreaScrollPane = new JScrollPane(infoTextArea,
        JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    textAreaScrollPane.setPreferredSize(textAreaScrollPaneSize);
    // BoxLayout ignores the BorderLayout.CENTER constraint; components simply stack vertically.
    contentPane.add(textAreaScrollPane, BorderLayout.CENTER);
  }

  // ActionListener
  public void actionPerformed(ActionEvent event) {
  }

  // Window Listener

  public void windowClosing(WindowEvent e) {
  }

  /**
   * Like every listener method here it does nothing; closing the window follows the frame's
   * default close operation, which this class does not set.
   */
  public void windowClosed(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  // Iconify Listener
  public void windowIconified(WindowEvent e) {

  }

  public void windowDeiconified(WindowEvent e) {

  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  // Focus Listener
  public void windowGainedFocus(WindowEvent e) {
  }

  public void windowLostFocus(WindowEvent e) {

  }

  public void windowStateChanged(WindowEvent e) {
  }
}
