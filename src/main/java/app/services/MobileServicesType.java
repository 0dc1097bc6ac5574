package app.services;

/**
 * Which mobile services the device offers: Google (GMS), Huawei (HMS), both, or neither.
 */
public enum MobileServicesType {
    GMS_ONLY,
    HMS_ONLY,
    GMS_AND_HMS,
    OTHERS
}
