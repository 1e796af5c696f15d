/*
 * Shows one day's earnings for the driver: a date label, a currency-formatted total, grouped
 * earning lines, a two-column grid of analytics and the list of trips. On creation it loads
 * today's data. Tapping the date opens a picker limited to today or earlier, and picking a date
 * updates the label and reloads. Each load posts the provider id, the token and the date formatted
 * with the host activity's dateFormat; on success the three backing lists are refilled and fresh
 * adapters are set on the three lists. The host EarningActivity supplies preferences, the response
 * handler with its date formats, and the currency helper.
 */
package com.jalnoria.eber.driver.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.EarningActivity;
import com.jalnoria.eber.driver.adapter.AnalyticAdapter;
import com.jalnoria.eber.driver.adapter.EarningSectionAdapter;
import com.jalnoria.eber.driver.adapter.EarningsAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.gotaxi.drivers.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyEarningFragment extends Fragment implements View.OnClickListener {

    /**
     * Public, unlike the other views; set in onCreateView and used by updateDateText and as the
     * only click source in onClick.
     */
    public MyFontTextView dateText;
    private EarningActivity activity;
    private MyTitleFontTextView totalText;
    /**
     * Sections of earning rows, filled by the response handler's buildEarningReport and shown
     * through EarningSectionAdapter.
     */
    private ArrayList<ArrayList<EarningData>> earningGroups;
    private ArrayList<Analytic> analytics;
    private RecyclerView orderEarningRecycler, analyticRecycler, ordersRecycler;
    private List<TripsEarning> trips;
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Today's date, taken once in onActivityCreated; the picker opens on these values. Month is
     * zero-based, as both Calendar and DatePickerDialog use it.
     */
    private int day, month, year;
    private LinearLayout dataLayout;

    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, dateSetListener, year,
                month, day);
        // Caps selectable dates at the current moment, so no future day can be requested.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Called on every successful load; the divider decoration is added only on the first.
     */
    private void setupAnalyticList() {
        // A new two-column grid layout manager is set on every load, together with a new adapter
        // over the refilled analytics list.
        analyticRecycler.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL,
                false));

        if (analyticRecycler.getItemDecorationCount() == 0) {
            analyticRecycler.addItemDecoration(new DividerItemDecoration(activity,
                    DividerItemDecoration.HORIZONTAL));
        }

        analyticRecycler.setAdapter(new AnalyticAdapter(analytics));
        analyticRecycler.setNestedScrollingEnabled(false);
    }

    private void setupEarningList() {
        orderEarningRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // A fresh adapter is created per load over the same earningGroups list, so no notify call
        // is needed.
        orderEarningRecycler.setAdapter(new EarningSectionAdapter(earningGroups));
        orderEarningRecycler.setNestedScrollingEnabled(false);
    }

    private void setupOrderList() {
        ordersRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Same guard as the analytics grid: without it each reload would stack another divider
        // onto the list.
        if (ordersRecycler.getItemDecorationCount() == 0) {
            ordersRecycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        }
        ordersRecycler.setAdapter(new EarningsAdapter(activity, trips));
        ordersRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the label as an ordinal day plus month and year, e.g. day "3" becomes
     * formatDayOfMonth(3), a space and the month-year text.
     */
    public void updateDateText(Date date) {
        // dayFormat must yield only digits here, since Integer.valueOf throws
        // NumberFormatException on anything else.
        dateText.setText(AppUtils.formatDayOfMonth(
                Integer.valueOf(activity.responseHandler.dayFormat.format(date))) + " " +
                activity.responseHandler.monthYearFormat.format(date));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (EarningActivity) getActivity();
        // The same Calendar is reused by the date listener, which clears and resets it for each
        // pick.
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        earningGroups = new ArrayList<>();
        analytics = new ArrayList<>();
        trips = new ArrayList<>();
        // The three lists are created just above because the callback clears and fills them;
        // loading before they exist would fail in onResponse.
        loadEarnings(activity.responseHandler.dateFormat.format(new Date()));
        updateDateText(new Date());
        dateText.setOnClickListener(this);
        // The listener's year, month and day parameters shadow the fields, so the fields keep
        // today's date and the picker opens on today each time.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // clear resets every field, including the time of day, before only the date is
                // set, e.g. picking 3 March leaves the calendar at midnight of that day.
                calendar.clear();
                calendar.set(year, month, day);
                updateDateText(calendar.getTime());
                loadEarnings(activity.responseHandler.dateFormat.format(calendar.getTime()));
            }
        };
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTripDate:
                showDatePicker();
                break;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_day_earning, container, false);
        dateText = (MyFontTextView) view.findViewById(R.id.tvTripDate);
        totalText = (MyTitleFontTextView) view.findViewById(R.id.tvTripTotal);
        orderEarningRecycler = (RecyclerView) view.findViewById(R.id.rcvOrderEarning);
        analyticRecycler = (RecyclerView) view.findViewById(R.id.rcvProviderAnalytic);
        ordersRecycler = (RecyclerView) view.findViewById(R.id.rcvOrders);
        // Wraps the loaded content; it is hidden on failure or on an error response and shown
        // after a successful load.
        dataLayout = (LinearLayout) view.findViewById(R.id.llData);
        return view;

    }

    public void loadEarnings(String date) {
        AppUtils.showProgressDialog(activity, "", false, null);
        JSONObject object = new JSONObject();
        try {
            // accumulate on a fresh object behaves like put here, since each key is added only
            // once.
            object.accumulate("provider_id", activity.preferenceHelper.getProviderId());
            object.accumulate("token", activity.preferenceHelper.getSessionToken());
            object.accumulate("date", date);
            ApiClient.getRetrofit().create(ApiService.class).getDailyEarningDetail(ApiClient.toJsonBody(object))
                    .enqueue(new Callback<EarningResponse>() {
                        @Override
                        public void onFailure(
                                Call<EarningResponse> call,
                                Throwable e) {
                            AppUtils.hideProgressDialog();
                            dataLayout.setVisibility(View.GONE);
                            // A network failure hides the content area, so data from an earlier
                            // date is not left on screen under the new date label.
                            AppLogger.handleException(EarningActivity.class.
                                    getSimpleName(), e);
                        }

                        @Override
                        public void onResponse(
                                Call<EarningResponse> call,
                                Response<EarningResponse> response) {
                            if (activity.responseHandler.checkResponse(response)) {
                                EarningResponse earningResponse = response.body();
                                if (earningResponse.isSuccess()) {
                                    // All three lists are emptied before parsing, because
                                    // buildEarningReport fills earningGroups and analytics into the same
                                    // lists.
                                    earningGroups.clear();
                                    analytics.clear();
                                    trips.clear();
                                    trips.addAll(
                                            earningResponse.getTrips());
                                    NumberFormat format = activity.currencyHelper
                                            .getCurrencyFormat(activity.preferenceHelper.getCurrencyCode());
                                    activity.responseHandler.buildEarningReport(earningResponse,
                                            earningGroups, analytics, false);
                                    // The adapters are set only after buildEarningReport has
                                    // filled the lists they wrap.
                                    setupEarningList();
                                    setupAnalyticList();
                                    setupOrderList();
                                    // The total shown is the provider's service fees for the day
                                    // as sent by the server, not a sum computed from the trip
                                    // list.
                                    totalText
                                            .setText(format.
                                                    format(earningResponse
                                                            .getProviderDayEarning()
                                                            .getTotalProviderServiceFees()));
                                    dataLayout.setVisibility(View.VISIBLE);

                                } else {
                                    AppUtils.showErrorToast(
                                            earningResponse.getErrorCode(), activity);
                                    dataLayout.setVisibility(View.GONE);
                                }
                                // Reached after both a success and an error body; when
                                // checkResponse fails, only the data layout is hidden here.
                                AppUtils.hideProgressDialog();
                            } else {
                                dataLayout.setVisibility(View.GONE);
                            }
                        }
                    });
        } catch (JSONException e) {
            // Reached only if building the JSON fails, in which case no request is sent.
            AppLogger.handleException("DailyEarning", e);
        }

    }
}
