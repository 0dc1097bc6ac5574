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

    /** Form page two: the form type (index into the per-type lists below) and its lists. */
    public int formType;
    public String session = "";
    public int maxItemCount;
    public ArrayList<String> titles = new ArrayList<String>();
    public ArrayList<String> serviceCodes = new ArrayList<String>();
    public ArrayList<ArrayList<String>> categoryLists = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> categoryTable = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> radioOptionSets = new ArrayList<ArrayList<String>>();
    public ArrayList<java.util.Map<String, String>> countryCodeMap = new ArrayList<java.util.Map<String, String>>();
    public ArrayList<String> currencyCodes = new ArrayList<String>();
    public ArrayList<String> currencyNames = new ArrayList<String>();
    public ArrayList<String> countryNames = new ArrayList<String>();
    public ArrayList<String> countryCodes = new ArrayList<String>();
    public ArrayList<String> restrictedKeywords = new ArrayList<String>();
    public String countryCode = "";
    public String notice = "";
    /** Page two's answers: the items, the radio choice, the category, the header and insurance. */
    public ArrayList<ItemEntry> items = new ArrayList<ItemEntry>();
    public int itemCount;
    public int selectedRadio = -1;
    public int categorySelection;
    public String selectedCategory = "";
    public String remarks = "";
    public boolean hasExtras;
    public String senderRef, impRef, impTel, impFax, impEmail, declaration, licence, certNumber, certQty, invoiceNumber, invoiceQty;
    public boolean insuranceEnabled;
    public double insuranceAmount;
    public double insurancePremium;
    public String insuranceCode = "";

    /** Page three's summary: the chosen service of the form type, the parcel, the trade declaration, the totals. */
    public ArrayList<ArrayList<String>> serviceNames = new ArrayList<ArrayList<String>>();
    public int service;
    public String serviceRemark = "";
    public String parcelLength, parcelWidth, parcelHeight, parcelWeight, parcelValue, parcelItemCount, parcelCountry;
    public String productDescription, productValue;
    public boolean tradeDeclarationRequired;
    public String tradeType = "";
    public double declaredWeight, declaredTotal;
    public double totalWeight, totalValue;
    public boolean privacyPolicyVisible;
    /** Page four: the sender's reference and the order number of the submitted declaration. */
    public String reference, orderNumber;

    /**
     * Keeps the submitted declaration's sender and recipient in the choice lists (label, then two
     * values) for the next declaration of this form; a row already there is not added again.
     */
    public void save() {
        keep(senderChoiceList, senderName, senderTelephone, senderAddress);
        keep(recipientChoiceList, recipientName, recipientCountry, recipientTelephone);
    }

    private static void keep(ArrayList<ArrayList<String>> choices, String label, String first, String second) {
        ArrayList<String> row = new ArrayList<String>(java.util.Arrays.asList(label, first, second));
        if (!choices.contains(row)) {
            choices.add(row);
        }
    }

    public void clearItems() {
        items.clear();
        itemCount = 0;
    }

    public void storeItem(String description, String quantity, String weight, String category, String value, String tariffCode,
                          String countryCode, String unit, String countryName, int currencyIndex, int countryId) {
        ItemEntry item = new ItemEntry();
        item.description = description;
        item.quantity = quantity;
        item.weight = weight;
        item.category = category;
        item.value = value;
        item.tariffCode = tariffCode;
        item.code = tariffCode;
        item.origin = countryCode;
        item.currencyLabel = unit;
        item.currency = unit;
        item.countryName = countryName;
        item.currencyIndex = currencyIndex;
        item.countryId = countryId;
        items.add(item);
        itemCount = items.size();
    }

    public void storeHeader(String senderRef, String impRef, String impTel, String impFax, String impEmail, String declaration,
                            String licence, String certNumber, String certQty, String invoiceNumber, String invoiceQty) {
        this.senderRef = senderRef;
        this.impRef = impRef;
        this.impTel = impTel;
        this.impFax = impFax;
        this.impEmail = impEmail;
        this.declaration = declaration;
        this.licence = licence;
        this.certNumber = certNumber;
        this.certQty = certQty;
        this.invoiceNumber = invoiceNumber;
        this.invoiceQty = invoiceQty;
    }
}
