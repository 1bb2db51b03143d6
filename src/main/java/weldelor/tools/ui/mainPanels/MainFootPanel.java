/*
 * Builds a footer bar that holds one read-only text field filling the whole panel through a
 * BorderLayout. systemObjects_SetEnv must be called before doInit, because layoutMake takes its
 * look-and-feel flag and global colors from that environment's UIEnv rather than from the separate
 * uiEnv field. setBackgroundColor must only be called after doInit, since the text field it
 * recolors is created there.
 */
package weldelor.tools.ui.mainPanels;

import weldelor.global.env.Environment;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class MainFootPanel  extends JPanel {
    private Environment systemObjects_Env;
    private transient Logger errorLog;
    private transient Logger infoLog;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {
        this.systemObjects_Env = systemObjects_Env;
    }
    /**
     * Logger.getLogger returns the same logger for the same name, so every panel calling this
     * writes to the shared "InfoLog" and "ErrorLog" loggers.
     */
    public void initLoggers() {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    private UIEnv uiEnv;
    public void setUIEnv(UIEnv uiEnv) {this.uiEnv = uiEnv;}
    public UIEnv getUIEnv() {return uiEnv;}


    private int height = 25;
    private MainLayoutLinePanel topLine;

    private JTextField infoTextField;

    public MainFootPanel() {
        initLoggers();
    }

    public void doInit() {
        layoutMake();

    }

    private void layoutMake() {
        infoTextField = new JTextField("");
        // Not editable but still focusable, so the shown text can be selected and copied but not
        // typed over.
        infoTextField.setEditable(false);
        infoTextField.setEnabled(true);
        infoTextField.setFocusable(true);
        // With look-and-feel on, both the field and the panel take the environment's global
        // colors; otherwise the field copies the panel's current colors.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel() ) {
            infoTextField.setBackground(getBackground());
        infoTextField.setForeground(getForeground());
        }else{
            infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            infoTextField.setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel() ) {
            setBackground(getBackground());
            setForeground(getForeground());
        }else{
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }

        setLayout(new BorderLayout());
        add(infoTextField, BorderLayout.CENTER);
        setVisible(true);
    }

    public void updateLayout() {
    }

    /**
     * With look-and-feel on, aColor is ignored and the global background is applied again, so
     * callers cannot override the themed color.
     */
    public void setBackgroundColor(Color aColor) {
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel() ) {
            infoTextField.setBackground(aColor);
        }else{
            infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
        }
    }

    public void setFootText(String text, Integer messageType) {
    }




}
