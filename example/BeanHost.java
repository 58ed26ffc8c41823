/*
 * Starts one bean the way a visual builder and an applet page do:
 *   java -cp target/classes example/BeanHost.java BEAN-CLASS [name=value ...] [!method ...]
 * The bean is made with Beans.instantiate, each property is set through its write method (an
 * array value is given as items separated by commas), the bean is shown in an applet in a
 * frame (the browser is the stand-in in stubs/; a bean that is no component only runs beside
 * it), and then each named no-argument method is called.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Array;

import browser.BrowserStub;
import symantec.itools.lang.Context;

public class BeanHost
{
	public static void main(String[] args) throws Exception
	{
		Applet applet = new Applet();
		applet.setStub(new BrowserStub());
		applet.setLayout(new BorderLayout());
		Context.setApplet(applet);

		Object bean = Beans.instantiate(BeanHost.class.getClassLoader(), args[0]);
		PropertyDescriptor[] properties = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (args[i].startsWith("!") || eq < 0)
				continue;
			setProperty(bean, properties, args[i].substring(0, eq), args[i].substring(eq + 1));
		}

		if (bean instanceof Component)
			applet.add((Component) bean, BorderLayout.CENTER);

		Frame frame = new Frame(args[0]);
		frame.add(applet);
		frame.setSize(480, 360);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		frame.setVisible(true);

		for (int i = 1; i < args.length; i++)
			if (args[i].startsWith("!"))
				bean.getClass().getMethod(args[i].substring(1)).invoke(bean);
	}

	static void setProperty(Object bean, PropertyDescriptor[] properties, String name, String text) throws Exception
	{
		for (PropertyDescriptor pd : properties) {
			if (!pd.getName().equals(name) || pd.getWriteMethod() == null)
				continue;
			Class<?> type = pd.getPropertyType();
			Object value;
			if (type.isArray()) {
				String[] items = text.split(",");	// items separated by commas, each kept as written
				value = Array.newInstance(type.getComponentType(), items.length);
				for (int i = 0; i < items.length; i++)
					Array.set(value, i, valueOf(type.getComponentType(), items[i]));
			} else {
				value = valueOf(type, text);
			}
			pd.getWriteMethod().invoke(bean, value);
			return;
		}
		throw new IllegalArgumentException("no writable property " + name);
	}

	static Object valueOf(Class<?> type, String text) throws Exception
	{
		PropertyEditor editor = PropertyEditorManager.findEditor(type);
		if (editor == null)
			return type.getConstructor(String.class).newInstance(text);
		editor.setAsText(text);
		return editor.getValue();
	}
}
