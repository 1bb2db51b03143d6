/*
 * An AudioClip that ignores its URL; loop and play do nothing, and stop only prints.
 */
package weldelor.client.client.applet;

import java.applet.AudioClip;
import java.net.URL;

class OurAudioClip implements AudioClip
{
	public OurAudioClip(URL url)
	{
	}
	public void loop()
	{
	}
	public void play()
	{
	}
	public void stop()
	{
		System.out.println("e-Collaboration : Exit (AppletStarter)");
	}
}
