// Stands in for a translated chat message whose format does not fit its arguments.
package unnamed;

public class TranslationFormatException extends IllegalArgumentException {
    public TranslationFormatException(ChatMessage message, String detail) {
        super(message.getFormat() + ": " + detail);
    }

    public TranslationFormatException(ChatMessage message, Throwable cause) {
        super(message.getFormat(), cause);
    }

    public TranslationFormatException(ChatMessage message, int index) {
        super(message.getFormat() + ": argument " + index);
    }
}
