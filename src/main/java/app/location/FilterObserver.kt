/*
 * Rebuilds the fragment's adapters whenever an observed value changes; both kinds take the same
 * path and ignore the value itself.
 */
package app.location

import androidx.lifecycle.Observer

class FilterObserver(private val kind: Int, private val f: FilterFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        when(kind){
            0 -> {
                f.populateAdapters()
            }
            else -> {
                f.populateAdapters()
            }
        }
    }
}
