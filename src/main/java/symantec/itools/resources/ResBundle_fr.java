/*
 * Supplies French text for a ListResourceBundle: keys for a sample sentence and for wizard button
 * labels map to translated strings, which ListResourceBundle reads through getContents when a
 * French locale is looked up.
 */
package symantec.itools.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its _fr suffix, so the rest of its name and its
 * package must match the base bundle.
 */
public class ResBundle_fr extends ListResourceBundle
{
	/**
	 * Override method of ListResourceBundle. Return the collection of
	 * resources as key-value pair in an Object array
	 * @return Object[][]
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the static array itself, not a copy, so all instances share it;
		// ListResourceBundle builds its lookup table from it on first use.
		return contents;
	}

	/**
	 * this static final array define any number of key-value resources.
	 */
	final static Object[][] contents =
	{
		// LOCALIZE THIS
		{"put", "Placer"},
		{"some", "du"},
		{"text", "texte"},
		{"in", "ici"},
		{"here", ""},
		// LOCALIZE THIS
		{"wizard_label_previous", "< Retour"},
		{"wizard_label_next", "Prochain >"},
		{"wizard_label_finish", "Terminer"},
		{"wizard_label_cancel", "Annuler"},
		{"wizard_label_help", "Aide"},
	};
}
