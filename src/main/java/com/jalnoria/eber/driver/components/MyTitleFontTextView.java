/*
 * A title text view that, when built from XML, loads a typeface from a fixed font asset, caches it
 * on the instance and applies it. The font name read from the attributes reaches loadFont but does
 * not change which asset is loaded.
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
 * TextView for set custom font on TextView Widget.
 */
public class MyTitleFontTextView extends TextView {

    private static final String TAG = "MyTitleFontTextView";
    private Typeface typeface;

    public MyTitleFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFontFromAttributes(context, attrs);

    }

    private void loadFontFromAttributes(Context context, AttributeSet attrs) {

        TypedArray arrayFont = context.obtainStyledAttributes(attrs,StyleableAttrs.fontAttrs);
        // Reads the first entry of StyleableAttrs.fontAttrs; a missing attribute gives null here.
        String fontName = arrayFont.getString(0);
        loadFont(context, fontName);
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
        // On any exception the error goes to AppLogger and false is returned without calling
        // setTypeface; the typeface field stays null.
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
