package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

class AuthThread extends Thread {

	final ServerLoginHandler handler;
	
	private static final String[] strings;
	
	static {
		// Strings are stored XOR-encoded and decoded once at class load
		final String[] encoded = new String[] {"", "", "", "", "", "", ""};
		final String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; ++index) {
			final char[] chars = encoded[index].toCharArray();
			for (int position = 0; position < chars.length; ++position) {
				chars[position] ^= ((position % 5 == 0) ? '\u001e' : ((position % 5 == 1) ? '\u0003' : ((position % 5 == 2) ? '\u0010' : ((position % 5 == 3) ? 'o' : 'R'))));
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
	
	AuthThread(final ServerLoginHandler handler, final String s) {
		super(s);
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			final String s = new BigInteger(ProfileSource.getServerIdHash(handler.serverId, handler.server.getKeyPair().getPublic(), handler.secretKey)).toString(16);
			final String username = handler.gameProfile.getName();
			try {
				handler.gameProfile = handler.server.getSessionService().hasJoinedServer(new GameProfile(null, handler.gameProfile.getName()), s);
				if (handler.gameProfile != null) {
					ServerLoginHandler.logger.info(AuthThread.strings[1] + handler.gameProfile.getName() + AuthThread.strings[6] + handler.gameProfile.getId());
					handler.loginState = ServerLoginHandler.LoginState.READY_TO_ACCEPT;
					return;
				}
			}
			catch (AuthenticationUnavailableException authenticationunavailableexception2) {
				throw authenticationunavailableexception2;
			}
			handler.disconnect(AuthThread.strings[2]);
			ServerLoginHandler.logger.error(AuthThread.strings[4] + username + AuthThread.strings[0]);
		}
		catch (AuthenticationUnavailableException authenticationunavailableexception) {	
			handler.disconnect(AuthThread.strings[3]);
			ServerLoginHandler.logger.error(AuthThread.strings[5]);
		}
		
	}
}
