/*
 * Shows invoice lines with a title, a subtitle and a price. A discount marker appears only on the
 * line whose title equals the referral bonus string. The context used to read that string is
 * captured from the parent in onCreateViewHolder, so binding depends on a holder having been
 * created first.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Invoice;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

    private ArrayList<Invoice> invoices;
    /**
     * Null until the first onCreateViewHolder call. RecyclerView creates a holder before binding
     * it, so onBindViewHolder sees this field set.
     */
    private Context context;

    public InvoiceAdapter(ArrayList<Invoice> invoices) {
        this.invoices = invoices;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        Invoice invoice = invoices.get(position);
        holder.titleText.setText(invoice.getTitle());
        holder.priceText.setText(invoice.getPrice());
        holder.subTitleText.setText(invoice.getSubTitle());
        // TextUtils.equals accepts null titles. When getTitle() returns exactly the
        // text_referral_bonus string the marker is VISIBLE. Any other title sets it to GONE, so a
        // recycled row does not keep a marker from its previous line.
        holder.discountText.setVisibility(TextUtils.equals(invoice.getTitle(), context.getResources()
                .getString(R.string.text_referral_bonus)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    protected class InvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView subTitleText, priceText, titleText, discountText;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            subTitleText = (TextView) itemView.findViewById(R.id.tvSubPriceValue);
            priceText = (TextView) itemView.findViewById(R.id.tvPriceValue);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            discountText = (TextView) itemView.findViewById(R.id.tvDiscount);
        }
    }
}
