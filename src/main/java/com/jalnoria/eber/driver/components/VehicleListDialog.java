/*
 * Shows the driver's vehicles from the passed list in a full-width dialog with no title bar and
 * reports the chosen row index through onVehicleSelected. The adapter is subclassed inline so that
 * both of its callbacks, a row selection and a checkbox change, first report the index to the
 * dialog's hook and then tell the adapter to mark that row. The caller's list is handed to the
 * adapter as given.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.VehicleAdapter;
import com.jalnoria.eber.driver.listeners.ItemClickListener;
import com.jalnoria.eber.driver.listeners.RecyclerItemTouchListener;
import com.jalnoria.eber.driver.models.datamodels.VehicleDetail;
import com.gotaxi.drivers.R;

import java.util.ArrayList;

public abstract class VehicleListDialog extends Dialog {
    private Context context;
    private RecyclerView vehicleList;
    private VehicleAdapter vehicleAdapter;
    private TextView titleText;
    private ArrayList<VehicleDetail> vehicles;

    public abstract void onVehicleSelected(int position);

    public VehicleListDialog(Context context, ArrayList<VehicleDetail> userVehicleData) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vehicle_list);
        vehicles = userVehicleData;
        this.context = context;
        vehicleList = (RecyclerView) findViewById(R.id.rcvVehicleList);
        titleText = (TextView) findViewById(R.id.tvDialogTitle);
        titleText.setText(context.getResources().getString(R.string.text_change_vehicle));
        vehicleList.setLayoutManager(new LinearLayoutManager(context));
        // Both callbacks ignore the vehicle id and use only the index. onVehicleChecked also
        // ignores userChecked, so checking and unchecking a box both select that row.
        vehicleAdapter = new VehicleAdapter(context, userVehicleData) {
            @Override
            public void onVehicleSelected(String vehicleId, int indexVehicle) {
                VehicleListDialog.this.onVehicleSelected(indexVehicle);
                // The dialog's hook runs before selectVehicle, so the subclass is told about the
                // new index before the adapter's selection is updated.
                vehicleAdapter.selectVehicle(indexVehicle);
            }

            @Override
            public void onVehicleChecked(int position, String vehicleId, boolean userChecked) {
                // Same order as the selection callback: report the index first, then mark the row
                // in the adapter.
                VehicleListDialog.this.onVehicleSelected(position);
                vehicleAdapter.selectVehicle(position);
            }
        };
        vehicleList.setAdapter(vehicleAdapter);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wmlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both touch handlers here are empty, so a choice reaches the dialog only through the
        // adapter callbacks set up in the constructor.
        vehicleList.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                vehicleList, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
