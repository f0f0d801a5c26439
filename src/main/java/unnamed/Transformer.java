/*
 * Pairs a one-input mapping with a two-input consumer, both over Object.
 */
package unnamed;

public interface Transformer {
   Object apply(Object input);

   void accept(Object row, Object value);
}
