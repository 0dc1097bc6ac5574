package map

/**
 * Receiver of an OLMapView's events, set on the view by the screen that shows the map.
 */
interface MapCallback
