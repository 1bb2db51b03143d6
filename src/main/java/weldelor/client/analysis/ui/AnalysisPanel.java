/*
 * Provides the main content panel. A caller injects the config table, the Environment and the
 * other references, and then calls doInit. doInit reads the font and the panel size from the
 * table, and makeLayout decodes the colour keys. The panel takes the configured background only
 * when the environment says no look and feel is in use, and it installs a BorderLayout.
 * Afterwards, setActivePanel swaps a single child panel in and out of the centre region, so only
 * one child is shown at a time. The configured size is only stored here and handed out through
 * getMainPanelSize.
 */
package weldelor.client.analysis.ui;

import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class AnalysisPanel extends JPanel  implements ActionListener
{
    /**
     * Stored by its setter only; nothing shown in this class reads it.
     */
    private URL codeBase;
    private AnalysisFrame analysisFrame;
    private Hashtable configUIHT;
    
    private Color mainBackGroundColor;
    private Color mainBackGroundHighlightColor;
    private Color mainBackGroundShadowColor;
    private Color mainForeGroundColor;
    
    //constructor
    public AnalysisPanel()
    {
        //create the loggers
        initLoggers();
    } 
    //------------------------------------------------
    private Environment systemObjects_Env;        
    /**
     * Must be called before doInit: makeLayout dereferences this Environment, and if it is null
     * the resulting exception is caught before setLayout runs, so the panel keeps JPanel's default
     * FlowLayout.
     */
    public void systemObjects_SetEnv(Environment systemObjects_Env)
    {
        this.systemObjects_Env = systemObjects_Env;
    }
    //------------------------------------------------
    private transient Logger infoLog;
    private transient Logger errorLog;
    /**
     * Called from the constructor so the color and size parsers can log as soon as the panel
     * exists.
     */
    public void initLoggers()
    {
        //create the loggers
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    //------------------------------------------------
    public void setCodeBase(URL codeBase)
    {
        this.codeBase = codeBase;
    }
    
    public void setMainFrame(AnalysisFrame analysisFrame)
    {
        this.analysisFrame = analysisFrame;
    }
   
    /**
     * Stored by reference; every setter reads from it during doInit and makeLayout, so it must be
     * set first.
     */
    public void setConfigUIHT(Hashtable configUIHT)
    {
        this.configUIHT = configUIHT;
    }

    //-------------------------------------------------------------
    public void doInit()
    {
        // The font is read here and again inside makeLayout; the second read replaces the first
        // with an equal value.
        setMainFont(configUIHT);
        setMainPanelSize(configUIHT);
        makeLayout();
    }
    

    //------------------------------------------------------------------
    private void setMainBackGroundColor(Hashtable configUIHT)
    {
        try 
        {
             mainBackGroundColor = java.awt.Color.decode((String)configUIHT.get("MainBackGroundColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainBackGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainBackGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
        }
    }
    /**
     * Same decode and fallback rules as the background colour; on failure the field stays null.
     */
    private void setMainBackGroundHighlightColor(Hashtable configUIHT)
    {
        try 
        {
            mainBackGroundHighlightColor = java.awt.Color.decode((String)configUIHT.get("MainBackGroundHighlightColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainBackGroundHighlightColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainBackGroundHighlightColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainBackGroundHighlightColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainBackGroundHighlightColor' in user interface config file.");
        }        
    }
    /**
     * Same decode and fallback rules; on failure the field stays null.
     */
    private void setMainBackGroundShadowColor(Hashtable configUIHT)
    {
        try 
        {
            mainBackGroundShadowColor = java.awt.Color.decode((String)configUIHT.get("MainBackGroundShadowColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainBackGroundShadowColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainBackGroundShadowColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainBackGroundShadowColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainBackGroundShadowColor' in user interface config file.");
        }
    }
    /**
     * Same decode and fallback rules; on failure the field stays null.
     */
    private void setMainForeGroundColor(Hashtable configUIHT)
    {
        try 
        {
            mainForeGroundColor = java.awt.Color.decode((String)configUIHT.get("MainForeGroundColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainForeGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainForeGroundColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainForeGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainForeGroundColor' in user interface config file.");
        }
    }
    //------------------------------------------------------------------
    private Font mainFont = null;
    /**
     * A missing or non-numeric "MainFontSize" lands in the catch, and mainFont keeps its previous
     * value (null at first).
     */
    private void setMainFont(Hashtable configUIHT)
    {
        try 
        {
            mainFont = new Font(
                (String)configUIHT.get("MainFontName"), 
                Font.PLAIN, // possible values: Font.BOLD, Font.ITALIC, Font.PLAIN
                new Integer((String)configUIHT.get("MainFontSize")).intValue() 
            );
        } 
        catch(Exception e) 
        {
            errorLog.warning("Unable to parse 'MainFontName' or 'MainFontSize'.");
        }    
    } 
     //------------------------------------------------------------------
    private Color mainTextFieldWarningBackGroundColor;
    /**
     * Same decode and fallback rules as the other colours; the field stays null when the key is
     * missing or malformed.
     */
    private void setMainTextFieldWarningBackGroundColor(Hashtable configUIHT)
    {
        try 
        {
             mainTextFieldWarningBackGroundColor = java.awt.Color.decode((String)configUIHT.get("MainTextFieldWarningBackGroundColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainTextFieldWarningBackGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainTextFieldWarningBackGroundColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainTextFieldWarningBackGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainTextFieldWarningBackGroundColor' in user interface config file.");
        }
    }
    private Color mainTextFieldBackGroundColor;
    /**
     * Same decode and fallback rules; on failure the field stays null.
     */
    private void setMainTextFieldBackGroundColor(Hashtable configUIHT)
    {
        try 
        {
            mainTextFieldBackGroundColor = java.awt.Color.decode((String)configUIHT.get("MainTextFieldBackGroundColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainTextFieldBackGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainTextFieldBackGroundColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainTextFieldBackGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainTextFieldBackGroundColor' in user interface config file.");
        }        
    }
    private Color mainTextFieldForeGroundColor;
    /**
     * Same decode and fallback rules; on failure the field stays null.
     */
    private void setMainTextFieldForeGroundColor(Hashtable configUIHT)
    {
        try 
        {
            mainTextFieldForeGroundColor = java.awt.Color.decode((String)configUIHT.get("MainTextFieldForeGroundColor"));
        } 
        catch(NumberFormatException e) 
        {
            // mainTextFieldForeGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to decode valuepair 'MainTextFieldForeGroundColor' in user interface config file.");
        }
        catch(Exception e) 
        {
            // mainTextFieldForeGroundColor will be the default for the systems look and feel
            errorLog.severe("Unable to get variable 'MainTextFieldForeGroundColor' in user interface config file.");
        }
    }
     //-------------------------------------------------------------
    
    private Dimension mainPanelSize = new Dimension(670, 430);
    /**
     * Returns the stored Dimension itself, so a caller that changes its width or height changes
     * this panel's value too.
     */
    public Dimension getMainPanelSize()
    {
        return mainPanelSize;
    }   
    /**
     * Splits the value at the first comma and parses each side as an integer; for example,
     * "650,460" becomes 650 by 460.
     */
    public void setMainPanelSize(Hashtable configUIHT)
    {
        String dimensionX = "";
        String dimensionY = "";
        try
        {
            String sizeSt = (String)configUIHT.get("weldelor.client.analysis.ui.AnalysisFrame-FrameSize"); //"650,460"
            // With no comma, indexOf gives -1 and substring throws, so the default of 670 by 430
            // is kept.
            int separatorPos = sizeSt.indexOf(",");
            dimensionX = sizeSt.substring(0,separatorPos);
            // Whitespace is not trimmed: "650, 460" hands " 460" to Integer and fails, so the
            // default size is kept.
            dimensionY = sizeSt.substring(separatorPos+1,sizeSt.length());
            mainPanelSize = new Dimension(new Integer(dimensionX).intValue(), new Integer(dimensionY).intValue());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // The message includes the pieces parsed so far, which helps show whether the split or
            // the number parse failed.
            errorLog.warning("Unable to parse 'weldelor.client.analysis.ui.AnalysisFrame-FrameSize', dimensionX='"+dimensionX+"', dimensionY='"+dimensionY+"'" );
        }
    }
    
    
    //------------------------------------------------------------------
    public void makeLayout()
    {
        try
        {
            setMainBackGroundColor(configUIHT);
            setMainBackGroundHighlightColor(configUIHT);
            setMainBackGroundShadowColor(configUIHT);
            setMainForeGroundColor(configUIHT);
            setMainFont(configUIHT);
            setMainTextFieldBackGroundColor(configUIHT);
            setMainTextFieldWarningBackGroundColor(configUIHT);
            setMainTextFieldForeGroundColor(configUIHT);
            
            // The config colour is applied only when the environment reports that no look and feel
            // is in use; otherwise the look and feel keeps its own background.
            if (!this.systemObjects_Env.getUIEnv().getUseLookAndFeel()) 
                setBackground(mainBackGroundColor);
            // BorderLayout is needed because setActivePanel places its child with the CENTER
            // constraint, which makes the child fill the whole panel.
            this.setLayout(new BorderLayout());

            this.repaint();
        }
        catch(Exception e){e.printStackTrace();  errorLog.severe("Error : " + e.toString());}
    }
    
    //---------------------------------------------------------------
    public void paintComponent(Graphics g) {super.paintComponent(g);}
    
    JPanel activePanel = null;
    /**
     * Replaces the single child shown in the centre: it removes the previous panel if there is
     * one, adds the new one, and then revalidates.
     */
    public void setActivePanel(JPanel panel) 
    {
        // Skipped on the first call, when no panel has been shown yet.
        if (activePanel != null)
        {
            try{ remove(activePanel); } catch(Exception e){e.printStackTrace();}
        }
        activePanel = panel;
        add(activePanel, BorderLayout.CENTER);
        
        // Adding or removing components on a panel that is already showing does not re-lay it out
        // by itself; invalidate followed by validate recomputes the layout so the new child
        // appears at its proper size.
        this.invalidate();
        this.validate();
    }
    
    
    
    public void actionPerformed(ActionEvent e)
    {

    }

}
