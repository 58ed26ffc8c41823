package symantec.itools.resources;

import java.util.ListResourceBundle;

//-//////////////////////////////////////////////////////////////////
//				The names of the builder folders and toolbars the beans appear in.
//-//////////////////////////////////////////////////////////////////
public class GroupBundle extends ListResourceBundle
{
	public Object[][] getContents() 
	{
		return contents;
	}

	static final Object[][] contents =
	{
			{"GroupAdditional", "Additional"},
			{"GroupMultimedia", "Multimedia"},
			{"GroupPanel", "Panel"},
			{"GroupPreDefinedTF", "Predefined text fields"},
			{"GroupShape", "Shape"},
			{"GroupUtility", "Utility"},
	};
}
