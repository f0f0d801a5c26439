package unnamed;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public class AttributeModifier {
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;
    private boolean enabled = true;
    private static final String[] STRINGS;

    public AttributeModifier(String name, double amount, int operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        Validate.notNull(name, STRINGS[5], new Object[0]);
        Validate.inclusiveBetween(0, 2, operation, STRINGS[6], new Object[0]);
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getOperation() {
        return this.operation;
    }

    public double getAmount() {
        return this.amount;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public AttributeModifier setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        AttributeModifier other = (AttributeModifier)object;
        if (this.id != null ? !this.id.equals(other.id) : other.id != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    public String toString() {
        return new StringBuilder(STRINGS[4]).append(this.amount).append(STRINGS[2]).append(this.operation).append(STRINGS[0]).append(this.name).append('\'').append(STRINGS[1]).append(this.id).append(STRINGS[3]).append(this.enabled).append('}').toString();
    }

    // Decodes the string table.
    static {
        String[] stringArray = new String[7];
        String[] target = stringArray;
        int index = 0;
        String encoded = "";
        int stage = -1;
        block12: while (true) {
            int currentStage = stage;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int size = length;
            char[] buffer = chars;
            boolean decoded = length != 1;
            while (true) {
                if (!decoded) {
                    char[] current = buffer;
                    int charIndex = position;
                    while (true) {
                        char c = current[charIndex];
                        int key = switch (position % 5) {
                            case 0 -> 122;
                            case 1 -> 83;
                            case 2 -> 49;
                            case 3 -> 56;
                            default -> 43;
                        };
                        current[charIndex] = (char)(c ^ key);
                        ++position;
                        if (size != 0) break;
                        current = buffer;
                        charIndex = size;
                    }
                    decoded = true;
                    continue;
                }
                if (size <= position) break;
                decoded = false;
            }
            String string = new String(buffer).intern();
            switch (currentStage) {
                case 0: {
                    target[index] = string;
                    target = stringArray;
                    index = 2;
                    encoded = "";
                    stage = 1;
                    continue block12;
                }
                case 1: {
                    target[index] = string;
                    target = stringArray;
                    index = 3;
                    encoded = "";
                    stage = 2;
                    continue block12;
                }
                case 2: {
                    target[index] = string;
                    target = stringArray;
                    index = 4;
                    encoded = "";
                    stage = 3;
                    continue block12;
                }
                case 3: {
                    target[index] = string;
                    target = stringArray;
                    index = 5;
                    encoded = "";
                    stage = 4;
                    continue block12;
                }
                case 4: {
                    target[index] = string;
                    target = stringArray;
                    index = 6;
                    encoded = "";
                    stage = 5;
                    continue block12;
                }
                case 5: {
                    target[index] = string;
                    STRINGS = stringArray;
                    break block12;
                }
            }
            target[index] = string;
            target = stringArray;
            index = 1;
            encoded = "";
            stage = 0;
        }
    }
}
