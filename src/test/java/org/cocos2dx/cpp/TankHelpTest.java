/*
 * Tests TankHelp's static methods against a freshly launched AppActivity, calling private ones
 * through reflection as the game does. Results are read from three places: ShadowTankHelp.calls
 * for the native game, the stub log tags for the Xiaomi and Umeng SDKs, and Robolectric shadows
 * for toasts, intents, telephony, connectivity and the clipboard. The native call list is cleared
 * only after launch, so the setPackageName call made at start-up never shows up in these checks.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Start.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game calls TankHelp's static methods by name, private ones included; so do these tests. */
@RunWith(RobolectricTestRunner.class)
public class TankHelpTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowTankHelp.calls.clear();
    }

    /**
     * Picks the first declared method with the name and does no overload matching, so the
     * arguments must suit that one. invoke gets a null target, so only static methods work. Boxed
     * arguments are unboxed into primitive parameters.
     */
    private static Object call(String name, Object... args) throws Exception {
        for (Method method : TankHelp.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so a test sees the method's own exception.
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Object pay(int m, String cpOrderId) throws Exception {
        // Only the amount and the order id change between purchases; the other arguments stay
        // fixed.
        return call("pay", m, 0, "元宝", 0, 0, 0, cpOrderId);
    }

    @Test
    public void payBuysTheProductOfTheAmountAndReportsTheResult() throws Exception {
        // Trace from the log below: 30 buys lsm002, 500218 buys lsm009 and 7 buys lsm001. pay
        // returns 1 even when the SDK answers unpaid.
        assertEquals(1, pay(30, "order-1"));
        assertEquals(1, pay(500218, "order-2"));
        assertEquals(1, pay(7, "order-3"));
        // The MiCommplatform instance is static and shared, so the finally block restores the
        // unpaid answer for later tests.
        MiCommplatform.getInstance().setPaid(true);
        try {
            assertEquals(1, pay(30, "order-4"));
        } finally {
            MiCommplatform.getInstance().setPaid(false);
        }
        // Every purchase signs in first, so miLogin always comes right before its miUniPay.
        assertEquals(Arrays.asList("miLogin", "miUniPay productCode=lsm002 count=1 cpOrderId=order-1",
                "miLogin", "miUniPay productCode=lsm009 count=1 cpOrderId=order-2",
                "miLogin", "miUniPay productCode=lsm001 count=1 cpOrderId=order-3",
                "miLogin", "miUniPay productCode=lsm002 count=1 cpOrderId=order-4"), logs("MiCommplatform"));
        // The unpaid answers give setSignature(-1); only the paid purchase gives setSignature(1).
        assertEquals(Arrays.asList("setSignature(-1)", "setSignature(-1)", "setSignature(-1)", "setSignature(1)"),
                ShadowTankHelp.calls);

        assertEquals(1, call("ai_pay", 80, "元宝"));
        // ai_pay returns 1 without any native call, so the list keeps its four entries.
        assertEquals(4, ShadowTankHelp.calls.size());
    }

    @Test
    public void exitGameNeedsTwoPressesAndExitsOnConfirm() throws Exception {
        // The first press only toasts; neither the SDK nor the game is called.
        TankHelp.exitGame();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("MiCommplatform").isEmpty());
        assertTrue(ShadowTankHelp.calls.isEmpty());

        // The second press opens the SDK exit dialog. The stub confirms with 10001, and that
        // confirmation reaches the game as exitApp.
        TankHelp.exitGame();
        assertEquals(Collections.singletonList("miAppExit"), logs("MiCommplatform"));
        assertEquals(Collections.singletonList("exitApp()"), ShadowTankHelp.calls);
    }

    @Test
    public void wxShareSendsTheWebPageWithTheIconToChatOrTimeline() throws Exception {
        // The first share runs before the field is replaced and only has to return without
        // throwing.
        call("wxShare", 0);

        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        Field api = TankHelp.class.getDeclaredField("wxApi");
        api.setAccessible(true);
        // The proxy treats every call as a send: it casts the first argument to Req and returns
        // add's Boolean. So wxShare may only call methods of that shape on it.
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> sent.add((SendMessageToWX.Req) args[0])));
        call("wxShare", 0);
        call("wxShare", 1);
        // Argument 0 shares to a chat and 1 to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        WXWebpageObject page = (WXWebpageObject) sent.get(1).message.mediaObject;
        assertTrue(page.webpageUrl.endsWith("?pk=jianghu.lanjing.com.mi"));
        // The page carries a non-empty icon thumbnail.
        assertTrue(sent.get(1).message.thumbData.length > 0);
    }

    @Test
    public void getDeviceIdNeedsThePermissionAndAUsableId() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // Without the phone-state permission the id is never read, and the fallback "unknow" comes
        // back.
        assertEquals("unknow", TankHelp.getDeviceId());

        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("860000000000001", TankHelp.getDeviceId());
        // A four-digit id is refused just like a missing one, even with the permission granted.
        shadowOf(telephony).setDeviceId("8600");
        assertEquals("unknow", TankHelp.getDeviceId());
        shadowOf(telephony).setDeviceId(null);
        assertEquals("unknow", TankHelp.getDeviceId());
    }

    @Test
    public void getCertMsgReadsTheSigningCertificate() throws Exception {
        byte[] cert;
        // The certificate comes from test resources, and a missing file makes in null here.
        try (InputStream in = getClass().getResourceAsStream("/signer.der")) {
            cert = in.readAllBytes();
        }
        // Puts the certificate into the shadow package info, which is where getCertMsg looks.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature(cert)};
        String[] msg = TankHelp.getCertMsg(activity.getPackageName());
        assertEquals("O=Test, CN=Test Signer", msg[0]);
        assertEquals("O=Test, CN=Test Signer", msg[1]);
        // The second Loger line holds the MD5 of the whole certificate's bytes.
        assertEquals("sign is " + TankHelp.hexdigest(cert), logs("Loger").get(1));

        // An unknown package gives an array of two nulls, not an exception.
        assertArrayEquals(new String[2], TankHelp.getCertMsg("org.example.absent"));
    }

    @Test
    public void channelAndNetwork() throws Exception {
        assertEquals("xiaomi", TankHelp.getUMChannel());

        // Robolectric starts with a connected active network.
        assertEquals(true, call("isNetworkConnected"));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the answer is false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(false, call("isNetworkConnected"));
    }

    @Test
    public void toCommentsAndOpenUrlStartViewIntents() throws Exception {
        TankHelp.toComments();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=jianghu.lanjing.com.mi"), market.getData());
        // The market intent is aimed at one package and carries FLAG_ACTIVITY_NEW_TASK.
        assertEquals("com.xiaomi.gamecenter", market.getPackage());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        call("openURL", "https://example.org/news");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/news"), view.getData());
    }

    @Test
    public void analyticsReachUmengAndJsonVersionIsKept() throws Exception {
        call("startLevel", "1-1");
        call("failLevel", "1-2");
        call("finishLevel", "1-3");
        call("triggerEvent", "share");
        call("account_for_json_version", 7);
        List<String> umeng = logs("UMGameAgent");
        // Only the last four entries are compared, because launch has already logged setDebugMode,
        // init and onResume.
        assertEquals(Arrays.asList("startLevel 1-1", "failLevel 1-2", "finishLevel 1-3", "onEvent share"),
                umeng.subList(umeng.size() - 4, umeng.size()));
        // The value lands in the static m_jsonVersion field.
        assertEquals(7, TankHelp.m_jsonVersion);
    }

    @Test
    public void clipboardTextIsTrimmedOrEmpty() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing spaces and the newline must all be trimmed.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "  JH-2026 \n"));
        // Reading takes two calls: toGetClipString takes the clipboard text, and getClipString
        // returns what it stored.
        call("toGetClipString");
        assertEquals("JH-2026", call("getClipString"));

        clipboard.clearPrimaryClip();
        call("toGetClipString");
        // An empty clipboard gives an empty string, not null.
        assertEquals("", call("getClipString"));
    }

    @Test
    public void hexdigestIsLowerCaseMd5() {
        // The MD5 of "abc" is the well-known value shown, in lower-case hex. The String and byte[]
        // forms agree for ASCII input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TankHelp.hexdigest("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TankHelp.hexdigest(new byte[] {'a', 'b', 'c'}));
        // A null String gives null instead of throwing.
        assertNull(TankHelp.hexdigest((String) null));
    }
}
