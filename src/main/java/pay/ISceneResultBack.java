/*
 * Callback with one method for scene success and one for failure.
 */
package pay;

public interface ISceneResultBack {
	public void onSceneResultSuccess();
	public void onSceneResultFaile();
}
