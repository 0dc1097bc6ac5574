package com.gardetra.android.item;

import org.json.JSONObject;

/** One news item of the older home's banner: its title and address per language key. */
public class NewsItem {
    private int id;
    private JSONObject title;
    private String startDate;
    private String type;
    private JSONObject url;

    public void setId(int id) {
        this.id = id;
    }

    public JSONObject getTitle() {
        return title;
    }

    public void setTitle(JSONObject title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(JSONObject url) {
        this.url = url;
    }
}
