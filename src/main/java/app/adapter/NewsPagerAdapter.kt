/*
 * Provides the two tabs of a news pager, a NewsListFragment and a NewsListFragment2, and gives
 * both the same catID and year arguments. Live fragments are kept in mFragments by position.
 * instantiateItem and destroyItem queue adds and removes in one shared transaction, which
 * finishUpdate commits, so ViewPager must call startUpdate, then those methods, then finishUpdate.
 * When a page is destroyed its state goes into mSavedState, and a later instantiateItem at that
 * position restores it. saveState and restoreState carry both lists through a Bundle.
 */
package app.adapter

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.listeners.NewsListFragment
import app.listeners.NewsListFragment2
import androidx.viewpager.widget.PagerAdapter
import com.gardetra.android.R
import com.gardetra.android.activity.NNewsActivity

class NewsPagerAdapter : PagerAdapter {
    /**
     * Filled by instantiateItem and destroyItem and committed by finishUpdate. It is null when no
     * change is pending.
     */
    var mCurTransaction: FragmentTransaction? = null
    /**
     * Indexed by page position and padded with nulls as needed. A null slot means no state was
     * saved for that page.
     */
    val mSavedState = ArrayList<Fragment.SavedState?>()
    /**
     * Holds the live fragment for each position. A slot is set to null by destroyItem, so the next
     * instantiateItem for that position builds a new fragment.
     */
    val mFragments = ArrayList<Fragment?>()
    var mCurrentPrimaryItem: Fragment? = null
    /**
     * If finishUpdate is entered again while a commit is running, the nested call skips the commit
     * and only clears the transaction.
     */
    var mExecutingFinishUpdate = false

    val fragmentManager: FragmentManager
    val firstTitle: String
    val secondTitle: String

    val categoryId: String?
    val year : String

    /**
     * Both tab titles are read from resources once, here.
     */
    constructor(fm: FragmentManager, activity: NNewsActivity, categoryId: String?, year: String) {
        fragmentManager = fm
        firstTitle = activity.resources.getString(R.string.lbl_general_news)
        secondTitle = activity.resources.getString(R.string.lbl_service_update)
        this.categoryId = categoryId
        this.year = year
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }
        // Pads the list so that position is a valid index. For example, destroying position 1 with
        // an empty list adds two nulls.
        while (mSavedState.size <= position) {
            mSavedState.add(null)
        }
        // Only a fragment that is still added has state to save.
        mSavedState[position] =
            if (fragment.isAdded) fragmentManager.saveFragmentInstanceState(fragment) else null
        mFragments[position] = null
        mCurTransaction!!.remove(fragment)
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        if (mCurTransaction != null) {
            if (!mExecutingFinishUpdate) {
                try {
                    mExecutingFinishUpdate = true
                    // Applies all queued adds and removes at once, and does not throw if the
                    // host's state has already been saved.
                    mCurTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    mExecutingFinishUpdate = false
                }
            }
            mCurTransaction = null
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Every position other than 0 gets the second title.
        return if (position == 0)
            firstTitle
        else
            secondTitle
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Reuses the fragment still held for this position instead of adding a second one.
        if (mFragments.size > position) {
            val fragment = mFragments[position]
            if (fragment != null) {
                return fragment
            }
        }

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction()
        }
        val item: Fragment = when(position) {
            0 -> {
                val tabOneBundle = Bundle()
                tabOneBundle.putString("catID", categoryId)
                tabOneBundle.putString("year", year)
                val tabFragmentOne = NewsListFragment()
                tabFragmentOne.arguments = tabOneBundle
                tabFragmentOne
            }
            1 -> {
                val tabTwoBundle = Bundle()
                tabTwoBundle.putString("catID", categoryId)
                tabTwoBundle.putString("year", year)
                val tabFragmentTwo = NewsListFragment2()
                tabFragmentTwo.arguments = tabTwoBundle
                tabFragmentTwo
            }
            else -> {
                val tabTwoBundle = Bundle()
                tabTwoBundle.putString("catID", categoryId)
                tabTwoBundle.putString("year", year)
                val tabFragmentTwo = NewsListFragment2()
                tabFragmentTwo.arguments = tabTwoBundle
                tabFragmentTwo
            }
        }

        // setInitialSavedState is only allowed before the fragment is added, so the saved state is
        // applied here, ahead of the add below.
        if (mSavedState.size > position) {
            val fss = mSavedState[position]
            if (fss != null) {
                item.setInitialSavedState(fss)
            }
        }
        while (mFragments.size <= position) {
            mFragments.add(null)
        }
        // New pages start with menu and hint off, and setPrimaryItem turns them on for the current
        // page.
        item.setMenuVisibility(false)
        item.setUserVisibleHint(false)
        mFragments[position] = item
        // The add is only queued here; the fragment is attached when finishUpdate commits.
        mCurTransaction?.add(container.id, item)
        return item
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A view belongs to a page only if it is that fragment's own root view, compared by
        // reference.
        return (`object` as Fragment).view === view
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null) {
            val bundle = state as Bundle
            bundle.classLoader = loader
            val fss = bundle.getParcelableArray("states")
            // Both lists are rebuilt from the bundle. Keys of the form "f<index>" written by
            // saveState hold the live fragments, so key "f1" refills position 1.
            mSavedState.clear()
            mFragments.clear()
            if (fss != null) {
                for (i in fss.indices) {
                    mSavedState.add(fss[i] as Fragment.SavedState?)
                }
            }
            val keys = bundle.keySet()
            for (key in keys) {
                if (key.startsWith("f")) {
                    val index = key.substring(1).toInt()
                    val f = fragmentManager.getFragment(bundle, key)
                    if (f != null) {
                        while (mFragments.size <= index) {
                            mFragments.add(null)
                        }
                        // Only the menu is hidden here. setPrimaryItem later turns menu and hint
                        // on for the current page.
                        f.setMenuVisibility(false)

                        mFragments[index] = f
                    } else {
                        Log.w(TAG, "Bad fragment at key $key")
                    }
                }
            }
        }
    }

    override fun saveState(): Parcelable? {
        var state: Bundle? = null
        // Returns null when no state was saved and no fragment is added.
        if (mSavedState.size > 0) {
            state = Bundle()
            val fss = arrayOfNulls<Fragment.SavedState>(mSavedState.size)
            mSavedState.toArray(fss)
            state.putParcelableArray("states", fss)
        }
        for (i in mFragments.indices) {
            val f = mFragments[i]
            if (f != null && f.isAdded) {
                if (state == null) {
                    state = Bundle()
                }
                // Uses the same key format that restoreState parses back into an index.
                val key = "f$i"
                fragmentManager.putFragment(state, key, f)
            }
        }
        return state
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // A repeated call for the same fragment changes nothing. Otherwise the previous primary
        // fragment is switched off before the new one is switched on.
        if (fragment !== mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem!!.setMenuVisibility(false)
                mCurrentPrimaryItem!!.setUserVisibleHint(false)
            }
            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            mCurrentPrimaryItem = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // Fragments are added by container id, so the ViewPager must have an id.
        if (container.id == View.NO_ID) {
            throw IllegalStateException(
                "ViewPager with adapter " + this
                        + " requires a view id"
            )
        }
    }

    companion object {
        private const val TAG = "FragmentStatePagerAdapt"
    }
}
