/*
 * Posts the given username and password as a JSON CredentialsRequest to a fixed service URL and
 * parses the reply into Credentials. accepts returns true for any credentials passed to it.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public class RemoteDataSource implements DataSource {
	private static final String serviceName;
	private static final String serviceUrl;

	@Override
	public Credentials fetch(String username, String password) throws ActionAbortedException, IOException {
		return new RemoteJsonClient(new URL(serviceUrl)).postJson(new CredentialsRequest(username, password), Credentials.class);
	}

	@Override
	public boolean accepts(Credentials credentials) {
		return true;
	}

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		int pos = 0;

		if (chars.length > 0) do {
			int key;

			switch (pos % 5) {
				case 0:
					key = 34;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 75;
					break;
				case 3:
					key = 63;
					break;
				default:
					key = 9;
			}

			chars[pos] = (char) (chars[pos] ^ key);
			pos++;
		} while (pos < chars.length);

		return new String(chars).intern();
	}

	static {
		// Both fields are assigned once, when the class loads, so serviceUrl is set before any
		// fetch.
		serviceUrl = decode("");
		serviceName = decode("");
	}
}
