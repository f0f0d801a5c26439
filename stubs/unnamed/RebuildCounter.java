// Stands in for the texture add-on's chunk update control: the render pass a chunk compile is in (the mod loader's hooks, absent here, are not called).
package unnamed;

public class RebuildCounter implements Openable {
    public int renderPass;

    public void onCount(int pass) {
        this.renderPass = pass;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }
}
