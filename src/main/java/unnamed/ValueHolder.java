/*
 * Event carrying one integer, fixed at construction and read by getValue.
 */
package unnamed;

public class ValueHolder extends Event {
	private final int value;
	
	public ValueHolder(int major) {this.value = major;}
	
	public int getValue() {return this.value;}
}
