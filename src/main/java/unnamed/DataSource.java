package unnamed;

import java.io.IOException;

/** Where the login gets an account's credentials from, for a name and a password. */
public interface DataSource {
    Credentials fetch(String username, String password) throws ActionAbortedException, IOException;

    /** Whether the credentials answered are good to log in with. */
    boolean accepts(Credentials credentials);
}
