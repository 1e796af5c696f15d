/*
 * Shows a full-width dialog with no title bar, holding a camera image and a gallery image, and
 * turns a tap on either into a call to a hook that a subclass supplies. The constructor builds and
 * wires the whole view, so both hooks can fire as soon as the dialog is shown.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gotaxi.drivers.R;

public abstract class ImagePickerDialog extends Dialog implements View.OnClickListener {
    private ImageView cameraButton, galleryButton;

    public abstract void onGalleryClick();

    public abstract void onCameraClick();

    public ImagePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_picture);
        cameraButton = (ImageView) findViewById(R.id.ivCamera);
        galleryButton = (ImageView) findViewById(R.id.ivGallery);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim amount of zero leaves the screen behind the dialog undimmed. The transparent
        // window background lets the layout's own shape show instead of the default dialog frame.
        getWindow().setDimAmount(0.0f);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCamera:
                onCameraClick();
                break;
            case R.id.ivGallery:
                onGalleryClick();
                break;
        }
    }
}
