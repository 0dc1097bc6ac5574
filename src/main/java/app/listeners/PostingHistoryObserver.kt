/*
 * Drives the posting history list and its country search from LiveData, choosing the reaction by
 * the kind fixed at construction. History lists flow into the view model's recentRecords, and kind
 * 1 hands a list to the adapter. A country selection filters historyItems into recentRecords.
 * Country lists and typed queries fill the search view model's resultLive, and kind 4 maps a
 * boolean onto visibility.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import com.gardetra.android.activity.PostingHistoryListActivity
import app.model2.CountryItem2
import app.model2.PostingHistoryItem
import app.viewmodel.SearchViewModel

class PostingHistoryObserver(
    val activity: PostingHistoryListActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (this.kind) {
            0 -> {
                val list = it as List<PostingHistoryItem>?

                this.activity.getViewModel().recentRecords.postValue(list)
            }
            1 -> {
                val list = it as List<PostingHistoryItem>?
                this.activity.adapter?.c = list
                this.activity.adapter?.notifyDataSetChanged()
            }
            2 -> {
                val list = it as List<CountryItem2>?
                (this.activity.searchViewModelLazy.value as SearchViewModel).queryLive.postValue("")
                (this.activity.searchViewModelLazy.value as SearchViewModel).resultLive.postValue(list)
            }
            3 -> {
                val list = it as List<CountryItem2>?
                val viewModel = this.activity.getViewModel()
                // A null or empty selection shows every history item again.
                if (!list.isNullOrEmpty()) {
                    // keep only the records whose country is in the selected list
                    val filtered = (viewModel.historyItems.value as List<PostingHistoryItem>?)?.filter { record ->
                        list.map { country -> country.code }.contains(record.countryCode)
                    }
                    // For example, selected codes GB and JP keep a record coded JP and drop one
                    // coded US. With no history loaded, null is posted.
                    viewModel.recentRecords.postValue(filtered)
                } else {
                    viewModel.recentRecords.postValue(viewModel.historyItems.value)
                }
            }
            4 -> {
                val visible = it as Boolean
                if (visible) {
                    this.activity.updateVisibility(View.VISIBLE)
                } else {
                    // INVISIBLE hides the view but keeps its layout space.
                    this.activity.updateVisibility(View.INVISIBLE)
                }
            }
            else -> {
                //countries
                val city = it as String?
                val list = this.activity.getViewModel().countryItems.value as List<CountryItem2>?
                if (list != null) {
                    // The observed string is not read here. The query comes from queryLive, and
                    // matching only runs once countries are loaded.
                    val value = this.activity.searchViewModelLazy.value as SearchViewModel
                    val filtered = list.filter { country ->
                        val nameEn = country.englishName
                        val nameTc = country.traditionalName
                        val nameSc = country.simplifiedName
                        // A null query becomes the text null, which is then matched literally.
                        val query = value.queryLive.value.toString()
                        // Matching ignores case, and a country matches if any of its three names
                        // contains the query. For example, jap matches Japan, and an empty query
                        // matches every country that has a name.
                        nameEn != null && nameEn.contains(query, true) ||
                            nameTc != null && nameTc.contains(query, true) ||
                            nameSc != null && nameSc.contains(query, true)
                    }
                    value.resultLive.postValue(filtered)
                }
            }
        }
    }
}
