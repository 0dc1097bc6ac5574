/*
 * Runs one background network job on its own thread, picked by taskId, against a payload whose
 * concrete type depends on that id. Each branch casts the payload, reads form fields and static
 * values from the owning activity, and calls a remote service. The call goes either through the
 * AppUtils and SyncHelper helpers or through a SOAP 1.1 request built directly with ksoap2.
 * Outcomes are written into fields of the shared task object for the caller to read after the
 * thread finishes. Only branch 8 notifies anyone, by posting a runnable to the UI thread. Each
 * taskId must be paired with its matching payload type, or the first cast fails with a
 * ClassCastException.
 */
package com.tencent.turingfd.sdk.antibot_oversea

import android.util.Log
import com.gardetra.android.R
import com.gardetra.android.activity.ChangeCollectionOfficeContactUsActivity
import com.gardetra.android.activity.ChangeCollectionOfficeFormOneActivity
import com.gardetra.android.activity.ChangeCollectionOfficeFormThreeActivity
import com.gardetra.android.activity.ChangeCollectionOfficeFormTwoActivity
import com.gardetra.android.activity.CorrectAddressReportMissingActivity
import com.gardetra.android.activity.EasyPreCustomsQRCode
import com.gardetra.android.config.ServerConfig
import java.io.IOException
import app.listeners.ActivityLoadTask
import app.listeners.ActivitySubmitTask
import app.listeners.ContactUsSubmitTask
import app.listeners.CorrectAddressRunnable
import app.listeners.NumberMarshal
import org.json.JSONException
import org.json.JSONObject
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.MarshalBase64
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import app.support.AppUtils
import app.util2.SyncHelper

/**
 * payload is typed Any? and taskId decides how it is read. Id 0 expects a TaskRunner, 1 and 2 a
 * ContactUsSubmitTask, 3 an ActivitySubmitTask, and 4 to 7 an ActivityLoadTask. Id 8 expects the
 * CorrectAddressReportMissingActivity itself, and every other id an ActivityLoadTask whose
 * activity is EasyPreCustomsQRCode.
 */
class GardeTraRequestThread(
    val payload: Any?,
    val taskId: Int
) : Thread() {

    override fun run() {
        val b1 = payload
        
        // Ids outside 0..8, including negative ones, fall into the else branch and are treated as
        // the QR code request.
        when (taskId) {
            0 -> {
                // runCatching catches any Throwable, including a ClassCastException from a wrong
                // payload, so id 0 never ends the thread with an exception and never reports a
                // failure.
                kotlin.runCatching {
                    TaskRunner.runTask(b1 as TaskRunner)
                }
                return
            }
            
            1 -> { // ContactUs Submit Task
                super.run()
                val task = b1 as ContactUsSubmitTask
                val activity = task.activity as ChangeCollectionOfficeContactUsActivity
                
                Log.i("userdata: ", activity.formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeContactUsActivity.language)
                
                try {
                    // Only the phone number is AES-encrypted, with the key read from the
                    // activity's database through getInformationValue with id 180. Name, email,
                    // subject and message are passed as typed.
                    val encryptedPhone = SyncHelper.encryptAes(
                        activity.phoneInput.text.toString(),
                        SyncHelper.getInformationValue(activity.dbHelper, 180)
                    )
                    
                    // The helper's return value is used only through toString, so any non-null
                    // object it returns is treated as JSON text below.
                    val apiResponse = AppUtils.insertContactUs(
                        activity.json,
                        activity.nameInput.text.toString(),
                        activity.emailInput.text.toString(),
                        encryptedPhone,
                        activity.subjectInput.text.toString(),
                        activity.messageInput.text.toString(),
                        ChangeCollectionOfficeContactUsActivity.language,
                        activity.formState
                    )
                    
                    // A null response leaves responseText, registrationResponseCode and
                    // displayMessage with whatever values they already held, so the caller must
                    // not assume they were reset.
                    if (apiResponse != null) {
                        try {
                            task.responseText = apiResponse.toString()
                        } catch (e: Exception) {
                            Log.i("contactUs", e.message)
                        }
                        
                        try {
                            // The reply must be a JSON object whose "result" is a numeric string.
                            // For example, {"result":"0","cfmMsg":"Sent"} sets the code to 0 and
                            // the message to "Sent". If "cfmMsg" is absent, the code is already
                            // set and the message is left unchanged.
                            val json = JSONObject(task.responseText)
                            task.registrationResponseCode = json.getString("result").toInt()
                            task.displayMessage = json.getString("cfmMsg")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Log.e("result", "=null")
                    }
                } catch (e: Exception) {
                    // Any failure from encryption or the insert call is rethrown here, ending the
                    // thread with an uncaught exception instead of leaving a result. So is a
                    // NumberFormatException from a non-numeric "result", since it is not a
                    // JSONException and the inner catch does not take it.
                    throw RuntimeException(e)
                }
                return
            }
            
            2 -> { // FormOne Validation Task
                super.run()
                // Branch 2 uses the same ContactUsSubmitTask type as branch 1, but its activity
                // must be the form-one activity, or the cast on the next lines throws.
                val task = b1 as ContactUsSubmitTask
                Log.i("userdata: ", (task.activity as ChangeCollectionOfficeFormOneActivity).formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeFormOneActivity.language)
                
                val formOneAct = task.activity as ChangeCollectionOfficeFormOneActivity
                
                val jsonData = formOneAct.json
                val refNo = formOneAct.refInput.text.toString()
                val itemNo = (task.activity as ChangeCollectionOfficeFormOneActivity).itemInput.text.toString()
                val lang = ChangeCollectionOfficeFormOneActivity.language
                val formState = (task.activity as ChangeCollectionOfficeFormOneActivity).formState
                Log.i("userID", formState.udid)
                
                val soapAction = "https://m.courier.example/mobileAppWS/services/CfcsService"
                val methodName = "validateRefnItemNo"
                // The namespace and method name given here identify the SOAP operation. The
                // endpoint that actually receives the request is a separate URL, resolved further
                // down through ServerConfig.
                val request = SoapObject(soapAction, methodName)
                
                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                // A base64 marshal and three NumberMarshal instances are registered before the
                // request is attached, so that these value types can be serialized when the
                // envelope is written.
                MarshalBase64().register(envelope)
                NumberMarshal(2).register(envelope)
                NumberMarshal(0).register(envelope)
                NumberMarshal(1).register(envelope)
                envelope.setOutputSoapObject(request)
                
                // Both strings are read before either is added. If "ticket" exists but "randstr"
                // does not, getString throws before any addProperty call, the exception is
                // swallowed, and the request is sent with neither.
                try {
                    val ticket = jsonData.getString("ticket")
                    val randStr = jsonData.getString("randstr")
                    request.addProperty("ticket", ticket)
                    request.addProperty("randStr", randStr)
                } catch (e: Exception) {}
                
                request.addProperty("refNo", refNo)
                request.addProperty("itemNo", itemNo)
                request.addProperty("lang", lang)
                
                // Device details go into a nested object with an empty namespace and name, filled
                // from formState and attached under the property "ud".
                val ud = SoapObject("", "")
                ud.addProperty("deviceName", formState.deviceName)
                ud.addProperty("model", formState.model)
                ud.addProperty("osVersion", formState.osVersion)
                ud.addProperty("udid", formState.udid)
                ud.addProperty("version", formState.version)
                
                request.addProperty("ud", ud)
                Log.i("ChangeOffice", request.toString())
                // dotNet has to be set before transport.call, because the envelope is serialized
                // inside that call.
                envelope.dotNet = true
                
                var response: Any? = null
                try {
                    // The endpoint comes from ServerConfig.url, with the WS key and the literal
                    // URL as arguments. The 20000 passed to HttpTransportSE is its timeout in
                    // milliseconds.
                    val transport = HttpTransportSE(ServerConfig.url(ServerConfig.WS, "https://m.courier.example:443/mobileAppWS/services/CfcsServiceCapt"), 20000)
                    transport.debug = true
                    // A null SOAPAction is passed. The call blocks this thread until a reply
                    // arrives, the timeout expires or an exception is thrown.
                    transport.call(null, envelope)
                    transport.getPath()
                    
                    Log.i("ChangeOffice result", envelope.response.toString())
                    response = envelope.response
                    Log.i("ChangeOffice", response.toString())
                } catch (e: IOException) {
                    Log.e("IO: ", e.message)
                } catch (e: XmlPullParserException) {
                    Log.e("XML: ", e.message)
                }
                
                if (response != null) {
                    try {
                        task.responseText = response.toString()
                    } catch (e: Exception) {
                        Log.i("ChangeForm1", e.message)
                    }
                    
                    try {
                        // Unlike branch 1, the message is read only for a nonzero code, and from
                        // "message" rather than "cfmMsg". For example, {"result":"0"} sets the
                        // code to 0 and leaves displayMessage as it was, while
                        // {"result":"3","message":"Invalid"} sets both fields.
                        val json = JSONObject(task.responseText)
                        task.registrationResponseCode = json.getString("result").toInt()
                        if (task.registrationResponseCode != 0) {
                            task.displayMessage = json.getString("message")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("result", "=null")
                }
                return
            }
            
            3 -> { // FormThree Submit Task
                super.run()
                // Branch 3 writes its outcome into the ActivitySubmitTask fields method,
                // addressResults, subject and message, rather than the fields used by branches 1
                // and 2.
                val task = b1 as ActivitySubmitTask
                val activity = task.activity as ChangeCollectionOfficeFormThreeActivity
                
                Log.i("userdata: ", activity.formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeFormThreeActivity.language)
                
                try {
                    // refInput text is encrypted with the same id-180 key. The plain refNo,
                    // itemNo, sUid and officeName come from static fields of the form-three
                    // activity, so an earlier form step must have set them before this task runs.
                    val encryptedRef = SyncHelper.encryptAes(
                        activity.refInput.text.toString(),
                        SyncHelper.getInformationValue(activity.dbHelper, 180)
                    )
                    
                    val result = AppUtils.insertCallData(
                        activity.json,
                        ChangeCollectionOfficeFormThreeActivity.refNo,
                        ChangeCollectionOfficeFormThreeActivity.itemNo,
                        encryptedRef,
                        activity.itemInput.text.toString(),
                        ChangeCollectionOfficeFormThreeActivity.sUid,
                        ChangeCollectionOfficeFormThreeActivity.officeName,
                        ChangeCollectionOfficeFormThreeActivity.language,
                        activity.formState
                    )
                    
                    if (result != null) {
                        try {
                            task.method = result.toString()
                        } catch (e: Exception) {
                            Log.i("ChangeForm1", e.message)
                        }
                        
                        try {
                            // Parses the string just stored in task.method. If storing it failed,
                            // the previous value of method is parsed instead.
                            val json = JSONObject(task.method)
                            task.addressResults = json.getString("result").toInt()
                            // "cfmMessage" is required even when result is 0. If it is absent,
                            // the result code is already set, but subject and message stay
                            // unchanged.
                            task.subject = json.getString("cfmMessage")
                            // addressResults is cast to Int. Any nonzero code additionally reads
                            // "message", and that read throws a JSONException when the key is
                            // missing.
                            if ((task.addressResults as Int) != 0) {
                                task.message = json.getString("message")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        Log.e("result", "=null")
                    }
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
                return
            }

            4 -> { // FormTwo Get Address
                super.run()
                val task = b1 as ActivityLoadTask
                val activity = task.activity as ChangeCollectionOfficeFormTwoActivity
                Log.i("userdata: ", activity.formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeFormTwoActivity.language)
                
                // The first argument picks the list to fetch. Branches 4 to 7 differ only in this
                // key ("address", "district", "collOffice" or "region"). The raw reply string is
                // stored unparsed in task.result, so the caller does the parsing.
                val result = AppUtils.getData("address", ChangeCollectionOfficeFormTwoActivity.defaultValue, ChangeCollectionOfficeFormTwoActivity.language, activity.formState)
                if (result != null) {
                    try {
                        task.result = result.toString()
                    } catch (e: Exception) {
                        Log.i("ChangeForm1", e.message)
                    }
                } else {
                    Log.e("result", "=null")
                }
                return
            }
            
            5 -> { // FormTwo Get District
                super.run()
                val task = b1 as ActivityLoadTask
                val activity = task.activity as ChangeCollectionOfficeFormTwoActivity
                Log.i("userdata: ", activity.formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeFormTwoActivity.language)
                
                // Same flow as the address load, using the "district" key and the shared static
                // defaultValue as the second argument.
                val result = AppUtils.getData("district", ChangeCollectionOfficeFormTwoActivity.defaultValue, ChangeCollectionOfficeFormTwoActivity.language, activity.formState)
                if (result != null) {
                    try {
                        task.result = result.toString()
                    } catch (e: Exception) {
                        Log.i("ChangeForm1", e.message)
                    }
                } else {
                    Log.e("result", "=null")
                }
                return
            }
            
            6 -> { // FormTwo Get Office
                super.run()
                val task = b1 as ActivityLoadTask
                val activity = task.activity as ChangeCollectionOfficeFormTwoActivity
                Log.i("userdata: ", activity.formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeFormTwoActivity.language)
                
                // Same flow with the "collOffice" key. A null reply leaves task.result unchanged
                // and only logs.
                val result = AppUtils.getData("collOffice", ChangeCollectionOfficeFormTwoActivity.defaultValue, ChangeCollectionOfficeFormTwoActivity.language, activity.formState)
                if (result != null) {
                    try {
                        task.result = result.toString()
                    } catch (e: Exception) {
                        Log.i("ChangeForm1", e.message)
                    }
                } else {
                    Log.e("result", "=null")
                }
                return
            }
            
            7 -> { // FormTwo Get Region
                super.run()
                val task = b1 as ActivityLoadTask
                val activity = task.activity as ChangeCollectionOfficeFormTwoActivity
                Log.i("userdata: ", activity.formState.deviceName)
                Log.i("language: ", ChangeCollectionOfficeFormTwoActivity.language)
                
                // Same flow with the "region" key. As in the other load branches, conversion
                // failures are logged and never rethrown.
                val result = AppUtils.getData("region", ChangeCollectionOfficeFormTwoActivity.defaultValue, ChangeCollectionOfficeFormTwoActivity.language, activity.formState)
                if (result != null) {
                    try {
                        task.result = result.toString()
                    } catch (e: Exception) {
                        Log.i("ChangeForm1", e.message)
                    }
                } else {
                    Log.e("result", "=null")
                }
                return
            }
            
            8 -> { // Report Missing Address Task
                // Here the payload is the activity itself, and this branch does not call
                // super.run. Each !! throws a NullPointerException for a missing input field, and
                // the catch below turns that into the failure runnable.
                val activity = b1 as CorrectAddressReportMissingActivity
                try {
                    val add1 = activity.addressInput1!!.text.toString()
                    val add2 = activity.addressInput2!!.text.toString()
                    val add3 = activity.addressInput3!!.text.toString()
                    val add4 = activity.addressInput4!!.text.toString()
                    val add5 = activity.addressInput5!!.text.toString()
                    // The region is taken from the activity's current selection, not from a text
                    // field, so it is sent exactly as stored, including null.
                    val region = activity.selectedRegion
                    val recipient = activity.addressInput7!!.text.toString()
                    
                    val result = SyncHelper.reportMissingAddress(activity, add1, add2, add3, add4, add5, region, recipient, activity.jsonData)
                    // The success runnable (1) is posted only when a result exists and its
                    // resultCode is 0. A null result or any other code posts 0.
                    if (result != null && result.resultCode == 0) {
                        activity.runOnUiThread(CorrectAddressRunnable(activity, 1))
                    } else {
                        activity.runOnUiThread(CorrectAddressRunnable(activity, 0))
                    }
                } catch (e: Exception) {
                    // Any exception, including a null input field or a failure inside
                    // reportMissingAddress, posts the failure runnable (0), so the UI always
                    // receives exactly one outcome.
                    activity.runOnUiThread(CorrectAddressRunnable(activity, 0))
                }
                
                // The dialog is dismissed whatever the outcome. Clearing the reference afterwards
                // means a later pass skips the dismiss because of the null check.
                val pd = activity.progressDialog
                if (pd != null) {
                    pd.dismiss()
                    activity.progressDialog = null
                }
                return
            }

            else -> { // EasyPre QR Code
                super.run()
                val task = b1 as ActivityLoadTask
                // The item number comes from the activity's recordNoExtra, and results are written
                // both into task.result and directly into activity fields.
                val activity = task.activity as EasyPreCustomsQRCode
                
                val itemNo = activity.recordNoExtra
                Log.i("itemNo", itemNo)
                
                val url = "https://m.courier.example/" + "mobileAppWS/services/ECustomService"
                val methodName = "getItemNoQRCode"
                val request = SoapObject(url, methodName)
                
                val envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
                MarshalBase64().register(envelope)
                NumberMarshal(2).register(envelope)
                NumberMarshal(0).register(envelope)
                NumberMarshal(1).register(envelope)
                envelope.setOutputSoapObject(request)
                
                val userData = SoapObject("", "")
                // The request carries one nested "req" object holding only itemNo. No device
                // details are sent in this branch.
                val reqData = SoapObject("", "")
                reqData.addProperty("itemNo", itemNo)
                request.addProperty("req", reqData)
                
                Log.i("ChangeOffice", request.toString())
                envelope.dotNet = true
                
                var response: SoapObject? = null
                try {
                    val transport = HttpTransportSE(ServerConfig.url(ServerConfig.WS, "https://m.courier.example:443/mobileAppWS/services/ECustomService"), 20000)
                    transport.debug = true
                    transport.call(null, envelope)
                    transport.getPath()
                    
                    Log.i("ChangeOffice result", envelope.response.toString())
                    // The reply must be a SoapObject. Any other type makes the cast throw a
                    // ClassCastException, which neither catch clause below handles.
                    response = envelope.response as SoapObject
                    Log.i("ChangeOffice", response.toString())
                } catch (e: IOException) {
                    Log.e("IO: ", e.message)
                } catch (e: XmlPullParserException) {
                    Log.e("XML: ", e.message)
                }
                
                if (response != null) {
                    try {
                        // If "status" is missing or non-numeric, the exception is logged and
                        // task.result keeps its previous value, which the check below then reads.
                        task.result = response.getPropertyAsString("status").toInt()
                    } catch (e: Exception) {
                        Log.i("EasyPre QR", e.message)
                    }
                    
                    // Status 0 stores the returned QR code string in activity.recordNo. Any other
                    // status selects a localized error message instead.
                    if ((task.result as Int) == 0) {
                        try {
                            activity.recordNo = response.getPropertyAsString("itemNoQRCode")
                        } catch (e: Exception) {
                            Log.i("EasyPre QR", e.message)
                        }
                    } else {
                        // The language comes from the string resource R.string.title, so the
                        // active locale's value picks the field. "1" reads errMessage, "2" reads
                        // errMessageC, and anything else reads errMessageS. For example, a value
                        // of "2" stores errMessageC in activity.errorMessage.
                        val lang = activity.resources.getString(R.string.title)
                        val message: String?
                        if (lang == "1") {
                            message = response.getPropertyAsString("errMessage")
                            val code = EasyPreCustomsQRCode.errorCode 
                        } else if (lang == "2") {
                            message = response.getPropertyAsString("errMessageC")
                            val code = EasyPreCustomsQRCode.errorCode
                        } else {
                            message = response.getPropertyAsString("errMessageS")
                            val code = EasyPreCustomsQRCode.errorCode
                        }
                        activity.errorMessage = message
                    }
                } else {
                    // With no reply at all, result becomes 9999, which is nonzero, so a caller
                    // testing for 0 treats it as a failure. recordNo is also overwritten with a
                    // fixed string.
                    task.result = 9999
                    activity.recordNo = "xxxxxxx"
                }
                return
            }
        }
    }
}
