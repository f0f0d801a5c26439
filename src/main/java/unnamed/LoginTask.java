package unnamed;

/**
 * Runnable that signs the player in and reports progress through the callback's setName. A blank
 * password with a non-empty username switches the shared session to that name without any network
 * call. Otherwise it fetches credentials from a remote source and replaces the whole session with
 * the returned profile name, id and access token.
 */
class LoginTask implements Runnable {
    private static final String[] messages = {"", "", "", ""};

    private final String username;
    private final String password;
    private final Nameable callback;

    LoginTask(Nameable callback, String username, String password) {
        this.callback = callback;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        // Without a password, a non-empty name becomes the offline session name
        if (this.password == null || this.password.equals("")) {
            if (!this.username.equals("")) {
                Minecraft.getInstance().session.username = this.username;
                this.callback.setName(messages[1] + this.username);
                return;
            }
        }

        // Reached when a password is given, or when both password and username are empty, in which
        // case the remote fetch is attempted with an empty name.
        try {
            this.callback.setName(messages[3]);
            var response = new RemoteDataSource().fetch(this.username, this.password);
            Minecraft.getInstance().session = new Session2(response.getProfile().getName(), response.getProfile().getId(), response.getAccessToken());
            this.callback.setName(messages[2] + Minecraft.getInstance().session.username);
        } catch (Exception e) {
            // Any failure during the fetch or the session swap reports messages[0] and leaves the
            // previous session as it was.
            this.callback.setName(messages[0]);
            e.printStackTrace();
        }
    }
}
