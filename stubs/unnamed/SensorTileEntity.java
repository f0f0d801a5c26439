// Stands in for the command block's block entity, holding its command logic.
package unnamed;

public class SensorTileEntity extends TileEntity {
    protected AbstractTimedText logic;

    public AbstractTimedText getLogic() {
        return logic;
    }
}
