/*
 * Checks the email and password on the device, then posts them with fixed login fields and the app
 * version to the provider login call. The answer goes to BaseActivity's sessionCallback, which
 * stores the session and routes to the next screen. The register link opens RegisterActivity on
 * top of this screen.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with email and password. A successful sign-in stores the session and goes on through
 * the session router. A new driver registers from here.
 */
public class LoginActivity extends BaseActivity {

    private MyFontEdittextView emailField;
    private MyFontEdittextView passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.etLoginEmail);
        passwordField = findViewById(R.id.etLoginPassword);
        findViewById(R.id.btnSignIn).setOnClickListener(this);
        findViewById(R.id.tvRegister).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // isValid runs only for the sign-in button. An invalid form shows a field error and sends
        // nothing.
        if (view.getId() == R.id.btnSignIn && isValid()) {
            signIn();
        } else if (view.getId() == R.id.tvRegister) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    private boolean isValid() {
        String email = emailField.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.requestFocus();
            emailField.setError(getString(R.string.msg_enter_valid_email));
            return false;
        }
        // A password of only spaces counts as empty. The email is checked first, so focus lands on
        // the first bad field.
        if (TextUtils.isEmpty(passwordField.getText().toString().trim())) {
            passwordField.requestFocus();
            passwordField.setError(getString(R.string.msg_enter_password));
            return false;
        }
        return true;
    }

    private void signIn() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", emailField.getText().toString().trim());
            // Unlike the email, the password is sent untrimmed, so any leading or trailing spaces
            // are kept.
            jsonObject.put("password", passwordField.getText().toString());
            jsonObject.put("login_by", "manual");
            jsonObject.put("device_type", "android");
            jsonObject.put("app_version", getAppVersion());
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        AppUtils.showProgressDialog(this, getString(R.string.msg_waiting_for_login), false, null);
        // The shared callback hides the progress dialog and, once the provider data is saved,
        // routes the session and finishes this screen.
        ApiClient.getRetrofit().create(ApiService.class).providerLogin(ApiClient.toJsonBody(jsonObject))
                .enqueue(sessionCallback());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the network listener, so the internet and GPS dialogs also
        // appear at sign-in.
        setConnectivityListener(this);
    }
}
