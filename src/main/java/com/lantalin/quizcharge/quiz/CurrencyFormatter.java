/*
 * Both methods round half up through BigDecimal, working from the double's decimal string. For
 * example, 2.675 rounded to 2 decimals gives 2.68.
 */
package com.lantalin.quizcharge.quiz;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds money amounts to a number of decimals for display.
 */
public class CurrencyFormatter {

    public static String format(double amount, int decimals) {
        // toPlainString keeps trailing zeros and never uses exponent form, so 5.0 with 2 decimals
        // gives "5.00".
        return BigDecimal.valueOf(amount).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public double roundAmount(double amount, int decimals) {
        return BigDecimal.valueOf(amount).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
