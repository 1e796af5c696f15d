/*
 * Lets a driver enter a referral code or skip that step, and posts the choice to the server before
 * the session continues. A submit tap must pass validateReferralCode before it calls applyReferral
 * with 0, while a skip tap calls applyReferral with 1 directly. applyReferral builds a JSON body
 * from the stored provider id and session token and sends it through the Retrofit service. A
 * successful reply records the referral as done and continues the session, and a rejected one
 * reveals the invalid-code warning. The network, GPS and admin callbacks from the base class open
 * or close the matching dialogs or hand off to the base navigation.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RefferralApplyActivity extends BaseActivity {
    /**
     * Holds the code the driver types; both validateReferralCode and the submit request read it.
     */
    private MyFontEdittextView referralCodeInput;
    /**
     * Warning row that appears only after the server rejects a code; onCreate hides it at start.
     */
    private LinearLayout invalidReferralLayout;
    private MyFontButton skipButton;
    private MyFontButton submitButton;

    /**
     * skip is 1 for the skip button and 0 for submit; it chooses where referral_code comes from
     * and is also sent unchanged as is_skip.
     */
    private void applyReferral(int skip) {
        // The progress dialog opens before the body is built; it is closed in the success,
        // rejection and network-failure branches.
        AppUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            // When skipping, the referral code stored in preferences is sent instead of the text
            // field, so whatever is typed in the field is ignored.
            if (skip == 1) {
                jsonObject.put("referral_code", preferenceHelper.getReferralCode());
            } else {
                jsonObject.put("referral_code", referralCodeInput.getText().toString());
            }
            jsonObject.put("is_skip",skip);
            ApiClient.getRetrofit().create(ApiService.class)
                    .applyProviderReferralCode(ApiClient.toJsonBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            // checkResponse decides whether response.body() is read at all; when
                            // it fails, neither branch below runs.
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    // The referral flag is stored before continueWithSession, so
                                    // it is already saved when the session moves on.
                                    preferenceHelper.putIsReferral(1);
                                    AppUtils.hideProgressDialog();
                                    AppUtils.showMessageToast(response.body().getMessage(),RefferralApplyActivity.this);
                                    continueWithSession();
                                } else {
                                    AppUtils.hideProgressDialog();
                                    // A rejected code keeps the driver on this screen with the
                                    // warning shown, and the field keeps its text for another try.
                                    setInvalidReferralVisible(true);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(RefferralApplyActivity.class.getSimpleName(), t);
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException(RefferralApplyActivity.class.getSimpleName(), e);
        }
    }

    private void setInvalidReferralVisible(boolean isVisible) {
        if (isVisible) {
            invalidReferralLayout.setVisibility(View.VISIBLE);
        } else {
            invalidReferralLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void goWithBackArrow() {

    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if(isConnected){
            closeInternetDialog();
        }else{
            openInternetDialog();
        }
    }

    /**
     * Only checks that the field is not empty, so any text passes, even "  " (two spaces). An
     * empty field gets an inline error and no request is sent.
     */
    protected boolean validateReferralCode() {
        if (!TextUtils.isEmpty(referralCodeInput.getText().toString())) {
            return true;
        } else {
            referralCodeInput.setError(getString(R.string.error_referral));
            return false;
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        if(isEnabled){
            closeGpsDialog();
        }else{
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }


    @Override
    public void onBackPressed() {
        // Back goes through the base class handler instead of simply closing this screen.
        handleBackPress(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReferralSubmit:
                if (validateReferralCode()) {
                    applyReferral(0);
                }
                break;
            case R.id.btnReferralSkip:
                applyReferral(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffral_apply);
        invalidReferralLayout = (LinearLayout)findViewById(R.id.llInvalidReferral);
        referralCodeInput = (MyFontEdittextView) findViewById(R.id.etReferralCode);
        skipButton = (MyFontButton)findViewById(R.id.btnReferralSkip);
        submitButton = (MyFontButton)findViewById(R.id.btnReferralSubmit);
        skipButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts with the warning hidden so it appears only after a rejected code.
        setInvalidReferralVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered again on every resume, not only once in onCreate.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }
}
