package com.gardetra.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardetra.android.R;
import com.gardetra.android.item.NewsItem;

import java.util.ArrayList;

import app.dialog.AppHelper;

/**
 * The older home's news banner: a page per news item with its title in the app's language and its
 * start date, in the banner layout that the newer home's news pager uses.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int layoutId;
    private ArrayList<NewsItem> items;

    public BannerPagerAdapter(Context context, int layoutId, ArrayList<NewsItem> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    public void setItems(ArrayList<NewsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Turns to the next page every intervalMs, after the last back to the first, while the pager is shown. */
    public void startAutoScroll(final ViewPager pager, final long intervalMs) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pager.getAdapter() != BannerPagerAdapter.this || !pager.isAttachedToWindow()) {
                    return;
                }
                if (getCount() > 1) {
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % getCount(), true);
                }
                handler.postDelayed(this, intervalMs);
            }
        }, intervalMs);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NewsItem item = items.get(position);
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        ((TextView) view.findViewById(R.id.mainMessage)).setText(item.getTitle().optString(AppHelper.getLanguage(context)));
        ((TextView) view.findViewById(R.id.subMessage)).setText(item.getStartDate());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt when the items change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
