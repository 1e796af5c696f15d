/*
 * Lists language names from a string-array resource in a full-width dialog with no title bar. A
 * tap hands the tapped row's name and code to a hook that a subclass supplies. Names and codes
 * come from two parallel typed arrays read at the same row index, so both resources must list the
 * languages in the same order and with the same length. Views and the adapter are built in the
 * constructor, while the tap listener is attached in onCreate, when the dialog is first shown.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.LanguageNameAdapter;
import com.jalnoria.eber.driver.listeners.ItemClickListener;
import com.jalnoria.eber.driver.listeners.RecyclerItemTouchListener;
import com.gotaxi.drivers.R;

public abstract class LanguageDialog extends Dialog {
    private Context context;
    private RecyclerView languageList;
    private TypedArray languageNames, languageCodes;
    private LanguageNameAdapter languageAdapter;
    private TextView titleText;

    public abstract void onLanguageSelected(String language, String languageCode);

    public LanguageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language);
        // Both arrays are kept as fields rather than read once, because every tap reads them again
        // by position.
        languageCodes = context.getResources().obtainTypedArray(R.array.language_code);
        languageNames = context.getResources().obtainTypedArray(R.array.language_name);
        languageList = (RecyclerView) findViewById(R.id.rcvCountryCode);
        titleText = (TextView) findViewById(R.id.tvCountryDialogTitle);
        titleText.setText(context.getResources().getString(R.string.text_change_language));
        languageList.setLayoutManager(new LinearLayoutManager(context));
        languageAdapter = new LanguageNameAdapter(context);
        languageList.setAdapter(languageAdapter);
        languageList.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // The context is kept for onCreate, which needs it to build the touch listener.
        this.context = context;
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wmlp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageList.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                languageList, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, tapping the third row gives position 2, so the name and the code at
                // index 2 of each array are delivered together.
                onLanguageSelected(languageNames.getString(position), languageCodes.getString(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
