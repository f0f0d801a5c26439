/*
 * Container and element owner exposing a readable and writable long and float value.
 */
package unnamed;

public interface ValueHolder2 extends Container, ElementOwner
{
	long getLongValue();
	
	void setLongValue(final long value);
	
	float getFloatValue();
	
	void setFloatValue(final float value);
}
