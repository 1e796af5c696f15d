/*
 * Shows an email field, an SMS field or both, as the two flags ask, in a full-width dialog that
 * cannot be cancelled. Verify passes both fields to onVerify; Cancel calls onCancelVerify.
 * onVerify always receives both fields whether they are shown or not, so the subclass must rely on
 * its own flags or check visibility to know which to read.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.gotaxi.drivers.R;

public abstract class VerifyDetailDialog extends Dialog implements View
        .OnClickListener {
    private MyFontButton verifyButton, verifyCancelButton;
    private EditText emailField, smsField;

    public VerifyDetailDialog(Context context, boolean showEmailField, boolean showSmsField) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify_detail);
        emailField = (EditText) findViewById(R.id.etEmailVerify);
        smsField = (EditText) findViewById(R.id.etSMSVerify);
        verifyButton = (MyFontButton) findViewById(R.id.btnVerify);
        verifyCancelButton = (MyFontButton) findViewById(R.id.btnVerifyCancel);
        verifyButton.setOnClickListener(this);
        verifyCancelButton.setOnClickListener(this);
        // A false flag leaves the field with whatever visibility its layout gives it. This code
        // only ever makes a field visible and never hides one.
        if (showEmailField) {
            emailField.setVisibility(View.VISIBLE);
        }
        if (showSmsField) {
            smsField.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wmlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored, so the two button hooks are the only way out.
        setCancelable(false);
    }

    public abstract void onVerify(EditText etEmail, EditText etSMS);

    public abstract void onCancelVerify();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerify:
                onVerify(emailField, smsField);
                break;
            case R.id.btnVerifyCancel:
                onCancelVerify();
                break;
        }
    }
}
