/*
 * Lists trips waiting for the driver. Each row shows when the trip starts, its distance, pickup
 * and drop-off addresses, service type, rider name, estimated fare and estimated time. Start times
 * arrive as UTC strings and are turned into labels with the date formatters held by the shared
 * ResponseHandler instance. Accepting a trip is handed to the abstract onAcceptTrip. The call
 * icon, depending on a saved preference, either asks the server for a masked call and shows a
 * notice on success, or opens the phone dialer. The trip list is held by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.NotificationDialog;
import com.jalnoria.eber.driver.fragments.TimedTripMonitor;
import com.jalnoria.eber.driver.models.datamodels.Trip;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.gotaxi.drivers.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PendingTripAdapter extends RecyclerView.Adapter<PendingTripAdapter.PendingTripViewHolder> {
    AppCompatActivity activity;
    List<Trip> trips;
    ResponseHandler config;

    class PendingTripViewHolder extends RecyclerView.ViewHolder {
        MyTitleFontTextView dateTime, distance, estimatedFare;
        MyFontTextView estimateTime, fareSource, fareDestination, userName, serviceType;
        MyTitleFontTextView acceptButton;
        ImageView callIcon;
        LinearLayout userDetail;

        public PendingTripViewHolder(View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.tvDate_time);
            estimateTime = itemView.findViewById(R.id.tvEstimateTime);
            distance = itemView.findViewById(R.id.tvDistance);
            fareSource = itemView.findViewById(R.id.tvFareSrc);
            fareDestination = itemView.findViewById(R.id.tvFareDest);
            estimatedFare = itemView.findViewById(R.id.tvEstFare);
            acceptButton = itemView.findViewById(R.id.btnAccept);
            userName = itemView.findViewById(R.id.tvUserName);
            callIcon = itemView.findViewById(R.id.ivCallUser);
            userDetail = itemView.findViewById(R.id.llUserDetail);
            serviceType = itemView.findViewById(R.id.tvServiceType);
            // The call icon starts hidden in each new row holder, and binding does not change it.
            callIcon.setVisibility(View.GONE);

            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getBindingAdapterPosition is NO_POSITION (-1) while the item is being
                    // removed or rebound, so a click during a list change does nothing.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // With call masking on, the rider's phone number is not used; instead, the
                    // server is asked to connect the call for this trip's id.
                    if (PreferenceHelper.getInstance(activity).isCallMaskingEnabled()) {
                        sendCallNotification(trips.get(getBindingAdapterPosition()).getId(), view);
                    } else {
                        dialPhone(trips.get(getBindingAdapterPosition()).getUserPhone());
                    }
                }
            });
        }
    }

    public abstract void onAcceptTrip(Trip trip);

    public PendingTripAdapter(AppCompatActivity activity, List<Trip> trips) {
        this.activity = activity;
        this.trips = trips;
        // The shared ResponseHandler supplies the date and time formatters that every format
        // helper below uses.
        this.config = ResponseHandler.getInstance();
    }

    @NonNull
    @Override
    public PendingTripViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PendingTripViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_pending_trips, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PendingTripViewHolder holder, final int position) {

        // Today's date is printed with the same dateFormat that formatDate uses, so the two
        // strings are equal exactly when the trip starts today by that format's fields.
        String todayDate = config.dateFormat.format(new Date());
        AppLogger.log("TIME", "*onBindViewHolder**" + formatTime(trips.get(position).getServerStartTimeForSchedule()));
        // The label is chosen in order. An unscheduled trip shows "now". A scheduled trip on
        // today's or tomorrow's date shows that word, a comma and the start time. Anything else
        // shows the full date and time. If the start string fails to parse, formatDate returns "",
        // which matches neither day, and formatDateTime also returns "", so the label ends up
        // empty.
        if (!trips.get(position).getIsScheduleTrip()) {
            holder.dateTime.setText(activity.getResources().getString(R.string.text_now));
        } else if (formatDate(trips.get(position).getServerStartTimeForSchedule()).equals(todayDate)) {
            holder.dateTime.setText(activity.getResources().getString(R.string.text_today) + "," + formatTime(trips.get(position).getServerStartTimeForSchedule()));
        } else if (formatDate(trips.get(position).getServerStartTimeForSchedule()).equals(getTomorrowDate())) {
            holder.dateTime.setText(activity.getResources().getString(R.string.text_tomorrow) + "," + formatTime(trips.get(position).getServerStartTimeForSchedule()));
        } else {
            holder.dateTime.setText(formatDateTime(trips.get(position).getServerStartTimeForSchedule()));
        }
        // The distance is followed by the unit word that AppUtils picks from the trip's unit
        // value.
        holder.distance.setText(trips.get(position).getScheduleTotalDistance() + " " + AppUtils.getDistanceUnit(activity, trips.get(position).getUnit()));
        holder.fareSource.setText(String.valueOf(trips.get(position).getSourceAddress()));
        holder.fareDestination.setText(String.valueOf(trips.get(position).getDestinationAddress()));
        String typeName = trips.get(position).getTypename();
        holder.serviceType.setText(typeName);

        // The user detail is hidden when both names are null or empty. A single null name becomes
        // the text "null".
        String fullName = trips.get(position).getUserFirstName() + " " + trips.get(position).getUserLastName();
        if (!TextUtils.isEmpty(trips.get(position).getUserFirstName()) || !TextUtils.isEmpty(trips.get(position).getUserLastName())) {
            holder.userName.setText(fullName);
            holder.userDetail.setVisibility(View.VISIBLE);
        } else {
            holder.userDetail.setVisibility(View.GONE);
        }
        // Currency and fare are joined with no space, so "$" and 12.5 give "$12.5".
        holder.estimatedFare.setText(trips.get(position).getCurrency() + trips.get(position).getEstimatedFare());
        // The estimated time is rounded to two decimals before the minutes label, so 7.5 becomes
        // "7.50" followed by that label. The decimal separator follows the default locale.
        holder.estimateTime.setText(String.format("%s%s", String.format("%.2f", trips.get(position).getEstimatedTime()), activity.getResources().getString(R.string.text_unit_minss)));
        // A new listener is set on each bind, so a recycled row reports the trip at the position
        // it was last bound to.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onAcceptTrip(trips.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    /**
     * Converts a UTC timestamp string to its calendar date in dateFormat. It returns "" when
     * parsing fails, so the caller's equality checks simply fail.
     */
    private String formatDate(String dateTime) {
        String date = "";
        try {
            Date parseDate = this.config.utcDateFormat.parse(dateTime);
            date = this.config.dateFormat.format(parseDate);
        } catch (ParseException e) {
            AppLogger.handleException("TripHistoryDetailActivity", e);
        }
        return date;
    }

    /**
     * Builds the full label as day-month-year, a comma and the am/pm time, or returns "" when the
     * input does not parse.
     */
    private String formatDateTime(String dateTime) {
        String date;
        try {

            Date systemDate = this.config.utcDateFormat.parse(dateTime);
            // Round-tripping through dateFormat keeps only the fields dateFormat prints, which is
            // why the time of day is taken from systemDate instead.
            Date parseDate = this.config.dateFormat.parse(this.config.dateFormat.format(systemDate));
            int day = Integer.parseInt(this.config.dayFormat.format(parseDate));
            date = this.config.dayMonthYearFormat.format(parseDate) + "," + this.config.timeAmPmFormat.format(systemDate);
            AppUtils.getDayOfMonthSuffix(day);

        } catch (ParseException e) {
            AppLogger.handleException("TripHistoryDetailActivity", e);
            return "";
        }
        return date;
    }

    /**
     * Gives only the am/pm time of a UTC timestamp string, or "" when it does not parse.
     */
    private String formatTime(String dateTime) {
        String date;
        try {
            Date parseContent = this.config.utcDateFormat.parse(dateTime);
            AppLogger.log("parseContent.timeFormat_am.format(date)", "***" + this.config.timeAmPmFormat.format(parseContent));
            date = this.config.timeAmPmFormat.format(parseContent);
        } catch (ParseException e) {
            AppLogger.handleException("TripHistoryDetailActivity", e);
            return "";
        }
        return date;
    }

    /**
     * Uses the device's default time zone. Calendar.add rolls over month and year, so the last day
     * of a month moves to the first day of the next.
     */
    private String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return this.config.dateFormat.format(calendar.getTime());

    }

    /**
     * Asks the server to start a masked voice call for the trip with type 0. The progress dialog
     * is hidden on both success and failure.
     */
    private void sendCallNotification(String tripId, final View view) {
        // A progress dialog covers the wait, and both callbacks below hide it.
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject object = new JSONObject();
        try {
            // The request body carries the saved provider id alongside the trip id.
            object.put("provider_id", PreferenceHelper.getInstance(activity).getProviderId());
            object.put("trip_id", tripId);
            object.put("type", 0);

            // The request runs asynchronously. On Android, Retrofit delivers these callbacks on
            // the main thread, which the Handler created below relies on.
            ApiClient.getRetrofit().create(ApiService.class)
                    .twilioVoiceCall(ApiClient.toJsonBody(object))
                    .enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);

                        }

                        @Override
                        public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                            // Only a successful reply shows the message dialog and locks the
                            // button.
                            AppUtils.hideProgressDialog();
                            // If checkResponse rejects the reply, the method stops here with no
                            // dialog.
                            if (!config.checkResponse(response)) {
                                return;
                            }
                            // A reply marked unsuccessful shows the server's error code as a toast
                            // instead of the dialog.
                            if (!response.body().isSuccess()) {
                                AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                                return;
                            }
                            showCallDialog();
                            // The icon stays disabled for 5000 ms after a successful request, so
                            // taps in that window send no second call request.
                            view.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setEnabled(true);
                                }
                            }, 5000);

                        }
                    });


        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }

    }

    /**
     * Strips leading zeros before dialing, so "00912345" becomes "912345". An empty or null number
     * skips the stripping and goes to the dialer unchanged.
     */
    private void dialPhone(String strPhone) {
        if (!TextUtils.isEmpty(strPhone)) {
            StringBuilder number = new StringBuilder(strPhone);
            while (!TextUtils.isEmpty(number)) {
                if (number.charAt(0) != '0') {
                    break;
                }
                number.deleteCharAt(0);
            }
            if (!TextUtils.isEmpty(number)) {
            }
            strPhone = number.toString();
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + strPhone));
        this.activity.startActivity(dialIntent);
    }

    /**
     * Shows the text_call_message notice, and its close button just dismisses it.
     */
    private void showCallDialog() {
        new NotificationDialog(activity, activity.getResources().getString(R.string.text_call_message)) {
            @Override
            public void onCloseClicked() {
                dismiss();
            }
        }.show();
    }
}
