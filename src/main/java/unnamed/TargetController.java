/*
 * Implements Attacker around one player: getTarget returns that player, getPathTo returns whatever
 * setPath stored for any player asked about, and the other setters ignore their input.
 */
package unnamed;

public class TargetController implements Attacker {

	private RecipeInventory navigator;
	private Player2 owner;
	private WaypointList target;

	public TargetController(Player2 player) {
		this.owner = player;
		this.navigator = new RecipeInventory(player, this);
	}

	@Override
	public Player2 getTarget() {
		return owner;
	}

	@Override
	public void setTarget(Player2 player) { }

	@Override
	public WaypointList getPathTo(Player2 player) {
		return target;
	}

	@Override
	public void setPath(WaypointList path) {
		this.target = path;
	}

	@Override
	public void setLocation(Offer offer) { }

	@Override
	public void setItemStack(ItemStack2 stack) { }

}
