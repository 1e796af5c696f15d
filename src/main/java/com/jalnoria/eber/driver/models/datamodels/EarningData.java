/*
 * Holds a main title, a title and a price, all Strings with getters and setters. The price is
 * text, so any formatting happens before setPrice.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the earning sections. Built on the device.
 */
public class EarningData {

    /**
     * The SerializedName keys matter only if Gson reads or writes a row; rows built in code go
     * through the setters.
     */
    @SerializedName("title_main")
    @Expose
    private String titleMain;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private String price;

    public String getTitleMain() {
        return titleMain;
    }

    public void setTitleMain(String titleMain) {
        this.titleMain = titleMain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
