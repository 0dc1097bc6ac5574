/*
 * Holds a sessionState LiveData, which starts empty, and creates a SessionRepository client when
 * the view model is built.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.data.SessionRepository

/**
 * Exposes sessionState for observers.
 */
class SessionViewModel(application: Application) : AndroidViewModel(application) {
    val sessionState = MutableLiveData<Any?>()
    val client: SessionRepository? = SessionRepository()
}
