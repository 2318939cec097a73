/*
 * A static helper that tests whether a string is blank.
 */
package com.ixvato.jqk.jpush.utils;

public class ExampleUtil {

    /**
     * null, "" and whitespace-only strings count as empty.
     */
    public static boolean isEmpty(String s) {
        // trim removes only characters up to U+0020, so a string made only of U+3000 ideographic
        // spaces counts as not empty.
        return s == null || s.trim().length() == 0;
    }
}
