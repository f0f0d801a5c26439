package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class MessageTranslator extends ToggleModule implements LegacyMarker {

    public MessageTranslator() {
        super(NAME, Category.OPTIONS);
    }

    @Override
    public void onEnable() {
        super.onEnable();

        Client2.INSTANCE.world.register(this);
    }

    @Override
    public void onDisable() {
        super.onDisable();

        Client2.INSTANCE.world.unregister(this);
    }

    @EventHandler
    public void onChatMessage(ChatEvent event) {

        if (!isEnabled())
            return;

        String message = event.message;

        event.setCancelled(true);

        new Thread() {

            @Override
            public void run() {
                String newMessage = translate(message);
                Minecraft.getPlayer().sendChatMessage(newMessage);
            }
        }.start();
    }

    public String translate(String text) {
        try {
            String data = "";
            String str = new StringBuilder(QUERY_PREFIX).append(text).append(QUERY_SUFFIX).toString();

            URLConnection conn = new URL(SERVICE_URL).openConnection();

            conn.setDoOutput(true);
            OutputStreamWriter output = new OutputStreamWriter(conn.getOutputStream());
            output.write(str);
            output.flush();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));

            String tmp;
            while ((tmp = reader.readLine()) != null) {
                data += tmp;
            }
            output.close();
            reader.close();

            data = data.substring(data.indexOf(RESULT_START) + RESULT_START.length());
            data = data.split(RESULT_END)[0];

            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    private static final String NAME, QUERY_SUFFIX, RESULT_END, QUERY_PREFIX, SERVICE_URL, RESULT_START;
    static {
        String[] strings = { "", "", "", "", "", "" };
        for (int n = 0; n < strings.length; n++) {
            char[] data = strings[n].toCharArray();
            for (int i = 0, len = data.length; i < len; i++) {
                data[i] ^= (char) (i % 5 == 0 ? 120 : i % 5 == 1 ? 54 : i % 5 == 2 ? 12 : i % 5 == 3 ? 84 : 31);
            }
            strings[n] = new String(data).intern();
        }
        NAME = strings[0];
        QUERY_SUFFIX = strings[1];
        RESULT_END = strings[2];
        QUERY_PREFIX = strings[3];
        SERVICE_URL = strings[4];
        RESULT_START = strings[5];
    }
}
