package symantec.itools.multimedia;

import java.util.Vector;

import sun.audio.AudioDataStream;
import sun.audio.AudioPlayer;

class SoundViewerThread extends Thread
{

private Vector clips;            // current series of SoundViewerItem objects to play

SoundViewerThread(Vector clips, boolean sync, int rct) {
	this.clips = clips;
	this.sync = sync;
	repeatCt = rct;
}

public void run() 
{
while (!doEnd && (repeatCt == SoundPlayer.INFINITE || repeatCt-- > 0)) {
	 int nClips = clips.size();
	  for (int index=0; index<nClips && !doEnd; index++) {
	  SoundViewerItem spi = (SoundViewerItem) clips.elementAt(index);
	  // Keep the current stream so doStop() can stop it.
	curStream = new AudioDataStream(spi.data);
	AudioPlayer.player.start(curStream); // start non-blocking sound
        if ( sync )
		try { 
			Thread.sleep(spi.delay);
		} catch (InterruptedException e) {
		}
	}
	curStream = null;
  } //while
  doEnd = false;
}

// thread method to notify a new sync boolean
void doSync(boolean f) {
  sync = f;
}

// thread method to stop playing
void doStop() {
  if (curStream != null)
      AudioPlayer.player.stop(curStream);
  doEnd = true;	//stop any enclosing loops too
}

private volatile boolean doEnd = false;	    //set if doStop() is called 
private volatile AudioDataStream curStream;  //non-null if a sound is playing
private int repeatCt;		    // number of times to repeat the sounds
private boolean sync = true;	    // synchronous play mode
}
