/*
 * Does int and double arithmetic through BigInteger and BigDecimal. Its dollar/penny and
 * kilogram/gram conversions are built on the double versions, with each result passed to
 * TextUtils.handleDigit with a digit count.
 */
package com.caltavio.steward.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

public class MathUtils {

    /**
     * The result returns through intValue, which keeps the low 32 bits, so overflow wraps like
     * plain int arithmetic: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
     */
    public static int addForInt(int num1, int num2) {
        BigInteger number1 = BigInteger.valueOf(num1);
        BigInteger number2 = BigInteger.valueOf(num2);
        return number1.add(number2).intValue();
    }

    public static int subtractForInt(int num1, int num2) {
        BigInteger number1 = BigInteger.valueOf(num1);
        BigInteger number2 = BigInteger.valueOf(num2);
        return number1.subtract(number2).intValue();
    }

    public static int multiplyForInt(int num1, int num2) {
        BigInteger number1 = BigInteger.valueOf(num1);
        BigInteger number2 = BigInteger.valueOf(num2);
        return number1.multiply(number2).intValue();
    }

    /**
     * BigInteger division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3. A zero
     * divisor throws ArithmeticException.
     */
    public static int divideForInt(int num1, int num2) {
        BigInteger number1 = BigInteger.valueOf(num1);
        BigInteger number2 = BigInteger.valueOf(num2);
        return number1.divide(number2).intValue();
    }

    /**
     * BigDecimal.valueOf uses the shortest decimal text of each double, so 0.1 + 0.2 gives exactly
     * 0.3 instead of 0.30000000000000004.
     */
    public static double addForDouble(double num1, double num2) {
        BigDecimal number1 = BigDecimal.valueOf(num1);
        BigDecimal number2 = BigDecimal.valueOf(num2);
        return number1.add(number2).doubleValue();
    }

    public static double subtractForDouble(double num1, double num2) {
        BigDecimal number1 = BigDecimal.valueOf(num1);
        BigDecimal number2 = BigDecimal.valueOf(num2);
        return number1.subtract(number2).doubleValue();
    }

    public static double multiplyForDouble(double num1, double num2) {
        BigDecimal number1 = BigDecimal.valueOf(num1);
        BigDecimal number2 = BigDecimal.valueOf(num2);
        return number1.multiply(number2).doubleValue();
    }

    public static double divideForDouble(double num1, double num2) {
        BigDecimal number1 = BigDecimal.valueOf(num1);
        BigDecimal number2 = BigDecimal.valueOf(num2);
        // Uses scale 3 with rounding mode 4 (half up): 2 / 3 gives 0.667 and 1 / 3 gives 0.333. A
        // zero divisor throws ArithmeticException.
        return number1.divide(number2, 3, 4).doubleValue();
    }

    /**
     * The exact multiply makes 0.29 dollars 29.0 before handleDigit, where plain double math gives
     * 28.999999999999996. The int cast then drops any fraction left.
     */
    public static int dollar2penny(double dollar) {
        return (int) TextUtils.handleDigit(0, MathUtils.multiplyForDouble(100, dollar));
    }

    public static double penny2dollar(int penny) {
        return TextUtils.handleDigit(2, MathUtils.divideForDouble(penny, 100));
    }

    public static double penny2dollar(double penny) {
        return TextUtils.handleDigit(2, MathUtils.divideForDouble(penny, 100));
    }

    public static int kg2g(double kg) {
        return (int) TextUtils.handleDigit(0, MathUtils.multiplyForDouble(1000, kg));
    }

    /**
     * The division keeps three decimals first, so 1 gram gives 0.001 and 1500 grams give 1.5.
     */
    public static double g2kg(int g) {
        return TextUtils.handleDigit(3, MathUtils.divideForDouble(g, 1000));
    }

    public static double g2kg(double g) {
        return TextUtils.handleDigit(3, MathUtils.divideForDouble(g, 1000));
    }

}
