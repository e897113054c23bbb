/*
 * Single-method callback that hands one string result to its implementer.
 */
package norlevex;

public interface StringCallback {
	public void onResult(String result);
}
