package app.viewmodel;

import java.util.ArrayList;

import app.model.TimedPayload;

/**
 * The district choices of the station filter (FilterFragment), read from the district table by
 * region id: districts (region 1), areas (region 2), regions (region 3) and categories (region 4).
 */
public final class FilterOptions {
    public ArrayList<TimedPayload> districts;
    public ArrayList<TimedPayload> areas;
    public ArrayList<TimedPayload> regions;
    public ArrayList<TimedPayload> categories;
}
