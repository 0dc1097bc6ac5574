/*
 * Lazily supplies the posting history screen's view models: kind 0 yields a ConfigViewModel and
 * any other kind a SearchViewModel. Each call wraps the activity's ViewModelStore in a
 * ViewModelProvider with the application-wide AndroidViewModelFactory and the activity's default
 * creation extras. The model is stored under the standard default key for its class, so every
 * lookup within the activity's store shares one instance.
 */
package app.listeners

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.gardetra.android.activity.PostingHistoryListActivity
import app.viewmodel.ConfigViewModel
import app.viewmodel.SearchViewModel

class PostingHistoryViewModelInit(
    val activity: PostingHistoryListActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val application: Application = this.activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(
                    this.activity.viewModelStore,
                    factory,
                    this.activity.defaultViewModelCreationExtras
                )
                val modelClass = ConfigViewModel::class
                // Local and anonymous classes have no qualified name, and without one no key can
                // be built.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default-key prefix followed by the class name, for example ending
                // in app.viewmodel.ConfigViewModel.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
                    modelClass
                ) as ConfigViewModel
            }
            else -> {
                val application: Application = this.activity.application
                val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                val provider = ViewModelProvider(
                    this.activity.viewModelStore,
                    factory,
                    this.activity.defaultViewModelCreationExtras
                )
                val modelClass = SearchViewModel::class
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The SearchViewModel is keyed the same way, so other lookups of this class in the
                // same store receive this instance.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
                    modelClass
                ) as SearchViewModel
            }
        }

    }
}
