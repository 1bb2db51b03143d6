/*
 * Shows one line of read-only text in a non-editable text field that fills the panel. The
 * constructor gets the "InfoLog" and "ErrorLog" loggers. systemObjects_SetEnv must be called
 * before doInit, because layoutMake reads the UI environment. setText and clearText need doInit
 * first, since the text field is created there.
 */
package weldelor.client.ui2D.frame2D;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class InfoPanel extends JPanel
{
	//OBJECTS set method
	private Environment 	systemObjects_Env;
	private transient Logger errorLog;
	private transient Logger infoLog;
	private UI2DEnv     				ui2DEnv;
	private UI2DMgr     				ui2DMgr;

	private JTextField infoTextField;

	private Color        lightColor;
	private Color        darkColor;

	public void systemObjects_SetEnv(Environment e)
	{
		systemObjects_Env = e;
	}

	public void initLoggers()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}


	public void setUI2DEnv(UI2DEnv e)
	{
		ui2DEnv = e;
	}

	public void setUI2DMgr(UI2DMgr e)
	{
		ui2DMgr = e;
	}

	public InfoPanel()
	{
		super();

		initLoggers();
	}

	public void doInit()
	{
		layoutMake();
	}

	private void layoutMake()
	{
		try
		{
			// The field shows "Test" until setText replaces it.
			infoTextField = new javax.swing.JTextField("Test");
			infoTextField.setEditable(false);
			if(!systemObjects_Env.getUIEnv().getUseLookAndFeel() == true)
			{
				infoTextField.setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
			}

			this.setLayout(new BorderLayout());
			this.add(infoTextField,"Center");
		} catch(Exception e)
		{
			// Failures are logged to "ErrorLog" instead of being thrown, so the text field may
			// stay null and later setText calls would fail.
			errorLog.severe("Error : " + e.toString());
		}
	}

	public void setText(String txt)
	{
		this.infoTextField.setText(txt);

		// The text field is resized to its preferred size so that longer text is not clipped.
		this.infoTextField.setSize(this.infoTextField.getPreferredSize());

		this.infoTextField.validate();
		this.infoTextField.invalidate();
		this.infoTextField.repaint();
	}

	public void clearText()
	{
		// Clearing revalidates the whole panel, while setText works only on the field.
		this.infoTextField.setText("");

		this.validate();
		this.invalidate();
	}

	public void setLineColor(Color light, Color dark)
	{
		lightColor = light;
		darkColor = dark;
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
	}

}
