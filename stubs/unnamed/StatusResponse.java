// Stands in for the usage statistics collector (that CallbackHandler hands its data to); no caller reads it yet.
package unnamed;

public class StatusResponse {
}
