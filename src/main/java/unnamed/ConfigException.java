/*
 * Unchecked exception built from a rendering hint and a message.
 */
package unnamed;

public class ConfigException extends RuntimeException
{
    public ConfigException(RenderSettings.Hint renderingHint, String message) {
        super(message);
    }
}
