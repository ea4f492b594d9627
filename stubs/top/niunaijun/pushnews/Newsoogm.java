/*
 * Stand-in for a third-party start-up call injected into AppActivity.onCreate, which is not here;
 * its work cannot be told from its one caller, so it only logs.
 */
package top.niunaijun.pushnews;

import android.content.Context;
import android.util.Log;

public class Newsoogm {
    public static void supoortsystem(Context context) {
        Log.i("Newsoogm", "supoortsystem");
    }
}
