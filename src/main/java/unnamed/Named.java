/*
 * A Widget that also carries a name that can be read and replaced.
 */
package unnamed;

public interface Named extends Widget {

    String getName();

    void setName(String name);
}
