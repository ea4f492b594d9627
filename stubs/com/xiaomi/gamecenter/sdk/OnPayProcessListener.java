/* Stand-in for the Xiaomi game SDK's billing callback, which is not here. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
