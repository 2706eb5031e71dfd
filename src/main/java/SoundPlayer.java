import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{
	//Static Player field
	private static Player player = null;

	// -------------------------------------------------------------------------
	//Returns -1 on success, 0 on failure.
	//Type will be "audio/midi", etc.
	public static int loadSound(String file, String mime)
	{
		try
		{
			// Only one player is held; the previous one is closed before it is replaced.
			if (player != null)
				player.close();

			// The resource is loaded through the MIDlet class, so FW.instance must be set; if it
			// is null this returns 0.
			player = Manager.createPlayer(FW.instance.getClass().getResourceAsStream(file), mime);
			// Realized and prefetched here so startSound does not pay the setup cost.
			player.realize();
			player.prefetch();

			return -1;
		}
		catch (Exception e) { }

		return 0;
	}

	// -------------------------------------------------------------------------
	//Starts a sound.
	public static int startSound()
	{
		try
		{
			if (player == null)
				return 0;

			player.start();

			return -1;
		}
		catch (Exception e) { }

		return 0;
	}

	// -------------------------------------------------------------------------
	//Makes it so the player only plays once.
	public static int setPlayOnce(int index)
	{
		try
		{
			if (player != null)
			{
				// setLoopCount is not allowed on a started player, so this returns 0 rather than
				// throwing.
				if (player.getState() == Player.STARTED)
					return 0;

				player.setLoopCount(1);

				return -1;
			}
		}
		catch (Exception e) { }

		return 0;
	}
}
