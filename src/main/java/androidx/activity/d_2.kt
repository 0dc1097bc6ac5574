/*
 * Runnable that picks one of several unrelated tasks by the integer kind a and casts b to the type
 * that kind expects, so a wrong pairing throws ClassCastException. Kinds not handled throw
 * IllegalArgumentException.
 */
package androidx.activity

import android.graphics.Rect

import androidx.appcompat.app.b1_2
import androidx.fragment.app.FragmentActivity

import com.google.android.material.motion.MaterialBackOrchestrator
import com.gardetra.android.GardeTraApplication
import com.gardetra.android.activity.FindAddressActivity
import com.gardetra.android.activity.SplashActivity
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

import app.model.PostalItem
import app.proxy.DeviceUtils
import app.util.PostalLinks
import app.viewmodel.DeliveryPointViewModel
import app.viewmodel.ResponseCallback

import kotlinx.coroutines.Job

import org.json.JSONObject

import java.util.HashMap

class d_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
  override fun run() {
    when (a) {
      0 -> (b as FragmentActivity).invalidateMenu()
      1 -> {
        val runner = b as n_2
        val runnable = runner.b
        if (runnable != null) {
          runnable.run()
          // Clearing the field after running makes the stored runnable fire at most once per
          // assignment.
          runner.b = null
        }
      }
      9 -> (b as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
      // Removed library kinds: 2-8, 10-12 (an androidx.activity internal lambda (q_2),
      // dynamicanimation frame, ProcessLifecycleOwner pause/stop, WorkInitializer, MaterialButton,
      // Carousel, DateSelector, FirebaseInstallations, HMS location),
      // 17-19 (HMS riemann, emoji2 FontRequestMetadataLoader) and 20 (androidx.core
      // ActivityCompat.recreate / ActivityRecreator): their classes are private to the libraries
      // or not in the tree. The real libraries run those.
      13 -> {
        val viewModel = b as DeliveryPointViewModel

        viewModel.searchText.postValue(null)
        // A null or empty pointEvents list skips rank filtering and keeps the full districtList.
        // Ranks match by string form, so pointEvents ["2"] keeps an item with rank 2.
        val districtList = viewModel.districtList.value as List<PostalItem>?
        val pointList = (viewModel.pointEvents.value as List<*>?)?.takeIf { it.isNotEmpty() }

        // Keeps only the entries whose rank is among the selected values.
        val customizedDistricts = pointList
                  ?.toHashSet()
                  ?.let { ranks -> districtList?.filter { it.rank.toString() in ranks } }
                  ?: districtList

        // toString turns a null value into "null", which is treated like a blank term and skips
        // text filtering.
        val term = viewModel.nameEvents.value.toString()
              .takeIf { it != "null" && it.trim().isNotEmpty() }
        // Case-insensitive substring match over the en, hk and cn names and attributes plus
        // v0_2.x(item). The term "kow" keeps an item whose en name is "Kowloon".
        val finalDistricts = term
              ?.let { query ->
                customizedDistricts?.filter { item ->
                          listOf(
                            item.names.optString("en"),
                            item.names.optString("hk"),
                            item.names.optString("cn"),
                            item.attributes.optString("en"),
                            item.attributes.optString("hk"),
                            item.attributes.optString("cn"),
                            v0_2.x(item),
                          ).any { it.contains(query, true) }
                        }
              }
              ?: customizedDistricts

        // A null districtList stays null here and is posted as null.
        viewModel.districtEvents.postValue(
          finalDistricts?.sortedWith(androidx.coordinatorlayout.widget.i_2(3))?.toMutableList(),
        )
        viewModel.loading.postValue(false)
      }
      14 -> {
        val activity = b as FindAddressActivity

        val floors = activity.floorArray
        val name = activity.searchText.text.toString()
        val entry = floors?.find { it.getLocName() == name }
        // The second argument is true when no floor entry has that name or the match is not a
        // group. A match whose group flag is null throws.
        activity.queryAddress(
                  activity.searchText.text.toString(),
                  entry == null || !entry.getIsGroup()!!,
                )
      }
      15 -> {
        val activity = b as SplashActivity
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        activity.application as GardeTraApplication
      }
      // A null b does nothing.
      16 -> (b as Job?)?.cancel(null)
      21 -> {
        val activity = b as b1_2

        try {
          // Posts an empty JSON body with no query parameters. The result goes to ResponseCallback
          // with kind 4.
          PostalLinks.executeAsync(
            DeviceUtils.buildUrl(
              "mobileAppWS/api/rest/getIPostalStationFullStatusList",
              HashMap<String, String>(),
            ),
            "POST",
            JSONObject(),
            JSONObject(),
            ResponseCallback(activity, 4),
          )
        } catch (e: Exception) {
          e.printStackTrace()
          e.message
          // Any exception from building or sending the request is printed, then activity.e() is
          // called.
          activity.e()
        }
      }
      else -> throw IllegalArgumentException("Unknown kind $a")
    }
  }
}
