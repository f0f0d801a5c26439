/*
 * Player list for a locally hosted server that keeps the owner's entity data and turns away a
 * second login under the owner's name.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public class LoginHandler extends PlayerList {

	/** Saved data of the hosting player */
	private CompoundTag playerHandler;
	private static final String strings;

	// Decodes the obfuscated string
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 41;
				break;
			case 1:
				key = 110;
				break;
			case 2:
				key = 82;
				break;
			case 3:
				key = 69;
				break;
			default:
				key = 111;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings = new String(chars).intern();
	}

	public LoginHandler(LocalServer paramWSHandler) {
		super(paramWSHandler);

		viewDistance = 10;
	}

	@Override
	protected void savePlayer(ServerPlayer2 p) {

		// Each owner save writes into a new tag that replaces the previous one, so getForcedSpawn
		// returns the latest snapshot, or null before the first save. The name match here is
		// case-sensitive.
		if (p.getName().equals(getServer().getOwnerName())) {
			playerHandler = new CompoundTag();
			p.writeEntityToNBT(playerHandler);
		}

		super.savePlayer(p);
	}

	@Override
	public String checkLogin(SocketAddress address, GameProfile profile) {
		// Owner names are compared without case. While a player with that name is online, the
		// class's fixed string is returned instead of the superclass result.
		return profile.getName().equalsIgnoreCase(getServer().getOwnerName()) && getPlayerByName(profile.getName()) != null
				? strings : super.checkLogin(address, profile);
	}

	@Override
	public LocalServer getServer() {
		return (LocalServer) super.getServer();
	}

	@Override
	public CompoundTag getForcedSpawn() {
		return playerHandler;
	}
}
