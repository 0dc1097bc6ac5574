/*
 * Sends one e-cheque payment request to a SOAP web service on a background thread, then acts on
 * the reply on the UI thread. doInBackground checks the network and calls callSoapService.
 * callSoapService encrypts the phone and email, turns the invoice JSON into InvoiceDto entries,
 * sends them with the PDF and ticket fields, retries failed calls, and flattens the reply into a
 * six-slot list. onPostExecute reads that list by position. In mode 0 a 200 reply stores the
 * cheque and its invoices locally and opens the finish screen; in mode 1 a 200 reply fills the
 * step-four screen, and other codes show a message and close it.
 */
package app.braravel;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.gardetra.android.config.ServerConfig;
import com.google.android.gms.common.util.ArrayUtils;
import com.gardetra.android.activity.BraravelDetailStepFourActivity;
import com.gardetra.android.activity.BraravelFinishActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.database.DatabaseHelper;
import app.dialog.AppHelper;
import app.listeners.Base64BinaryMarshal;
import app.listeners.NumberMarshal;
import app.model.BillRecord;
import app.model.CountedJson;
import app.model.JsonTextPair;
import app.postal.PostalStore;
import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.InvoiceDto;
import app.sync2.InvoiceResultList;
import app.sync2.ResultData;
import app.util.PostalLinks;
import app.util2.SyncHelper;
import app.viewmodel.ActionClickListener2;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Calls the e-cheque payment web service. Mode 0 submits the payment, mode 1 validates it.
 */
public final class BraravelSubmitTask extends AsyncTask<ArrayList, ArrayList, ArrayList> {
    /**
     * Set only by the constructors: 0 from the no-argument one, 1 from the six-argument one. It
     * picks the web method name and the branch taken in onPostExecute.
     */
    public final int mode;
    public BraravelDetailStepFourActivity activity;
    public Context context;
    public String emailAddress;
    public String invoiceJson;
    public String pdfBase64;
    /**
     * Incremented on each doInBackground call; once it reaches 5 the call is skipped and an empty
     * list is returned. A task from the six-argument constructor starts at 0.
     */
    public int retryCount;
    public String telNo;
    /**
     * Must hold "ticket" and "randstr" string keys. A missing key throws JSONException in
     * callSoapService, which doInBackground catches, so the task yields an empty result.
     */
    public JSONObject ticketJson;

    /**
     * Sets only mode 0. Context, activity and the request fields stay null and must be assigned
     * before execute, since doInBackground, callSoapService and onPostExecute read them directly.
     */
    public BraravelSubmitTask() {
        this.mode = 0;
    }

    /**
     * Keeps the activity for UI updates in onPostExecute and its application context for the
     * network and database work done off the UI thread.
     */
    public BraravelSubmitTask(BraravelDetailStepFourActivity activity, String telNo, String emailAddress, String pdfBase64, String invoiceJson, JSONObject ticketJson) {
        this.mode = 1;
        this.retryCount = 0;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.telNo = telNo;
        this.emailAddress = emailAddress;
        this.pdfBase64 = pdfBase64;
        this.invoiceJson = invoiceJson;
        this.ticketJson = ticketJson;
    }

    /**
     * Builds a named ksoap2 property whose type tells the envelope how to serialize the value; for
     * example, the byte[] PDF is written through the registered base64 marshal.
     */
    public static PropertyInfo newSubmitProperty(Object value, Class type, String name) {
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(name);
        propertyInfo.setValue(value);
        propertyInfo.setType(type);
        return propertyInfo;
    }

    /**
     * Built the same way as newSubmitProperty; used by the validate branch of callSoapService.
     */
    public static PropertyInfo newValidateProperty(Object value, Class type, String name) {
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName(name);
        propertyInfo.setValue(value);
        propertyInfo.setType(type);
        return propertyInfo;
    }

    @Override // android.os.AsyncTask
    public final ArrayList doInBackground(ArrayList... params) {
        // The counter is raised before the check, so only calls made while it is below 5 reach the
        // service.
        this.retryCount++;
        ArrayList result = new ArrayList();
        if (this.retryCount < 5) {
            Context context = this.context;
            // With no network the empty list is returned, and onPostExecute treats an empty list
            // as a failed call.
            if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
                try {
                    // Any exception from callSoapService, such as a missing ticket key, leaves
                    // result as the empty list created above.
                    result = callSoapService(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns a positional list [code, English, traditional, simplified message, application
     * reference, item list], or an empty list when every attempt fails.
     */
    public final ArrayList callSoapService(Context context) throws JSONException {
        ArrayList resultList = new ArrayList();
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        // One stored value keys the AES encryption of both phone and email; the helper is released
        // before the long network loop.
        String itemValue = SyncHelper.getInformationValue(helper, 180);
        String encryptedTelNo = SyncHelper.encryptAes(this.telNo, itemValue);
        String encryptedEmail = SyncHelper.encryptAes(this.emailAddress, SyncHelper.getInformationValue(helper, 180));
        OpenHelperManager.releaseHelper();
        String invoices = this.invoiceJson;
        InvoiceDto[] invoiceDtos = new InvoiceDto[0];
        // Each JSON element becomes a BillRecord and then an InvoiceDto numbered from 1. A parse
        // error mid-array leaves later entries null, and one at the start leaves a zero-length
        // array.
        try {
            JSONArray jsonArray = new JSONArray(invoices);
            invoiceDtos = new InvoiceDto[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BillRecord billRecord = new BillRecord(jsonObject);
                invoiceDtos[i] = new InvoiceDto(i + 1, billRecord.billType, billRecord.invoiceId, billRecord.accountId, billRecord.amount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Six fixed slots, then one per invoice. For example, 3 invoices give 9 properties, with
        // indices 6 to 8 all named "invoiceList" so they are sent as repeated elements.
        int propertyCount = invoiceDtos.length + 6;
        PropertyInfo[] properties = new PropertyInfo[propertyCount];
        // Slot 0 carries the user data, which the envelope serializes through the "UserData"
        // mapping below.
        properties[0] = SyncHelper.getUserDataInfo(context.getApplicationContext());
        JSONObject ticket = this.ticketJson;
        if (this.mode == 0) {
            properties[1] = newSubmitProperty(encryptedTelNo, PropertyInfo.STRING_CLASS, "telNo");
            properties[2] = newSubmitProperty(encryptedEmail, PropertyInfo.STRING_CLASS, "emailAddress");
            // The stored base64 text is decoded back to raw bytes (flag 0 is Base64.DEFAULT) so
            // the PDF goes out as binary.
            properties[3] = newSubmitProperty(Base64.decode(this.pdfBase64.getBytes(), 0), byte[].class, "braravelPdf");
            properties[4] = newSubmitProperty(ticket.getString("ticket"), PropertyInfo.STRING_CLASS, "ticket");
            properties[5] = newSubmitProperty(ticket.getString("randstr"), PropertyInfo.STRING_CLASS, "randStr");
            for (int i = 0; i < invoiceDtos.length; i++) {
                properties[i + 6] = newSubmitProperty(invoiceDtos[i], InvoiceDto.class, "invoiceList");
            }
        } else {
            properties[1] = newValidateProperty(encryptedTelNo, PropertyInfo.STRING_CLASS, "telNo");
            properties[2] = newValidateProperty(encryptedEmail, PropertyInfo.STRING_CLASS, "emailAddress");
            properties[3] = newValidateProperty(Base64.decode(this.pdfBase64.getBytes(), 0), byte[].class, "braravelPdf");
            properties[4] = newValidateProperty(ticket.getString("ticket"), PropertyInfo.STRING_CLASS, "ticket");
            properties[5] = newValidateProperty(ticket.getString("randstr"), PropertyInfo.STRING_CLASS, "randStr");
            for (int i = 0; i < invoiceDtos.length; i++) {
                properties[i + 6] = newValidateProperty(invoiceDtos[i], InvoiceDto.class, "invoiceList");
            }
        }
        Class[] resultClasses = {InvoiceResultList.class};
        // These mappings let the envelope serialize DeviceInfo and InvoiceDto objects under the
        // given namespace.
        FieldSpec[] fieldSpecs = {new FieldSpec("UserData", DeviceInfo.class), new FieldSpec("InvoiceDto", InvoiceDto.class)};
        // Response property names, in order; name i fills results[i].
        String[] resultNames = {"resultCode", "resultMessage_en", "resultMessage_tc", "resultMessage_sc", "applicationRefNo", "invoiceResultList"};
        System.currentTimeMillis();
        Object[] results = new Object[6];
        // Counting down from 12 to 0 allows 13 attempts with a 500 ms pause after each failure.
        // After the 13th failure attemptsLeft becomes -1, results is set to null and the loop
        // exits, so an empty list is returned.
        int attemptsLeft = 12;
        while (attemptsLeft >= 0) {
            try {
                // A fresh request and envelope are built on each attempt, so a failed attempt
                // leaves no properties or mappings behind. The method name follows mode.
                SoapObject request = new SoapObject("https://webservices.postal.example/", this.mode == 0 ? "submitBraraVelPayment" : "validateBraraVelPayment");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
                // Marshals must be registered on each new envelope before serialization; without
                // them the byte[] PDF and the values NumberMarshal handles could not be written.
                new NumberMarshal(3).register(envelope);
                new NumberMarshal(4).register(envelope);
                new NumberMarshal(0).register(envelope);
                new Base64BinaryMarshal().register(envelope);
                // Types are left implicit and adornments are turned off, so elements are written
                // without type and id attributes.
                envelope.dotNet = false;
                envelope.implicitTypes = true;
                envelope.setAddAdornments(false);
                envelope.setOutputSoapObject(request);
                for (int i = 0; i < 2; i++) {
                    FieldSpec fieldSpec = fieldSpecs[i];
                    envelope.addMapping("com.gardetra.android.wsclient", fieldSpec.name, fieldSpec.type);
                }
                for (int i = 0; i < propertyCount; i++) {
                    request.addProperty(properties[i]);
                }
                HttpTransportSE transport;
                // When a system proxy host is set, the call is routed through it as an HTTP proxy;
                // both transports use a 20000 ms timeout.
                String defaultHost = Proxy.getDefaultHost();
                if (defaultHost != null) {
                    int defaultPort = Proxy.getDefaultPort();
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(defaultHost, defaultPort));
                    transport = new HttpTransportSE(proxy, ServerConfig.url(ServerConfig.WS, "https://m.postal.example/mobileAppWS/services/EchqServiceCapt"), 20000);
                } else {
                    transport = new HttpTransportSE(ServerConfig.url(ServerConfig.WS, "https://m.postal.example/mobileAppWS/services/EchqServiceCapt"), 20000);
                }
                transport.debug = false;
                LinkedList headers = new LinkedList();
                // The response headers are walked through but not used.
                for (HeaderProperty header : (List<HeaderProperty>) transport.call(null, envelope, headers)) {
                }
                SoapObject response = (SoapObject) envelope.getResponse();
                if (response != null) {
                    try {
                        // A code that cannot be parsed becomes 3. That value is not in knownCodes,
                        // so the loop ends with only the code set.
                        results[0] = Integer.parseInt(response.getProperty(resultNames[0]).toString());
                    } catch (Exception e) {
                        results[0] = 3;
                    }
                    // An unknown code leaves results[1] to results[5] null, which later become "",
                    // "", "", "" and an empty item list.
                    int[] knownCodes = {200, 400, 401, 402, 403, 404, 405, 406, 500};
                    // An unknown result code ends the calls without reading the messages.
                    if (!ArrayUtils.contains(knownCodes, ((Integer) results[0]).intValue())) {
                        break;
                    }
                    // A missing message property throws here, and the attempt is retried like a
                    // transport failure.
                    results[1] = response.getProperty(resultNames[1]).toString();
                    results[2] = response.getProperty(resultNames[2]).toString();
                    results[3] = response.getProperty(resultNames[3]).toString();
                    // The application reference is read only when submitting. In mode 1 results[4]
                    // stays null and later becomes "".
                    if (this.mode == 0) {
                        results[4] = response.getProperty(resultNames[4]).toString();
                    }
                    Class[] noParameters = new Class[0];
                    int classIndex = 0;
                    // Wraps each result list in its class and reads it back as an array.
                    for (; classIndex < resultClasses.length; classIndex++) {
                        // With one result class this is index 5: the invoiceResultList object is
                        // wrapped by InvoiceResultList's SoapObject constructor, and getArray is
                        // called by reflection.
                        int index = classIndex + 5;
                        Object resultListObject = resultClasses[classIndex].getConstructor(SoapObject.class).newInstance((SoapObject) response.getProperty(resultNames[index]));
                        results[index] = resultClasses[classIndex].getMethod("getArray", noParameters).invoke(resultListObject, noParameters);
                    }
                    // Starts after the class-wrapped slots; with one class and six names it begins
                    // at 6 and reads nothing.
                    for (int index = 5 + classIndex; index < 6; index++) {
                        results[index] = response.getProperty(resultNames[index]);
                    }
                }
                // Reached on success or on a null response; a null response leaves every slot of
                // results null.
                break;
            } catch (Exception e) {
                // A failed call is retried after a short pause.
            }
            // Only a thrown exception reaches here. Once the count drops below zero, results is
            // nulled, so no partial data from the last attempt is returned.
            if (--attemptsLeft < 0) {
                results = null;
            }
            resultClasses[0].getClass();
            try {
                SystemClock.sleep(500L);
            } catch (Exception e) {
            }
        }
        System.currentTimeMillis();
        if (results != null && results.length >= 6) {
            Integer resultCode = (Integer) results[0];
            // A null response leaves results[0] null, so this throws NullPointerException;
            // doInBackground catches it and returns its empty list.
            resultCode.getClass();
            resultList.add(resultCode);
            // Null strings become "" so that onPostExecute can read every slot by position without
            // null checks.
            String messageEn = (String) results[1];
            if (messageEn != null) {
                resultList.add(messageEn);
            } else {
                resultList.add("");
            }
            String messageTc = (String) results[2];
            if (messageTc != null) {
                resultList.add(messageTc);
            } else {
                resultList.add("");
            }
            String messageSc = (String) results[3];
            if (messageSc != null) {
                resultList.add(messageSc);
            } else {
                resultList.add("");
            }
            String applicationRefNo = (String) results[4];
            if (applicationRefNo != null) {
                resultList.add(applicationRefNo);
            } else {
                resultList.add("");
            }
            // Slot 5 gets each ResultData's getitem() value, or an empty list when no array was
            // read.
            ResultData[] resultDatas = (ResultData[]) results[5];
            if (resultDatas != null) {
                ArrayList items = new ArrayList();
                if (this.mode != 0) {
                    Log.d("Value", Integer.toString(resultDatas.length));
                }
                for (ResultData resultData : resultDatas) {
                    items.add(resultData.getitem());
                }
                resultList.add(items);
            } else {
                resultList.add(new ArrayList());
            }
        }
        return resultList;
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(ArrayList... values) {
        super.onProgressUpdate(values);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList result) {
        if (this.mode == 0) {
            // Success needs a non-empty list with code 200 in slot 0; anything else goes to the
            // else branch below.
            if (!result.isEmpty() && ((Integer) result.get(0)).intValue() == 200) {
                String applicationRefNo = (String) result.get(4);
                String englishMessage = (String) result.get(1);
                // Takes the text after the marker and one more character up to the first comma.
                // For example, "e-Cheque No.: 12345, ..." gives "12345": the marker is 13
                // characters and the start index adds 14.
                String chequeNo = englishMessage.substring(englishMessage.indexOf("e-Cheque No.:") + 14, ((String) result.get(1)).indexOf(","));
                Context appContext = this.context;
                String language = AppHelper.getLanguage(appContext);
                String resultMessage = "";
                // "cn" picks slot 3 (simplified), "en" slot 1 and "hk" slot 2; any other language
                // passes "" to the finish screen.
                switch (language) {
                    case "cn":
                        resultMessage = (String) result.get(3);
                        break;
                    case "en":
                        resultMessage = (String) result.get(1);
                        break;
                    case "hk":
                        resultMessage = (String) result.get(2);
                        break;
                    default:
                        break;
                }
                app.scan.DatabaseHelper.getDatabase(appContext);
                app.scan.DatabaseHelper.getDatabase(appContext);
                // The timestamp uses the device's default locale and local time.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new java.util.Date());
                SQLiteDatabase database = app.scan.DatabaseHelper.getDatabase(appContext);
                ContentValues cateValues = new ContentValues();
                cateValues.put("applicationRefNo", applicationRefNo);
                cateValues.put("chequeNo", chequeNo);
                cateValues.put("timestamp", timestamp);
                // insert returns the new row id, or -1 on error; that id links each invoice row
                // below to this cheque record.
                long cateId = database.insert("invoicecate", null, cateValues);
                String invoices = this.invoiceJson;
                ArrayList billRecords = new ArrayList();
                try {
                    JSONArray jsonArray = new JSONArray(invoices);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        billRecords.add(new BillRecord(jsonArray.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // One invoice row is stored per parsed bill record, repeating the parse of
                // invoiceJson done in callSoapService.
                for (int i = 0; i < billRecords.size(); i++) {
                    BillRecord billRecord = (BillRecord) billRecords.get(i);
                    SQLiteDatabase invoiceDatabase = app.scan.DatabaseHelper.getDatabase(appContext);
                    ContentValues invoiceValues = new ContentValues();
                    invoiceValues.put("cateID", Long.valueOf(cateId));
                    invoiceValues.put("invoiceID", billRecord.invoiceId);
                    invoiceValues.put("amount", Double.valueOf(billRecord.amount.doubleValue()));
                    invoiceValues.put("accountID", billRecord.accountId);
                    invoiceValues.put("billtype", billRecord.billType);
                    invoiceDatabase.insert("invoice", null, invoiceValues);
                }
                BraravelDetailStepFourActivity finishingActivity = this.activity;
                // The finish screen receives the localized result message as the "resultMsg"
                // extra.
                Intent intent = new Intent(finishingActivity, BraravelFinishActivity.class);
                intent.addFlags(67108864);
                intent.putExtra("resultMsg", resultMessage);
                finishingActivity.startActivity(intent);
            } else {
                // Any other outcome, including an empty list, starts a new task from the same
                // inputs. It uses the six-argument constructor, so it runs with mode 1 and a
                // retryCount of 0.
                new BraravelSubmitTask(this.activity, this.telNo, this.emailAddress, this.pdfBase64, this.invoiceJson, this.ticketJson).execute(new ArrayList[0]);
            }
            return;
        }
        BraravelDetailStepFourActivity activity = this.activity;
        // The loading and header layouts are switched before the code is examined, whatever the
        // outcome.
        activity.loadingLayout.setVisibility(0);
        activity.headerLayout.setVisibility(8);
        // An empty list gives code 0 and language "", so no slot is read. Code 0 ends in the final
        // branch that shows the resource string and closes the screen.
        int resultCode = result.isEmpty() ? 0 : ((Integer) result.get(0)).intValue();
        String language = result.isEmpty() ? "" : AppHelper.getLanguage(activity.getApplicationContext());
        String resultMessage = "";
        switch (language) {
            case "cn":
                resultMessage = (String) result.get(3);
                break;
            case "en":
                resultMessage = (String) result.get(1);
                break;
            case "hk":
                resultMessage = (String) result.get(2);
                break;
            default:
                break;
        }
        if (resultCode == 200) {
            // On 200 the screen is rebuilt from the activity's own invoice JSON, not from this
            // task's invoiceJson.
            String invoices = activity.braraVelInvoice;
            ArrayList billRecords = new ArrayList();
            try {
                JSONArray jsonArray = new JSONArray(invoices);
                for (int i = 0; i < jsonArray.length(); i++) {
                    billRecords.add(new BillRecord(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.contentLayout.removeAllViews();
            for (int i = 0; i < billRecords.size(); i++) {
                // The bill type's first row supplies the label text and a names JSON keyed by
                // language code, joined as "text - localized name".
                Cursor query = app.scan.DatabaseHelper.getDatabase(activity.getApplicationContext()).query("billtype", null, "billType=?", new String[]{((BillRecord) billRecords.get(i)).billType}, null, null, null, null);
                JsonTextPair billType = query.moveToFirst() ? PostalStore.readBillType(query) : null;
                query.close();
                try {
                    String billTypeText = billType.text;
                    activity.contentLayout.addView(activity.buildSectionLayout(billTypeText + " - " + billType.json.getString(AppHelper.getLanguage(activity.getApplicationContext())), ((BillRecord) billRecords.get(i)).invoiceId, ((BillRecord) billRecords.get(i)).accountId, ((BillRecord) billRecords.get(i)).amount.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Email, phone and name come from the activity fields; the submit button then gets the
            // action-5 listener.
            activity.subtitleText.setText(activity.emailAddress);
            activity.noteText.setText(activity.telNo);
            activity.titleText.setText(activity.braraVelName);
            activity.contentLayout.setVisibility(0);
            activity.submitButton.setOnClickListener(new ActionClickListener2(activity, 5));
        } else if (resultCode != 500) {
            if (resultCode != 400) {
                if (resultCode == 401) {
                    Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
                    activity.finish();
                } else if (resultCode != 402) {
                    if (resultCode != 403) {
                        if (resultCode != 404) {
                            if (resultCode != 405) {
                                if (resultCode == 406) {
                                    // For 406, the items are read as CountedJson. The first one
                                    // whose count is not 200 shows its localized name and closes
                                    // the screen; if every count is 200, nothing else happens.
                                    ArrayList invoiceResults = (ArrayList) result.get(5);
                                    int i = 0;
                                    while (true) {
                                        if (i >= invoiceResults.size()) {
                                            break;
                                        } else if (((CountedJson) invoiceResults.get(i)).count != 200) {
                                            try {
                                                Toast.makeText(activity.getApplicationContext(), ((CountedJson) invoiceResults.get(i)).names.getString(AppHelper.getLanguage(activity.getApplicationContext())), 1).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            activity.finish();
                                            break;
                                        } else {
                                            i++;
                                        }
                                    }
                                } else {
                                    // Any other code, including 0 from an empty result, shows a
                                    // fixed resource string instead of the server message.
                                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(2131953276), 1).show();
                                    activity.finish();
                                }
                            } else {
                                Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
                                activity.finish();
                            }
                        } else {
                            Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
                            activity.finish();
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
                        activity.finish();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
                    activity.finish();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
                activity.finish();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), resultMessage, 1).show();
            activity.finish();
        }
    }
}
