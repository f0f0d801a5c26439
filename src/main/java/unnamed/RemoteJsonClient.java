/*
 * Posts request bodies over HTTP to one fixed URL and returns the reply as a string. postJson
 * serialises a request object with Gson, posts it with the content type from strings[0], and
 * parses the reply into the requested class. Each post opens a fresh connection with 20-second
 * timeouts, sends length and content-type headers with the body, and reads the response with a
 * Scanner.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class RemoteJsonClient {

    private static final String[] strings;
    private static final Gson gson;
    private final URL url;

    public RemoteJsonClient(URL url) {
        this.url = url;
    }

    public <T> T postJson(Object request, Class<T> responseType) throws IOException {
        String responseString = post(gson.toJson(request), strings[0]);
        // When post returns null, Gson's fromJson on a null string also gives null.
        return (T) gson.fromJson(responseString, responseType);
    }

    public String post(String body, String contentType) throws IOException {
        HttpURLConnection connection = openConnection();
        // The length header counts encoded bytes rather than characters, which differ when
        // characters take more than one byte.
        byte[] bodyData = body.getBytes(Charset.forName(strings[1]));
        connection.setRequestProperty(strings[4], String.valueOf(bodyData.length));
        // The content-type header is the caller's type with a fixed suffix appended.
        connection.setRequestProperty(strings[5], contentType + strings[2]);
        // Output must be enabled before getOutputStream is called to send a body.
        connection.setDoOutput(true);
        String response = null;
        OutputStream os = connection.getOutputStream();
        os.write(bodyData);
        os.close();
        // For error statuses HttpURLConnection throws IOException here, so the caller gets an
        // exception, not the error body.
        InputStream is = connection.getInputStream();
        try {
            // next returns text up to the first match of the delimiter; an empty reply makes it
            // throw, and the method returns null straight away.
            Scanner scanner = new Scanner(is).useDelimiter(strings[3]);
            response = scanner.next();
        } catch (NoSuchElementException ex) {
            return response;
        }
        is.close();
        connection.disconnect();
        return response;
    }

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Both timeouts are in milliseconds: 20000 is 20 seconds to connect and 20 seconds per
        // read.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        return connection;
    }

    // Constants are stored XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 125;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        (strings = new String[6])[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        gson = new Gson();
    }
}
