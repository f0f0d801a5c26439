/*
 * Mutable integer coordinate triple whose constructor sets x and y, leaving z at zero.
 */
package unnamed;

public class Position {
	public int x = 0;
	public int y = 0;
	public int z = 0;

	public Position(int i, int j) {
		this.x = i;
		this.y = j;
	}
}
