package com.jalnoria.eber.driver;

import com.gotaxi.drivers.R;

/**
 * The attribute sets the custom font views read (declared in res/values/attrs.xml).
 */
public final class StyleableAttrs {

    /**
     * Index 0: the font name (appFont).
     */
    public static final int[] fontAttrs = R.styleable.MyFontView;

    /**
     * Index 0 bottom, 1 start, 2 end, 3 top (compoundDrawableA to D). aapt orders a styleable by
     * attribute id, so the four attributes must keep their names and their order in attrs.xml.
     */
    public static final int[] compoundDrawableAttrs = R.styleable.MyCompoundDrawables;

    /**
     * Only constants; never instantiated.
     */
    private StyleableAttrs() {
    }
}
