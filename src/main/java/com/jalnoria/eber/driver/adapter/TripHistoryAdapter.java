/*
 * Binds a mixed list of date-header rows and trip rows for the trip history screen, and opens a
 * detail screen when a completed trip row is tapped. The caller supplies the trips list and the
 * set of header positions. getItemViewType checks that set, onCreateViewHolder inflates a layout
 * for the returned type, and onBindViewHolder fills either a TripViewHolder or a
 * DateHeaderViewHolder. Date and time formatters come from the shared ResponseHandler instance,
 * and the currency formatter is built once from the stored currency code.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.TripHistoryActivity;
import com.jalnoria.eber.driver.TripHistoryDetailActivity;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.TripHistory;
import com.jalnoria.eber.driver.utils.AppConfig;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.CurrencyFormats;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.gotaxi.drivers.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeSet;

/**
 * Shows a trip history list in which some positions are date headers and the rest are trips. A
 * position in headerIndexes is a header, and its trip entry is used only for its creation date.
 */
public class TripHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TripHistoryActivity activity;
    private ArrayList<TripHistory> trips;
    private NumberFormat currencyFormat;
    /**
     * Shared ResponseHandler instance whose date formatters every row uses.
     */
    private ResponseHandler appFormats;
    private SimpleDateFormat dateFormat;
    /**
     * Positions of header rows. They index into trips, so trips holds one entry for each header as
     * well as one for each trip.
     */
    private TreeSet<Integer> headerIndexes;

    public TripHistoryAdapter(TripHistoryActivity activity, ArrayList<TripHistory> trips, TreeSet<Integer> headerIndexes) {
        this.activity = activity;
        this.trips = trips;
        this.headerIndexes = headerIndexes;
        appFormats = ResponseHandler.getInstance();
        // dateFormat is taken from the shared instance only after init(activity) has run on it.
        appFormats.init(activity);
        dateFormat = appFormats.dateFormat;
        // Every amount is formatted with the currency code stored in preferences at construction,
        // so a later change to that preference does not reach this adapter.
        currencyFormat = CurrencyFormats.getInstance(activity).getCurrencyFormat(PreferenceHelper.getInstance(activity).getCurrencyCode());
    }

    /**
     * Formats the moment one day before now with dateFormat, so the result compares directly with
     * a header's formatted trip date.
     */
    private String getYesterdayDate() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    @Override
    public int getItemCount() {
        // Counts headers and trips alike, since both live in trips.
        return trips.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1: date separator, 0: trip item
        return (headerIndexes.contains(position)) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For a header position, this entry only supplies the creation date used for the header
        // text.
        TripHistory trip = trips.get(position);
        if (holder instanceof TripViewHolder) {
            ((TripViewHolder) holder).nameText.setText(trip.getFirstName() + " " + trip.getLastName());
            ((TripViewHolder) holder).costText.setText(currencyFormat.format(trip.getTotal()));
            ((TripViewHolder) holder).earningText.setText(currencyFormat.format(trip.getProviderServiceFees()));
            // On a parse failure the time view is cleared, so a recycled holder doesn't keep the
            // previous trip's time.
            try {
                ((TripViewHolder) holder).timeText.setText(ResponseHandler.getInstance().timeAmPmFormat.format(ResponseHandler.getInstance().utcDateFormat.parse(trip.getProviderTripEndTime())));
            } catch (ParseException e) {
                ((TripViewHolder) holder).timeText.setText("");
                AppLogger.handleException(TripHistoryAdapter.class.getSimpleName(), e);
            }
            // Both branches set the text and the visibility, so a recycled holder never keeps the
            // previous row's cancel label.
            if (trips.get(position).getIsTripCancelledByProvider() == 1) {
                ((TripViewHolder) holder).canceledByText.setText(activity.getResources().getString(R.string.text_you_canceled_a_trip));
                ((TripViewHolder) holder).canceledByText.setVisibility(View.VISIBLE);
            } else {
                ((TripViewHolder) holder).canceledByText.setText("");
                ((TripViewHolder) holder).canceledByText.setVisibility(View.GONE);
            }
            // image load using glide
            ImageLoader.with(activity)
                    .load(AppConfig.IMAGE_BASE_URL + trip.getPicture())
                    .placeholder(R.drawable.ellipse)
                    .error(R.drawable.ellipse)
                    .override(200, 200)
                    .into(((TripViewHolder) holder).photoView);
        } else { // for date separator
            // utcDate defaults to now. If parsing the creation time fails, tripDate stays empty
            // and matches neither today nor yesterday, so the header falls through and spells out
            // the current date.
            Date today = new Date();
            Date utcDate = new Date();
            String todayDate = dateFormat.format(today);
            String tripDate = "";
            try {
                utcDate = ResponseHandler.getInstance().utcDateFormat.parse(trip.getUserCreateTime());
                tripDate = dateFormat.format(utcDate);
            } catch (ParseException e) {
                AppLogger.handleException(TripHistoryAdapter.class.getSimpleName(), e);
            }
            // Days are matched by comparing formatted strings, so two instants count as the same
            // day when dateFormat renders them identically. For example, a trip created yesterday
            // evening formats to the same string as getYesterdayDate() and shows the yesterday
            // label.
            if (tripDate.equals(todayDate)) {
                ((DateHeaderViewHolder) holder).dateText.setText(activity.getString(R.string.text_today));
            } else {
                if (tripDate.equals(getYesterdayDate())) {
                    ((DateHeaderViewHolder) holder).dateText.setText(activity.getString(R.string.text_yesterday));
                } else {
                    // dayFormat must yield plain digits, because Integer.valueOf parses its output
                    // before AppUtils.formatDayOfMonth rewrites it. A non-numeric result would
                    // throw NumberFormatException.
                    String dayOfMonth = appFormats.dayFormat.format(utcDate);
                    dayOfMonth = AppUtils.formatDayOfMonth(Integer.valueOf(dayOfMonth));
                    String dateMonth = appFormats.monthYearFormat.format(utcDate);
                    ((DateHeaderViewHolder) holder).dateText.setText(dayOfMonth + " " + dateMonth);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns type 0 for trip positions and type 1 for header positions.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itam_trip_history, parent, false);
            return new TripViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_history_date, parent, false);
            return new DateHeaderViewHolder(itemView);
        }
        return null;
    }

    /**
     * Trip row views. The click listener is attached once in the constructor and reads the current
     * adapter position at tap time, so it still points at the right trip after rows move.
     */
    protected class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText, timeText, costText, canceledByText, earningText;
        ImageView photoView;
        LinearLayout tripLayout;

        public TripViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvHistoryClientName);
            costText = (TextView) itemView.findViewById(R.id.tvHistoryTripCost);
            timeText = (TextView) itemView.findViewById(R.id.tvHistoryTripTime);
            photoView = (ImageView) itemView.findViewById(R.id.ivClientPhotoDialog);
            canceledByText = (TextView) itemView.findViewById(R.id.tvCanceledBy);
            tripLayout = (LinearLayout) itemView.findViewById(R.id.llHistory);
            tripLayout.setOnClickListener(this);
            earningText = (TextView) itemView.findViewById(R.id.tvProviderEarning);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.llHistory) {
                // getAdapterPosition can return NO_POSITION (-1) while the layout is changing; such
                // a tap does nothing.
                final int pos = getAdapterPosition();
                // Only completed trips, where getIsTripCompleted() is 1, open the detail screen;
                // taps on other trips are ignored.
                if (pos != RecyclerView.NO_POSITION && trips.get(pos).getIsTripCompleted() == 1) {
                    openTripDetail(trips.get(pos).getTripId(), trips.get(pos).getUnit(), trips.get(pos).getCurrency());
                }
            }
        }
    }

    protected class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView dateText;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            dateText = (MyFontTextView) itemView.findViewById(R.id.tvDateSeparator);
        }
    }

    /**
     * Starts TripHistoryDetailActivity with the trip id, unit and currency as extras under the
     * keys trip_id, unit and currency, then plays a right-to-left slide transition.
     */
    private void openTripDetail(final String tripId, final int unit, final String currency) {
        Intent intent = new Intent(activity, TripHistoryDetailActivity.class);
        intent.putExtra("trip_id", tripId);
        intent.putExtra("unit", unit);
        intent.putExtra("currency", currency);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
