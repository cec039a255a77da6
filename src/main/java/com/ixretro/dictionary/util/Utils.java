package com.ixretro.dictionary.util;

import java.util.ArrayList;

/**
 * Process-wide state; the tests reset allWords to null between runs.
 */
public class Utils {
    /**
     * The "all" word list, loaded once and shared; null until loaded or after a language change.
     */
    public static ArrayList allWords;
}
