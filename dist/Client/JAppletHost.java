import weldelor.client.client.applet.Applet;
import weldelor.client.client.applet.JApplet;

import javax.swing.JFrame;

/**
 * Does a browser's part for the Swing applet, as Applet.main does for Applet: its page parameters
 * are the Name=value arguments, its code base the working folder. Run from dist/Client:
 * java -cp $CP JAppletHost.java [Name=value ...]
 */
public class JAppletHost
{
	public static void main(String[] args) throws Exception
	{
		JApplet applet = new JApplet();
		applet.setStub(Applet.applicationStub(args));

		JFrame frame = new JFrame("JApplet Frame");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		applet.init();
		applet.start();
		frame.setSize(400, 320);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
