package weldelor.tools.audio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

/** <P>This class is used to playback the given audio file (wav, au or aiff)</P>
 */

public class ClipPlayer implements LineListener {
	
	/**
	 * Most recently opened clip; every play call replaces it.
	 */
	private Clip m_clip;
	
	/** <P>This method is used for disposing the object and his resoureses</P>
	*/
	
	protected void finalize() {
		closeObject();
	}
	
	/** <P>This method is used for disposing the object and his resoureses</P>
	*/
	
	public void close() {
		closeObject();
	}
	
	/** <P>This method is used for disposing the object and his resoureses</P>
	*/
	
	private void closeObject() {
		// Only the reference is cleared; the clip itself is not stopped or closed here.
		m_clip = null;
	}
	
	/** <P>This method is used to playback the given audio file (wav, au, aiff)</P>
	 *
	 * <P>param audioFilePathAndName name of the audio file
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playFilePathAndName(String audioFilePathAndName, int nLoopCount) {
		// Like every play method, failures are printed to standard output and never rethrown, so
		// callers cannot tell whether playback started.
		try {
			playFile(new File(audioFilePathAndName), nLoopCount);
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playFilePathAndName() : " + e.toString());
		}
	}
	
	/** <P>This method is used to playback the given audio file (wav, au, aiff)</P>
	 *
	 * <P>param clipFile File to playback
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playFile(File clipFile, int nLoopCount) {
		try {
			AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(clipFile);
			try {
				playAudioInputStream(audioInputStream, nLoopCount);
			}
			finally {
				audioInputStream.close();
			}
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playFile() : " + e.toString());
		}
	}
	
	/** <P> This method is used to playback the given audio url (wav, au, aiff)</P>
	 *
	 * <P>param audioURLSt URL (http) of the (wav au, aiff) file
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playURLSt(String audioURLSt, int nLoopCount) {
		try {
			playURL(new URL(audioURLSt), nLoopCount);
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playURLSt() : " + e.toString());
		}
	}
	
	/** <P>This method is used to playback the given audio url (wav, au, aiff)</P>
	 *
	 * <P>param audioURL url of the audio file
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playURL(URL audioURL, int nLoopCount) {
		try {
			AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(audioURL);
			try {
				playAudioInputStream(audioInputStream, nLoopCount);
			}
			finally {
				audioInputStream.close();
			}
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playURL() : " + e.toString());
		}
	}
	
	/** <P>This method is used to playback an inputstream will be converted into an AudioInputStream.</P>
	 *
	 * <P>param inputStream inputstream
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playInputStream(InputStream inputStream, int nLoopCount) {
		try {
			// AudioSystem reads the header to detect the format and then rewinds, so the stream
			// must support mark and reset; otherwise the resulting IOException is only printed.
			playAudioInputStream(AudioSystem.getAudioInputStream(inputStream), nLoopCount);
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playInputStream() : " + e.toString());
		}
	}
	
	/** <P>This method is used to playback a byte array as (wav, au, aiff) file</P>
	 *
	 * <P>param byteArray byte[]
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playByteArray(byte[] byteArray, int nLoopCount) {
		try {
			// The array must hold a whole wav, au or aiff file including its header, not raw
			// samples; ByteArrayInputStream supports mark and reset.
			playInputStream(new ByteArrayInputStream(byteArray), nLoopCount);
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playByteArray() : " + e.toString());
		}
	}
	
	/** <P>This method is used to playback an AudioInputStream</P>
	 *
	 * <P>param audioInputStream audioInputStream
	 * <P>param nLoopCount 0 loop infinite else loop count
	 */
	
   public void playAudioInputStream(AudioInputStream audioInputStream, int nLoopCount) {
		try {
			if (audioInputStream != null) {
					AudioFormat format = audioInputStream.getFormat();
					DataLine.Info info = new DataLine.Info(Clip.class, format);
					try {
						// Every call obtains a new Clip and overwrites m_clip; an earlier clip is
						// closed first, which also stops it.
						if (m_clip != null)
							m_clip.close();
						m_clip = (Clip) AudioSystem.getLine(info);				
						// The listener is added before open so the STOP event at the end of
						// playback reaches update() and the clip is closed.
						m_clip.addLineListener(this);				
						m_clip.open(audioInputStream);
					}	
					catch (LineUnavailableException e) {
						e.printStackTrace();
						return;
					}
					catch (IOException e) {
						e.printStackTrace();
						return;
					}					
					// Clip.loop counts extra repetitions and treats -1 as continuous looping, so 0
					// means endless play, 1 plays once (loop(0)) and 3 plays three times
					// (loop(2)).
					m_clip.loop(nLoopCount-1);
				}  // end if
			 	else {
					System.out.println("Error weldelor.tools.audio.ClipPlayer.playAudioInputStream() ");			
				}
		}
		catch (Exception e) {
			System.out.println("Error weldelor.tools.audio.ClipPlayer.playAudioInputStream() : " + e.toString());
		}
		
	}
  
  /**
   * Closing on STOP frees the audio line once playback ends or is stopped; with endless looping
   * STOP only comes from an explicit stop. Any exception here is ignored.
   */
  public void update(LineEvent event) {
    try {	
      if (event.getType().equals(LineEvent.Type.STOP)) { 
        event.getLine().close();     
      }
      else if (event.getType().equals(LineEvent.Type.CLOSE)) {   
        
      }
      
    }
    catch (Exception e) {}
    
    
  }
	
}
