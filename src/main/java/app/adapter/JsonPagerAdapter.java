/*
 * Supplies ViewPager pages from LocalizedDetail items. instantiateItem inflates layoutId and fills
 * the main text from the item's names JSON object, keyed by the current app language, and the sub
 * text from its code. It then adds the page to the container and to views. destroyItem undoes both
 * additions, and isViewFromObject compares identities because the page view itself is the key
 * object.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.f0_2;

import com.gardetra.android.R;

import app.dialog.AppHelper;
import app.model.LocalizedDetail;
import app.viewmodel.ActionClickListener2;

import java.util.ArrayList;

import org.json.JSONException;

public final class JsonPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public Handler handler;
    public ArrayList items;
    public int layoutId;

    public long lastClickTime;
    public int pageType;
    /** The page the slideshow shows next, and the time between two pages in milliseconds. */
    public int position;
    public long timeInterval;
    public ArrayList views;

    public final void destroyItem(final ViewGroup viewGroup, final int i, final Object obj) {
        viewGroup.removeView((View) obj);
        this.views.remove(obj);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        LocalizedDetail model = (LocalizedDetail) this.items.get(i);
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View view = layoutInflater.inflate(this.layoutId, null);
        f0_2 holder = new f0_2(21);
        holder.b = (TextView) view.findViewById(R.id.mainMessage);
        holder.c = (TextView) view.findViewById(R.id.subMessage);
        view.setTag(holder);
        // A missing language key throws JSONException before either text is set, so the page keeps
        // the layout's default texts but is still added.
        try {
            ((TextView) holder.b).setText(model.names.getString(AppHelper.getLanguage(this.context)));
            ((TextView) holder.c).setText(model.code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only items that have descriptions become clickable.
        if (model.descriptions != null) {
            view.setOnClickListener(new ActionClickListener2(this, 10));
        }

        viewGroup.addView(view);
        this.views.add(view);
        return view;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return obj == view;
    }
}
