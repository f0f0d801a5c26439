package unnamed;

public interface Named2 {
    void setName(String name);

    String getName();
}
