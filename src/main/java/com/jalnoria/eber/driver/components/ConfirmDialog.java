/*
 * Builds a non-cancelable, full-width dialog from one layout, filling in the title, message and
 * button labels passed to the constructor. Clicks on both buttons go through one onClick, which
 * calls the abstract onYesClicked or onNoClicked that a subclass supplies. The dialog never
 * dismisses itself, so those hooks decide whether it closes.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gotaxi.drivers.R;

/**
 * Dialog with a title, a message and yes/no buttons.
 */

public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {
    private MyTitleFontTextView titleView;
    private MyFontTextView messageView;
    /**
     * Public so callers can restyle or relabel the buttons after construction.
     */
    public MyFontButton yesButton;
    public MyFontButton noButton;

    public ConfirmDialog(Context context, String title, String message, String yesText, String noText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_big_label);
        titleView = (MyTitleFontTextView) findViewById(R.id.tvDialogLabel);
        messageView = (MyFontTextView) findViewById(R.id.tvDialogMessage);
        yesButton = (MyFontButton) findViewById(R.id.btnYes);
        yesButton.setText(yesText);
        noButton = (MyFontButton) findViewById(R.id.btnNo);
        // An empty or null noText hides the no button with INVISIBLE, which keeps its space in the
        // layout, and gives it no listener, so only the yes button can fire a hook.
        if (!TextUtils.isEmpty(noText)) {
            noButton.setVisibility(View.VISIBLE);
            noButton.setText(noText);
            noButton.setOnClickListener(this);
        } else {
            noButton.setVisibility(View.INVISIBLE);
        }
        yesButton.setOnClickListener(this);
        titleView.setText(title);
        messageView.setText(message);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // A transparent window background lets the layout's own background show instead of the
        // standard dialog frame.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // With cancelling off, back presses and outside taps leave the dialog open.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // The case is chosen by view id because both buttons share this listener; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.btnNo:
                onNoClicked();
                break;
            case R.id.btnYes:
                onYesClicked();
                break;
        }
    }

    public abstract void onYesClicked();

    public abstract void onNoClicked();
}
