/*
 * Shows the driver's stored profile read-only, lets the driver switch into an edit mode, and saves
 * the edited fields and an optional new picture to the server. The toolbar icon drives the flow.
 * The first tap enables the fields. The second tap validates them, asks for an SMS code when the
 * phone changed and SMS verification is on, and asks for the current password when the login type
 * is "manual". It then sends a multipart update whose saved result closes the screen. Picture
 * selection runs through a permission check, a camera-or-gallery picker and a crop screen, joined
 * by request codes 3, 4 and 5 in onActivityResult, while phone length limits come from the country
 * list loaded at start.
 */
package com.jalnoria.eber.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.EnableDisableDialog;
import com.jalnoria.eber.driver.components.ImagePickerDialog;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextViewMedium;
import com.jalnoria.eber.driver.components.PasswordVerifyDialog;
import com.jalnoria.eber.driver.components.VerifyDetailDialog;
import com.jalnoria.eber.driver.models.datamodels.Country;
import com.jalnoria.eber.driver.models.responsemodels.CountriesResponse;
import com.jalnoria.eber.driver.models.responsemodels.ProviderDataResponse;
import com.jalnoria.eber.driver.models.responsemodels.VerificationResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.ImageEncodeTask;
import com.jalnoria.eber.driver.utils.ImageFileHelper;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.google.android.material.textfield.TextInputLayout;
import com.gotaxi.drivers.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

    private MyFontEdittextView addressField;
    private MyFontEdittextView zipCodeField;
    private MyFontEdittextView phoneField;
    private MyFontEdittextView newPasswordField;
    private MyFontEdittextView genderInput;
    private MyFontEdittextView bioField;
    private MyFontEdittextView emailField;
    private MyFontEdittextView firstNameField;
    private MyFontEdittextView lastNameField;
    private MyFontTextViewMedium countryCodeView;

    /**
     * Filled once by loadCountries and used only to look up the phone length bounds for the stored
     * country phone code.
     */
    private ArrayList<Country> countries;
    private TextInputLayout passwordLayout;
    private LinearLayout genderLayout;
    private LinearLayout genderSelectLayout;
    private LinearLayout newPasswordLayout;
    private Button changePasswordButton;
    /**
     * The dialogs are held in fields so their own callbacks can dismiss them and so the show
     * methods can skip a second copy while one is visible.
     */
    private ImagePickerDialog imageSourceDialog;
    private VerifyDetailDialog otpDialog;
    private EnableDisableDialog permissionDialog;
    private PasswordVerifyDialog passwordDialog;

    private ImageView profileImage;
    private ImageFileHelper imageFileHelper;
    /**
     * Path of the picture to upload. When it is empty no picture was chosen, and updateProfile
     * sends the update without an image part; after a crop it holds the output path reported by
     * ImageEncodeTask.
     */
    private String picturePath = "";
    /**
     * oldPassword is captured by the password dialog and sent only for manual logins.
     * phoneWithCode holds the country code plus phone that last passed OTP, e.g. "+91" and
     * "9876543210" give "+919876543210", so a repeated save with the same number skips a new OTP.
     */
    private String oldPassword, phoneWithCode;
    /**
     * Target of the camera capture or the picked gallery item. It is kept across recreation
     * through onSaveInstanceState so a camera result can still be cropped.
     */
    private Uri picUri;
    /**
     * Code returned by the verify call; the OTP dialog compares what the driver types against it
     * locally.
     */
    private String otpCode;
    /**
     * Allowed phone length range for the stored country; both stay 0 until loadCountries finds a
     * matching country.
     */
    private int phoneMaxLength, phoneMinLength;
    /**
     * Set once the toolbar icon has switched the screen into edit mode; it decides whether the
     * next icon tap unlocks the fields or saves them.
     */
    private boolean editing;

    /**
     * Fetches the country list behind a blocking progress dialog and appends it to countries. It
     * then copies the max and min phone lengths of the first country whose phone code equals the
     * stored one, and caps phone input at that max. A failed call only hides the dialog and logs
     * the error.
     */
    private void loadCountries() {
        AppUtils.showProgressDialog(this, "", false, null);

        ApiClient
                .getRetrofit()
                .create(ApiService.class)
                .getCountryCityList()
                .enqueue(new Callback<CountriesResponse>() {
                    @Override
                    public void onFailure(final Call<CountriesResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(ProfileActivity.class.getSimpleName(), t);
                    }

                    @Override
                    public void onResponse(final Call<CountriesResponse> call, Response<CountriesResponse> response) {
                        if (responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();

                            countries.addAll(response.body().getCountry());

                            for (Country country : countries) {
                                if (TextUtils.equals(country.getCountryphonecode(), preferenceHelper.getCountryPhoneCode())) {
                                    phoneMaxLength = country.getPhoneNumberLength();
                                    phoneMinLength = country.getPhoneNumberMinLength();

                                    setPhoneLengthFilter(phoneMaxLength);
                                    // Returning here ends the scan at the first matching code, so
                                    // later entries with the same code are ignored.
                                    return;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Routes results by request code: 5 is the camera capture from openCamera, 4 the gallery pick
     * from openGallery, the crop library's own code comes from cropImage, and 3 is the return from
     * app settings opened by showSettingsDialog, after which the permission check runs again.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5: // Camera
                // The camera writes into the picUri chosen before launch, so only the result code
                // matters here and data is not read.
                if (resultCode == RESULT_OK) cropCapturedImage();
                break;

            case 4: // Gallery
                // The result code is not checked here; a cancelled pick arrives with null data and
                // handleGalleryResult ignores it.
                handleGalleryResult(data);
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                handleCropResult(resultCode, data);
                break;

            case 3: // Permissions
                checkCameraPermission();
                break;
        }
    }

    /**
     * On success, takes the file path of the cropped image and runs ImageEncodeTask on it. When
     * the task finishes, it shows the cropped image and replaces picturePath with the path the
     * task reports, which is what updateProfile uploads. On the crop error code it shows the
     * library's error message; any other code, such as a cancel, does nothing.
     */
    private void handleCropResult(final int resultCode, final Intent data) {
        final CropImage.ActivityResult result = CropImage.getActivityResult(data);

        if (resultCode == RESULT_OK) {
            // Set before encoding so that picturePath already points at the crop while the task
            // runs.
            picturePath = imageFileHelper.getRealPathFromUri(result.getUri());

            new ImageEncodeTask(this)
                    .setOnImageEncodedListener(new ImageEncodeTask.OnImageEncodedListener() {
                        @Override
                        public void onImageEncoded(String path) {
                            loadProfileImage(result.getUri());
                            picturePath = path;
                        }
                    })
                    .execute(picturePath);
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            AppUtils.showToast(result.getError().getMessage(), this);
        }
    }

    private void cropCapturedImage() {
        cropImage(picUri);
    }

    private void handleGalleryResult(final Intent data) {
        if (data != null) {
            picUri = data.getData();
            cropImage(picUri);
        }
    }

    /**
     * Rationale dialog shown after a denial that Android still allows the app to ask about again.
     * Retry requests both permissions again with code 3, and that result returns through
     * onRequestPermissionsResult.
     */
    private void showCameraPermissionDialog() {
        // Both permission dialogs share permissionDialog, so this skips if either kind is already
        // showing.
        if (permissionDialog != null && permissionDialog.isShowing()) return;

        permissionDialog = new EnableDisableDialog(this, getResources().getString(R.string.msg_reason_for_camera_permission), getString(R.string.text_i_am_sure), getString(R.string.text_re_try)) {
            @Override
            public void onDisableClicked() {
                dismissPermissionDialog();
            }

            @Override
            public void onEnableClicked() {
                ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                dismissPermissionDialog();
            }
        };
        permissionDialog.show();
    }

    /**
     * Shows the code entry dialog after sendOtp succeeded. A matching code proceeds to
     * confirmChanges and records the verified country code plus phone in phoneWithCode. A mismatch
     * shows an error toast, clears phoneWithCode and leaves the dialog open for another try.
     */
    private void showOtpDialog() {
        if (otpDialog != null && otpDialog.isShowing()) return;

        otpDialog = new VerifyDetailDialog(this, false, true) {
            @Override
            public void onCancelVerify() {
                dismiss();
                hideKeyboard();
            }

            @Override
            public void onVerify(final EditText emailField, final EditText otpField) {
                if (otpCode.equals(otpField.getText().toString())) {
                    dismiss();
                    confirmChanges();
                    phoneWithCode = countryCodeView.getText().toString() + ProfileActivity.this.phoneField.getText().toString();
                } else {
                    AppUtils.showToast(getResources().getString(R.string.msg_otp_wrong), ProfileActivity.this);
                    phoneWithCode = "";
                }
            }
        };

        otpDialog.show();
    }

    /**
     * Shown when Android will no longer show the permission prompt. Exit closes the whole task
     * stack through finishAffinity. Settings opens the intent from getIntentForPermission with the
     * given request code, so returning lands in onActivityResult case 3 and the permissions are
     * checked again.
     */
    private void showSettingsDialog(final int requestCode) {
        if (permissionDialog != null && permissionDialog.isShowing()) return;

        permissionDialog = new EnableDisableDialog(this, getResources().getString(R.string.msg_permission_notification), getResources().getString(R.string.text_exit_caps), getResources().getString(R.string.text_settings)) {
            @Override
            public void onDisableClicked() {
                dismissPermissionDialog();
                finishAffinity();
            }

            @Override
            public void onEnableClicked() {
                dismissPermissionDialog();
                startActivityForResult(getIntentForPermission(), requestCode);
            }
        };

        permissionDialog.show();
    }

    /**
     * Last gate before saving. For "manual" logins the driver must type the current password,
     * which is kept in oldPassword and sent as old_password; an empty entry keeps the dialog open
     * with a toast. Other login types save directly.
     */
    private void confirmChanges() {
        if (TextUtils.equals("manual", preferenceHelper.getLoginBy())) {
            passwordDialog = new PasswordVerifyDialog(this, getResources().getString(R.string.text_verify_account),
                    getResources().getString(R.string.text_yes),
                    getResources().getString(R.string.text_no),
                    getResources().getString(R.string.text_pass_current_hint),
                    false) {
                @Override
                public void onDisablePassword() {
                    dismiss();
                }

                @Override
                public void onForgotPassword() {
                    dismiss();
                }

                @Override
                public void onEnablePassword(final EditText passwordText) {
                    oldPassword = passwordText.getText().toString();
                    if (!oldPassword.isEmpty()) {
                        passwordDialog.dismiss();
                        updateProfile();
                    } else {
                        AppUtils.showToast(ProfileActivity.this.getString(R.string.msg_enter_password), ProfileActivity.this);
                    }
                }
            };
            passwordDialog.show();
        } else {
            updateProfile();
        }
    }

    /**
     * Replaces any existing filters on the phone field with a single length cap, so typing past
     * the limit is blocked rather than flagged.
     */
    private void setPhoneLengthFilter(final int length) {
        phoneField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Switches the editable fields, the picture and the password controls together. Email is
     * forced off in both modes, so it can never be edited on this screen.
     */
    private void setEditable(final boolean editable) {
        firstNameField.setEnabled(editable);
        lastNameField.setEnabled(editable);
        bioField.setEnabled(editable);
        addressField.setEnabled(editable);
        phoneField.setEnabled(editable);
        countryCodeView.setEnabled(editable);
        zipCodeField.setEnabled(editable);
        // Non-clickable keeps the picture from opening the picker while the screen is read-only.
        profileImage.setClickable(editable);

        // Touch focus follows the enabled state so that disabled fields cannot take focus when
        // tapped.
        firstNameField.setFocusableInTouchMode(editable);
        lastNameField.setFocusableInTouchMode(editable);
        bioField.setFocusableInTouchMode(editable);
        addressField.setFocusableInTouchMode(editable);
        phoneField.setFocusableInTouchMode(editable);
        zipCodeField.setFocusableInTouchMode(editable);
        emailField.setEnabled(false);
        emailField.setFocusableInTouchMode(false);

        changePasswordButton.setEnabled(editable);
        passwordLayout.setEnabled(editable);
    }

    /**
     * Fills every field from values cached in preferences, so the screen shows the last saved
     * profile without a network call. The picture loads as a 200 by 200 circle with a placeholder.
     */
    private void populateFields() {
        firstNameField.setText(preferenceHelper.getFirstName());
        lastNameField.setText(preferenceHelper.getLastName());
        addressField.setText(preferenceHelper.getAddress());
        bioField.setText(preferenceHelper.getBio());
        emailField.setText(preferenceHelper.getEmail());
        phoneField.setText(preferenceHelper.getPhone());
        bioField.setText(preferenceHelper.getBio());
        countryCodeView.setText(preferenceHelper.getCountryPhoneCode());
        zipCodeField.setText(preferenceHelper.getZipCode());

        ImageLoader.with(this)
                .load(preferenceHelper.getProfilePic())
                .circleCrop()
                .placeholder(R.drawable.ellipse)
                .override(200, 200)
                .into(profileImage);
    }

    /**
     * Shows a local image, here the cropped result, and falls back to the placeholder drawable if
     * it fails to load.
     */
    private void loadProfileImage(final Uri imageUri) {
        ImageLoader.with(this)
                .load(imageUri)
                .error(R.drawable.ellipse)
                .into(profileImage);
    }

    /**
     * Creates an empty image file and passes its URI as the capture output, keeping it in picUri
     * for cropping when request code 5 returns. On Nougat and later the URI comes from
     * FileProvider, with the package name as authority and read/write grants, because file URIs
     * cannot be handed to other apps there. Older versions use a plain file URI.
     */
    private void openCamera() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (AppUtils.isNougat()) {
            picUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), imageFileHelper.createImageFile());
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            picUri = Uri.fromFile(imageFileHelper.createImageFile().getAbsoluteFile());
        }

        AppLogger.log("URI", picUri.toString());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        startActivityForResult(cameraIntent, 5);
    }

    /**
     * Sends every profile field as a text part, together with the provider id and session token
     * from preferences. When picturePath is set, the picture goes as part "pictureData". On a
     * response that passes checkResponse, saveProviderData stores the returned data, and if it
     * reports success the screen closes through onBackPressed.
     */
    private void updateProfile() {
        final HashMap<String, RequestBody> params = new HashMap<>();

        hideKeyboard();

        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_update_profile), false, null);

        // Non-manual logins send an empty old_password because no password dialog was shown for
        // them.
        params.put("old_password", ApiClient.toTextBody(TextUtils.equals("manual", preferenceHelper.getLoginBy()) ? oldPassword : ""));
        params.put("first_name", ApiClient.toTextBody(firstNameField.getText().toString()));
        params.put("last_name", ApiClient.toTextBody(lastNameField.getText().toString()));
        // Empty when the change-password field was never opened or was cancelled, since cancel
        // clears its text.
        params.put("new_password", ApiClient.toTextBody(newPasswordField.getText().toString()));
        params.put("phone", ApiClient.toTextBody(phoneField.getText().toString()));
        params.put("bio", ApiClient.toTextBody(bioField.getText().toString()));
        params.put("provider_id", ApiClient.toTextBody(preferenceHelper.getProviderId()));
        params.put("address", ApiClient.toTextBody(addressField.getText().toString()));
        params.put("zipcode", ApiClient.toTextBody(zipCodeField.getText().toString()));
        params.put("country_phone_code", ApiClient.toTextBody(countryCodeView.getText().toString()));
        params.put("token", ApiClient.toTextBody(preferenceHelper.getSessionToken()));

        Call<ProviderDataResponse> apiCall;

        if (!TextUtils.isEmpty(picturePath)) {
            apiCall = ApiClient.getRetrofit().create(ApiService.class).updateProviderDetail(ApiClient.createImagePart(this, picturePath, "pictureData"), params);
        } else {
            apiCall = ApiClient.getRetrofit().create(ApiService.class).updateProviderDetail(null, params);
        }

        apiCall.enqueue(new Callback<ProviderDataResponse>() {
            @Override
            public void onFailure(Call<ProviderDataResponse> call, Throwable t) {
                AppUtils.hideProgressDialog();
                AppLogger.handleException(ProfileActivity.class.getSimpleName(), t);
            }

            @Override
            public void onResponse(Call<ProviderDataResponse> call, Response<ProviderDataResponse> response) {
                if (responseHandler.checkResponse(response)) {
                    final boolean success = responseHandler.saveProviderData(response.body(), false);

                    AppUtils.hideProgressDialog();

                    if (success) ProfileActivity.this.onBackPressed();
                }
            }
        });
    }

    /**
     * Used for non-manual logins, which have no password to change, so the new password row is
     * removed.
     */
    private void hideNewPasswordField() {
        emailField.setEnabled(false);
        newPasswordLayout.setVisibility(View.GONE);
    }

    /**
     * Asks the server to send an SMS code for the phone and country code currently entered, with
     * type 0. On success the returned code is kept in otpCode and the entry dialog opens;
     * otherwise the server error code is shown as a toast. A JSON build error is only logged, and
     * no request is sent.
     */
    private void sendOtp() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);

        final JSONObject params = new JSONObject();

        try {
            params.accumulate("phone", phoneField.getText());
            params.accumulate("country_phone_code", countryCodeView.getText().toString());
            params.accumulate("type", 0);

            final Call<VerificationResponse> apiCall = ApiClient
                    .getRetrofit()
                    .create(ApiService.class)
                    .verify(ApiClient.toJsonBody(params));

            apiCall.enqueue(new Callback<VerificationResponse>() {
                @Override
                public void onFailure(Call<VerificationResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(ProfileActivity.class.getSimpleName(), t);
                }

                @Override
                public void onResponse(Call<VerificationResponse> call, Response<VerificationResponse> response) {
                    if (responseHandler.checkResponse(response)) {
                        final boolean success = response.body().isSuccess();

                        AppUtils.hideProgressDialog();

                        if (success) {
                            otpCode = response.body().getOtpForSMS();
                            showOtpDialog();
                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), ProfileActivity.this);
                        }
                    }
                }
            });
        } catch (final JSONException e) {
            AppLogger.handleException("RegisterActivity", e);
        }
    }

    /**
     * Opens the crop screen with guidelines on; its result returns under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void cropImage(final Uri uri) {
        CropImage
                .activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Connectivity callback registered in onResume; it opens or closes the no-internet dialog.
     */
    @Override
    public void onNetworkStatusChanged(final boolean isConnected) {
        if (isConnected) {
            closeInternetDialog();
        } else {
            openInternetDialog();
        }
    }

    /**
     * Admin approval callbacks registered in onResume; both hand off to the BaseActivity handlers.
     */
    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    /**
     * Opens or closes the GPS dialog as location is switched off or on.
     */
    @Override
    public void onGpsStatusChanged(final boolean isEnabled) {
        if (isEnabled) {
            closeGpsDialog();
        } else {
            openGpsDialog();
        }
    }

    @Override
    public void onAdminDeclined() {
        goWithAdminDecline();
    }

    /**
     * Handles three views. The picture starts the permission check and picker, the toolbar icon
     * enters edit mode or saves, and the change-password button toggles the new password field.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ivProfileImage:
                checkCameraPermission();
                break;

            case R.id.ivToolbarIcon:
                if (editing) {
                    // Invalid input stops here with no toast, because validateInput has already
                    // marked the failing field.
                    if (validateInput()) {
                        // Phone number changes need OTP verification when SMS verification is on
                        if (!preferenceHelper.getIsProviderSmsVerification() || (TextUtils.equals(phoneField.getText().toString(), preferenceHelper.getPhone()) && TextUtils.equals(countryCodeView.getText().toString(), preferenceHelper.getCountryPhoneCode())) || TextUtils.equals(phoneWithCode, countryCodeView.getText().toString() + phoneField.getText().toString())) {
                            // Example: with verification on, stored "+1" "5551234" and entered
                            // "+1" "5559999", none of the three cases holds, so an OTP is sent;
                            // after it passes, phoneWithCode matches and the next save goes
                            // straight here.
                            confirmChanges();
                        } else {
                            sendOtp();
                        }
                    }
                } else {
                    // First tap unlocks the fields and swaps in the done icon, so the next tap
                    // saves.
                    setEditable(true);
                    editing = true;
                    setToolbarIcon(AppCompatResources.getDrawable(this, R.drawable.ic_done_black_24dp), this);
                }
                break;

            case R.id.btnChangePassword: {
                // The enabled state doubles as the toggle. Cancelling clears the text, so no new
                // password is sent.
                if (newPasswordField.isEnabled()) {
                    newPasswordField.setEnabled(false);
                    changePasswordButton.setText(getResources().getString(R.string.text_change));
                    newPasswordField.getText().clear();
                } else {
                    newPasswordField.setEnabled(true);
                    changePasswordButton.setText(getResources().getString(R.string.text_cancel));
                    newPasswordField.requestFocus();
                }
            }
            break;
        }
    }

    /**
     * Plays a slide-right animation on every back path, including the close after a successful
     * save.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Binds the views and shows the stored profile read-only, then starts the country request that
     * sets the phone limits. Editing stays off until the toolbar icon is tapped.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        initToolBar();

        setTitleOnToolBar(getResources().getString(R.string.text_profile));
        setToolbarIcon(AppCompatResources.getDrawable(this, R.drawable.ic_mode_edit_black_24dp), this);

        imageFileHelper = new ImageFileHelper(this);
        editing = false;

        emailField = findViewById(R.id.etProfileEmail);
        firstNameField = findViewById(R.id.etProfileFirstName);
        lastNameField = findViewById(R.id.etProfileLastName);
        addressField = findViewById(R.id.etProfileAddress);
        zipCodeField = findViewById(R.id.etProfileZipCode);
        phoneField = findViewById(R.id.etProfileContactNumber);
        bioField = findViewById(R.id.etProfileBio);
        newPasswordField = findViewById(R.id.etNewPassword);
        countryCodeView = findViewById(R.id.tvProfileCountryCode);
        countryCodeView.setOnClickListener(this);
        profileImage = findViewById(R.id.ivProfileImage);
        newPasswordLayout = findViewById(R.id.llNewPassword);
        genderInput = findViewById(R.id.etGender);
        genderSelectLayout = findViewById(R.id.llSelectGender);
        genderLayout = findViewById(R.id.llGender);
        passwordLayout = findViewById(R.id.tilPassword);

        countries = new ArrayList<>();

        profileImage.setOnClickListener(this);
        changePasswordButton = findViewById(R.id.btnChangePassword);
        changePasswordButton.setOnClickListener(this);

        populateFields();
        setEditable(false);
        loadCountries();

        // Non-manual logins cannot change a password here, so the row is hidden.
        if (!TextUtils.equals("manual", preferenceHelper.getLoginBy())) hideNewPasswordField();

        // The gender controls exist in the layout but are always hidden on this screen.
        genderSelectLayout.setVisibility(View.GONE);
        genderLayout.setVisibility(View.GONE);

        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restores the toggle tint that validateInput sets to CLEAR for a too-short
                // password, so the toggle shows again once the driver edits the field.
                passwordLayout.setPasswordVisibilityToggleTintMode(PorterDuff.Mode.MULTIPLY);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only on request code 3 with non-empty results; the results come in request order,
     * camera first and storage second.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && requestCode == 3) {
            handlePermissionResult(grantResults);
        }
    }

    /**
     * A saved picUri means a picture flow was under way when the activity was recreated. Edit mode
     * is restored so the crop result can be applied and saved.
     */
    protected void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);

        picUri = bundle.getParcelable("picUri");

        if (picUri != null) {
            setEditable(true);
            editing = true;
            setToolbarIcon(AppCompatResources.getDrawable(this, R.drawable.ic_done_black_24dp), this);
        }
    }

    /**
     * Listeners are registered on every resume so the BaseActivity callbacks above reach this
     * instance.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    /**
     * Stores picUri before the superclass call so it survives recreation while the camera or
     * gallery is open.
     */
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putParcelable("picUri", picUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Accepts any image type through ACTION_GET_CONTENT; the result comes back as request code 4.
     */
    private void openGallery() {
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(galleryIntent, 4);
    }

    /**
     * Dismisses and drops the dialog only while it is showing, which lets the show methods build a
     * fresh one next time.
     */
    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * When both are granted, checks again, which now opens the picker. A denied camera is handled
     * before a denied storage permission. For either denial, the rationale dialog shows if Android
     * still lets the app ask; otherwise the settings dialog opens with code 3.
     */
    private void handlePermissionResult(final int[] grantResults) {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            checkCameraPermission();

        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionDialog();

            } else {
                dismissPermissionDialog();
                showSettingsDialog(3);
            }
        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showCameraPermissionDialog();

            } else {
                dismissPermissionDialog();
                showSettingsDialog(3);
            }
        }
    }

    /**
     * Acts only when some view has focus, since the window token is taken from that view.
     */
    public void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Strips leading zeros from the phone and writes it back, e.g. "0098765" becomes "98765"; an
     * all-zero entry clears the field. It then checks both names and, if a new password was typed,
     * a minimum of 6 characters, stopping at the first failure. The phone checks run separately,
     * so a phone error replaces the message of an earlier failure. Any error marks its field and
     * returns false.
     */
    protected boolean validateInput() {
        String errorMessage = null;

        String phone = phoneField.getText().toString().trim();

        if (!TextUtils.isEmpty(phone)) {
            // Strip leading zeros from the phone number
            StringBuilder sb = new StringBuilder(phone);
            while (!TextUtils.isEmpty(sb) && sb.charAt(0) == '0') {
                sb.deleteCharAt(0);
            }
            if (TextUtils.isEmpty(sb)) {
                phoneField.getText().clear();
            }
            phone = sb.toString();
            phoneField.setText(phone);
        }

        if (TextUtils.isEmpty(firstNameField.getText().toString().trim())) {
            errorMessage = getString(R.string.msg_enter_name);
            firstNameField.requestFocus();
            firstNameField.setError(errorMessage);

        } else if (TextUtils.isEmpty(lastNameField.getText().toString().trim())) {
            errorMessage = getString(R.string.msg_enter_lname);
            lastNameField.requestFocus();
            lastNameField.setError(errorMessage);

        } else if (!TextUtils.isEmpty(newPasswordField.getText().toString().trim()) && newPasswordField.getText().toString().trim().length() < 6) {
            errorMessage = getString(R.string.msg_enter_valid_password);
            newPasswordField.requestFocus();
            newPasswordField.setError(errorMessage);
            passwordLayout.setPasswordVisibilityToggleTintMode(PorterDuff.Mode.CLEAR);
        }

        if (TextUtils.isEmpty(phoneField.getText().toString().trim())) {
            errorMessage = getString(R.string.msg_enter_number);
            phoneField.requestFocus();
            phoneField.setError(errorMessage);

        } else if (phoneField.getText().toString().trim().length() > phoneMaxLength || phoneField.getText().toString().trim().length() < phoneMinLength) {
            errorMessage = getPhoneNumberLengthError(phoneMinLength, phoneMaxLength);
            phoneField.requestFocus();
            phoneField.setError(errorMessage);
        }

        return TextUtils.isEmpty(errorMessage);
    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    /**
     * If either the camera or the storage permission is missing, requests both with code 3. When
     * both are held, shows the picker, whose choices dismiss it and open the camera or the
     * gallery.
     */
    protected void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            imageSourceDialog = new ImagePickerDialog(this) {
                @Override
                public void onCameraClick() {
                    imageSourceDialog.dismiss();
                    ProfileActivity.this.openCamera();
                }

                @Override
                public void onGalleryClick() {
                    imageSourceDialog.dismiss();
                    openGallery();
                }
            };
            imageSourceDialog.show();
        }
    }
}
