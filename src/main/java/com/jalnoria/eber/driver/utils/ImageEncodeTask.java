package com.jalnoria.eber.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a picked image as a JPEG file of at most MAX_SIDE pixels a side, off the main thread,
 * and hands the new file's path to the listener; the upload (ApiClient.createImagePart) sends
 * that file. A file that can't be decoded as an image is handed on as it is.
 */
public class ImageEncodeTask extends AsyncTask<String, Void, String> {

    public interface OnImageEncodedListener {
        void onImageEncoded(String path);
    }

    private static final String TAG = "ImageEncodeTask";
    private static final int MAX_SIDE = 1024;
    private final ImageFileHelper imageFileHelper;
    private OnImageEncodedListener listener;

    public ImageEncodeTask(Context context) {
        imageFileHelper = new ImageFileHelper(context.getApplicationContext());
    }

    public ImageEncodeTask setOnImageEncodedListener(OnImageEncodedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String doInBackground(String... paths) {
        String path = paths[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = imageFileHelper.createImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (IOException e) {
            AppLogger.handleException(TAG, e);
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener != null) {
            listener.onImageEncoded(path);
        }
    }
}
