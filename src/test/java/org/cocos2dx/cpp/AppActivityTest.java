/*
 * Launches AppActivity under Robolectric and checks the first-run privacy flow and the window
 * setup. Consent lives in the "userAgreementResult" preferences file. Each test starts without
 * that file unless it writes it first, and refusing leaves it absent, so the dialog comes back.
 * Native game calls are read from ShadowTankHelp.calls, and SDK and analytics calls from the log
 * tags their stubs write, all through the helpers in Start. Part of start-up posts back to the
 * main looper, so the tests wait with awaitDialog or idleUntil before looking at dialogs or SDK
 * logs.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.Start.awaitDialog;
import static org.cocos2dx.cpp.Start.idleUntil;
import static org.cocos2dx.cpp.Start.linkText;
import static org.cocos2dx.cpp.Start.logs;
import static org.cocos2dx.cpp.Start.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import jianghu.lanjing.com.mi.R;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Every flag AppActivity must put on the decor view. The checks use equals, so one flag too
     * many or too few fails.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * The file and the key inside it are both named "userAgreementResult".
     */
    private static SharedPreferences consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
    }

    @Before
    public void clearGameCalls() {
        // The list is static and outlives a test. Clearing it before each launch leaves only the
        // calls made by that test's own start-up.
        ShadowTankHelp.calls.clear();
    }

    @Test
    public void launchShowsTheAgreementAndHandsTheDeviceIdToTheGame() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.getInstance());
        Dialog dialog = awaitDialog();
        // A back press must leave the dialog up, which shows it was built non-cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("江湖风云录应用隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.btn_positive)).getText().toString());
        assertEquals("拒绝", ((TextView) dialog.findViewById(R.id.btn_negative)).getText().toString());
        Spanned text = message(dialog);
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // The span covers 13 characters while the bracketed title checked below has 12, so
        // linkText's trim drops one whitespace character at an end.
        assertEquals(6519, text.getSpanStart(link));
        assertEquals(6532, text.getSpanEnd(link));
        assertEquals("《⼩⽶游戏服务隐私政策》", linkText(dialog));
        ForegroundColorSpan blue = text.getSpans(6519, 6532, ForegroundColorSpan.class)[0];
        assertEquals(Color.BLUE, blue.getForegroundColor());
        // The shadow TelephonyManager gives no usable id here, so the game receives the fallback
        // "unknow" (see TankHelpTest).
        assertEquals(Arrays.asList("setPackageName(unknow)"), ShadowTankHelp.calls);
    }

    @Test
    public void agreeStoresConsentAndStartsTheMiSdk() throws InterruptedException {
        Robolectric.buildActivity(AppActivity.class).setup();
        Dialog dialog = awaitDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(consent().getBoolean("userAgreementResult", false));
        // Order matters: permission is requested before the SDK is told the user agreed.
        assertEquals(Arrays.asList("requestPermission", "onUserAgreed"), logs("MiCommplatform"));
    }

    @Test
    public void laterLaunchWithConsentShowsNoDialog() throws InterruptedException {
        // commit() writes at once, so the value is in place before onCreate reads it.
        consent().edit().putBoolean("userAgreementResult", true).commit();
        Robolectric.buildActivity(AppActivity.class).setup();
        // The SDK calls come through the main looper, so the test polls until both have arrived
        // instead of asserting at once.
        idleUntil(() -> logs("MiCommplatform").size() == 2);
        assertEquals(Arrays.asList("requestPermission", "onUserAgreed"), logs("MiCommplatform"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refuseKillsTheProcessAndTheNextLaunchAsksAgain() throws InterruptedException {
        Robolectric.buildActivity(AppActivity.class).setup();
        Dialog dialog = awaitDialog();
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
        // Robolectric only records killProcess, so the test keeps running after the refusal.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(consent().contains("userAgreementResult"));
        assertTrue(logs("MiCommplatform").isEmpty());

        // Without this reset, awaitDialog would return the old dismissed dialog at once instead of
        // waiting for the new launch's one.
        ShadowDialog.reset();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(awaitDialog().isShowing());
    }

    @Test
    public void policyLinkOpensABrowserChooserOrToasts() throws InterruptedException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Dialog dialog = awaitDialog();
        TextView messageView = dialog.findViewById(R.id.t_message);
        ClickableSpan link = message(dialog).getSpans(6519, 6532, ClickableSpan.class)[0];

        // No activity can handle the view intent yet, so the click must toast and start nothing.
        link.onClick(messageView);
        assertEquals("链接错误或无浏览器!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri privacy = Uri.parse("https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Registers a handler for exactly this view intent, so the second click finds a browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, privacy), browser);
        link.onClick(messageView);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The link opens a chooser that wraps the view intent, instead of starting the browser
        // directly.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(privacy, view.getData());
    }

    @Test
    public void immersiveModeIsReappliedAndAnalyticsPairsResumeWithPause() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        // Regaining window focus must put back the flags that were cleared just above.
        controller.windowFocusChanged(true);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
        // setDebugMode and init come from onCreate and the first onResume from setup, so the
        // pause/resume pair adds exactly two more entries.
        assertEquals(Arrays.asList("setDebugMode false", "init", "onResume", "onPause", "onResume"), logs("UMGameAgent"));
    }
}
