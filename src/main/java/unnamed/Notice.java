/*
 * Holds a named notice with a creation time set at construction, a label, an optional expiry and a
 * footer, and formats them as one text entry. toEntryString joins the fields in a fixed order and
 * formats dates with the shared DATE_FORMAT, whose pattern comes from the decoded strings.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Notice {
    private static final String encodedStrings[];
    private static final Logger LOGGER;
    public static final SimpleDateFormat DATE_FORMAT;

    static {
        String strings[] = new String[] {"", "", "", ""};
        for (int n = 0; n < strings.length; n++) {
            char chars[] = strings[n].toCharArray();
            int character = 0;
            // XOR-decodes the string, always touching at least the first character
            if (chars.length > 0) do {
                char actual = chars[character];
                switch (character % 5) {
                    case 0:
                        actual ^= 'c';
                        break;
                    case 1:
                        actual ^= 'E';
                        break;
                    case 2:
                        actual ^= 'J';
                        break;
                    case 3:
                        actual ^= 'C';
                        break;
                    default:
                        actual ^= 'D';
                        break;
                }
                chars[character] = actual;
                character++;
            } while (character < chars.length);
            strings[n] = new String(chars).intern();
        }
        encodedStrings = strings;
        LOGGER = LogManager.getLogger();
        // Built after the strings are decoded, because it reads one of them.
        DATE_FORMAT = new SimpleDateFormat(encodedStrings[3]);
    }

    private final String name;
    private Date created;
    private String label;
    private Date expiry;
    private String footer;

    /**
     * The creation time is taken now, and label and footer start from the decoded defaults. expiry
     * stays null, so a new notice never counts as expired.
     */
    public Notice(String name) {
        this.created = new Date();
        this.label = encodedStrings[0];
        this.footer = encodedStrings[1];
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getExpiry() {
        return this.expiry;
    }

    public boolean isExpired() {
        // A null expiry never expires; otherwise the notice is expired once the expiry instant is
        // before the current time.
        return this.expiry == null ? false : this.expiry.before(new Date());
    }

    public String getFooter() {
        return this.footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Fields go in the order name, created, label, expiry, footer, with dates formatted by
     * DATE_FORMAT and encodedStrings[2] written in place of a null expiry.
     */
    public String toEntryString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getName());
        sb.append("");
        sb.append(Notice.DATE_FORMAT.format(this.getCreated()));
        sb.append("");
        sb.append(this.getLabel());
        sb.append("");
        sb.append(this.getExpiry() == null ? encodedStrings[2] : Notice.DATE_FORMAT.format(this.getExpiry()));
        sb.append("");
        sb.append(this.getFooter());
        return sb.toString();
    }
}
