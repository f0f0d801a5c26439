// Stands in for the game's stronghold structure: as the mineshaft's stand-in, its pieces are not
// rebuilt here, so none starts.
package unnamed;

import java.util.Map;

public class StrongholdGenerator extends CaveGen {
    public StrongholdGenerator(Map settings) {
        super(settings);
    }
}
