// Stands in for the game's kinds of spawned creature (EnumCreatureType): which of a biome's spawn lists is meant.
package unnamed;

public enum EnumCreatureType {
    monster, creature, waterCreature, ambient
}
