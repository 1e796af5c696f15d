/*
 * Shows a list of Analytic entries in a RecyclerView, one row per entry with a title and a value.
 * The adapter holds the list it was given, so changes to that list appear only after the caller
 * notifies the adapter.
 */
package com.jalnoria.eber.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Analytic;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public class AnalyticAdapter extends RecyclerView.Adapter<AnalyticAdapter.AnalyticViewHolder> {

    private ArrayList<Analytic> analytics;

    public AnalyticAdapter(ArrayList<Analytic> analytics) {
        this.analytics = analytics;
    }

    @Override
    public int getItemCount() {
        return analytics.size();
    }

    @Override
    public void onBindViewHolder(AnalyticViewHolder holder, int position) {
        // Title and value are both read from the current position on every bind, so a recycled
        // holder always shows the current entry's text.
        holder.titleText.setText(analytics.get(position).getTitle());
        holder.valueText.setText(analytics.get(position).getValue());
    }

    @Override
    public AnalyticViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_analitic_item, parent, false);
        return new AnalyticViewHolder(view);

    }

    /**
     * Looks up the two text views once per inflated row, so binding never repeats findViewById.
     */
    protected class AnalyticViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView valueText;
        MyTitleFontTextView titleText;

        public AnalyticViewHolder(View itemView) {
            super(itemView);
            valueText = (MyFontTextView) itemView.findViewById(R.id.tvAnalyticValue);
            titleText = (MyTitleFontTextView) itemView.findViewById(R.id.tvAnalyticName);
        }
    }
}
