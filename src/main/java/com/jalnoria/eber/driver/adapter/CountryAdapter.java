/*
 * Lists countries with their phone codes and narrows the list by country-name prefix, using
 * Android's Filter. Binding reads the adapter's current list, and each search replaces that list
 * with the filtered result in publishResults. The filter is built on the first getFilter() call
 * from a copy of the list at that moment. Every search, including clearing one, works from that
 * copy.
 */
package com.jalnoria.eber.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Country;
import com.gotaxi.drivers.R;

import java.util.ArrayList;
import java.util.Iterator;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements Filterable {
    private ArrayList<Country> countries;
    private Filter filter;

    public CountryAdapter(ArrayList<Country> countries) {
        this.countries = countries;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // Each row shows the phone code beside the name, both read from the same position in the
        // current list.
        holder.codeDigit.setText(this.countries.get(position).getCountryphonecode());
        holder.countryName.setText(this.countries.get(position).getCountryname());
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    /**
     * After any search this returns the filtered list, so callers resolving a tapped row must use
     * it rather than the original list.
     */
    public ArrayList<Country> getCountries() {
        return this.countries;
    }

    @Override
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new CountryFilter(this.countries);
        }
        return this.filter;
    }

    private class CountryFilter extends Filter {
        private ArrayList<Country> countries;

        /**
         * The copy keeps the unfiltered set, because publishResults later swaps out the adapter's
         * own list.
         */
        public CountryFilter(ArrayList<Country> countries) {
            this.countries = new ArrayList();
            synchronized (this) {
                this.countries.addAll(countries);
            }
        }

        protected FilterResults performFiltering(CharSequence charSequence) {
            String filterString = charSequence.toString();
            FilterResults results = new FilterResults();
            // A blank constraint hands back the snapshot itself, so clearing the search shows
            // every country the snapshot holds.
            if (filterString == null || filterString.length() <= 0) {
                synchronized (this) {
                    results.values = this.countries;
                    results.count = this.countries.size();
                }
            } else {
                ArrayList<Country> temp = new ArrayList();
                Iterator<Country> it = this.countries.iterator();
                while (it.hasNext()) {
                    Country country = it.next();
                    // Both sides are upper-cased for a case-insensitive prefix match. For example,
                    // "ind" keeps "India" and "Indonesia" but not "British Indian Ocean
                    // Territory".
                    if (country.getCountryname().toUpperCase().startsWith(filterString.toUpperCase())) {
                        temp.add(country);
                    }
                }
                results.count = temp.size();
                results.values = temp;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero matches show an empty list.
            if (results.values != null) {
                CountryAdapter.this.countries = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        }
    }

    protected class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView codeDigit;
        TextView countryName;
        View divider;

        public CountryViewHolder(View itemView) {
            super(itemView);
            codeDigit = (TextView) itemView.findViewById(R.id.tvCountryCodeDigit);
            countryName = (TextView) itemView.findViewById(R.id.tvCountryName);
            divider = itemView.findViewById(R.id.viewDiveCountry);
        }
    }
}
