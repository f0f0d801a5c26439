// Stands in for the key exchange of the login, done with the JDK's RSA and AES.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ProfileSource {

    /** A new 1024-bit RSA key pair, the server's for the logins. */
    public static java.security.KeyPair createKeyPair() {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            // Throws here, where the game's manager returns null on failure.
            throw new IllegalStateException(e);
        }
    }

    /** The bytes encrypted with the public key (RSA). */
    public static byte[] encrypt(PublicKey key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key, data);
    }

    /** The bytes decrypted with the private key (RSA). */
    public static byte[] decryptBytes(PrivateKey key, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    /** The shared AES key that the client sent, decrypted with the private key. */
    public static SecretKey decryptSecret(PrivateKey key, byte[] data) {
        return new SecretKeySpec(decryptBytes(key, data), "AES");
    }

    private static byte[] run(int mode, java.security.Key key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(key.getAlgorithm());
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // The game's manager logs the failure and returns null instead of throwing.
            throw new IllegalStateException("cannot " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " with the " + key.getAlgorithm() + " key", e);
        }
    }

    /** The SHA-1 digest of the server id, the shared key and the server's public key: the id the client's session is checked under. */
    public static byte[] getServerIdHash(String serverId, PublicKey publicKey, SecretKey secretKey) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
            digest.update(serverId.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            digest.update(secretKey.getEncoded());
            digest.update(publicKey.getEncoded());
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no SHA-1 here", e);
        }
    }
}
