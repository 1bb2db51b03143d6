import weldelor.client.client.applet.JApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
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
		applet.setStub(new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return getCodeBase(); }
			public URL getCodeBase()
			{
				try { return new File("").getAbsoluteFile().toURI().toURL(); } catch (Exception e) { return null; }
			}
			public String getParameter(String name)
			{
				for (String arg : args)
				{
					if (arg.regionMatches(true, 0, name + "=", 0, name.length() + 1)) return arg.substring(name.length() + 1);
				}
				return null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});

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
