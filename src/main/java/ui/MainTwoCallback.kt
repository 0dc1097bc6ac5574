package ui

import com.gardetra.android.activity.MainTwoActivity

/**
 * Link from the home screen's grid pages back to their activity: target is the MainTwoActivity
 * that created the pages.
 */
class MainTwoCallback(@JvmField val target: MainTwoActivity, @JvmField val kind: Int)
