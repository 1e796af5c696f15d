/*
 * A text view that, when built from XML, applies a typeface loaded from the app's font asset and
 * then sets start, top, end and bottom compound drawables read from custom attributes. The single
 * constructor runs the font step first and the drawable step second. Each instance loads its own
 * Typeface instead of sharing one.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnoria.eber.driver.StyleableAttrs;
import com.jalnoria.eber.driver.utils.AppLogger;

/**
 * TextView for set custom font on TextView Widget.
 */
public class MyFontTextView extends AppCompatTextView {

    private static final String TAG = "MyFontTextView";
    /**
     * Cached per instance. It stays null if loading fails, which leaves the theme's default
     * typeface on the view.
     */
    private Typeface fontTypeface;

    public MyFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadFontFromAttributes(context, attrs);
        loadCompoundDrawables(context, attrs);
    }

    private void loadFontFromAttributes(Context context, AttributeSet attrs) {

        TypedArray arrayFont = context.obtainStyledAttributes(attrs,StyleableAttrs.fontAttrs);
        // Index 0 is the first entry of StyleableAttrs.fontAttrs. The name is passed on, but
        // applyFont loads the same asset path whatever it holds.
        String fontName = arrayFont.getString(0);
        applyFont(context, fontName);
        // Recycling hands the array back to the pool, so it must come after the read.
        arrayFont.recycle();

    }

    /**
     * Set font on this view.
     *
     * @param context  the context
     * @param fontName the font name
     * @return the boolean
     */
    private boolean applyFont(Context context, String fontName) {
        // If loading throws, the exception goes to AppLogger, setTypeface is skipped and false is
        // returned.
        try {
            if (fontTypeface == null) {
                fontTypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Roboto_Regular_0.ttf");
            }
        } catch (Exception e) {
            AppLogger.handleException(TAG,e);
            return false;
        }
        setTypeface(fontTypeface);
        return true;
    }
    void loadCompoundDrawables(Context context, AttributeSet attrs) {
        // A null AttributeSet, as from a view built in code, skips the drawable step entirely.
        if (attrs != null) {
            TypedArray drawableArray = context.obtainStyledAttributes(attrs,StyleableAttrs.compoundDrawableAttrs);

            Drawable drawableBottom = null;
            Drawable drawableTop = null;
            Drawable drawableEnd = null;
            Drawable drawableStart = null;

            // Indices into StyleableAttrs.compoundDrawableAttrs are 0 bottom, 1 start, 2 end and 3
            // top. Lollipop and later read the drawable directly. Older versions read the resource
            // id and resolve it with AppCompatResources, which can inflate vector drawables there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableStart = drawableArray.getDrawable(1);
                drawableTop = drawableArray.getDrawable(3);
                drawableEnd = drawableArray.getDrawable(2);
                drawableBottom = drawableArray.getDrawable(0);
            } else {
                // -1 is the default when the attribute is not set; a side with -1 keeps a null
                // drawable.
                int drawableStartId = drawableArray.getResourceId(
                        1, -1);
                int drawableTopId = drawableArray.getResourceId(
                        3, -1);
                int drawableEndId = drawableArray.getResourceId(
                        2, -1);
                int drawableBottomId = drawableArray.getResourceId(
                        0, -1);

                if (drawableStartId != -1) {
                    drawableStart = AppCompatResources.getDrawable(context, drawableStartId);
                }
                if (drawableTopId != -1) {
                    drawableTop = AppCompatResources.getDrawable(context, drawableTopId);
                }
                if (drawableEndId != -1) {
                    drawableEnd = AppCompatResources.getDrawable(context, drawableEndId);
                }
                if (drawableBottomId != -1) {
                    drawableBottom = AppCompatResources.getDrawable(context, drawableBottomId);
                }

            }
            // All four sides are set in one call, so a side with no attribute ends up with no
            // drawable, replacing anything set earlier. Because the call is relative, start and
            // end swap sides in right-to-left layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            drawableArray.recycle();

        }
    }
}
