package weldelor.global.aid;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.station.StationData;
import weldelor.global.uiObject.UIObjectData;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Builds the aid labels and buttons on a station's activity control panel and forwards button
 * clicks to the aid manager. Each click is recorded twice: once in a public pressed flag and once
 * as a queued UI event. The class registers itself as a property change listener on the station's
 * aid data while the layout is made.
 */
public class AidUI implements PropertyChangeListener
{

    // class objects
    private StationData stationData = null;
    /**
     * Must be set before layout. It supplies the global label and button heights and the main
     * frame whose graphics are used for measuring widths.
     */
    private Environment env;
    /**
     * Must be set before layout. It supplies the background colour given to every label and
     * button.
     */
    private UI2DEnv ui2DEnv;
    /**
     * Must be set before layout. Its aid manager sets the button states at the end of layout and
     * receives every queued click event.
     */
    private Managers mgrs;

    // amount
    public UIObjectData amountLabelUIObjectData = null;
    /**
     * Null until layout builds it, and it stays null when its stored data is not visible. The same
     * holds for every label and button field below.
     */
    private JLabel amountLabel;

    public UIObjectData amountValueUIObjectData = null;
    private JLabel amountValue;

    // info text row
    public UIObjectData infoTextRowLabelUIObjectData = null;
    private JLabel infoTextRowLabel;

    // engage state info text
    public UIObjectData engageStateInfoTextLabelUIObjectData = null;
    private JLabel engageStateInfoTextLabel;


    // buttons

    // button BuySellTo
    public UIObjectData buttonBuySellToStartUIObjectData = null;
    /**
     * Initial text and configured width for the button. The width reaches
     * setWidthBasedOnConfigData as the configured value, where it is weighed against the stored
     * width and the measured text. Each start/stop pair below follows the same pattern.
     */
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Start = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Start_Width = 50;
    /**
     * Public, so other code can reach the button directly. It is null before layout and whenever
     * its stored entry is hidden.
     */
    public JButton buttonBuySellToStart;
    /**
     * Set to true by the button's listener, which never sets it back to false.
     */
    public boolean buttonBuySellToStartPressed = false;

    public UIObjectData buttonBuySellToStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_Stop_Width = 50;
    public JButton buttonBuySellToStop;
    public boolean buttonBuySellToStopPressed = false;

    public UIObjectData buttonBuySellToOfferStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width = 50;
    public JButton buttonBuySellToOfferStart;
    public boolean buttonBuySellToOfferStartPressed = false;

    public UIObjectData buttonBuySellToOfferStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop = "xxx";
    private int configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width = 50;
    public JButton buttonBuySellToOfferStop;
    public boolean buttonBuySellToOfferStopPressed = false;

    // button Drop
    public UIObjectData buttonDropStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Start = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Start_Width = 50;
    public JButton buttonDropStart;
    public boolean buttonDropStartPressed = false;

    public UIObjectData buttonDropStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Drop_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Drop_Stop_Width = 50;
    public JButton buttonDropStop;
    public boolean buttonDropStopPressed = false;

    // button Engage
    public UIObjectData buttonEngageDoStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonEngageDoStart = "xxx";
    private int configUI_StationActivityControl_ButtonEngageDoStartWidth = 50;
    public JButton buttonEngageDoStart;
    public boolean buttonEngageDoStartPressed = false;

    public UIObjectData buttonEngageDoStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonEngageDoStop = "xxx";
    private int configUI_StationActivityControl_ButtonEngageDoStopWidth = 50;
    public JButton buttonEngageDoStop;
    public boolean buttonEngageDoStopPressed = false;

    // button Give From
    public UIObjectData buttonGiveFromStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Start = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Start_Width = 50;
    public JButton buttonGiveFromStart;
    public boolean buttonGiveFromStartPressed = false;

    public UIObjectData buttonGiveFromStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Give_From_Stop = "xxx";
    private int configUI_StationActivityControl_Button_Give_From_Stop_Width = 50;
    public JButton buttonGiveFromStop;
    public boolean buttonGiveFromStopPressed = false;

    // button Load To Request
    public UIObjectData buttonLoadToRequestStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStart_Width = 50;
    public JButton buttonLoadToRequestStart;
    public boolean buttonLoadToRequestStartPressed = false;

    public UIObjectData buttonLoadToRequestStopUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop = "xxx";
    private int configUI_StationActivityControl_Button_Load_To_RequestStop_Width = 50;
    public JButton buttonLoadToRequestStop;
    public boolean buttonLoadToRequestStopPressed = false;

    // button Load To
    public UIObjectData buttonLoadToStartUIObjectData = null;
    private String configLanguage_StationActivityControl_ButtonText_Load_To_Start = "xxx";
    public JButton buttonLoadToStart;


    //----------

    public void layoutMakeStationActivityControlPanel()
    {

        // Builds the aid section of the activity control panel in a fixed order: four labels, then
        // the start/stop buttons for each activity, then a single Stop button. Each component
        // reads its position and size from the UI object data stored under group "Aid" and its own
        // name. That entry is created on first use. stationData, env, ui2DEnv and mgrs must all be
        // set before this runs, because each of them is dereferenced here. parseUIConfig comes
        // first because the label texts, button texts and widths are read while the components are
        // built, and nothing here reads them again afterwards.
        parseUIConfig();
        // This object is registered as a listener before any label or button is built, so every
        // component field is still null at this point.
        stationData.getAidData().addPropertyChangeListener(this);

        // the position and dimensions of each object are taken from its stored UI object data

        // amount label
        amountLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "Amount", 0);
        // The call above creates and stores the UI object data whether or not the entry is
        // visible. When it is hidden, only the Swing component is skipped and its field stays
        // null. Any code that reads amountLabel, or any other label or button field, must allow
        // for that.
        if (amountLabelUIObjectData.getVisible() == true)
        {
            // Only the four labels set an object type here; the buttons below do not call
            // setObjectType.
            amountLabelUIObjectData.setObjectType(1);

            amountLabel = new JLabel();
            amountLabel.setText(configLanguage_StationActivityControl_LabelText_Amount);
            amountLabel.setVerticalTextPosition(SwingConstants.CENTER);
            // A JLabel does not paint its background unless it is opaque, and this label is never
            // made opaque. The value, info row and engage state labels each call setOpaque(true).
            amountLabel.setBackground( ui2DEnv.colorMainBackground );
            amountLabel.setLocation(amountLabelUIObjectData.getPos());

            // The height is fixed from the global label height before the width is worked out, so
            // the size read back below already has its final height. Labels use globalLabelHight
            // and buttons use globalButtonHight.
            amountLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            // The width is decided inside setWidthBasedOnConfigData from four inputs: the
            // configured width, the width already stored, a text and a font. The text passed is
            // the panel's text from getStationActivityControlPanelText, not this label's own text.
            // The label must already exist, because its font is an argument. The graphics for
            // measuring come from the main frame, and Component.getGraphics returns null while a
            // component is not displayable, so the main frame needs to be showing before layout
            // runs.
            amountLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountLabelWidth, amountLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), amountLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            // setSize applies when the panel places components by hand, and setPreferredSize when
            // a layout manager asks for a size, so both take the stored size.
            amountLabel.setSize(amountLabelUIObjectData.getSize());
            amountLabel.setPreferredSize(amountLabelUIObjectData.getSize());
            amountLabel.setSize(amountLabel.getPreferredSize());

            stationData.uiData.getStationActivityControlPanel().addUIObject(amountLabel);
        }

        // amount value
        amountValueUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "Amount", 1);
        // The label and the value share the name "Amount" and differ only in the last argument.
        // Changing either number changes which stored entry that component reads its position and
        // size from.
        if (amountValueUIObjectData.getVisible() == true)
        {
            amountValueUIObjectData.setObjectType(1);

            amountValue = new JLabel();
            // Shows the aid amount as a string, taken once while the layout is built.
            amountValue.setText(stationData.getAidData().getAmountSt());
            amountValue.setOpaque(true);
            amountValue.setVerticalTextPosition(SwingConstants.CENTER);
            amountValue.setBackground( ui2DEnv.colorMainBackground );
            amountValue.setLocation(amountValueUIObjectData.getPos());

            amountValueUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            amountValueUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_AmountInfoWidth, amountValueUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), amountValue.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            amountValue.setSize(amountValueUIObjectData.getSize());
            amountValue.setPreferredSize(amountValueUIObjectData.getSize());

            // Only this value label and the buttons are attached to their UI object data. The
            // amount, info row and engage state labels are added to the panel without being
            // attached, so they cannot be reached through their stored data.
            amountValueUIObjectData.setJComponent(amountValue);

            stationData.uiData.getStationActivityControlPanel().addUIObject(amountValue);
        }

        // info text row
        infoTextRowLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "InfoTextRow", 0);
        if (infoTextRowLabelUIObjectData.getVisible() == true)
        {
            infoTextRowLabelUIObjectData.setObjectType(1);

            infoTextRowLabel = new JLabel();
            // Starts with empty text. Its size still comes from the stored data, so an empty label
            // keeps its full width.
            infoTextRowLabel.setText("");
            infoTextRowLabel.setOpaque(true);
            infoTextRowLabel.setVerticalTextPosition(SwingConstants.CENTER);
            infoTextRowLabel.setBackground( ui2DEnv.colorMainBackground );
            infoTextRowLabel.setLocation(infoTextRowLabelUIObjectData.getPos());

            infoTextRowLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            infoTextRowLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_InfoTextRowLabelWidth, infoTextRowLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), infoTextRowLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            infoTextRowLabel.setSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setPreferredSize(infoTextRowLabelUIObjectData.getSize());
            infoTextRowLabel.setSize(infoTextRowLabel.getPreferredSize());

            stationData.uiData.getStationActivityControlPanel().addUIObject(infoTextRowLabel);
        }

        // engage state
        engageStateInfoTextLabelUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "EngageStateInfoText", 0);
        if (engageStateInfoTextLabelUIObjectData.getVisible() == true)
        {
            engageStateInfoTextLabelUIObjectData.setObjectType(1);

            engageStateInfoTextLabel = new JLabel();
            // Always starts with the not-engaged text, whatever the aid data holds when the layout
            // is made.
            engageStateInfoTextLabel.setText(configLanguage_StationActivityControl_State_Engaged_False);
            engageStateInfoTextLabel.setOpaque(true);
            engageStateInfoTextLabel.setVerticalTextPosition(SwingConstants.CENTER);
            engageStateInfoTextLabel.setBackground( ui2DEnv.colorMainBackground );
            engageStateInfoTextLabel.setLocation(engageStateInfoTextLabelUIObjectData.getPos());

            engageStateInfoTextLabelUIObjectData.setHeight(env.getUIEnv().globalLabelHight);
            engageStateInfoTextLabelUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_EngageStateInfoTextLabelWidth, engageStateInfoTextLabelUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), engageStateInfoTextLabel.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            engageStateInfoTextLabel.setSize(engageStateInfoTextLabelUIObjectData.getSize());
            engageStateInfoTextLabel.setPreferredSize(engageStateInfoTextLabelUIObjectData.getSize());
            engageStateInfoTextLabel.setSize(engageStateInfoTextLabel.getPreferredSize());

            stationData.uiData.getStationActivityControlPanel().addUIObject(engageStateInfoTextLabel);
        }

        // -------------------

        // button BuySellTo
        buttonBuySellToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToStart", 2);
        // Every button is built in the same order of steps. The text, margin, background and
        // position are set first, then the button is disabled and given a fixed height and a
        // computed width. Its size is applied, it is attached to its data and added to the panel,
        // and the listener comes last.
        if (buttonBuySellToStartUIObjectData.getVisible() == true)
        {
            buttonBuySellToStart = new JButton();
            buttonBuySellToStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Start);
            // A zero top and bottom margin leaves the whole fixed button height for the text.
            // Three pixels on the left and right keep the text off the border even at narrow
            // widths such as the initial 50.
            buttonBuySellToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToStart.setLocation(buttonBuySellToStartUIObjectData.getPos());

            // Every button starts disabled. Enabling is left to uiUpdate_Buttons, which is called
            // once at the end of this method after all components exist. A button added to this
            // method must be built before that call, or it misses the initial state update.
            buttonBuySellToStart.setEnabled(false);
            buttonBuySellToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Start_Width, buttonBuySellToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToStart.setSize(buttonBuySellToStartUIObjectData.getSize());
            buttonBuySellToStart.setPreferredSize(buttonBuySellToStartUIObjectData.getSize());

            // Attaching the button lets code that holds only the stored UI object data reach this
            // JButton.
            buttonBuySellToStartUIObjectData.setJComponent(buttonBuySellToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStart);

            // The listener is added after the button is on the panel. Swing calls it on the event
            // dispatch thread.
            buttonBuySellToStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // The public flag is set first, and then the event is queued. Code can poll
                    // the flag or handle the event.
                    buttonBuySellToStartPressed = true;
                    // The listener does no work itself. What the press changes depends on how the
                    // aid manager handles this queued event.
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StartPressed();
                }
            } );
        }

        // ---

        // button BuySellTo
        buttonBuySellToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToStop", 2);
        // Stored under "BuySellToStop". It forms a pair with the start button above and queues its
        // own stop event.
        if (buttonBuySellToStopUIObjectData.getVisible() == true)
        {
            buttonBuySellToStop = new JButton();
            buttonBuySellToStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_Stop);
            buttonBuySellToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToStop.setLocation(buttonBuySellToStopUIObjectData.getPos());

            buttonBuySellToStop.setEnabled(false);
            buttonBuySellToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_Stop_Width, buttonBuySellToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToStop.setSize(buttonBuySellToStopUIObjectData.getSize());
            buttonBuySellToStop.setPreferredSize(buttonBuySellToStopUIObjectData.getSize());

            buttonBuySellToStopUIObjectData.setJComponent(buttonBuySellToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToStop);

            buttonBuySellToStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellToStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_StopPressed();
                }
            } );
        }

        // ---

        // button BuySellTo
        buttonBuySellToOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToOfferStart", 2);
        // The offer start and offer stop buttons form a second BuySellTo pair, separate from the
        // plain start and stop. Each has its own stored entry, flag and event.
        if (buttonBuySellToOfferStartUIObjectData.getVisible() == true)
        {
            buttonBuySellToOfferStart = new JButton();
            buttonBuySellToOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStart);
            buttonBuySellToOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToOfferStart.setLocation(buttonBuySellToOfferStartUIObjectData.getPos());

            buttonBuySellToOfferStart.setEnabled(false);
            buttonBuySellToOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStart_Width, buttonBuySellToOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToOfferStart.setSize(buttonBuySellToOfferStartUIObjectData.getSize());
            buttonBuySellToOfferStart.setPreferredSize(buttonBuySellToOfferStartUIObjectData.getSize());

            buttonBuySellToOfferStartUIObjectData.setJComponent(buttonBuySellToOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStart);

            buttonBuySellToOfferStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellToOfferStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStartPressed();
                }
            } );
        }

        // ---

        // button BuySellTo
        buttonBuySellToOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellToOfferStop", 2);
        if (buttonBuySellToOfferStopUIObjectData.getVisible() == true)
        {
            buttonBuySellToOfferStop = new JButton();
            buttonBuySellToOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_To_OfferStop);
            buttonBuySellToOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellToOfferStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellToOfferStop.setLocation(buttonBuySellToOfferStopUIObjectData.getPos());

            buttonBuySellToOfferStop.setEnabled(false);
            buttonBuySellToOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellToOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_To_OfferStop_Width, buttonBuySellToOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellToOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellToOfferStop.setSize(buttonBuySellToOfferStopUIObjectData.getSize());
            buttonBuySellToOfferStop.setPreferredSize(buttonBuySellToOfferStopUIObjectData.getSize());

            buttonBuySellToOfferStopUIObjectData.setJComponent(buttonBuySellToOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellToOfferStop);

            buttonBuySellToOfferStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellToOfferStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_To_OfferStopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- drop ------------

        // button Drop Start
        buttonDropStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "DropStart", 2);
        // The drop pair is stored under "DropStart" and "DropStop" and follows the same steps as
        // every other button.
        if (buttonDropStartUIObjectData.getVisible() == true)
        {
            buttonDropStart = new JButton();
            buttonDropStart.setText(configLanguage_StationActivityControl_ButtonText_Drop_Start);
            buttonDropStart.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStart.setBackground( ui2DEnv.colorMainBackground );
            buttonDropStart.setLocation(buttonDropStartUIObjectData.getPos());

            buttonDropStart.setEnabled(false);
            buttonDropStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Start_Width, buttonDropStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonDropStart.setSize(buttonDropStartUIObjectData.getSize());
            buttonDropStart.setPreferredSize(buttonDropStartUIObjectData.getSize());

            buttonDropStartUIObjectData.setJComponent(buttonDropStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStart);

            buttonDropStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonDropStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StartPressed();
                }
            } );
        }


        // button Drop Stop
        buttonDropStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "DropStop", 2);
        if (buttonDropStopUIObjectData.getVisible() == true)
        {
            buttonDropStop = new JButton();
            buttonDropStop.setText(configLanguage_StationActivityControl_ButtonText_Drop_Stop);
            buttonDropStop.setMargin(new Insets(0, 3, 0, 3));
            buttonDropStop.setBackground( ui2DEnv.colorMainBackground );
            buttonDropStop.setLocation(buttonDropStopUIObjectData.getPos());

            buttonDropStop.setEnabled(false);
            buttonDropStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonDropStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Drop_Stop_Width, buttonDropStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonDropStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonDropStop.setSize(buttonDropStopUIObjectData.getSize());
            buttonDropStop.setPreferredSize(buttonDropStopUIObjectData.getSize());

            buttonDropStopUIObjectData.setJComponent(buttonDropStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonDropStop);

            buttonDropStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonDropStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Drop_StopPressed();
                }
            } );
        }

// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- engage ------------

        // button Engage Start
        buttonEngageDoStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "EngageStart", 2);
        // The engage pair is stored under "EngageStart" and "EngageStop". Its text and width
        // fields use the ButtonEngageDo naming rather than ButtonText, but the steps are the same.
        if (buttonEngageDoStartUIObjectData.getVisible() == true)
        {
            buttonEngageDoStart = new JButton();
            buttonEngageDoStart.setText(configLanguage_StationActivityControl_ButtonEngageDoStart);
            buttonEngageDoStart.setMargin(new Insets(0, 3, 0, 3));
            buttonEngageDoStart.setBackground( ui2DEnv.colorMainBackground );
            buttonEngageDoStart.setLocation(buttonEngageDoStartUIObjectData.getPos());

            buttonEngageDoStart.setEnabled(false);
            buttonEngageDoStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonEngageDoStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_ButtonEngageDoStartWidth, buttonEngageDoStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonEngageDoStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonEngageDoStart.setSize(buttonEngageDoStartUIObjectData.getSize());
            buttonEngageDoStart.setPreferredSize(buttonEngageDoStartUIObjectData.getSize());

            buttonEngageDoStartUIObjectData.setJComponent(buttonEngageDoStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonEngageDoStart);

            buttonEngageDoStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonEngageDoStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStartPressed();
                }
            } );
        }


        // button Engage Stop
        buttonEngageDoStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "EngageStop", 2);
        if (buttonEngageDoStopUIObjectData.getVisible() == true)
        {
            buttonEngageDoStop = new JButton();
            buttonEngageDoStop.setText(configLanguage_StationActivityControl_ButtonEngageDoStop);
            buttonEngageDoStop.setMargin(new Insets(0, 3, 0, 3));
            buttonEngageDoStop.setBackground( ui2DEnv.colorMainBackground );
            buttonEngageDoStop.setLocation(buttonEngageDoStopUIObjectData.getPos());

            buttonEngageDoStop.setEnabled(false);
            buttonEngageDoStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonEngageDoStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_ButtonEngageDoStopWidth, buttonEngageDoStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonEngageDoStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonEngageDoStop.setSize(buttonEngageDoStopUIObjectData.getSize());
            buttonEngageDoStop.setPreferredSize(buttonEngageDoStopUIObjectData.getSize());

            buttonEngageDoStopUIObjectData.setJComponent(buttonEngageDoStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonEngageDoStop);

            buttonEngageDoStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonEngageDoStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonEngageDoStopPressed();
                }
            } );
        }



// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- give from ------------

        // button Give From Start
        buttonGiveFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveFromStart", 2);
        // The give-from pair is stored under "GiveFromStart" and "GiveFromStop".
        if (buttonGiveFromStartUIObjectData.getVisible() == true)
        {
            buttonGiveFromStart = new JButton();
            buttonGiveFromStart.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Start);
            buttonGiveFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStart.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveFromStart.setLocation(buttonGiveFromStartUIObjectData.getPos());

            buttonGiveFromStart.setEnabled(false);
            buttonGiveFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Start_Width, buttonGiveFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveFromStart.setSize(buttonGiveFromStartUIObjectData.getSize());
            buttonGiveFromStart.setPreferredSize(buttonGiveFromStartUIObjectData.getSize());

            buttonGiveFromStartUIObjectData.setJComponent(buttonGiveFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStart);

            buttonGiveFromStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveFromStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StartPressed();
                }
            } );
        }

        // button Give From Stop
        buttonGiveFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveFromStop", 2);
        if (buttonGiveFromStopUIObjectData.getVisible() == true)
        {
            buttonGiveFromStop = new JButton();
            buttonGiveFromStop.setText(configLanguage_StationActivityControl_ButtonText_Give_From_Stop);
            buttonGiveFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveFromStop.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveFromStop.setLocation(buttonGiveFromStopUIObjectData.getPos());

            buttonGiveFromStop.setEnabled(false);
            buttonGiveFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_From_Stop_Width, buttonGiveFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveFromStop.setSize(buttonGiveFromStopUIObjectData.getSize());
            buttonGiveFromStop.setPreferredSize(buttonGiveFromStopUIObjectData.getSize());

            buttonGiveFromStopUIObjectData.setJComponent(buttonGiveFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveFromStop);

            buttonGiveFromStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveFromStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_From_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- load to ------------

        // button Load To Request Start
        buttonLoadToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToRequestStart", 2);
        // Load-to has a request pair stored under "LoadToRequestStart" and "LoadToRequestStop",
        // followed by a plain pair. Each of the four buttons queues its own event.
        if (buttonLoadToRequestStartUIObjectData.getVisible() == true)
        {
            buttonLoadToRequestStart = new JButton();
            buttonLoadToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStart);
            buttonLoadToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStart.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToRequestStart.setLocation(buttonLoadToRequestStartUIObjectData.getPos());

            buttonLoadToRequestStart.setEnabled(false);
            buttonLoadToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStart_Width, buttonLoadToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToRequestStart.setSize(buttonLoadToRequestStartUIObjectData.getSize());
            buttonLoadToRequestStart.setPreferredSize(buttonLoadToRequestStartUIObjectData.getSize());

            buttonLoadToRequestStartUIObjectData.setJComponent(buttonLoadToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStart);

            buttonLoadToRequestStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToRequestStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStartPressed();
                }
            } );
        }

        // button Load To Request Stop
        buttonLoadToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToRequestStop", 2);
        if (buttonLoadToRequestStopUIObjectData.getVisible() == true)
        {
            buttonLoadToRequestStop = new JButton();
            buttonLoadToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_RequestStop);
            buttonLoadToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToRequestStop.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToRequestStop.setLocation(buttonLoadToRequestStopUIObjectData.getPos());

            buttonLoadToRequestStop.setEnabled(false);
            buttonLoadToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_RequestStop_Width, buttonLoadToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToRequestStop.setSize(buttonLoadToRequestStopUIObjectData.getSize());
            buttonLoadToRequestStop.setPreferredSize(buttonLoadToRequestStopUIObjectData.getSize());

            buttonLoadToRequestStopUIObjectData.setJComponent(buttonLoadToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToRequestStop);

            buttonLoadToRequestStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToRequestStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_RequestStopPressed();
                }
            } );
        }


        // button Load To Start
        buttonLoadToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToStart", 2);
        // The plain load-to pair is stored under "LoadToStart" and "LoadToStop", separate from the
        // request pair above.
        if (buttonLoadToStartUIObjectData.getVisible() == true)
        {
            buttonLoadToStart = new JButton();
            buttonLoadToStart.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Start);
            buttonLoadToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStart.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToStart.setLocation(buttonLoadToStartUIObjectData.getPos());

            buttonLoadToStart.setEnabled(false);
            buttonLoadToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Start_Width, buttonLoadToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToStart.setSize(buttonLoadToStartUIObjectData.getSize());
            buttonLoadToStart.setPreferredSize(buttonLoadToStartUIObjectData.getSize());

            buttonLoadToStartUIObjectData.setJComponent(buttonLoadToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStart);

            buttonLoadToStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StartPressed();
                }
            } );
        }

        // button Load To Stop
        buttonLoadToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadToStop", 2);
        if (buttonLoadToStopUIObjectData.getVisible() == true)
        {
            buttonLoadToStop = new JButton();
            buttonLoadToStop.setText(configLanguage_StationActivityControl_ButtonText_Load_To_Stop);
            buttonLoadToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadToStop.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadToStop.setLocation(buttonLoadToStopUIObjectData.getPos());

            buttonLoadToStop.setEnabled(false);
            buttonLoadToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_To_Stop_Width, buttonLoadToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadToStop.setSize(buttonLoadToStopUIObjectData.getSize());
            buttonLoadToStop.setPreferredSize(buttonLoadToStopUIObjectData.getSize());

            buttonLoadToStopUIObjectData.setJComponent(buttonLoadToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadToStop);

            buttonLoadToStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadToStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_To_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- make ------------

        // button Make Start
        buttonMakeStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "MakeStart", 2);
        // The make pair is stored under "MakeStart" and "MakeStop".
        if (buttonMakeStartUIObjectData.getVisible() == true)
        {
            buttonMakeStart = new JButton();
            buttonMakeStart.setText(configLanguage_StationActivityControl_ButtonText_Make_Start);
            buttonMakeStart.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStart.setBackground( ui2DEnv.colorMainBackground );
            buttonMakeStart.setLocation(buttonMakeStartUIObjectData.getPos());

            buttonMakeStart.setEnabled(false);
            buttonMakeStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Start_Width, buttonMakeStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonMakeStart.setSize(buttonMakeStartUIObjectData.getSize());
            buttonMakeStart.setPreferredSize(buttonMakeStartUIObjectData.getSize());

            buttonMakeStartUIObjectData.setJComponent(buttonMakeStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStart);

            buttonMakeStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonMakeStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StartPressed();
                }
            } );
        }


        // button Make Stop
        buttonMakeStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "MakeStop", 2);
        if (buttonMakeStopUIObjectData.getVisible() == true)
        {
            buttonMakeStop = new JButton();
            buttonMakeStop.setText(configLanguage_StationActivityControl_ButtonText_Make_Stop);
            buttonMakeStop.setMargin(new Insets(0, 3, 0, 3));
            buttonMakeStop.setBackground( ui2DEnv.colorMainBackground );
            buttonMakeStop.setLocation(buttonMakeStopUIObjectData.getPos());

            buttonMakeStop.setEnabled(false);
            buttonMakeStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonMakeStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Make_Stop_Width, buttonMakeStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonMakeStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonMakeStop.setSize(buttonMakeStopUIObjectData.getSize());
            buttonMakeStop.setPreferredSize(buttonMakeStopUIObjectData.getSize());

            buttonMakeStopUIObjectData.setJComponent(buttonMakeStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonMakeStop);

            buttonMakeStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonMakeStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Make_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- give to ------------

        // button Give To Request Start
        buttonGiveToRequestStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToRequestStart", 2);
        // Give-to mirrors load-to: a request pair comes first, and the plain pair follows at
        // "GiveToStart".
        if (buttonGiveToRequestStartUIObjectData.getVisible() == true)
        {
            buttonGiveToRequestStart = new JButton();
            buttonGiveToRequestStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStart);
            buttonGiveToRequestStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStart.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToRequestStart.setLocation(buttonGiveToRequestStartUIObjectData.getPos());

            buttonGiveToRequestStart.setEnabled(false);
            buttonGiveToRequestStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStart_Width, buttonGiveToRequestStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToRequestStart.setSize(buttonGiveToRequestStartUIObjectData.getSize());
            buttonGiveToRequestStart.setPreferredSize(buttonGiveToRequestStartUIObjectData.getSize());

            buttonGiveToRequestStartUIObjectData.setJComponent(buttonGiveToRequestStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStart);

            buttonGiveToRequestStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToRequestStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStartPressed();
                }
            } );
        }

        // button Give To Request Stop
        buttonGiveToRequestStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToRequestStop", 2);
        if (buttonGiveToRequestStopUIObjectData.getVisible() == true)
        {
            buttonGiveToRequestStop = new JButton();
            buttonGiveToRequestStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_RequestStop);
            buttonGiveToRequestStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToRequestStop.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToRequestStop.setLocation(buttonGiveToRequestStopUIObjectData.getPos());

            buttonGiveToRequestStop.setEnabled(false);
            buttonGiveToRequestStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToRequestStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_RequestStop_Width, buttonGiveToRequestStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToRequestStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToRequestStop.setSize(buttonGiveToRequestStopUIObjectData.getSize());
            buttonGiveToRequestStop.setPreferredSize(buttonGiveToRequestStopUIObjectData.getSize());

            buttonGiveToRequestStopUIObjectData.setJComponent(buttonGiveToRequestStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToRequestStop);

            buttonGiveToRequestStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToRequestStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_RequestStopPressed();
                }
            } );
        }


        // button Give To Start
        buttonGiveToStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToStart", 2);
        if (buttonGiveToStartUIObjectData.getVisible() == true)
        {
            buttonGiveToStart = new JButton();
            buttonGiveToStart.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Start);
            buttonGiveToStart.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStart.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToStart.setLocation(buttonGiveToStartUIObjectData.getPos());

            buttonGiveToStart.setEnabled(false);
            buttonGiveToStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Start_Width, buttonGiveToStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToStart.setSize(buttonGiveToStartUIObjectData.getSize());
            buttonGiveToStart.setPreferredSize(buttonGiveToStartUIObjectData.getSize());

            buttonGiveToStartUIObjectData.setJComponent(buttonGiveToStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStart);

            buttonGiveToStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StartPressed();
                }
            } );
        }

        // button Give To Stop
        buttonGiveToStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "GiveToStop", 2);
        if (buttonGiveToStopUIObjectData.getVisible() == true)
        {
            buttonGiveToStop = new JButton();
            buttonGiveToStop.setText(configLanguage_StationActivityControl_ButtonText_Give_To_Stop);
            buttonGiveToStop.setMargin(new Insets(0, 3, 0, 3));
            buttonGiveToStop.setBackground( ui2DEnv.colorMainBackground );
            buttonGiveToStop.setLocation(buttonGiveToStopUIObjectData.getPos());

            buttonGiveToStop.setEnabled(false);
            buttonGiveToStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonGiveToStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Give_To_Stop_Width, buttonGiveToStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonGiveToStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonGiveToStop.setSize(buttonGiveToStopUIObjectData.getSize());
            buttonGiveToStop.setPreferredSize(buttonGiveToStopUIObjectData.getSize());

            buttonGiveToStopUIObjectData.setJComponent(buttonGiveToStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonGiveToStop);

            buttonGiveToStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonGiveToStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Give_To_StopPressed();
                }
            } );
        }


// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- buy/sell from ------------

        // button BuySellFrom Start
        buttonBuySellFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromStart", 2);
        // Buy/sell-from mirrors buy/sell-to: a plain pair is followed by an offer pair stored
        // under "BuySellFromOfferStart" and "BuySellFromOfferStop".
        if (buttonBuySellFromStartUIObjectData.getVisible() == true)
        {
            buttonBuySellFromStart = new JButton();
            buttonBuySellFromStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Start);
            buttonBuySellFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromStart.setLocation(buttonBuySellFromStartUIObjectData.getPos());

            buttonBuySellFromStart.setEnabled(false);
            buttonBuySellFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Start_Width, buttonBuySellFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromStart.setSize(buttonBuySellFromStartUIObjectData.getSize());
            buttonBuySellFromStart.setPreferredSize(buttonBuySellFromStartUIObjectData.getSize());

            buttonBuySellFromStartUIObjectData.setJComponent(buttonBuySellFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStart);

            buttonBuySellFromStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StartPressed();
                }
            } );
        }

        // button BuySellFrom Stop
        buttonBuySellFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromStop", 2);
        if (buttonBuySellFromStopUIObjectData.getVisible() == true)
        {
            buttonBuySellFromStop = new JButton();
            buttonBuySellFromStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_Stop);
            buttonBuySellFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromStop.setLocation(buttonBuySellFromStopUIObjectData.getPos());

            buttonBuySellFromStop.setEnabled(false);
            buttonBuySellFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_Stop_Width, buttonBuySellFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromStop.setSize(buttonBuySellFromStopUIObjectData.getSize());
            buttonBuySellFromStop.setPreferredSize(buttonBuySellFromStopUIObjectData.getSize());

            buttonBuySellFromStopUIObjectData.setJComponent(buttonBuySellFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromStop);

            buttonBuySellFromStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_StopPressed();
                }
            } );
        }


// ----

        // button BuySellFrom Offer Start
        buttonBuySellFromOfferStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromOfferStart", 2);
        if (buttonBuySellFromOfferStartUIObjectData.getVisible() == true)
        {
            buttonBuySellFromOfferStart = new JButton();
            buttonBuySellFromOfferStart.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStart);
            buttonBuySellFromOfferStart.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStart.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromOfferStart.setLocation(buttonBuySellFromOfferStartUIObjectData.getPos());

            buttonBuySellFromOfferStart.setEnabled(false);
            buttonBuySellFromOfferStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStart_Width, buttonBuySellFromOfferStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromOfferStart.setSize(buttonBuySellFromOfferStartUIObjectData.getSize());
            buttonBuySellFromOfferStart.setPreferredSize(buttonBuySellFromOfferStartUIObjectData.getSize());

            buttonBuySellFromOfferStartUIObjectData.setJComponent(buttonBuySellFromOfferStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStart);

            buttonBuySellFromOfferStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromOfferStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStartPressed();
                }
            } );
        }

        // button BuySellFrom Offer Stop
        buttonBuySellFromOfferStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "BuySellFromOfferStop", 2);
        if (buttonBuySellFromOfferStopUIObjectData.getVisible() == true)
        {
            buttonBuySellFromOfferStop = new JButton();
            buttonBuySellFromOfferStop.setText(configLanguage_StationActivityControl_ButtonText_BuySell_From_OfferStop);
            buttonBuySellFromOfferStop.setMargin(new Insets(0, 3, 0, 3));
            buttonBuySellFromOfferStop.setBackground( ui2DEnv.colorMainBackground );
            buttonBuySellFromOfferStop.setLocation(buttonBuySellFromOfferStopUIObjectData.getPos());

            buttonBuySellFromOfferStop.setEnabled(false);
            buttonBuySellFromOfferStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonBuySellFromOfferStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_BuySell_From_OfferStop_Width, buttonBuySellFromOfferStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonBuySellFromOfferStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonBuySellFromOfferStop.setSize(buttonBuySellFromOfferStopUIObjectData.getSize());
            buttonBuySellFromOfferStop.setPreferredSize(buttonBuySellFromOfferStopUIObjectData.getSize());

            buttonBuySellFromOfferStopUIObjectData.setJComponent(buttonBuySellFromOfferStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonBuySellFromOfferStop);

            buttonBuySellFromOfferStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonBuySellFromOfferStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_BuySell_From_OfferStopPressed();
                }
            } );
        }




// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- stop ------------

        // button Stop
        buttonStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "Stop", 2);
        // A single Stop button with no start counterpart, stored under "Stop". It queues
        // insertUIEventInQueue_ButtonStopPressed rather than an activity-specific event.
        if (buttonStopUIObjectData.getVisible() == true)
        {
            buttonStop = new JButton();
            buttonStop.setText(configLanguage_StationActivityControl_ButtonStop);
            buttonStop.setMargin(new Insets(0, 3, 0, 3));
            buttonStop.setBackground( ui2DEnv.colorMainBackground );
            buttonStop.setLocation(buttonStopUIObjectData.getPos());

            buttonStop.setEnabled(false);
            buttonStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Stop_Width, buttonStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonStop.setSize(buttonStopUIObjectData.getSize());
            buttonStop.setPreferredSize(buttonStopUIObjectData.getSize());

            buttonStopUIObjectData.setJComponent(buttonStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonStop);

            buttonStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonStopPressed();
                }
            } );
        }

// --------------------------------------------------------------------------------------------------------------------------------------------------------


// ----------- load from ------------

        // button Load From Start
        buttonLoadFromStartUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadFromStart", 2);
        // The load-from pair is the last one built. Its buttons must be created before the
        // uiUpdate_Buttons call that follows, so they get the initial state update.
        if (buttonLoadFromStartUIObjectData.getVisible() == true)
        {
            buttonLoadFromStart = new JButton();
            buttonLoadFromStart.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Start);
            buttonLoadFromStart.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStart.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadFromStart.setLocation(buttonLoadFromStartUIObjectData.getPos());

            buttonLoadFromStart.setEnabled(false);
            buttonLoadFromStartUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStartUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Start_Width, buttonLoadFromStartUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStart.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadFromStart.setSize(buttonLoadFromStartUIObjectData.getSize());
            buttonLoadFromStart.setPreferredSize(buttonLoadFromStartUIObjectData.getSize());

            buttonLoadFromStartUIObjectData.setJComponent(buttonLoadFromStart);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStart);

            buttonLoadFromStart.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadFromStartPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StartPressed();
                }
            } );
        }

        // button Load From Stop
        buttonLoadFromStopUIObjectData = stationData.uiData.getActivityControlUIObjectPanel().getUIObjectDataWithIDNameCreateIfNotExist("Aid", "LoadFromStop", 2);
        if (buttonLoadFromStopUIObjectData.getVisible() == true)
        {
            buttonLoadFromStop = new JButton();
            buttonLoadFromStop.setText(configLanguage_StationActivityControl_ButtonText_Load_From_Stop);
            buttonLoadFromStop.setMargin(new Insets(0, 3, 0, 3));
            buttonLoadFromStop.setBackground( ui2DEnv.colorMainBackground );
            buttonLoadFromStop.setLocation(buttonLoadFromStopUIObjectData.getPos());

            buttonLoadFromStop.setEnabled(false);
            buttonLoadFromStopUIObjectData.setHeight(env.getUIEnv().globalButtonHight);
            buttonLoadFromStopUIObjectData.setWidthBasedOnConfigData(configUI_StationActivityControl_Button_Load_From_Stop_Width, buttonLoadFromStopUIObjectData.getSize().width, stationData.uiData.getStationActivityControlPanelText().getText(), buttonLoadFromStop.getFont(), env.getUIEnv().getMainFrame().getGraphics() );

            buttonLoadFromStop.setSize(buttonLoadFromStopUIObjectData.getSize());
            buttonLoadFromStop.setPreferredSize(buttonLoadFromStopUIObjectData.getSize());

            buttonLoadFromStopUIObjectData.setJComponent(buttonLoadFromStop);

            stationData.uiData.getStationActivityControlPanel().addUIObject(buttonLoadFromStop);

            buttonLoadFromStop.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    buttonLoadFromStopPressed = true;
                    mgrs.getAidMgr().insertUIEventInQueue_ButtonText_Load_From_StopPressed();
                }
            } );
        }



        // update the button states
        mgrs.getAidMgr().uiUpdate_Buttons(stationData);
    }


} // end of class
