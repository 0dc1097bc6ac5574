/*
 * Observes LiveData for the postal services screen in two modes set by kind. Kind 0 takes a map
 * carrying the latest update date and, when one is present, marks the notice view model as loading
 * and submits a background update task with that date. Any other kind takes a loading flag and,
 * once it turns false, builds the tab pager the first time.
 */
package app.listeners

import app.adapter.TabPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import executor.BackgroundExecutor
import com.google.android.material.tabs.TabLayout
import com.gardetra.android.R
import com.gardetra.android.activity.PostalServicesActivity
import com.j256.ormlite.android.apptools.OpenHelperManager
import app.database.DatabaseHelper
import java.util.Date
import java.util.HashMap
import app.sync.BackgroundTask
import app.viewmodel.WrapperDelegate

class PostalServicesObserver(
    val activity: PostalServicesActivity,
    val kind: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (kind) {
            0 -> {
                it as HashMap<*, *>
                val date = it["LATEST_UPDATE_POSTAL_SERVICE"] as Date?
                if (date != null) {
                    // The !! throws if noticeViewModel yields null at this point.
                    val viewModel = activity.noticeViewModel.value!!
                    val delegate = WrapperDelegate(viewModel, 9)
                    // Mark as loading and run the update in the background.
                    viewModel.noticeState.postValue(true)
                    val repository = viewModel.repository
                    // With no repository, the loading flag stays posted as true and no task is
                    // queued.
                    if (repository != null) {
                        // The database helper is fetched once and kept on the repository for later
                        // runs.
                        if (repository.databaseHelper == null) {
                            repository.databaseHelper =
                                OpenHelperManager.getHelper(activity, DatabaseHelper::class.java) as DatabaseHelper
                        }
                        BackgroundExecutor.executor.submit(
                            BackgroundTask(repository, date, activity, delegate, 14)
                        )
                    }
                }
            }

            else -> {
                it as Boolean
                if (!it) {
                    val viewPager =
                        activity.findViewById<ViewPager>(R.id.contentfragment)
                    val tabs = activity.findViewById<TabLayout>(R.id.tabs)
                    // The null check keeps repeated false values from creating a new adapter and
                    // linking the tabs again.
                    if (activity.contentBinding == null) {
                        activity.contentBinding = TabPagerAdapter(
                            activity.supportFragmentManager, activity.applicationContext
                        )
                        viewPager.adapter = activity.contentBinding
                        tabs.setupWithViewPager(viewPager)
                    }
                }
            }
        }
    }
}
