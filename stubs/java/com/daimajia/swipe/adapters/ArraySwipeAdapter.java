/*
 * Stand-in for the daimajia AndroidSwipeLayout library (com.daimajia.swipe.adapters), which no
 * registry serves to this build. This stand-in is an ArrayAdapter whose rows are SwipeLayouts
 * inflated from getSwipeLayoutResourceId; a recycled row is closed before reuse.
 */
package com.daimajia.swipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

/** ArrayAdapter for swipe rows; subclasses bind their data in getView. */
public abstract class ArraySwipeAdapter<T> extends ArrayAdapter<T> {

    public ArraySwipeAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    /** Layout resource of the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return LayoutInflater.from(getContext()).inflate(getSwipeLayoutResourceId(position), parent, false);
        }
        if (convertView instanceof SwipeLayout) {
            ((SwipeLayout) convertView).close();
        }
        return convertView;
    }
}
