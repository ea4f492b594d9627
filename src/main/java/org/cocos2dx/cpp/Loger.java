/*
 * Writes each message at debug level, so a log filter set above DEBUG hides these lines.
 */
package org.cocos2dx.cpp;

import android.util.Log;

/**
 * The game's own log: one line to the Android log under the tag "Loger".
 */
public class Loger {
    public static void print(String msg) {
        Log.d("Loger", msg);
    }
}
