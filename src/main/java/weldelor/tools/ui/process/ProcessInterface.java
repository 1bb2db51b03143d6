package weldelor.tools.ui.process;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Receives process messages for display and copies them to the other enabled outputs.
 */
public interface ProcessInterface extends ProcessConstantsInterface {

  // - process panel methods

  public void insertText( final String text, final Integer messageType);
  /**
   * writeToInfoLog can only suppress the info log for this one message; the panel-wide flags still
   * apply.
   */
  public void insertText(String text, Integer messageType, boolean writeToInfoLog);

  public void setVisible(boolean visible);

  // call after the systemObjects is defined
  public void initUpdate();

  public void toFront();

  /**
   * possible values that can be used as parameter is setExtendedState
   * <ul>
   * <li>JFrame.ICONIFIED=1</li>
   * <li>JFrame.MAXIMIZED_BOTH=6 (window is maximized both horizontally and vertically) </li>
   * <li>JFrame.MAXIMIZED_HORIZ=2</li>
   * <li>JFrame.MAXIMIZED_VERT=4</li>
   * <li>JFrame.NORMAL=0</li>
   * </ul>
   */
  public void setExtendedState(int state);

  /**
   * Each flag pair switches one output channel of insertText on or off.
   */
  public void setIsWritingToSystemOut(boolean isWritingToSystemOut);
  public boolean getIsWritingToSystemOut();
  public void setIsWritingToInfoLog(boolean isWritingToInfoLog);
  public boolean getIsWritingToInfoLog();
  public void setIsWritingToMainFootPanel(boolean isWritingToMainFootPanel);
  public boolean getIsWritingToMainFootPanel();

  public void updateLayout();

  // - JFrame modification methods

  public JTextArea getInnerTextArea();

  public JPanel getInnerProcessPanel();

}
