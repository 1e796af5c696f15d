/*
 * Shows a driver's accepted trips as a scrollable list and turns each row's buttons into server
 * requests. onBindViewHolder fills a row from the trip at that position, choosing between an
 * immediate-trip layout and a scheduled-trip layout. TripViewHolder wires its buttons once and
 * looks up the current trip only when one is tapped. Confirmation dialogs lead to cancelTrip,
 * rejectTrip, delayTrip or switchTrip, while the clock icon goes through showTimePicker,
 * applyChosenTime and changeScheduleTime, which share the calendar field, so the picker must run
 * first. A successful cancel or reject removes the row from the shared trips list, a schedule
 * change asks the fragment to reload, and a switch leaves the screen.
 */
package com.jalnoria.eber.driver.adapter;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.ConfirmDialog;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.NotificationDialog;
import com.jalnoria.eber.driver.fragments.AcceptedTripsFragment;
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
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds Trip items to rows inflated from item_accepted_trips. The adapter keeps the list reference
 * it was given rather than a copy, so rows reflect that list, and removals made here change it for
 * its owner as well.
 */
public class AcceptedTripAdapter extends RecyclerView.Adapter<AcceptedTripAdapter.TripViewHolder> {

    /**
     * Context used to inflate rows, read strings and preferences, show dialogs and start the
     * dialer.
     */
    AppCompatActivity activity;
    /**
     * Backing list, shared by reference with the caller; cancelTrip and rejectTrip remove entries
     * from it after a successful reply.
     */
    List<Trip> trips;
    /**
     * Used only to call loadTrips after a schedule time change succeeds.
     */
    AcceptedTripsFragment listener;
    /**
     * Singleton holding the parsers and formatters: utcDateFormat reads server times and the other
     * formats produce the display strings.
     */
    ResponseHandler dateFormats;
    /**
     * Kept so that a second tap on the clock icon while a picker is already open does not stack
     * another dialog.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Holds the trip start set up in showTimePicker, which applyChosenTime later edits, so its
     * value is only meaningful after a picker has been opened.
     */
    private Calendar calendar;

    public AcceptedTripAdapter(AppCompatActivity activity, AcceptedTripsFragment listener, List<Trip> trips) {
        this.activity = activity;
        this.listener = listener;
        this.trips = trips;
        dateFormats = ResponseHandler.getInstance();
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new TripViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_accepted_trips, parent, false));
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        // Today's date in dateFormat, compared as a string with each scheduled start so the label
        // can read today, tomorrow or the full date.
        String todayDate = dateFormats.dateFormat.format(new Date());
        // Immediate trips get the now label, the action layout and the switch button, and never
        // the cancel button.
        if (!trips.get(position).getIsScheduleTrip()) {
            holder.dateTimeText.setText(activity.getResources().getString(R.string.text_now));
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.switchTripButton.setVisibility(View.VISIBLE);
        } else {
            // Scheduled trips hide both the action layout and the switch button; the label and the
            // cancel button depend on the trip below.
            holder.actionLayout.setVisibility(View.GONE);
            holder.switchTripButton.setVisibility(View.GONE);
            // formatDate returns an empty string when the start time cannot be parsed, which
            // matches neither today nor tomorrow, so such trips fall to the last branch, where
            // formatDateAndTime also yields an empty string. Example: a start tomorrow at 09:30
            // gives the tomorrow label, a comma, then the time in timeAmPmFormat.
            if (formatDate(trips.get(position).getServerStartTimeForSchedule()).equals(todayDate)) {
                holder.dateTimeText.setText(activity.getResources().getString(R.string.text_today) + "," + formatTime(trips.get(position).getServerStartTimeForSchedule()));
            } else if (formatDate(trips.get(position).getServerStartTimeForSchedule()).equals(tomorrowDate())) {
                holder.dateTimeText.setText(activity.getResources().getString(R.string.text_tomorrow) + "," + formatTime(trips.get(position).getServerStartTimeForSchedule()));
            } else {
                holder.dateTimeText.setText(formatDateAndTime(trips.get(position).getServerStartTimeForSchedule()));
            }
            // Cancel shows only for scheduled trips whose temp provider id is non-empty; the value
            // is cast to String before the check.
            if (!TextUtils.isEmpty((String) trips.get(position).getTempProviderId())) {
                holder.cancelButton.setVisibility(View.VISIBLE);
            } else {
                holder.cancelButton.setVisibility(View.GONE);
            }
        }
        holder.serviceTypeText.setText(trips.get(position).getTypename());
        // Distance is the scheduled total, a space, then the unit string AppUtils picks for the
        // trip's unit code.
        holder.distanceText.setText((trips.get(position).getScheduleTotalDistance()) + " " + (AppUtils.getDistanceUnit(activity, trips.get(position).getUnit())));
        holder.fareSourceText.setText(String.valueOf(trips.get(position).getSourceAddress()));
        holder.fareDestText.setText(String.valueOf(trips.get(position).getDestinationAddress()));
        // The full name is built before the check; the user block hides only when both the first
        // and last names are empty.
        String userName = trips.get(position).getUserFirstName() + " " + trips.get(position).getUserLastName();
        if (!TextUtils.isEmpty(trips.get(position).getUserFirstName()) || !TextUtils.isEmpty(trips.get(position).getUserLastName())) {
            holder.userNameText.setText(userName);
            holder.userDetailLayout.setVisibility(View.VISIBLE);
        } else {
            holder.userDetailLayout.setVisibility(View.GONE);
        }
        // Currency and estimated fare are joined with no separator between them.
        holder.estimatedFareText.setText((trips.get(position).getCurrency()) + trips.get(position).getEstimatedFare());
        // Minutes are printed with two decimals in the default locale and then followed by the
        // unit string, e.g. 12.5 becomes 12.50 plus the unit text.
        holder.estimateTimeText.setText(String.format("%s%s", String.format("%.2f", trips.get(position).getEstimatedTime()), activity.getResources().getString(R.string.text_unit_minss)));
    }

    /**
     * Opens the dialer with the number prefilled; ACTION_DIAL lets the user confirm instead of
     * placing the call. Leading zeros are removed first, e.g. 00123456 becomes 123456, and a
     * number made only of zeros ends up empty. A null or empty number skips the stripping and is
     * passed on as given.
     */
    private void dialPhone(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // strip leading zeros before dialing
            StringBuilder phoneNumberBuilder = new StringBuilder(phoneNumber);
            while (!TextUtils.isEmpty(phoneNumberBuilder) && phoneNumberBuilder.charAt(0) == '0') {
                phoneNumberBuilder.deleteCharAt(0);
            }
            TextUtils.isEmpty(phoneNumberBuilder);
            phoneNumber = phoneNumberBuilder.toString();
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }


    /**
     * Opens a 24-hour picker for a scheduled trip's new start. The calendar is set to the trip
     * start in the trip's timezone, or to now if the start cannot be parsed; the hour and minute
     * read from it are the baseline the chosen time is checked against.
     */
    private void showTimePicker(String currentTripStartTime, String tripId, String timezone) {
        calendar = Calendar.getInstance();
        // TimeZone.getTimeZone falls back to GMT for an unknown id, so an unrecognised timezone
        // shifts the hours shown rather than throwing.
        calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        try {
            calendar.setTime(dateFormats.utcDateFormat.parse(currentTripStartTime));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        // When a picker is already open, the tap has still reset calendar to the trip start but
        // opens nothing new.
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            return;
        }
        timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                AppLogger.log("onTimeSet", "onTimeSetCalled");
                // Accepted only when the new time is at least the configured interval after the
                // start within the same hour, or falls in any later hour; e.g. a start of 10:20
                // with interval 15 accepts 10:40 and 11:00 but rejects 10:30 and every time before
                // 10:00. Hours are compared as plain numbers from 0 to 23, with no date.
                if ((hours == hour && (minutes - minute) >=
                        PreferenceHelper.getInstance(activity).getTimeInterval()) || (hours > hour)) {
                    applyChosenTime(tripId, hours, minutes, timezone);
                } else {
                    AppUtils.showToast(activity.getResources().getString(R.string.msg_create_trip_for_onward_time), activity);
                }
            }
        }, hour, minute, true);
        // The picker opens at start plus the interval; the lenient calendar carries overflow into
        // the hour, e.g. 10:50 plus 15 shows 11:05. This edit stays in calendar, which
        // applyChosenTime reuses for its date.
        calendar.set(Calendar.MINUTE, minute +
                PreferenceHelper.getInstance(activity).getTimeInterval());
        timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        timePickerDialog.show();
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    /**
     * Looks up row views once and attaches click handlers once per holder. Every handler reads the
     * trip through getBindingAdapterPosition at tap time, so a recycled holder acts on the trip it
     * currently shows rather than the one it was created for.
     */
    class TripViewHolder extends RecyclerView.ViewHolder {
        MyTitleFontTextView dateTimeText, distanceText, estimatedFareText, rejectButton,
                cancelButton, delayButton, switchTripButton;
        MyFontTextView estimateTimeText, fareSourceText, fareDestText, userNameText, serviceTypeText;
        ImageView changeTimeButton, callUserButton;
        LinearLayout userDetailLayout, actionLayout;

        public TripViewHolder(View itemView) {
            super(itemView);
            dateTimeText = itemView.findViewById(R.id.tvDate_time);
            estimateTimeText = itemView.findViewById(R.id.tvEstimateTime);
            distanceText = itemView.findViewById(R.id.tvDistance);
            fareSourceText = itemView.findViewById(R.id.tvFareSrc);
            fareDestText = itemView.findViewById(R.id.tvFareDest);
            userNameText = itemView.findViewById(R.id.tvUserName);
            estimatedFareText = itemView.findViewById(R.id.tvEstFare);
            switchTripButton = itemView.findViewById(R.id.btnSwitchTrip);
            cancelButton = itemView.findViewById(R.id.btnCancel);
            rejectButton = itemView.findViewById(R.id.btnReject);
            delayButton = itemView.findViewById(R.id.btnDelay);
            callUserButton = itemView.findViewById(R.id.ivCallUser);
            changeTimeButton = itemView.findViewById(R.id.ivChangeScheduleTime);
            userDetailLayout = itemView.findViewById(R.id.llUserDetail);
            actionLayout = itemView.findViewById(R.id.llAction);
            serviceTypeText = itemView.findViewById(R.id.tvServiceType);

            // A tap while the list is being updated has no position (NO_POSITION) and does nothing.
            changeTimeButton.setOnClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // Passes the raw server start string, the trip id and the trip timezone;
                    // parsing happens inside showTimePicker.
                    showTimePicker(getOuter().trips.get(getBindingAdapterPosition()).getServerStartTimeForSchedule(),
                            getOuter().trips.get(getBindingAdapterPosition()).getId(),
                            getOuter().trips.get(getBindingAdapterPosition()).getTimezone());
                }
            });
            // Switching asks for confirmation first; Yes calls switchTrip and closes the dialog,
            // while No only closes it.
            switchTripButton.setOnClickListener(view -> new ConfirmDialog(activity,
                    activity.getString(R.string.text_confirmation),
                    activity.getString(R.string.text_switch_trip),
                    activity.getString(R.string.text_yes),
                    activity.getString(R.string.text_no)) {
                @Override
                public void onNoClicked() {
                    dismiss();
                }

                @Override
                public void onYesClicked() {
                    // The position is read when Yes is tapped, not when the dialog was opened.
                    switchTrip(getOuter().trips.get(getBindingAdapterPosition()).getId());
                    dismiss();
                }
            }.show());
            cancelButton.setOnClickListener(view -> new ConfirmDialog(activity,
                    activity.getString(R.string.text_confirmation),
                    activity.getString(R.string.text_confirmation_reject),
                    activity.getString(R.string.text_yes),
                    activity.getString(R.string.text_no)) {
                @Override
                public void onNoClicked() {
                    dismiss();
                }

                @Override
                public void onYesClicked() {
                    // Passes both the trip id and its current position so cancelTrip can drop that
                    // row once the server agrees.
                    cancelTrip(getOuter().trips.get(getBindingAdapterPosition()).getId(), getBindingAdapterPosition());
                    dismiss();
                }
            }.show());
            callUserButton.setOnClickListener(view -> {
                if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // With call masking on, the server is asked to connect the call and the tapped
                // view is passed along so it can be locked; otherwise the phone dialer opens with
                // the user's number.
                if (PreferenceHelper.getInstance(activity).isCallMaskingEnabled()) {
                    sendCallNotification(getOuter().trips.get(getBindingAdapterPosition()).getId(), view);
                } else {
                    dialPhone(getOuter().trips.get(getBindingAdapterPosition()).getUserPhone());
                }
            });
            delayButton.setOnClickListener(view -> new ConfirmDialog(activity,
                    activity.getString(R.string.text_confirmation),
                    activity.getString(R.string.text_confirmation_delay),
                    activity.getString(R.string.text_yes),
                    activity.getString(R.string.text_no)) {
                @Override
                public void onNoClicked() {
                    dismiss();
                }

                @Override
                public void onYesClicked() {
                    // Yes sends the delay notice; the list itself is left unchanged by it.
                    delayTrip(getOuter().trips.get(getBindingAdapterPosition()).getId());
                    dismiss();
                }
            }.show());
            rejectButton.setOnClickListener(view -> new ConfirmDialog(activity,
                    activity.getString(R.string.text_confirmation),
                    activity.getString(R.string.text_confirmation_reject),
                    activity.getString(R.string.text_yes),
                    activity.getString(R.string.text_no)) {
                @Override
                public void onNoClicked() {
                    dismiss();
                }

                @Override
                public void onYesClicked() {
                    // Mirrors cancel but calls rejectTrip, a different endpoint, with the same id
                    // and position pair.
                    rejectTrip(getOuter().trips.get(getBindingAdapterPosition()).getId(), getBindingAdapterPosition());
                    dismiss();
                }
            }.show());
        }

        /**
         * Returns the enclosing adapter so the handlers reach its trips list explicitly.
         */
        final AcceptedTripAdapter getOuter() {
            return AcceptedTripAdapter.this;
        }
    }


    /**
     * Shows text_call_message in a dialog whose only action dismisses it; it is called only after
     * sendCallNotification gets a successful reply.
     */
    private void showCallDialog() {
        new NotificationDialog(activity, activity.getResources().getString(R.string.text_call_message)) {
            @Override
            public void onCloseClicked() {
                dismiss();
            }
        }.show();
    }

    /**
     * Asks the server to drop a scheduled trip assigned to this driver, sending the trip id,
     * provider id and session token as JSON. synchronized covers only building and enqueuing the
     * call; the reply arrives later on the callback. The body is read only when
     * ResponseHandler.checkResponse accepts the response, and then its success flag decides
     * between removing the row and showing the error code.
     */
    private synchronized void cancelTrip(String tripId, int position) {
        JSONObject jsonObject = new JSONObject();
        AppUtils.showProgressDialog(activity, "", false, null);
        try {
            jsonObject.put("trip_id", tripId);
            jsonObject.put("provider_id", PreferenceHelper.getInstance(activity).getProviderId());
            jsonObject.put("token", PreferenceHelper.getInstance(activity).getSessionToken());
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class).rejectAssignedScheduleTrip(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    boolean isSuccess = ResponseHandler.getInstance().checkResponse(response);
                    AppUtils.hideProgressDialog();
                    if (isSuccess) {
                        if (response.body().isSuccess()) {
                            // Removes by the position captured at tap time, then redraws the whole
                            // list.
                            trips.remove(position);
                            notifyDataSetChanged();
                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    // A network failure only hides the progress dialog and logs it; the row stays
                    // in the list.
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Same request fields and reply handling as cancelTrip, sent to the rejectPendingPush
     * endpoint; a successful reply removes the row at the given position.
     */
    private synchronized void rejectTrip(String tripId, int position) {
        JSONObject jsonObject = new JSONObject();
        AppUtils.showProgressDialog(activity, "", false, null);
        try {
            jsonObject.put("trip_id", tripId);
            jsonObject.put("provider_id", PreferenceHelper.getInstance(activity).getProviderId());
            jsonObject.put("token", PreferenceHelper.getInstance(activity).getSessionToken());
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class).rejectPendingPush(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    boolean isSuccess = ResponseHandler.getInstance().checkResponse(response);
                    AppUtils.hideProgressDialog();
                    if (isSuccess) {
                        if (response.body().isSuccess()) {
                            trips.remove(position);
                            notifyDataSetChanged();
                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Writes the picked hour and minute into the calendar prepared by showTimePicker, keeping its
     * date, and zeroes seconds so the new start lands on a whole minute; milliseconds keep
     * whatever value they had. The resulting absolute time is handed to changeScheduleTime.
     */
    private void applyChosenTime(String tripId, int newHour, int newMinute, String timezone) {
        calendar.set(Calendar.HOUR_OF_DAY, newHour);
        calendar.set(Calendar.MINUTE, newMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        changeScheduleTime(tripId, calendar.getTimeInMillis(), timezone);
    }

    /**
     * Sends the trip id, provider id and token to the user delay push endpoint. On success nothing
     * changes on screen; only a false success flag in the body produces an error toast.
     */
    private synchronized void delayTrip(String tripId) {
        JSONObject jsonObject = new JSONObject();
        AppUtils.showProgressDialog(activity, "", false, null);
        try {
            jsonObject.put("trip_id", tripId);
            jsonObject.put("provider_id", PreferenceHelper.getInstance(activity).getProviderId());
            jsonObject.put("token", PreferenceHelper.getInstance(activity).getSessionToken());
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class).sendUserDelayPush(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    boolean isSuccess = ResponseHandler.getInstance().checkResponse(response);
                    AppUtils.hideProgressDialog();
                    if (isSuccess) {
                        if (!response.body().isSuccess()) {
                            AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Requests a server-side voice call for the trip, sending provider id, trip id and a type
     * field. The progress dialog is shown before the body is built and is hidden on every reply
     * and on network failure.
     */
    private void sendCallNotification(String tripId, View view) {
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", PreferenceHelper.getInstance(activity).getProviderId());
            jsonObject.put("trip_id", tripId);
            jsonObject.put("type", 0);
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class).twilioVoiceCall(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    // Only a successful reply shows the call message and locks the button.
                    AppUtils.hideProgressDialog();
                    if (!ResponseHandler.getInstance().checkResponse(response)) {
                        return;
                    }
                    if (!response.body().isSuccess()) {
                        AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                        return;
                    }
                    showCallDialog();
                    // keep the call button disabled for a few seconds to avoid repeated requests
                    view.setEnabled(false);
                    // new Handler() binds to the current thread's looper; Retrofit on Android
                    // delivers this callback on the main thread, so the button is re-enabled there
                    // after 5000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setEnabled(true);
                        }
                    }, 5000);
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Makes this trip the driver's current one through the changeCurrentTrip endpoint; on success
     * the screen is left with onBackPressed instead of the list being refreshed.
     */
    private synchronized void switchTrip(String tripId) {
        JSONObject jsonObject = new JSONObject();
        AppUtils.showProgressDialog(activity, "", false, null);
        try {
            jsonObject.put("trip_id", tripId);
            jsonObject.put("provider_id", PreferenceHelper.getInstance(activity).getProviderId());
            jsonObject.put("token", PreferenceHelper.getInstance(activity).getSessionToken());
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class).changeCurrentTrip(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    boolean isSuccess = ResponseHandler.getInstance().checkResponse(response);
                    AppUtils.hideProgressDialog();
                    if (isSuccess) {
                        if (response.body().isSuccess()) {
                            activity.onBackPressed();
                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Sends the new start of a scheduled trip and, on success, has the fragment reload the trips
     * so the row shows the time the server now holds.
     */
    private synchronized void changeScheduleTime(String tripId, long timeMillis, String timezone) {
        JSONObject jsonObject = new JSONObject();
        AppUtils.showProgressDialog(activity, "", false, null);
        try {
            Calendar currentCalendar = Calendar.getInstance();
            // Setting the timezone does not change getTimeInMillis, which counts from the epoch,
            // so the offset sent below does not depend on the zone.
            currentCalendar.setTimeZone(TimeZone.getTimeZone(timezone));
            jsonObject.put("trip_id", tripId);
            AppLogger.log("CHANGE_TIME", "****" + timeMillis);
            AppLogger.log("CURRENT_TIME", "****" + currentCalendar.getTimeInMillis());
            // start time is sent as an offset from the current time
            jsonObject.put("start_time", timeMillis - currentCalendar.getTimeInMillis());
            Call<IsSuccessResponse> call = ApiClient.getRetrofit().create(ApiService.class).changeScheduleTime(ApiClient.toJsonBody(jsonObject));
            call.enqueue(new Callback<IsSuccessResponse>() {
                @Override
                public void onResponse(Call<IsSuccessResponse> call, Response<IsSuccessResponse> response) {
                    boolean isSuccess = ResponseHandler.getInstance().checkResponse(response);
                    AppUtils.hideProgressDialog();
                    if (isSuccess) {
                        if (response.body().isSuccess()) {
                            // The reload comes from the fragment, so the list is refreshed by its
                            // owner rather than edited in this adapter.
                            listener.loadTrips();
                        } else {
                            AppUtils.showErrorToast(response.body().getErrorCode(), activity);
                        }
                    }
                }

                @Override
                public void onFailure(Call<IsSuccessResponse> call, Throwable t) {
                    AppUtils.hideProgressDialog();
                    AppLogger.handleException(TimedTripMonitor.class.getSimpleName(), t);
                }
            });
        } catch (JSONException e) {
            AppLogger.handleException("trip_fragment", e);
        }
    }

    /**
     * Converts a server UTC timestamp into the date-only pattern used for the today and tomorrow
     * comparison; an unparseable value is logged and yields an empty string.
     */
    private String formatDate(String serverTime) {
        Date date;
        try {
            date = dateFormats.utcDateFormat.parse(serverTime);
            return dateFormats.dateFormat.format(date);
        } catch (ParseException e) {
            AppLogger.handleException("TripHistoryDetailActivity", e);
            return "";
        }
    }

    /**
     * Builds the label for scheduled trips after tomorrow: the date in dayMonthYearFormat, a
     * comma, then the time in timeAmPmFormat, or an empty string on a parse error.
     */
    private String formatDateAndTime(String serverTime) {
        Date date;
        try {
            date = dateFormats.utcDateFormat.parse(serverTime);
            // Formatting with dateFormat and parsing back keeps only the fields that pattern
            // holds, so the date part is printed from that reduced value while the time part comes
            // from the full parsed date.
            Date formatedDate = dateFormats.dateFormat.parse(dateFormats.dateFormat.format(date));
            AppUtils.getDayOfMonthSuffix(Integer.valueOf(dateFormats.dayFormat.format(formatedDate)));
            return dateFormats.dayMonthYearFormat.format(formatedDate) + "," +
                    dateFormats.timeAmPmFormat.format(date);
        } catch (ParseException e) {
            AppLogger.handleException("TripHistoryDetailActivity", e);
            return "";
        }
    }

    /**
     * Returns only the clock time of a server timestamp in timeAmPmFormat, which follows the today
     * or tomorrow label; an empty string on a parse error.
     */
    private String formatTime(String serverTime) {
        Date date;
        try {
            date = dateFormats.utcDateFormat.parse(serverTime);
            return dateFormats.timeAmPmFormat.format(date);
        } catch (ParseException e) {
            AppLogger.handleException("TripHistoryDetailActivity", e);
            return "";
        }
    }

    /**
     * Adds one day to the current device time and formats it with dateFormat so it compares
     * directly with formatDate output; Calendar rolls month and year ends, e.g. the 31st of a
     * 31-day month becomes the 1st of the next month.
     */
    private String tomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return dateFormats.dateFormat.format(calendar.getTime());
    }
}
