// Stands in for the game's PlayerUsageSnooper (the usage statistics collector that CallbackHandler, the game's IPlayerUsage, hands its data to); no caller reads it yet.
package unnamed;

public class StatusResponse {
}
