/*
 * A BeanDescriptor that keeps the builder's settings (folder, toolbar, help id, whether children
 * may be added, flags) as descriptor values, and collects the bean's connections under the value
 * "CONNECTIONS", as the BeanInfos do for methods.
 */
package symantec.itools.beans;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.util.Vector;

public class SymantecBeanDescriptor extends BeanDescriptor
{
	public SymantecBeanDescriptor(Class beanClass)
	{
		super(beanClass);
	}

	public void setFolder(String folder)		{ setValue("FOLDER", folder); }
	public void setToolbar(String toolbar)		{ setValue("TOOLBAR", toolbar); }
	public void setWinHelp(String winHelp)		{ setValue("WINHELP", winHelp); }
	public void setFlags(String flags)			{ setValue("FLAGS", flags); }
	public void setCanAddChild(boolean canAdd)	{ setValue("CANADDCHILD", Boolean.valueOf(canAdd)); }

	public void addConnectionDescriptor(ConnectionDescriptor connection)
	{
		getConnections().addElement(connection);
	}

	/**
	 * Adds the connections of the given BeanInfos' bean descriptors to this one's.
	 */
	public void addAdditionalConnections(BeanInfo[] infos)
	{
		if (infos == null)
			return;
		for (int i = 0; i < infos.length; i++) {
			BeanDescriptor bd = infos[i] == null ? null : infos[i].getBeanDescriptor();
			Object more = bd == null ? null : bd.getValue("CONNECTIONS");
			if (more instanceof Vector)
				getConnections().addAll((Vector) more);
		}
	}

	protected Vector getConnections()
	{
		Vector connections = (Vector) getValue("CONNECTIONS");
		if (connections == null) {
			connections = new Vector();
			setValue("CONNECTIONS", connections);
		}
		return connections;
	}
}
