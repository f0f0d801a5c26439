package unnamed;

/** A sign-in request sent to the account service: the account's name and password. */
public class CredentialsRequest {
    private final String username;
    private final String password;

    public CredentialsRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
