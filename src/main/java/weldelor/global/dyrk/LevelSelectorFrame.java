/*
 * Builds a Swing editor window for a shared LevelData object: five numeric levels, each with a
 * color, plus a values-visible flag, a transparency percentage and buttons for default, load and
 * save. After construction, setUI2DEnv and setLevelData must both be called before doInit, because
 * building the layout reads the background color from ui2DEnv and the starting values from
 * levelData. Every control writes its new value straight into levelData and sets
 * levelData.changed, so the object the caller passed in is edited live. Each Color button goes
 * through actionPerformed to createAndShowGUI, which opens one chooser window per level; closing
 * the main window disposes those windows. After Load, updateLevelDataInUI copies levelData back
 * into the controls.
 */
package weldelor.global.dyrk;

import weldelor.client.ui2D.UI2DEnv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LevelSelectorFrame extends JFrame implements ActionListener, WindowListener, WindowFocusListener, WindowStateListener {

    /**
     * Fixed size of the editor window in pixels; the frame is made non-resizable, so these values
     * set both the window and the content pane's preferred size.
     */
    private int frameSizeX = 290;
    private int frameSizeY = 300;

    /**
     * Supplies colorMainBackground for every panel, label and control; it must be set before
     * doInit, or building the layout fails with a NullPointerException.
     */
    private UI2DEnv ui2DEnv;
    /**
     * The model that all listeners in this class mutate directly; it is never copied, so edits are
     * visible to any other holder of the same object at once.
     */
    private LevelData levelData;
    /**
     * Identifier given to the constructor and handed to levelData.saveDefault when Set as Default
     * is pressed.
     */
    private String idName;

    private JPanel valueListPanel;
    /**
     * Fixed-size swatches that show each level's current color; createColorChooser reads a
     * swatch's background as the chooser's starting color, so the swatch and levelData.colorN must
     * stay in step.
     */
    JPanel v1ColorPanel;
    JPanel v2ColorPanel;
    JPanel v3ColorPanel;
    JPanel v4ColorPanel;
    JPanel v5ColorPanel;

    JSlider transparanceSlider;
    JCheckBox valueVisibleCheckBox;

    /**
     * One spinner per level, each limited to 0 to 40 in steps of 0.5 by its model.
     */
    JSpinner v1ValueSpinner;
    JSpinner  v2ValueSpinner;
    JSpinner v3ValueSpinner;
    JSpinner             v4ValueSpinner;
    JSpinner             v5ValueSpinner;

    /**
     * The models are kept as fields because the change listeners read from them and
     * updateLevelDataInUI writes into them.
     */
    SpinnerModel v1ValueSpinnerModel;
    SpinnerModel v2ValueSpinnerModel;
    SpinnerModel v3ValueSpinnerModel;
    SpinnerModel v4ValueSpinnerModel;
    SpinnerModel v5ValueSpinnerModel;

    private JScrollPane valueListPanelScrollPane;

    /**
     * The chooser most recently built for each level; createColorChooser replaces the field on
     * every call.
     */
    public JColorChooser tcc1;
    public JColorChooser tcc2;
    public JColorChooser tcc3;
    public JColorChooser tcc4;
    public JColorChooser tcc5;

    /**
     * Holds the panel returned by the latest createColorChooser call, whichever level it was for.
     */
    public JPanel colorChooser;

    /**
     * One chooser window per level. Each stays null until its Color button is first pressed, and
     * windowClosing disposes whichever ones exist.
     */
    JFrame frame1;
    JFrame frame2;
    JFrame frame3;
    JFrame frame4;
    JFrame frame5;

    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }

    public void setLevelData(LevelData levelData) {
        this.levelData = levelData;
    }

    /**
     * Only sizes, titles and registers the window; no controls exist until doInit runs. The frame
     * registers itself as its own window, focus and state listener, but only windowClosing does
     * any work.
     */
    public LevelSelectorFrame(String idName, String tittel) {
        super();

        this.idName = idName;
        this.setSize(frameSizeX, frameSizeY);
        this.setResizable(false);
        this.setTitle(tittel);

        this.addWindowListener(this);
        this.addWindowFocusListener(this);
        this.addWindowStateListener(this);
    }

    /**
     * Call only after setUI2DEnv and setLevelData. Calling it twice would add a second scroll pane
     * to the content pane, because nothing is cleared first.
     */
    public void doInit() {
        LayoutMake();
    }

    /**
     * Stacks a single scroll pane holding the whole control list inside the content pane; the
     * final BoxLayout on the Y axis replaces the null layout set just before it.
     */
    private void LayoutMake() {
        // Main Panel
        JPanel contentPane = (JPanel)this.getContentPane();
        contentPane.setPreferredSize(new Dimension(frameSizeX, frameSizeY));
        contentPane.setLayout(null);
        contentPane.setBackground(this.ui2DEnv.colorMainBackground);

        BoxLayout layout = new BoxLayout(contentPane, BoxLayout.Y_AXIS);
        contentPane.setLayout(layout);

        // The list panel must exist before the scroll pane is built, because the scroll pane wraps
        // it in its constructor.
        createValueListPanel();
        createValueListPanelScrollPane(valueListPanel);
        contentPane.add(valueListPanelScrollPane);

        contentPane.setVisible(true);
    }

    /**
     * Builds the rows top to bottom: levels 5 down to 1, then the visibility checkbox, the
     * transparency slider and the button row. The highest level therefore appears first. Each
     * level row repeats the same pattern: a label, a spinner, a color swatch and a Color button,
     * separated by 10-pixel rigid gaps.
     */
    private void createValueListPanel() {
        this.valueListPanel = new JPanel();
        this.valueListPanel.setLayout(new BoxLayout(this.valueListPanel, BoxLayout.Y_AXIS));
        this.valueListPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.valueListPanel.setVisible(true);
        this.valueListPanel.setBackground(ui2DEnv.colorMainBackground);
        // Five-pixel empty margin around the whole list, so no row touches the scroll pane's edge.
        this.valueListPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // v5 Panel
        JPanel v5Panel = new JPanel();
        v5Panel.setLayout(new BoxLayout(v5Panel, BoxLayout.X_AXIS));
        v5Panel.setVisible(true);
        v5Panel.setBackground(ui2DEnv.colorMainBackground);
        v5Panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));

        JLabel v5Label = new JLabel();
        v5Label.setBackground(ui2DEnv.colorMainBackground);
        v5Label.setText("5:");

        // Passing double bounds selects the double constructor, so the model holds Double values
        // limited to 0.0 to 40.0 in 0.5 steps. If levelData.level5 lies outside that range, the
        // constructor throws IllegalArgumentException and the window is never built.
        v5ValueSpinnerModel = new SpinnerNumberModel(this.levelData.level5, 0.0, 40.0, 0.5);
        v5ValueSpinner = new JSpinner(v5ValueSpinnerModel);
        v5ValueSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Converts the model's boxed number to text and parses it as a float; for example,
                // a spinner showing 2.5 stores 2.5f into level5. Every spin, including one made by
                // updateLevelDataInUI, marks the data as changed.
                levelData.level5 = Float.parseFloat(v5ValueSpinnerModel.getValue().toString());
                levelData.changed = true;
            }
        });

        v5ColorPanel = new JPanel();
        // Setting preferred, minimum and maximum sizes to the same 20x20 keeps the horizontal
        // BoxLayout from stretching or shrinking the swatch.
        Dimension v5Size = new Dimension(20, 20);
        v5ColorPanel.setPreferredSize(v5Size);
        v5ColorPanel.setSize(v5Size);
        v5ColorPanel.setMaximumSize(v5Size);
        v5ColorPanel.setMinimumSize(v5Size);
        v5ColorPanel.setVisible(true);
        v5ColorPanel.setBackground(levelData.color5);

        // The action command is what actionPerformed matches to decide which level's chooser to
        // open; the button text is the same on all five rows.
        JButton v5ColorChooserButton = new JButton("Color");
        v5ColorChooserButton.addActionListener(this);
        v5ColorChooserButton.setActionCommand("v5ColorChooserButton");

        v5Panel.add(v5Label);

        v5Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v5Panel.add(v5ValueSpinner);

        v5Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v5Panel.add(v5ColorPanel);

        v5Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v5Panel.add(v5ColorChooserButton);

        this.valueListPanel.add(v5Panel);

        // v4 Panel
        JPanel v4Panel = new JPanel();
        v4Panel.setLayout(new BoxLayout(v4Panel, BoxLayout.X_AXIS));
        v4Panel.setVisible(true);
        v4Panel.setBackground(ui2DEnv.colorMainBackground);
        v4Panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));

        JLabel v4Label = new JLabel();
        v4Label.setBackground(ui2DEnv.colorMainBackground);
        v4Label.setText("4:");

        v4ValueSpinnerModel = new SpinnerNumberModel(this.levelData.level4, 0.0, 40.0, 0.5);
        v4ValueSpinner = new JSpinner(v4ValueSpinnerModel);
        v4ValueSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                levelData.level4 = Float.parseFloat(v4ValueSpinnerModel.getValue().toString());
                levelData.changed = true;
            }
        });

        v4ColorPanel = new JPanel();
        Dimension v4Size = new Dimension(20, 20);
        v4ColorPanel.setPreferredSize(v4Size);
        v4ColorPanel.setSize(v4Size);
        v4ColorPanel.setMaximumSize(v4Size);
        v4ColorPanel.setMinimumSize(v4Size);
        v4ColorPanel.setVisible(true);
        v4ColorPanel.setBackground(levelData.color4);

        JButton v4ColorChooserButton = new JButton("Color");
        v4ColorChooserButton.addActionListener(this);
        v4ColorChooserButton.setActionCommand("v4ColorChooserButton");

        v4Panel.add(v4Label);

        v4Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v4Panel.add(v4ValueSpinner);

        v4Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v4Panel.add(v4ColorPanel);

        v4Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v4Panel.add(v4ColorChooserButton);

        this.valueListPanel.add(v4Panel);

        // v3 Panel
        JPanel v3Panel = new JPanel();
        v3Panel.setLayout(new BoxLayout(v3Panel, BoxLayout.X_AXIS));
        v3Panel.setVisible(true);
        v3Panel.setBackground(ui2DEnv.colorMainBackground);
        v3Panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));

        JLabel v3Label = new JLabel();
        v3Label.setBackground(ui2DEnv.colorMainBackground);
        v3Label.setText("3:");

        v3ValueSpinnerModel = new SpinnerNumberModel(this.levelData.level3, 0.0, 40.0, 0.5);
        v3ValueSpinner = new JSpinner(v3ValueSpinnerModel);
        v3ValueSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                levelData.level3 = Float.parseFloat(v3ValueSpinnerModel.getValue().toString());
                levelData.changed = true;
            }
        });

        v3ColorPanel = new JPanel();
        Dimension v3Size = new Dimension(20, 20);
        v3ColorPanel.setPreferredSize(v3Size);
        v3ColorPanel.setSize(v3Size);
        v3ColorPanel.setMaximumSize(v3Size);
        v3ColorPanel.setMinimumSize(v3Size);
        v3ColorPanel.setVisible(true);
        v3ColorPanel.setBackground(levelData.color3);

        JButton v3ColorChooserButton = new JButton("Color");
        v3ColorChooserButton.addActionListener(this);
        v3ColorChooserButton.setActionCommand("v3ColorChooserButton");

        v3Panel.add(v3Label);

        v3Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v3Panel.add(v3ValueSpinner);

        v3Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v3Panel.add(v3ColorPanel);

        v3Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v3Panel.add(v3ColorChooserButton);

        this.valueListPanel.add(v3Panel);

        // v2 Panel
        JPanel v2Panel = new JPanel();
        v2Panel.setLayout(new BoxLayout(v2Panel, BoxLayout.X_AXIS));
        v2Panel.setVisible(true);
        v2Panel.setBackground(ui2DEnv.colorMainBackground);
        v2Panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));

        JLabel v2Label = new JLabel();
        v2Label.setBackground(ui2DEnv.colorMainBackground);
        v2Label.setText("2:");

        v2ValueSpinnerModel = new SpinnerNumberModel(this.levelData.level2, 0.0, 40.0, 0.5);
        v2ValueSpinner = new JSpinner(v2ValueSpinnerModel);
        v2ValueSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                levelData.level2 = Float.parseFloat(v2ValueSpinnerModel.getValue().toString());
                levelData.changed = true;
            }
        });

        v2ColorPanel = new JPanel();
        Dimension v2Size = new Dimension(20, 20);
        v2ColorPanel.setPreferredSize(v2Size);
        v2ColorPanel.setSize(v2Size);
        v2ColorPanel.setMaximumSize(v2Size);
        v2ColorPanel.setMinimumSize(v2Size);
        v2ColorPanel.setVisible(true);
        v2ColorPanel.setBackground(levelData.color2);

        JButton v2ColorChooserButton = new JButton("Color");
        v2ColorChooserButton.addActionListener(this);
        v2ColorChooserButton.setActionCommand("v2ColorChooserButton");

        v2Panel.add(v2Label);

        v2Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v2Panel.add(v2ValueSpinner);

        v2Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v2Panel.add(v2ColorPanel);

        v2Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v2Panel.add(v2ColorChooserButton);

        this.valueListPanel.add(v2Panel);

        // v1 Panel
        JPanel v1Panel = new JPanel();
        v1Panel.setLayout(new BoxLayout(v1Panel, BoxLayout.X_AXIS));
        v1Panel.setVisible(true);
        v1Panel.setBackground(ui2DEnv.colorMainBackground);
        v1Panel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));

        JLabel v1Label = new JLabel();
        v1Label.setBackground(ui2DEnv.colorMainBackground);
        v1Label.setText("1:");

        v1ValueSpinnerModel = new SpinnerNumberModel(this.levelData.level1, 0.0, 40.0, 0.5);
        v1ValueSpinner = new JSpinner(v1ValueSpinnerModel);
        v1ValueSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                levelData.level1 = Float.parseFloat(v1ValueSpinnerModel.getValue().toString());
                levelData.changed = true;
            }
        });

        v1ColorPanel = new JPanel();
        Dimension v1Size = new Dimension(20, 20);
        v1ColorPanel.setPreferredSize(v1Size);
        v1ColorPanel.setSize(v1Size);
        v1ColorPanel.setMaximumSize(v1Size);
        v1ColorPanel.setMinimumSize(v1Size);
        v1ColorPanel.setVisible(true);
        v1ColorPanel.setBackground(levelData.color1);

        JButton v1ColorChooserButton = new JButton("Color");
        v1ColorChooserButton.addActionListener(this);
        v1ColorChooserButton.setActionCommand("v1ColorChooserButton");

        v1Panel.add(v1Label);

        v1Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v1Panel.add(v1ValueSpinner);

        v1Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v1Panel.add(v1ColorPanel);

        v1Panel.add(Box.createRigidArea(new Dimension(10, 10)));

        v1Panel.add(v1ColorChooserButton);

        this.valueListPanel.add(v1Panel);

        // value visible panel
        Box valueVisiblePanelBox = Box.createHorizontalBox();
        valueVisiblePanelBox.setBorder(BorderFactory.createEmptyBorder(10, 25, 5, 20));
        valueVisiblePanelBox.setBackground(ui2DEnv.colorMainBackground);

        valueVisibleCheckBox = new JCheckBox("Values Visible");
        valueVisibleCheckBox.setSelected(levelData.valueVisible);
        valueVisibleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        valueVisibleCheckBox.setBackground(ui2DEnv.colorMainBackground);
        valueVisibleCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        valueVisibleCheckBox.setHorizontalAlignment(SwingConstants.LEFT);

        // A ChangeListener fires on pressed and rollover changes as well as on selection changes,
        // so this handler can run several times per click. Each run copies the current selection
        // and sets changed.
        valueVisibleCheckBox.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                levelData.valueVisible = valueVisibleCheckBox.isSelected();
                levelData.changed = true;
            }
        });

        valueVisiblePanelBox.add(valueVisibleCheckBox);
        // The glue takes up the spare width so the checkbox stays pinned to the left.
        valueVisiblePanelBox.add(Box.createHorizontalGlue());
        valueVisiblePanelBox.add(Box.createHorizontalStrut(10));

        this.valueListPanel.add(valueVisiblePanelBox);

        // slider
        transparanceSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, (int) (levelData.transparanceValue * 100));
        transparanceSlider.setMajorTickSpacing(25);
        transparanceSlider.setMinorTickSpacing(5);
        transparanceSlider.setPaintTicks(true);
        transparanceSlider.setPaintLabels(true);
        transparanceSlider.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
        transparanceSlider.setBackground(ui2DEnv.colorMainBackground);
        transparanceSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Converts back to a fraction with float division; a slider value of 45 stores
                // 0.45f. A value truncated on the way in, such as 0.457, is saved as 0.45 the next
                // time the slider moves.
                levelData.transparanceValue = transparanceSlider.getValue()/100.0f;
                levelData.changed = true;
            }
        });

        this.valueListPanel.add(transparanceSlider);

        // Button Panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setVisible(true);
        buttonPanel.setBackground(ui2DEnv.colorMainBackground);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(4, 5, 4, 5));

        JButton setDefaultButton = new JButton("Set as Default");
        setDefaultButton.addActionListener(this);
        setDefaultButton.setActionCommand("SetDefaultButton");

        JButton loadButton = new JButton("Load");
        loadButton.addActionListener(this);
        loadButton.setActionCommand("LoadButton");

        JButton saveButton = new JButton("Save");
        saveButton.addActionListener(this);
        saveButton.setActionCommand("SaveButton");

        buttonPanel.add(setDefaultButton);

        buttonPanel.add(Box.createRigidArea(new Dimension(10, 10)));

        buttonPanel.add(loadButton);

        buttonPanel.add(Box.createRigidArea(new Dimension(10, 10)));

        buttonPanel.add(saveButton);

        this.valueListPanel.add(buttonPanel);
    }

    /**
     * Copies every field of levelData into the matching control. Each setter whose value actually
     * differs fires that control's listener, so the listeners write the values straight back and
     * set changed to true. Swatches are updated directly, because their backgrounds have no
     * listener.
     */
    public void updateLevelDataInUI(){
        valueVisibleCheckBox.setSelected(levelData.valueVisible);
        // Uses the same truncating conversion as the slider's constructor, so 0.457 is shown as
        // 45.
        transparanceSlider.setValue((int) (levelData.transparanceValue * 100));

        v1ValueSpinnerModel.setValue(levelData.level1);
        v1ColorPanel.setBackground(levelData.color1);

        v2ValueSpinnerModel.setValue(levelData.level2);
        v2ColorPanel.setBackground(levelData.color2);

        v3ValueSpinnerModel.setValue(levelData.level3);
        v3ColorPanel.setBackground(levelData.color3);

        v4ValueSpinnerModel.setValue(levelData.level4);
        v4ColorPanel.setBackground(levelData.color4);

        v5ValueSpinnerModel.setValue(levelData.level5);
        v5ColorPanel.setBackground(levelData.color5);
    }

    /**
     * Both scrollbars appear only when the list outgrows the space the main window's BoxLayout
     * gives the scroll pane.
     */
    private void createValueListPanelScrollPane(JPanel valueListPanel) {

        valueListPanelScrollPane = new JScrollPane(valueListPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        valueListPanelScrollPane.setPreferredSize(new Dimension(150, 150));
        valueListPanelScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        valueListPanelScrollPane.setBackground(ui2DEnv.colorMainBackground);
        valueListPanelScrollPane.setVisible(true);
    }

    /**
     * Builds a panel holding a new JColorChooser for level valueNr, from 1 to 5. The chooser opens
     * on the swatch's current color, and every selection change is written into levelData.colorN,
     * the swatch and the changed flag. Any other valueNr returns an empty panel. The panel is also
     * stored in the colorChooser field.
     */
    public JPanel createColorChooser(int valueNr) {
        colorChooser = new JPanel();

        if(valueNr == 1) {
            //Set up the content pane.
            tcc1 = new JColorChooser(v1ColorPanel.getBackground());
            // Listening on the selection model, not on the chooser itself, is what catches each
            // color picked in any chooser tab.
            tcc1.getSelectionModel().addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    Color newColor = tcc1.getColor();
                    levelData.color1 = newColor;
                    v1ColorPanel.setBackground(newColor);
                    levelData.changed = true;
                }
            });
            tcc1.setBorder(BorderFactory.createTitledBorder("Choose Color"));

            // An empty JPanel replaces the chooser's default preview area, so only the selection
            // tabs are shown.
            tcc1.setPreviewPanel(new JPanel());
            colorChooser.add(tcc1, BorderLayout.PAGE_END);

        }else if(valueNr == 2) {
            //Set up the content pane.
            tcc2 = new JColorChooser(v2ColorPanel.getBackground());
            tcc2.getSelectionModel().addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    Color newColor = tcc2.getColor();
                    levelData.color2 = newColor;
                    v2ColorPanel.setBackground(newColor);
                    levelData.changed = true;
                }
            });
            tcc2.setBorder(BorderFactory.createTitledBorder("Choose Color"));

            tcc2.setPreviewPanel(new JPanel());
            colorChooser.add(tcc2, BorderLayout.PAGE_END);

        }else if(valueNr == 3) {
            //Set up the content pane.
            tcc3 = new JColorChooser(v3ColorPanel.getBackground());
            tcc3.getSelectionModel().addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    Color newColor = tcc3.getColor();
                    levelData.color3 = newColor;
                    v3ColorPanel.setBackground(newColor);
                    levelData.changed = true;
                }
            });
            tcc3.setBorder(BorderFactory.createTitledBorder("Choose Color"));

            tcc3.setPreviewPanel(new JPanel());
            colorChooser.add(tcc3, BorderLayout.PAGE_END);

        }else if(valueNr == 4) {
            //Set up the content pane.
            tcc4 = new JColorChooser(v4ColorPanel.getBackground());
            tcc4.getSelectionModel().addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    Color newColor = tcc4.getColor();
                    levelData.color4 = newColor;
                    v4ColorPanel.setBackground(newColor);
                    levelData.changed = true;
                }
            });
            tcc4.setBorder(BorderFactory.createTitledBorder("Choose Color"));

            tcc4.setPreviewPanel(new JPanel());
            colorChooser.add(tcc4, BorderLayout.PAGE_END);

        }else if(valueNr == 5) {
            //Set up the content pane.
            tcc5 = new JColorChooser(v5ColorPanel.getBackground());
            tcc5.getSelectionModel().addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    Color newColor = tcc5.getColor();
                    levelData.color5 = newColor;
                    v5ColorPanel.setBackground(newColor);
                    levelData.changed = true;
                }
            });
            tcc5.setBorder(BorderFactory.createTitledBorder("Choose Color"));

            tcc5.setPreviewPanel(new JPanel());
            colorChooser.add(tcc5, BorderLayout.PAGE_END);

        }

        return colorChooser;
    }

    /**
     * Opens a chooser window for level valueNr. Any earlier window for the same level is hidden
     * and disposed first, so pressing Color twice leaves at most one chooser per level. A window
     * closed with its title-bar button is only hidden, by the JFrame default, and is disposed on
     * the next press.
     */
    private void createAndShowGUI(int valueNr){

        if(valueNr == 1) {
            if(frame1 != null){
                frame1.setVisible(false); //you can't see me!
                frame1.dispose(); //Destroy the JFrame object
            }

            //Create and set up the window.
            frame1 = new JFrame("ColorChooser");
            // pack sizes the window to the chooser panel, so the content must be set before pack
            // is called.
            JPanel newContentPane = createColorChooser(valueNr);
            // The content pane must be opaque to paint its own background.
            newContentPane.setOpaque(true);
            frame1.setContentPane(newContentPane);

            //Display the window.
            frame1.pack();
            frame1.setResizable(false);
            frame1.setVisible(true);
        }else if(valueNr == 2) {
            // Same replace-and-show sequence for level 2's window.
            if(frame2 != null){
                frame2.setVisible(false); //you can't see me!
                frame2.dispose(); //Destroy the JFrame object
            }

            //Create and set up the window.
            frame2 = new JFrame("ColorChooser");
            JPanel newContentPane = createColorChooser(valueNr);
            newContentPane.setOpaque(true);
            frame2.setContentPane(newContentPane);

            //Display the window.
            frame2.pack();
            frame2.setResizable(false);
            frame2.setVisible(true);
        }
        // Same replace-and-show sequence for level 3. These tests are separate ifs, not else-ifs,
        // but only one of them can match a given valueNr.
        if(valueNr == 3) {
            if(frame3 != null){
                frame3.setVisible(false); //you can't see me!
                frame3.dispose(); //Destroy the JFrame object
            }

            //Create and set up the window.
            frame3 = new JFrame("ColorChooser");
            JPanel newContentPane = createColorChooser(valueNr);
            newContentPane.setOpaque(true);
            frame3.setContentPane(newContentPane);

            //Display the window.
            frame3.pack();
            frame3.setResizable(false);
            frame3.setVisible(true);
        }
        // Same replace-and-show sequence for level 4.
        if(valueNr == 4) {
            if(frame4 != null){
                frame4.setVisible(false); //you can't see me!
                frame4.dispose(); //Destroy the JFrame object
            }

            //Create and set up the window.
            frame4 = new JFrame("ColorChooser");
            JPanel newContentPane = createColorChooser(valueNr);
            newContentPane.setOpaque(true);
            frame4.setContentPane(newContentPane);

            //Display the window.
            frame4.pack();
            frame4.setResizable(false);
            frame4.setVisible(true);
        }
        // Same replace-and-show sequence for level 5.
        if(valueNr == 5) {
            if(frame5 != null){
                frame5.setVisible(false); //you can't see me!
                frame5.dispose(); //Destroy the JFrame object
            }

            //Create and set up the window.
            frame5 = new JFrame("ColorChooser");
            JPanel newContentPane = createColorChooser(valueNr);
            newContentPane.setOpaque(true);
            frame5.setContentPane(newContentPane);

            //Display the window.
            frame5.pack();
            frame5.setResizable(false);
            frame5.setVisible(true);
        }
    }

    /**
     * Dispatches on the action command set when each button was built; the comparison ignores
     * case. Commands that match none of the branches are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equalsIgnoreCase("v1ColorChooserButton")) {
            createAndShowGUI(1);

        }else if (e.getActionCommand().equalsIgnoreCase("v2ColorChooserButton")) {
            createAndShowGUI(2);

        }else if (e.getActionCommand().equalsIgnoreCase("v3ColorChooserButton")) {
            createAndShowGUI(3);

        }else if (e.getActionCommand().equalsIgnoreCase("v4ColorChooserButton")) {
            createAndShowGUI(4);

        }else if (e.getActionCommand().equalsIgnoreCase("v5ColorChooserButton")) {
            createAndShowGUI(5);

        }else if (e.getActionCommand().equalsIgnoreCase("SetDefaultButton")) {
            // Hands the window's idName to levelData, which decides where and how the default is
            // stored.
            this.levelData.saveDefault(idName);

        }else if (e.getActionCommand().equalsIgnoreCase("LoadButton")) {
            // Controls hold their own copies of the values, so after loading, updateLevelDataInUI
            // must run to show the new data. Because that refresh fires the control listeners,
            // changed can end up true right after a load.
            this.levelData.load(this);
            this.updateLevelDataInUI();

        }else if (e.getActionCommand().equalsIgnoreCase("SaveButton")) {
            // The save itself is done entirely by levelData, which receives this frame.
            this.levelData.save(this);
        }
    }

    /**
     * Disposes every chooser window that was ever opened, so none outlives the editor. Their
     * fields are left non-null, and disposing an already disposed frame again is harmless.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        if(frame1 != null){
            frame1.setVisible(false); //you can't see me!
            frame1.dispose(); //Destroy the JFrame object
        }
        if(frame2 != null){
            frame2.setVisible(false); //you can't see me!
            frame2.dispose(); //Destroy the JFrame object
        }
        if(frame3 != null){
            frame3.setVisible(false); //you can't see me!
            frame3.dispose(); //Destroy the JFrame object
        }
        if(frame4 != null){
            frame4.setVisible(false); //you can't see me!
            frame4.dispose(); //Destroy the JFrame object
        }
        if(frame5 != null){
            frame5.setVisible(false); //you can't see me!
            frame5.dispose(); //Destroy the JFrame object
        }
    }

    /**
     * This and the remaining window and focus callbacks are required by the implemented listener
     * interfaces and do nothing.
     */
    @Override
    public void windowStateChanged(WindowEvent e) {

    }

    @Override
    public void windowGainedFocus(WindowEvent e) {

    }

    @Override
    public void windowLostFocus(WindowEvent e) {

    }

    @Override
    public void windowClosed(WindowEvent e) {

    }

    @Override
    public void windowOpened(WindowEvent e) {

    }

    @Override
    public void windowIconified(WindowEvent e) {

    }

    @Override
    public void windowDeiconified(WindowEvent e) {

    }

    @Override
    public void windowActivated(WindowEvent e) {

    }

    @Override
    public void windowDeactivated(WindowEvent e) {

    }
}
