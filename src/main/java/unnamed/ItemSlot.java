/*
 * Holds an item and its count as a mutable pair, with no checks on either value.
 */
package unnamed;

public class ItemSlot {
	private int count;
	private JsonConvertible item;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public JsonConvertible getItem() {
		return item;
	}
	public void setItem(JsonConvertible item) {
		this.item = item;
	}
}
