/*
 * Lists cities by full name and narrows the list to those starting with the typed text, using
 * Android's Filter. The filter is created on the first getFilter() call and copies the list the
 * adapter holds at that moment. Every later search runs against that copy, and publishResults
 * replaces the adapter's list with the result. Cities added to the adapter's list after that first
 * call are never searched.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.City;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements Filterable {

    private ArrayList<City> cities;
    private Filter filter;

    public CityAdapter(ArrayList<City> cities) {
        this.cities = cities;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_name_code, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        holder.cityName.setText(cities.get(position).getFullCityName());
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Returns the list currently displayed, which after a search is the filtered list rather than
     * the one passed to the constructor.
     */
    public ArrayList<City> getCities() {
        return cities;
    }

    /**
     * Keeps its own snapshot so that each search starts from the full list, not from the previous
     * narrowed result.
     */
    private class CityFilter extends Filter {

        private ArrayList<City> cities;

        public CityFilter(ArrayList<City> cities) {
            this.cities = new ArrayList<>();
            synchronized (this) {
                this.cities.addAll(cities);
            }
        }

        /**
         * Android's Filter calls this on a worker thread and then passes the result to
         * publishResults on the UI thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterString = constraint.toString();
            FilterResults results = new FilterResults();

            if (filterString.length() > 0) {
                ArrayList<City> temp = new ArrayList<>();
                for (City city : this.cities) {
                    // Matching is a case-insensitive prefix test on getFullCityName(): "new"
                    // matches "New York", but "york" does not.
                    if (city.getFullCityName().toUpperCase().startsWith(filterString.toUpperCase())) {
                        temp.add(city);
                    }
                }
                results.count = temp.size();
                results.values = temp;
            } else {
                // An empty constraint returns the snapshot list itself rather than a copy, so
                // after the search is cleared the adapter and the filter share one list.
                synchronized (this) {
                    results.values = this.cities;
                    results.count = this.cities.size();
                }
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // A search with no matches shows an empty list.
            if (results.values != null) {
                CityAdapter.this.cities = (ArrayList<City>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CityFilter(this.cities);
        }
        return filter;
    }

    protected class CityViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView cityName;
        View divider;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (MyFontTextView) itemView.findViewById(R.id.tvItemCountryName);
            divider = itemView.findViewById(R.id.viewDiveCity);
        }
    }
}
