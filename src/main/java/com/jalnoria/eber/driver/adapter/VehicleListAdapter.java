/*
 * Shows the driver's vehicles, each with a radio button for choosing it and an edit control, and
 * leaves the outcome of both to subclasses through onVehicleSelected and onEditVehicle. Selection
 * state lives in each VehicleDetail's isSelected flag on the list passed in. setSelectedPosition
 * rewrites those flags and refreshes the list, and onBindViewHolder shows them in the radio
 * buttons. The enabled flag decides whether the radio buttons can be tapped.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public abstract class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.VehicleViewHolder> {
    private Context context;
    private ArrayList<VehicleDetail> vehicles;
    /**
     * Applied to each radio button at bind time. setEnabled requests no refresh, so rows already
     * on screen change only when they are rebound.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * isSelectable is true only when the vehicle has a non-empty service type and its documents
     * are not expired.
     */
    public abstract void onVehicleSelected(int position, String id, boolean isSelectable);

    public abstract void onEditVehicle(String vehicleId);

    public VehicleListAdapter(Context context, ArrayList<VehicleDetail> vehicles) {
        this.context = context;
        this.vehicles = vehicles;

    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    /**
     * Clears every flag and then sets only the given one, so at most one vehicle ends up selected.
     * A position outside the list throws IndexOutOfBoundsException from get, after the flags have
     * already been cleared.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < vehicles.size(); i++) {
            vehicles.get(i).setIsSelected(false);
        }
        vehicles.get(position).setIsSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VehicleViewHolder holder, final int position) {
        final VehicleDetail vehicle = vehicles.get(position);
        (holder).nameText.setText(vehicle.getName() + " " + vehicle.getModel());
        (holder).plateText.setText(vehicle.getPlateNo());
        (holder).selectRadio.setChecked(vehicle.isIsSelected());
        // A missing upload is reported ahead of expiry. When both checks pass, the message is
        // hidden.
        if (!vehicle.getIsDocumentUploaded()) {
            holder.expireText.setText(context.getResources().getString(R.string.text_document_not_uploded));
            holder.expireText.setVisibility(View.VISIBLE);
        } else if (vehicle.isIsDocumentsExpired()) {
            holder.expireText.setText(context.getResources().getString(R.string.text_document_expire));
            holder.expireText.setVisibility(View.VISIBLE);
        } else {
            holder.expireText.setVisibility(View.GONE);
        }
        ImageLoader.with(context)
                .load(AppConfig.IMAGE_BASE_URL + vehicle.getTypeImageUrl())
                .placeholder(R.drawable.car_placeholder)
                .error(R.drawable.car_placeholder)
                .override(100, 100)
                .into(holder.vehicleImage);

        holder.selectRadio.setEnabled(this.enabled);
        holder.selectRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unselectable vehicle still reaches onVehicleSelected, with false. Its radio
                // is then unchecked again, because tapping a radio button leaves it checked.
                if (!TextUtils.isEmpty(vehicle.getServiceType()) && !vehicle.isIsDocumentsExpired()) {
                    onVehicleSelected(position, vehicle.getId(), true);
                } else {
                    onVehicleSelected(position, vehicle.getId(), false);
                    holder.selectRadio.setChecked(false);
                }
            }
        });

        // Hands this row's vehicle id to the subclass for editing.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditVehicle(vehicle.getId());
            }
        });
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_list, parent, false);
        return new VehicleViewHolder(itemView);
    }

    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        private ImageView vehicleImage;
        private MyFontTextView nameText, plateText, expireText;
        private RadioButton selectRadio;
        private LinearLayout editLayout;

        public VehicleViewHolder(View itemView) {
            super(itemView);
            vehicleImage = (ImageView) itemView.findViewById(R.id.ivCarVehicleList);
            nameText = (MyFontTextView) itemView.findViewById(R.id.tvVehicleListName);
            plateText = (MyFontTextView) itemView.findViewById(R.id.tvVehicleListPlateNo);
            selectRadio = (RadioButton) itemView.findViewById(R.id.rbSelectVehicle);
            editLayout = (LinearLayout) itemView.findViewById(R.id.llEditVehicles);
            expireText = (MyFontTextView) itemView.findViewById(R.id.tvExpireMsg);
        }
    }
}
