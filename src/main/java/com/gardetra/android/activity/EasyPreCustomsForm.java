package com.gardetra.android.activity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The easy pre-customs declaration as it passes from screen to screen (EXTRA_KEY_FORM_DATA).
 * matchedItems and allItems hold a blank "no choice" entry at position 0, as the item pickers
 * expect.
 */
public class EasyPreCustomsForm implements Serializable {
    /** The number last scanned or bulk-scanned into the item number field. */
    public String scannedItemNo;
    /** The item number, set once validateItemNo accepted it. */
    public String itemNo;
    /** The declared items that the validated item number matched. */
    public ArrayList<String> matchedItems = new ArrayList<String>();
    /** Every declared item that the service knows. */
    public ArrayList<String> allItems = new ArrayList<String>();
    /** Index into allItems of the item being declared. */
    public int selectedItemIndex;
    /** Sender (form page one). */
    public String senderFileName, senderCompany, senderName, senderTelephone, senderAddress;
    /** Recipient (form page one). */
    public String recipientName, recipientCountry, recipientReceiver, recipientTelephone, recipientFax, recipientEmail;
}
