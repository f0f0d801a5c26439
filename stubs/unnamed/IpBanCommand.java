// Stands in for the IP ban command, as far as its pattern of a dotted IPv4 address is read.
package unnamed;

import java.util.regex.Pattern;

public class IpBanCommand {
    public static final Pattern IP_PATTERN = Pattern.compile("^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
}
