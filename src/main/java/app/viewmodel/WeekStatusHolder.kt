package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the week entries ("week" strings) read by CompatHolder.onWeekResult. */
class WeekStatusHolder : ViewModel() {
    val statusLive = MutableLiveData<List<String>>()
}
