/*
 * A Point3Provider that also supplies a World through getLayout().
 */
package unnamed;

public interface SceneLayoutSource extends Point3Provider {
  World getLayout();
}
