/*
 * Shows a searchable list of countries. The constructor inflates the layout, looks up the views
 * and binds a CountryAdapter over the given list. onCreate runs when the dialog is first shown and
 * wires the search box to the adapter's filter and row taps to the abstract onCountrySelected.
 * Because the views are found in the constructor, they exist before onCreate attaches listeners to
 * them. Cancelling is left at the Dialog default.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.CountryAdapter;
import com.jalnoria.eber.driver.listeners.ItemClickListener;
import com.jalnoria.eber.driver.listeners.RecyclerItemTouchListener;
import com.jalnoria.eber.driver.models.datamodels.Country;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public abstract class CountryCodeDialog extends Dialog {

    private MyFontEdittextView searchInput;
    private RecyclerView recyclerView;
    private CountryAdapter adapter;
    private ArrayList<Country> countries;
    private TextView titleView;
    /**
     * Kept so the row touch listener built in onCreate has a Context.
     */
    private Context context;

    public CountryCodeDialog(Context context, ArrayList<Country> countries) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country_code);

        this.countries = countries;
        recyclerView = (RecyclerView) findViewById(R.id.rcvCountryCode);
        searchInput = (MyFontEdittextView) findViewById(R.id.etCountrySearch);
        titleView = (TextView) findViewById(R.id.tvDialogTitle);
        titleView.setText(context.getResources().getString(R.string.text_country_codes));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CountryAdapter(countries);
        recyclerView.setAdapter(adapter);
        this.context=context;
        // Full width, with the height fitted to the content, so the window is only as tall as the
        // layout needs.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * which is the tapped row's adapter position; countries is the adapter's list at tap time, not
     * the list given to the constructor, so the position should be used to index into this passed
     * list.
     */
    public abstract void onCountrySelected(int which, ArrayList<Country> countries);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    // Android's Filter does the filtering off the main thread and publishes the
                    // results afterwards, so the list changes shortly after each keystroke rather
                    // than at once.
                    adapter.getFilter().filter(s);
                } else {
                    Log.d("filter", "no filter availible");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The touch listener gets the RecyclerView so it can map a touch to a row position.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's list is read at click time, so the position is paired with
                // whatever list the adapter holds after any filtering.
                onCountrySelected(position,adapter.getCountries());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
}
