/*
 * Callback that receives a ResourceManager through its single method.
 */
package unnamed;

public interface ResultListener2 {
	void onResult(ResourceManager resourceManager);
}
