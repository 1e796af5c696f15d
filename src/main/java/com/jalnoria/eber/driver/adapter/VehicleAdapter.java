/*
 * Lists the driver's vehicles with name, plate number, service type, image and a radio button,
 * plus a document warning when documents are missing or expired. Selection state lives in each
 * VehicleDetail's selected flag. selectVehicle clears every flag and then sets one, so at most one
 * row shows as checked after it runs. Taps are not handled here but passed to two abstract
 * callbacks that subclasses implement.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.jalnoria.eber.driver.utils.AppConfig;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public abstract class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {

    private ArrayList<VehicleDetail> vehicles;
    private Context context;
    private boolean enabled = true;

    public VehicleAdapter(Context context, ArrayList<VehicleDetail> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * With three vehicles and position 1, the flags become false, true, false and every row
     * rebinds. A position out of range throws only after all flags have already been cleared.
     */
    public void selectVehicle(int position) {
        for (int i = 0; i < vehicles.size(); i++) {
            vehicles.get(i).setIsSelected(false);
        }
        vehicles.get(position).setIsSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        // Copied into final locals so the click listeners can capture them; pos is the position at
        // bind time.
        final int pos = position;
        final VehicleDetail vehicle = vehicles.get(position);
        holder.nameText.setText(vehicle.getName() + " " + vehicle.getModel());
        holder.plateNoText.setText(vehicle.getPlateNo());
        Log.e("TEST_TYPE", "=====>>>>" + vehicle.isIsSelected());
        holder.serviceTypeText.setText(vehicle.getTypeName());
        // The missing-document check comes first, so a vehicle with no documents shows the
        // not-uploaded message even if it also counts as expired. GONE in the last branch hides a
        // message left on a recycled row.
        if (!vehicle.getIsDocumentUploaded()) {
            holder.expiryText.setText(context.getResources()
                    .getString(R.string.text_document_not_uploded));
            holder.expiryText.setVisibility(View.VISIBLE);
        } else if (vehicle.isIsDocumentsExpired()) {
            holder.expiryText.setText(context.getResources()
                    .getString(R.string.text_document_expire));
            holder.expiryText.setVisibility(View.VISIBLE);

        } else {
            holder.expiryText.setVisibility(View.GONE);
        }
        // The URL is the configured base plus the vehicle type's image path. The placeholder shows
        // while loading and on error, and override(100, 100) loads the image at 100 by 100 pixels.
        ImageLoader.with(context)
                .load(AppConfig.IMAGE_BASE_URL + vehicle.getTypeImageUrl())
                .placeholder(R.drawable.car_placeholder)
                .error(R.drawable.car_placeholder).override(100, 100).into(holder.image);
        holder.selectRadio.setChecked(vehicle.isIsSelected());
        holder.selectRadio.setEnabled(enabled);
        holder.selectRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the choice; no VehicleDetail flag changes here until the subclass
                // calls selectVehicle.
                onVehicleChecked(pos, vehicle.getId(), true);
            }
        });
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the vehicle, then checks this row's radio button directly, without
                // changing any VehicleDetail flag.
                onVehicleSelected(vehicle.getId(), pos);
                holder.selectRadio.setChecked(true);
            }
        });
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_type_list, parent, false);
        return new VehicleViewHolder(view);

    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        private MyFontTextView nameText, plateNoText, expiryText, serviceTypeText;
        private ImageView image;
        private RadioButton selectRadio;
        private LinearLayout editLayout;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivCarVehicleList);
            nameText = (MyFontTextView) itemView.findViewById(R.id.tvVehicleListName);
            plateNoText = (MyFontTextView) itemView.findViewById(R.id.tvVehicleListPlateNo);
            selectRadio = (RadioButton) itemView.findViewById(R.id.rbSelectVehicle);
            editLayout = (LinearLayout) itemView.findViewById(R.id.llEditVehicles);
            expiryText = (MyFontTextView) itemView.findViewById(R.id.tvExpireMsg);
            serviceTypeText = (MyFontTextView) itemView.findViewById(R.id.tvVehicleServiceType);
        }
    }

    /**
     * Called when the row's edit area is tapped, with the vehicle id and the position at bind
     * time.
     */
    public abstract void onVehicleSelected(String vehicleId, int position);

    /**
     * Called when the radio button is tapped; isChecked is always passed as true.
     */
    public abstract void onVehicleChecked(int position, String vehicleId, boolean isChecked);
}
