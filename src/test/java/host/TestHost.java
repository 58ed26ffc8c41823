package host;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.function.BooleanSupplier;

import browser.BrowserStub;
import symantec.itools.lang.Context;

/**
 * Shows a bean the way example/BeanHost does: in an applet with the stand-in browser, in a frame.
 */
public final class TestHost
{
	private TestHost() {}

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
		Applet applet = applet();
		applet.add(bean, BorderLayout.CENTER);
		Frame frame = new Frame();
		frame.add(applet);
		frame.setSize(width, height);
		frame.setVisible(true);
		waitFor(bean::isShowing, 5000);
		sync();
		return frame;
	}

	/** Waits until the event queue has handled what is in it. */
	public static void sync() throws Exception
	{
		EventQueue.invokeAndWait(() -> {});
	}

	public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(10);
		}
		return true;
	}
}
