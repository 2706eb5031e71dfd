/**
 * Holds the help text for every screen in one shared static array, and each build method fills it
 * with the lines of one page. The static initializer first puts an empty string in every slot,
 * borrowing TimewarpCanvas.counters[0] as its loop index. A build method only assigns its own
 * slots from 1 upward and clears nothing. So whatever was built before still shows in any slot the
 * latest call skips or stops short of. Single "/" entries separate the sections of each page.
 */
public final class HelpText
{
	//Fields
	public static String[] helpLines;

	//Static initialiser
	static {
		// 51 slots, indices 0 to 50; the highest slot any build method here writes is 36, in
		// buildSplitHelp, so they never reach slots 37 to 50.
		helpLines = new String[51];

		//initialise all the text
		TimewarpCanvas.counters[0]= 0;
		// TimewarpCanvas.counters must already exist with at least one element when HelpText is
		// first used, because this class initializer indexes it. counters[0] runs from 0 to 50,
		// the loop exits once it reaches 51, and 51 is the value left there afterwards.
		do
		{
			// Every slot gets a non-null empty string, so reading any index before a build method
			// runs yields "" rather than null.
			helpLines[TimewarpCanvas.counters[0]] = new String();
			TimewarpCanvas.counters[0]++;
		}
		while(TimewarpCanvas.counters[0] <= 50);
	}

	//Methods
	public static void buildStopwatchHelp()
	{
		// Writes slots 1 to 13 for the stopwatch screen; slots 4 and 5 are both "/" entries back
		// to back. Anything in slots 14 and up from an earlier build call is left as it was.
		String formatting;
		formatting = String.valueOf('/');
		// Every build method here sets slot 1 to a "/" entry, so each page opens with one; none of
		// them writes slot 0, which keeps its empty string.
		helpLines[1] = formatting;

		// Headings such as this end in (char)13 + (char)10, a carriage return and line feed, while
		// plain body lines such as slot 6 below carry no line ending.
		formatting = "The Stopwatch Screen:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		formatting = "Use the up and down arrows to move through the list of times."+ (char)13 + (char)10;
		helpLines[3] = formatting;

		formatting = String.valueOf('/');
		helpLines[4] = formatting;

		formatting = String.valueOf('/');
		helpLines[5] = formatting;

		helpLines[6] = "Push the Split button to capture a time.";

		helpLines[7] = "If speech mode is on then the number of minutes and seconds will the announced.";

		formatting = "Stop:"+ (char)13 + (char)10;
		helpLines[8] = formatting;

		helpLines[9] = "Stops the Timer - the Review Menu will then appear.";

		helpLines[10] = "See Help: Review Menu.";

		formatting = "Resume:"+ (char)13 + (char)10;
		helpLines[11] = formatting;

		helpLines[12] = "Resumes the Timer.";

		formatting = String.valueOf('/');
		helpLines[13] = formatting;
	}
	
	/**
	 * Writes only slots 1 to 7: a heading, three button lines and a closing "/". After a longer
	 * page such as the main menu, slots 8 and up still hold that page's text.
	 */
	public static void buildClockHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "The Clock Screen:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		formatting = String.valueOf('/');
		helpLines[3] = formatting;

		helpLines[4] = "Press Freeze to hold the time.";

		helpLines[5] = "Press Resume to restart the time.";

		helpLines[6] = "Press Back to return to the main menu.";

		formatting = String.valueOf('/');
		helpLines[7] = formatting;
	}

	/**
	 * The shortest page, slots 1 to 5: a heading and then a single body line between two "/"
	 * entries.
	 */
	public static void buildTallyHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "The Tally Screen:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		formatting = String.valueOf('/');
		helpLines[3] = formatting;

		helpLines[4] = "Push count to add 1.";

		formatting = String.valueOf('/');
		helpLines[5] = formatting;
	}

	/**
	 * Writes up to slot 27; slots above that keep text from any earlier build call.
	 */
	public static void buildMainMenuHelp()
	{
		// Covers each main menu entry in turn, from Stopwatch down to About. Each is a heading
		// plus one or two body lines, and each group is closed by a "/".
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "Thanks for using Timewarp 1.0. A Mind Polishing application by examplesoft.example"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		formatting = String.valueOf('/');
		helpLines[3] = formatting;

		formatting = "Stopwatch:"+ (char)13 + (char)10;
		helpLines[4] = formatting;

		helpLines[5] = "Select and press go, to see the stopwatch menu.";

		formatting = String.valueOf('/');
		helpLines[6] = formatting;

		formatting = "Load Results:"+ (char)13 + (char)10;
		helpLines[7] = formatting;

		helpLines[8] = "Select and press go, to see the stopwatch menu.";

		helpLines[9] = "Only appears if there are files saved.";

		formatting = String.valueOf('/');
		helpLines[10] = formatting;

		formatting = "Clock:"+ (char)13 + (char)10;
		helpLines[11] = formatting;

		helpLines[12] = "Select and press go, to see the clock.";

		formatting = String.valueOf('/');
		helpLines[14] = formatting;

		formatting = "Hand Tally:"+ (char)13 + (char)10;
		helpLines[15] = formatting;

		helpLines[16] = "Select and press go, to use the hand tally.";

		formatting = String.valueOf('/');
		helpLines[17] = formatting;

		formatting = "Speech On:"+ (char)13 + (char)10;
		helpLines[18] = formatting;

		helpLines[19] = "Select and press go, to switch speech on";

		formatting = String.valueOf('/');
		helpLines[20] = formatting;

		formatting = "Registration:"+ (char)13 + (char)10;
		helpLines[21] = formatting;

		helpLines[22] = "Allows you to register the program. The Trial version will only function for 14 days.";

		formatting = String.valueOf('/');
		helpLines[23] = formatting;

		formatting = "About:"+ (char)13 + (char)10;
		helpLines[24] = formatting;

		helpLines[25] = "About the author, new versions and future applications.  Links to the Examplesoft  website and email.";

		// Slot 26 is set to an empty string, replacing any text an earlier call left there.
		helpLines[26] = "";

		formatting = String.valueOf('/');
		helpLines[27] = formatting;
	}

	/**
	 * The longest page, filling slots 1 to 36: one section for each stopwatch mode (Split, Lap,
	 * Difference, Added), then Speech On, then the stopwatch screen text.
	 */
	public static void buildSplitHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "Split:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		helpLines[3] = "Select and press go, use the split mode Stopwatch";

		helpLines[4] = "Pressing split takes the current time and adds it to the list below.";

		helpLines[5] = "The timer is not reset.";

		formatting = String.valueOf('/');
		helpLines[6] = formatting;

		formatting = "Lap:"+ (char)13 + (char)10;
		helpLines[7] = formatting;

		helpLines[8] = "Select and press go, to use the Lap mode Stopwatch";

		helpLines[9] = "Pressing Split takes the current time and adds it to the list below.";

		helpLines[10] = "The timer is then reset to 0.";

		formatting = String.valueOf('/');
		helpLines[11] = formatting;

		formatting = "Difference:"+ (char)13 + (char)10;
		helpLines[12] = formatting;

		helpLines[13] = "Select and press go, to use the Difference mode Stopwatch";

		helpLines[14] = "Pressing Split subtracts the current time from the previous time.";

		helpLines[15] = "The timer is not reset.";

		formatting = String.valueOf('/');
		helpLines[16] = formatting;

		formatting = "Added:"+ (char)13 + (char)10;
		helpLines[17] = formatting;

		helpLines[18] = "Select and press go, to use the Added mode Stopwatch";

		helpLines[19] = "Pressing Split adds the current time to all previous times.";

		helpLines[20] = "The first time is always zero.";

		helpLines[21] = "The timer is not reset.";

		formatting = String.valueOf('/');
		helpLines[22] = formatting;

		formatting = "Speech On:"+ (char)13 + (char)10;
		helpLines[23] = formatting;

		helpLines[24] = "Switches speech mode on.";

		helpLines[25] = "Everytime Split is pressed the number of minutes and seconds will the announced.";

		formatting = String.valueOf('/');
		helpLines[26] = formatting;

		// Slot 27 matches buildStopwatchHelp's slot 2 and slot 28 is a "/". Slots 29 to 36 match
		// its slots 6 to 13, so the arrow-key line from its slot 3 is not repeated here.
		formatting = "The Stopwatch Screen:"+ (char)13 + (char)10;
		helpLines[27] = formatting;

		formatting = String.valueOf('/');
		helpLines[28] = formatting;

		helpLines[29] = "Push the Split button to capture a time.";

		helpLines[30] = "If speech mode is on then the number of minutes and seconds will the announced.";

		formatting = "Stop:"+ (char)13 + (char)10;
		helpLines[31] = formatting;

		helpLines[32] = "Stops the Timer - the Review Menu will then appear.";

		helpLines[33] = "See Help: Review Menu.";

		formatting = "Resume:"+ (char)13 + (char)10;
		helpLines[34] = formatting;

		helpLines[35] = "Resumes the Timer.";

		formatting = String.valueOf('/');
		helpLines[36] = formatting;
	}

	/**
	 * Writes slots 1 to 10: Open, Delete and Exit, each as a heading, one body line and a "/".
	 */
	public static void buildFileHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "Open:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		helpLines[3] = "Select a file, select open.";

		formatting = String.valueOf('/');
		helpLines[4] = formatting;

		formatting = "Delete:"+ (char)13 + (char)10;
		helpLines[5] = formatting;

		helpLines[6] = "Select a file, select delete, choose Yes or No.";

		formatting = String.valueOf('/');
		helpLines[7] = formatting;

		formatting = "Exit:"+ (char)13 + (char)10;
		helpLines[8] = formatting;

		helpLines[9] = "Returns to the previous menu.";

		formatting = String.valueOf('/');
		helpLines[10] = formatting;
	}

	/**
	 * Writes slots 1 to 17 across three sections: saving, reviewing and statistics.
	 */
	public static void buildSaveHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "Save All Data:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		helpLines[3] = "Allows you to save all data.";

		helpLines[4] = "Data is saved in milliseconds, in comma delimited format.";

		// The angle brackets and digits are literal display text, not a format string.
		helpLines[5] = "<start>1,2,3,4...<end>";

		// The backslash escapes put literal double quotes around the file name pattern.
		helpLines[6] = "Data files are in the form \"default_rms_data<FileName>.db\"";

		helpLines[7] = "Where <FileName> is the name of the file.";

		helpLines[8] = "If your device allows the transfer of record files then you can copy.";

		helpLines[9] = "them to your computer through bluetooth or datacable.";

		formatting = String.valueOf('/');
		helpLines[10] = formatting;

		// This heading, like the Variance and Average/mean headings in buildStatsHelp, has no
		// trailing colon but still ends in a carriage return and line feed.
		formatting = "Review Data" + (char)13 + (char)10;
		helpLines[11] = formatting;

		helpLines[12] = "Allows you to review either saved data or your lasted timing session.";

		formatting = String.valueOf('/');
		helpLines[13] = formatting;

		formatting = "Statistics:"+ (char)13 + (char)10;
		helpLines[14] = formatting;

		helpLines[15] = "Allows you to see the mean, standard deviation, or variance, in hours:minutes:seconds";

		helpLines[16] = "Refer to Help: Statistics menu for more information.";

		formatting = String.valueOf('/');
		helpLines[17] = formatting;
	}

	/**
	 * Writes slots 1 to 17 for the statistics menu: All, Standard Deviation, Variance,
	 * Average/mean and Back.
	 */
	public static void buildStatsHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "All:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		helpLines[3] = "Displays the Standard Deviation, Variance and mean, in Hours Minutes and Seconds";

		formatting = String.valueOf('/');
		helpLines[4] = formatting;

		helpLines[5] = "Standard Deviation:";

		helpLines[6] = "Displays the Standard Deviation in Hours Minutes and Seconds.";

		formatting = String.valueOf('/');
		helpLines[7] = formatting;

		formatting = "Variance" + (char)13 + (char)10;
		helpLines[8] = formatting;

		helpLines[9] = "Displays the Variance in Hours Minutes and Seconds.";

		formatting = String.valueOf('/');
		helpLines[10] = formatting;

		formatting = "Average/mean" + (char)13 + (char)10;
		helpLines[11] = formatting;

		// This body line and the Back section's lines also end in a carriage return and line feed,
		// as do the lines of the About and Register pages.
		formatting = "Displays the Average in Hours Minutes and Seconds."+ (char)13 + (char)10;
		helpLines[13] = formatting;

		formatting = String.valueOf('/');
		helpLines[14] = formatting;

		formatting = "Back:"+ (char)13 + (char)10;
		helpLines[15] = formatting;

		formatting = "Returns to the previous menu."+ (char)13 + (char)10;
		helpLines[16] = formatting;

		formatting = String.valueOf('/');
		helpLines[17] = formatting;
	}

	/**
	 * Writes slots 1 to 25: the starting hours, minutes and seconds, then Speech On and the Speak
	 * Every menu. That menu repeats the hours, minutes and seconds sections for the speaking
	 * interval.
	 */
	public static void buildTimeSetHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "Hours:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		helpLines[3] = "Select and push go, to enter the starting number of hours";

		formatting = String.valueOf('/');
		helpLines[4] = formatting;

		formatting = "Minutes:"+ (char)13 + (char)10;
		helpLines[5] = formatting;

		helpLines[6] = "Select and push go, to enter the starting number of minutes";

		formatting = String.valueOf('/');
		helpLines[7] = formatting;

		helpLines[8] = "Seconds.";

		helpLines[9] = "Select and push go, to enter the starting number of seconds";

		formatting = String.valueOf('/');
		helpLines[10] = formatting;

		formatting = "Speech On:"+ (char)13 + (char)10;
		helpLines[11] = formatting;

		helpLines[12] = "Select and push go, to set the Speaking interval and see the Speaking Menu.";

		formatting = String.valueOf('/');
		helpLines[13] = formatting;

		formatting = "Speak Every Menu:"+ (char)13 + (char)10;
		helpLines[14] = formatting;

		helpLines[15] = "Allows you to set how often the time is announced.";

		formatting = String.valueOf('/');
		helpLines[16] = formatting;

		formatting = "Hours:"+ (char)13 + (char)10;
		helpLines[17] = formatting;

		helpLines[18] = "Select and push go, to set the speaking interval in seconds";

		formatting = String.valueOf('/');
		helpLines[19] = formatting;

		formatting = "Minutes:"+ (char)13 + (char)10;
		helpLines[20] = formatting;

		helpLines[21] = "Select and push go, to set the speaking interval in minutes";

		formatting = String.valueOf('/');
		helpLines[22] = formatting;

		helpLines[23] = "Seconds.";

		helpLines[24] = "Select and push go, to set the speaking interval in hours";

		formatting = String.valueOf('/');
		helpLines[25] = formatting;
	}

	/**
	 * Writes slots 1 to 16. Slots 3 to 9 form one paragraph of lines, each ending in a carriage
	 * return and line feed, and the website and email lines are set apart by "/" entries.
	 */
	public static void buildAboutHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "About:"+ (char)13 + (char)10;
		helpLines[2] = formatting;

		formatting = "Thank you for playing Nemix v1.0. This program was produced by Examplesoft software - polishing your mind. " + (char)13 + (char)10;
		helpLines[3] = formatting;

		formatting = "All content, images and intellectual property (c) Examplesoft 2007." + (char)13 + (char)10;
		helpLines[4] = formatting;

		formatting = "We pride ourselves on the quality of our products. If something goes wrong send us an email and we will fix it." + (char)13 + (char)10;
		helpLines[5] = formatting;

		formatting = "More versions coming soon. Keep your eyes open for more products. " + (char)13 + (char)10;
		helpLines[6] = formatting;

		formatting = "Most importantly have fun." + (char)13 + (char)10;
		helpLines[7] = formatting;

		formatting = "Cheers,"  + (char)13 + (char)10;
		helpLines[8] = formatting;

		formatting = "Sam"  + (char)13 + (char)10;
		helpLines[9] = formatting;

		formatting = String.valueOf('/');
		helpLines[10] = formatting;

		formatting = "Website: examplesoft.example" + (char)13 + (char)10;
		helpLines[11] = formatting;

		formatting = String.valueOf('/');
		helpLines[12] = formatting;

		formatting = "Email: contact@examplesoft.example" + (char)13 + (char)10;
		helpLines[13] = formatting;

		formatting = String.valueOf('/');
		helpLines[14] = formatting;

		formatting = "PS:  We also have free Wallpapers and ringtones." + (char)13 + (char)10;
		helpLines[15] = formatting;

		formatting = String.valueOf('/');
		helpLines[16] = formatting;
	}

	/**
	 * Writes slots 1 to 10: the trial status, then how to register and which message appears after
	 * a code is entered.
	 */
	public static void buildRegisterHelp()
	{
		String formatting;
		formatting = String.valueOf('/');
		helpLines[1] = formatting;

		formatting = "If the program is unregistered, \"trial\" will appear in the title bar.  You will be told how many days left in your trial." + (char)13;
		helpLines[2] = formatting;

		formatting = "The unregistered version, entitles you to try the game for 14 days." + (char)13 + (char)10 + (char)13 + (char)10;
		helpLines[3] = formatting;

		formatting = String.valueOf('/');
		helpLines[4] = formatting;

		formatting = "How to Register:" + (char)13 + (char)10;
		helpLines[5] = formatting;

		formatting = "Registration costs USD$9.95." + (char)13 + (char)10;
		helpLines[6] = formatting;

		formatting = "Enter your registration code." + (char)13 + (char)10;
		helpLines[7] = formatting;

		// Escaped quotes show the on-screen messages verbatim.
		helpLines[8] = "If it is correct then \"Thanks for registering\" will appear on screen. ";

		helpLines[9] = " If it is incorrect then \"Code Incorrect\" will appear on screen. ";

		formatting = String.valueOf('/');
		helpLines[10] = formatting;
	}

}
