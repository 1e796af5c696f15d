package com.jalnoria.eber.driver;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.components.ImagePickerDialog;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.PasswordVerifyDialog;
import com.jalnoria.eber.driver.models.datamodels.Bankdetails;
import com.jalnoria.eber.driver.models.responsemodels.BankDetailResponse;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.ImageFileHelper;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.gotaxi.drivers.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailActivity extends BaseActivity {
    /**
     * Request codes passed with the outgoing intents and permission request; the camera and
     * gallery codes are matched in onActivityResult next to the cropper's own request code.
     */
    private static final int REQUEST_PERMISSIONS = 3;
    private static final int REQUEST_LOAD_IMAGE = 4;
    private static final int REQUEST_CAPTURE_IMAGE = 5;
    private MyFontEdittextView accountNumberField;
    private MyFontEdittextView accountHolderNameField;
    private MyFontEdittextView routingNumberField;
    private MyFontEdittextView accountHolderTypeField;
    private MyFontEdittextView personalIdNumberField;
    private MyFontEdittextView addressField;
    private MyFontEdittextView stateCodeField;
    private MyFontEdittextView postalCodeField;
    private RadioButton maleRadio;
    private LinearLayout dobLayout;
    private LinearLayout personalIdLayout;
    private TextView frontDocButton;
    /**
     * Each of the three document views keeps in its tag the file path of the image accepted for
     * that document; validateFields checks these tags and submitBankDetails sends them as image
     * parts.
     */
    private TextView frontDocView;
    private TextView backDocButton;
    private TextView backDocView;
    private TextView extraDocButton;
    private TextView extraDocView;
    /**
     * The document dialog last built by showDocumentDialog; handleCropResult writes a cropped
     * image into it only while it is showing.
     */
    private Dialog documentDialog;
    private MyFontTextView dobView;
    /**
     * Uri of the image being picked: the camera's output file or the gallery result, which is then
     * handed to the cropper. It is saved under "picUri" so it survives the activity being
     * recreated while another app is in front.
     */
    private Uri imageUri;
    private ImageFileHelper imageFileHelper;
    private PasswordVerifyDialog passwordDialog;
    /**
     * Password typed into the verify dialog. When a stored social id skips the dialog, it keeps
     * whatever value it already had, and both requests send it as it is.
     */
    private String password;

    /**
     * A stored social id skips the password prompt. A visible birth-date row marks the new-details
     * mode, so submitBankDetails runs; otherwise the details mode is showing and updateBankDetails
     * runs.
     */
    private void verifyAndSubmit() {
        if (TextUtils.isEmpty(preferenceHelper.getSocialId())) {
            passwordDialog = new PasswordVerifyDialog(this,
                    getResources().getString(R.string.text_verify_account),
                    getResources().getString(R.string.text_yes),
                    getResources().getString(R.string.text_no),
                    getResources().getString(R.string.text_pass_current_hint), false) {
                // Both this callback and onForgotPassword only close the dialog, so neither
                // request is sent.
                @Override
                public void onDisablePassword() {
                    dismiss();
                }

                @Override
                public void onForgotPassword() {
                    dismiss();
                }

                @Override
                public void onEnablePassword(EditText editText) {
                    password = editText.getText().toString();
                    // An empty password keeps the dialog open and shows a toast. A non-empty one
                    // closes the dialog first, then the visibility of the birth-date row at that
                    // moment picks the request.
                    if (!password.isEmpty()) {
                        passwordDialog.dismiss();
                        if (dobLayout.getVisibility() == View.VISIBLE) {
                            submitBankDetails();
                        } else {
                            updateBankDetails();
                        }
                    } else {
                        AppUtils.showToast(
                                getString(R.string.msg_enter_password),
                                BankDetailActivity.this);
                    }
                }
            };
            passwordDialog.show();
        } else {
            if (dobLayout.getVisibility() == View.VISIBLE) {
                submitBankDetails();
            } else {
                updateBankDetails();
            }
        }

    }

    /**
     * Creates a fresh image file and asks a camera app to write the photo there. The result comes
     * back to onActivityResult under REQUEST_CAPTURE_IMAGE, with imageUri still pointing at that
     * file.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (AppUtils.isNougat()) {

            imageUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName(),
                    imageFileHelper.createImageFile());

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        } else {
            // The other branch hands the camera a plain file Uri.
            imageUri = Uri.fromFile(imageFileHelper.createImageFile());

        }


        // With EXTRA_OUTPUT set, the camera writes the full image to imageUri, so the photo is
        // read from that Uri and not from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);


        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Passing true disables the account fields and passing false enables them. Address, state and
     * postal code are never touched here. The done icon is set only when the fields end up enabled.
     */
    private void setFormLocked(boolean isLocked) {
        accountNumberField.setEnabled(!isLocked);
        accountHolderNameField.setEnabled(!isLocked);
        accountHolderTypeField.setEnabled(!isLocked);
        routingNumberField.setEnabled(!isLocked);
        personalIdNumberField.setEnabled(!isLocked);
        dobView.setEnabled(!isLocked);
        // Locking leaves the icon alone, so the close icon that setDetailsMode sets just before
        // calling setFormLocked(true) stays in place.
        if (!isLocked) {
            setToolbarIcon(AppCompatResources.getDrawable(this, R.drawable.ic_done_black_24dp), this);
        }

    }

    /**
     * With true, the identity rows are hidden, and the close icon is shown unless the edit-lock
     * state is 1. The fields are then disabled through setFormLocked(true). With false, the
     * date-of-birth row is shown and the account fields are cleared. personalIdLayout is left as
     * it was. The fields are enabled unless the edit-lock state is 1.
     */
    private void setDetailsMode(boolean isDetailsOnly) {
        boolean isLocked;
        if (isDetailsOnly) {
            dobLayout.setVisibility(View.GONE);
            personalIdLayout.setVisibility(View.GONE);
            isLocked = true;
            // With edit-lock state 1, no icon is set here, and setFormLocked(true) sets none
            // either, so the toolbar keeps whatever icon it already had.
            if (preferenceHelper.getEditLockState() != 1) {
                setToolbarIcon(AppCompatResources.getDrawable(this, R.drawable.ic_close_black_24dp), this);
            }
        } else {
            dobLayout.setVisibility(View.VISIBLE);
            // Clearing removes the masked account number and the other loaded values, so the
            // new-details form starts empty before the user types.
            personalIdNumberField.getText().clear();
            routingNumberField.getText().clear();
            accountHolderTypeField.getText().clear();
            accountHolderNameField.getText().clear();
            accountNumberField.getText().clear();
            // An edit-lock state of 1 makes isLocked true, which in turn disables the fields.
            isLocked = preferenceHelper.getEditLockState() == 1;
        }
        setFormLocked(isLocked);

    }

    /**
     * Sends the new details as a multipart request. Each text value goes through
     * ApiClient.toTextBody, and the three document paths kept in the view tags become image parts
     * named front, back and additional. When reached from the toolbar, this only runs while the
     * birth-date row is visible, and onClick has already passed validateFields in that mode.
     */
    private void submitBankDetails() {
        AppUtils.showProgressDialog(this, "", false, null);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("account_holder_name",
                ApiClient.toTextBody(accountHolderNameField.getText().toString()));
        map.put("account_number",
                ApiClient.toTextBody(accountNumberField.getText().toString()));
        // The holder type is always sent as "individual"; the text of accountHolderTypeField is
        // not read here.
        map.put("account_holder_type",
                ApiClient.toTextBody("individual"));
        map.put("routing_number",
                ApiClient.toTextBody(routingNumberField.getText().toString()));
        // The birth date is sent in the picker's day-month-year form without zero padding; for
        // example, the fifth day of the third month is sent as 5-3- followed by the year.
        map.put("dob",
                ApiClient.toTextBody(dobView.getText().toString()));
        map.put("address",
                ApiClient.toTextBody(addressField.getText().toString()));
        map.put("state",
                ApiClient.toTextBody(stateCodeField.getText().toString()));
        map.put("postal_code",
                ApiClient.toTextBody(postalCodeField.getText().toString()));

        // The provider id is sent twice, under bank_holder_id and under provider_id.
        map.put("bank_holder_id",
                ApiClient.toTextBody(preferenceHelper.getProviderId()));
        map.put("social_unique_id",
                ApiClient.toTextBody(preferenceHelper.getSocialId()));
        map.put("password",
                ApiClient.toTextBody(password));
        map.put("token",
                ApiClient.toTextBody(preferenceHelper.getSessionToken()));
        map.put("provider_id",
                ApiClient.toTextBody(preferenceHelper.getProviderId()));


        ApiClient.getRetrofit().create(ApiService.class).addBankDetail(
                map,
                ApiClient.createImagePart(this, (String) frontDocView.getTag(), "front"),
                ApiClient.createImagePart(this, (String) backDocView.getTag(), "back"),
                ApiClient.createImagePart(this, (String) extraDocView.getTag(), "additional"))
                .enqueue(new Callback<IsSuccessResponse>() {

                    @Override
                    public void onFailure(Call<IsSuccessResponse> apiCall, Throwable throwable) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(BankDetailActivity.class.getSimpleName(), throwable);
                    }

                    @Override
                    public void onResponse(Call<IsSuccessResponse> apiCall, Response<IsSuccessResponse> response) {
                        if (responseHandler.checkResponse(response)) {

                            // The progress dialog is hidden only after responseHandler.checkResponse
                            // accepts the response.
                            boolean isSuccess = response.body().isSuccess();
                            AppUtils.hideProgressDialog();
                            // On success, the server message is shown and the screen is left. On
                            // failure, a non-empty Stripe error text is shown in a dialog;
                            // otherwise the error code is turned into a toast.
                            if (isSuccess) {
                                AppUtils.showMessageToast(response.body().getMessage(), BankDetailActivity.this);
                                onBackPressed();
                            } else {
                                if (TextUtils.isEmpty(response.body().getStripeError())) {
                                    AppUtils.showErrorToast(response.body().getErrorCode(),
                                            BankDetailActivity.this);
                                } else {
                                    showErrorDialog(response.body().getStripeError());
                                }
                            }
                        }

                    }
                });

    }

    /**
     * Opens the cropper with guidelines shown. Its result returns to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled by handleCropResult.
     */
    private void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * Lets the user pick any image through ACTION_GET_CONTENT. The chosen Uri comes back as the
     * data of the result intent, which handleGalleryResult reads.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_LOAD_IMAGE);
    }

    /**
     * Sends deleteBankDetail with the provider id, session token, password and social id as JSON.
     * On success, setDetailsMode(false) clears the fields and shows the birth-date row, so the
     * next toolbar tap validates and goes through submitBankDetails.
     */
    private void updateBankDetails() {

        AppUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("password", password);
            jsonObject.put("social_unique_id", preferenceHelper.getSocialId());
            ApiClient.getRetrofit().create(ApiService.class)
                    .deleteBankDetail(ApiClient.toJsonBody(jsonObject))
                    .enqueue(new Callback<IsSuccessResponse>() {

                        @Override
                        public void onFailure(Call<IsSuccessResponse> apiCall, Throwable throwable) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(BankDetailActivity.class.getSimpleName(), throwable);
                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> apiCall, Response<IsSuccessResponse> response) {
                            // The progress dialog is hidden after either the mode change or the
                            // error toast, and only for responses that checkResponse accepts.
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {

                                    setDetailsMode(false);

                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), BankDetailActivity.this);
                                }
                                AppUtils.hideProgressDialog();
                            }
                        }
                    });


        } catch (JSONException e) {
            AppLogger.handleException("BankDetailActivity", e);
        }
    }

    /**
     * Fetches the stored details for this provider using the session token. On success, the fields
     * are filled and the screen switches to details mode; otherwise the lock state set in onCreate
     * is kept.
     */
    private void loadBankDetails() {
        AppUtils.showProgressDialog(this, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            ApiClient.getRetrofit().create(ApiService.class)
                    .getBankDetail(ApiClient.toJsonBody(jsonObject))
                    .enqueue(new Callback<BankDetailResponse>() {

                        @Override
                        public void onFailure(Call<BankDetailResponse> apiCall, Throwable throwable) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(BankDetailActivity.class.getSimpleName(), throwable);
                        }

                        @Override
                        public void onResponse(Call<BankDetailResponse> apiCall, Response<BankDetailResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    Bankdetails bankdetails = response.body().getBankdetails();
                                    accountHolderNameField.setText(bankdetails.getAccountHolderName());
                                    // Only the value returned by getAccountNumber is shown, after
                                    // eight asterisks; for example, a returned 6789 is displayed
                                    // as ********6789.
                                    accountNumberField.setText("********" + bankdetails.getAccountNumber());
                                    routingNumberField.setText(bankdetails.getRoutingNumber());
                                    accountHolderTypeField.setText(bankdetails.getAccountHolderType());
                                    // Filling the fields before the mode switch matters, because
                                    // setDetailsMode(true) only hides rows and locks the fields,
                                    // while setDetailsMode(false) would clear them.
                                    setDetailsMode(true);

                                }
                                AppUtils.hideProgressDialog();
                            }
                        }
                    });


        } catch (JSONException e) {
            AppLogger.handleException("BankDetailActivity", e);
        }
    }

    /**
     * Turns the cropped image Uri into a File. If the document dialog is still showing, it
     * previews the image and stores the file path in the dialog image's tag, which the dialog's
     * submit button later copies to the document view. A null file or a closed dialog drops the
     * result without a message.
     */
    private void handleCropResult(int resultCode, Intent data) {
        CropImageView.CropResult result = CropImage.getActivityResult(data);

        if (resultCode == RESULT_OK) {
            File file = ImageFileHelper.getFileFromUri(this,
                    getContentResolver(), result.getUri());
            if (documentDialog != null && documentDialog.isShowing() && file != null) {
                ImageView uploadImage = (ImageView)
                        documentDialog.findViewById(R.id.ivDocumentImage);
                ImageLoader.with(this).load(result.getUri())
                        .placeholder(R.drawable.ellipse)
                        .into(uploadImage);
                uploadImage.setTag(file.getPath());
            }

        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // A crop error shows the exception's message; any other result code, such as a
            // cancelled crop, matches neither branch and does nothing.
            Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the photo the camera wrote to imageUri to the cropper.
     */
    private void cropCapturedImage() {

        if (AppUtils.isNougat()) {
            startCrop(imageUri);
        } else {
            startCrop(imageUri);
        }

    }

    /**
     * A null intent does nothing. Otherwise the picked Uri replaces imageUri, so it is also what
     * gets saved if the activity is recreated during cropping.
     */
    private void handleGalleryResult(Intent data) {
        if (data != null) {
            imageUri = data.getData();
            startCrop(imageUri);
        }

    }

    /**
     * Both callbacks only dismiss, and yesButton is hidden, so the dialog just reports the message
     * and offers nothing beyond closing.
     */
    private void showErrorDialog(String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getResources().getString(R.string.text_error), message, getResources().getString(R.string.text_retry),
                getResources().getString(R.string.text_ok)) {
            @Override
            public void onNoClicked() {
                dismiss();
            }

            @Override
            public void onYesClicked() {
                dismiss();
            }
        };
        confirmDialog.yesButton.setVisibility(View.GONE);
        confirmDialog.show();
    }

    /**
     * Builds a fresh upload dialog for one document view. A call made while a dialog is showing
     * returns at once, so handleCropResult always targets the one visible dialog. An image already
     * accepted for docView is preloaded from the path in its tag.
     */
    private void showDocumentDialog(final TextView docView, String docName) {
        if (documentDialog != null && documentDialog.isShowing()) {
            return;
        } else {
            documentDialog = new Dialog(this);
        }

        documentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        documentDialog.setContentView(R.layout.dialog_bank_document_upload);
        TextView documentTitleView = (TextView)
                documentDialog.findViewById(R.id.tvDocumentTitle);
        documentTitleView.setText(docName);
        final ImageView imageView = (ImageView) documentDialog.findViewById(R.id.ivDocumentImage);


        // The tag is cast to CharSequence, so it holds a path String or nothing; an untagged
        // document view opens with an empty image view.
        if (!TextUtils.isEmpty((CharSequence) docView.getTag())) {
            ImageLoader.with(this).load(docView.getTag().toString())
                    .placeholder(R.drawable.ic_add_image)
                    .into(imageView);
            imageView.setTag(docView.getTag().toString());
        }
        // Tapping the image starts the permission check and the picker. The cropped result later
        // lands in this image view through handleCropResult, which finds it by id in the showing
        // dialog.
        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermissionsAndPickImage();
                    }
                });
        documentDialog.findViewById(R.id.btnDialogDocumentSubmit).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Submit needs a path in the image view's tag, set either by the preload
                        // above or by handleCropResult. It copies that path to docView and
                        // relabels it with text_view, which is what validateFields and
                        // submitBankDetails later read.
                        if (!TextUtils.isEmpty(
                                (CharSequence) imageView.getTag())) {
                            docView.setTag(imageView.getTag());
                            docView.setText(getResources().getString(R.string.text_view));
                            documentDialog.dismiss();
                        } else {
                            AppUtils.showToast(getResources().getString(R.string.msg_add_document_image), BankDetailActivity.this);
                        }

                    }
                });
        documentDialog.findViewById(R.id.btnDialogDocumentCancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        documentDialog.dismiss();
                    }
                });
        // Back presses and outside touches can't close the dialog, so it ends only through its
        // submit or cancel buttons.
        documentDialog.setCancelable(false);
        // The window is stretched to the full width and given a transparent background, so only
        // the layout's own drawing shows.
        WindowManager.LayoutParams lp = documentDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        documentDialog.getWindow().setAttributes(lp);
        documentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        documentDialog.show();
    }

    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        int myYear = calendar.get(Calendar.YEAR);
        int myMonth = calendar.get(Calendar.MONTH);
        int myDay = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. For example, monthOfYear 2 and
                // dayOfMonth 5 give 5-3- followed by the year.
                dobView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        };
        // The picker's starting position is today, while the selectable range ends at the maximum
        // date set below.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, myDateListener, myYear, myMonth, myDay);
        Calendar myMaxCalendar = Calendar.getInstance();
        // Latest selectable birth date is 13 years before today
        myMaxCalendar.set(Calendar.YEAR, myMaxCalendar.get(Calendar.YEAR) - 13);
        datePickerDialog.getDatePicker().setMaxDate(myMaxCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The camera-or-gallery chooser opens only when both the camera and external storage read
     * permissions are granted. Otherwise both permissions are requested under REQUEST_PERMISSIONS
     * and no chooser opens on this tap.
     */
    protected void checkPermissionsAndPickImage() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            new ImagePickerDialog(this) {
                @Override
                public void onCameraClick() {
                    dismiss();
                    openCamera();
                }

                @Override
                public void onGalleryClick() {
                    dismiss();
                    openGallery();
                }
            }.show();
        } else {
            ActivityCompat.requestPermissions(BankDetailActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    /**
     * The toolbar back arrow shares onBackPressed, including its slide animation.
     */
    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    /**
     * This callback and the admin ones below are reached after onResume registers this activity
     * through setConnectivityListener and setAdminApprovedListener.
     */
    @Override
    public void onNetworkStatusChanged(boolean isConnected) {

        if (isConnected) {
            closeInternetDialog();
        } else {
            openInternetDialog();
        }
    }

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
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
     * Routes the three kinds of result. A gallery pick goes to handleGalleryResult whatever the
     * result code is, because that method only checks for data. A camera result is cropped only on
     * RESULT_OK. The cropper's own result goes to handleCropResult. Any other request code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOAD_IMAGE:
                handleGalleryResult(data);
                break;

            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == RESULT_OK) {
                    cropCapturedImage();
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                handleCropResult(resultCode, data);
                break;
        }
    }

    /**
     * The slide animation is applied after the screen finishes, so it covers every exit, including
     * the one after a successful submit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivToolbarIcon:
                // Validation applies only in the new-details mode, when the birth-date row is
                // visible. In details mode, the tap goes straight to verifyAndSubmit, which then
                // runs the delete through updateBankDetails.
                if (!(dobLayout.getVisibility() == View.VISIBLE && !validateFields())) {
                    verifyAndSubmit();
                }
                break;
            // Each document's button and its view open the same dialog, and the view is the one
            // whose tag receives the image path.
            case R.id.tvFrontDoc:
            case R.id.tvFrontDocView:
                showDocumentDialog(frontDocView, getResources().getString(R.string.text_upload_photo_id_front));
                break;
            case R.id.tvBackDoc:
            case R.id.tvBackDocView:
                showDocumentDialog(backDocView, getResources().getString(R.string.text_upload_photo_id_back));
                break;
            case R.id.tvExtraDoc:
            case R.id.tvExtraDocView:
                showDocumentDialog(extraDocView, getResources().getString(R.string.text_upload_photo_additional));
                break;
            case R.id.tvDob:
                showDatePicker();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_bank_detail));
        // imageFileHelper has to exist before openCamera can create image files with it.
        imageFileHelper = new ImageFileHelper(this);
        accountNumberField = (MyFontEdittextView) findViewById(R.id.etAccountNumber);
        accountHolderNameField = (MyFontEdittextView) findViewById(R.id.etAccountHolderName);
        routingNumberField = (MyFontEdittextView) findViewById(R.id.etRoutingNumber);
        accountHolderTypeField = (MyFontEdittextView) findViewById(R.id.etAccountHolderType);
        personalIdNumberField = (MyFontEdittextView) findViewById(R.id.etPersonalIdNumber);
        addressField = (MyFontEdittextView) findViewById(R.id.etAddress);
        stateCodeField = (MyFontEdittextView) findViewById(R.id.etStateCode);
        postalCodeField = (MyFontEdittextView) findViewById(R.id.etPostalCode);


        // All views are looked up before setFormLocked and loadBankDetails run, since both of them
        // use these fields.
        personalIdLayout = (LinearLayout) findViewById(R.id.llPersonalId);
        frontDocButton = (TextView) findViewById(R.id.tvFrontDoc);
        frontDocView = (TextView) findViewById(R.id.tvFrontDocView);
        backDocButton = (TextView) findViewById(R.id.tvBackDoc);
        backDocView = (TextView) findViewById(R.id.tvBackDocView);
        extraDocButton = (TextView) findViewById(R.id.tvExtraDoc);
        extraDocView = (TextView) findViewById(R.id.tvExtraDocView);


        frontDocButton.setOnClickListener(this);
        frontDocView.setOnClickListener(this);
        backDocButton.setOnClickListener(this);
        backDocView.setOnClickListener(this);
        extraDocButton.setOnClickListener(this);
        extraDocView.setOnClickListener(this);
        maleRadio = (RadioButton) findViewById(R.id.rbMale);
        dobLayout = (LinearLayout) findViewById(R.id.llDob);
        dobView = (MyFontTextView) findViewById(R.id.tvDob);
        dobView.setOnClickListener(this);
        // As in setDetailsMode, setFormLocked gets true for an edit-lock state of 1, which
        // disables the account fields. loadBankDetails may change the mode afterwards.
        setFormLocked(preferenceHelper.getEditLockState() == 1);
        loadBankDetails();
    }

    /**
     * The Android framework calls onRestoreInstanceState before it delivers onActivityResult, so a
     * recreated activity still knows where the camera wrote its photo.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    protected void onResume() {
        super.onResume();
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    /**
     * Saved under the same "picUri" key that onRestoreInstanceState reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("picUri", imageUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Checks the fields in a fixed order and reports only the first problem in a toast: holder
     * name, account number, routing number, then birth date, address, state code, postal code, and
     * finally the front, back and additional document tags. Failing text fields also get focus;
     * the birth date and the documents only get the message.
     */
    protected boolean validateFields() {
        String message = null;
        View focus = null;

        // The holder name, account number and routing number are checked without trimming, so
        // whitespace counts as input. The address, state and postal code below are trimmed first.
        if (TextUtils.isEmpty(accountHolderNameField.getText().toString())) {
            message = getString(R.string.msg_plz_account_name);
            focus = accountHolderNameField;
            focus.requestFocus();

        } else if (accountNumberField.getText().toString().length() == 0) {
            message = getString(R.string.msg_plz_valid_account_number);
            focus = accountNumberField;
            focus.requestFocus();
        } else if (routingNumberField.getText().toString().length() == 0) {
            message = getString(R.string.msg_plz_valid_routing_number);
            focus = routingNumberField;
            focus.requestFocus();
        } else {

            // A birth date has not been picked while the view still shows the text_dob string.
            // That view takes no typed input, so only the message is set.
            if (TextUtils.equals(dobView.getText().toString(), getResources().getString(R.string.text_dob))) {
                message = getString(R.string.msg_add_dob);
            } else if (TextUtils.isEmpty(addressField.getText().toString().trim())) {
                message = getString(R.string.msg_valid_address);
                focus = addressField;
                focus.requestFocus();
            } else if (TextUtils.isEmpty(stateCodeField.getText().toString().trim())) {
                message = getString(R.string.msg_valid_state_code);
                focus = stateCodeField;
                focus.requestFocus();
            } else if (TextUtils.isEmpty(postalCodeField.getText().toString().trim())) {
                message = getString(R.string.msg_valid_postal_code);
                focus = postalCodeField;
                focus.requestFocus();
            } else if (TextUtils.isEmpty((CharSequence) frontDocView.getTag())) {
                message = getString(R.string.text_upload_photo_id_front);
            } else if (TextUtils.isEmpty((CharSequence) backDocView.getTag())) {
                message = getString(R.string.text_upload_photo_id_back);
            } else if (TextUtils.isEmpty((CharSequence) extraDocView.getTag())) {
                message = getString(R.string.text_upload_photo_additional);
            }
        }


        // A set message means one check failed. Returning false keeps onClick from calling
        // verifyAndSubmit.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
