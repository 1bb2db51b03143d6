package weldelor.client.analysis.ui;

import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel showing one read-only text field. Call setConfigUIHT and systemObjects_SetEnv, then
 * doInit, before setText or clearText. Until doInit runs, the field is null and those methods
 * throw.
 */
public class AnalysisInfoPanel extends JPanel {

	private Environment systemObjects_Env;
        // Info and error logger
    private transient Logger errorLog;
    private transient Logger infoLog;
    
    public void systemObjects_SetEnv(Environment env){
        systemObjects_Env = env;     
    }
        
        // Init information logger and error logger
    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog =  Logger.getLogger("ErrorLog");
    }
        
	// Hashtable, storing the user interface config variables.
	private Hashtable configUIHT;

	// Color vars
	private Color mainBackGroundColor;
	private Color mainBackGroundHighlightColor;
	private Color mainBackGroundShadowColor;
	private Color mainForeGroundColor;

	/**
	 * Simple setter method.
	 *
	 * @param configUIHT
	 *            Hashtable value (user interface configuration file).
	 */
	public void setConfigUIHT(Hashtable configUIHT) {
		this.configUIHT = configUIHT;
	}
	
    /**
     * The loggers are set here so every config setter can log its failure. The setters themselves
     * never throw.
     */
    public AnalysisInfoPanel() {
        initLoggers();
    }
    
    public void doInit() {
        layoutMake();
    }
    
    private void setMainBackGroundColor(Hashtable configUIHT) {

		try {

			// Color.decode takes forms such as "#RRGGBB" or "0xRRGGBB", so "#FF0000" gives red. A
			// missing key passes null, and a non-String value fails the cast; both land in the
			// second catch and leave the field as it was, which is null on first use. The other
			// color setters behave the same way.
			mainBackGroundColor = Color.decode((String) configUIHT.get("MainBackGroundColor"));

		} catch (java.lang.NumberFormatException e) {

			errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");

		}

	}

	private void setMainBackGroundHighlightColor(Hashtable configUIHT) {

		try {

			mainBackGroundHighlightColor = Color.decode((String) configUIHT.get("MainBackGroundHighlightColor"));

		} catch (java.lang.NumberFormatException e) {

			errorLog.severe("Unable to decode valuepair 'MainBackGroundHighlightColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainBackGroundHighlightColor' in user interface config file.");

		}

	}

	private void setMainBackGroundShadowColor(Hashtable configUIHT) {

		try {

			mainBackGroundShadowColor = Color.decode((String) configUIHT.get("MainBackGroundShadowColor"));

		} catch (java.lang.NumberFormatException e) {

			errorLog.severe("Unable to decode valuepair 'MainBackGroundShadowColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainBackGroundShadowColor' in user interface config file.");

		}

	}

	private void setMainForeGroundColor(Hashtable configUIHT) {

		try {

			mainForeGroundColor = Color.decode((String) configUIHT.get("MainForeGroundColor"));

		} catch (java.lang.NumberFormatException e) {

			errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");

		}

	}

	/**
	 * Private var, store the font.
	 */
	private Font mainFont = null;

	// Color vars
	private Color mainTextFieldWarningBackGroundColor;
	private Color mainTextFieldBackGroundColor;
	private Color mainTextFieldForeGroundColor;
        
    private JLabel infoLabel;				// Label
    private JTextField infoTextField; // Text Field
    private Color lightColor;				// Horizontal line color
    private Color darkColor;				// Horizontal line color
    
	/**
	 * Setter method : set the MainFontName and MainFontSize variables. MainFontSize is an integer,
	 * represented as String.
	 *
	 * @param configUIHT
	 *            Hashtable.
	 */
	private void setMainFont(Hashtable configUIHT) {

		try {

			// MainFontSize must be a whole number written as text, e.g. "12". If it is missing or
			// not numeric, mainFont keeps its previous value, which is null on first use.
			mainFont = new Font((String) configUIHT.get("MainFontName"), Font.PLAIN, new Integer((String) configUIHT.get("MainFontSize")).intValue());

		} catch (Exception e) {

		    errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");

		}

	}

	/**
	 * Set the background color of a text component when an error occured.
	 *
	 * @param configUIHT
	 *            Hashtable.
	 */
	private void setMainTextFieldWarningBackGroundColor(Hashtable configUIHT) {

		try {

			mainTextFieldWarningBackGroundColor = Color.decode((String) configUIHT.get("MainTextFieldWarningBackGroundColor"));

		} catch (java.lang.NumberFormatException e) {

		    errorLog.severe("Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file.");

		}

	}

	/**
	 * Set the background color of a text component.
	 *
	 * @param configUIHT
	 *            Hashtable.
	 */
	private void setMainTextFieldBackGroundColor(Hashtable configUIHT) {

		try {

			mainTextFieldBackGroundColor = Color.decode((String) configUIHT.get("MainTextFieldBackGroundColor"));

		} catch (java.lang.NumberFormatException e) {

		    errorLog.severe("Unable to decode valuepair 'MainTextFieldBackGroundColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainTextFieldBackGroundColor' in user interface config file.");

		}

	}

	/**
	 * Set the foreground color of a text component.
	 *
	 * @param configUIHT
	 *            Hashtable.
	 */
	private void setMainTextFieldForeGroundColor(Hashtable configUIHT) {

		try {

			mainTextFieldForeGroundColor = Color.decode((String) configUIHT.get("MainTextFieldForeGroundColor"));

		} catch (java.lang.NumberFormatException e) {

		    errorLog.severe("Unable to decode valuepair 'MainTextFieldForeGroundColor' in user interface config file.");

		} catch (Exception e) {

		    errorLog.severe("Unable to get variable 'MainTextFieldForeGroundColor' in user interface config file.");

		}

	}

	// Layout info text field
    private void layoutMake() {

        // Layout the different infoText

        try {

            // Init color vars
            setMainBackGroundColor(configUIHT);
            setMainBackGroundHighlightColor(configUIHT);
            setMainBackGroundShadowColor(configUIHT);
            setMainForeGroundColor(configUIHT);

            // Init font var
            setMainFont(configUIHT);

            // Foreground and background colors for a text component
            setMainTextFieldBackGroundColor(configUIHT);
            setMainTextFieldWarningBackGroundColor(configUIHT);
            setMainTextFieldForeGroundColor(configUIHT);

            // The field is created before the environment check, so a missing environment still
            // leaves it non-null for setText, but it is never added to the panel.
            infoTextField = new JTextField("Test");
            infoTextField.setEditable(false);
            // If Look and Feel is use, don't make a back groundcolor
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                // If MainBackGroundColor failed to load, this passes null, and the field then
                // takes its parent's background.
                infoTextField.setBackground(mainBackGroundColor);
            }

            setLayout(new BorderLayout());
            add(infoTextField, BorderLayout.CENTER);
                
        } catch (Exception e) {
            // Any failure in layout is only logged. doInit does not throw, and the panel may be
            // left empty.
            errorLog.severe("Error : " + e.toString());
        }
    }
    
    // Method : display text on the infoText
    public void setText(String s) {
        infoTextField.setText(s);
        // Sizes the field to fit the new text before it is repainted.
        infoTextField.setSize(infoTextField.getPreferredSize());
        infoTextField.validate();
        infoTextField.invalidate();
        infoTextField.repaint();
    }
    
    // Method : clear the text on the infoText
    public void clearText() {
        infoTextField.setText("");
        validate();
        invalidate();
    }
    
    // Method : set line color appearance
    public void setLineColor(Color c1, Color c2) {
        lightColor = c1;
        darkColor =c2;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        
    }
    
}
