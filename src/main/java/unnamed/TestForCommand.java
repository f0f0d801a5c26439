/*
 * A command whose name, usage text and error text are decoded once at class load. It needs
 * permission level 2, exactly one argument, and a sender that is an AbstractTimedText. It then
 * resolves the argument as a player name.
 */
package unnamed;

public class TestForCommand extends CommandBase
{
	private static final String[] strings;
	
	static
	{
		strings = new String[3];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
	}
	
	/**
	 * XORs each character with one of five keys chosen by index mod 5 and interns the result;
	 * input of length zero returns an empty string.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int i = 0;
		
		// the first character is always decoded, even for empty input
		if (chars.length > 0) do
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 1;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 113;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 34;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		while(i < chars.length);
		
		return new String(chars).intern();
	}
	
	@Override
	public String getName()
	{
		return TestForCommand.strings[1];
	}
	
	@Override
	public int getPermissionLevel()
	{
		return 2;
	}
	
	@Override
	public String getUsage(CommandContext sender)
	{
		return TestForCommand.strings[0];
	}
	
	@Override
	public void execute(CommandContext sender, String[] args)
	{
		try
		{
			// Any argument count other than one raises the usage message.
			if(args.length != 1)
				throw new UsageException(TestForCommand.strings[0]);
		}
		catch(UsageException ex)
		{
			throw ex;
		}
		
		try
		{
			// A sender of any other type fails with the message in strings[2].
			if(!(sender instanceof AbstractTimedText))
				throw new FormattedException(TestForCommand.strings[2]);
		}
		catch(UsageException ex)
		{
			throw ex;
		}
		
		// The returned player is not kept.
		CommandBase.getPlayer(sender, args[0]);
	}
	
	@Override
	public boolean isUsernameIndex(String[] args, int index)
	{
		try
		{
			// Only the first argument is treated as a player name.
			return index == 0;
		}
		catch(UsageException ex)
		{
			throw ex;
		}
	}
}
