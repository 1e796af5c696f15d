/*
 * Shows the driver's earnings in two tabs on one screen. The day tab hosts a fragment in
 * dayEarningFrame, and the week tab shows a layout filled from a server call. Choosing the week
 * tab, or tapping the week's date text, opens a week picker. The chosen week's first date starts
 * the displayed range and is also the request date. The response handler fills a list of sections
 * and a list of analytics for two recycler adapters, and the week total is formatted in the stored
 * currency. A refused response hides the week data.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.AnalyticAdapter;
import com.jalnoria.eber.driver.adapter.EarningSectionAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.WeekPickerDialog;
import com.jalnoria.eber.driver.fragments.DailyEarningFragment;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.jalnoria.eber.driver.models.datamodels.EarningData;
import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.jalnoria.eber.driver.models.responsemodels.EarningResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.CurrencyFormats;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's earnings: the day view (DailyEarningFragment) and the week view, which shows the
 * totals of a week picked in WeekPickerDialog.
 */
public class EarningActivity extends BaseActivity {

    /**
     * Obtained in onCreate and used only when the week total is formatted.
     */
    public CurrencyFormats currencyHelper;
    private MyFontTextView dayTab, weekTab, weekDateText;
    private MyTitleFontTextView weekTotalText;
    private RecyclerView weekEarningRecycler, weekAnalyticRecycler;
    private View dayFrame;
    private LinearLayout weekLayout, weekDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        initToolBar();
        setTitleOnToolBar(getString(R.string.text_earning));
        currencyHelper = CurrencyFormats.getInstance(this);
        dayTab = findViewById(R.id.tvDayTab);
        weekTab = findViewById(R.id.tvWeekTab);
        dayFrame = findViewById(R.id.dayEarningFrame);
        weekLayout = findViewById(R.id.llWeekEarning);
        weekDataLayout = findViewById(R.id.llWeekData);
        weekDateText = findViewById(R.id.tvWeekDate);
        weekTotalText = findViewById(R.id.tvWeekTotal);
        weekEarningRecycler = findViewById(R.id.rcvWeekEarning);
        weekEarningRecycler.setLayoutManager(new LinearLayoutManager(this));
        weekAnalyticRecycler = findViewById(R.id.rcvWeekAnalytic);
        // A two-column grid, so the analytic items are laid out in pairs.
        weekAnalyticRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        weekDateText.setOnClickListener(this);
        // The screen opens on the day tab. replace, rather than add, keeps a single fragment in
        // the frame.
        showWeekView(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.dayEarningFrame, new DailyEarningFragment()).commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvDayTab) {
            showWeekView(false);
        } else if (view.getId() == R.id.tvWeekTab) {
            // Switching to the week tab always opens the picker, even if a week is already loaded.
            // Cancelling leaves the earlier week's data on screen.
            showWeekView(true);
            openWeekPicker();
        } else if (view.getId() == R.id.tvWeekDate) {
            openWeekPicker();
        }
    }

    private void showWeekView(boolean isWeek) {
        // Exactly one of the two views is visible. The selected state of the two tabs mirrors that
        // choice.
        dayFrame.setVisibility(isWeek ? View.GONE : View.VISIBLE);
        weekLayout.setVisibility(isWeek ? View.VISIBLE : View.GONE);
        dayTab.setSelected(!isWeek);
        weekTab.setSelected(isWeek);
    }

    private void openWeekPicker() {
        // The picker is given the current calendar year as its starting year.
        new WeekPickerDialog(this, Calendar.getInstance().get(Calendar.YEAR)) {
            @Override
            public void onWeekSelected(WeekData selectedWeekData) {
                dismiss();
                loadWeekEarning(selectedWeekData);
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        }.show();
    }

    /** The week's earnings; the request's date is the week's first day. */
    private void loadWeekEarning(WeekData week) {
        // Index 0 is the range start and index 1 is shown as its end, so the list needs at least
        // two dates. Only index 0, formatted with dateFormat rather than displayDateFormat, goes
        // into the request.
        Date first = week.getListWeekDate().get(0);
        // The date text changes before the request is sent, so it shows the new week even if the
        // request then fails.
        weekDateText.setText(responseHandler.displayDateFormat.format(first) + " - "
                + responseHandler.displayDateFormat.format(week.getListWeekDate().get(1)));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider_id", preferenceHelper.getProviderId());
            jsonObject.put("token", preferenceHelper.getSessionToken());
            jsonObject.put("date", responseHandler.dateFormat.format(first));
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
        // Shown with an empty message, so only the progress indicator appears.
        AppUtils.showProgressDialog(this, "", false, null);
        ApiClient.getRetrofit().create(ApiService.class).getWeeklyEarningDetail(ApiClient.toJsonBody(jsonObject))
                .enqueue(new Callback<EarningResponse>() {
                    @Override
                    public void onResponse(Call<EarningResponse> call, Response<EarningResponse> response) {
                        if (responseHandler.checkResponse(response)) {
                            AppUtils.hideProgressDialog();
                            showWeekEarning(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<EarningResponse> call, Throwable t) {
                        AppUtils.hideProgressDialog();
                        AppLogger.handleException(TAG, t);
                    }
                });
    }

    private void showWeekEarning(EarningResponse earningResponse) {
        // On a refusal the week data is hidden, so an earlier week's numbers do not stay under the
        // new date text.
        if (!earningResponse.isSuccess()) {
            AppUtils.showErrorToast(earningResponse.getErrorCode(), this);
            weekDataLayout.setVisibility(View.GONE);
            return;
        }
        // Both lists start empty and are filled in place by buildEarningReport; true is passed as
        // given.
        ArrayList<ArrayList<EarningData>> sections = new ArrayList<>();
        ArrayList<Analytic> analytics = new ArrayList<>();
        responseHandler.buildEarningReport(earningResponse, sections, analytics, true);
        // New adapters replace the ones from any earlier load instead of adding to them.
        weekEarningRecycler.setAdapter(new EarningSectionAdapter(sections));
        weekAnalyticRecycler.setAdapter(new AnalyticAdapter(analytics));
        // The total is the week's total provider service fees, formatted with the currency code
        // stored for the driver.
        weekTotalText.setText(currencyHelper.getCurrencyFormat(preferenceHelper.getCurrencyCode())
                .format(earningResponse.getProviderWeekEarning().getTotalProviderServiceFees()));
        weekDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the network listener on each resume, after the base class has
        // registered its receiver.
        setConnectivityListener(this);
    }
}
