/*
 * Asks for a password, or an email address when isEmail is set, in a full-width dialog that cannot
 * be cancelled. The caller passes in the message, the hint and both button labels. The positive
 * button and the keyboard's Done action both call onEnablePassword with the input field itself, so
 * the subclass reads and checks the text. The negative button and the forgot-password link each
 * call their own hook. Back presses and outside taps do not close the dialog, so it stays until
 * code dismisses it.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gotaxi.drivers.R;

public abstract class PasswordVerifyDialog extends Dialog implements View.OnClickListener,
        TextView.OnEditorActionListener {
    private MyFontButton enablePasswordButton, disablePasswordButton;
    private EditText passwordField;
    private MyTitleFontTextView messageText;
    private MyFontTextView forgotPasswordText;

    public PasswordVerifyDialog(Context context, String message, String yesButtonTitle,
                                String noButtonTitle, String hintMessage, boolean isEmail) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_verify_account);
        passwordField = (EditText) findViewById(R.id.etCurrentPassword);
        disablePasswordButton = (MyFontButton) findViewById(R.id.btnDisablePassword);
        enablePasswordButton = (MyFontButton) findViewById(R.id.btnEnablePassword);
        messageText = (MyTitleFontTextView) findViewById(R.id.tvDialogMessageEnable);
        messageText.setText(message);
        disablePasswordButton.setOnClickListener(this);
        enablePasswordButton.setOnClickListener(this);
        disablePasswordButton.setText(noButtonTitle);
        enablePasswordButton.setText(yesButtonTitle);
        passwordField = (EditText) findViewById(R.id.etCurrentPassword);
        passwordField.setOnEditorActionListener(this);
        passwordField.setHint(hintMessage);
        forgotPasswordText = (MyFontTextView) findViewById(R.id.tvProfileForgotPassword);
        forgotPasswordText.setOnClickListener(this);
        // Without isEmail the field keeps the input type its layout gives it. With isEmail it
        // switches to plain email text, which is not masked.
        if (isEmail) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wmlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    public abstract void onEnablePassword(EditText editTextPassword);

    public abstract void onDisablePassword();

    public abstract void onForgotPassword();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDisablePassword:
                onDisablePassword();
                break;
            case R.id.btnEnablePassword:
                onEnablePassword(passwordField);
                break;
            case R.id.tvProfileForgotPassword:
                onForgotPassword();
                break;
        }
    }

    /**
     * Replaces the input type with decimal numbers. When called after construction it overrides
     * the email type that isEmail may have set.
     */
    public void setNumericInput() {
        passwordField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.etCurrentPassword:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onEnablePassword(passwordField);
                    return true;
                }
                break;
        }
        return false;
    }
}
