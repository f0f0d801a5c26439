// Stands in for an error in a JSON description, with the path of members it happened in and the file.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShaderException extends IOException {
    private final List<String> context = new ArrayList<String>();
    private String fileName;

    public ShaderException(String message) {
        super(message);
    }

    public ShaderException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ShaderException fromException(Exception exception) {
        return exception instanceof ShaderException ? (ShaderException) exception : new ShaderException(exception.getMessage(), exception);
    }

    /** A member the error happened in, the outer added last. */
    public void addContext(String member) {
        context.add(0, member);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getMessage() {
        return "Invalid " + fileName + context + ": " + super.getMessage();
    }
}
