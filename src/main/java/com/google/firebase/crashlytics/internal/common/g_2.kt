/*
 * Runs one of many background tasks, chosen by the integer code a_4, that read local database
 * tables, call remote web services or run sync routines, then report the result by posting to
 * LiveData fields or calling a callback. The three untyped arguments b, c and d have a meaning and
 * a type that depend on the code; each branch casts them itself, so a caller must pair every code
 * with matching argument types. Codes 17 to 28 delegate to the private helpers a() through l(),
 * codes 1, 2 and 6 to 16 run inline, and every other code, 3 to 5 included, falls to the
 * notification lookup at the end. Many branches create an ORMLite DatabaseHelper through
 * OpenHelperManager when the repository has none and store it there, so later tasks reuse it. Most
 * failures are printed and swallowed, often after posting a fallback value so observers still
 * receive an update.
 */
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import androidx.appcompat.app.e
import androidx.appcompat.app.f0_2
import app.listeners.BaseDrawerActivity
import com.gardetra.android.activity.LocationTwoDetailsActivity
import com.gardetra.android.activity.NewsFilterList
import com.gardetra.android.activity.PostageServiceActivity
import com.gardetra.android.activity.WebviewActivity
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode
import com.gardetra.android.config.ServerConfig
import com.gardetra.android.dao.MailTracking
import com.gardetra.android.dao.Notification
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.GenericRawResults
import com.j256.ormlite.misc.TransactionManager
import app.sync2.FieldSpec
import app.sync2.DeviceInfo
import app.sync2.ServiceInfoList
import app.sync2.ServicesInfo
import data.TrackingDetail
import app.database.DatabaseHelper
import app.model2.ChangeDeliveryParams
import app.dialog.AppHelper
import java.util.Date
import java.util.Objects
import java.util.Vector
import kotlin.jvm.internal.Ref
import app.locale.AppLanguage
import app.model.IPostalLocation
import app.model.IShop
import app.model.MobileLocation
import app.model.PostOffice
import app.model.PostalItem
import app.model.PostalKiosk
import app.model.Postbox
import app.network.NotificationOpener
import app.util.PostalLinks
import org.json.JSONObject
import app.callbacks.JsonResultListener
import app.data.ApiResponseHandler
import app.data.DatabaseRepository
import app.data.ResultListener
import app.postal.PostalStore
import app.util2.SyncHelper
import app.proxy.DeviceUtils
import app.viewmodel.AddressViewModel
import app.viewmodel.DisabledModeViewModel
import app.viewmodel.RefreshViewModel
import app.viewmodel.LocationHolder
import app.viewmodel.ChatbotStatusViewModel
import app.viewmodel.SwitchViewModel
import app.viewmodel.ResponseCallback
import app.viewmodel.StateHolder
import app.viewmodel.StateHolder2
import app.viewmodel.SubmitCallback
import app.viewmodel.DeliveryChangeHelper
import app.viewmodel.TrackingViewModel2
import app.viewmodel.ShareCallbackHandler
import app.viewmodel.WrapperDelegate
import workimpl.DatabaseRepositoryCallable

/**
 * Runnable whose work is chosen by [a_4]; [b], [c] and [d] carry the arguments of that task.
 */
class g_2(
	@JvmField val b: Any?,
	@JvmField val a_4: Int,
	@JvmField val c: Any?,
	@JvmField val d: Any?
) : Runnable {


	/**
	 * Looks up the postbox_location row whose _id equals c parsed as a Long, and posts it wrapped
	 * in a PostalItem to rangeState. The id goes into the selection as a number: c = "42" gives
	 * "_id=42". A non-numeric c throws NumberFormatException inside the try, and a missing row
	 * leaves border null so the !! throws. In both cases nothing is posted.
	 */
	private fun a() {
		val activity = b as LocationTwoDetailsActivity
		val poId = c as String
		val stateHolder = d as StateHolder2

		try {
			// This is the SQLite helper from app.scan, queried with plain Cursor calls, not the
			// ORMLite helper that the other tasks use.
			val db = app.scan.DatabaseHelper.getDatabase(activity)
			val cur = db.query(
				"postbox_location",
				null,
				"_id=" + poId.toLong(),
				null,
				null,
				null,
				null,
				null
			)

			val border: Postbox? = if (cur.moveToFirst()) {
				PostalStore.readPostbox(cur)
			} else {
				null
			}

			// The cursor is closed before the post, so it is released whether or not a row was
			// found.
			cur.close()
			stateHolder.state.rangeState.postValue(PostalItem(border!!))
		} catch (e: Exception) { }
	}



	/**
	 * Performs the same lookup as a(), but against ipostalkiosk_location, and reads the row as a
	 * PostalKiosk.
	 */
	private fun b() {
		val activity = b as LocationTwoDetailsActivity
		val poId = c as String
		val stateHolder = d as StateHolder2

		try {
			val db = app.scan.DatabaseHelper.getDatabase(activity)
			val cur = db.query(
				"ipostalkiosk_location",
				null,
				"_id=${poId.toLong()}",
				null,
				null,
				null,
				null,
				null
			)

			val ikl: PostalKiosk? = if (cur.moveToFirst()) {
				PostalStore.readIpostalKiosk(cur)
			} else {
				null
			}

			cur.close()
			stateHolder.state.rangeState.postValue(PostalItem(ikl!!))
		} catch (e: Exception) { }
	}



	/**
	 * Performs the same lookup as a(), but against postshop_location, and reads the row as an
	 * IShop.
	 */
	private fun c() {
		val activity = b as LocationTwoDetailsActivity
		val poId = c as String
		val stateHolder = d as StateHolder2

		try {
			val db = app.scan.DatabaseHelper.getDatabase(activity)
			val cur = db.query(
				"postshop_location",
				null,
				"_id=" +
						poId.toLong(),
				null,
				null,
				null,
				null,
				null
			)

			val shop: IShop? = if (cur.moveToFirst()) {
				PostalStore.readPostshop(cur)
			} else {
				null
			}

			cur.close()
			stateHolder.state.rangeState.postValue(PostalItem(shop!!))
		} catch (e: Exception) { }
	}



	/**
	 * Performs the same lookup as a(), but against mobile_location, and reads the row as a
	 * MobileLocation.
	 */
	private fun d() {
		val activity = b as LocationTwoDetailsActivity
		val poId = c as String
		val stateHolder = d as StateHolder2

		try {
			val db = app.scan.DatabaseHelper.getDatabase(activity)
			val cur = db.query(
				"mobile_location",
				null,
				"_id=" + poId.toLong(),
				null,
				null,
				null,
				null,
				null
			)

			val ml: MobileLocation? = if (cur.moveToFirst()) {
				PostalStore.readMobile(cur)
			} else {
				null
			}

			cur.close()
			stateHolder.state.rangeState.postValue(PostalItem(ml!!))
		} catch (e: Exception) { }
	}



	/**
	 * Performs the same lookup as a(), but against ipostal_location, and reads the row as an
	 * IPostalLocation.
	 */
	private fun e() {
		val activity = b as LocationTwoDetailsActivity
		val poId = c as String
		val stateHolder = d as StateHolder2

		try {
			val db = app.scan.DatabaseHelper.getDatabase(activity)
			val cur = db.query(
				"ipostal_location",
				null,
				"_id=" + poId.toLong(),
				null,
				null,
				null,
				null,
				null
			)

			val office: IPostalLocation? = if (cur.moveToFirst()) {
				PostalStore.readPostalLocation(cur)
			} else {
				null
			}

			cur.close()
			stateHolder.state.rangeState.postValue(PostalItem(office!!))
		} catch (e: Exception) { }
	}



	/**
	 * Performs the same lookup as a(), but against the locations table, and reads the row as a
	 * PostOffice.
	 */
	private fun f() {
		val activity = b as LocationTwoDetailsActivity
		val poId = c as String
		val stateHolder = d as StateHolder2

		try {
			val db = app.scan.DatabaseHelper.getDatabase(activity)
			val cur = db.query(
				"locations",
				null,
				"_id=" + poId.toLong(),
				null,
				null,
				null,
				null,
				null
			)

			val office: PostOffice? = if (cur.moveToFirst()) {
				PostalStore.readOffice(cur)
			} else {
				null
			}

			cur.close()
			stateHolder.state.rangeState.postValue(PostalItem(office!!))
		} catch (e: Exception) { }
	}



	/**
	 * Publishes the newest RefreshDate across all MailTracking rows, or "--" when there is none or
	 * the query fails. ensureHelper runs first because the query dereferences databaseHelper with
	 * !!.
	 */
	private fun g() {
		val result = (d as ShareCallbackHandler).viewModel
		val context = c as Context
		val repository = b as DatabaseRepository
		repository.ensureHelper(context)
		var cursor: GenericRawResults<Array<String>>? = null

		try {
			cursor = repository.databaseHelper!!.getMailTrackingDao().queryRaw(
				"SELECT MAX(RefreshDate) FROM MailTracking"
			)

			// MAX over an empty table still returns one row, but its column is null, so value is
			// null and "--" is posted.
			val array: Array<String>? = cursor?.firstResult
			val value: String? = array?.get(0)

			if (cursor != null) {
				cursor.close()
			}

			if (value != null) {
				// lastRefreshDate is nullable; when it is null, nothing is posted at all.
				result.lastRefreshDate?.postValue(value)
			} else {
				result.lastRefreshDate?.postValue("--")
			}
		} catch (e: Exception) {
			e.printStackTrace()
			result.lastRefreshDate?.postValue("--")
		} finally {
			cursor?.close()
		}
	}



	/**
	 * Loads every MailTracking row, highest rowId first, localizes each one for language and
	 * passes a new ArrayList to the listener. Unlike g(), this does not call ensureHelper, so
	 * databaseHelper must already be set. On any failure the listener is never called.
	 */
	private fun h() {
		val repository = b as DatabaseRepository
		val listener = c as ResultListener
		val language = d as AppLanguage

		try {
			val list: List<*> = repository.databaseHelper!!.getMailTrackingDao().queryBuilder().orderByRaw("rowId DESC").query()
			// This is an unchecked cast of the raw list. An element of another type throws inside
			// map, and the catch below handles it.
			val result = (list as List<MailTracking>).map { tracking ->
				DatabaseRepository.toLocalizedTracking(tracking, language)
			}

			listener.onResultsReceived(ArrayList(result))
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}



	/**
	 * Fetches the tracking detail for serialNum synchronously, using the stored user data and the
	 * app language. errorCode 0 passes context and the item to parentActivity.u. Any other code
	 * clears statusMessage and posts that code to errorMessage. An exception posts the fixed code
	 * 3002 instead.
	 */
	private fun i() {
		val context = b as Context
		val serialNum = c as String
		val parentActivity = d as e
		val stateHolder = parentActivity.a as TrackingViewModel2

		try {
			val userData = SyncHelper.getUserDataInfo(context)
			val item: TrackingDetail = SyncHelper.callTrackingDetailByReptCount(serialNum, userData, AppHelper.getLanguage(context))
			val error = item.errorCode

			if (error == 0) {
				parentActivity.u(context, item)
			} else {
				stateHolder.statusMessage?.postValue(null)
				stateHolder.errorMessage?.postValue(error)
			}
		} catch (e: Exception) {
			e.printStackTrace()
			stateHolder.statusMessage?.postValue(null)
			stateHolder.errorMessage?.postValue(3002)
		}
	}



	/**
	 * Requests the news category list. The repository is prepared for filterList, then an
	 * asynchronous GET is started, and ApiResponseHandler in mode 1 handles the reply. If building
	 * or starting the request throws, enabledState of the holder's SwitchViewModel is set to
	 * false.
	 */
	private fun j() {
		val holder = d as WrapperDelegate
		val filterList = c as NewsFilterList

		val repository = b as DatabaseRepository
		repository.ensureHelperForFilter(filterList)

		String.format(
			"updateNewsCatWS [start] %s",
			System.currentTimeMillis().toString()
		)

		try {
			val requestObj = JSONObject()
			val responseObj = JSONObject()
			val endPoint = "api/news/categories-list"
			val params = HashMap<String, String>()
			// The token travels in the request object under X-USER-TOKEN, and params is left empty
			// for this endpoint.
			requestObj.put("X-USER-TOKEN", AppHelper.getToken(filterList))
			val cb = ApiResponseHandler(repository, filterList, holder, 1)
			PostalLinks.executeAsync(
				DeviceUtils.buildUrl(endPoint, params),
				"GET",
				requestObj,
				responseObj,
				cb
			)
		} catch (e: Exception) {
			e.printStackTrace()
			(holder.delegate as SwitchViewModel).enabledState.postValue(false)
		}
	}



	/**
	 * Asks the server for notifications with a POST, and ApiResponseHandler in mode 2 handles the
	 * reply. A missing or empty bound token throws on purpose, so this case takes the same path as
	 * any other setup failure: loadNotificationList shows what is already stored.
	 */
	private fun k() {
		val activity = b as BaseDrawerActivity
		val repository = c as DatabaseRepository
		val callback = d as WrapperDelegate

		try {
			val requestObj = JSONObject()
			val responseObj = JSONObject()
			val endPoint = "mobileAppWS/api/rest/notification/retrieveAll2"
			val params = HashMap<String, String>()
			val token = AppHelper.getBoundToken(activity)

			if (token == null || token.isEmpty()) {
				throw Exception("Token Not Found")
			}

			// This is a second read of the token; the check above has already rejected null and
			// empty.
			params["hkpToken"] = AppHelper.getBoundToken(activity)!!
			// Mode 0 is Context.MODE_PRIVATE. lastRetrieveDate is sent only when a non-empty date
			// is stored, so a request made with nothing stored has no such parameter.
			val sp = activity.getSharedPreferences("CACHE_INFO", 0)
			val key = "KEY_RETRIEVE_ALL_NOTIFICATION_LAST_RETRIEVE_DATE"
			val lastRetriveDate = sp.getString(key, null)

			if (!(lastRetriveDate == null || lastRetriveDate.isEmpty())) {
				params["lastRetrieveDate"] = lastRetriveDate
			}

			val cb = ApiResponseHandler(repository, activity, callback, 2)
			PostalLinks.executeAsync(
				DeviceUtils.buildUrl(endPoint, params),
				"POST",
				requestObj,
				responseObj,
				cb
			)
		} catch (e: Exception) {
			e.printStackTrace()
			repository.loadNotificationList(activity, callback)
		}
	}



	/**
	 * Syncs system info entry 174 into the database. The date is stored under
	 * KEY_NOTIFICATION_CONFIG_LAST_UPDATED_DATE only when the sync reports success, so a failed
	 * sync keeps the previously stored date.
	 */
	private fun l() {
		val repository = b as DatabaseRepository
		val context = c as Context
		val date = d as String

		try {
			repository.ensureHelper(context)
			val userData = SyncHelper.getUserDataInfo(context)
			var suc: Boolean

			// An error from the sync itself becomes suc = false instead of reaching the outer
			// catch. Its only effect is that the date is not written.
			try {
				val vector = Vector<Int>()
				vector.add(174)
				suc = SyncHelper.callGetSystemInfo(
					userData,
					repository.databaseHelper,
					null,
					null,
					vector
				)
			} catch (e: Exception) {
				e.localizedMessage
				e.printStackTrace()
				suc = false
			}

			if (suc) {
				val prefs = context.getSharedPreferences("CACHE_INFO", 0)
				val editor = prefs.edit()
				editor.putString("KEY_NOTIFICATION_CONFIG_LAST_UPDATED_DATE", date)
				// apply() commits the edit in memory at once and writes it to disk in the
				// background.
				editor.apply()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}



	/**
	 * Each branch casts b, c and d to the types it expects. Casts made outside a try throw
	 * ClassCastException out of run() when the arguments do not match the code.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (a_4) {
			// Syncs banner data, then posts the main banner's ad mode to modeState only if it
			// differs from the value read before the sync. A null result or an unchanged result
			// posts nothing.
			1 -> {
				val list = b as DisabledModeViewModel
				val context = c as Context
				val lastReviewDate = d as Date
				try {
					val liveData = list.modeState
					val stateHolderLoc: AdSourceMode? = if (liveData != null) {
						liveData.value as AdSourceMode?
					} else {
						null
					}
					// This helper is taken from OpenHelperManager just for this sync. The finally
					// releases it even when the sync throws, which keeps every get paired with a
					// release.
					val dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java) as DatabaseHelper
					try {
						// The sync is skipped when the helper is closed, but the banner lookup
						// below still runs.
						if (dbHelper.isOpen) {
							SyncHelper.syncBannerData(
								context,
								SyncHelper.getUserDataInfo(context),
								dbHelper,
								lastReviewDate.time
							)
						}
					} finally {
						OpenHelperManager.releaseHelper()
					}

					val bannerListing = AdHelper.getAdMode(context, AdSourceMode.INFO_ID_02_MAIN_BANNER)
					if (bannerListing != null && bannerListing != stateHolderLoc) {
						list.modeState.postValue(bannerListing)
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			// Syncs chatbot URLs since reviewVersion. If the view model has no helper yet, one is
			// created and stored on it first; this branch does not release that helper.
			2 -> {
				val listener = b as ChatbotStatusViewModel
				val reviewVersion = d as Date
				val dbHelper: DatabaseHelper?
				try {
					dbHelper = listener.databaseHelper
				} catch (e: Exception) {
					e.printStackTrace()
					return
				}
				val context = c as Context
				try {
					if (dbHelper == null) {
						listener.databaseHelper = OpenHelperManager.getHelper(
							context,
							DatabaseHelper::class.java
						) as DatabaseHelper
					}
					SyncHelper.syncChatbotUrls(
						context,
						SyncHelper.getUserDataInfo(context),
						listener.databaseHelper,
						reviewVersion.time
					)
				} catch (e: Exception) {
					e.printStackTrace()
				}

			}
			// Sends itemNo and passcode as URL parameters to getItemInfo, and ResponseCallback in
			// mode 2 relays the reply. A failure while setting up the request calls
			// onFailure(null).
			6 -> {
				val itemNo = b as String
				val passcode = c as String
				val callback = d as SubmitCallback

				try {
					val requestObj = JSONObject()
					val responseObj = JSONObject()
					val endPoint = "mobileAppWS/api/rest/account/getItemInfo"
					val params = HashMap<String, String>()
					params["itemNo"] = itemNo
					params["passcode"] = passcode
					val cb = ResponseCallback(
						callback,
						2
					)
					PostalLinks.executeAsync(
						DeviceUtils.buildUrl(endPoint, params),
						"POST",
						requestObj,
						responseObj,
						cb
					)
				} catch (e: Exception) {
					e.printStackTrace()
					e.message
					callback.onFailure(null)
				}
			}
			// Builds a redelivery request. Option code "NOG" sends only noChange=Y. Any other code
			// sends newDlvType, plus newDlvLoc and newDlvDate when present. For example, option
			// code "ABC", location code "X1" and a blank date give newDlvType=ABC and
			// newDlvLoc=X1, with no date parameter.
			7 -> {
				val data = b as ChangeDeliveryParams
				val voucher = c as JSONObject
				val callback = d as DeliveryChangeHelper
				try {
					val requestObj = JSONObject()
					val responseObj = JSONObject()
					val endPoint = "mobileAppWS/api/rest/account/submitRedeliveryRequest"
					val params = HashMap<String, String>()
					// A null itemNo, passcode or deliveryOption makes the !! throw, so the catch
					// calls showError(null, message).
					params["itemNo"] = data.itemNo!!
					params["passcode"] = data.passcode!!
					val currDelivery: JSONObject = data.deliveryOption!!
					if (currDelivery.optString("dlv_code") == "NOG") {
						params["noChange"] = "Y"
					} else {
						val overFlowItem = voucher.optJSONObject("item")?.optString("overFlowItem")
						// The comparison is case-sensitive. A missing "item" object makes
						// overFlowItem null, which equals nothing, so noChange is left out.
						if (overFlowItem.equals("Y", false)) {
							params["noChange"] = "N"
						}

						params["newDlvType"] = data.deliveryOption!!.optString("dlv_code")

						val location: JSONObject? = data.deliveryLocation
						if (location != null) {
							params["newDlvLoc"] = location.optString("dlv_loc_code")
						}

						val preferredDlvDate: String? = data.deliveryDate
						if (preferredDlvDate != null && !preferredDlvDate.isBlank()) {
							params["newDlvDate"] = preferredDlvDate
						}
					}

					val cb = ResponseCallback(
						callback,
						3
					)
					PostalLinks.executeAsync(
						DeviceUtils.buildUrl(endPoint, params),
						"POST",
						requestObj,
						responseObj,
						cb
					)
				} catch (e: Exception) {
					e.printStackTrace()
					callback.showError(null, e.message)
				}
			}
			// Follows the same pattern as l(), but syncs the inclusive range 157 to 167 and stores
			// the date under KEY_PRE_DELIVERY_INFO_LAST_UPDATED_DATE.
			8 -> {
				val paramsGroup = b as DatabaseRepository
				val context = c as Context
				val latestUpdatedDate = d as String

				try {
					if (paramsGroup.databaseHelper == null) {
						paramsGroup.databaseHelper = OpenHelperManager.getHelper(
							context,
							DatabaseHelper::class.java
						) as DatabaseHelper
					}

					val userData = SyncHelper.getUserDataInfo(context)
					var suc: Boolean

					try {
						suc = SyncHelper.callGetSystemInfoRange(
							userData,
							paramsGroup.databaseHelper,
							null,
							null,
							157,
							167
						)
					} catch (e: Exception) {
						e.localizedMessage
						e.printStackTrace()
						suc = false
					}

					if (suc) {
						val prefs = context.getSharedPreferences("CACHE_INFO", 0)
						val editor = prefs.edit()
						editor.putString("KEY_PRE_DELIVERY_INFO_LAST_UPDATED_DATE", latestUpdatedDate)
						editor.apply()
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			// Syncs entry 179, then calls refreshPostalService whatever the sync result. A failed
			// sync therefore still reloads the service data already stored.
			9 -> {
				val diverter = b as DatabaseRepository
				val callback = c as PostageServiceActivity
				val counter = d as JsonResultListener

				try {
					if (diverter.databaseHelper == null) {
						diverter.databaseHelper = OpenHelperManager.getHelper(
							callback,
							DatabaseHelper::class.java
						) as DatabaseHelper
					}

					val userData = SyncHelper.getUserDataInfo(callback)
					try {
						val vector = Vector<Int>()
						vector.add(179)
						SyncHelper.callGetSystemInfo(
							userData,
							diverter.databaseHelper,
							null,
							null,
							vector
						)
					} catch (e: Exception) {
						e.localizedMessage
						e.printStackTrace()
					}

					diverter.refreshPostalService(callback, counter)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			// Applies the JSON inside a single database transaction through
			// DatabaseRepositoryCallable kind 1. TransactionManager rolls the transaction back if
			// the callable throws. This branch has no catch, so the exception then leaves run().
			10 -> {
				val context = c as Context
				val repository = b as DatabaseRepository
				if (repository.databaseHelper == null) {
					repository.databaseHelper = OpenHelperManager.getHelper(
						context,
						DatabaseHelper::class.java
					) as DatabaseHelper
				}
				val helper: OrmLiteSqliteOpenHelper = repository.databaseHelper!!
				val connectionSource = helper.connectionSource
				val transactionManager = TransactionManager(connectionSource)
				val json = d as JSONObject
				transactionManager.callInTransaction(
					DatabaseRepositoryCallable(
						1,
						repository,
						json
					)
				)
			}

			// Loads the submitted pre-customs records, newest PrepareDate first (false means
			// descending). progressState is cleared before items is posted. A failure posts an
			// empty list so observers are not left waiting.
			11 -> {
				val delegate = (d as StateHolder).viewModel
				val context = c as Context
				val repository = b as DatabaseRepository

				if (repository.databaseHelper == null) {
					repository.databaseHelper = OpenHelperManager.getHelper(
						context,
						DatabaseHelper::class.java
					) as DatabaseHelper
				}

				try {
					val list = repository.databaseHelper!!.getEcPreCustomsSubmittedRecordDao()
						.queryBuilder().orderBy("PrepareDate", false).query()

					delegate.progressState.postValue(false)
					delegate.items.postValue(list)
				} catch (e: Exception) {
					e.printStackTrace()
					delegate.progressState.postValue(false)
					delegate.items.postValue(ArrayList<Any?>())
				}
			}

			// Maps each item number in b to its order info; a lookup that throws is skipped, so
			// the map holds only successes. The result is merged into itemDetails, and new entries
			// replace old ones with the same key: {A:x} merged with {A:y, B:z} gives {A:y, B:z}.
			12 -> {
				val params = HashMap<Any?, Any?>()

				for (value in b as List<String>) {
					try {
						params.put(value, DatabaseRepository.getOrderInfo(value))
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}

				val callback = c as f0_2
				val paramsList = (callback.b as Ref.ObjectRef<*>).element as List<Any?>
				val viewModel = callback.a as AddressViewModel
				// The flags are cleared with false for the list taken from the callback's
				// ObjectRef, before the merged map is posted.
				viewModel.updateAddressFlags(paramsList as List<String>, false)
				val dataCapture = viewModel.itemDetails
				if (dataCapture.value != null) {
					val map = HashMap<Any?, Any?>()
					// The existing entries are copied into a new map, so the posted value is a new
					// instance.
					map.putAll(dataCapture.value!! as Map<Any?, Any?>)
					map.putAll(params)
					dataCapture.postValue(map)
				} else {
					dataCapture.postValue(params)
				}
			}


			// Runs the same transaction as code 10, but with callable kind 2, and c must be a
			// WebviewActivity.
			13 -> {
				val context = c as WebviewActivity
				val paramsGroup = b as DatabaseRepository
				if (paramsGroup.databaseHelper == null) {
					paramsGroup.databaseHelper = OpenHelperManager.getHelper(
						context,
						DatabaseHelper::class.java
					) as DatabaseHelper
				}
				val helper: OrmLiteSqliteOpenHelper = paramsGroup.databaseHelper!!
				val connectionSource = helper.connectionSource
				val transactionManager = TransactionManager(connectionSource)
				val json = d as JSONObject
				transactionManager.callInTransaction(
					DatabaseRepositoryCallable(
						2,
						paramsGroup,
						json
					)
				)
			}

			// Deletes the records whose ItemNo equals c. selectedCount and deleting are reset on
			// success and on failure alike. If the repository has no helper, dao is null and
			// nothing is deleted, but the reset still happens.
			14 -> {
				val item = b as DatabaseRepository
				val displayName = c as String
				val stateHolder = d as StateHolder
				try {
					val dao = item.databaseHelper?.getEcPreCustomsSubmittedRecordDao()
					val builder = dao?.deleteBuilder()
					builder?.where()?.eq("ItemNo", displayName)
					if (dao != null) {
						dao.delete(builder?.prepare())
					}
					val viewModel = stateHolder.viewModel
					viewModel.selectedCount.postValue(0)
					viewModel.deleting.postValue(false)
				} catch (e: Exception) {
					e.printStackTrace()
					val viewModel = stateHolder.viewModel
					viewModel.selectedCount.postValue(0)
					viewModel.deleting.postValue(false)
				}
			}
			// Syncs entry 178 and then loads the information text. As in code 9, the load runs
			// even when the sync failed.
			15 -> {
				val repository = b as DatabaseRepository
				val context = c as Context
				val holder = d as LocationHolder
				try {
					if (repository.databaseHelper == null) {
						repository.databaseHelper = OpenHelperManager.getHelper(
							context,
							DatabaseHelper::class.java
						) as DatabaseHelper
					}

					val userData = SyncHelper.getUserDataInfo(context)

					try {
						val vector = Vector<Int>()
						vector.add(178)
						SyncHelper.callGetSystemInfo(
							userData,
							repository.databaseHelper,
							null,
							null,
							vector
						)
					} catch (e: Exception) {
						e.localizedMessage
						e.printStackTrace()
					}

					repository.loadInformationText(context, holder)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			// Calls the SOAP operation getLatestUpdate with retries and expects a three-slot
			// result. When the status in slot 0 is 0, each ServicesInfo in slot 1 that has
			// non-null services adds a services-to-latest-update entry to the map.
			16 -> {
				val map = HashMap<Any?, Any?>()
				val userData = arrayOf(SyncHelper.getUserDataInfo(b as BaseDrawerActivity))
				val resultTypes = arrayOf<Class<*>>(ServiceInfoList::class.java)
				val call = SyncHelper.callSoapWithRetry(
					ServerConfig.url(ServerConfig.WS, "https://mobile.postal.example/mobileAppWS/services/GetLatestUpdate"),
					"getLatestUpdate",
					arrayOf(FieldSpec("UserData", DeviceInfo::class.java)),
					userData,
					resultTypes,
					arrayOf("b", "a", "e"),
					null,
					null
				)
				// Exactly three slots are expected, one for each of the three result names passed
				// above.
				if (call != null && call.size == 3) {
					val status = call[0]
					// a missing status is treated as a failure
					if ((if (status != null) status as Int else 3) == 0) {
						val updates = call[1]
						if (updates != null) {
							val infos = updates as Array<ServicesInfo?>
							call[1] = null
							if (infos.isNotEmpty()) {
								for (info in infos) {
									if (info != null && info.getServices() != null) {
										info.getServices()
										Objects.toString(info.getLatestUpdate())
										map.put(info.getServices(), info.getLatestUpdate())
									}
								}
							}
						}
					}
				}

				// The map is posted even when empty (on any failure) and loadingState is then
				// cleared, so the refresh always ends.
				val viewModel = (d as WrapperDelegate).delegate as RefreshViewModel
				viewModel.refreshState.postValue(map)
				viewModel.loadingState.postValue(false)
			}

			// Codes 17 to 22 each read one row from a different location table, using helpers a()
			// to f().
			17 -> {
				this.a()
			}
			18 -> {
				this.b()
			}
			19 -> {
				this.c()
			}
			20 -> {
				this.d()
			}
			21 -> {
				this.e()
			}
			22 -> {
				this.f()
			}
			23 -> {
				this.g()
			}
			24 -> {
				this.h()
			}
			25 -> {
				this.i()
			}
			26 -> {
				this.j()
			}
			27 -> {
				this.k()
			}
			28 -> {
				this.l()
			}
			else -> {
				// Handles every code without its own branch. It looks up notifications by
				// messageId and passes the first match to onNotification. A failed query returns
				// early. When nothing matches, notification is null, the !! throws inside the try,
				// and the callback is not invoked.
				val repo = b as DatabaseRepository
				val messageId = c as String
				val notification: Notification?
				try {
					val list = repo.databaseHelper!!.getNotificationDao()
						.queryBuilder().where().eq("messageId", messageId).query()
					notification = list.firstOrNull() as Notification?
				} catch (e: Exception) {
					e.printStackTrace()
					return
				}
				val callback = d as NotificationOpener
				try {
					callback.onNotification(notification!!)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}
	}
}
