/*
 * Holds two byte arrays encrypted with a public key: the encoded shared secret key and the verify
 * token. One side builds them from the keys; the other reads them from the stream and decrypts
 * them with its private key. Both read and write handle the secret first and the token second.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptionResponsePacket extends Packet2 {
    private byte[] encryptedSecret;
    private byte[] encryptedToken;

    public EncryptionResponsePacket() {
        // Empty arrays let a freshly constructed packet be written before any read.
        this.encryptedSecret = new byte[0];
        this.encryptedToken = new byte[0];
    }

    public EncryptionResponsePacket(SecretKey secret, PublicKey publicKey, byte[] verifyToken) {
        // getEncoded supplies the secret key's raw bytes for encryption.
        this.encryptedSecret = ProfileSource.encrypt(publicKey, secret.getEncoded());
        this.encryptedToken = ProfileSource.encrypt(publicKey, verifyToken);
    }

    @Override
    public void readPacketData(DataStream dataStream) throws IOException {
        this.encryptedSecret = Packet2.readByteArray((DataStream) dataStream);
        this.encryptedToken = Packet2.readByteArray((DataStream) dataStream);
    }

    @Override
    public void writePacketData(DataStream dataStream) throws IOException {
        Packet2.writeByteArray(dataStream, this.encryptedSecret);
        Packet2.writeByteArray(dataStream, this.encryptedToken);
    }

    public void handleEncryption(LoginPacketVisitor action) {
        action.visitEncryption(this);
    }

    public SecretKey decryptSecretKey(PrivateKey privateKey) {
        return ProfileSource.decryptSecret(privateKey, this.encryptedSecret);
    }

    public byte[] decryptVerifyToken(PrivateKey privateKey) {
        // With a null private key, the stored token bytes are returned as they are.
        return privateKey == null ? this.encryptedToken : ProfileSource.decryptBytes(privateKey, this.encryptedToken);
    }

	@Override
	public void accept(PacketVisitor visitor) {
		
		// The visitor must be a LoginPacketVisitor, or the cast throws.
		handleEncryption((LoginPacketVisitor) visitor);
		
	}
}
