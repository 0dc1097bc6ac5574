/*
 * Holds one ItemListFragment2 in a final field that is set once by the constructor.
 */
package app.location;

public final class StationHolder {
    public final ItemListFragment2 station;

    public StationHolder(ItemListFragment2 item) {
        this.station = item;
    }
}
