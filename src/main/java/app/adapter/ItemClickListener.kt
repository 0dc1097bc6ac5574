/*
 * Handles clicks for several lists. The tag given at construction picks a branch, anyObject is
 * cast to the object that owns the list, and position indexes that list to find the clicked entry.
 * Tags 0, 1, 3 and 4 expect a PostalNewsAdapter, tags 2 and 5 an o_2, and any other tag a
 * GridPageFragment. Each branch takes a context or activity from that owner and either starts a
 * screen with extras or passes the record to PostalLinks. A tag paired with the wrong type of
 * object fails with a ClassCastException, so the caller must match tag and object.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import app.listeners.NewsDetail
import app.listeners.StringPair
import app.location.GridPageFragment
import app.model.LocalizedRecord
import app.pairs.News
import app.pairs.PromotionItem
import app.pairs.YearCategory
import app.postal.PostageServiceCache
import app.util.PostalLinks
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.NNewsActivity
import com.gardetra.android.activity.NewsContentActivity
import com.gardetra.android.activity.NewsYearList
import com.gardetra.android.activity.PromoteActivity
import com.gardetra.android.activity.WebviewActivity
import com.wdullaer.materialdatetimepicker.date.o_2

class ItemClickListener(
    val position: Int,
    val tag: Int,
    val anyObject: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(tag) {
            // Tags 3 and 4 run the same steps: they open the StringPair's second value in
            // WebviewActivity under EXTRA_KEY_ADDRESS.
            3 -> {
                val wContext = (anyObject as PostalNewsAdapter).context
                val temp = (anyObject).items
                Log.d("URL = ", (temp!![position] as StringPair).second)
                val intentObj = Intent(wContext, WebviewActivity::class.java)
                intentObj.putExtra("EXTRA_KEY_ADDRESS",
                    (temp[position] as StringPair).second)
                wContext.startActivity(intentObj)
            }
            // Passes the chosen YearCategory's year, category id and name to NNewsActivity, then
            // finishes the year list so that Back skips it.
            2 -> {
                val yearAdapter = (anyObject as o_2)
                val temp = yearAdapter.c as ArrayList<*>
                Log.d("URL = ", (temp[position] as YearCategory).year)
                val activity = (yearAdapter.b as NewsYearList)
                val intent = Intent(activity, NNewsActivity::class.java)
                intent.putExtra("year", (temp[position] as YearCategory).year)
                intent.putExtra("catID", (temp[position] as YearCategory).categoryId)
                intent.putExtra("catName", (temp[position] as YearCategory).categoryName)
                activity.startActivity(intent)
                activity.finish()
            }
            4 -> {
                val wContext = (anyObject as PostalNewsAdapter).context
                val temp = (anyObject).items
                Log.d("URL = ", (temp!![position] as StringPair).second)
                val intentObj = Intent(wContext, WebviewActivity::class.java)
                intentObj.putExtra("EXTRA_KEY_ADDRESS",
                    (temp[position] as StringPair).second)
                wContext.startActivity(intentObj)
            }
            // PostalLinks builds the intent for the promotion's url, and the PromoteActivity held
            // by the owner starts it.
            5 -> {
                val mainActivity = (anyObject as o_2)
                val mainView = mainActivity.c as ArrayList<*>
                Log.d("URL = ", (mainView[position] as PromotionItem).url)

                val url = (mainView[position] as PromotionItem).url
                val content = mainActivity.b as PromoteActivity
                val openIntent = PostalLinks.buildOpenIntent(content, url)
                content.startActivity(openIntent)
            }
            // Passes the same three extras as tag 2, taken here from a News entry. The adapter's
            // context must be an Activity because it is finished after the launch.
            0 ->{
                val intentContext = (anyObject as PostalNewsAdapter).context
                val linkedList = (anyObject).items
                Log.d("URL = ", (linkedList!![position] as News).categoryId)
                val intent = Intent(intentContext, NNewsActivity::class.java)
                intent.putExtra("catID", (linkedList[position] as News).categoryId)
                intent.putExtra("catName", (linkedList[position] as News).name)
                intent.putExtra("year", (linkedList[position] as News).year)
                intentContext.startActivity(intent)
                (intentContext as Activity).finish()
            }
            // A NewsDetail whose type equals "custom" opens in NewsContentActivity under the key
            // "address". Any other type opens in WebviewActivity.
            1 -> {
                val adapter = (anyObject as PostalNewsAdapter)
                val intentQueue = adapter.items
                Log.d("URL = ", (intentQueue!![position] as NewsDetail).url)
                val isCustom = (intentQueue[position] as NewsDetail).type.equals("custom")
                val intentContext = adapter.context

                if(isCustom) {
                    val intent = Intent(intentContext, NewsContentActivity::class.java)
                    intent.putExtra("address",  (intentQueue[position] as NewsDetail).url)
                    intentContext.startActivity(intent)
                }else {
                    val intentObj = Intent(intentContext, WebviewActivity::class.java)
                    intentObj.putExtra("EXTRA_KEY_ADDRESS",
                        (intentQueue[position] as NewsDetail).url)
                    intentContext.startActivity(intentObj)
                }
            }
            else ->{
                // Covers every tag not listed above. The page that is used is the target of the
                // fragment's pageListener, not anyObject itself. Nothing happens while that page
                // has no binding.
                val pageListener = (anyObject as GridPageFragment)
                val page = (pageListener.pageListener?.target as GridPageFragment)
                val binding = page.binding
                if (binding != null) {
                    val items = page.items
                    // The binding's target must be a MainTwoActivity. The record's names, code,
                    // notes, count and extras are passed to handleAction together with a new
                    // PostageServiceCache.
                    val localized = items!![position] as LocalizedRecord
                    val activity = binding.target as MainTwoActivity
                    activity.bannerViewModel
                    val responseCache = PostageServiceCache(activity, 0)
                    PostalLinks.handleAction(
                        activity,
                        localized.names,
                        localized.code,
                        localized.notes,
                        localized.count,
                        localized.extras,
                        responseCache)
                }
            }
        }
    }
}
