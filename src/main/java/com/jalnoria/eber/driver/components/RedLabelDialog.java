/*
 * Builds a non-cancelable, full-width dialog with a title, a message and up to three buttons: yes,
 * no and no-payment. One onClick sends each tap, by view id, to its abstract hook. The constructor
 * decides whether the no and no-payment buttons are shown, first from noText and then from
 * isPaymentModeCash.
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
 * Dialog with a title, a message, yes/no buttons and an optional no-payment button.
 */
public abstract class RedLabelDialog extends Dialog implements View.OnClickListener {
    private MyTitleFontTextView titleView;
    private MyFontTextView messageView;
    public MyFontButton yesButton;
    public MyFontButton noButton;
    public MyFontButton noPaymentButton;

    public RedLabelDialog(Context context, String title, String message, String yesText, String noText,
                          boolean isPaymentModeCash) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_big_label_red);
        titleView = (MyTitleFontTextView) findViewById(R.id.tvDialogLabel);
        messageView = (MyFontTextView) findViewById(R.id.tvDialogMessage);
        yesButton = (MyFontButton) findViewById(R.id.btnYes);
        yesButton.setText(yesText);
        noButton = (MyFontButton) findViewById(R.id.btnNo);
        noPaymentButton = (MyFontButton) findViewById(R.id.btnNoPaymentTaken);
        // An empty or null noText hides both the no and the no-payment buttons with INVISIBLE,
        // keeping their space, and attaches no listener to either.
        if (!TextUtils.isEmpty(noText)) {
            noButton.setVisibility(View.VISIBLE);
            noButton.setText(noText);
            noButton.setOnClickListener(this);
        } else {
            noButton.setVisibility(View.INVISIBLE);
            noPaymentButton.setVisibility(View.INVISIBLE);
        }
        // This runs after the noText branch, so cash mode wins. With noText empty and
        // isPaymentModeCash true, no stays hidden while no-payment is shown and clickable. With
        // noText set and isPaymentModeCash false, no-payment keeps the layout's visibility and has
        // no listener, so taps on it reach no hook.
        if (isPaymentModeCash) {
            noPaymentButton.setVisibility(View.VISIBLE);
            noPaymentButton.setOnClickListener(this);
        }
        yesButton.setOnClickListener(this);
        titleView.setText(title);
        messageView.setText(message);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps leave the dialog open; closing is left to the hooks' code.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // A case can fire only for a button that was given this listener in the constructor.
        switch (view.getId()) {
            case R.id.btnNo:
                onNoClicked();
                break;
            case R.id.btnNoPaymentTaken:
                onNoPaymentClicked();
                break;
            case R.id.btnYes:
                onYesClicked();
                break;
        }
    }

    public abstract void onYesClicked();

    public abstract void onNoClicked();

    public abstract void onNoPaymentClicked();


}
