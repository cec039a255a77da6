/*
 * Stand-in for the indexable list library's StringMatcher: whether a value starts with a keyword,
 * case ignored.
 */
package com.mantuboro.widget;

public class StringMatcher {

    public static boolean match(String value, String keyword) {
        return value.regionMatches(true, 0, keyword, 0, keyword.length());
    }
}
