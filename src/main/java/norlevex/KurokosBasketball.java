/*
 * Empty final class with no fields and no methods.
 */
package norlevex;

public final class KurokosBasketball {
}
