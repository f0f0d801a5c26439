package unnamed;

public class BooleanFlag extends Event implements Toggleable
{
	private boolean value;

	public BooleanFlag(Player2 player) {
		super(player);
	}

	@Override
	public void setToggled(boolean b) {
		value = b;
	}

	@Override
	public boolean isToggled() {
		return value;
	}
}
