/*
 * Stand-in for the Xiaomi game SDK (sign-in, billing, exit dialog), which is not here. Each call is
 * logged under the tag "MiCommplatform" with what it was given. Sign-in answers logged in; billing
 * answers unpaid (-18004) unless a test's own call to setPaid(true) makes it answer paid (0); the
 * exit dialog answers the player's confirm, 10001.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();
    private boolean paid = false;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** For tests only. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "requestPermission");
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin");
        // Calls back at once, before miLogin returns, with code 0; the SDK answers only after its
        // sign-in screen.
        listener.finishLoginProcess(0, new MiAccountInfo(1));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo);
        listener.finishPayProcess(paid ? 0 : -18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        listener.onExit(10001);
    }
}
