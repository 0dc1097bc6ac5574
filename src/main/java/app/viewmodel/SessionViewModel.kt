package app.viewmodel

import android.app.Application
import androidx.lifecycle.a_2
import androidx.lifecycle.p0_2
import app.data.SessionRepository

/**
 * Exposes messageData for observers.
 */
class SessionViewModel(application: Application) : a_2(application) {
    val messageData = p0_2<Any?>()
    private val repository = SessionRepository()
}
