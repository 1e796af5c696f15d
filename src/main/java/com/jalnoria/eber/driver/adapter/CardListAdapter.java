/*
 * Shows saved payment cards in a RecyclerView, masking each number to its last four digits and
 * marking the default card. Taps on a row or on its delete icon become adapter positions, which
 * are handed to the abstract onCardSelected and onDeleteCard that a subclass must supply. The
 * adapter keeps the card list it was given rather than copying it, so the caller must notify the
 * adapter after changing that list.
 */
package com.jalnoria.eber.driver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.PaymentActivity;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.models.datamodels.Card;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public abstract class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {
    private ArrayList<Card> cards;
    private PaymentActivity activity;
    private ResponseHandler responseHandler;

    public abstract void onCardSelected(int position);

    public abstract void onDeleteCard(int position);

    public CardListAdapter(PaymentActivity activity, ArrayList<Card> cards) {
        this.cards = cards;
        this.activity = activity;
        // The shared ResponseHandler instance is initialised with the hosting activity as soon as
        // the adapter is built.
        this.responseHandler = ResponseHandler.getInstance();
        this.responseHandler.init(activity);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_payment_card_list, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Card card = this.cards.get(position);
        String lastFour = card.getLastFour();
        AppLogger.log("cardNo", lastFour + " " + card.getCardType().toUpperCase());
        // A last four of "4242" shows as "****4242"; the card type is only written to the log, not
        // shown.
        holder.cardNumber.setText("****" + lastFour);
        holder.cardLayout.setVisibility(View.VISIBLE);
        // The tick icon appears only when getIsDefault() is exactly 1. Any other value hides it,
        // which also clears the tick on a recycled row.
        holder.selectedIcon.setVisibility(card.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    protected class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cardNumber;
        LinearLayout cardLayout;
        ImageView deleteIcon, selectedIcon;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardNumber = itemView.findViewById(R.id.tvCardNo);
            cardLayout = itemView.findViewById(R.id.llCreditCard);
            cardLayout.setOnClickListener(this);
            deleteIcon = itemView.findViewById(R.id.ivDelete);
            selectedIcon = itemView.findViewById(R.id.ivSelected);
            deleteIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivDelete) {
                // Positions come from getAdapterPosition() without a check, so a subclass can
                // receive NO_POSITION (-1) if the tap lands while the row is being removed.
                onDeleteCard(getAdapterPosition());
            } else if (id == R.id.llCreditCard) {
                onCardSelected(getAdapterPosition());
            }
        }
    }
}
