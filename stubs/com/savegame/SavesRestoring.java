/*
 * Stand-in for a third-party start-up call injected into AppActivity.onCreate, which is not here;
 * its work cannot be told from its one caller, so it only logs.
 */
package com.savegame;

import android.content.Context;
import android.util.Log;

public class SavesRestoring {
    public static void DoSmth(Context context) {
        Log.i("SavesRestoring", "DoSmth");
    }
}
