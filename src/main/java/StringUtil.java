//This class holds the string helpers the screens and the record store reads use.
public final class StringUtil
{
	//Returns the int value of the text; empty or non-numeric text gives 0.
	public static int parseInt(String s)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (Exception e) { }
		return 0;
	}

	//Returns the char code at the 0-based index; an index outside the string gives 0.
	public static int charAt(String s, int index)
	{
		if (index < 0 || index >= s.length())
			return 0;
		return s.charAt(index);
	}
}
