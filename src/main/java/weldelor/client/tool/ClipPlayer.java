package weldelor.client.tool;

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

/**
  UTILITY CLASS...  
  Play small audio-clips (sound files) in a loop. This interface can find the sound as a 
  file, an URL, an InputStream or and byte array. At the moment, it loads the files entirly.
 */
public class ClipPlayer implements LineListener 
{
	/**
	 * Holds the most recently opened clip; each play call replaces it, and update closes each
	 * line that reports STOP.
	 */
	private Clip m_clip;
	
	// Manage objects
    protected void finalize()
	    {closeObject();}
    public void close()
	    {closeObject();}
    private void closeObject()
    {
        // Only drops the reference; the line itself is not stopped or closed here.
        m_clip = null;
    }
	    
	/**
	 gets sound from a filename that is preceded with path
	 @param audioFilePathAndName, full path and filename of an audio clip
	 @param nLoopCount, number of times to play the clip
	 */
	public void playFilePathAndName ( String audioFilePathAndName, int nLoopCount ) 
	{
	  // Every play method catches all exceptions and prints them to stdout, so failures never
	  // reach the caller.
	  try
	  	  { playFile ( new File ( audioFilePathAndName ), nLoopCount  );	  	  }
	  catch ( Exception e )
	  	  { System.out.println("Error weldelor.client.tool.ClipPlayer.playFilePathAndName() : " + e.toString() );	  	  }
	}
	
	/**
	 play file
	 @param clipFile, File form of an audio clip
	 @param nLoopCount, number of times to play the clip
	 */
	public void playFile ( File clipFile, int nLoopCount ) 
	{
	  try
	  	  {
		  	  AudioInputStream audioInputStream = AudioSystem.getAudioInputStream ( clipFile );
		  	  try
		  	  	  { playAudioInputStream ( audioInputStream, nLoopCount ); }
		  	  finally
		  	  	  { audioInputStream.close(); }
	  	  }
	  catch ( Exception e )
	  	  { System.out.println("Error weldelor.client.tool.ClipPlayer.playFile() : " + e.toString() );	  	  }
	}

	/**
	 play URL given as a string
	 @param audioURLSt, URL string of an audio clip
	 @param nLoopCount, number of times to play the clip
	 */
	public void playURLSt ( String audioURLSt, int nLoopCount  ) 
	{
	  try
	  	  {
		  	  URL audioClipURL = new URL ( audioURLSt );
		  	  playURL ( audioClipURL, nLoopCount  );
	  	  }
	  catch ( Exception e )
	  	  { System.out.println("Error weldelor.client.tool.ClipPlayer.playURLSt() : " + e.toString() );}	  	  
	}

	/**
	 play URL
	 @param audioURL, URL form of an audio clip	
	 @param nLoopCount, number of times to play the clip
	 */
	public void playURL ( URL audioURL, int nLoopCount  ) 
	{
	  try
	  	  {
		  	  AudioInputStream audioInputStream = AudioSystem.getAudioInputStream ( audioURL );  	
		  	  try
		  	  	  { playAudioInputStream ( audioInputStream, nLoopCount  ); }
		  	  finally
		  	  	  { audioInputStream.close(); }
	  	  }
	  catch ( Exception e )
	  	  { System.out.println("Error weldelor.client.tool.ClipPlayer.playURL() : " + e.toString() );}	  	  
	}

	/**
	 play input stream
	 @param inputStream	 
	 @param nLoopCount, number of times to play the clip
	 */
	public void playInputStream ( InputStream inputStream, int nLoopCount  ) 
	{
	  try
	  	  {
		  	  AudioInputStream audioInputStream = AudioSystem.getAudioInputStream ( inputStream );	  	  
		  	  playAudioInputStream ( audioInputStream, nLoopCount  );
	  	  }
	  catch ( Exception e )
	  	  { System.out.println("Error weldelor.client.tool.ClipPlayer.playInputStream() : " + e.toString() );}	  	  
	}
	
	/**
	 converts a byte array into an InputStream and then plays it
	 @param byteArray, byte form of an audio clip
	 */
	public void playByteArray( byte[] byteArray, int nLoopCount  ) 
	{
	    try
	    	{
	    		// The bytes must form a complete audio file with a header AudioSystem recognises,
	    		// not raw samples.
	    		playInputStream ( new ByteArrayInputStream ( byteArray ), nLoopCount  );
	    	}
		catch ( Exception e )
			{ System.out.println("Error weldelor.client.tool.ClipPlayer.playByteArray() : " + e.toString() );}	    	
	}

	public void playAudioInputStream ( AudioInputStream audioInputStream, int nLoopCount  )
	{
		try 
		{
	    	if ( audioInputStream != null )
	    	{
	    		AudioFormat format = audioInputStream.getFormat();
	    		// The Clip is requested in the stream's own format.
	    		DataLine.Info info = new DataLine.Info ( Clip.class, format );
	    	
	    		try 
	    		{
	    			// An earlier clip is closed, which also stops it, before m_clip is replaced.
	    			if ( m_clip != null )
	    				m_clip.close();
	    			m_clip = ( Clip ) AudioSystem.getLine ( info );
	    			// The listener is registered before open so the STOP event at the end of
	    			// playback reaches update.
	    			m_clip.addLineListener ( this );
	    			m_clip.open ( audioInputStream );
	    		}
	    		catch ( LineUnavailableException e ) 
	    		{ e.printStackTrace(); } 
	    		catch ( IOException e ) 
	    		{ e.printStackTrace();	}
	    	
	    		// Clip.loop counts extra repeats: nLoopCount 3 gives loop(2), three plays in all;
	    		// nLoopCount 0 gives -1, which is Clip.LOOP_CONTINUOUSLY.
	    		m_clip.loop( nLoopCount - 1 ); // 0 = play one time, 1 = play two times ++
	    	}
	        else
	        {
	    		System.out.println("Error weldelor.client.tool.ClipPlayer.playAudioInputStream() ");  	
	        }
		}
		catch ( Exception e )
			{ System.out.println("Error weldelor.client.tool.ClipPlayer.playAudioInputStream() : " + e.toString() );}	
    }
	
	public void update ( LineEvent event )
	{
		try 
		{ 
			// update receives every line event; only STOP closes the clip, releasing the line
			// after the last repeat.
			if ( event.getType().equals ( LineEvent.Type.STOP ) ) 
				event.getLine().close();
		} 
		catch ( Exception e ) 
		{  
		}			
	}
}
