/*
 * Combines an abstract base whose subclasses supply byte reads, text-input hooks and pressed,
 * selected and RTL state with a companion of static helpers that share no data with instances. The
 * helpers fall into groups: arithmetic on 2D offsets packed into a Long, view and key-dispatch
 * compatibility code that looks up hidden framework members by reflection, a SOAP refresh of
 * post-office service tables, and small converters for upload parameters, ad topics and map
 * markers. Reflective lookups are cached in companion fields, so each lookup runs at most once per
 * process and every instance sees the result.
 */
package app.postoffice

import android.adservices.topics.GetTopicsResponse
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Matrix
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.core.view.KeyEventDispatcher

import com.gardetra.android.config.ServerConfig
import app.sync2.LocServiceGroup as LocServiceGroupItem
import app.sync2.LocServiceGroupResponse as LocServiceGroupList
import app.sync2.LocServiceItem
import app.sync2.LocServiceList
import app.sync2.FieldSpec as TypeMapping
import app.sync2.DeviceInfo as UserData
import app.util2.SyncHelper

import geometry.OffsetUtils
import graphics.MatrixHolder
import marker.MarkerInfo
import app.model.PostalItem
import app.common.PairValue
import app.scan.DatabaseHelper
import app.postal.PostalStore
import textinput.TextInputDelegate
import topics.EncryptedTopicEntry
import topics.TopicEntry
import topics.TopicsResult
import workdb.WorkDatabasePaths
import androidx.work.Logger as WorkLogger

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Objects

import org.json.JSONException
import org.ksoap2.serialization.PropertyInfo


abstract class PhoneValidator {
    /**
     * Subclasses supply the byte source; both reads declare IOException for callers to handle.
     */
    @Throws(IOException::class)
    abstract fun readByte(): Int

    @Throws(IOException::class)
    abstract fun read(buffer: ByteArray, offset: Int, length: Int): Int

    abstract fun getTextInputDelegate(): TextInputDelegate

    abstract fun setPressedState(pressed: Boolean)

    abstract fun setSelectedState(selected: Boolean)

    abstract fun isTransitionSupported(): Boolean

    abstract fun isLayoutRtl(): Boolean

    abstract fun wrapInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    fun getTransitionAlpha(view: View): Float {
        // The flag lives in the companion, so one NoSuchMethodError turns the transitionAlpha path
        // off for every later call in the process, and the plain alpha is used from then on.
        if (PhoneValidator.transitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                PhoneValidator.transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Mirrors getTransitionAlpha: it writes transitionAlpha while it is supported and otherwise
     * falls back to the plain alpha, sharing the same companion flag.
     */
    fun setTransitionAlpha(view: View, alpha: Float) {
        if (PhoneValidator.transitionAlphaSupported) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (e: NoSuchMethodError) {
                PhoneValidator.transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Writes the visibility straight into the view's private flag field instead of calling
     * setVisibility. The field lookup runs only on the first call; if it fails, the field stays
     * null and this method and every later call do nothing.
     */
    fun setVisibilityCompat(view: View, visibility: Int) {
        var field: java.lang.reflect.Field?
        if (!PhoneValidator.viewFlagsFieldFetched) {
            try {
                field = View::class.java.getDeclaredField("mViewFlags")
                field.isAccessible = true
                PhoneValidator.viewFlagsField = field
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Set even when the lookup failed, so a missing field is not searched for again on
            // each call.
            PhoneValidator.viewFlagsFieldFetched = true
        }
        field = PhoneValidator.viewFlagsField
        if (field != null) {
            try {
                // Replaces the visibility bits (0xc) of the view flags.
                field.setInt(
                    view,
                    visibility or (field.getInt(view) and -13)
                )
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {
        /**
         * Marks that the reflective search for onMenuKeyEvent has run, whether or not it found the
         * method; the method field below stays null when it did not.
         */
        @JvmField
        var menuKeyMethodFetched = false
        @JvmField
        var onMenuKeyEventMethod: Method? = null
        /**
         * Same once-only pattern for the dialog's private key-listener field used by
         * dispatchKeyEventCompat.
         */
        @JvmField
        var onKeyListenerFieldFetched = false
        @JvmField
        var onKeyListenerField: Field? = null
        /**
         * Starts true and is cleared for good by the first NoSuchMethodError in getTransitionAlpha
         * or setTransitionAlpha.
         */
        @JvmField
        var transitionAlphaSupported = true
        @JvmField
        var viewFlagsField: Field? = null
        /**
         * Set after the first lookup attempt in setVisibilityCompat, whatever its outcome.
         */
        @JvmField
        var viewFlagsFieldFetched = false

        /** Upper-case hexadecimal digits. */
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        // Offsets are packed into a long: x in the high 32 bits, y in the low 32 bits.
        @JvmStatic
        fun times(offset: Long, factor: Float): Long {
            // Scales both coordinates; for example (1.5, -3) times 2 gives the packed offset (3,
            // -6).
            return OffsetUtils.pack(offsetX(offset) * factor, offsetY(offset) * factor)
        }

        /**
         * Runs one point through the holder's matrix. The holder's points array is overwritten as
         * scratch space, so two callers sharing one holder must not use it at the same time.
         */
        @JvmStatic
        fun mapOffset(offset: Long, holder: MatrixHolder): Long {
            val x = offsetX(offset)
            val y = offsetY(offset)
            val points = holder.points as FloatArray
            points[0] = x
            points[1] = y
            (holder.matrix as Matrix).mapPoints(points)
            val mapped = OffsetUtils.pack(points[0], points[1])
            return OffsetUtils.pack(
                Float.fromBits((mapped shr 32).toInt()),
                Float.fromBits((mapped and 0xffffffffL).toInt())
            )
        }

        /**
         * Fetches the service list and the service groups from the web service and, on success,
         * rebuilds both local tables from them. It returns true only when both tables were
         * rebuilt, and false on a missing or unexpected reply; the version-rejected code throws
         * instead.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun updateOfficeServices(context: Context): Boolean {
            val infos = arrayOf<PropertyInfo>(SyncHelper.getUserDataInfo(context.applicationContext))
            val resultTypes = arrayOf<Class<*>>(LocServiceList::class.java, LocServiceGroupList::class.java)
            // The results come back positionally as error code, services and groups, matching the
            // three names and the two result classes given here.
            val results = SyncHelper.callSoapWithRetry(
                ServerConfig.url(ServerConfig.WS, "https://m.service.example/mobileAppWS/services/GetAddService2"), "getAddService",
                arrayOf(TypeMapping("UserData", UserData::class.java)), infos, resultTypes,
                arrayOf("errorCode", "locService", "locServiceGrp"), null, null
            )
            // 1: missing result, 2: the server rejects this app version
            var status = 0
            val updated: Boolean
            if (results != null && results.size >= 2) {
                val code = results[0]
                // Rebuilding happens only for error code 0 with both lists present; any other
                // reply leaves the existing tables untouched.
                if (code != null && (code as Int) == 0 && results[1] != null && results.size > 2 && results[2] != null) {
                    val database = DatabaseHelper.getDatabase(context)
                    database.execSQL("delete from office_service")
                    database.execSQL("DROP TABLE office_service")
                    // The service table is recreated, so a change to its columns must be matched
                    // by the ContentValues keys below.
                    database.execSQL("CREATE TABLE office_service (_id INTEGER PRIMARY KEY AUTOINCREMENT, sid TEXT UNIQUE NOT NULL,gid INTEGER, name_e TEXT,name_c TEXT ,name_s TEXT,timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )")
                    val services = results[1] as Array<LocServiceItem>
                    for (service in services) {
                        val item = service.item
                        val values = ContentValues()
                        values.put("sid", item.code)
                        values.put("gid", item.timestamp)
                        // Each getString throws when its key is missing, and the row is still
                        // inserted with only the names put before the failure; for example, a
                        // missing "hk" key leaves name_c and name_s unset.
                        try {
                            values.put("name_e", item.payload.getString("en"))
                            values.put("name_c", item.payload.getString("hk"))
                            values.put("name_s", item.payload.getString("cn"))
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                        }
                        database.insert("office_service", null, values)
                    }
                    // The groups go into a different database, owned by PostalStore, from the one
                    // used for the services above.
                    val store = PostalStore(context, 10)
                    val groupDatabase = store.db
                    groupDatabase.execSQL("delete from office_service_grp")
                    groupDatabase.execSQL("DROP TABLE office_service_grp")
                    groupDatabase.execSQL("CREATE TABLE office_service_grp (_id INTEGER PRIMARY KEY AUTOINCREMENT, grp_name_e TEXT,grp_name_c TEXT ,grp_name_s TEXT,timestamp DATETIME DEFAULT(datetime('now', 'localtime')) )")
                    val groups = results[2] as Array<LocServiceGroupItem>
                    for (group in groups) {
                        store.insertServiceGroup(group.item, true)
                    }
                    updated = true
                } else {
                    val code1 = results[0]
                    // Error code 4 marks the reply that sets status 2, which leads to the
                    // exception below.
                    if (code1 != null && (code1 as Int) == 4) {
                        updated = false
                        status = 2
                    } else {
                        val code2 = results[0]
                        if (code2 == null || results[1] == null) {
                            Objects.toString(code2)
                            updated = false
                            status = 1
                        } else {
                            updated = false
                        }
                    }
                }
            } else {
                updated = false
            }
            // Only status 2 throws; status 1 and 0 fall through to return false.
            if (status != 1 && status == 2) {
                throw Exception("ERR2: Program Outdated!")
            }
            return updated
        }

        @JvmStatic
        fun buildUploadParams(lines: ArrayList<*>, timestamp: Long): ArrayList<PairValue<String, String>> {
            val params = ArrayList<PairValue<String, String>>()
            params.add(PairValue("groupId", "YOUR_GROUP_ID"))
            params.add(PairValue("streamId", "YOUR_STREAM_ID"))
            params.add(PairValue("dt", timestamp.toString()))
            val builder = StringBuilder()
            val iterator = lines.iterator()
            // Joins with a newline between elements and none at the end: ["a", "b"] gives body
            // "a\nb" and cnt "2", and an empty list gives body "" and cnt "0".
            if (iterator.hasNext()) {
                while (true) {
                    builder.append(iterator.next() as CharSequence)
                    if (!iterator.hasNext()) {
                        break
                    }
                    builder.append("\n" as CharSequence)
                }
            }
            params.add(PairValue("body", builder.toString()))
            params.add(PairValue("cnt", lines.size.toString()))
            return params
        }

        @JvmStatic
        fun convertTopicsResponse(response: GetTopicsResponse): TopicsResult {
            val topics = ArrayList<TopicEntry>()
            for (topic in response.topics) {
                val taxonomyVersion = topic.taxonomyVersion
                val modelVersion = topic.modelVersion
                val topicId = topic.topicId
                topics.add(TopicEntry(taxonomyVersion, modelVersion, topicId))
            }
            val encryptedTopics = ArrayList<EncryptedTopicEntry>()
            for (topic in response.encryptedTopics) {
                val encryptedTopic: ByteArray = topic.encryptedTopic
                val keyIdentifier: String = topic.keyIdentifier
                val encapsulatedKey: ByteArray = topic.encapsulatedKey
                encryptedTopics.add(EncryptedTopicEntry(keyIdentifier, encryptedTopic, encapsulatedKey))
            }
            return TopicsResult(topics, encryptedTopics)
        }

        /**
         * Dispatches a key event the way the host would, for hosts that need it on older platform
         * versions. It returns false without a component, and from SDK 28 on it only calls the
         * component's own superDispatchKeyEvent.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(
            compat: KeyEventDispatcher.Component?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var onKeyListener: DialogInterface.OnKeyListener?
            if (compat == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return compat.superDispatchKeyEvent(event)
            }
            // For an activity, the event goes first to the action bar's menu handling, then to the
            // window, then to the before-hierarchy listeners, and finally to KeyEvent.dispatch
            // with the activity as receiver.
            if (callback is Activity) {
                val activity = callback as Activity?
                activity!!.onUserInteraction()
                val window = activity.window
                if (window.hasFeature(8)) {
                    val actionBar = activity.actionBar
                    // The action bar is offered the event only for this one key code and only when
                    // the window has the feature checked just above; onMenuKeyEvent is found by
                    // reflection and looked up once.
                    if (event.keyCode == 82 && actionBar != null) {
                        if (!PhoneValidator.menuKeyMethodFetched) {
                            try {
                                PhoneValidator.onMenuKeyEventMethod = actionBar.javaClass
                                    .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (nsme: NoSuchMethodException) {
                            }
                            PhoneValidator.menuKeyMethodFetched = true
                        }
                        var consumed = false
                        val method = PhoneValidator.onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    // A failed invoke or a null result counts as not consumed, so
                                    // the event continues down the normal window path.
                                    consumed = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (consumed) {
                            return true
                        }
                    }
                }
                if (window.superDispatchKeyEvent(event) || KeyEventDispatcher.dispatchBeforeHierarchy(
                        window.decorView,
                        event
                    )
                ) {
                    return true
                }
                val decorView = window.decorView
                return event.dispatch(
                    activity,
                    if (decorView != null) decorView.keyDispatcherState else null,
                    activity
                )
            } else if (callback is Dialog) {
                // For a dialog, its private key listener, read by reflection, gets the first
                // chance; the window path below runs only when there is no listener or it returns
                // false.
                val dialog = callback as Dialog?
                if (!PhoneValidator.onKeyListenerFieldFetched) {
                    try {
                        val declaredField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        declaredField.isAccessible = true
                        PhoneValidator.onKeyListenerField = declaredField
                    } catch (e: NoSuchFieldException) {
                    }
                    PhoneValidator.onKeyListenerFieldFetched = true
                }
                val field = PhoneValidator.onKeyListenerField
                onKeyListener = if (field != null) {
                    try {
                        field.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                return if (onKeyListener == null || !onKeyListener.onKey(
                        dialog,
                        event.keyCode,
                        event
                    )
                ) {
                    val window = dialog!!.window
                    if (window!!.superDispatchKeyEvent(event) || KeyEventDispatcher.dispatchBeforeHierarchy(
                            window.decorView,
                            event
                        )
                    ) {
                        true
                    } else {
                        val decorView = window.decorView
                        event.dispatch(
                            dialog,
                            if (decorView != null) decorView.keyDispatcherState else null,
                            dialog
                        )
                    }
                } else true
            } else {
                // Any other host offers the event to the view's before-hierarchy listeners first
                // and then to the component's own superDispatchKeyEvent.
                return (view != null && KeyEventDispatcher.dispatchBeforeHierarchy(
                    view,
                    event
                )) || compat.superDispatchKeyEvent(event)
            }
        }

        @JvmStatic
        fun div(offset: Long, divisor: Float): Long {
            // A zero divisor is not checked, so it yields infinite or NaN coordinates rather than
            // an exception.
            return OffsetUtils.pack(offsetX(offset) / divisor, offsetY(offset) / divisor)
        }

        @JvmStatic
        fun dot(first: Long, second: Long): Float {
            val x = offsetX(first)
            val xProduct = offsetX(second) * x
            val y = offsetY(first)
            return offsetY(second) * y + xProduct
        }

        @JvmStatic
        fun normalize(offset: Long): Long {
            val x = offsetX(offset)
            val xSquared = offsetX(offset) * x
            val y = offsetY(offset)
            val length = Math.sqrt((offsetY(offset) * y + xSquared).toDouble()).toFloat()
            // Written as a negated greater-than, so a NaN length throws as well as a zero length.
            if (!(length > 0.0f)) {
                throw IllegalArgumentException("Can't get the direction of a 0-length vector")
            }
            return div(offset, length)
        }

        @JvmStatic
        fun splitPart(index: Int, value: String): String? {
            val parts = value.split('|')
            return if (parts.size == 2 && index < parts.size) parts[index] else null
        }

        @JvmStatic
        fun toMarkerInfo(item: PostalItem): MarkerInfo {
            val marker = MarkerInfo()
            var icon = ""
            marker.icon = ""
            marker.latitude = 0.0
            marker.longitude = 0.0
            marker.tag = ""
            marker.longitude = item.longitude.toDouble()
            marker.latitude = item.latitude.toDouble()
            val type = item.typeName
            if (type != null) {
                // An unlisted or null type leaves the icon as the empty string.
                when (type) {
                    "postoffice" -> icon = "map_office_a_1.png"
                    "ipostalkiosk" -> icon = "map_ikiosk_a_1.png"
                    "mobile" -> icon = "map_moblieon_a_1.png"
                    "postbox" -> icon = "map_mailbox_a_1.png"
                    "ipostal" -> icon = "map_ipostal_a_1.png"
                }
            }
            marker.icon = icon
            // A null type is appended as the text "null", so the tag still has two parts.
            val tag: String = StringBuilder().append(type).append("|").append(item.idText).toString()
            marker.tag = tag
            return marker
        }

        @JvmStatic
        fun offsetX(offset: Long): Float {
            // Reads the high 32 bits as raw float bits, matching the packing layout described
            // above.
            return Float.fromBits((offset shr 32).toInt())
        }

        @JvmStatic
        fun offsetY(offset: Long): Float {
            return Float.fromBits((offset and 0xffffffffL).toInt())
        }

        /** True when the number contains at least eight digits. */
        @JvmStatic
        fun isValidPhoneNumber(number: String): Boolean {
            // All non-digits are removed before counting: "(12) 345-678" keeps 8 digits and
            // passes, while "1234-567" keeps 7 and fails.
            return number.replace(Regex("[^0-9]"), "").length >= 8
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            if (databasePath.exists()) {
                WorkLogger.get().debug(WorkDatabasePaths.tag, "Migrating WorkDatabase to the no-backup directory")
                val database = context.getDatabasePath("androidx.work.workdb")
                val noBackupDir = context.noBackupFilesDir
                val destination = File(noBackupDir, "androidx.work.workdb")
                // Each suffix maps the source file with that suffix to the destination file with
                // the same suffix; the main file is added last, so the map's order moves the
                // companion files before it.
                val extraFiles = WorkDatabasePaths.databaseSuffixes.associate { suffix ->
                    File(database.path + suffix) to File(destination.path + suffix)
                }
                val migrationPaths = extraFiles + (database to destination)
                migrationPaths.forEach { (key, value) ->
                    if (key.exists()) {
                        if (value.exists()) {
                            WorkLogger.get().warning(WorkDatabasePaths.tag, "Over-writing contents of $value")
                        }
                        // renameTo reports failure by returning false rather than throwing, so a
                        // failed move is only logged and the loop goes on to the remaining files.
                        val message = if (key.renameTo(value)) "Migrated ${key}to $value"
                        else "Renaming $key to $value failed"
                        WorkLogger.get().debug(WorkDatabasePaths.tag, message)
                    }
                }
            }
        }

        @JvmStatic
        fun minus(first: Long, second: Long): Long {
            // Subtracts coordinate by coordinate: (5, 7) minus (2, 3) gives (3, 4).
            return OffsetUtils.pack(offsetX(first) - offsetX(second), offsetY(first) - offsetY(second))
        }

        @JvmStatic
        fun plus(first: Long, second: Long): Long {
            val x = offsetX(first)
            val sumX = offsetX(second) + x
            val y = offsetY(first)
            return OffsetUtils.pack(sumX, offsetY(second) + y)
        }
    }
}
