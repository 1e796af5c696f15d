package com.jalnoria.eber.driver.models.datamodels;

import java.util.Date;
import java.util.List;

/**
 * One week of a year, built on the device: listWeekDate holds the first and the last day.
 */
public class WeekData {

    /**
     * No parser sets this. It is a plain public flag set on the device.
     */
    public boolean isSelected;
    /**
     * Nothing checks that the list holds exactly two dates.
     */
    private List<Date> listWeekDate;

    public List<Date> getListWeekDate() {
        return listWeekDate;
    }

    public void setListWeekDate(List<Date> listWeekDate) {
        this.listWeekDate = listWeekDate;
    }
}
