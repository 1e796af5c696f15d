package com.jalnoria.eber.driver.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Currency formats for amounts, in the default locale.
 */
public class CurrencyFormats {

    private static final String TAG = "CurrencyFormats";
    private static CurrencyFormats instance;
    private String currencyCode = "";

    private CurrencyFormats() {
    }

    public static synchronized CurrencyFormats getInstance(Context context) {
        if (instance == null) {
            instance = new CurrencyFormats();
        }
        return instance;
    }

    /**
     * The code used when getCurrencyFormat gets an empty one.
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * A new currency format for the ISO 4217 code, with that currency's decimals: in an English
     * locale 12.5 gives "$12.50" with "USD" and "¥12" with "JPY". An empty code falls back to the
     * one set with setCurrencyCode; an unknown or missing code keeps the locale's currency.
     */
    public NumberFormat getCurrencyFormat(String currencyCode) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        String code = TextUtils.isEmpty(currencyCode) ? this.currencyCode : currencyCode;
        if (!TextUtils.isEmpty(code)) {
            try {
                Currency currency = Currency.getInstance(code);
                format.setCurrency(currency);
                if (currency.getDefaultFractionDigits() >= 0) {
                    format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
                    format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
                }
            } catch (IllegalArgumentException e) {
                AppLogger.handleException(TAG, e);
            }
        }
        return format;
    }
}
