package location;

/**
 * Location kinds compared, ignoring case, with the location type a detail screen receives
 * (LocationDetailsServicesOfficeActivity).
 */
public enum LocationType {
    OFFICE
}
