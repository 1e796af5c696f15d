/*
 * Shows the driver's own referral code, fetches the referral credit earned so far, and lets the
 * driver share the code through the system chooser. onCreate fills the code from preferences at
 * once and starts loadReferralCredit. Its callback later writes the total and the wallet currency
 * code into a separate text view. The share button builds a plain-text ACTION_SEND intent from the
 * same stored code.
 */
package com.jalnoria.eber.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowReferralActivity extends BaseActivity {

    private MyFontTextView referralCodeText;
    private MyFontButton shareButton;

    /**
     * Sends the session token and provider id. The credit view keeps its layout text until a
     * successful reply arrives, and a rejected reply shows a toast chosen by the server's error
     * code.
     */
    private void loadReferralCredit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",preferenceHelper.getSessionToken());
            jsonObject.put("provider_id",preferenceHelper.getProviderId());
            ApiClient.getRetrofit().create(ApiService.class)
                    .getProviderReferralCredit(ApiClient.toJsonBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            if(responseHandler.checkResponse(response)){
                                if (response.body().isSuccess()) {
                                    ((TextView) findViewById(R.id.tvUserReferralCradit)).
                                            setText(String.format("%s %s",
                                                    response.body().getTotalReferralCredit(),
                                                    CurrentTrip.getInstance().getWalletCurrencyCode()));
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(),ShowReferralActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            // A network failure is only logged, so the credit view keeps its
                            // earlier text.
                            AppLogger.handleException("BankDetailActivity",t);
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException("BankDetailActivity", e);
        }
    }
    /**
     * The shared text is the app name, the referral sentence and the code joined by single spaces.
     * createChooser makes Android show the app picker each time instead of using a default app.
     */
    private void shareReferralCode() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.msg_my_referral_code_is) + " " + preferenceHelper.getReferralCode());
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.text_referral_share_with_)));
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if(isConnected){
            closeInternetDialog();
        }else{
            openInternetDialog();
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
        super.onBackPressed();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShareReferralCode:
                shareReferralCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_referral);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_referral));
        referralCodeText = (MyFontTextView) findViewById(R.id.tvUserReferralCode);
        shareButton = (MyFontButton) findViewById(R.id.btnShareReferralCode);
        shareButton.setOnClickListener(this);
        // The code comes from preferences, not from the server call, so it appears immediately and
        // needs no network.
        referralCodeText.setText(preferenceHelper.getReferralCode());
        loadReferralCredit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered again on every resume, not only once in onCreate.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }
}
