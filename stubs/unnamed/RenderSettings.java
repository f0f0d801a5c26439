// Stands in for the game class whose nested Hint the ConfigException takes (no member of it is reached).
package unnamed;

public class RenderSettings {
    public enum Hint {
    }
}
