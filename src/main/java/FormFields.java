import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

//This class encapsulates text fields.
public final class FormFields 
{
	//Creates a text field.
	public static int addTextField(String text, String defText, int maxSize, int restrictions)
	{
		try
		{
			// Returns the item index from Form.append, which getTextFieldValue takes later; -1 if
			// the form is null or append fails.
			return FW.form.append(new TextField(text, defText, maxSize, restrictions));
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	//Gets a text field value.
	public static String getTextFieldValue(int item)
	{
		try
		{
			// A bad index, a non-text item or a null form all give "".
			Item i = FW.form.get(item);
			TextField t = (TextField)i;
			return t.getString();
		}
		catch (Exception e)
		{
			return "";
		}
	}
}
