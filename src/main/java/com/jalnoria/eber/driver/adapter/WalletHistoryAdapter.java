/*
 * Lists wallet transactions, each with its creation date and time, an id, a label for the kind of
 * entry and a signed, colored amount. onBindViewHolder parses the UTC creation time with the
 * shared ResponseHandler formatters and fills every field inside one try block. A parse failure is
 * therefore only logged, and that row's views stay as they were. getStatusText turns the numeric
 * comment id into a label.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyTitleFontTextView;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.WalletHistory;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.gotaxi.drivers.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.WalletViewHolder> {
    private ArrayList<WalletHistory> walletHistory;
    private Context context;

    public WalletHistoryAdapter(Context context, ArrayList<WalletHistory> walletHistory) {
        this.walletHistory = walletHistory;
        this.context = context;
    }
    /**
     * Maps comment ids 1, 2, 3 and 6 to string resources. Any other id, such as 4 or 5, gets the
     * literal NA.
     */
    private String getStatusText(int walletCommentId) {
        switch (walletCommentId) {
            case 1:
                return context.getResources().getString(R.string.text_wallet_status_added_by_admin);
            case 2:
                return context.getResources().getString(R.string.text_wallet_status_added_by_card);
            case 3:
                return context.getResources().getString(R.string.text_wallet_status_added_by_referral);
            case 6:
                return context.getResources().getString(R.string.text_wallet_status_order_profit);
            default:
                return "NA";
        }
    }
    @Override
    public int getItemCount() {
        return walletHistory.size();
    }
    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        final WalletHistory history = walletHistory.get(position);
        Date date;
        try {
            // Sets the time zone on the shared formatter itself, so the change stays in place for
            // every other user of ResponseHandler's utcDateFormat after this row is bound.
            ResponseHandler.getInstance().utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Every view below is set only after this parse succeeds; a ParseException skips
            // straight to the log.
            date = ResponseHandler.getInstance().utcDateFormat.parse(history.getCreatedAt());
            holder.dateText.setText(ResponseHandler.getInstance().displayDateFormat.format(date));
            holder.timeText.setText(ResponseHandler.getInstance().timeAmPmFormat.format(date));
            holder.withdrawalIdText.setText(context.getResources().getString(R.string.text_id) + " " + history.getUniqueId());
            holder.stateText.setText(getStatusText(history.getWalletCommentId()));
            // Status 1 is a credit, shown with a plus sign and the target currency code. Status 2
            // is a debit, shown with a minus sign and the source currency code. Both format
            // getAddedWallet for the figure. Any other status leaves the icon, the color and the
            // amount untouched.
            switch (history.getWalletStatus()) {
                case 1:
                    holder.statusIcon.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.color_app_wallet_added, null));
                    holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_app_wallet_added, null));
                    holder.amountText.setText("+" + ResponseHandler.getInstance().priceFormat.format(history.getAddedWallet()) + " " + history.getToCurrencyCode());
                    break;
                case 2:
                    holder.statusIcon.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.color_app_wallet_deduct, null));
                    holder.amountText.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_app_wallet_deduct, null));
                    holder.amountText.setText("-" + ResponseHandler.getInstance().priceFormat.format(history.getAddedWallet()) + " " + history.getFromCurrencyCode());
                    break;
            }
        } catch (ParseException e) {
            AppLogger.handleException(WalletHistoryAdapter.class.getName(), e);
        }
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_history, parent, false);
        return new WalletViewHolder(itemView);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    protected class WalletViewHolder extends RecyclerView.ViewHolder {
        MyTitleFontTextView amountText, stateText;
        MyFontTextView withdrawalIdText, dateText, timeText;
        View statusIcon;

        public WalletViewHolder(View itemView) {
            super(itemView);
            withdrawalIdText = (MyFontTextView) itemView.findViewById(R.id.tvWithdrawalID);
            amountText = (MyTitleFontTextView) itemView.findViewById(R.id.tvTransactionAmount);
            dateText = (MyFontTextView) itemView.findViewById(R.id.tvTransactionDate);
            stateText = (MyTitleFontTextView) itemView.findViewById(R.id.tvTransactionState);
            timeText = (MyFontTextView) itemView.findViewById(R.id.tvTransactionTime);
            statusIcon = itemView.findViewById(R.id.ivWalletStatus);
        }
    }

}
