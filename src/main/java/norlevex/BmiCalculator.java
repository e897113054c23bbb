/*
 * Computes d divided by d2 squared, scales the result by 10000 and rounds it half-up to one
 * decimal place.
 */
package norlevex;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BmiCalculator {
    public static final double calculateBmi(double d, double d2) {
        double roundToDouble;
        double d3 = 0.0d;
        double pow = Math.pow(d2, 2);
        // A zero d2 leaves the quotient at 0, so the result is 0.0 rather than infinity. For
        // example, d=70 and d2=175 give 22.857, which rounds to 22.9.
        if (0 != pow) {
            d3 = d / pow;
        }
        double multiply = d3 * 10000;
        try {
            roundToDouble = new BigDecimal(multiply).setScale(1, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            roundToDouble = 0.0d;
        }
        return roundToDouble;
    }
}
