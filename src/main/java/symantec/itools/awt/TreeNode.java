/*
 * A node of a TreeView: its text, its children and whether it is open (its children shown).
 */
package symantec.itools.awt;

import java.io.Serializable;
import java.util.Vector;

public class TreeNode implements Serializable
{
	public TreeNode(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	String text;
	int depth;
	TreeNode parent;
	Vector children = new Vector();
	boolean open = true;
}
