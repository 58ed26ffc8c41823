/*
 * Vetoable change support for the library's beans: the java.beans support, kept as a
 * serializable field of the bean it serves.
 */
package symantec.itools.beans;

public class VetoableChangeSupport extends java.beans.VetoableChangeSupport
{
	public VetoableChangeSupport(Object source)
	{
		super(source);
	}
}
