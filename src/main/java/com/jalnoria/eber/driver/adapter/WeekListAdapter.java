/*
 * Shows a list of weeks as start and end dates and highlights the selected one. Selection is kept
 * in each WeekData's isSelected field. A tap first hands the week to the subclass through
 * onWeekClick, then moves the highlight with selectWeek, which rewrites every flag and refreshes
 * the list.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.WeekData;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public abstract class WeekListAdapter extends RecyclerView.Adapter<WeekListAdapter.WeekViewHolder> {

    private Context context;
    private ArrayList<WeekData> weeks;
    private ResponseHandler appFormats;

    public WeekListAdapter(ArrayList<WeekData> weeks, Context context) {
        this.weeks = weeks;
        this.context = context;
        appFormats = ResponseHandler.getInstance();
    }

    /**
     * Leaves exactly one week selected when pos is in range, and none otherwise.
     */
    private void selectWeek(int pos) {
        for (int i = 0; i < weeks.size(); i++) {
            weeks.get(i).isSelected = (i == pos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    @Override
    public void onBindViewHolder(final WeekViewHolder holder, final int position) {
        final WeekData week = weeks.get(position);
        // getListWeekDate() must hold at least two dates: index 0 is shown as the start and index
        // 1 as the end.
        holder.startDateText.setText(appFormats.displayDateFormat.format(week.getListWeekDate().get(0)));
        holder.endDateText.setText(appFormats.displayDateFormat.format(week.getListWeekDate().get(1)));
        if (week.isSelected) {
            // Resources.getColor with a theme argument exists only from API 23 (M) on, so older
            // devices use ContextCompat.getColor instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                holder.weekLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_gray_light));
            } else {
                holder.weekLayout.setBackgroundColor(context.getResources().getColor(R.color.color_app_gray_light, context.getTheme()));
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                holder.weekLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_app_theme_bg));
            } else {
                holder.weekLayout.setBackgroundColor(context.getResources().getColor(R.color.color_app_theme_bg, context.getTheme()));
            }
        }
        holder.weekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subclass receives the week before the highlight moves. Both calls use the
                // position captured when this row was bound.
                onWeekClick(week);
                selectWeek(position);
            }
        });
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_list, parent, false);
        return new WeekViewHolder(itemView);
    }

    public abstract void onWeekClick(WeekData week);

    public class WeekViewHolder extends RecyclerView.ViewHolder {
        private MyFontTextView startDateText, endDateText;
        private LinearLayout weekLayout;

        public WeekViewHolder(View itemView) {
            super(itemView);
            startDateText = (MyFontTextView) itemView.findViewById(R.id.tvWeekStartDate);
            endDateText = (MyFontTextView) itemView.findViewById(R.id.tvWeekEndDate);
            weekLayout = (LinearLayout) itemView.findViewById(R.id.llWeekMain);

        }
    }
}
