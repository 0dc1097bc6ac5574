/*
 * Feeds fragments to a ViewPager2 in one of two modes, fixed by the constructor used. Built from
 * MainTwoActivity (mode 0), it creates two ItemListFragment2 pages tagged with their index and
 * hands each one back to the activity. Built from LocationHomeViewPagerFragment (mode 1), it looks
 * up a factory for each index in a map and invokes it.
 */
package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.fragment.LocationHomeViewPagerFragment;

import app.common.PairValue;
import kotlin.jvm.functions.Function0;
import app.location.ItemListFragment2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.support.AppUtils;

import java.util.Map;

public final class TabPagerAdapter extends FragmentStateAdapter {

   public final int mode;
   /**
    * Holds the MainTwoActivity in mode 0 or the index-to-factory map in mode 1. createFragment and
    * getItemCount cast it according to mode.
    */
   public final Object source;

   public TabPagerAdapter(LocationHomeViewPagerFragment f) {
      super(f.getChildFragmentManager(), f.getLifecycle());
      this.mode = 1;
      PairValue[] pairs = new PairValue[2];
      Integer firstIndex = 0;
      com.google.firebase.crashlytics.internal.concurrency.b_2 firstFactory =
            new com.google.firebase.crashlytics.internal.concurrency.b_2(3);
      pairs[0] = new PairValue(firstIndex, firstFactory);
      Integer secondIndex = 1;
      com.google.firebase.crashlytics.internal.concurrency.b_2 secondFactory =
            new com.google.firebase.crashlytics.internal.concurrency.b_2(4);
      pairs[1] = new PairValue(secondIndex, secondFactory);
      // The map has entries for indices 0 and 1, so getItemCount returns 2 in this mode.
      this.source = AppUtils.INSTANCE.mapOfImpl(pairs);
   }

   @Override
   public final Fragment createFragment(int index) {
      switch (this.mode) {
         case 0: {
            ItemListFragment2 fragment = new ItemListFragment2();
            Bundle args = new Bundle();
            args.putInt("ARGS_KEY_PAGE_INDEX", index);
            fragment.setArguments(args);
            MainTwoActivity activity = (MainTwoActivity) this.source;
            switch (index) {
               case 0:
                  // Page 0 goes to setBannerState and page 1 to setNewsState. Other indices get a
                  // fragment the activity is not told about.
                  activity.setBannerState(fragment);
                  break;
               case 1:
                  activity.setNewsState(fragment);
                  break;
            }
            return fragment;
         }
         default: {
            // Map keys are boxed Integers, so index 1 finds the entry stored under secondIndex. A
            // missing key or a null result throws IndexOutOfBoundsException.
            Function0 createFragment = (Function0) ((Map) source).get(index);

            if (createFragment != null) {
               Fragment fragment = (Fragment) createFragment.invoke();
               if (fragment != null) {
                  return fragment;
               }
            }
            throw new IndexOutOfBoundsException();
         }
      }
   }

   @Override
   public final int getItemCount() {
      switch (this.mode) {
         case 0:
            return 2;
         default:
            return ((Map) this.source).size();
      }
   }

   public TabPagerAdapter(MainTwoActivity m) {
      super(m);
      this.mode = 0;
      this.source = m;
   }
}
