/*
 * Checks that reverseContainersZOrder reverses the child order of a container and of its nested
 * containers, while each BorderLayout child keeps its region.
 */
package symantec.itools.util;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;

import org.junit.Test;

public class ZOrderUtilsTest
{
	@Test
	public void reversingKeepsEachChildInItsPlace()
	{
		Panel panel = new Panel(new BorderLayout());
		Button north = new Button("north");
		Panel center = new Panel();
		Label first = new Label("first"), second = new Label("second");
		center.add(first);
		center.add(second);
		panel.add(north, BorderLayout.NORTH);
		panel.add(center, BorderLayout.CENTER);
		ZOrderUtils.reverseContainersZOrder(panel);
		// North was added first, so center comes first once reversed. The nested panel's two
		// labels are reversed too.
		assertSame(center, panel.getComponent(0));
		assertSame(second, center.getComponent(0));
		BorderLayout layout = (BorderLayout) panel.getLayout();
		assertSame(north, layout.getLayoutComponent(BorderLayout.NORTH));
		assertSame(center, layout.getLayoutComponent(BorderLayout.CENTER));
	}
}
