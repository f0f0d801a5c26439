// Stands in for the command block's block entity, holding its command logic (the command it runs as a sender placed at the block).
package unnamed;

import io.netty.buffer.ByteBuf;

public class SensorTileEntity extends TileEntity {
    protected AbstractTimedText logic = new AbstractTimedText() {
        @Override
        public void encode(ByteBuf buf) {
            buf.writeInt(x);
            buf.writeInt(y);
            buf.writeInt(z);
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        // Empty here; the game updates the command block.
        @Override
        public void markDirty() {
        }

        @Override
        public BlockPos getPosition() {
            return new BlockPos(x, y, z);
        }

        @Override
        public World getWorld() {
            return world;
        }
    };

    public AbstractTimedText getLogic() {
        return logic;
    }
}
