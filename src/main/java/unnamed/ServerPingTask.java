/*
 * Runnable that the entry's executor runs off the render thread. It pings the entry's server
 * through the screen's ticker. If the ping throws, it sets lastPlayed to -1 and writes a dark-red
 * message into displayName, and renderEntry then shows these as a failed status.
 */
package unnamed;

import java.net.UnknownHostException;

class ServerPingTask
	implements Runnable
{
	private static final String[] strings = { decode(""), decode("") };

	final ServerEntry owner;

	ServerPingTask(ServerEntry paramServerEntry)
	{
		owner = paramServerEntry;
	}

	// Literals are stored XOR-masked with a five-value rolling key.
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		for (int n = 0; n < chars.length; n++)
		{
			int key;
			switch (n % 5)
			{
				case 0:
					key = 46;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 73;
					break;
			}
			chars[n] = (char)(chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void run()
	{
		try
		{
			owner.screen.getTicker().ping(owner.server);
		}
		catch (UnknownHostException e)
		{
			owner.server.lastPlayed = -1L;
			owner.server.displayName = (ChatColor.DARK_RED + strings[1]);
		}
		catch (Exception e)
		{
			owner.server.lastPlayed = -1L;
			owner.server.displayName = (ChatColor.DARK_RED + strings[0]);
		}
	}
}
