/*
 * Lets the driver rate the rider of the current trip and leave a comment, then returns to the map
 * screen. onCreateView finds the views and sets the toolbar title. onActivityCreated styles the
 * toolbar and fills in the trip time, the distance, and the rider's name and photo from the
 * current trip. The done button calls submitFeedback only when a nonzero rating is chosen; it
 * posts the provider id, trip id, review text, token and rating, and on success the current trip
 * data is cleared and the host activity switches to its map fragment.
 */
package com.jalnoria.eber.driver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontButton;
import com.jalnoria.eber.driver.components.MyFontEdittextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.responsemodels.IsSuccessResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.gotaxi.drivers.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseDrawerFragment.onCreate having set activity, which happens before onCreateView and
 * onActivityCreated run.
 */
public class FeedbackFragment extends BaseDrawerFragment {

    private MyFontTextView distanceText, timeText, driverNameText;
    private ImageView driverImage;
    private MyFontEdittextView commentInput;
    private MyFontButton doneButton;
    private RatingBar ratingBar;

    public void submitFeedback() {
        JSONObject jsonObject = new JSONObject();
        // Shown before the request is built so the driver cannot tap again while it runs; the
        // dialog is not cancelable.
        AppUtils.showProgressDialog(activity,
                activity.getResources().
                        getString(R.string.msg_waiting_for_ratting), false, null);
        try {
            jsonObject.accumulate("provider_id", activity.preferenceHelper.getProviderId());
            jsonObject.accumulate("trip_id", activity.preferenceHelper.getTripId());
            jsonObject.accumulate("review", commentInput.getText().toString());
            jsonObject.accumulate("token", activity.preferenceHelper.getSessionToken());
            // The rating is the RatingBar's float value sent unchanged, e.g. 4.0 for four stars.
            jsonObject.accumulate("rating", ratingBar.getRating());

            ApiClient.getRetrofit().create(ApiService.class)
                    .giveProviderRating(ApiClient.toJsonBody(jsonObject)).
                    enqueue(new Callback<IsSuccessResponse>() {
                        @Override
                        public void onFailure(
                                Call<IsSuccessResponse> call,
                                Throwable e1) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(FeedbackFragment.class.
                                    getSimpleName(), e1);
                        }

                        @Override
                        public void onResponse(
                                Call<IsSuccessResponse> call,
                                Response<IsSuccessResponse> response) {
                            if (ResponseHandler.getInstance().
                                    checkResponse(response)) {
                                if (response.body().isSuccess()) {
                                    // Runs even if the fragment has since been detached, so the
                                    // trip data is reset whether or not navigation happens.
                                    activity.currentTrip.clearData();
                                    // Prevents switching fragments when this one was removed while
                                    // the request was still pending.
                                    if (FeedbackFragment.this.isAdded()) {
                                        activity.goToMapFragment();
                                    }
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(),
                                            FeedbackFragment.this.activity);
                                }
                                // The dialog is hidden on both success and error; checkResponse
                                // and onFailure hide it otherwise.
                                AppUtils.hideProgressDialog();
                            }
                        }
                    });

        } catch (JSONException e) {
            AppLogger.handleException("FeedbackFragment", e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setToolbarBackgroundAndElevation(true,
                R.drawable.toolbar_bg_rounded_bottom,
                R.dimen.toolbar_elevation);
        activity.setToolbarIcon(null, null);
        activity.
                setTitleOnToolBar(activity.getResources().getString(R.string.text_feed_back));
        // The trip time uses the same number format as the distance, followed by the minutes unit
        // text.
        timeText.setText(activity.responseHandler.distanceFormat.format(CurrentTrip.getInstance().getTime())
                + " " + activity.getResources().getString(R.string.text_unit_mins));
        // The unit label is derived from the trip's stored unit value through getDistanceUnit.
        distanceText.setText(activity.responseHandler.distanceFormat.format(CurrentTrip.getInstance().getDistance())
                + " " +AppUtils.getDistanceUnit(activity,CurrentTrip.getInstance().getUnit()));
        // The same drawable serves as placeholder while loading and as fallback on error; override
        // asks for a 200 by 200 image.
        ImageLoader.with(activity).load(activity.currentTrip.
                getUserProfileImage()).placeholder(R.drawable.ellipse).
                error(R.drawable.ellipse).override(200, 200).dontAnimate().into(driverImage);
        driverNameText.setText(activity.currentTrip.getUserFirstName() + " "
                + activity.currentTrip.getUserLastName());
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFeedBackDone:
                // A zero rating means no stars were chosen, so a toast asks for one and nothing is
                // sent.
                if (ratingBar.getRating() != 0.0f) {
                    submitFeedback();
                } else {
                    AppUtils.showToast(activity.getResources().
                            getString(R.string.msg_give_ratting), activity);
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Usable here because activity was set in onCreate; onActivityCreated sets the same title
        // again.
        activity.
                setTitleOnToolBar(activity.getResources().getString(R.string.text_feed_back));
        distanceText = (MyFontTextView) view.findViewById(R.id.tvTripDistance);
        timeText = (MyFontTextView) view.findViewById(R.id.tvTripTime);
        driverImage = (ImageView) view.findViewById(R.id.ivDriverImage);
        commentInput = (MyFontEdittextView) view.findViewById(R.id.etComment);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        driverNameText = (MyFontTextView) view.findViewById(R.id.tvDriverFullName);
        doneButton = (MyFontButton) view.findViewById(R.id.btnFeedBackDone);
        return view;
    }
}
