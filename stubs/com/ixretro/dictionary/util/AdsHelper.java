/*
 * Stand-in for the app's ad service, which is not rebuilt here: one shared instance that is told
 * of each opened word and shows nothing.
 */
package com.ixretro.dictionary.util;

import android.content.Context;

public class AdsHelper {

    private static AdsHelper instance;

    public static AdsHelper getInstance(Context context) {
        if (instance == null)
            instance = new AdsHelper();
        return instance;
    }

    public void onItemOpened() {
    }
}
