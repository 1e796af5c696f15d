package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.jalnoria.eber.driver.StyleableAttrs;
import com.jalnoria.eber.driver.utils.AppLogger;

/**
 * EditText with the app font "Roboto_Regular_0.ttf" from the assets.
 */
public class MyFontEdittextView extends AppCompatEditText {

    private static final String TAG = "MyFontEdittextView";
    /**
     * Held per view, so each field loads the asset at most once; the typeface isn't shared between
     * views.
     */
    private Typeface typeface;

    public MyFontEdittextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFontFromAttributes(context, attrs);
    }

    private void loadFontFromAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the first attribute of StyleableAttrs.fontAttrs. It is read, but the same
        // asset font is loaded whatever it holds.
        TypedArray arrayFont = context.obtainStyledAttributes(attrs, StyleableAttrs.fontAttrs);
        String fontName = arrayFont.getString(0);
        loadFont(context, fontName);
        // Recycled only after the value has been read out of it.
        arrayFont.recycle();
    }

    /**
     * Set font on this view. fontName is ignored: every view uses the one asset font. Returns
     * false when the font can't be loaded, and the view keeps its typeface.
     */
    private boolean loadFont(Context context, String fontName) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto_Regular_0.ttf");
            }
        } catch (Exception e) {
            // A missing or unreadable asset is logged and leaves the field's default typeface.
            AppLogger.handleException(TAG, e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
