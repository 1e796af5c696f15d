/*
 * Supplies payment gateway names to a list-style widget through BaseAdapter, one text row per
 * gateway. getView reuses converted rows by keeping a small holder in each view's tag.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.PaymentGateway;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public class PaymentGatewayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * A scratch slot that is reassigned on every getView call; it only carries the holder for the
     * row being filled.
     */
    private PaymentGatewayViewHolder viewHolder;
    private ArrayList<PaymentGateway> gateways;

    public PaymentGatewayAdapter(Context context, ArrayList<PaymentGateway> gateways) {
        this.gateways = gateways;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public String getItem(int position) {
        return gateways.get(position).getName();
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart, and callers must use the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_payment_list, parent, false);
            viewHolder = new PaymentGatewayViewHolder();
            viewHolder.nameText = (MyFontTextView) view.findViewById(R.id.tvPaymentName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PaymentGatewayViewHolder) view.getTag();
        }
        viewHolder.nameText.setText(gateways.get(position).getName());
        return view;
    }

    private class PaymentGatewayViewHolder {
        MyFontTextView nameText;
    }
}
