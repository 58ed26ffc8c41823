package host;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import browser.BrowserStub;
import symantec.itools.lang.Context;

/**
 * Shows a bean the way example/BeanHost does: in an applet with the stand-in browser, in a frame.
 * Shown components are touched on the event thread alone, through edt and get.
 */
public final class TestHost
{
	private TestHost() {}

	public interface Body
	{
		void run() throws Exception;
	}

	/** Makes the applet, with the stand-in browser, and registers it as the beans' context. */
	public static Applet applet()
	{
		Applet applet = new Applet();
		applet.setStub(new BrowserStub());
		applet.setLayout(new BorderLayout());
		Context.setApplet(applet);
		return applet;
	}

	public static Frame show(Component bean, int width, int height) throws Exception
	{
		Frame frame = get(() -> {
			Applet applet = applet();
			applet.add(bean, BorderLayout.CENTER);
			Frame f = new Frame();
			f.add(applet);
			f.setSize(width, height);
			f.setVisible(true);
			return f;
		});
		waitFor(bean::isShowing, 5000);
		sync();
		return frame;
	}

	/** Runs the body on the event thread and throws what it threw. */
	public static void edt(Body body) throws Exception
	{
		get(() -> {
			body.run();
			return null;
		});
	}

	/** Gives what the call returns on the event thread, and throws what it threw. */
	public static <T> T get(Callable<T> call) throws Exception
	{
		if (EventQueue.isDispatchThread())
			return call.call();
		Object[] result = new Object[1];
		Throwable[] thrown = new Throwable[1];
		EventQueue.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		if (thrown[0] instanceof Exception)
			throw (Exception) thrown[0];
		if (thrown[0] != null)
			throw (Error) thrown[0];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Waits until the event queue has handled what is in it. */
	public static void sync() throws Exception
	{
		if (!EventQueue.isDispatchThread())
			EventQueue.invokeAndWait(() -> {});
	}

	/** Waits until the condition, asked on the event thread, holds; false if it never did in time. */
	public static boolean waitFor(BooleanSupplier condition, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (!get(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(10);
		}
		return true;
	}
}
