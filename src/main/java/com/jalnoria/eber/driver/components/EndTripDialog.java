/*
 * Shows a non-cancelable, full-width dialog with three buttons: disable, enable and end. One
 * onClick sends each tap, by view id, to its own abstract hook. The constructor sets no text, so
 * the message and every button label come from the layout as inflated.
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

public abstract class EndTripDialog extends Dialog implements View.OnClickListener {
    private MyFontTextView messageView;
    private MyFontButton disableButton;
    private MyFontButton endButton;
    private MyFontButton enableButton;

    public EndTripDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_end_trip);
        messageView = (MyFontTextView) findViewById(R.id.tvDialogMessageEnable);
        disableButton = (MyFontButton) findViewById(R.id.btnDisable);
        endButton = (MyFontButton) findViewById(R.id.btnEnd);
        enableButton = (MyFontButton) findViewById(R.id.btnEnable);
        disableButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        // All three buttons share this object as their listener, so a new button needs both a
        // listener line here and a case in onClick.
        enableButton.setOnClickListener(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps leave the dialog open; closing is up to the code behind
        // the hooks.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids outside the three cases are ignored.
        switch (id) {
            case R.id.btnDisable:
                onDisableClicked();
                break;
            case R.id.btnEnable:
                onEnableClicked();
                break;
            case R.id.btnEnd:
                onEndClicked();
                break;
        }
    }

    public abstract void onEnableClicked();

    public abstract void onDisableClicked();

    public abstract void onEndClicked();
}
