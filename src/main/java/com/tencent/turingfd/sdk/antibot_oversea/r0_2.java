package com.tencent.turingfd.sdk.antibot_oversea;

/**
 * App data holder that the build placed in this package: the result of a correct-address lookup
 * (SyncHelper.getCorrectAddress), kept by FindAddressActivity as correctionInfo, or rebuilt there
 * from a saved CorrectAddress row.
 */
public final class r0_2 {
    /**
     * Status of the lookup. Only 0 means an address was found; FindAddressTask shows an error
     * for any other value.
     */
    public int b;

    /** The corrected address in English (saved as CorrAddrE). */
    public String c;

    /** The corrected address in Chinese (saved as CorrAddrC). */
    public String d;

    /** The DBI of the address (saved as Dbi); readers cast it to String. */
    public Object e;
}
