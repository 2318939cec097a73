/*
 * Converts an integer amount in fen to a yuan string without going through floating point.
 */
package com.ixvato.jqk.httplib.utils;

import java.math.BigDecimal;

/**
 * The server sends amounts in fen (cents); screens show them in yuan.
 */
public final class PriceSubstringUtil {

    private PriceSubstringUtil() {
    }

    /** An amount in fen as yuan with two decimals: 1250 gives "12.50", -5 gives "-0.05". */
    public static String fenToYuan(long fen) {
        // valueOf(fen, 2) takes fen as the unscaled value at scale 2, so 7 becomes 0.07.
        // toPlainString keeps it from turning into exponent form.
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
