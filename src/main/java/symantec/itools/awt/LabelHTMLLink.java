package symantec.itools.awt;

import java.beans.PropertyVetoException;
import java.net.URL;

/**
 * A LabelButton that holds a link URL.
 */

public class LabelHTMLLink extends LabelButton
{
	// -- Protected Instance Variables ------------
	/** Held-in-trust URL */
	protected URL url;

	/**
	* Set the URL value
	* @param u the URL to store inside.
	*/
	public void setURL(URL u)
		throws PropertyVetoException
	{
		super.setLinkURL(u);
		url = getLinkURL();
	}

	/**
	* Get the URL unchanged.
	*/
	public URL getURL()
	{
		return super.getLinkURL();
	}
}
