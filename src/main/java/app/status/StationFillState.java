package app.status;

/**
 * Fill state of an iPostal station, from the full-status list: AVAILABLE when its code is in the
 * available list, NEARLY_FULL when it is in the nearly-full list.
 */
public enum StationFillState {
    AVAILABLE,
    NEARLY_FULL
}
