/*
 * Shows a searchable list of cities in a dialog with no title. The constructor builds a
 * CityAdapter and passes every change of the search text to the adapter's filter. On a tap it
 * passes the position together with adapter.getCities() to onCitySelected, so the position indexes
 * the list as it is currently filtered. The window is widened to full width and given a
 * transparent background.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.CityAdapter;
import com.jalnoria.eber.driver.listeners.ItemClickListener;
import com.jalnoria.eber.driver.listeners.RecyclerItemTouchListener;
import com.jalnoria.eber.driver.models.datamodels.City;

import java.util.ArrayList;

/**
 * Searchable list of a country's cities, like CountryCodeDialog: subclasses receive the tapped
 * position and the (filtered) list it indexes.
 */
public abstract class CityDialog extends Dialog {

    /**
     * Kept in a field so the search and tap listeners both reach the adapter that does the
     * filtering.
     */
    private final CityAdapter adapter;

    public CityDialog(Context context, ArrayList<City> cities) {
        super(context);
        // This must come before setContentView, because Android throws when a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(R.string.text_select_city);
        RecyclerView recyclerView = findViewById(R.id.rcvCity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CityAdapter(cities);
        recyclerView.setAdapter(adapter);
        ((TextView) findViewById(R.id.etCitySearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, and the adapter's Filter does the matching.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list is read at tap time. For example, after typing a search, position 0 is
                // the first matching city, not the first city of the full list.
                onCitySelected(position, adapter.getCities());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Full width, with a height that wraps the content. The window sizes are set after
        // setContentView.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void onCitySelected(int position, ArrayList<City> cities);
}
