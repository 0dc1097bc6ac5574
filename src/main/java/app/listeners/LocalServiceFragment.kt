/*
 * Queries PostalService rows whose DESTINATION is local, ordered by SEQ, and shows them in a
 * RecyclerView as two sections. A Common_no header comes with the rows whose tracking is 1, then a
 * Common_yes header with the rows whose tracking is 0, each titled and linked for the current
 * locale. Everything happens in onCreateView, where the ORMLite helper is both taken and released.
 * The DAO and query result stay in fields afterwards.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PostalNewsAdapter
import app.database.DatabaseHelper
import app.util2.SyncHelper
import com.gardetra.android.R
import com.gardetra.android.dao.PostalService
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import java.util.Objects

class LocalServiceFragment : Fragment() {
    /**
     * Header rows hold serviceTitle as their second value in place of a URL.
     */
    val items = ArrayList<StringPair>()

    var postalServiceDao: Dao<PostalService, String>? = null
    var services: List<PostalService>? = null
    var serviceCount = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_local, container, false)
        // items is a field that outlives each view, so it is emptied before refilling.
        items.clear()
        val rv1 = view.findViewById<RecyclerView>(R.id.local_recycler)
        Objects.toString(resources.configuration.locale)
        Objects.toString(context!!.resources.configuration.locale)
        var title1: String
        // ORMLite counts acquired helpers; the finally block releases this one whether the query
        // succeeds or throws.
        val dbHelper = OpenHelperManager.getHelper(
            context,
            DatabaseHelper::class.java
        ) as DatabaseHelper
        try {
            // The DAO is created on first use and cached on the helper so later views reuse it.
            if (dbHelper.postalServiceDao == null) {
                dbHelper.postalServiceDao = dbHelper.getDao(PostalService::class.java)
            }
            postalServiceDao =
                dbHelper.postalServiceDao as Dao<PostalService, String>?
            services = postalServiceDao?.queryBuilder()?.orderBy("SEQ", true)?.where()?.eq("DESTINATION", "local")?.query()
            serviceCount = services!!.size
            // An empty result reads no row here, so only the two headers are shown.
            services!!.firstOrNull()?.tracking
            // For example, SEQ-ordered rows with tracking 0, 1 produce the no header, second row,
            // the yes header, first row.
            items.add(StringPair(getString(R.string.Common_no), "serviceTitle"))
            val stop1 = serviceCount - 1
            // stop1 is -1 for an empty result, which skips the loop; otherwise index runs 0
            // through stop1 inclusive and ends at the break.
            if (0 <= stop1) {
                var index = 0
                while (true) {
                    services!!.size
                    if (services!![index].tracking == 1) {
                        // Traditional Chinese is checked before Simplified; English covers every
                        // other locale.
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
            items.add(StringPair(getString(R.string.Common_yes), "serviceTitle"))
            val stop2 = serviceCount - 1
            if (0 <= stop2) {
                var index2 = 0
                while (true) {
                    // Rows with tracking 0 go under the Common_yes header; a tracking value other
                    // than 0 or 1 lands in neither section.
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
        } catch (e: SQLException) { } finally {
            // Runs even after an SQLException, which is otherwise swallowed, leaving items with
            // whatever was added before the failure.
            OpenHelperManager.releaseHelper()
        }
        rv1.layoutManager = LinearLayoutManager(activity)
        // Adapter mode 3 is passed here, and the adapter is attached only while a context exists.
        if (this.context != null) {
            rv1.adapter = PostalNewsAdapter(requireContext(), items, 3)
        }
        return view
    }
}
