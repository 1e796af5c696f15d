/*
 * Builds and caches the shared Retrofit and Gson instances used to call ApiService, and wraps app
 * data into OkHttp request bodies for those calls. getRetrofit and getGson create their object on
 * first use and return that same object afterwards. The body helpers pick the media type by
 * payload kind: JSON text, plain form fields or file parts. createRetrofit instead builds a fresh,
 * uncached Retrofit for a base URL the caller supplies.
 */
package com.jalnoria.eber.driver.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnoria.eber.driver.utils.AppConfig;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.google.gson.Gson;
import com.gotaxi.drivers.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApiClient {

    public static final String LOG_TAG = "a";
    public static MediaType anyMediaType = MediaType.parse("placeholder/*");
    private static MediaType formDataMediaType = MediaType.parse("multipart/form-data");
    private static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once by getRetrofit. AppConfig.getBaseUrl() is read only at that moment, so a base URL
     * change later in the process does not reach this instance.
     */
    private static Retrofit retrofit = null;
    private static Gson gson;

    public static Retrofit getRetrofit() {

        if (retrofit == null) {
            final OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .build();
            // Callbacks run on the main thread, as Retrofit does on a device. The base URL is the
            // setting AppConfig reads.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            // Retrofit asks converter factories in the order they are added, so the scalars
            // factory takes String and primitive types as plain text and every other type falls
            // through to Gson.
            retrofit = new Retrofit.Builder().client(client).addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).baseUrl(AppConfig.getBaseUrl())
                    .callbackExecutor(mainHandler::post).build();
        }
        return retrofit;
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static RequestBody toJsonBody(JSONObject json) {
        return RequestBody.create(ApiClient.jsonMediaType, json.toString());
    }

    /**
     * The part's filename is the app_name string resource, not the file's own name; key is the
     * form field name the server reads the file under.
     */
    public static MultipartBody.Part createImagePart(Context context, String path, String key) {
        File file = null;
        try {
            file = new File(path);
        } catch (NullPointerException e) {
            AppLogger.handleException(LOG_TAG, e);
        }
        RequestBody requestBody = RequestBody.create(ApiClient.anyMediaType, file);
        return MultipartBody.Part.createFormData(key, context.getResources().getString(R.string.app_name), requestBody);
    }

    /**
     * String.valueOf turns any value into its text, so 42 becomes "42" and null becomes the
     * four-letter text "null".
     */
    public static RequestBody toTextBody(Object text) {
        return RequestBody.create(ApiClient.formDataMediaType, String.valueOf(text));
    }


    /**
     * Creates a new OkHttpClient with the same timeouts on every call and adds only the Gson
     * converter and no main-thread executor, unlike the cached instance.
     */
    public Retrofit createRetrofit(String url) {
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder().client(client).
                addConverterFactory(GsonConverterFactory.create()).baseUrl(url).build();
    }

}
