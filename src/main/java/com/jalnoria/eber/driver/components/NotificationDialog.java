/*
 * Shows a non-cancelable, full-width notification with a message and one close button, and
 * forwards the tap to the abstract onCloseClicked. The window behind is not dimmed, so the screen
 * underneath stays fully visible while the dialog is open.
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
 * Dialog that shows a notification message with a close button.
 */

public abstract class NotificationDialog extends Dialog implements View.OnClickListener {
    private MyFontTextView messageView;
    private MyFontButton closeButton;

    public NotificationDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification_window);

        messageView = (MyFontTextView) findViewById(R.id.tvNotifyMessage);
        closeButton = (MyFontButton) findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);
        messageView.setText(message);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored; closing is left to the code behind
        // onCloseClicked.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // There is no id check, because the close button is the only view given this listener.
        onCloseClicked();
    }

    public abstract void onCloseClicked();
}
