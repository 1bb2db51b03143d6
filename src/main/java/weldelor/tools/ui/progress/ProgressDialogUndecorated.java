/*
 * Builds and at once shows a borderless dialog with no title bar or close button, holding a text
 * label above an animated progress bar inside a titled frame, so it only goes away when close is
 * called. Each constructor stores the title, text, owner frame, background colour and location,
 * then calls layoutCreate, which reads those fields and must therefore run last. The dialog, label
 * and bar are public so callers can update the text or bar while it is shown.
 */
package weldelor.tools.ui.progress;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A progress dialog with no decorations which shows e.g., the decoration title bar incl. close button etc.
 */
public class ProgressDialogUndecorated
{
    /**
     * JDialog
     */
    public JDialog dialog;

    /**
     * JLabel
     */
    public JLabel label;

    /**
     * JProgressBar
     */
    public JProgressBar progressBar;

    /**
     * Frame
     */
    private JFrame frame;

    /**
     * label for the panel
     */
    private String panelLabel = "";

    /**
     * info text
     */
    private String infoText = "";

    /**
     * panel background color
     */
    private Color colorBackground;

    /**
     * location point
     */
    private Point location;

    /**
     * size for the progress bar
     */
    private Dimension sizeProgressbar = new Dimension(175, 20);

    /**
     * public constructor
     */
    public ProgressDialogUndecorated(String panelLabel, String infoText, JFrame frame)
    {
        this.panelLabel = panelLabel;
        this.infoText = infoText;
        this.frame = frame;

        this.colorBackground = Color.decode("#EEAAAA");
        Toolkit toolKit = Toolkit.getDefaultToolkit();
        // Offsets the corner from the screen centre by the bar size plus a margin: on a 1920x1080
        // screen, 1920/2-175-10 = 775 and 1080/2-20-20 = 500, so the dialog starts at (775, 500).
        this.location = new Point(toolKit.getScreenSize().width/2-sizeProgressbar.width-10, toolKit.getScreenSize().height/2-sizeProgressbar.height-20);
        layoutCreate();
    }

    public ProgressDialogUndecorated(String panelLabel, String infoText, JFrame frame, Point location)
    {
        this.panelLabel = panelLabel;
        this.infoText = infoText;
        this.frame = frame;

        this.colorBackground = Color.decode("#EEAAAA");
        this.location = location;
        layoutCreate();
    }

    /**
     * Package-private, like the other colour constructor, so a custom background can only be
     * chosen from within this package.
     */
    ProgressDialogUndecorated(String panelLabel, String infoText, Color colorBackground, JFrame frame)
    {
        this.panelLabel = panelLabel;
        this.infoText = infoText;
        this.colorBackground = colorBackground;
        this.frame = frame;

        Toolkit toolKit = Toolkit.getDefaultToolkit();
        this.location = new Point( toolKit.getScreenSize().width / 2 - sizeProgressbar.width - 10, toolKit.getScreenSize().height / 2 - sizeProgressbar.height - 20);
        layoutCreate();
    }

    /**
     * Both colour and location come from the caller here, so no screen size is read.
     */
    ProgressDialogUndecorated(String panelLabel, String infoText, Color colorBackground, JFrame frame, Point location)
    {
        this.panelLabel = panelLabel;
        this.infoText = infoText;
        this.colorBackground = colorBackground;
        this.frame = frame;

        this.location = location;
        layoutCreate();
    }

    /**
     * creates the layout
     */
    private void layoutCreate()
    {
        progressBar = new JProgressBar(0, 100);
        progressBar.setPreferredSize(sizeProgressbar);
        progressBar.setStringPainted( false );
        // The bar animates without progress values, so the 0 to 100 range is unused unless a
        // caller switches indeterminate mode off.
        progressBar.setIndeterminate( true );

        // Border
        Border emptyBorderProgressBar = BorderFactory.createEmptyBorder(10,10,10,10);
        progressBar.setBorder( emptyBorderProgressBar);

        Border emptyBorderOutside = BorderFactory.createEmptyBorder(5,5,5,5);
        Border emptyBorderInside = BorderFactory.createEmptyBorder(5,5,5,5);
        Border lineBorder = BorderFactory.createLineBorder(Color.black);
        // Because this dialog has no title bar, the title drawn in this border is the only place
        // the panel label is visible.
        TitledBorder borderTitle = BorderFactory.createTitledBorder( lineBorder, panelLabel);
        borderTitle.setTitlePosition( TitledBorder.TOP );

        Border borderCombinedOutside = BorderFactory.createCompoundBorder( emptyBorderOutside, borderTitle);
        // Layering from outside in: a 5 pixel gap, the black titled line, then a 5 pixel gap
        // around the content.
        Border borderCombined = BorderFactory.createCompoundBorder(borderCombinedOutside, emptyBorderInside);

        // label
        label = new JLabel( infoText );
        // A 5 pixel gap under the text keeps it apart from the bar below.
        Border emptyBorderLabel = BorderFactory.createEmptyBorder(0,0,5,0);
        label.setBorder( emptyBorderLabel);

        // label+progressbar
        JPanel center_panel = new JPanel();
        center_panel.setBackground(colorBackground);
        center_panel.setLayout(new BoxLayout(center_panel, BoxLayout.Y_AXIS));
        center_panel.setBorder( borderCombined );     // comment for no border
        center_panel.add( label);
        center_panel.add( progressBar);

        this.dialog = new JDialog(this.frame, this.panelLabel);
        this.dialog.getContentPane().add(center_panel, BorderLayout.CENTER);
        // This has to come before pack, since removing decorations is refused once the dialog is
        // displayable and pack makes it displayable.
        this.dialog.setUndecorated(true);
        this.dialog.pack();
        this.dialog.setVisible( true );
        this.dialog.setLocationRelativeTo(null);	// center on screen
        // Applied after the centring call, so this stored point decides the final position.
        this.dialog.setLocation( this.location);
        this.dialog.toFront();
    }

    /**
     * closes the panel
     */
    public void close()
    {
        // With no close button the user cannot dismiss this dialog, so callers must call this to
        // hide it and release its window.
        this.dialog.setVisible( false );
        this.dialog.dispose();
    }
}
