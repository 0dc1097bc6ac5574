package androidx.fragment.app

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.gardetra.android.activity.NNewsActivity

/**
 * R8-merged back-press callbacks of the news screens; b is the screen and a picks it.
 * 1 NewsFilterList and 2 NewsYearList: the news screen finished itself when it opened them, so
 * Back opens it again (the year list passes its category on) and closes this screen.
 */
class u0_2(@JvmField val b: Any, @JvmField val a: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (a) {
            2 -> {
                val activity = b as Activity
                val intent = Intent(activity, NNewsActivity::class.java)
                intent.putExtra("catID", activity.intent.getStringExtra("catID"))
                intent.putExtra("catName", activity.intent.getStringExtra("catName"))
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val activity = b as Activity
                activity.startActivity(Intent(activity, NNewsActivity::class.java))
                activity.finish()
            }
        }
    }
}
