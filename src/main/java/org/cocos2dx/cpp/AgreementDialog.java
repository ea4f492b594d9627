/*
 * Builds the agreement dialog in two steps: the Builder collects a title plus text and listener
 * for each button, and create() inflates dialog_agreement, fills the title and buttons and returns
 * the dialog unshown. The Builder never holds the message text; create() only hands out the
 * message view through t_message. Every create() makes a new dialog from the Builder's current
 * values, and nothing in this file dismisses a dialog, so the listeners decide when it goes away.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import jianghu.lanjing.com.mi.R;

/**
 * The privacy agreement dialog: a title, the message in a scroll view and two buttons. It closes
 * only through its buttons, and each button calls its listener with the dialog and
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * The message view. create() sets it; the caller fills it in after show().
         */
        public TextView t_message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public AgreementDialog create() {
            AgreementDialog dialog = new AgreementDialog(context);
            // Must come before setContentView, because Android refuses a window feature once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_agreement);
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            // Replaced on every create(), so after a second create() it points at the newer
            // dialog's view.
            t_message = dialog.findViewById(R.id.t_message);
            bindButton(dialog, R.id.btn_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bindButton(final AgreementDialog dialog, int id, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            // A button whose setter was never called gets null text here, which a TextView shows
            // as empty.
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both setters must be given a listener before their button is clicked. The
                    // click only forwards the dialog and its which code, and leaves dismissing to
                    // the listener.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
