/*
 * Routes each value emitted by an observed LiveData to one of fifteen screen-specific handlers,
 * picked by caseIndex, each acting on the object stored in target. Both fields are set once in the
 * constructor, so an instance handles every emission the same way. Matching caseIndex with a
 * target of the right type is the caller's duty: each branch casts target, and usually value, and
 * a mismatch throws ClassCastException inside onChanged. Most handlers push the value into an
 * adapter, web view or dialog. A few start other work instead, such as a new activity, a
 * background task or a child fragment transaction.
 */
package androidx.lifecycle

import app.adapter.PostalNewsAdapter
import app.adapter.PostalStationAdapter2
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.SendChannel
import com.gardetra.android.R
import com.gardetra.android.activity.ChangeDeliveryDoneActivity
import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity
import com.gardetra.android.activity.CountryCallingCodePickerActivity
import com.gardetra.android.activity.EasyPreCustomsEntryLinkActivity
import com.gardetra.android.activity.LocationTwoActivity
import com.gardetra.android.activity.MailTrackEntryDetailsActivity
import com.gardetra.android.activity.NewsFilterList
import com.gardetra.android.activity.NotificationCenterActivity
import com.gardetra.android.activity.PickupMethodActivity
import com.gardetra.android.dao.CmsNewsCategories
import com.gardetra.android.fragment.LocationHomeViewPagerFragment
import com.gardetra.android.model.IPostalStationFullStatusListModel
import com.gardetra.android.model.TrackingRecordModel
import com.j256.ormlite.android.apptools.OpenHelperManager
import executor.BackgroundExecutor
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.location.FilterFragment
import app.location.ItemListFragment2
import app.location.LocationListFragment
import app.location.LocationListFragment2
import app.location.LocationSearchFragment
import java.sql.SQLException
import app.model2.CountryItem2
import app.model2.DeliveryInfo
import app.model2.FilterQuery
import app.pairs.News
import org.ksoap2.serialization.SoapObject
import app.sync.BackgroundTask
import app.listeners.DialogClickListener
import app.listeners.InternationalServiceFragment
import app.util2.SyncHelper
import app.viewmodel.FormViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.LocationHolder

/**
 * Observer whose handling of a new value is chosen by [caseIndex].
 */
class DispatchingConsumer : Observer<Any?> {

    /**
     * Selects the branch of onChanged. Values 0 to 13 have their own handlers, and any other
     * value, negatives included, falls to the last branch, which filters tracking records.
     */
    @JvmField
    val caseIndex: Int
    /**
     * The object each branch acts on. Its runtime type must match what the chosen branch casts it
     * to, or onChanged throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(context: Any?, index: Int) : super() {
        caseIndex = index
        target = context
    }

    /**
     * Runs on each change of the observed LiveData. The value is cast per branch as well, so an
     * emission of the wrong type fails the same way a wrong target does.
     */
    override fun onChanged(value: Any?) {
        val t = target
        when (caseIndex) {
            // trySend hands the value over without suspending. If the channel is full or closed,
            // the failure result is ignored and the value is lost.
            0 -> {
                (t as SendChannel<Any?>).trySend(value)
            }
            1 -> {
                val fragment = t as ChangeDeliveryDoneActivity
                val formViewModel = fragment.viewModel3.value as FormViewModel
                // The emitted value is not read: any emission moves from the done screen to the
                // code input screen, and finish takes the done screen off the back stack.
                val intent = Intent(fragment, ChangeDeliveryInputCodeActivity::class.java)
                fragment.startActivity(intent)
                fragment.finish()
            }
            2 -> {
                value as List<*>
                val a = t as CountryCallingCodePickerActivity
                val r = a.binding
                // The progress bar is hidden before the list is shown; a null binding or a missing
                // progress bar skips that step.
                if (r != null) {
                    val progressBar = r.progressBar
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE)
                    }
                }
                val a2 = a.adapter
                if (a2 != null) {
                    // The adapter keeps the emitted list itself, not a copy, and
                    // notifyDataSetChanged redraws every row.
                    a2.c = value
                }
                if (a2 != null) {
                    a2.notifyDataSetChanged()
                }
            }
            3 -> {
                val soapObject = value as SoapObject?
                val a = t as EasyPreCustomsEntryLinkActivity
                // A null SoapObject does nothing at all.
                if (soapObject != null) {
                    val extras = a.intent.extras
                    // Bundle.getInt returns 0 when the key is missing. Only link types 1 and 2
                    // open a URL; any other type, or missing extras, leaves the screen unchanged.
                    val linkType: Int? = if (extras != null) {
                        extras.getInt("EXTRA_KEY_LINK_TYPE")
                    } else {
                        null
                    }
                    val l = a.viewModelLazy
                    // Types 1 and 2 make the same call. The string passed to openUrl depends only
                    // on whether the home view model holds a session.
                    if (linkType == null || linkType != 1) {
                        if (linkType != null && linkType == 2) {
                            a.openUrl(a, if ((l.value as HomeViewModel).sessionHolder != null) "" else null)
                        }
                    } else {
                        a.openUrl(a, if ((l.value as HomeViewModel).sessionHolder != null) "" else null)
                    }
                }
            }
            // The emitted value is ignored. The current filter and status message are read from
            // the view model instead.
            4 -> {
                val a = t as LocationTwoActivity
                val viewModel = a.viewModel2
                val holder = LocationHolder(viewModel)
                // With no stored filter, a fresh FilterQuery with postalFacilities[0] set is used.
                var r = viewModel.locationEnabled.getValue() as FilterQuery?
                if (r == null) {
                    r = FilterQuery()
                    r.postalFacilities[0] = true
                }
                // The task runs on the shared background executor rather than the main thread, and
                // receives the activity, the filter, the holder and the status message.
                val strn = viewModel.statusMessage.getValue() as String?
                BackgroundExecutor.executor.submit(BackgroundTask(a, r, holder, strn, 7))
            }
            5 -> {
                val code = value as Int
                val activity = t as MailTrackEntryDetailsActivity
                val dialog = activity.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                // A code of -1 only dismisses the current dialog. Any other code replaces it with
                // an error dialog, and dismissing first keeps at most one dialog referenced by the
                // activity.
                if (code != -1) {
                    activity.dialog = AppHelper.showErrorDialog(activity, code, DialogClickListener(activity, 3), false)
                }
            }
            6 -> {
                // Only a false value rebuilds the category list; true does nothing.
                if (!(value as Boolean)) {
                    val a = t as NewsFilterList
                    val q = a.selectedItems
                    val r = a.findViewById<View>(R.id.my_recycler_view) as RecyclerView
                    val res = a.resources
                    val config = res.getConfiguration()!!
                    val strn = a.intent.getStringExtra("year")
                    // The DAO is created on first use and stored on the helper, so later emissions
                    // reuse it.
                    val ormDatabaseHelper = OpenHelperManager.getHelper(a, DatabaseHelper::class.java) as DatabaseHelper
                    try {
                        if (ormDatabaseHelper.cmsNewsCategoriesDao == null) {
                            ormDatabaseHelper.cmsNewsCategoriesDao = ormDatabaseHelper.getDao(CmsNewsCategories::class.java)
                        }
                        val ormLiteDao = ormDatabaseHelper.cmsNewsCategoriesDao
                        a.dao = ormLiteDao
                        val categories = if (ormLiteDao != null) {
                            ormLiteDao.queryForAll()
                        } else {
                            null
                        }
                        a.items = categories
                        // If the DAO is null, categories!! throws a NullPointerException, which
                        // the SQLException handler below does not catch.
                        a.count = categories!!.size
                        val cmsNewsCategories = a.items!!.getOrNull(0) as CmsNewsCategories?
                        cmsNewsCategories?.getName_EN()
                        // Without a year extra, no entries are added and q keeps whatever it
                        // already held.
                        if (strn != null) {
                            val string = a.getString(R.string.allpostal)
                            val string2 = a.getString(R.string.allpostal)
                            val news = News(string, string2, strn)
                            q.add(news)
                            // Worked example: with a year extra and 3 categories, i is 2 and the
                            // loop runs for index 0, 1 and 2. q then gains 4 entries, the
                            // all-postal entry first and then one per category in list order.
                            val i = a.count - 1
                            if (i >= 0) {
                                var index = 0
                                do {
                                    val size = a.items!!.size
                                    // The locale is checked for each item. Traditional Chinese
                                    // uses name_HK, simplified Chinese uses name_CN and any other
                                    // locale uses name_EN. Each entry carries the category id as
                                    // text, plus the year.
                                    val detector = SyncHelper.isTraditionalChineseLocale(a)
                                    if (detector) {
                                        var c2 = a.items!![index] as CmsNewsCategories
                                        val name_HK = c2.getName_HK()
                                        c2 = a.items!![index] as CmsNewsCategories
                                        val id = c2.getId().toString()
                                        q.add(News(name_HK, id, strn))
                                    } else {
                                        val detector2 = SyncHelper.isSimplifiedChineseLocale(a)
                                        if (detector2) {
                                            var c2 = a.items!![index] as CmsNewsCategories
                                            val name_CN = c2.getName_CN()
                                            c2 = a.items!![index] as CmsNewsCategories
                                            val id = c2.getId().toString()
                                            q.add(News(name_CN, id, strn))
                                        } else {
                                            var c2 = a.items!![index] as CmsNewsCategories
                                            val name_EN = c2.getName_EN()
                                            c2 = a.items!![index] as CmsNewsCategories
                                            val id = c2.getId().toString()
                                            q.add(News(name_EN, id, strn))
                                        }
                                    }
                                    index++
                                    if (index > i) {
                                        break
                                    }
                                } while (true)
                            }
                        }
                    } catch (sqlException: SQLException) {
                    }
                    // The layout manager and a new adapter are set on every false emission,
                    // replacing any adapter set earlier.
                    val layoutManager = LinearLayoutManager(a)
                    r.setLayoutManager(layoutManager)
                    val postalNews = PostalNewsAdapter(a, q, 0)
                    r.setAdapter(postalNews)
                }
            }
            7 -> {
                value as List<*>
                // This branch works like the calling-code case but without a progress bar: the
                // adapter takes the emitted list and redraws.
                val a2 = (t as NotificationCenterActivity).adapter
                if (a2 != null) {
                    a2.c = value
                }
                if (a2 != null) {
                    a2.notifyDataSetChanged()
                }
            }
            8 -> {
                value as DeliveryInfo
                // Non-null HTML content is loaded with an about:blank base URL. Null content hides
                // both the web view and the progress bar with INVISIBLE, which keeps their layout
                // space.
                val a = value.content
                val a2 = t as PickupMethodActivity
                if (a != null) {
                    val createHomeViewModelFactory = a2.webView
                    if (createHomeViewModelFactory != null) {
                        createHomeViewModelFactory.loadDataWithBaseURL("about:blank", a, "text/html", "utf-8", null)
                    }
                } else {
                    val webView = a2.webView
                    if (webView != null) {
                        webView.setVisibility(View.INVISIBLE)
                    }
                    val progressBar = a2.progressBar
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE)
                    }
                }
            }
            9 -> {
                value as DeliveryInfo
                val a = value.content
                if (a != null) {
                    // Only non-empty content is loaded; null or empty content leaves the web view
                    // unchanged. webView!! throws if the fragment has no web view at that moment.
                    val length = a.length
                    if (length != 0) {
                        val a2 = t as InternationalServiceFragment
                        val webView = a2.webView!!
                        webView.loadDataWithBaseURL("about:blank", a, "text/html", "utf-8", null)
                    }
                }
            }
            10 -> {
                value as List<*>
                val f = t as LocationListFragment
                // The list is passed as List<CountryItem2> without checking its elements. Because
                // of type erasure, a wrong element only fails when updateList reads it.
                f.updateList(value as List<CountryItem2>)
            }
            11 -> {
                val b = value as Boolean
                val f = t as LocationHomeViewPagerFragment
                // The filter fragment is created and added into contentLayout only on the first
                // emission; later emissions only change visibility.
                if (f.filterFragment == null) {
                    f.filterFragment = FilterFragment()
                    val childFragmentManager = f.getChildFragmentManager()
                    val fragmentTransaction = childFragmentManager.beginTransaction()
                    val homeBinding = f.binding
                    var i: Int? = null
                    if (homeBinding != null) {
                        val contentLayout = homeBinding.contentLayout
                        if (contentLayout != null) {
                            i = contentLayout.getId()
                        }
                    }
                    // i!! throws a NullPointerException when the binding or contentLayout is null.
                    val containerId = i!!
                    val r1 = f.filterFragment!!
                    fragmentTransaction.add(containerId, r1, null)
                    fragmentTransaction.commit()
                }
                val binding = f.binding
                if (binding != null) {
                    val contentLayout = binding.contentLayout
                    if (contentLayout != null) {
                        // true shows the layout. false makes it INVISIBLE rather than GONE, so it
                        // still takes up its space.
                        val visibility = if (b) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                        contentLayout.setVisibility(visibility)
                    }
                }
            }
            12 -> {
                val model = value as IPostalStationFullStatusListModel?
                val f2 = t as LocationListFragment2
                val a2 = f2.adapter
                if (a2 != null) {
                    // A null model is passed on to the adapter as it is. With no adapter yet, the
                    // emission is dropped.
                    a2.model = model
                    a2.notifyDataSetChanged()
                }
            }
            13 -> {
                value as List<*>
                val a = t as LocationSearchFragment
                // The list is copied, so later changes to the emitted list do not reach the
                // adapter.
                val list = ArrayList(value)
                val postalStationAdapter2 = a.adapter
                // The first emission sets the layout manager and creates the adapter; later
                // emissions only swap the item list.
                if (postalStationAdapter2 == null) {
                    val binding = a.binding
                    if (binding != null) {
                        val listView = binding.listView
                        if (listView != null) {
                            val activity = a.context
                            val layoutManager = LinearLayoutManager(activity)
                            listView.setLayoutManager(layoutManager)
                        }
                    }
                    val activity = a.activity
                    val context = a.context
                    val postalStationAdapter = PostalStationAdapter2(activity, context, list)
                    a.adapter = postalStationAdapter
                } else {
                    postalStationAdapter2.items = list
                }
                val sviewModel = a.stationViewModel
                if (sviewModel != null) {
                    // The station list model is refreshed from the view model on each emission.
                    // Without a view model, notifyDataSetChanged is not called here.
                    val adapter = a.adapter!!
                    val model = a.stationViewModel
                    adapter.model = model?.currentStationList()
                    adapter.notifyDataSetChanged()
                }
                val binding = a.binding
                if (binding != null) {
                    val listView = binding.listView
                    if (listView != null) {
                        val a2 = a.adapter
                        // The adapter is set on the list view every time, which is what makes a
                        // newly created adapter visible.
                        listView.setAdapter(a2)
                    }
                }
            }
            else -> {
                // A null list does nothing. For non-null arguments without the key, getInt returns
                // 0, so such pages filter like page 0. Null arguments, or any page index other
                // than 0 or 1, leave result null and skip updateItems.
                val items = value as List<*>?
                if (items != null) {
                    val f = t as ItemListFragment2
                    val arguments = f.arguments
                    val pageIndex: Int? = if (arguments != null) {
                        arguments.getInt("ARGS_KEY_PAGE_INDEX")
                    } else {
                        null
                    }
                    var result: List<*>? = null
                    var limit: Int? = null
                    // Page 0 keeps record types 1 and 3 and caps them with successLive. Page 1
                    // keeps types 2 and 3 and caps them with resultLive. Every item is cast to
                    // TrackingRecordModel, so a foreign element throws.
                    if (pageIndex == null || pageIndex != 0) {
                        if (pageIndex != null && pageIndex == 1) {
                            val filtered = ArrayList<Any?>()
                            for (item in items) {
                                val record = item as TrackingRecordModel
                                if (record.recordType == 2 || record.recordType == 3) {
                                    filtered.add(item)
                                }
                            }
                            val viewModel = f.viewModel
                            if (viewModel != null) {
                                val live = viewModel.resultLive
                                if (live != null) {
                                    limit = live.getValue() as Int?
                                }
                            }
                            // Worked example: a limit of 2 with 5 matches passes the first 2 in
                            // list order. A null, zero or negative limit passes all matches.
                            result = if (limit != null && limit > 0) {
                                filtered.take(limit)
                            } else {
                                filtered
                            }
                        }
                    } else {
                        val filtered = ArrayList<Any?>()
                        for (item in items) {
                            val record = item as TrackingRecordModel
                            if (record.recordType == 1 || record.recordType == 3) {
                                filtered.add(item)
                            }
                        }
                        val viewModel = f.viewModel
                        if (viewModel != null) {
                            val live = viewModel.successLive
                            if (live != null) {
                                limit = live.getValue() as Int?
                            }
                        }
                        result = if (limit != null && limit > 0) {
                            filtered.take(limit)
                        } else {
                            filtered
                        }
                    }
                    if (result != null) {
                        f.updateItems(result as List<Any>)
                    }
                }
            }
        }
    }
}
