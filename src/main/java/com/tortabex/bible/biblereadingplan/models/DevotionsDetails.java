/*
 * Serializable holder for one devotion entry: a day and its devotion text, both strings, which
 * Gson fills from the JSON keys "day" and "devotion".
 */
package com.tortabex.bible.biblereadingplan.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DevotionsDetails implements Serializable {
    @SerializedName("day")
    private String day;

    @SerializedName("devotion")
    private String devotion;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDevotion() {
        return devotion;
    }

    public void setDevotion(String devotion) {
        this.devotion = devotion;
    }
}
