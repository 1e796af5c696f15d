/*
 * Backs an autocomplete text field with place predictions from the Places SDK. Typing runs the
 * Filter, which starts an asynchronous prediction request biased by the bounds and country that
 * callers set. When the response arrives, the shared predictions list is replaced and the adapter
 * is notified, and getView then renders the primary and secondary text of each prediction.
 * Prediction requests and place lookups share the autocomplete session token held by CurrentTrip.
 * fetchPlace resolves a chosen place id to its id, name and coordinates.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.gotaxi.drivers.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaceAutocompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * These are the fields asked for in fetchPlace; only ID, NAME and LAT_LNG are requested for
     * the returned Place.
     */
    private List<Place.Field> placeFields;
    private String country;
    private CharacterStyle boldStyle;
    private LayoutInflater inflater;
    private PlaceViewHolder viewHolder;
    /**
     * Updated in place with clear then addAll rather than reassigned, so the list object handed to
     * the filter results stays the live one.
     */
    private ArrayList<AutocompletePrediction> predictions;
    PlacesClient placesClient;
    private RectangularBounds locationBias;

    public PlaceAutocompleteAdapter(Context context) {
        boldStyle = new StyleSpan(Typeface.BOLD);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        predictions = new ArrayList<>();
        placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
        // Places must be initialized before createClient; the check skips initializing again when
        // it has already been done.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getResources().getString(R.string.GOOGLE_ANDROID_API_KEY));
        }
        placesClient = Places.createClient(context);
    }

    private void fetchPredictions(CharSequence constraint) {
        // locationBias and country hold whatever their setters last stored, or null if the setters
        // were never called, and the request is built with those values at the moment of the call.
        FindAutocompletePredictionsRequest request =
                FindAutocompletePredictionsRequest.builder().setLocationBias(locationBias).setCountry(country)
                        .setSessionToken(CurrentTrip.getInstance().getAutocompleteSessionToken()).setQuery(constraint.toString()).build();
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override
                    public void onSuccess(FindAutocompletePredictionsResponse response) {
                        // Runs in the success callback, after performFiltering has already
                        // returned. Clearing before addAll leaves only the newest response in the
                        // list.
                        predictions.clear();
                        predictions.addAll(response.getAutocompletePredictions());
                        notifyDataSetChanged();
                    }


                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // A failure is only logged; the previous predictions stay in the list and on
                // screen.
                AppLogger.handleException("AutoComplete", exception);
            }
        });
    }

    /**
     * Only a success listener is attached, so callBack is never invoked if the lookup fails. The
     * lookup uses the same session token as the prediction requests.
     */
    public void fetchPlace(String placeId, OnSuccessListener<FetchPlaceResponse> callBack) {
        FetchPlaceRequest request =
				FetchPlaceRequest.builder(placeId, placeFields).setSessionToken(CurrentTrip.getInstance().getAutocompleteSessionToken()).build();
        placesClient.fetchPlace(request).addOnSuccessListener(callBack);
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return predictions.get(position);
    }

    public String getPlaceId(int position) {

        // Returns an empty string when there are no predictions; with a non-empty list, a position
        // out of range still throws.
        if (null != predictions && !predictions.isEmpty())
            return predictions.get(position)
                    .getPlaceId();
        return "";
    }

    public void setLocationBias(RectangularBounds locationBias) {
        this.locationBias = locationBias;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    /**
     * Returns a filter that requests place predictions for the given constraint
     *
     * @return Filter
     */
    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // getFullText(null) returns the whole prediction text without styling, which
                    // is the text the field shows for a picked row.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                if (constraint != null) {
                    // fetchPredictions only starts the request, so the results below carry the
                    // predictions of the previous query. The new predictions arrive later through
                    // notifyDataSetChanged in onSuccess.
                    fetchPredictions(constraint);
                    if (null != predictions) {
                        results.values = predictions;
                        results.count = predictions.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // With three stored predictions, count is 3 and the list refreshes. With zero or
                // null results the adapter calls notifyDataSetInvalidated instead.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_autocomplete_list, parent, false);
            viewHolder = new PlaceViewHolder();
            viewHolder.nameText = (MyFontTextView) view.findViewById(R.id.tvPlaceName);
            viewHolder.addressText = (MyFontTextView) view.findViewById(R.id.tvPlaceAddress);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PlaceViewHolder) view.getTag();
        }
        AutocompletePrediction item = getItem(position);
        // The Places SDK applies boldStyle to the parts of the text that matched the query.
        viewHolder.nameText.setText(item.getPrimaryText(boldStyle));
        viewHolder.addressText.setText(item.getSecondaryText(boldStyle));
        return view;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    private class PlaceViewHolder {
        MyFontTextView nameText, addressText;
    }

}
