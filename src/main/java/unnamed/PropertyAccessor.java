/*
 * Key-value contract: lookup reads the value held for a key, and store writes one.
 */
package unnamed;

public interface PropertyAccessor {
   Object lookup(Object key);

   void store(Object key, Object value);
}
