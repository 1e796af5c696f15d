package com.jalnoria.eber.driver.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gotaxi.drivers.R;

import java.util.Locale;

/**
 * Static helpers for toasts, the progress dialog, connectivity and display formats.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";
    private static Dialog progressDialog;

    private AppUtils() {
    }

    public static void showToast(String message, Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a server message as it is; an empty one shows nothing.
     */
    public static void showMessageToast(String message, Context context) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message, context);
    }

    /**
     * Shows the text of the string resource error_code_<errorCode>, or the code itself when there
     * is no such resource.
     */
    public static void showErrorToast(int errorCode, Context context) {
        showErrorToast(String.valueOf(errorCode), context);
    }

    /**
     * Same as the int form; an empty code shows nothing.
     */
    public static void showErrorToast(String errorCode, Context context) {
        if (context == null || TextUtils.isEmpty(errorCode)) {
            return;
        }
        int id = errorCode.matches("[A-Za-z0-9_]+") ? context.getResources().getIdentifier(
                "error_code_" + errorCode, "string", context.getPackageName()) : 0;
        showToast(id == 0 ? errorCode : context.getString(id), context);
    }

    /**
     * Shows msg_http_error with the HTTP status code, e.g. "HTTP error 500".
     */
    public static void showHttpErrorToast(int code, Context context) {
        if (context == null) {
            return;
        }
        showToast(context.getString(R.string.msg_http_error, code), context);
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the one progress dialog, replacing any shown before: a spinner with the message below
     * it when the message is not empty. Nothing is shown for a finishing activity.
     */
    public static void showProgressDialog(Context context, String message, boolean isCancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        if (context == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        hideProgressDialog();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setGravity(Gravity.CENTER);
            messageView.setText(message);
            layout.addView(messageView);
        }

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(isCancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        progressDialog = dialog;
    }

    public static void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity's window is already gone.
                AppLogger.handleException(TAG, e);
            }
            progressDialog = null;
        }
    }

    /**
     * Formats a duration in minutes as hours, minutes and seconds, e.g. 90.5 gives "1:30:30".
     */
    public static String formatDuration(double minutes) {
        long totalSeconds = Math.round(minutes * 60);
        long hours = totalSeconds / 3600;
        long mins = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%d:%02d:%02d", hours, mins, seconds);
    }

    /**
     * The distance unit label for a trip's unit: 1 is kilometres, anything else miles.
     */
    public static String getDistanceUnit(Context context, int unit) {
        return context.getString(unit == 1 ? R.string.text_unit_km : R.string.text_unit_mile);
    }

    /**
     * The English ordinal suffix of a day of the month: "st", "nd", "rd" or "th".
     */
    public static String getDayOfMonthSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * The day with its ordinal suffix, e.g. 3 gives "3rd".
     */
    public static String formatDayOfMonth(int day) {
        return day + getDayOfMonthSuffix(day);
    }

    /**
     * True on Android 7.0 (N) and later, where file URIs must go through a FileProvider.
     */
    public static boolean isNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
