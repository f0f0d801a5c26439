/*
 * Command that goes through the renderer's module list on the shared Client2 instance and calls
 * toggle on each module that reports itself enabled, without reading its arguments. Usage and
 * description text come from the STRINGS table.
 */
package unnamed;

public class ToggleAllCommand implements CommandHandler {

    private static final String[] STRINGS;

    static {
        // Each entry is built by XORing every character with one of five keys picked by its
        // position modulo 5; entry 0 is the usage text and entry 1 the description.
        String[] strs = new String[2];
        String[] encoded = {"", ""};
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0, l = chars.length; l > j; ++j) {
                char c = chars[j];
                char key;
                switch (j % 5) {
                    case 0:
                        key = 'q';
                        break;
                    case 1:
                        key = 'y';
                        break;
                    case 2:
                        key = '.';
                        break;
                    case 3:
                        key = '|';
                        break;
                    default:
                        key = '<';
                        break;
                }
                chars[j] = (char) (c ^ key);
            }
            strs[n] = new String(chars).intern();
        }
        STRINGS = strs;
    }

    @Override
    public void execute(String arg, String[] args) {
        for (ToggleModule module : Client2.INSTANCE.renderer.modules) {
            // Each module's state is checked just before it would be toggled, and modules reported
            // as not enabled are left untouched.
            if (module.isEnabled2()) {
                module.toggle();
            }
        }
    }

    @Override
    public String getName2() {
        return "";
    }

    @Override
    public String getUsage() {
        return STRINGS[0];
    }

    @Override
    public String getDescription() {
        return STRINGS[1];
    }

}
