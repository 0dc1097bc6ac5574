package androidx.appcompat.app

import android.content.DialogInterface
import app.callbacks.TokenSavedListener
import app.data.NotificationListener
import app.dialog.AppHelper
import app.listeners.ActivitySubmitTask
import app.listeners.BaseDrawerActivity
import app.listeners.CountryItemClickListener
import app.listeners.FindAddressLoader
import app.listeners.FindAddressTask
import app.listeners.JsonResultCallback
import app.sync2.LocationDetail
import app.viewmodel.AuthTokenViewModel
import app.viewmodel.SubmitViewModel
import com.gardetra.android.activity.FindAddressActivity
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.dao.Notification
import org.json.JSONObject

/**
 * Small app objects of several screens in one class; [kind] selects the use and [a], [b], [c] and
 * [d] carry its values. Kind 21 is a row view holder (b and c are the row's two TextViews); kind
 * 16 receives the token check of TokenViewModel.validateToken (a = the activity, b = the listener
 * of the expired-token dialog); kind 14 waits for the home screen's sign-in (a = its
 * AuthTokenViewModel, b = the home activity) and then asks for the login token.
 */
class f0_2 : TokenSavedListener, NotificationListener, JsonResultCallback {
    @JvmField val kind: Int
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Boolean = false

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, b: Any?, c: Any?) {
        this.kind = kind
        this.b = b
        this.c = c
    }

    constructor(a: Any?, kind: Int, b: Any?, d: Boolean) {
        this.a = a
        this.kind = kind
        this.b = b
        this.d = d
    }

    /**
     * The token check answered (ResponseCallback mode 9); [valid] is null when no answer could be
     * read. Kind 16: a token the server reports as no longer valid shows the expired-token dialog,
     * whose button unbinds the phone.
     */
    fun w(valid: Boolean?) {
        when (kind) {
            16 -> {
                if (valid == false) {
                    AppHelper.showErrorDialog(a as BaseDrawerActivity, 100, b as DialogInterface.OnClickListener, false)
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * The captcha in front of an address request was solved; [jsonObject] is its answer, which
     * the address lookups send along (FindAddressActivity.jsonResult).
     *
     * Kind 19 (find-address "next", b = the FindAddressActivity, c = the LocationDetail matching
     * the search text): asks for the corrected address of the chosen location and the unit the
     * user filled in. Kind 20 (a leaf row of the address suggestions, b = the
     * CountryItemClickListener whose activity is the z0_2 of the FindAddressLoader, c = the
     * picked LocationDetail): loads the floors and units of that location.
     */
    override fun onResult(jsonObject: JSONObject) {
        when (kind) {
            19 -> {
                val activity = b as FindAddressActivity
                val location = c as LocationDetail
                activity.jsonResult = jsonObject
                FindAddressTask(
                    activity,
                    location.getDistrName(),
                    activity.blockInput.text.toString(),
                    location.getLocName(),
                    location.getBldgName(),
                    activity.buildingNumberInput.text.toString(),
                    activity.floorInput.text.toString(),
                    activity.unitNumberInput.text.toString(),
                    location.getEstName(),
                    activity.searchText.text.toString(),
                    location.getLocId(),
                    activity.unitTypeInput.text.toString(),
                    activity.buildingInput.text.toString()
                ).execute()
            }
            20 -> {
                val listener = b as CountryItemClickListener
                val activity = ((listener.activity as z0_2).b as FindAddressLoader).activity
                val location = c as LocationDetail
                activity.jsonResult = jsonObject
                ActivitySubmitTask(activity, location.getLocId(), location.getSubLocNo(), location.getLocName()).execute()
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /** Kind 14: the sign-in token is stored, so the login token can now be requested. */
    override fun onTokenSaved() {
        when (kind) {
            14 -> (a as AuthTokenViewModel).requestAuthToken(b as MainTwoActivity)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * Kind 15, the notification entry screen (a = its SubmitViewModel, b = the screen): the stored
     * notification, read after it was marked as read, goes to loadingState, whose observer opens
     * it.
     */
    override fun acknowledge(notification: Notification?) {
        when (kind) {
            15 -> (a as SubmitViewModel).loadingState.postValue(notification)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /** Kind 15: no stored notification has the id, so there is nothing to open and the screen closes. */
    override fun runPending() {
        when (kind) {
            15 -> (b as android.app.Activity).finish()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
