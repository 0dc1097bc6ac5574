/*
 * Builds a two-section list of international postal services from the local ORMLite database and
 * shows it in a RecyclerView. onCreateView queries PostalService rows whose DESTINATION is
 * international, ordered by SEQ. It lists a Common_no header with the rows whose tracking is 1,
 * then a Common_yes header with the rows whose tracking is 0, each titled and linked for the
 * current locale. The database helper taken there is held until onDestroyView releases it. The
 * FileViewModel is scoped to the host activity, so onResume records a save under
 * major_international.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PostalNewsAdapter
import app.database.DatabaseHelper
import app.util2.SyncHelper
import app.viewmodel.FileViewModel
import com.gardetra.android.R
import com.gardetra.android.dao.PostalService
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import java.sql.SQLException

class InternationalServiceFragment : Fragment() {
    /**
     * Rows for the adapter; a header row carries internationalTitle as its second value instead of
     * a URL.
     */
    val items = ArrayList<StringPair>()
    var viewModel: FileViewModel? = null
    var webView: WebView? = null
    var postalServiceDao: Dao<PostalService, String>? = null
    var services: List<PostalService>? = null
    var serviceCount = 0
    var databaseHelper: DatabaseHelper? = null

    /**
     * Receives fileState updates and does nothing with them.
     */
    val observer = Observer<Any?> { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_international, container, false)
        // The field outlives each view, so without clearing it a recreated view would append a
        // second copy of every row.
        items.clear()
        val rv1 = view.findViewById<RecyclerView>(R.id.international_recycler)
        webView = view.findViewById<WebView>(R.id.webView)
        var title1: String

        // ORMLite counts helper users; this acquisition is balanced by releaseHelper in
        // onDestroyView.
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java) as DatabaseHelper
        try {
            viewModel = ViewModelProvider(requireActivity())[FileViewModel::class.java]
            viewModel!!.fileState?.observe(viewLifecycleOwner, observer)
            val helper = databaseHelper
            if (helper != null && helper.postalServiceDao == null) {
                helper.postalServiceDao = helper.getDao(PostalService::class.java)
            }
            postalServiceDao = helper?.postalServiceDao as Dao<PostalService, String>?

            services = postalServiceDao?.queryBuilder()?.orderBy("SEQ", true)?.where()?.eq("DESTINATION", "international")?.query()

            serviceCount = services!!.size
            // Reads the first row's tracking only when the result is not empty.
            services!!.firstOrNull()?.tracking
            // Worked example: rows with tracking 1, 0, 1 in SEQ order give the no header, first,
            // third, the yes header, second; tracking values other than 0 and 1 appear in neither
            // section.
            items.add(StringPair(getString(R.string.Common_no), "internationalTitle"))
            val stop1 = serviceCount - 1
            // With no rows stop1 is -1 and the loop never runs; otherwise index walks 0 through
            // stop1 inclusive and leaves at the break.
            if (0 <= stop1) {
                var index = 0
                while (true) {
                    services!!.size
                    if (services!![index].tracking == 1) {
                        if (SyncHelper.isTraditionalChineseLocale(context)) {
                            title1 = services!![index].title_TC
                            val url1 = services!![index].url_TC
                            items.add(StringPair(title1, url1))
                        } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                            title1 = services!![index].title_SC
                            val url1 = services!![index].url_SC
                            items.add(StringPair(title1, url1))
                        } else {
                            title1 = services!![index].title_EN
                            val url1 = services!![index].url_EN
                            items.add(StringPair(title1, url1))
                        }
                    }
                    if (index == stop1) {
                        break
                    }
                    index++
                }
            }
            items.add(StringPair(getString(R.string.Common_yes), "internationalTitle"))
            val stop2 = serviceCount - 1
            if (0 <= stop2) {
                var index2 = 0
                while (true) {
                    // A second pass over the same rows collects those with tracking 0 under the
                    // Common_yes header.
                    if (services!![index2].tracking == 0) {
                        if (SyncHelper.isTraditionalChineseLocale(context)) {
                            title1 = services!![index2].title_TC
                            val url1 = services!![index2].url_TC
                            items.add(StringPair(title1, url1))
                        } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                            title1 = services!![index2].title_SC
                            val url1 = services!![index2].url_SC
                            items.add(StringPair(title1, url1))
                        } else {
                            title1 = services!![index2].title_EN
                            val url1 = services!![index2].url_EN
                            items.add(StringPair(title1, url1))
                        }
                    }
                    if (index2 == stop2) {
                        break
                    }
                    index2++
                }
            }
        } catch (e: SQLException) {
        }

        // An SQLException ends the building early without being rethrown, so the list shows
        // whatever rows were added before it.
        rv1.layoutManager = LinearLayoutManager(activity)
        if (this.context != null) {
            rv1.adapter = PostalNewsAdapter(requireContext(), items, 2)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        val context = context
        if (context != null)
            // On every resume, and only while attached, the activity-scoped view model is asked to
            // save under the key major_international.
            viewModel?.saveFile(context, "major_international")
    }

    /**
     * Releases the helper taken in onCreateView and clears the field, so a repeated call does not
     * release twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper()
            databaseHelper = null
        }
    }
}
