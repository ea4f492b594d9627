/*
 * Stand-in for the game's native (C++) library behind TankHelp's native methods, which is not here:
 * a Robolectric shadow, listed in src/test/resources/robolectric.properties. It keeps, in order,
 * each call the game receives with its argument (the tests clear it). Robolectric makes the other
 * native methods no-ops.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TankHelp.class)
public class ShadowTankHelp {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void setPackageName(String channel) {
        calls.add("setPackageName(" + channel + ")");
    }

    @Implementation
    protected static void setSignature(int sign) {
        calls.add("setSignature(" + sign + ")");
    }

    @Implementation
    protected static void exitApp() {
        calls.add("exitApp()");
    }
}
