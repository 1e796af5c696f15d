/*
 * A plain TextView that, when built from XML, reads a font name from its attributes and applies a
 * typeface loaded from one fixed asset path. The typeface is cached per instance. A load failure
 * is logged and leaves the default typeface in place.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnoria.eber.driver.StyleableAttrs;
import com.jalnoria.eber.driver.utils.AppLogger;

/**
 * TextView with font "Roboto_Regular_0.ttf" in assets file
 */
public class MyFontTextViewMedium extends TextView {

    private static final String TAG = "MyFontTextViewMedium";
    private Typeface typeface;

    public MyFontTextViewMedium(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFontFromAttributes(context, attrs);
    }

    private void loadFontFromAttributes(Context context, AttributeSet attrs) {

        TypedArray arrayFont = context.obtainStyledAttributes(attrs,StyleableAttrs.fontAttrs);
        // Only index 0 of StyleableAttrs.fontAttrs is read. loadFont does not use the value and
        // always loads the same asset.
        String fontName = arrayFont.getString(0);
        loadFont(context, fontName);
        // Recycled after the read, because the array goes back to a shared pool.
        arrayFont.recycle();

    }

    /**
     * Set font on this view.
     *
     * @param context  the context
     * @param fontName the font name
     * @return the boolean
     */
    private boolean loadFont(Context context, String fontName) {
        // If createFromAsset throws, the exception is logged and false is returned before
        // setTypeface, so the view keeps its inherited typeface.
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto_Regular_0.ttf");
            }
        } catch (Exception e) {
            AppLogger.handleException(TAG,e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
