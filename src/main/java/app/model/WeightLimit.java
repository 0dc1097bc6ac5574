package app.model;

/**
 * The weight limit of one postage zone, as listed in a postage service's weightLimitList.
 */
public final class WeightLimit {
}
