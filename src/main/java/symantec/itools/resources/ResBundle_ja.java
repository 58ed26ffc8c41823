package symantec.itools.resources;

import java.util.ListResourceBundle;

//-/////////////////////////////////////////////////////////////////////
//				Localized resource strings
//				Japanese Version
//-/////////////////////////////////////////////////////////////////////
public class ResBundle_ja extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	// LOCALIZE THIS
	static final Object[][] contents =
		{
			{ "put", "ここに" },
			{ "some", "入力した" },
			{ "text", "文字列が" },
			{ "in", "表示" },
			{ "here", "されます" }
	};
	//END OF MATERIAL TO LOCALIZE
}
