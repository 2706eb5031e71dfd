import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point, and the command listener for both the canvas and the form. Commands are only
 * recorded in lastCommand; the canvas side reads them from there.
 */
public class FW extends MIDlet implements CommandListener 
{	
	private boolean started = false;
	private TimewarpCanvas canvas = null;
	//static shared state
	public static FW instance = null;
	private Display display;
	public static Command lastCommand;
	public static Displayable form1;
	public static Form form;
	public static Alert alert;
	public static List li;

	public void startApp()
	{
		//set the midlet to this class
		display = Display.getDisplay(this);
		// Set before anything else runs, because other classes reach the MIDlet through this
		// field, e.g. SoundPlayer loads resources via its class.
		instance = this;

		//clear the last command
		lastCommand = null;

		// startApp runs again after each pause; the canvas and the shared screens are built only
		// the first time, and a resume just redraws.
		if (canvas == null)
		{	
			//initialise the canvas
			canvas = new TimewarpCanvas();
			TimewarpCanvas.instance = canvas;
			// The off-screen image is sized from the canvas once, at creation.
			TimewarpCanvas.baseImage = Image.createImage(canvas.getWidth(), canvas.getHeight());
			TimewarpCanvas.g = TimewarpCanvas.baseImage.getGraphics();
			TimewarpCanvas.key = 0;
			
			//initialise the alert
			alert = new Alert("", "", null,AlertType.INFO);
			
			//create a list
			li = new List("", Choice.IMPLICIT);
			
			//set it
			display.setCurrent(canvas);
			form1 = canvas;

			//listen for commands on the canvas
			try
			{
				// A failure here is ignored so startup still reaches the form and the thread.
				canvas.setCommandListener(this);
			}
			catch (Exception e) { }

			//a new form
			form = new Form("");
			form.setCommandListener(this);
		}
		else
		{
			canvas.repaint();
			canvas.serviceRepaints();
		}

		// Guards against starting a second canvas thread when startApp is called again after a
		// pause.
		if (!started)
		{
			new Thread(canvas).start();

			started = true;
		}
	}

	public void pauseApp() { }

	public void destroyApp(boolean unconditional)
	{
		// Statics are cleared before notifyDestroyed so the shared screens and image can be freed.
		canvas = null;
		TimewarpCanvas.baseImage = null;
		TimewarpCanvas.g = null;
		form1 = null;
		form = null;
		alert = null;
		li = null;
		instance = null;
		lastCommand = null;
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d)
	{
		// Only stores the command; it is never handled here.
		synchronized (FW.class)
		{
			lastCommand = c;
		}
	}

	// Returns the last command and clears it in one step, so each press is handled once.
	public static synchronized Command takeCommand()
	{
		Command c = lastCommand;
		lastCommand = null;
		return c;
	}
}
