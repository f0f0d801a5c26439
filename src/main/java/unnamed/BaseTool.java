/*
 * A BaseBlock subclass built with super(true) that returns the double stone slab's icon whatever
 * arguments it gets.
 */
package unnamed;

public class BaseTool
extends BaseBlock {
    protected BaseTool() {
       super(true);
    }
    
    @Override
    public Icon getIcon(int par1, int par2) {
        return Blocks.doubleStoneSlab.getIcon(1);
     }
}
