/*
 * Stand-in for the web browser that hosts an applet: it is the applet's AppletStub and its
 * AppletContext. The documents it is asked to show and the status text it is given are printed
 * on standard output; its other members return plain empty values.
 */
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class BrowserStub implements AppletStub, AppletContext
{
	public void showDocument(URL url)
	{
		System.out.println("showDocument " + url);
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status)
	{
		System.out.println("showStatus " + status);
	}

	public AppletContext getAppletContext()			{ return this; }
	public boolean isActive()						{ return false; }
	public URL getDocumentBase()					{ return null; }
	public URL getCodeBase()						{ return null; }
	public String getParameter(String name)			{ return null; }
	public void appletResize(int width, int height)	{ }
	public AudioClip getAudioClip(URL url)			{ return null; }
	public Image getImage(URL url)					{ return null; }
	public Applet getApplet(String name)			{ return null; }
	public Enumeration<Applet> getApplets()			{ return Collections.emptyEnumeration(); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key)		{ return null; }
	public Iterator<String> getStreamKeys()			{ return Collections.emptyIterator(); }
}
