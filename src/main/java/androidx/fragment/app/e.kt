package androidx.fragment.app

import android.content.Context
import app.callbacks.TokenSavedListener
import app.data.ContentUpdater
import java.util.Date

/**
 * Resumes the landing-image update of [updater] once the anonymous sign-in that its 401 reply
 * asked for has stored a new token: the update runs again with the same context, date and
 * callback.
 */
class e(
    @JvmField val updater: ContentUpdater,
    @JvmField val context: Context,
    @JvmField val updateDate: Date,
    @JvmField val task: androidx.appcompat.app.e,
) : TokenSavedListener {
    override fun onTokenSaved() {
        updater.updateLandingImages(context, updateDate, task)
    }
}
