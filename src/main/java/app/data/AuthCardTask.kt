/*
 * Runs one of two auth card jobs, chosen by the constructor that built it. Mode 0 asks the server
 * for the card list and leaves the reply to an ApiResponseHandler of kind 0, which stores the
 * cards and then loads them. Mode 1 reads the stored cards and posts them to a
 * VerificationCodeViewModel. If mode 0 cannot start the request, it loads the stored cards through
 * the same DatabaseRepository instead.
 */
package app.data

import android.content.Context
import app.dialog.AppHelper
import com.j256.ormlite.android.apptools.OpenHelperManager
import app.database.DatabaseHelper
import app.proxy.DeviceUtils
import org.json.JSONObject
import app.util.PostalLinks
import app.viewmodel.VerificationCodeViewModel
import app.viewmodel.WrapperDelegate
import java.util.HashMap

class AuthCardTask private constructor(
    val mode: Int,
    val holder: DatabaseRepository,
    val context: Context,
    val callback: WrapperDelegate
) : Runnable {
    /**
     * Context first builds mode 0, the server fetch; holder first builds mode 1, the local read.
     */
    constructor(context: Context, holder: DatabaseRepository, callback: WrapperDelegate) :
        this(0, holder, context, callback)

    constructor(holder: DatabaseRepository, context: Context, callback: WrapperDelegate) :
        this(1, holder, context, callback)

    override fun run() {
        when (mode) {
            0 -> {
                try {
                    val emptyJsonObject = JSONObject()

                    val body = JSONObject()

                    val getParams: HashMap<String?, String?> = HashMap()

                    // A null or empty bound token stops the request. The throw lands in the catch,
                    // which loads the stored cards instead.
                    var token = AppHelper.getBoundToken(context)
                    if (token == null || token.length == 0) {
                        throw java.lang.Exception("Token Not Found")
                    }

                    getParams["hkpToken"] = AppHelper.getBoundToken(context)
                    // The token travels as the hkpToken query parameter, and the POST sends two
                    // empty JSON objects.
                    val fullEndpoint = DeviceUtils.buildUrl(
                        "mobileAppWS/api/rest/authcard/getAuthCardList",
                        getParams
                    )

                    PostalLinks.executeAsync(
                        fullEndpoint,
                        "POST",
                        emptyJsonObject,
                        body,
                        ApiResponseHandler(
                            holder,
                            context,
                            callback,
                            0
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    holder.loadAsync(context, callback)
                }
            }
            else -> {
                // The delegate must be a VerificationCodeViewModel. The helper is opened on first
                // use and kept on the holder.
                val viewModel = callback.delegate as VerificationCodeViewModel
                if (holder.databaseHelper == null) {
                    holder.databaseHelper =
                        OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
                }
                try {
                    // orderBy with false sorts by AcNo descending, so the card with the highest
                    // AcNo comes first.
                    val results = holder.databaseHelper!!.authCardDao.queryBuilder().orderBy(
                        "AcNo",
                        false
                    ).query()
                    // sendingLive is cleared before successLive is posted. On a query failure,
                    // only sendingLive is cleared and no result is posted.
                    viewModel.sendingLive.postValue(false)
                    viewModel.successLive.postValue(results)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    viewModel.sendingLive.postValue(false)
                }
            }
        }
    }
}
