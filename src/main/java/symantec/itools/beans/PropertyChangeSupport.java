/*
 * Property change support for the library's beans: the java.beans support, kept as a
 * serializable field of the bean it serves.
 */
package symantec.itools.beans;

public class PropertyChangeSupport extends java.beans.PropertyChangeSupport
{
	public PropertyChangeSupport(Object source)
	{
		super(source);
	}
}
