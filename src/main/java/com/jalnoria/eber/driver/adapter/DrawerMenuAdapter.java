/*
 * Builds the main drawer menu from two parallel resource arrays, pairing the title and icon at
 * each index. A list of titles held by the adapter marks items with a dot. The bank-detail item is
 * collapsed out of the list when its title is in that list. Callers change the list through
 * addHiddenItem and removeHiddenItem and must then refresh the adapter for rows to update.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.MainDrawerActivity;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public class DrawerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Titles and icons are matched by index, so both arrays must list the items in the same order;
     * the item count comes from titles.
     */
    private TypedArray titles;
    private TypedArray icons;
    private ArrayList<String> hiddenItems = new ArrayList<>();
    private MainDrawerActivity activity;
    private PreferenceHelper preferenceHelper;

    protected class DrawerViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView title;
        ImageView dot;
        ImageView icon;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvDrawerItemTitle);
            icon = itemView.findViewById(R.id.ivDrawerItemIcon);
            dot = itemView.findViewById(R.id.ivDot);
        }
    }

    public DrawerMenuAdapter(MainDrawerActivity activity) {
        this.titles = activity.getResources().obtainTypedArray(R.array.drawer_menu_item);
        this.icons = activity.getResources().obtainTypedArray(R.array.drawer_menu_icons);
        this.activity = activity;
        this.preferenceHelper = PreferenceHelper.getInstance(activity);
    }

    public int getItemCount() {
        return this.titles.length();
    }

    /**
     * Every row reports the same id, 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Removes one occurrence only. Because addHiddenItem does not check for duplicates, a title
     * added twice stays marked until it has been removed twice.
     */
    public void removeHiddenItem(String tittle) {
        if (this.hiddenItems.contains(tittle)) {
            this.hiddenItems.remove(tittle);
        }
    }

    public void addHiddenItem(String tittle) {
        this.hiddenItems.add(tittle);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawerViewHolder drawerHolder = (DrawerViewHolder) holder;
        ViewGroup.LayoutParams params;
        drawerHolder.title.setText(this.titles.getString(position));
        drawerHolder.icon.setImageResource(this.icons.getResourceId(position, 0));
        // Any title in hiddenItems shows the dot, matched against the exact displayed text.
        drawerHolder.dot.setVisibility(this.hiddenItems.contains(drawerHolder.title.getText().toString()) ? View.VISIBLE : View.GONE);
        // Only the bank-detail entry is taken out of view, by setting zero size together with
        // GONE, so it takes no space in the list.
        if ((TextUtils.equals(this.activity.getResources().getString(R.string.text_bank_detail), drawerHolder.title.getText().toString())) && this.hiddenItems.contains(drawerHolder.title.getText().toString())) {
            params = drawerHolder.itemView.getLayoutParams();
            params.width = 0;
            params.height = 0;
            drawerHolder.itemView.setVisibility(View.GONE);
        } else {
            // This branch restores the width, wrap-content height and visibility, which a recycled
            // row that was collapsed earlier would otherwise keep.
            params = drawerHolder.itemView.getLayoutParams();
            params.width = this.activity.getResources().getDimensionPixelOffset(R.dimen.menu_img_width);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            drawerHolder.itemView.setVisibility(View.VISIBLE);
        }
        drawerHolder.itemView.setLayoutParams(params);

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false);
        return new DrawerViewHolder(view);
    }
}
