/*
 * Collects the registration form, checks it field by field in isValid and sends it as a multipart
 * request with an optional picture part. The country list is fetched from the server in onCreate.
 * Picking a country sets the phone code and clears the city, whose choices come from that country.
 * Picking a place suggestion for the address stores its text and, once Places answers, its
 * coordinates; register sends these only while the field still holds that text. The picture goes
 * from camera or gallery to the cropper and then to ImageEncodeTask, whose output path becomes
 * picturePath.
 */
package com.jalnoria.eber.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.PlaceAutocompleteAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.CityDialog;
import com.jalnoria.eber.driver.components.CountryCodeDialog;
import com.jalnoria.eber.driver.components.ImagePickerDialog;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.models.datamodels.City;
import com.jalnoria.eber.driver.models.datamodels.Country;
import com.jalnoria.eber.driver.models.responsemodels.CountriesResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.ImageEncodeTask;
import com.jalnoria.eber.driver.utils.ImageFileHelper;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration of a new driver: name, email, password, the phone with its country code, the city
 * of that country, the address with place suggestions and an optional picture. A registered
 * driver is signed in and goes on through the session router, like after sign-in.
 */
public class RegisterActivity extends BaseActivity {

    private MyFontEdittextView firstNameField, lastNameField, emailField, passwordField, phoneField, addressField;
    private TextView countryCodeView, cityView;
    /** PlaceAutocompleteAdapter's suggestions for the address, listed under the field. */
    private ListView addressSuggestions;
    private ImageView profileImage;
    private PlaceAutocompleteAdapter placeAdapter;
    /**
     * Filled by the countries request; until that answers, the country dialog is given an empty
     * list.
     */
    private final ArrayList<Country> countries = new ArrayList<>();
    /**
     * Null until a country is picked; isValid and the city dialog both need it, and register sends
     * its code and name.
     */
    private Country country;
    /**
     * Taken from the current country's city list, and cleared whenever another country is picked.
     */
    private City city;
    /** The picked suggestion's text and coordinates, sent while the address is still that text. */
    private String pickedAddress;
    private LatLng pickedLatLng;
    private ImagePickerDialog imagePickerDialog;
    private ImageFileHelper imageFileHelper;
    /**
     * The camera's output file, kept so the result for request code 5 can hand it to the cropper.
     */
    private Uri picUri;
    /**
     * Path of the encoded picture; while it is empty, register sends no picture part.
     */
    private String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolBar();
        setTitleOnToolBar(getString(R.string.text_register));
        imageFileHelper = new ImageFileHelper(this);
        firstNameField = findViewById(R.id.etRegisterFirstName);
        lastNameField = findViewById(R.id.etRegisterLastName);
        emailField = findViewById(R.id.etRegisterEmail);
        passwordField = findViewById(R.id.etRegisterPassword);
        phoneField = findViewById(R.id.etRegisterPhone);
        countryCodeView = findViewById(R.id.tvRegisterCountryCode);
        cityView = findViewById(R.id.tvRegisterCity);
        addressField = findViewById(R.id.etRegisterAddress);
        addressSuggestions = findViewById(R.id.lvAddressSuggestions);
        profileImage = findViewById(R.id.ivRegisterProfileImage);
        countryCodeView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        findViewById(R.id.btnRegister).setOnClickListener(this);
        placeAdapter = new PlaceAutocompleteAdapter(this);
        addressSuggestions.setAdapter(placeAdapter);
        addressField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The suggestions for two letters or more, until one of them is picked.
                boolean searching = s.length() >= 2 && !TextUtils.equals(s, pickedAddress);
                // Picking a suggestion sets the field to pickedAddress, so this call sees equal
                // text and hides the list; typing one more letter makes them differ and brings the
                // suggestions back.
                addressSuggestions.setVisibility(searching ? View.VISIBLE : View.GONE);
                if (searching) {
                    placeAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        addressSuggestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion's full text with no style span (null) becomes both pickedAddress
                // and the field's text.
                pickedAddress = placeAdapter.getItem(position).getFullText(null).toString();
                // Cleared first, so coordinates from an earlier pick are never sent with this one
                // while its place is still being fetched.
                pickedLatLng = null;
                addressField.setText(pickedAddress);
                placeAdapter.fetchPlace(placeAdapter.getPlaceId(position), new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse response) {
                        // Only a successful fetch sets this; if the fetch fails or hasn't answered
                        // when register runs, no coordinates are sent.
                        pickedLatLng = response.getPlace().getLatLng();
                    }
                });
            }
        });
        ApiClient.getRetrofit().create(ApiService.class).getCountryCityList().enqueue(new Callback<CountriesResponse>() {
            @Override
            public void onResponse(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                if (responseHandler.checkResponse(response)) {
                    // Only a response that passes checkResponse adds countries; on failure the
                    // error is only logged and the list stays empty.
                    countries.addAll(response.body().getCountry());
                }
            }

            @Override
            public void onFailure(Call<CountriesResponse> call, Throwable t) {
                AppLogger.handleException(TAG, t);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvRegisterCountryCode) {
            new CountryCodeDialog(this, countries) {
                @Override
                public void onCountrySelected(int which, ArrayList<Country> list) {
                    country = list.get(which);
                    countryCodeView.setText(country.getCountryphonecode());
                    // The old city came from the previous country's list, so it is dropped and has
                    // to be picked again.
                    city = null;
                    cityView.setText("");
                    dismiss();
                }
            }.show();
        } else if (id == R.id.tvRegisterCity) {
            // Cities come from the chosen country, so none can be listed before a country is
            // picked.
            if (country == null) {
                AppUtils.showToast(getString(R.string.msg_select_country_code), this);
                return;
            }
            new CityDialog(this, country.getCityList()) {
                @Override
                public void onCitySelected(int position, ArrayList<City> cities) {
                    city = cities.get(position);
                    cityView.setText(city.getFullCityName());
                    dismiss();
                }
            }.show();
        } else if (id == R.id.ivRegisterProfileImage) {
            choosePicture();
        } else if (id == R.id.btnRegister && isValid()) {
            register();
        }
    }

    /** Each required field in turn; the first that is empty or wrong is pointed out. */
    private boolean isValid() {
        String phone = phoneField.getText().toString().trim();
        String error = null;
        TextView field = null;
        if (TextUtils.isEmpty(firstNameField.getText().toString().trim())) {
            error = getString(R.string.msg_enter_name);
            field = firstNameField;
        } else if (TextUtils.isEmpty(lastNameField.getText().toString().trim())) {
            error = getString(R.string.msg_enter_lname);
            field = lastNameField;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString().trim()).matches()) {
            error = getString(R.string.msg_enter_valid_email);
            field = emailField;
        } else if (passwordField.getText().toString().trim().length() < 6) {
            error = getString(R.string.msg_enter_valid_password);
            field = passwordField;
        } else if (country == null) {
            error = getString(R.string.msg_select_country_code);
        } else if (TextUtils.isEmpty(phone)) {
            error = getString(R.string.msg_enter_number);
            field = phoneField;
        } else if (phone.length() < country.getPhoneNumberMinLength() || phone.length() > country.getPhoneNumberLength()) {
            error = getPhoneNumberLengthError(country.getPhoneNumberMinLength(), country.getPhoneNumberLength());
            field = phoneField;
        } else if (city == null) {
            error = getString(R.string.msg_select_city);
        } else if (TextUtils.isEmpty(addressField.getText().toString().trim())) {
            error = getString(R.string.msg_enter_address);
            field = addressField;
        }
        // A field with an error takes focus and shows the error inline; an error with no field is
        // shown as a toast.
        if (field != null) {
            field.requestFocus();
            field.setError(error);
        } else if (error != null) {
            AppUtils.showToast(error, this);
        }
        return error == null;
    }

    private void register() {
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("first_name", ApiClient.toTextBody(firstNameField.getText().toString().trim()));
        params.put("last_name", ApiClient.toTextBody(lastNameField.getText().toString().trim()));
        params.put("email", ApiClient.toTextBody(emailField.getText().toString().trim()));
        params.put("password", ApiClient.toTextBody(passwordField.getText().toString()));
        params.put("country_phone_code", ApiClient.toTextBody(country.getCountryphonecode()));
        params.put("phone", ApiClient.toTextBody(phoneField.getText().toString().trim()));
        params.put("country", ApiClient.toTextBody(country.getCountryname()));
        params.put("city", ApiClient.toTextBody(city.getFullCityName()));
        params.put("address", ApiClient.toTextBody(addressField.getText().toString().trim()));
        // Coordinates go only once a fetch has answered and the field holds exactly the picked
        // text, untrimmed; an edited address is sent without them.
        if (pickedLatLng != null && TextUtils.equals(pickedAddress, addressField.getText().toString())) {
            params.put("latitude", ApiClient.toTextBody(pickedLatLng.latitude));
            params.put("longitude", ApiClient.toTextBody(pickedLatLng.longitude));
        }
        params.put("login_by", ApiClient.toTextBody("manual"));
        params.put("device_type", ApiClient.toTextBody("android"));
        params.put("app_version", ApiClient.toTextBody(getAppVersion()));
        AppUtils.showProgressDialog(this, getString(R.string.msg_waiting_for_register), false, null);
        // With no picturePath the picture part is null. The response goes to sessionCallback from
        // BaseActivity.
        ApiClient.getRetrofit().create(ApiService.class).registerProvider(TextUtils.isEmpty(picturePath) ? null
                : ApiClient.createImagePart(this, picturePath, "pictureData"), params).enqueue(sessionCallback());
    }

    /** The picture, as on the profile: camera or gallery, then the cropper, then encoded. */
    private void choosePicture() {
        // Without camera permission, camera and storage are both requested, and the picker waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            return;
        }
        imagePickerDialog = new ImagePickerDialog(this) {
            @Override
            public void onCameraClick() {
                imagePickerDialog.dismiss();
                // The photo goes to a new file from ImageFileHelper, shared through FileProvider
                // with the package name as authority, so the camera app can write to it.
                picUri = FileProvider.getUriForFile(RegisterActivity.this, getPackageName(), imageFileHelper.createImageFile());
                // Request code 5 marks the camera result in onActivityResult, and 4 marks the
                // gallery result.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, picUri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 5);
            }

            @Override
            public void onGalleryClick() {
                imagePickerDialog.dismiss();
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 4);
            }
        };
        imagePickerDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera's, decides whether the picker opens again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePicture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // The camera wrote to picUri, so that uri goes to the cropper rather than anything in
            // data.
            CropImage.activity(picUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else if (requestCode == 4 && data != null && data.getData() != null) {
            // A gallery result goes to the cropper only when it returns a uri.
            CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped file's real path is encoded. picturePath is set and the preview
                // loaded only when encoding finishes, so a register before then sends no picture.
                new ImageEncodeTask(this).setOnImageEncodedListener(new ImageEncodeTask.OnImageEncodedListener() {
                    @Override
                    public void onImageEncoded(String path) {
                        picturePath = path;
                        ImageLoader.with(RegisterActivity.this).load(result.getUri()).into(profileImage);
                    }
                }).execute(imageFileHelper.getRealPathFromUri(result.getUri()));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is shown as a toast with its message; any other result code changes
                // nothing.
                AppUtils.showToast(result.getError().getMessage(), this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener each time it comes to the front.
        setConnectivityListener(this);
    }
}
