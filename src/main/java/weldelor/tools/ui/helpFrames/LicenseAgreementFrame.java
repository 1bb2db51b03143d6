/*
 * A non-editable license agreement window whose text, title and sizes come from the environment
 * and UI configuration objects. The expected order is construction, then systemObjects_SetEnv and
 * setUIEnv, then doInit, which tries to set the icon, registers the frame as its own component and
 * window listener, and builds the layout. Closing the window reports frame state to property
 * change listeners under the FRAME_STATE name and then tears the layout down. Teardown goes
 * through closeObject from close, closeFinalize or finalize, so it can run more than once.
 */
package weldelor.tools.ui.helpFrames;

import weldelor.global.env.Environment;
import weldelor.tools.license.Sla;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Frame showing the license agreement text.
 */
public class LicenseAgreementFrame extends JFrame implements ActionListener,
     ComponentListener,
     BaseFramePropertyInterface,
     WindowListener {

     /**
      * Supplies the client files path, the system name and a UI environment; it must be set before
      * doInit, because doInit and layoutMake dereference it without a null check.
      */
     private Environment systemObjects_Env;
     /**
      * Loggers - using this instead of System.out.println
      */
     protected transient Logger errorLog, traceLog, infoLog;

     /**
      * Environment object reference data
      */
     private UIEnv uiEnv;

     /**
      * The Server License Approval for this C3 Session
      */
     private Sla serverLicenseApproval;


     /**
      * Must be called before doInit.
      */
     public void systemObjects_SetEnv(Environment systemObjects_Env) {
          this.systemObjects_Env = systemObjects_Env;
     }

     /**
      * Called from the constructor, so the loggers exist before any other method runs. Only
      * infoLog and errorLog are looked up; errorLog is the one used by the icon loader and by the
      * deleting event.
      */
     public void initLoggers() {
          this.infoLog  = Logger.getLogger("InfoLog");
          this.errorLog = Logger.getLogger("ErrorLog");
     }

     /**
      * Method:      setUIEnv
      */
     public void setUIEnv(UIEnv uiEnv) {

          // Must be set before doInit, because layoutMake reads titles, sizes and colours from it.
          this.uiEnv = uiEnv;

     } // end setUIEnv

     public UIEnv getUIEnv() {

          return (this.uiEnv);

     } // end getUIEnv

     /**
      * Method:      setServerLicenseApproval
      */
     public void setServerLicenseApproval(Sla serverLicenseApproval) {

          // Only stored and returned here; nothing else in the class reads it.
          this.serverLicenseApproval = serverLicenseApproval;

     } // end setServerLicenseApproval

     public Sla getServerLicenseApproval() {

          return (this.serverLicenseApproval);

     } // end getServerLicenseApproval

     /**
      * Constructor
      */
     public LicenseAgreementFrame() {

          // Init loggers
          this.initLoggers();

     } // LicenseAgreementFrame constructor



     /**
      * Method: doInit
      */
     public void doInit() {

          // Set frame icon
          try {

               // Any exception while building the path or loading the icon is swallowed below, so
               // a missing icon never stops the listeners and layout from being set up.
               String pathAndFileName = null;

               // Joins the client files path with the relative icon path to get the file that the
               // toolkit loads.
               pathAndFileName = this.systemObjects_Env.getTools().fileTool.createAbsolutePath(this.systemObjects_Env.getClientData().getClientFilesPath(), "Image/C3Icon/C3IconManager16.png", null);

               // A MediaTracker needs a component to observe images, and a throwaway Button fills
               // that role. The image is registered under id 0, but nothing here waits for it to
               // load.
               MediaTracker mediaTracker = new MediaTracker(new Button());

               // Toolkit.getImage returns at once and loads the file lazily, so an unreadable file
               // yields an empty icon rather than an exception.
               this.licenseAgreementFrameIconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
               mediaTracker.addImage(this.licenseAgreementFrameIconImage, 0);
               this.setIconImage(licenseAgreementFrameIconImage);

          }
          catch (Exception e) {

          } //

          // The frame listens to itself, so size changes go to componentResized and window events
          // go to windowClosing and windowClosed.
          this.addComponentListener(this);


          this.addWindowListener(this);


          // Runs last, after both listeners are registered, so events raised while the layout is
          // built are already delivered to this frame.
          this.layoutMake();

     } // end doInit

     /**
      * Method: close
      */
     public void close() {

          // Public way to tear down the layout; it hides the frame and drops its components.
          this.closeObject();

     } // end close

     /**
      * Method: finalize
      */
     protected void finalize() {

          // Gives a last chance to hide the frame and drop its components if it is garbage
          // collected without being closed.
          this.closeObject();

     } // end finalize

     /**
      * Method: closeFinalize
      */
     public void closeFinalize() {

          // Same teardown as close, exposed under a second name.
          this.closeObject();

     } // end closeFinalize

     /**
      * Method: closeObject
      */
     private void closeObject() {

          // Every close path ends here, and layoutDelete tolerates repeated calls because hiding
          // and removing are repeatable and the text area is only set to null.
          this.layoutDelete();

     } // end closeObject


     /**
      * The 670 by 430 default applies only until layoutMake replaces it with the configured
      * FrameSize.
      */
     private Dimension frameSize = new Dimension(670, 430);
     public Dimension getFrameSize() {
          return(this.frameSize); }



     /**
      * Empty until layoutMake reads FrameTitle from the configuration.
      */
     private String title = "";
     /**
      * Also replaced by the configured value in layoutMake; it becomes the preferred size of the
      * scroll pane.
      */
     private Dimension textAreaScrollPaneSize = new Dimension(670, 430);
     public Dimension getTextAreaScrollPaneXSize() {
          return(this.textAreaScrollPaneSize); }

     // Layout components for LicenseAgreementFrame
     private JTextArea     textArea = null;
     /**
      * Holds the text area created in layoutMake; the scroll bar policies there give vertical
      * scrolling only.
      */
     private JScrollPane   textAreaScrollPane = null;
     /**
      * Set by doInit, setMainFrame or the URL loader, whichever ran last.
      */
     private Image         licenseAgreementFrameIconImage;


     /**
      * Method    : layoutMake
      */
     public void layoutMake() {

          // Reads title and sizes under this class's name as the configuration section, and these
          // overwrite the field defaults.
          this.title = this.uiEnv.parseConfigLanguageString("weldelor.tools.ui.helpFrames.LicenseAgreementFrame", "FrameTitle");
          this.frameSize = this.uiEnv.parseConfigUISize("weldelor.tools.ui.helpFrames.LicenseAgreementFrame", "FrameSize", true);
          this.textAreaScrollPaneSize = this.uiEnv.parseConfigUISize("weldelor.tools.ui.helpFrames.LicenseAgreementFrame", "textAreaScrollPaneSize", true);


          // Set Main Frame
          this.setTitle(this.title);
          // The user cannot resize the frame, so componentResized mainly reacts to size changes
          // made in code.
          this.setResizable(false);

          this.setSize(frameSize);

          // Centres the frame using integer division. For example, a 1920 by 1080 screen and a 670
          // by 430 frame give a location of (625, 325).
          this.setLocation((this.getToolkit().getScreenSize().width - this.getSize().width)/2, (this.getToolkit().getScreenSize().height - this.getSize().height)/2);

          this.getContentPane().setLayout(new BorderLayout());
          // Colours the frame's content pane; the main panel gets the same colour below only when
          // the look and feel is off.
          this.getContentPane().setBackground(uiEnv.globalColorBackground);


          // Setup mainPanel
          JPanel mainPanel = new JPanel();


          mainPanel.setLayout(new BorderLayout());
          // With a look and feel active, the panel keeps that look's background.
          if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
               mainPanel.setBackground(uiEnv.globalColorBackground);
          } //
          // Leaves a 15 pixel margin on every side between the frame edge and the scroll pane.
          mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

          // The shown text is a newline, the system name, the first Sla fragment, the system name
          // again and the second Sla fragment. The 20 rows and 50 columns only set the text area's
          // own preferred size; the scroll pane's configured size decides what is visible.
          this.textArea = new JTextArea(
               "\n" + this.systemObjects_Env.getC3SystemName() + Sla.licenseAgreementSt1 +
               this.systemObjects_Env.getC3SystemName() + Sla.licenseAgreementSt2,
               20, 50);
          // Uses a fixed-width font, so column alignment in the agreement text is kept.
          this.textArea.setFont(new Font("Courier", Font.PLAIN, 12));
          this.textArea.setEditable(false);

          this.textAreaScrollPane = new JScrollPane(this.textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

          // Sets the preferred size of the scroll pane; with BorderLayout CENTER it is stretched
          // to whatever room the fixed frame leaves.
          this.textAreaScrollPane.setPreferredSize(this.textAreaScrollPaneSize);

          mainPanel.add(this.textAreaScrollPane, BorderLayout.CENTER);

          this.getContentPane().add(mainPanel, BorderLayout.CENTER);


          // Called after every component is added, so the sync flushes the finished layout.
          this.layoutUpdate();

     } // end layoutMake

     public void layoutUpdate() {

          // Only step of a layout update; nothing is rebuilt here.
          this.syncNativeScreen();

     } // end layoutUpdate

     public void layoutDelete() {

          // Hides the frame before removing its children, so an emptied window is not repainted on
          // screen.
          this.setVisible(false);

          // Drops the text area reference as well; a later layoutMake builds a new one.
          this.removeAll();

          this.textArea = null;

     } // end LayoutDelete

     /**
      * Native display sync
      */
     public void syncNativeScreen() {

          // Toolkit.sync flushes pending drawing to the display, which matters on systems that
          // buffer graphics output.
          this.getToolkit().sync();

     } // end syncNativeScreen

     /**
      * Method    : componentResized
      */
     public void componentResized(ComponentEvent e) {

          // Repaint and re-show the frame on a change of size
          this.repaint();
          // Hiding and showing the frame again forces a full relayout at the new size, and it also
          // makes the frame visible even if it was hidden before the resize.
          this.setVisible(false);
          this.setVisible(true);

     } // end componentResized

     /**
      * Required by ComponentListener; moves and show or hide events need no handling.
      */
     public void componentMoved(ComponentEvent e) {}

     public void componentShown(ComponentEvent e) {}

     public void componentHidden(ComponentEvent e) {}

     /**
      * These focus and mouse handlers are not tied to any listener registration in this class, and
      * they do nothing.
      */
     public void focusGained(FocusEvent e) {}

     public void focusLost(FocusEvent e) {}

     public void mouseClicked(MouseEvent e) {}
     public void mousePressed(MouseEvent e) {}
     public void mouseReleased(MouseEvent e) {}
     public void mouseEntered(MouseEvent e) {}
     public void mouseExited(MouseEvent e) {}
     public void mouseDragged(MouseEvent e) {}
     public void mouseMoved(MouseEvent e) {}

     /**
      * Sets the frame icon image
      */
     public void setMainFrame(Image licenseAgreementFrameIconImage) {

          // Only stores the image in the field; the displayed icon is set by setIconImage in
          // doInit.
          this.licenseAgreementFrameIconImage = licenseAgreementFrameIconImage;

     } // end setMainFrame

     /**
      * Method    : loadLicenseAgreementFrameIconImageFromURL
      */
     private void loadLicenseAgreementFrameIconImageFromURL(URL codeBase, String urlSt, Component component) {

          // Builds the address by resolving urlSt against codeBase, so a relative urlSt is taken
          // relative to codeBase's directory.
          try {

               URL url = new URL(codeBase, urlSt);

               this.licenseAgreementFrameIconImage = Toolkit.getDefaultToolkit().getImage(url);

               // Uses the caller's component as the image observer, and waitForAll blocks until
               // the image has loaded or failed; an interruption is ignored.
               MediaTracker mediaTracker = new MediaTracker(component);
               mediaTracker.addImage(this.licenseAgreementFrameIconImage, 0);

               try {
                    mediaTracker.waitForAll();
               } catch (Exception e){

               } //

               // getHeight returns -1 while the size is unknown, so a height below 1 after waiting
               // is logged as a failed load. The log shows codeBase and urlSt joined as text,
               // which can differ from the resolved URL.
               if (this.licenseAgreementFrameIconImage.getHeight(component) < 1) {
                    this.errorLog.warning("Error : Unable to load main window icon, url='" + codeBase + urlSt + "'");
               } //

          }
          catch (MalformedURLException e) {
               // A malformed address leaves the icon field unchanged and only logs a warning.
               this.errorLog.warning("Error : Unable to load main window icon, url='" + codeBase + urlSt + "'");
          } //

     } // end loadLicenseAgreementFrameIconImageFromURL

     /**
      * Implementation for interface - ActionListener
      */
     public void actionPerformed(ActionEvent event) {

          // Get the action command of the event
          String actionCommand = event.getActionCommand();


     } // end actionPerformed

     /**
      * Delegates straight to JFrame's font.
      */
     public Font getFont() {

          return (super.getFont());

     } // end getFont

     /* ------------------------------------------------------
      * - MAIN LICENSE AGREEMENT TEXT - Start
      * ------------------------------------------------------
      */

     /**
      * License agreement text (not used by the frame)
      */
     private static String licenseAgreementStX =
          "\n" +
          "License agreement\n" +
          "\n" +
          "PLEASE READ THIS DOCUMENT CAREFULLY BEFORE USING THIS SOFTWARE.\n"+
          "BY USING THE SOFTWARE, YOU ARE AGREEING TO BECOME BOUND\n"+
          "BY THE TERMS OF THIS AGREEMENT. IF YOU DO NOT AGREE TO\n"+
          "THE TERMS OF THE AGREEMENT, DO NOT USE THE SOFTWARE.\n" +
          "\n"+
          "This is a legal agreement between you, either an individual or an\n"+
          "entity, ('Licensee') and Example Software Company and its\n"+
          "suppliers and licensors (collectively 'ESC'). This Agreement\n"+
          "states the terms and conditions upon which ESC offers to license\n"+
          "the software together with all related documentation and\n"+
          "accompanying items including, but not limited to, the executable\n"+
          "programs, drivers, libraries and data files associated\n"+
          "with such programs (collectively, the 'Software').\n"+
          "\n" +
          "This Agreement is binding on you as well as your employees,\n"+
          "employers, contractors and agents, and on any successors\n"+
          "and assignees.\n" +
          "\n" +
          "\n"+
          "Software License for Phoooto\n"+
          "\n"+
          "1. GRANT OF LICENSE.\n"+
          "\n"+
          "The Software is licensed, not sold, to you for use only under\n"+
          "the terms of this Agreement. ESC hereby grants to you a\n"+
          "non-exclusive, license to use all or a portion of the Software.\n"+
          "\n"+
          "\n"+
          "2. LICENSE RESTRICTIONS.\n"+
          "\n"+
          "a) You may not: (i) permit other individuals to use the\n"+
          "Software; (ii) modify, translate, reverse engineer, decompile,\n"+
          "disassemble (except to the extent that this restriction\n"+
          "is expressly prohibited by law) or create derivative works\n"+
          "based upon the Software or Documentation; (iii) copy the\n"+
          "Software or Documentation (except for back-up or archival\n"+
          "purposes); or (iv) rent, lease, transfer, or otherwise transfer\n"+
          "rights to the Software or Documentation; (v) remove any\n"+
          "proprietary notices or labels on the Software or Documentation.\n"+
          "\n"+
          "b) You agree that you shall only use the Software and Documentation\n"+
          "in a manner that complies with all applicable laws in the\n"+
          "jurisdictions in which you use the Software and Documentation,\n"+
          "including, but not limited to, applicable restrictions\n"+
          "concerning copyright and other intellectual property rights.\n"+
          "\n"+
          "\n"+
          "3. COPYRIGHT.\n"+
          "\n"+
          "The Software is a proprietary product of Example Software Company\n" +
          "and is protected by copyright law. Youacquire only \n"+
          "the right to use the Software and do not acquire\n"+
          "any rights of ownership. You agree not to remove any product\n"+
          "identification, copyright notices, or other notices or\n"+
          "proprietary restrictions from the Software. You agree not to\n"+
          "cause or permit the reverse engineering, disassembly, or\n"+
          "decompilation of the Software.\n" +
          "\n"+
          "\n"+
          "4. TRANSFER OF LICENSE.\n"+
          "\n"+
          "You may not transfer your license of the Software to a third party.\n"+
          "\n"+
          "\n"+
          "5. TERMINATION.\n"+
          "\n"+
          "This License Agreement will automatically terminate if you\n"+
          "fail to comply with any term hereof. No notice shall be\n"+
          "required from ESC to effect such termination. You may also\n"+
          "terminate this License Agreement at any time by notifying ESC\n"+
          "in writing of termination. Upon any termination of this\n"+
          "License Agreement, you shall immediately discontinue use of\n"+
          "the Software and shall within three days certify destruction\n"+
          "of, all full or partial copies of the Software provided by ESC.\n"+
          "\n"+
          "\n"+
          "6.  WARRANTIES AND LIABILITIES.\n"+
          "\n"+
          "ESC does not warrant however that your use of the Software will be\n"+
          "uninterrupted or that the operation of the Software will be\n"+
          "error-free or secure. No Liability for Consequential Damages.\n"+
          "In no event shall ESC or its suppliers be liable for any damages\n"+
          "whatsoever (including but not limited to damages for loss of\n"+
          "business profits, business interruption, loss of business\n"+
          "information, or any other pecuniary loss) which results from an\n"+
          "inability to use this software, even if ESC has been advised of\n"+
          "the possibility of such damages.\n"+
          "\n"+
          "\n"+
          "Example Software Company\n"+
          "Example Road 1\n"+
          "SE-00000 Exampleville\n"+
          "Sweden\n";

     /* ------------------------------------------------------
      * - MAIN LICENSE AGREEMENT TEXT - End
      * ------------------------------------------------------
      */



     /**
     * WindowListener implementation and property change events
     * </p>
     */
     public void windowOpened(WindowEvent e) {

     } // end windowOpened

     /**
      * With JFrame's default close operation, which this class leaves as it is, a title bar close
      * fires this event and hides the frame. Only the DELETING state is reported here, and any
      * failure is ignored so the close still goes ahead.
      */
     public void windowClosing(WindowEvent e) {

          try {

               this.firePropertyChangeFrameDeleting();
          }
          catch (Exception ex) {

          } // end try

     } // end windowClosing

     /**
      * Delivered only after the frame is disposed. It reports DELETED and then tears the layout
      * down through close.
      */
     public void windowClosed(WindowEvent e) {

          try {

               this.firePropertyChangeFrameDeleted();
          }
          catch (Exception ex) {

          } // end try

     } // end windowClosed

     public void windowIconified(WindowEvent e) {

     } // end windowIconified

     public void windowDeiconified(WindowEvent e) {

     } // end windowDeiconified

     public void windowActivated(WindowEvent e) {

     } // end windowActivated

     public void windowDeactivated(WindowEvent e) {

     } // end windowDeactivated

     /**
     * Fire CREATE event to property interface
     * </p>
     */
     public void firePropertyChangeFrameCreate() {

          // The old value is null, so listeners receive an event on every call, even when
          // FRAME_CREATED was already the last state sent.
          this.firePropertyChange("FRAME_STATE", null, FRAME_CREATED);

     } // end firePropertyChangeFrameCreate

     /**
     * Fire DELETING/closing/dispose event to property interface
     * </p>
     */
     public void firePropertyChangeFrameDeleting() {

          try {

               // A listener that throws would otherwise break windowClosing, so the exception is
               // logged to errorLog.
               this.firePropertyChange("FRAME_STATE", null, FRAME_DELETING);
          }
          catch (Exception e) {

               this.errorLog.warning("Error : " + e.toString());
          } // try

     } // end firePropertyChangeFrameDeleting

     /**
     * Fire DELETED/closed/disposed event to property interface
     * </p>
     */
     public void firePropertyChangeFrameDeleted() {

          // The event is sent before close, so listeners still see the frame with its layout in
          // place.
          this.firePropertyChange("FRAME_STATE", null, FRAME_DELETED);

          this.close();

     } // end firePropertyChangeFrameDeleted

} // end Class LicenseAgreementFrame
