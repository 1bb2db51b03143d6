/*
 * Opens the game window and then runs the animation loop on its own thread, which the constructor
 * starts once the frame exists. Every 20 ms, while the panel is in mode 5, it moves the frame's
 * marker 3 pixels on each axis and asks for a repaint.
 */
package weldelor.client.ui2D.game.joar;

public class StartMgr extends Thread {



    MainFrame mainFrame = new MainFrame();

    public StartMgr() {

        mainFrame.doInit();

        start();
    }

    public void run() {
        try {

            int runningDirectionX = 1;
            int runningDirectionY = 1;

            while (true) {

                try {
                    sleep(20);
                } catch (InterruptedException e) {
                    continue;
                }

                // Move the marker and bounce it back inside the drawn box
                if (mainFrame.mainPanel.drawExample == 5) {
                    mainFrame.runnigPosX = mainFrame.runnigPosX + runningDirectionX * 3;
                    mainFrame.runnigPosY = mainFrame.runnigPosY + runningDirectionY * 3;

                    // Direction flips only after a bound is passed, so starting at 300, x reaches
                    // 501 before turning back and 297 before going forward again.
                    if (mainFrame.runnigPosX > 500)
                        runningDirectionX = -1;

                    if (mainFrame.runnigPosX < 300)
                        runningDirectionX = 1;

                    if (mainFrame.runnigPosY > 250)
                        runningDirectionY = -1;
                    if (mainFrame.runnigPosY < 100)
                        runningDirectionY = 1;


                    mainFrame.mainPanel.repaint();
                }
            }


        } catch (Exception ex) {
            return;
        }

    }
}
