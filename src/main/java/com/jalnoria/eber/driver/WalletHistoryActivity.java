/*
 * Shows the signed-in driver's wallet history. onCreate binds an adapter to an empty list and
 * calls loadWalletHistory. That method shows a loading dialog and posts type, user_id and token.
 * On a successful reply the list is cleared and refilled from the body, then the adapter is
 * notified.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.adapter.WalletHistoryAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.models.datamodels.WalletHistory;
import com.jalnoria.eber.driver.models.responsemodels.WalletHistoryResponse;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallet's movements, newest first as the server sends them.
 */
public class WalletHistoryActivity extends BaseActivity {
    /**
     * Shared with the adapter by reference and changed only in place after onCreate, so the
     * adapter always sees the current rows.
     */
    private ArrayList<WalletHistory> walletHistory;
    private WalletHistoryAdapter walletHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);
        initToolBar();
        setTitleOnToolBar(getResources().getString(R.string.text_wallet_history));
        walletHistory = new ArrayList<>();
        walletHistoryAdapter = new WalletHistoryAdapter(this, walletHistory);
        RecyclerView walletHistoryView = (RecyclerView) findViewById(R.id.rcvWalletHistory);
        walletHistoryView.setLayoutManager(new LinearLayoutManager(this));
        walletHistoryView.setAdapter(walletHistoryAdapter);
        loadWalletHistory();
    }

    private void loadWalletHistory() {
        // The dialog can't be cancelled by the user. It is hidden in onFailure, and in onResponse
        // only when checkResponse passes.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);

        JSONObject jWalletHistory = new JSONObject();
        try {
            jWalletHistory.put("type", 11);
            // user_id carries the provider id for this request.
            jWalletHistory.put("user_id", preferenceHelper.getProviderId());
            jWalletHistory.put("token", preferenceHelper.getSessionToken());

            // The request is sent inside the try. If building the body throws a JSONException, no
            // request is made and the loading dialog stays up.
            ApiClient.getRetrofit().create(ApiService.class)
                    .getWalletHistory(ApiClient.toJsonBody(jWalletHistory))
                    .enqueue(new Callback<WalletHistoryResponse>() {
                        @Override
                        public void onFailure(Call<WalletHistoryResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppLogger.handleException(WalletHistoryActivity.class.getSimpleName(), t);
                        }

                        @Override
                        public void onResponse(Call<WalletHistoryResponse> call, Response<WalletHistoryResponse> response) {
                            if (responseHandler.checkResponse(response)) {
                                AppUtils.hideProgressDialog();
                                if (response.body().isSuccess()) {
                                    // Clearing before addAll means a second load replaces the rows
                                    // instead of adding duplicates.
                                    walletHistory.clear();
                                    walletHistory.addAll(response.body().getWalletHistory());
                                    walletHistoryAdapter.notifyDataSetChanged();
                                } else {
                                    AppUtils.showErrorToast(response.body().getErrorCode(), WalletHistoryActivity.this);
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            AppLogger.handleException(TAG, e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the connectivity listener again on every resume.
        setConnectivityListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
