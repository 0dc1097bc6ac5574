package app.status;

/**
 * Unit a postage service's delivery time is shown in: days, or weeks of 5.5 working days.
 */
public enum DeliveryTimeUnit {
    DAYS,
    WEEKS
}
