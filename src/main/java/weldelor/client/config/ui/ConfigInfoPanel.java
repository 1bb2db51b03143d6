package weldelor.client.config.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The ConfigInfoPanel class is a panel that shows a non editable information
 * text field.
 * 
 * 
 */
public class ConfigInfoPanel extends ConfigBasePanel {
	

	/** the ConfigInfoPanel´s info label. */
	private JLabel infoLabel = new JLabel();

	/**
	 * A text field for information.
	 */
	private JTextField infoTextField;
	
	/** Light line color. */
	private Color lightColor;

	/** Dark line color. */
	private Color darkColor;



	/**
	 * Function for init the transient loggers, which are not saved with the class
	 * object.
	 */
	public void initLoggers() {
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * The config info panel.
	 */
	public ConfigInfoPanel() {
		initLoggers();
		
	}

	/**
	 * Inits the base panel and makes the layout.
	 * 
	 */
	public void doInit() {
		// The base panel is initialised before this panel's layout is made.
		super.doInit();
		layoutMake();
	}

	/**
	 * Function for Layout making. This function adds the info text field to the
	 * panel.
	 */

	public void layoutMake() {
		super.layoutMake();
		// The layout is set after super.layoutMake, so this BorderLayout is the one in force.
		try {
			infoTextField = new JTextField("Test");
			// The field only shows information and cannot be edited by the user.
			infoTextField.setEditable(false);
			this.setLayout(new BorderLayout());
			this.add(infoTextField, BorderLayout.CENTER);
			this.add(infoLabel, BorderLayout.NORTH);
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.severe("Error : " + e.toString());
		}

	}

	/**
	 * The JLabel.setText with the text.
	 * 
	 * @param text
	 *          The text on the label.
	 */
	public void setText(String text) {
		infoLabel.setText(text);
		// Sizing to the preferred size lets the new text fit before the next layout pass.
		infoLabel.setSize(infoLabel.getPreferredSize());
		infoLabel.validate();
		infoLabel.invalidate();
		infoLabel.repaint();
	}


	/**
	 * This function clears the label object.
	 */
	public void clearText() {
		infoLabel.setText("");
		// Calling invalidate after validate leaves the panel marked invalid, so the next layout
		// pass recomputes it.
		this.validate();
		this.invalidate();
	}


	/**
	 * This function is setting the line colors.
	 * 
	 * @param lightColor
	 *          the new line color
	 * @param darkColor
	 *          the dark color
	 */
	public void setLineColor(Color lightColor, Color darkColor) {
		this.lightColor = lightColor;
		this.darkColor = darkColor;
	}


	/**
	 * Function for the painting of the gui on the screen.
	 * 
	 * @param g
	 *          The graphics object.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
	}

}
