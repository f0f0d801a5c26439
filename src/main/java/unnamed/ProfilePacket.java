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
	public void read(DataStream paramInput) throws IOException {
		this.profile = new GameProfile(null, paramInput.readString(16));
	}

	@Override
	public void write(DataStream paramOutput) throws IOException {
		paramOutput.writeString(this.profile.getName());
	}

	public void handle(LoginPacketVisitor arg) {
		arg.handle(this);
	}

	@Override
	public void handle(PacketVisitor listener) {
		handle((LoginPacketVisitor) listener);
	}

	public GameProfile getProfile() {
		return this.profile;
	}
}
