/*
 * Lets a driver see the documents the server requires and upload each one. On creation the list is
 * fetched into a RecyclerView, and tapping a row opens a dialog for that document's image, expiry
 * date and unique code. Choosing an image first checks the camera and storage permissions, then
 * opens a picker that launches the camera (request 5) or the gallery (request 4), and the returned
 * image is encoded before the dialog shows it. Submitting checks the fields, sends a multipart
 * upload, and uses the response to update the row and the stored uploaded flag. The fields
 * imagePath, imageUri and expireDateString carry dialog state between these callbacks, and each
 * new dialog resets them.
 */
package com.jalnoria.eber.driver;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.DocumentAdapter;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.components.EnableDisableDialog;
import com.jalnoria.eber.driver.components.ImagePickerDialog;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.listeners.ItemClickListener;
import com.jalnoria.eber.driver.listeners.RecyclerItemTouchListener;
import com.jalnoria.eber.driver.models.datamodels.Document;
import com.jalnoria.eber.driver.models.responsemodels.DocumentResponse;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.utils.AppConfig;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.ImageEncodeTask;
import com.jalnoria.eber.driver.utils.ImageFileHelper;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.google.android.material.textfield.TextInputLayout;
import com.gotaxi.drivers.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentActivity extends BaseActivity {

    private FrameLayout noDocumentLayout;
    private LinearLayout documentListLayout;
    private MyFontButton submitButton;
    /**
     * Backing list shared with the adapter: setupRecyclerView creates it once and getDocuments
     * fills it, so a tapped row position indexes straight into it.
     */
    private ArrayList<Document> documents;
    private RecyclerView documentRecyclerView;
    private DocumentAdapter documentAdapter;

    /**
     * A new dialog is built on each row tap, so this field and the view fields below always point
     * at the most recently built dialog.
     */
    private Dialog documentDialog;
    private ImageView documentImageView;
    private MyFontEdittextView expireDateEdit;
    private MyFontEdittextView documentNumberEdit;
    private TextInputLayout documentNumberLayout;

    private MyTitleFontTextView documentTitleView;
    /**
     * Read from the launching intent in onCreate; onBackPressed uses it to choose between normal
     * back navigation and the logout prompt.
     */
    private boolean clickedInsideDrawer;
    private int selectedPosition = 0;
    /**
     * Target of the camera capture or the gallery result. It is saved and restored under "picUri"
     * so a camera result can still find its file after the activity is recreated.
     */
    private Uri imageUri;
    public ImageFileHelper imageFileHelper;

    /**
     * First holds the file path of the chosen image, then the string that ImageEncodeTask returns.
     * Empty means no new image was chosen in the current dialog.
     */
    private String imagePath = "";
    /**
     * Only one permission dialog is kept at a time; both show methods return early while one is
     * visible.
     */
    private EnableDisableDialog permissionDialog;
    private ConfirmDialog logoutDialog;
    private ImagePickerDialog imageSourceDialog;
    /**
     * Expiry in the sending ISO format for the open dialog; empty means no date is set yet.
     */
    private String expireDateString;


    // Method to handle camera result
    private void handleCameraResult() {
        // imageUri was set in openCamera before launch, or restored from saved state, because the
        // camera result carries no data of its own.
        imagePath = ImageFileHelper.getFileFromUri(this, getContentResolver(), imageUri).getPath();
        encodeImage(imageUri);
    }

    // Method to handle gallery result
    private void handleGalleryResult(Intent data) {
        // onActivityResult calls this for any result code, so a cancelled pick arrives with null
        // data and leaves the previous image unchanged.
        if (data != null) {
            imageUri = data.getData();
            imagePath = ImageFileHelper.getFileFromUri(this, getContentResolver(), imageUri).getPath();
            encodeImage(imageUri);
        }
    }

    // Method to handle permission result
    private void handlePermissionResult(int[] grantResults) {
        // The index follows the request order {CAMERA, READ_EXTERNAL_STORAGE}. The picker opens
        // only when both are granted.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showImagePicker();
        } else {
            // When the camera was denied but a rationale may still be shown, the explanation
            // dialog offers a retry; otherwise control falls through to the settings prompt.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    showCameraPermissionDialog();
                    return;
                }
            } else {
                // Camera was granted here, so unless storage was denied there is nothing more to
                // do.
                if (grantResults[1] != PackageManager.PERMISSION_DENIED) {
                    return;
                }
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showCameraPermissionDialog();
                    return;
                }
            }
            // Reached when a denied permission can no longer show a rationale, typically after the
            // user chose not to be asked again, so only the settings screen is left. Code 3 brings
            // the return back through onActivityResult to showImagePicker.
            dismissPermissionDialog();
            showPermissionDeniedDialog(3);
        }
    }

    // Method to initialize RecyclerView
    private void setupRecyclerView() {
        // The list is created before the adapter so that the adapter and getDocuments share the
        // same instance.
        documents = new ArrayList<>();
        documentRecyclerView = findViewById(R.id.rcvDocumentList);
        documentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        documentAdapter = new DocumentAdapter(this, documents);
        documentRecyclerView.setAdapter(documentAdapter);

        // Row taps come through this touch listener instead of the adapter; the position given
        // indexes the documents list.
        documentRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, documentRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                showDocumentUploadDialog(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    // Method to show camera permission dialog
    private void showCameraPermissionDialog() {
        // Keeps a second permission dialog from stacking on top of one already showing.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        permissionDialog = new EnableDisableDialog(this,
                getResources().getString(R.string.msg_reason_for_camera_permission),
                getString(R.string.text_i_am_sure),
                getString(R.string.text_re_try)) {
            @Override
            public void onEnableClicked() {
                // A retry asks for both permissions again under code 3, so the answer returns to
                // handlePermissionResult.
                ActivityCompat.requestPermissions(DocumentActivity.this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                dismissPermissionDialog();
            }

            @Override
            public void onDisableClicked() {
                dismissPermissionDialog();
            }
        };
        permissionDialog.show();
    }

    // Method to show expire date picker
    private void showExpireDatePicker() {
        // The time is fixed at 23:59:00 so the chosen day stays valid until its end. The picker's
        // own date listener is empty; the date is read only in the positive button handler.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                    }
                }, yy, mm, dd);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE,
                getResources().getString(R.string.text_select),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Reads the picker's current fields directly, since the empty
                        // OnDateSetListener stores nothing.
                        if (documentDialog != null && datePickerDialog.isShowing()) {
                            calendar.set(Calendar.YEAR,
                                    datePickerDialog.getDatePicker().getYear());
                            calendar.set(Calendar.MONTH,
                                    datePickerDialog.getDatePicker().getMonth());
                            calendar.set(Calendar.DAY_OF_MONTH,
                                    datePickerDialog.getDatePicker().getDayOfMonth());
                            expireDateEdit.setText(
                                    responseHandler.displayDateFormat.format(calendar.getTime()));
                            // The pattern is applied in the device's default time zone, and Z is a
                            // literal character. For a picked day D the result reads as D followed
                            // by T23:59:00.000Z.
                            SimpleDateFormat sendingDateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                            expireDateString =
                                    sendingDateFormat.format(calendar.getTime());
                        }
                    }
                });
        long currentTime = System.currentTimeMillis();
        // The minimum is now plus one day, so today and earlier days cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(currentTime + DateUtils.DAY_IN_MILLIS);
        datePickerDialog.show();
    }

    // Method to check if a date has expired
    private boolean isDateExpired(Date date) {
        // Compares with the current instant to the millisecond; a null date means none was given
        // and is treated as not expired.
        Date currentDate = new Date();
        if (date != null) {
            return date.before(currentDate);
        } else {
            return false;
        }

    }

    // Method to show document upload dialog
    private void showDocumentUploadDialog(final int position) {
        // Only one upload dialog at a time; a tap while one is open is ignored.
        if (documentDialog != null && documentDialog.isShowing()) {
            return;
        }
        final Document document = documents.get(position);
        // Clears state left by an earlier dialog so a previous document's image or date does not
        // carry over to this one.
        expireDateString = "";
        imagePath = "";
        imageUri = null;
        documentDialog = new Dialog(this);
        documentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        documentDialog.setContentView(R.layout.dialog_document_upload);
        documentImageView =
                (ImageView) documentDialog.findViewById(R.id.ivDocumentImage);
        documentNumberEdit =
                (MyFontEdittextView) documentDialog.findViewById(R.id.etDocumentNumber);
        expireDateEdit = (MyFontEdittextView) documentDialog.findViewById(R.id.etExpireDate);
        documentNumberLayout =
                (TextInputLayout) documentDialog.findViewById(R.id.tilDocumentNumber);
        documentTitleView = (MyTitleFontTextView) documentDialog.findViewById(R.id.tvDocumentTitle);
        documentTitleView.setText(document.getName());
        // The image URL is the configured base joined with the stored picture path; the same
        // drawable serves as placeholder and error image.
        ImageLoader.with(this).load(AppConfig.IMAGE_BASE_URL + document.getDocumentPicture()).dontAnimate().placeholder(R.drawable.ellipse).override(200, 200).error(R.drawable.ellipse).into(documentImageView);
        // The expiry field is shown and prefilled only for documents that require a date.
        if (document.isIsExpiredDate()) {
            expireDateEdit.setVisibility(View.VISIBLE);
            try {
                // Converts the stored server date from the local ISO format to the display format.
                expireDateEdit.setText(
                        ResponseHandler.getInstance().displayDateFormat.format(
                                ResponseHandler.getInstance().localIsoDateFormat
                                        .parse(document.getExpiredDate())));
                // Parsing the display text back gives the start of the shown day when the display
                // format holds no time. Adding one day minus 1000 ms moves it to 23:59:59:
                // 00:00:00 plus 86,400,000 minus 1,000 ms.
                Date date = responseHandler.displayDateFormat.parse(expireDateEdit.getText().toString());
                date.setTime(date.getTime() + DateUtils.DAY_IN_MILLIS - 1000);
                SimpleDateFormat sendingDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                expireDateString = sendingDateFormat.format(date);

            } catch (ParseException e) {
                AppLogger.handleException(TAG, e);
            }
        }
        // The unique code field is shown only when the document requires one, and it is prefilled
        // with the stored code.
        if (document.isIsUniqueCode()) {
            documentNumberLayout.setVisibility(View.VISIBLE);
            documentNumberEdit.setText(document.getUniqueCode());
        }

        documentDialog.findViewById(R.id.btnDialogDocumentSubmit)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // expDate is only filled when expireDateString parses with the ISO
                        // format. On a parse failure it stays null, and isDateExpired then returns
                        // false, so the expiry check passes.
                        Date expDate = null;
                        try {
                            if (!TextUtils.isEmpty(expireDateString)) {
                                expDate = responseHandler.localIsoDateFormat.parse(
                                        expireDateString);
                            }
                        } catch (ParseException e) {
                            AppLogger.handleException(TAG, e);
                        }
                        // Checks run in the order unique code, expiry, image. The first failure
                        // shows a toast and the dialog stays open. A stored date already past also
                        // lands in the expiry branch.
                        if (TextUtils.isEmpty(
                                documentNumberEdit.getText().toString().trim())
                                && document.isIsUniqueCode()) {
                            AppUtils.showToast(getResources()
                                            .getString(R.string
                                                    .msg_plz_enter_document_unique_code),
                                    DocumentActivity.this);
                        } else if ((TextUtils.isEmpty(expireDateString)
                                && document.isIsExpiredDate())
                                || isDateExpired(expDate)) {
                            AppUtils.showToast(getResources()
                                            .getString(R.string
                                                    .msg_plz_enter_document_expire_date),
                                    DocumentActivity.this);
                        } else if (TextUtils.isEmpty(imagePath)
                                && TextUtils.isEmpty(
                                document.getDocumentPicture())) {
                            AppUtils.showToast(getResources().getString(R.string.msg_plz_select_document_image), DocumentActivity.this);
                        } else {
                            // The dialog closes before the upload starts. The unique code text is
                            // sent even when its field is hidden.
                            documentDialog.dismiss();
                            uploadDocument(expireDateString,
                                    documentNumberEdit.getText().toString(), document.getId(), position);
                            expireDateString = "";
                        }
                    }
                });
        documentDialog.findViewById(R.id.btnDialogDocumentCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        documentDialog.dismiss();
                    }
                });
        // Each tap on the image goes through the permission check again before the picker opens.
        documentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showImagePicker();
            }
        });
        expireDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExpireDatePicker();
            }
        });
        // Full width with a transparent window background so only the layout's own shape shows.
        // Because the dialog can't be cancelled, only its two buttons close it.
        WindowManager.LayoutParams layoutParams =
                documentDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        documentDialog.getWindow().setAttributes(layoutParams);
        documentDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        documentDialog.setCancelable(false);
        documentDialog.show();

    }

    @Override
    public void onClick(View v) {
        // A stored value of 1 means every document is uploaded. It is written by getDocuments when
        // the list is empty and by each upload response.
        if (v.getId() == R.id.btnSubmitDocument) {
            if (preferenceHelper.getIsDocumentUploaded()
                    == 1) {
                continueWithSession();
            } else {
                AppUtils.showToast(getResources()
                                .getString(R.string.msg_upload_all_document),
                        this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        initToolBar();
        setTitleOnToolBar(
                getResources().getString(R.string.text_Document));
        submitButton = (MyFontButton) findViewById(R.id.btnSubmitDocument);
        documentListLayout = (LinearLayout) findViewById(R.id.llDocumentList);
        noDocumentLayout = (FrameLayout) findViewById(R.id.flNoDocumentMsg);
        // The activity is its own listener, so this button's clicks arrive in onClick above.
        submitButton.setOnClickListener(this);
        imageFileHelper = new ImageFileHelper(this);
        setupRecyclerView();
        // Must run after setupRecyclerView, because its callback writes into documents and
        // notifies documentAdapter.
        getDocuments();
        if (getIntent() != null) {
            clickedInsideDrawer =
                    getIntent().getBooleanExtra("is_click_inside_drawer", false);
        }
    }

    // Method to show image picker dialog
    protected void showImagePicker() {
        int camPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The request goes out when either permission is missing; the picker opens only with both.
        if ((camPerm != PackageManager.PERMISSION_GRANTED)
                || (readPerm != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(DocumentActivity.this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    3);
        } else {
            // Each choice dismisses the picker before launching its intent.
            imageSourceDialog = new ImagePickerDialog(this) {
                @Override
                public void onGalleryClick() {
                    imageSourceDialog.dismiss();
                    openGallery();
                }

                @Override
                public void onCameraClick() {
                    imageSourceDialog.dismiss();
                    openCamera();
                }
            };
            imageSourceDialog.show();
        }
    }

    // Method to open camera
    private void openCamera() {
        Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Nougat on, a file URI can't be handed to another app, so a FileProvider content URI
        // is used, with the package name as authority, and the camera is given read and write
        // grants.
        if (AppUtils.isNougat()) {
            imageUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName(),
                    imageFileHelper.createImageFile());
            picIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            picIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(imageFileHelper.createImageFile());
        }
        // With EXTRA_OUTPUT the camera writes the image to imageUri, which is why
        // handleCameraResult reads imageUri and not the result intent.
        picIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(picIntent, 5);
    }

    // Method to open gallery
    private void openGallery() {
        Intent pickPhoto =
                new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        // Result code 4 routes the reply to handleGalleryResult whatever the result code.
        startActivityForResult(pickPhoto,
                4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array comes back when the request is interrupted, and it is ignored
        // here.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case 3:
                    handlePermissionResult(grantResults);
                    break;
            }

        }
    }

    // Method to show permission denied dialog
    private void showPermissionDeniedDialog(final int requestCode) {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        permissionDialog = new EnableDisableDialog(this,
                getResources().getString(R.string.msg_permission_notification),
                getResources().getString(R.string.text_exit_caps),
                getResources().getString(R.string.text_settings)) {
            // Exit closes every activity in the task, since images can't be chosen without the
            // permissions.
            @Override
            public void onDisableClicked() {
                dismissPermissionDialog();
                finishAffinity();
            }

            @Override
            public void onEnableClicked() {

                dismissPermissionDialog();
                // Opens the settings intent from the base activity. Returning with code 3 re-runs
                // showImagePicker, which checks the permissions again.
                startActivityForResult(getIntentForPermission(), requestCode);
            }
        };
        permissionDialog.show();
    }

    // Method to dismiss permission dialog
    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            // Clearing the field lets the next show method build a fresh dialog.
            permissionDialog = null;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending camera URI so that a capture finishing after recreation still
        // resolves its file.
        imageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("picUri", imageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 3 is the return from the settings screen and is handled for any result code.
            case 3:
                showImagePicker();
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    handleCameraResult();
                }
                break;

            case 4:
                handleGalleryResult(data);
                break;
        }
    }

    // Method to encode image
    private void encodeImage(final Uri uri) {
        // The task starts with the current imagePath, the file path, and its result replaces
        // imagePath.
        new ImageEncodeTask(this).setOnImageEncodedListener(
                new ImageEncodeTask.OnImageEncodedListener() {
                    @Override
                    public void onImageEncoded(String encodedImage) {
                        // If the dialog closed before encoding finished, the result is dropped and
                        // imagePath keeps the file path.
                        if (documentDialog != null && documentDialog.isShowing()) {
                            imagePath = encodedImage;
                            ImageLoader.with(DocumentActivity.this).load(
                                    uri).placeholder(R.drawable.ellipse).override(200, 200).into(documentImageView);
                        }
                    }
                }).execute(imagePath);
    }

    // Method to get documents from the server
    private void getDocuments() {
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_get_documents),
                false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries only the provider id and session token from stored
            // preferences.
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            ApiService apiInterface = ApiClient.getRetrofit().create(
                    ApiService.class);
            Call<DocumentResponse> call = apiInterface.getProviderDocument(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<DocumentResponse>() {
                @Override
                public void onResponse(Call<DocumentResponse> call, Response<DocumentResponse> response) {
                    if (responseHandler.checkResponse(response)) {
                        if (response.body().isSuccess()) {
                            // addAll appends to the shared list; the method is called once from
                            // onCreate, so the list starts empty.
                            documents.addAll(response.body().getDocuments());
                            // An empty list means nothing is required, so the flag is set to 1 and
                            // the session continues straight away.
                            if (documents.size() == 0) {
                                preferenceHelper.putIsDocumentUploaded(
                                        1);
                                continueWithSession();
                            } else {
                                documentAdapter.notifyDataSetChanged();
                            }
                        }
                        AppUtils.hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<DocumentResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(DocumentActivity.class.getSimpleName(), t);
                }
            });

        } catch (JSONException e) {
            AppLogger.handleException("DocumentActivity", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered on every resume so connectivity and admin approval changes
        // reach the callbacks below.
        setConnectivityListener(this);
        setAdminApprovedListener(this);
    }

    // Method to upload document
    private void uploadDocument(String expireDate, String documentNumber, String documentId, final int documentPosition) {

        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_waiting_for_upload_document), false, null);

        // Fields go as multipart text parts. expired_date is left out when empty, while
        // unique_code is always sent.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("document_id", ApiClient.toTextBody(documentId));
        map.put("token", ApiClient.toTextBody(preferenceHelper.getSessionToken()));
        map.put("provider_id", ApiClient.toTextBody(preferenceHelper.getProviderId()));
        map.put("unique_code", ApiClient.toTextBody(documentNumber));
        if (!TextUtils.isEmpty(expireDate)) {
            map.put("expired_date", ApiClient.toTextBody(expireDate));
        }
        ApiService apiInterface = ApiClient.getRetrofit().create(ApiService.class);
        Call<Document> call = null;

        // Prefers imagePath, either the encoded string or the file path; otherwise the path is
        // resolved from imageUri. With neither, the call sends no image part and updates only the
        // fields.
        if (!TextUtils.isEmpty(imagePath) || imageUri != null) {
            call = apiInterface.uploadDocument(ApiClient.createImagePart(this,
                    !TextUtils.isEmpty(imagePath) ? imagePath : ImageFileHelper.getFileFromUri(this, getContentResolver(), imageUri).getPath(),
                    "pictureData"), map);
        } else {
            call = apiInterface.uploadDocument(null, map);
        }
        call.enqueue(new Callback<Document>() {
            @Override
            public void onResponse(Call<Document> call, Response<Document> response) {
                if (responseHandler.checkResponse(response)) {
                    // The image state is cleared once the response passes the check, whether or
                    // not the upload succeeded.
                    imagePath = "";
                    imageUri = null;
                    if (response.body().isSuccess()) {
                        // The position was captured when the dialog opened, so the row is updated
                        // in place with the server's values.
                        Document updatedDocument = documents.get(documentPosition);
                        updatedDocument.setDocumentPicture(response.body().getDocumentPicture());
                        updatedDocument.setExpiredDate(response.body().getExpiredDate());
                        updatedDocument.setUniqueCode(response.body().getUniqueCode());
                        updatedDocument.setIsUploaded(response.body().getIsUploaded());
                        documentAdapter.notifyDataSetChanged();
                        // Stores the server's overall upload flag, which the submit button checks
                        // before moving on.
                        preferenceHelper.putIsDocumentUploaded(response.body().getIsDocumentUploaded());
                        AppUtils.hideProgressDialog();
                    } else {
                        AppUtils.hideProgressDialog();
                        AppUtils.showErrorToast(response.body().getErrorCode(), DocumentActivity.this);
                    }
                }
            }
            @Override
            public void onFailure(Call<Document> call, Throwable t) {
                AppUtils.hideProgressDialog();
                AppLogger.handleException(DocumentActivity.class.getSimpleName(), t);
            }
        });
    }

    // Method to show logout dialog
    protected void showLogoutDialog() {
        // Confirms before logOut, since back from this screen means leaving the session unless it
        // was opened from the drawer.
        logoutDialog = new ConfirmDialog(this, getString(R.string.text_logout),
                getString(R.string.msg_are_you_sure),
                getString(R.string.text_yes), getString(R.string.text_no)) {
            @Override
            public void onNoClicked() {
                logoutDialog.dismiss();
            }

            @Override
            public void onYesClicked() {
                logoutDialog.dismiss();
                logOut();
            }
        };
        logoutDialog.show();
    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {
        // Opens or closes the GPS prompt to match the reported state.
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

    @Override
    public void onAdminApproved() {
        goWithAdminApproved();
    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {
        if (isConnected) {
            closeInternetDialog();
        } else {
            openInternetDialog();
        }

    }

    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opened from the drawer, back returns to the previous screen with a slide; otherwise
        // there is nothing behind it, so the logout prompt is shown.
        if (clickedInsideDrawer) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        } else {

            showLogoutDialog();

        }
    }

}
