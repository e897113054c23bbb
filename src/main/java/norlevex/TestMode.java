/*
 * Holds one mutable static flag, which is false until some caller sets it. It is the SDK's test
 * flag: SHAndroidClass sets it, and it picks the development hosts and label.
 */
package norlevex;

public abstract class TestMode {
    public static boolean enabled = false;
}
