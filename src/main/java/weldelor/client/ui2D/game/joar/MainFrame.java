/*
 * Builds the game window and its drawing panel, which gets a back-reference to this frame. The
 * marker position fields are moved by the animation thread and read by the panel when it paints.
 */
package weldelor.client.ui2D.game.joar;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainFrame extends JFrame {
    private JPanel contentPane;

    public MainPanel mainPanel;


    public void doInit() {
        layoutMake();
    }

    public int frameSizeX = 1000;
    public int frameSizeY = 700;


    public void layoutMake() {
        setSize(frameSizeX, frameSizeY);
        setLocation(500, 200);
        setVisible(true);
        contentPane = (JPanel) getContentPane();
        contentPane.setPreferredSize(new Dimension(frameSizeX, frameSizeY));
        contentPane.setLayout(new BorderLayout());

        mainPanel = new MainPanel();
        // Must come before the panel's init, which reads the frame size in mode 4.
        mainPanel.setMainFrame(this);
        mainPanel.doInit();
        contentPane.add(mainPanel, BorderLayout.CENTER);

        pack();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    public int runnigPosX = 300;
    public int runnigPosY = 100;

}
