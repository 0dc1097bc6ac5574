package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.SessionRepository

/**
 * Exposes messageData for observers.
 */
class SessionViewModel(application: Application) : AndroidViewModel(application) {
    val messageData = MutableLiveData<Any?>()
    private val repository = SessionRepository()
}
