package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

public class ProfilePacket extends Packet2 {
	private GameProfile profile;

	public ProfilePacket() {
	}

	public ProfilePacket(GameProfile profile) {
		this.profile = profile;
	}

	@Override
	public void readData(DataStream paramInput) throws IOException {
		this.profile = new GameProfile(null, paramInput.readString(16));
	}

	@Override
	public void writeData(DataStream paramOutput) throws IOException {
		paramOutput.writeString(this.profile.getName());
	}

	public void handle(PacketHandler arg) {
		arg.handle(this);
	}

	@Override
	public void dispatch(PacketVisitor listener) {
		handle((PacketHandler) listener);
	}

	public GameProfile getProfile() {
		return this.profile;
	}
}
