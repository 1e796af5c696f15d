/*
 * Lists per-trip earnings rows, showing the trip id, the payment mode and five money amounts. One
 * currency format is chosen when the adapter is built and is used for every amount. It comes from
 * the currency code stored in preferences at construction time, so a later change to that code
 * shows only in a newly created adapter.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.TripsEarning;
import com.jalnoria.eber.driver.utils.CurrencyFormats;
import com.jalnoria.eber.driver.utils.PreferenceHelper;
import com.gotaxi.drivers.R;

import java.text.NumberFormat;
import java.util.List;

public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.EarningViewHolder> {

    private List<TripsEarning> earnings;
    /**
     * Built once in the constructor and shared by every bind, so all amounts in the list use the
     * same currency format.
     */
    private NumberFormat numberFormat;
    private Context context;
    private ResponseHandler responseHandler;

    public EarningsAdapter(Context context, List<TripsEarning> earnings) {
        this.earnings = earnings;
        this.context = context;
        responseHandler = ResponseHandler.getInstance();
        // CurrencyFormats maps the stored currency code to a NumberFormat. Doing this here rather
        // than in onBindViewHolder avoids a preference read and a format lookup for every row.
        numberFormat =
                CurrencyFormats.getInstance(context).getCurrencyFormat(PreferenceHelper.getInstance(context).getCurrencyCode());
    }

    @Override
    public int getItemCount() {
        return earnings.size();
    }

    @Override
    public void onBindViewHolder(EarningsAdapter.EarningViewHolder holder, int position) {
        TripsEarning tripsEarningData = earnings.get(position);
        // String.valueOf turns the id into text whatever its type, so setText receives a
        // CharSequence.
        holder.tripNoText.setText(String.valueOf(tripsEarningData.getUniqueId()));
        holder.totalText.setText(numberFormat.format(tripsEarningData.getTotal()));
        // Each amount goes through the shared numberFormat, so a total of 12.5 shows with the
        // symbol, grouping and decimals that this currency format defines.
        holder.profitText.setText(numberFormat.format(tripsEarningData.getProviderServiceFees()));
        holder.cashText.setText(numberFormat.format(tripsEarningData.getProviderHaveCash()));
        holder.earnText.setText(numberFormat.format(tripsEarningData.getPayToProvider()));
        holder.walletText.setText(numberFormat.format(tripsEarningData.getProviderIncomeSetInWallet()));
        // payment mode 1 is cash, anything else is card
        holder.paymentModeText.setText(tripsEarningData.getPaymentMode() == 1 ? context
                .getResources().getString(R.string.text_cash) : context.getResources()
                .getString(R.string.text_card));
    }

    @Override
    public EarningsAdapter.EarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_earning, parent, false);
        return new EarningsAdapter.EarningViewHolder(view);
    }

    /**
     * Holds the seven text views of a row, looked up once when the row is inflated.
     */
    protected class EarningViewHolder extends RecyclerView.ViewHolder {
        MyFontTextView tripNoText, paymentModeText, totalText, profitText, cashText, walletText, earnText;

        public EarningViewHolder(View itemView) {
            super(itemView);
            tripNoText = (MyFontTextView) itemView.findViewById(R.id.tvTripNo);
            paymentModeText = (MyFontTextView) itemView.findViewById(R.id.tvPaymentMode);
            totalText = (MyFontTextView) itemView.findViewById(R.id.tvTotal);
            profitText = (MyFontTextView) itemView.findViewById(R.id.tvProfit);
            cashText = (MyFontTextView) itemView.findViewById(R.id.tvCash);
            walletText = (MyFontTextView) itemView.findViewById(R.id.tvWallet);
            earnText = (MyFontTextView) itemView.findViewById(R.id.tvEarn);
        }
    }
}
