package symantec.itools.multimedia;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import sun.audio.AudioStream;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class SoundPlayer implements Serializable {
/**
 * SoundPlayer: play a series of Sun Audio clips
 *
 * PROPERTIES
 *       Repeat Repeat all sounds (a count, or INFINITE)
 *       SyncMode Synchronous/Asynchronous Mode
 *       URLList URL's of Sun Audio (.au) files
 *
 * METHODS
 *       addURL        Add URL to end of list
 *       addStringURL  Add String (e.g. "file:foo.au") to end of list
 *       play          Play series of clips, urls
 *       stop          Stop clip series playing, optionally after a delay
 */

public static final int INFINITE = -1;

private transient Vector clips;                  //SoundViewerItem's of sounds
private transient SoundViewerThread     spt;    //thread which executes playing
private Vector URLlist;                         //list of URL's of audio clips

public SoundPlayer() {
  clips = new Vector();
  URLlist = new Vector();
}

/**
 * Set SyncMode
 * 
 * If isSyncMode, following conditions hold: The sounds are played
 * synchronously, one after the other. Between each successive sound, the
 * thread pauses for a duration equal to the length (in milliseconds) of the
 * current sound.
 *
 * If !isSyncMode (asynchronous), each sound is started without waiting for
 * the previous one to finish.
 *
 * @param  newSyncMode --  true, sets sync mode
 *						false, sets asynch mode (default= true)
 */
public void setSyncMode(boolean newSyncMode) throws PropertyVetoException {
    if (sync != newSyncMode) {
        Boolean oldSyncModeBoolean = new Boolean(sync);
        Boolean newSyncModeBoolean = new Boolean(newSyncMode);
        vetos.fireVetoableChange( "SyncMode", oldSyncModeBoolean, newSyncModeBoolean );
        sync = newSyncMode;
        if (spt != null)	//ensure thread picks up change if it exists on a play
            spt.doSync(newSyncMode);
        changes.firePropertyChange( "SyncMode", oldSyncModeBoolean, newSyncModeBoolean );
    }
}

public boolean isSyncMode() {
    return sync;
}

public boolean getSyncMode() {
    return isSyncMode();
}

/**
 * Set repetition count.
 *
 * Use SoundPlayer.INFINITE to repeat indefinitely
 * 
 * @param  c  repetition count, or INFINITE (default=1)
 */
public void setRepeat(int c) throws PropertyVetoException {
    if (repeatCt != c) {
        Integer newValue = new Integer(c);
        Integer oldValue = new Integer(repeatCt);
        vetos.fireVetoableChange( "Repeat", oldValue, newValue );
        repeatCt = c;
        changes.firePropertyChange( "Repeat", oldValue, newValue );
    }
}

public int getRepeat() {
    return repeatCt;
}


/**
 * Set variable number of URL's to list
 *
 * @param list url array
 */
public void setURLList(URL[] list) throws PropertyVetoException {
    URL[] oldValue = getURLList();
    vetos.fireVetoableChange( "URLList", oldValue, list );	
        clips.removeAllElements();
        URLlist.removeAllElements();
        for (int i=0; i<list.length; i++)
            addURL(list[i]);
    changes.firePropertyChange( "URLList", oldValue, list );	
}

public URL[] getURLList() {
    URL[] ret = new URL[URLlist.size()];
    URLlist.copyInto(ret);
    return ret;
}

/**
 * Add URL to list
 *
 * @param u
 */
public void addURL(URL u) {
    InputStream in = null;
    try {
        try {
            URLConnection uc = u.openConnection();
            uc.setAllowUserInteraction(true);
            in = uc.getInputStream(); 
            AudioStream as = new AudioStream(in);
            clips.addElement(new SoundViewerItem(as.getData(), 
                                                 (int)(((double) as.getLength() /
                                                 7168.0) * 1000.0)));
            URLlist.addElement(u);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    } catch (IOException e) {
	}
}

/**
 * Add String URL to list
 *
 * @param url (converted to URL)
 */
public void addStringURL(String url) {
    try {
        addURL(new URL(url));
    } catch (MalformedURLException e) {
    }
}

/**
 * Start playing sound series. Playing continues in another thread.
 */
public void play() {
    stop();  // the series still playing, which could repeat for ever
    //Play calls it within its own thread
    spt = new SoundViewerThread(clips,sync,repeatCt);
    spt.start();
}

/**
 * Stop playing a sound series immediately
 *
 */
public void stop() {
  if (spt != null)
    spt.doStop();
}

/**
 * @param delay   wait delay in milliseconds
 *
 * Pause thread for specified number of milliseconds, and then stop currently
 * playing sound.
 */
public void stop(int delay) {
  try {
  Thread.sleep(delay);
  } catch (InterruptedException e) {
  }
    stop();
}

//VetoableChange property changing support------------------------------
public void addPropertyChangeListener(PropertyChangeListener listener) {

    changes.addPropertyChangeListener( listener );
    
}

public void removePropertyChangeListener(PropertyChangeListener listener) {

    changes.removePropertyChangeListener( listener );
    
}

public void addVetoableChangeListener(VetoableChangeListener listener) {

    vetos.addVetoableChangeListener( listener );
    
}

public void removeVetoableChangeListener(VetoableChangeListener listener) {

    vetos.removeVetoableChangeListener( listener );
    
}

private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
  stream.defaultReadObject();
  clips = new Vector();
  for (int i=0; i<URLlist.size(); i++) {
    InputStream in = null;
    try {
      try {
        URLConnection uc = ((URL)URLlist.elementAt(i)).openConnection();
        uc.setAllowUserInteraction(true);
        in = uc.getInputStream();
        AudioStream as = new AudioStream(in);
        clips.addElement(new SoundViewerItem(as.getData(), 
                                             (int)(((double) as.getLength() / 7168.0) * 1000.0)));
      } finally {
        if (in != null) {
          in.close();
        }
      }
    } catch (IOException e) {
    }
  }
}

private boolean sync = true;		// synchronous play mode
private int repeatCt = 1;		    // number of times to repeat the sounds
private VetoableChangeSupport vetos = new VetoableChangeSupport(this);  //VetoableChange Support 
private PropertyChangeSupport changes = new PropertyChangeSupport(this); //PropertyChange Support


}
