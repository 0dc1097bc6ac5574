package com.gardetra.android.activity

import app.listeners.BaseDrawerActivity

/**
 * Resume step of the screens that need a bound phone (user center, notification center, posting
 * history): the stored account token is checked with the server again, through the activity's
 * token view model. For a user who is not logged in this does nothing.
 */
object ActivityHelper {
    @JvmStatic
    fun onResume(activity: BaseDrawerActivity) {
        activity.viewModel.validateToken(activity)
    }
}
