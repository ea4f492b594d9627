/*
 * Runs this class's one test through JUnit, so launch executes under Robolectric from a plain main
 * method, and holds helpers the other tests import statically. idleUntil is the one way the tests
 * wait. It alternates short sleeps with draining the main looper, so work posted from another
 * thread gets run. awaitDialog, logs, message and linkText read back what AppActivity showed or
 * what the stubs recorded.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jianghu.lanjing.com.mi.R;

/**
 * The start: Robolectric is the Android host. It launches AppActivity as Android does, waits for
 * the privacy dialog, prints what the screen shows and then the calls the native game received.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Only Start's own tests run here, and launch is the only one.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 on success and 1 on any failure, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper, which the background thread of AppActivity.onCreate posts to, until done. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each sleep, so a condition that already holds costs
        // nothing. At most 500 rounds of 10 ms gives about five seconds, after which it returns
        // without failing and leaves the caller's next assertion to report the problem.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Dialog awaitDialog() throws InterruptedException {
        // If no dialog appears in time, this returns null, and the caller's first use of it
        // throws.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The messages that a stand-in logged under its tag. */
    static List<String> logs(String tag) {
        // Keeps only the message texts, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The policy text that AppActivity set on the dialog's message view. */
    static Spanned message(Dialog dialog) {
        // The cast assumes the activity set styled text; a plain String would throw
        // ClassCastException here.
        return (Spanned) ((TextView) dialog.findViewById(R.id.t_message)).getText();
    }

    static CharSequence linkText(Dialog dialog) {
        Spanned text = message(dialog);
        // Takes the first ClickableSpan. Text without one throws ArrayIndexOutOfBoundsException.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        // Trimmed because the span range may include surrounding whitespace.
        return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().trim();
    }

    @Test
    public void launch() throws InterruptedException {
        Robolectric.buildActivity(AppActivity.class).setup();
        Dialog dialog = awaitDialog();
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.tv_title)).getText());
        System.out.println("Buttons: " + ((TextView) dialog.findViewById(R.id.btn_positive)).getText()
                + " / " + ((TextView) dialog.findViewById(R.id.btn_negative)).getText());
        // Prints only the text before the first newline.
        System.out.println("Policy: " + message(dialog).toString().split("\n")[0]);
        System.out.println("Link: " + linkText(dialog));
        System.out.println("The game received: " + ShadowTankHelp.calls);
    }
}
