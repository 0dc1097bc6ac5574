package com.gardetra.android.service;

import android.util.Log;

import com.gardetra.android.activity.EasyPreCustomsForm;
import com.gardetra.android.activity.FieldRule;
import com.gardetra.android.activity.FieldRules;
import com.gardetra.android.activity.ItemEntry;
import com.gardetra.android.config.ServerConfig;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Calls of the easy pre-customs service (ECustomService) for the declaration form screens. */
public class SoapService {
    private static final String URL = "https://m.mail.example:443/mobileAppWS/services/ECustomService";

    /**
     * Sends the item number and language (1 English, 2 traditional, 3 simplified Chinese) to the
     * operation and returns its result, or null when the call failed. The items in the result
     * (matchedItems, allItems) are copied into the form behind a blank "no choice" entry.
     */
    public static SoapObject call(String method, EasyPreCustomsForm form, String itemNo, int lang) {
        SoapObject params = new SoapObject("", "");
        params.addProperty("itemNo", itemNo);
        params.addProperty("lang", lang);
        ArrayList<Object> results = request(method, params);
        if (results.isEmpty()) {
            return null;
        }
        SoapObject response = (SoapObject) results.get(0);
        form.matchedItems = items(response, "matchedItems");
        form.allItems = items(response, "allItems");
        return response;
    }

    /**
     * Calls an operation for the service srvId (getDeliveryService: the delivery services of the
     * easy pre-customs form). Each service of the result (name, code, remark) is added to the
     * form's serviceList and is one form type of page two: its title, code and name, its
     * categories, radio options and field rules. The result's item limit, terms box, currencies
     * and countries of origin go into the form too; the category, option and currency lists
     * start with the blank "nothing chosen" entry. Returns null when the call failed.
     */
    public static SoapObject callService(String method, SoapObject extra, String itemNo, int srvId, EasyPreCustomsForm form) {
        SoapObject params = new SoapObject("", "");
        params.addProperty("srvId", srvId);
        params.addProperty("itemNo", itemNo);
        ArrayList<Object> results = request(method, params);
        if (results.isEmpty()) {
            return null;
        }
        SoapObject response = (SoapObject) results.get(0);
        form.currencyNames.add("");
        form.currencyCodes.add("");
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < response.getPropertyCount(); i++) {
            response.getPropertyInfo(i, info);
            if ("service".equals(info.name)) {
                SoapObject service = (SoapObject) response.getProperty(i);
                ArrayList<String> row = new ArrayList<String>();
                row.add(service.getPropertySafelyAsString("name"));
                row.add(service.getPropertySafelyAsString("code"));
                row.add(service.getPropertySafelyAsString("remark"));
                form.serviceList.add(row);
                addFormType(form, service);
            } else if ("maxItem".equals(info.name)) {
                form.maxItemCount = Integer.parseInt(info.getValue().toString());
            } else if ("privacyPolicy".equals(info.name)) {
                form.privacyPolicyVisible = "Y".equals(info.getValue().toString());
            } else if ("currency".equals(info.name)) {
                form.currencyNames.add(((SoapObject) info.getValue()).getPropertySafelyAsString("name"));
                form.currencyCodes.add(((SoapObject) info.getValue()).getPropertySafelyAsString("code"));
            } else if ("country".equals(info.name)) {
                form.countryNames.add(((SoapObject) info.getValue()).getPropertySafelyAsString("name"));
                form.countryCodes.add(((SoapObject) info.getValue()).getPropertySafelyAsString("code"));
            }
        }
        return response;
    }

    /** Adds the lists of one form type (a delivery service of getDeliveryService) to the form and its rules. */
    private static void addFormType(EasyPreCustomsForm form, SoapObject service) {
        String name = service.getPropertySafelyAsString("name");
        form.titles.add(name);
        form.serviceCodes.add(service.getPropertySafelyAsString("code"));
        form.serviceNames.add(new ArrayList<String>(Collections.singletonList(name)));
        form.countryCodeMap.add(new HashMap<String, String>());
        ArrayList<String> categories = new ArrayList<String>(Collections.singletonList(""));
        ArrayList<String> categoryCodes = new ArrayList<String>(Collections.singletonList(""));
        ArrayList<String> options = new ArrayList<String>(Collections.singletonList(""));
        Map<String, FieldRule> rules = new HashMap<String, FieldRule>();
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < service.getPropertyCount(); i++) {
            service.getPropertyInfo(i, info);
            if ("category".equals(info.name)) {
                categories.add(((SoapObject) info.getValue()).getPropertySafelyAsString("name"));
                categoryCodes.add(((SoapObject) info.getValue()).getPropertySafelyAsString("code"));
            } else if ("option".equals(info.name)) {
                options.add(info.getValue().toString());
            } else if ("rule".equals(info.name)) {
                SoapObject item = (SoapObject) info.getValue();
                FieldRule rule = new FieldRule();
                rule.mandatory = Integer.parseInt(item.getPropertySafelyAsString("mandatory"));
                rule.mode = Integer.parseInt(item.getPropertySafelyAsString("mode"));
                rule.maxLength = Integer.parseInt(item.getPropertySafelyAsString("maxLength"));
                rule.maxWeight = Double.parseDouble(item.getPropertySafelyAsString("maxWeight"));
                rules.put(item.getPropertySafelyAsString("field"), rule);
            }
        }
        form.categoryLists.add(categories);
        form.categoryTable.add(categoryCodes);
        form.radioOptionSets.add(options);
        FieldRules.rules.add(rules);
    }

    /**
     * Sends the declaration (createOrder): the item number, sender, recipient, category, the chosen
     * option, the items, the header declaration, remarks and insurance. Returns the result (status,
     * and itemNo or errMessage/C/S), or null when the call failed.
     */
    public static SoapObject callService(String method, EasyPreCustomsForm form) {
        SoapObject params = new SoapObject("", "");
        params.addProperty("itemNo", form.itemNo);
        params.addProperty("senderFileName", form.senderFileName);
        params.addProperty("senderCompany", form.senderCompany);
        params.addProperty("senderName", form.senderName);
        params.addProperty("senderTelephone", form.senderTelephone);
        params.addProperty("senderAddress", form.senderAddress);
        params.addProperty("recipientName", form.recipientName);
        params.addProperty("recipientCountry", form.recipientCountry);
        params.addProperty("recipientReceiver", form.recipientReceiver);
        params.addProperty("recipientTelephone", form.recipientTelephone);
        params.addProperty("recipientFax", form.recipientFax);
        params.addProperty("recipientEmail", form.recipientEmail);
        params.addProperty("category", form.selectedCategory);
        params.addProperty("option", form.selectedRadio);
        for (ItemEntry entry : form.items) {
            SoapObject item = new SoapObject("", "");
            item.addProperty("description", entry.description);
            item.addProperty("quantity", entry.quantity);
            item.addProperty("weight", entry.weight);
            item.addProperty("value", entry.value);
            item.addProperty("currency", entry.currency);
            item.addProperty("tariffCode", entry.tariffCode);
            item.addProperty("origin", entry.origin);
            params.addProperty("items", item);
        }
        params.addProperty("senderRef", form.senderRef);
        params.addProperty("impRef", form.impRef);
        params.addProperty("impTel", form.impTel);
        params.addProperty("impFax", form.impFax);
        params.addProperty("impEmail", form.impEmail);
        params.addProperty("declaration", form.declaration);
        params.addProperty("licence", form.licence);
        params.addProperty("certNumber", form.certNumber);
        params.addProperty("certQty", form.certQty);
        params.addProperty("invoiceNumber", form.invoiceNumber);
        params.addProperty("invoiceQty", form.invoiceQty);
        params.addProperty("remarks", form.remarks);
        if (form.insuranceEnabled) {
            params.addProperty("insurTypeCode", form.insuranceCode);
            params.addProperty("insurAmount", String.valueOf(form.insuranceAmount));
            params.addProperty("insurPremAmt", String.valueOf(form.insurancePremium));
        }
        ArrayList<Object> results = request(method, params);
        return results.isEmpty() ? null : (SoapObject) results.get(0);
    }

    /** Sends the parameters as the operation's req and returns its result in a list; empty when the call failed. */
    public static ArrayList<Object> request(String method, SoapObject params) {
        ArrayList<Object> results = new ArrayList<Object>();
        SoapObject request = new SoapObject(URL, method);
        request.addProperty("req", params);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        try {
            new HttpTransportSE(ServerConfig.url(ServerConfig.WS, URL), 20000).call(null, envelope);
            results.add(envelope.getResponse());
        } catch (Exception e) {
            Log.i("SoapService", method + ": " + e);
        }
        return results;
    }

    private static ArrayList<String> items(SoapObject response, String name) {
        ArrayList<String> items = new ArrayList<String>();
        items.add("");
        PropertyInfo info = new PropertyInfo();
        for (int i = 0; i < response.getPropertyCount(); i++) {
            response.getPropertyInfo(i, info);
            if (name.equals(info.name)) {
                items.add(String.valueOf(info.getValue()));
            }
        }
        return items;
    }
}
