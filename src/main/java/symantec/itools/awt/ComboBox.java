/*
 * A text field with a button that drops a list of items down below it, in the panel's space
 * under the field: the panel grows to hold the list, above its neighbours until it closes.
 * Choosing an item puts its text in the field and closes the list. When searchable, typing in
 * the field selects the first item that starts with the text (matching case only when
 * caseSensitive).
 */
package symantec.itools.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Arrays;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class ComboBox extends Panel
{
	public ComboBox()
	{
		// A null layout manager leaves child placement to the doLayout override below, which
		// validate still calls.
		super(null);
		field = new TextField();
		button = new Button("v");
		list = new ImageListBox();
		// A veto on combo mode is ignored; the list is then used as it is.
		try {
			list.setComboMode(true);
		} catch (PropertyVetoException e) {
		}
		// The list stays hidden until setListDown(true) shows it.
		list.setVisible(false);
		add(field);
		add(button);
		add(list);
		button.addActionListener(e -> {
			try {
				setListDown(!listDown);
			} catch (PropertyVetoException ex) {
			}
		});
		list.addItemListener(e -> choose());
		// search runs before typed, so an item matching the new text is already selected when the
		// text change event goes out.
		field.addTextListener(e -> {
			search();
			typed();
		});
	}

	public void setText(String text) throws PropertyVetoException
	{
		// The old value is read from the field, and the mirror field text is updated too, so the
		// next typed() starts from the value set here.
		String oldValue = getText();
		if (!GeneralUtils.objectsEqual(oldValue, text)) {
			vetos.fireVetoableChange("text", oldValue, text);
			field.setText(text);
			this.text = text;
			changes.firePropertyChange("text", oldValue, text);
		}
	}

	public String getText()
	{
		return field.getText();
	}

	public void setListDown(boolean down) throws PropertyVetoException
	{
		// listDown is stored before getPreferredSize is asked, so the list's height is counted: a
		// 20-pixel field with a list needing 120 grows the panel from 20 to 140.
		if (listDown != down) {
			vetos.fireVetoableChange("listDown", new Boolean(listDown), new Boolean(down));
			listDown = down;
			list.setVisible(down);
			if (down) {
				closedHeight = getHeight();
				setSize(getWidth(), Math.max(closedHeight, getPreferredSize().height));
				if (getParent() != null) {
					// closedBefore holds the siblings that stood above this panel in z-order
					// (index 0 is on top); moving it to 0 lets the dropped list paint over its
					// neighbours.
					closedBefore = Arrays.copyOf(getParent().getComponents(), getParent().getComponentZOrder(this));
					getParent().setComponentZOrder(this, 0);
				}
			} else {
				// Restores the height saved on opening, or, if none was saved, the preferred
				// height, which now leaves the list out because listDown is already false.
				setSize(getWidth(), closedHeight > 0 ? closedHeight : getPreferredSize().height);
				if (getParent() != null && closedBefore != null) {
					// Counts the former upper siblings still in the parent: a panel that was at
					// index 3, with one of those three removed meanwhile, goes back to index 2.
					int index = 0;                       // after those that stood before it and are left
					for (int i = 0; i < closedBefore.length; i++)
						if (closedBefore[i].getParent() == getParent())
							index++;
					getParent().setComponentZOrder(this, index);
				}
				// The parent is validated so neighbours are laid out again around the smaller
				// panel.
				if (getParent() != null)
					getParent().validate();
			}
			validate();
			changes.firePropertyChange("listDown", new Boolean(!down), new Boolean(down));
		}
	}

	public boolean isListDown()
	{
		return listDown;
	}

	public void setEditable(boolean editable) throws PropertyVetoException
	{
		// No own state: editability is read from and written to the text field.
		if (isEditable() != editable) {
			vetos.fireVetoableChange("editable", new Boolean(!editable), new Boolean(editable));
			field.setEditable(editable);
			changes.firePropertyChange("editable", new Boolean(!editable), new Boolean(editable));
		}
	}

	public boolean isEditable()
	{
		return field.isEditable();
	}

	public void setCaseSensitive(boolean caseSensitive) throws PropertyVetoException
	{
		if (this.caseSensitive != caseSensitive) {
			vetos.fireVetoableChange("caseSensitive", new Boolean(!caseSensitive), new Boolean(caseSensitive));
			this.caseSensitive = caseSensitive;
			changes.firePropertyChange("caseSensitive", new Boolean(!caseSensitive), new Boolean(caseSensitive));
		}
	}

	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}

	public void setSearchable(boolean searchable) throws PropertyVetoException
	{
		if (this.searchable != searchable) {
			vetos.fireVetoableChange("searchable", new Boolean(!searchable), new Boolean(searchable));
			this.searchable = searchable;
			changes.firePropertyChange("searchable", new Boolean(!searchable), new Boolean(searchable));
		}
	}

	public boolean isSearchable()
	{
		return searchable;
	}

	public void setListItems(String[] items) throws PropertyVetoException
	{
		// Unlike the other setters there is no equality check, so the veto and change events fire
		// even for the same items.
		String[] oldValue = getListItems();
		vetos.fireVetoableChange("listItems", oldValue, items);
		list.setListItems(items);
		changes.firePropertyChange("listItems", oldValue, items);
	}

	public String[] getListItems()
	{
		return list.getListItems();
	}

	public void setShowHorizontalScroll(boolean show) throws PropertyVetoException
	{
		if (isShowHorizontalScroll() != show) {
			vetos.fireVetoableChange("showHorizontalScroll", new Boolean(!show), new Boolean(show));
			list.setShowHorizontalScroll(show);
			changes.firePropertyChange("showHorizontalScroll", new Boolean(!show), new Boolean(show));
		}
	}

	public boolean isShowHorizontalScroll()
	{
		return list.isShowHorizontalScroll();
	}

	public void setShowVerticalScroll(boolean show) throws PropertyVetoException
	{
		if (isShowVerticalScroll() != show) {
			vetos.fireVetoableChange("showVerticalScroll", new Boolean(!show), new Boolean(show));
			list.setShowVerticalScroll(show);
			changes.firePropertyChange("showVerticalScroll", new Boolean(!show), new Boolean(show));
		}
	}

	public boolean isShowVerticalScroll()
	{
		return list.isShowVerticalScroll();
	}

	public void addItem(String item)
	{
		// Veto exceptions from the list are swallowed here and in the methods below, so a refused
		// change just leaves the list as it was.
		try {
			list.addItem(item);
		} catch (PropertyVetoException e) {
		}
	}

	public void delItem(int index)
	{
		try {
			list.delItem(index);
		} catch (PropertyVetoException e) {
		}
	}

	public void delSelectedItem()
	{
		try {
			list.delSelectedItems();
		} catch (PropertyVetoException e) {
		}
	}

	/**
	 * Selects the item and puts its text in the field.
	 */
	public void select(int index)
	{
		try {
			// If setText is vetoed the item stays selected in the list while the field keeps its
			// old text.
			list.select(index);
			setText(list.getItem(index));
		} catch (PropertyVetoException e) {
		}
	}

	public void deselect(int index)
	{
		try {
			list.deselect(index);
		} catch (PropertyVetoException e) {
		}
	}

	public void setEnabled(int index, boolean enabled)
	{
		try {
			list.setEnabled(index, enabled);
		} catch (PropertyVetoException e) {
		}
	}

	public int countItems()
	{
		return list.countItems();
	}

	public int getSelectedIndex()
	{
		return list.getSelectedIndex();
	}

	public String getSelectedItem()
	{
		return list.getSelectedItem();
	}

	/**
	 * Room for the field, as wide as the list's columns, and for the list of up to eight rows when
	 * it is down.
	 */
	public Dimension getPreferredSize()
	{
		Dimension f = field.getPreferredSize();
		// At most eight rows are sized: three items size three rows, twenty items size eight.
		Dimension l = list.getMinimumSize(Math.min(list.countItems(), 8));
		// The extra f.height leaves room for the square button: a 100 x 20 field with a 120-wide
		// list gives width 140, and height 20 while the list is up.
		return new Dimension(Math.max(f.width, l.width) + f.height, f.height + (listDown ? l.height : 0));
	}

	/**
	 * The field and its button along the top, the list under them when it is down.
	 */
	public void doLayout()
	{
		Dimension s = getSize();
		int h = field.getPreferredSize().height;
		// The button is a square as tall as the field at the right end, and the list takes
		// everything below the field, which has near zero height while closed.
		field.setBounds(0, 0, s.width - h, h);
		button.setBounds(s.width - h, 0, h, h);
		list.setBounds(0, h, s.width, s.height - h);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		super.addPropertyChangeListener(listener);
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		super.removePropertyChangeListener(listener);
		changes.removePropertyChangeListener(listener);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	// The item chosen in the list goes into the field, and the list closes.
	private void choose()
	{
		int index = list.getSelectedIndex();
		// Nothing is selected (index -1), so the field and list state stay unchanged.
		if (index < 0)
			return;
		try {
			setText(list.getItem(index));
			setListDown(false);
		} catch (PropertyVetoException e) {
		}
	}

	// Typing in the field changes the text property.
	private void typed()
	{
		String oldValue = text;
		text = field.getText();
		// Fires on every text event of the field, whether typed or caused by setText.
		changes.firePropertyChange("text", oldValue, text);
	}

	// Selects the first item that starts with the typed text.
	private void search()
	{
		String text = field.getText();
		// Empty text, or searching switched off, selects nothing.
		if (!searchable || text.length() == 0)
			return;
		for (int i = 0; i < list.countItems(); i++) {
			String item = list.getItem(i);
			// regionMatches with ignoreCase compares only the typed length and fails when the item
			// is shorter than the text, e.g. "ap" matches "Apple" but "apples" does not.
			if (caseSensitive ? item.startsWith(text) : item.regionMatches(true, 0, text, 0, text.length())) {
				try {
					list.select(i);
				} catch (PropertyVetoException e) {
				}
				return;
			}
		}
	}

	protected TextField field;
	protected Button button;
	protected ImageListBox list;
	protected boolean listDown;
	protected boolean caseSensitive;
	protected boolean searchable = true;
	/**
	 * Mirror of the field's text, kept only to supply the old value in typed().
	 */
	private String text = "";
	/**
	 * Zero until the list is first opened; setListDown then falls back to the preferred height.
	 */
	private int closedHeight;
	/**
	 * Null until the list is opened while the panel has a parent.
	 */
	private Component[] closedBefore;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
