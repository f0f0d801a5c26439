// Stands in for an item whose data is sent to players by its own packet.
package unnamed;

public class MapItem extends Item2 {
}
