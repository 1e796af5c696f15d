/*
 * Lists the language names from the language_name array resource, one text row each, reusing the
 * city-name row layout. The TypedArray is obtained once in the constructor and read by index on
 * each bind.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;

public class LanguageNameAdapter
        extends RecyclerView.Adapter<LanguageNameAdapter.LanguageNameViewHolder> {

    private TypedArray languageNames;

    public LanguageNameAdapter(Context context) {
        // The array is held for the adapter's whole life, and its length is the row count.
        languageNames = context.getResources().obtainTypedArray(R.array.language_name);
    }

    @Override
    public int getItemCount() {
        return languageNames.length();
    }

    @Override
    public void onBindViewHolder(LanguageNameViewHolder holder, int position) {
        // Each position maps straight to the same index in the resource array, so rows appear in
        // the array's order.
        holder.nameText.setText(languageNames.getString(position));
    }

    @Override
    public LanguageNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_city_name, parent, false);
        return new LanguageNameViewHolder(view);

    }

    class LanguageNameViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        LanguageNameViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tvItemCityName);
        }
    }


}
