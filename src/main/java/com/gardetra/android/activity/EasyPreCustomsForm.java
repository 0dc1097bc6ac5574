package com.gardetra.android.activity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The easy pre-customs declaration as it passes from screen to screen (EXTRA_KEY_FORM_DATA).
 * matchedItems and allItems hold a blank "no choice" entry at position 0, as the item pickers
 * expect.
 */
public class EasyPreCustomsForm implements Serializable {
    /** How the declaration is made: typed into the app, or printed from the web form. */
    public enum EntryMethod { HANDWRITTEN, PRINT_ONLINE }

    public EntryMethod entryMethod;
    /** Status of the delivery-service answer and its message. */
    public int statusCode;
    public String statusMessage;
    public String appVersion;
    public String trackUrl;
    public String infoUrl;
    /** Choice lists of the form pages; each starts with the "not available" placeholder. */
    public ArrayList<String> referenceList = new ArrayList<String>();
    public ArrayList<String> destinationList = new ArrayList<String>();
    public ArrayList<String> descriptionList = new ArrayList<String>();
    public ArrayList<String> descriptionChoiceList = new ArrayList<String>();
    public ArrayList<String> labelList = new ArrayList<String>();
    public ArrayList<String> valueList = new ArrayList<String>();
    /** Rows of three strings: label, then two values. */
    public ArrayList<ArrayList<String>> senderList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> senderChoiceList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> recipientList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> recipientChoiceList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> batteryList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> batteryChoiceList = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> serviceList = new ArrayList<ArrayList<String>>();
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
