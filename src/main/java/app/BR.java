package app;

/**
 * Binding variable ids, which the data-binding compiler writes as BR. Only the ids that code names
 * are here: TrackItemBinding (the item_mail_tracking binding) reports its item under 15.
 */
public class BR {
    public static final int _all = 0;

    public static final int trackResultItem = 15;
}
