package model;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One drawer menu entry as ActivityTemplate.parseMenu reads it from the menu JSON; title, url,
 * imageUrl and pageId hold one value per language (en, hk, cn).
 */
public class MenuItem {
    public int id;
    public String type;
    public int seq;
    public JSONObject title;
    public JSONObject url;
    public JSONObject pageId;
    public JSONObject imageUrl;
    public String contentDesc;
    public ArrayList children;
}
