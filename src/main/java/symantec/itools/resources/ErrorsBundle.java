package symantec.itools.resources;

import java.util.ListResourceBundle;

//-//////////////////////////////////////////////////////////////////
//				The beans' error messages. The value in error is appended
//				to the Invalid... texts; {0} is the image's URL.
//-//////////////////////////////////////////////////////////////////
public class ErrorsBundle extends ListResourceBundle
{
	public ErrorsBundle()
	{
	}

	public Object[][] getContents() 
	{
		return contents;
	}

	static final Object[][] contents =
	{
			{"InvalidSelectedRadioButtonIndex", "Invalid selected radio button index: "},
			{"InvalidMinValue", "Invalid minimum value: "},
			{"InvalidMaxValue", "Invalid maximum value: "},
			{"ErrorLoadingImageForURL", "Error loading the image for URL {0}"},
	};
}
