/*
 * Driver settings screen: sound and heat-map switches saved straight into preferences, an app
 * language picker, and a list of spoken languages saved to the server. onCreate binds the views,
 * restores each switch, shows the current language name and starts loadSpeakingLanguages. That
 * request ticks the server languages already stored in the CurrentTrip singleton and hands the
 * list to a LanguageAdapter. A btnToolBar click runs updateSpeakingLanguages, which sends the
 * ticked ids and, on success, stores them in CurrentTrip and closes the screen. Picking a
 * different app language stores its code and restarts the app.
 */
package com.jalnoria.eber.driver;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.LanguageAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.LanguageDialog;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Language;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.responsemodels.LanguageResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Each switch mirrors a single preference flag and is handled in onCheckedChanged.
     */
    SwitchCompat pushSoundSwitch;
    SwitchCompat requestSoundSwitch;
    SwitchCompat pickUpSoundSwitch;
    private MyFontTextView versionText, languageText;
    private LanguageDialog languageDialog;

    SwitchCompat heatMapSwitch;
    private CheckBox maleCheckBox, femaleCheckBox;
    private RecyclerView speakingLanguageList;
    private LinearLayout notificationLayout;
    /**
     * The list handed to LanguageAdapter; updateSpeakingLanguages reads each entry's selected flag
     * from it. Only a successful server reply fills it.
     */
    private ArrayList<Language> languages = new ArrayList<>();

    /**
     * The request body is an empty JSON object, so it carries no provider id or token.
     */
    private void loadSpeakingLanguages() {
        JSONObject jsonObject = new JSONObject();
        ApiClient.getRetrofit().create(ApiService.class)
                .getLanguages(ApiClient.toJsonBody(jsonObject)).enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                if (ResponseHandler.getInstance().checkResponse(response)) {
                    if (response.body().isSuccess()) {
                        // Ticks every server language whose id equals a stored id. For example,
                        // stored [a, c] against server [a, b, c] ticks a and c and leaves b clear.
                        // Ids found on only one side are ignored, and an empty stored list ticks
                        // nothing.
                        for (int i = 0; i < CurrentTrip.getInstance().getSpeakingLanguages().size(); i++) {
                            List<Language> serverLanguages = response.body().getLanguages();
                            for (int j = 0; j < serverLanguages.size(); j++) {
                                if (TextUtils.equals(CurrentTrip.getInstance().getSpeakingLanguages().get(i), serverLanguages.get(j).getId())) {
                                    serverLanguages.get(j).setSelected(true);
                                }
                            }
                        }

                        // The same Language objects go into languages and into the adapter, so the
                        // adapter and the save step work on one set of entries.
                        languages.addAll(response.body().getLanguages());
                        // The layout manager and adapter are set only here, after a successful
                        // reply. Before that, or after a failure, the list shows nothing.
                        speakingLanguageList.setLayoutManager(new LinearLayoutManager(SettingActivity.this));
                        speakingLanguageList.setAdapter(new LanguageAdapter(SettingActivity.this, languages));
                        speakingLanguageList.setNestedScrollingEnabled(false);
                    } else {
                        AppUtils.showErrorToast(response.body().getErrorCode(),SettingActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                AppLogger.handleException(SettingActivity.class.getSimpleName(), t);
            }
        });
    }

    /**
     * Returns early while a dialog is still showing, so repeated taps do not stack dialogs.
     */
    private void showLanguageDialog() {
        if (languageDialog != null && languageDialog.isShowing()) {
            return;
        }
        languageDialog = new LanguageDialog(SettingActivity.this) {
            @Override
            public void onLanguageSelected(String language, String code) {
                languageText.setText(language);
                if (!TextUtils.equals(SettingActivity.this.preferenceHelper.getLanguageCode(), code)) {
                    SettingActivity.this.preferenceHelper.setLanguageCode(code);
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity before restartApp runs.
                    finishAffinity();
                    restartApp();
                }
                dismiss();
            }
        };
        languageDialog.show();
    }

    /**
     * language_code and language_name are parallel arrays: the name at the index of the matching
     * code becomes the label, so a match at index 2 shows name 2. If no code matches, the label
     * keeps its layout text.
     */
    private void showCurrentLanguage() {
        TypedArray languageCode = getResources().obtainTypedArray(R.array.language_code);
        TypedArray languageName = getResources().obtainTypedArray(R.array.language_name);
        int size = languageCode.length();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(preferenceHelper.getLanguageCode(), languageCode.getString(i))) {
                languageText.setText(languageName.getString(i));
                break;
            }
        }
        // Both TypedArrays are recycled after the loop, including when it breaks early, as
        // TypedArray requires once reading is done.
        languageCode.recycle();
        languageName.recycle();
    }

    /**
     * Collects the ids of selected entries in list order and refuses an empty set. With nothing
     * ticked, a toast appears and neither the request nor the progress dialog starts.
     */
    private void updateSpeakingLanguages() {
        JSONArray speakingLanguages = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (Language language : languages) {
                if (language.isSelected())
                    speakingLanguages.put(language.getId());
            }

            if (speakingLanguages.length() == 0) {
                AppUtils.showToast(getResources().getString(R.string.msg_plz_select_at_one_language),SettingActivity.this);
                return;
            }

            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("languages", speakingLanguages);
            // The progress dialog appears only after the empty-selection check passes, and both
            // callbacks hide it.
            AppUtils.showProgressDialog(SettingActivity.this, getResources().getString(R.string.msg_waiting_for_update_profile), false, null);
            ApiClient.getRetrofit().create(ApiService.class)
                    .updateProviderSetting(ApiClient.toJsonBody(jsonObject)).enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // The dialog is hidden before response.body() is read. An HTTP error or an absent
                    // body shows the error toast and leaves the driver on the screen.
                    AppUtils.hideProgressDialog();
                    if (!ResponseHandler.getInstance().checkResponse(response)) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        // The saved languages are the ones the screen ticks when it opens again.
                        List<String> saved = new ArrayList<>();
                        // Copies the JSON array that was sent into a List<String>, so CurrentTrip
                        // gets exactly the ids of this request.
                        for (int i = 0; i < speakingLanguages.length(); i++) {
                            saved.add(speakingLanguages.optString(i));
                        }
                        CurrentTrip.getInstance().setSpeakingLanguages(saved);
                        // Leaving through onBackPressed also plays this screen's slide-out
                        // transition.
                        onBackPressed();
                    } else {
                        AppUtils.showErrorToast(response.body().getErrorCode(),SettingActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(SettingActivity.class.getSimpleName(), t);
                }
            });
        } catch (Exception e) {
            AppLogger.handleException("ProfileActivity", e);
        }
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
            case R.id.tvLanguage:
                showLanguageDialog();
                break;
            case R.id.btnToolBar:
                updateSpeakingLanguages();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_settings));
        versionText = (MyFontTextView) findViewById(R.id.tvVersion);
        requestSoundSwitch = (SwitchCompat) findViewById(R.id.switchRequestSound);
        pickUpSoundSwitch = (SwitchCompat) findViewById(R.id.switchPickUpSound);
        pushSoundSwitch = (SwitchCompat) findViewById(R.id.switchPushNotificationSound);
        languageText = (MyFontTextView) findViewById(R.id.tvLanguage);
        heatMapSwitch = (SwitchCompat) findViewById(R.id.switchHeatMap);
        speakingLanguageList = (RecyclerView) findViewById(R.id.rcvSpeakingLanguage);
        notificationLayout = (LinearLayout) findViewById(R.id.llNotification);
        // The notification sound row is hidden on Android 8.0 (API 26) and later and shown on
        // older versions.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            notificationLayout.setVisibility(View.GONE);
        }else {
            notificationLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are attached before the setChecked calls below. Restoring a value that differs
        // from the layout's initial state therefore fires onCheckedChanged, which writes the same
        // value back to preferences.
        pushSoundSwitch.setOnCheckedChangeListener(this);
        requestSoundSwitch.setOnCheckedChangeListener(this);
        pickUpSoundSwitch.setOnCheckedChangeListener(this);
        heatMapSwitch.setOnCheckedChangeListener(this);
        languageText.setOnClickListener(this);
        pushSoundSwitch.setChecked(preferenceHelper.isPushNotificationSoundOn());
        requestSoundSwitch.setChecked(preferenceHelper.isRequestSoundOn());
        pickUpSoundSwitch.setChecked(preferenceHelper.isPickUpSoundOn());
        heatMapSwitch.setChecked(preferenceHelper.isHeatMapOn());
        versionText.setText(getAppVersion());
        maleCheckBox = (CheckBox) findViewById(R.id.cbMale);
        femaleCheckBox = (CheckBox) findViewById(R.id.cbFemale);
        // languageText is bound before showCurrentLanguage runs. loadSpeakingLanguages only queues
        // the request, and its callback fills the list later.
        showCurrentLanguage();
        loadSpeakingLanguages();
        // This activity is passed as the click listener, so the button's clicks go to onClick,
        // where only the btnToolBar id triggers a save.
        setToolBarRightButton(getResources().getString(R.string.text_save), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdminApprovedListener(this);
        setConnectivityListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each switch id maps to one preference setter, and both branches store the isChecked
        // value. Ids not listed here are ignored.
        switch (compoundButton.getId()) {
            case R.id.switchRequestSound:
                if (isChecked) {
                    preferenceHelper.setRequestSoundOn(true);
                } else {
                    preferenceHelper.setRequestSoundOn(false);
                }

                break;
            case R.id.switchPickUpSound:
                if (isChecked) {
                    preferenceHelper.setPickUpSoundOn(true);
                } else {
                    preferenceHelper.setPickUpSoundOn(false);
                }

                break;
            case R.id.switchPushNotificationSound:
                if (isChecked) {
                    preferenceHelper.setPushNotificationSoundOn(true);
                } else {
                    preferenceHelper.setPushNotificationSoundOn(false);
                }
                break;
            case R.id.switchHeatMap:
                if (isChecked) {
                    preferenceHelper.setHeatMapOn(true);
                } else {
                    preferenceHelper.setHeatMapOn(false);
                }
                break;
        }
    }

}
