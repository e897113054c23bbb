/*
 * Holds one mutable static flag, which is false until some caller sets it.
 */
package norlevex;

public abstract class AttackOnTitan {
    public static boolean enabled = false;
}
