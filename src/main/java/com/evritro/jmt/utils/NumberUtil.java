package com.evritro.jmt.utils;

import java.math.BigDecimal;

public class NumberUtil {

    /** Fen as yuan with two decimals: 1234 -> "12.34". */
    public static String getMoneyNumber(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
