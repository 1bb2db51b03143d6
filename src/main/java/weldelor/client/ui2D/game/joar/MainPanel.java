/*
 * Paints one of five demos, picked by drawExample on every repaint: a fixed rectangle, a 20-pixel
 * grid, rings following mouse drags, a lasting trail of rings kept in an off-screen image, or
 * rings at the frame's animated marker position inside a box. The frame must be set before doInit,
 * since mode 4 sizes its image from the frame and modes 4 and 5 read it while painting. Only drag
 * events update the mouse point.
 */
package weldelor.client.ui2D.game.joar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class MainPanel extends JPanel implements MouseMotionListener {
    private MainFrame mainFrame;

    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public void doInit() {
        addMouseMotionListener(this);

        layoutMake();
    }

    private String colorMainBackgroundSt = "#000000";

    public void layoutMake() {

        setBackground(Color.decode(colorMainBackgroundSt));
        setLayout(null);

        // The off-screen image exists only if mode 4 is chosen when the layout is built, and it
        // matches the 1000 by 700 frame size.
        if (drawExample == 4) {
            bufferedImage
                    = new BufferedImage(mainFrame.frameSizeX,
                    mainFrame.frameSizeY,
                    BufferedImage.TYPE_INT_ARGB);
            bufferedImageGraphics = (Graphics2D)bufferedImage.getGraphics();
        }
    }

    public int drawExample = 5;

    public void paintComponent(Graphics gr) {
        // Clearing the background first means each repaint erases earlier drawings, so mode 3
        // shows rings only at the latest drag point.
        super.paintComponent(gr);

        if (drawExample == 1)
            drawExample_1(gr);

        else if (drawExample == 2)
            drawExample_2(gr);
        else if (drawExample == 3)
            drawExample_3(gr);
        else if (drawExample == 4)
            drawExample_4(gr);
        else if (drawExample == 5)
            drawExample_5(gr);


    }


    int rectPosX = 300;
    int rectPosY = 100;
    int rectWidth = 500;
    int rectHight = 300;

    BufferedImage bufferedImage;
    Graphics2D bufferedImageGraphics;

    int mousePointX, mousePointY;


    public void drawExample_1(Graphics gr) {
        gr.setColor(Color.RED);
        gr.drawRect(rectPosX, rectPosY, rectWidth, rectHight);
    }

    public void drawExample_2(Graphics gr) {
        // Lines repeat every 20 pixels up to and including the edge, so a 1000-pixel width gives
        // 51 vertical lines at x = 0, 20, ..., 1000.
        gr.setColor(Color.BLUE);
        // Draw Vertical Lines
        for (int x = 0; x <= getSize().width; x += 20)
            gr.drawLine(x, 0, x, getSize().height);
        // Draw Horizontal Lines
        for (int y = 0; y <= getSize().height; y += 20)
            gr.drawLine(0, y, getSize().width, y);
    }

    public void drawExample_3(Graphics gr) {
        gr.setColor(Color.RED);
        gr.drawOval(mousePointX - 5, mousePointY - 5, 10, 10);
        gr.setColor(Color.GREEN);
        gr.drawOval(mousePointX - 8, mousePointY - 8, 16, 16);
        gr.drawOval(mousePointX - 10, mousePointY - 10, 20, 20);

    }


    public void drawExample_4(Graphics gr) {
        gr.drawImage(bufferedImage, 0, 0, mainFrame);

    }

    public void drawExample_5(Graphics gr) {
        gr.setColor(Color.WHITE);
        // The box spans x 289 to 510 and y 89 to 260, around the range in which the animation
        // thread keeps the marker centre.
        gr.drawRect(289,89,221,171);

        gr.setColor(Color.RED);
        gr.drawOval(mainFrame.runnigPosX - 5, mainFrame.runnigPosY - 5, 10, 10);
        gr.setColor(Color.GREEN);
        gr.drawOval(mainFrame.runnigPosX - 8, mainFrame.runnigPosY - 8, 16, 16);
        gr.drawOval(mainFrame.runnigPosX - 10, mainFrame.runnigPosY - 10, 20, 20);

    }

    @Override
    public void mouseDragged(MouseEvent e) {
        mousePointX = e.getPoint().x;
        mousePointY = e.getPoint().y;
        if (drawExample == 3)
            repaint();
        // Rings drawn into the image are never cleared, so every drag position stays visible in
        // the trail.
        if (drawExample == 4) {
            bufferedImageGraphics.setColor(Color.RED);
            bufferedImageGraphics.drawOval(mousePointX - 5, mousePointY - 5, 10, 10);
            bufferedImageGraphics.setColor(Color.GREEN);
            bufferedImageGraphics.drawOval(mousePointX - 8, mousePointY - 8, 16, 16);
            bufferedImageGraphics.drawOval(mousePointX - 10, mousePointY - 10, 20, 20);
            repaint();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

}
