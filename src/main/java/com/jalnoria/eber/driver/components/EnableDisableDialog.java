/*
 * Shows a non-cancelable, full-width message dialog with two buttons whose labels come from the
 * caller. Taps become calls to the abstract onDisableClicked or onEnableClicked. Both buttons
 * share this class as their listener, and onClick tells them apart by view id.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gotaxi.drivers.R;

/**
 * Dialog with a message and enable/disable buttons.
 */

public abstract class EnableDisableDialog extends Dialog implements View.OnClickListener {
    private MyFontTextView messageView;
    private MyFontButton disableButton;
    private MyFontButton enableButton;

    /**
     * disableText labels the disable button and enableText labels the enable button. Both always get
     * click listeners.
     */
    public EnableDisableDialog(Context context, String message, String disableText, String enableText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_enable);
        messageView = (MyFontTextView) findViewById(R.id.tvDialogMessageEnable);
        disableButton = (MyFontButton) findViewById(R.id.btnDisable);
        disableButton.setText(disableText);
        enableButton = (MyFontButton) findViewById(R.id.btnEnable);
        enableButton.setText(enableText);
        // The message and both labels are set once here; nothing in this class changes them later.
        messageView.setText(message);
        disableButton.setOnClickListener(this);
        enableButton.setOnClickListener(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored, so the dialog stays up until code behind one
        // of the hooks dismisses it.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Any view id other than the two buttons falls through the switch and triggers nothing.
        int id = view.getId();
        switch (id) {
            case R.id.btnDisable:
                onDisableClicked();
                break;
            case R.id.btnEnable:
                onEnableClicked();
                break;
        }
    }

    public abstract void onEnableClicked();

    public abstract void onDisableClicked();
}
