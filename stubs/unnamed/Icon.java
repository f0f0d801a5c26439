// Stands in for the game's IIcon: a sprite on a texture sheet.
package unnamed;

public interface Icon {

    float getMinU();

    float getMaxU();

    float getMinV();

    float getMaxV();
}
