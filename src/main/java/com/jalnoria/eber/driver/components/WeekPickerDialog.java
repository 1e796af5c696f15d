/*
 * Lets the user pick one week of a year from a list built by WeekCalendar and confirm it, in a
 * full-width dialog that cannot be cancelled. The weeks list is shared with the adapter: a year
 * change clears it and refills it in place, then notifies the adapter, so the list object must
 * never be replaced. A row tap only records the week. OK passes that week to onWeekSelected, or
 * shows a toast when no week has been tapped since the last year change. The arrows move only
 * between the starting year and the year before it.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.WeekListAdapter;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.WeekCalendar;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public abstract class WeekPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private MyFontButton weekCancelButton, weekOkButton;
    private MyFontTextView yearText;
    private RecyclerView weeksRecyclerView;
    private ImageView nextYearButton, previousYearButton;
    private ResponseHandler responseHandler;
    private ArrayList<WeekData> weeks;
    private WeekListAdapter weekAdapter;
    private WeekCalendar weekCalendar;
    /**
     * baseYear is the year given at construction and the upper limit. displayedYear moves only
     * between baseYear - 1 and baseYear.
     */
    private int baseYear, displayedYear;
    private WeekData selectedWeek;

    public WeekPickerDialog(Context context, int year) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_week);
        this.context = context;
        responseHandler = ResponseHandler.getInstance();
        weeks = new ArrayList<>();
        weekCalendar = new WeekCalendar();
        // This returned list replaces the empty one made just above. It becomes the single list
        // shared with the adapter and refilled on each year change.
        weeks = weekCalendar.getYearWeeks(year);
        // bindViews must run after weeks is assigned, because setupWeekList hands that list to the
        // adapter. It must also run before yearText.setText, which needs the view found there.
        bindViews();
        baseYear = year;
        displayedYear = year;
        yearText.setText("" + year);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wmlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    public abstract void onWeekSelected(WeekData selectedWeekData);

    public abstract void onCancel();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNextYear:
                showNextYear();
                break;
            case R.id.ivPreviousYear:
                showPreviousYear();
                break;
            case R.id.btnWeekCancel:
                onCancel();
                break;
            case R.id.btnWeekOk:
                if (selectedWeek != null) {
                    onWeekSelected(selectedWeek);
                } else {
                    AppUtils.showToast("Please select week", context);
                }
                break;
        }
    }

    /**
     * Clearing selectedWeek stops a week of the old year from being confirmed after a switch.
     * notifyDataSetChanged then redraws the refilled list.
     */
    private void showYear(int year) {
        weeks.clear();
        selectedWeek = null;
        yearText.setText("" + year);
        weeks.addAll(weekCalendar.getYearWeeks(year));
        weekAdapter.notifyDataSetChanged();
    }

    private void bindViews() {
        yearText = (MyFontTextView) findViewById(R.id.tvDialogYear);
        weekOkButton = (MyFontButton) findViewById(R.id.btnWeekOk);
        weekCancelButton = (MyFontButton) findViewById(R.id.btnWeekCancel);
        previousYearButton = (ImageView) findViewById(R.id.ivPreviousYear);
        nextYearButton = (ImageView) findViewById(R.id.ivNextYear);
        weeksRecyclerView = (RecyclerView) findViewById(R.id.rcvDialogWeeks);
        setupWeekList();
        previousYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        weekOkButton.setOnClickListener(this);
        weekCancelButton.setOnClickListener(this);
    }

    private void setupWeekList() {
        weeksRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        weekAdapter = new WeekListAdapter(weeks, context) {
            @Override
            public void onWeekClick(WeekData selectedWeekData) {
                selectedWeek = selectedWeekData;
            }
        };
        weeksRecyclerView.setAdapter(weekAdapter);
        weekAdapter.notifyDataSetChanged();
    }

    // Only the starting year and the year before it can be shown.
    private void showNextYear() {
        // If constructed with year N: from N - 1, next shows N; at N, next does nothing. Previous
        // from N shows N - 1, and at N - 1 does nothing.
        if (displayedYear == baseYear) {
            return;
        }
        // The pre-increment updates displayedYear before showYear reads it, so the label and the
        // list both show the new year, and later bound checks see it too.
        showYear(++displayedYear);
    }

    private void showPreviousYear() {
        if (displayedYear == baseYear - 1) {
            return;
        }
        showYear(--displayedYear);
    }
}
