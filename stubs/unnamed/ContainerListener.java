// Stands in for one watcher of an open container, told of its numbered values.
package unnamed;

public interface ContainerListener {
    void onPropertyChanged(Container2 container, int id, int value);
}
