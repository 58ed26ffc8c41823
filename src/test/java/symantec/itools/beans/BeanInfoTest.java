/*
 * Finds every compiled BeanInfo class under the build output. For each one whose bean class loads,
 * the test introspects the bean and asserts it has a bean descriptor, property descriptors and
 * method descriptors, plus both colour icons when the BeanInfo declares getIcon(int) itself. It
 * fails if no bean at all was described.
 */
package symantec.itools.beans;

import static org.junit.Assert.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Every bean in the build that has a BeanInfo is described to a builder on an English locale:
 * its bean descriptor, properties, methods and icons.
 */
public class BeanInfoTest
{
	@Test
	public void everyBeanInTheBuildIsDescribed() throws Exception
	{
		// The default locale is set before any introspection, so descriptors that load localised
		// text all use the English resources.
		Locale.setDefault(Locale.ENGLISH);
		// The path is relative to the working directory, so the test expects to run from the
		// project root after compilation.
		Path classes = Paths.get("target/classes");
		List<String> infos;
		try (Stream<Path> files = Files.walk(classes)) {
			// Turns a file path into a class name. For example, "a/b/XBeanInfo.class" becomes
			// "a.b.XBeanInfo".
			infos = files.map(p -> classes.relativize(p).toString())
				.filter(s -> s.endsWith("BeanInfo.class"))
				.map(s -> s.substring(0, s.length() - ".class".length()).replace(File.separatorChar, '.'))
				.collect(Collectors.toList());
		}
		int described = 0;
		for (String info : infos) {
			Class<?> bean;
			try {
				// Strips the "BeanInfo" suffix to get the bean class. When that class cannot be
				// loaded, the info is skipped and is not counted.
				bean = Class.forName(info.substring(0, info.length() - "BeanInfo".length()));
			} catch (ClassNotFoundException notInTheBuild) {
				continue;
			}
			BeanInfo bi = Introspector.getBeanInfo(bean);
			assertNotNull(info, bi.getBeanDescriptor());
			assertNotNull(info, bi.getPropertyDescriptors());
			assertNotNull(info, bi.getMethodDescriptors());
			// Icons are checked only when the info class declares getIcon(int) itself, because
			// getDeclaredMethod ignores inherited methods.
			if (hasIcons(Class.forName(info))) {
				assertNotNull(info, bi.getIcon(BeanInfo.ICON_COLOR_16x16));
				assertNotNull(info, bi.getIcon(BeanInfo.ICON_COLOR_32x32));
			}
			described++;
		}
		assertTrue("beans described: " + described, described > 0);
	}

	private static boolean hasIcons(Class<?> info)
	{
		try {
			info.getDeclaredMethod("getIcon", int.class);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
}
