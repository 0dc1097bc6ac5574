/*
 * ArrayAdapter with two rendering modes chosen by the mode argument. Mode 0 shows JsonTextPair
 * entries, each a JSON object keyed by language, as single-text rows and as single-choice dropdown
 * rows. Any other mode shows ServiceDetails entries as four-text rows. Counts and rows come from
 * the entries field rather than the list handed to the superclass, so entries and layoutResId must
 * be assigned before the list is drawn. Inflated rows keep a holder in their tag, so recycled
 * views skip the findViewById lookups.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.dialog.AppHelper;
import app.model.JsonTextPair;
import app.model.ServiceDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class CustomArrayAdapter extends ArrayAdapter {
    /**
     * Layout inflated for each row in getView; the constructor does not set it, so it stays 0
     * until assigned.
     */
    public int layoutResId;
    /**
     * Backing list for the count and for the rows in both modes; the list passed to super is read
     * only by getItem, getItemId and getPosition outside mode 0.
     */
    public ArrayList entries;
    /**
     * Cast to Context for the dropdown text colour in mode 0; getView in any other mode stores the
     * parent ViewGroup here.
     */
    public Object context;
    /**
     * 0 selects the JsonTextPair behaviour; any other value selects ServiceDetails rows.
     */
    public final int mode;

    public CustomArrayAdapter(Context context, int i2, int mode, List list) {
        super(context, i2, list);
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        // Both branches return entries.size(), so the count never comes from the superclass list.
        switch (mode) {
            default:
                return entries.size();
            case 0:
                return entries.size();
        }
    }

    @Override
    public View getDropDownView(int i2, View view, ViewGroup viewGroup) {
        switch (mode) {
            // A fresh single-choice row is inflated on every call; the passed-in view is not
            // reused.
            case 0: {
                JsonTextPair jsonTextPair = (JsonTextPair) entries.get(i2);
                view = LayoutInflater.from(getContext()).inflate(android.R.layout.select_dialog_singlechoice, null);
                view.setBackgroundColor(getContext().getResources().getColor(2131100724));
                CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(android.R.id.text1);
                // If the language key is missing, getString throws JSONException, which is logged,
                // and the row is returned without text or colour.
                try {
                    jsonTextPair.json.has(AppHelper.getLanguage(getContext()));
                    checkedTextView.setText(jsonTextPair.json.getString(AppHelper.getLanguage(getContext())));
                    checkedTextView.setTextColor(((Context) context).getResources().getColor(2131099681));
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return view;
            }
            default:
                return super.getDropDownView(i2, view, viewGroup);
        }
    }

    @Override
    public Object getItem(int i2) {
        switch (mode) {
            case 0:
                return entries.get(i2);
            default:
                return super.getItem(i2);
        }
    }

    @Override
    public long getItemId(int i2) {
        switch (mode) {
            case 0:
                // In mode 0 the ID is the position itself, e.g. row 3 has ID 3.
                return (long) i2;
            default:
                return super.getItemId(i2);
        }
    }

    @Override
    public int getPosition(Object obj) {
        switch (mode) {
            case 0:
                // indexOf matches with equals and returns -1 when the object is not in entries.
                return entries.indexOf(obj);
            default:
                return super.getPosition(obj);
        }
    }

    @Override
    public final View getView(int i2, View view, ViewGroup viewGroup) {
        View view2;
        DetailHolderCache detailHolderCache;

        switch (mode) {
            case 0: {
                SimpleTextHolder simpleTextHolder;
                JsonTextPair jsonTextPair = (JsonTextPair) entries.get(i2);
                // A null view means there is no recycled row, so a row is inflated and its
                // TextView is cached in the tag; otherwise the cached holder is reused.
                if (view == null) {
                    view2 = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                    simpleTextHolder = new SimpleTextHolder();
                    simpleTextHolder.textView = (TextView) view2.findViewById(2131363582);
                    view2.setTag(simpleTextHolder);
                } else {
                    view2 = view;
                    simpleTextHolder = (SimpleTextHolder) view.getTag();
                }
                try {
                    // Text is set only when the language key exists. Otherwise the row's text is
                    // cleared.
                    if (jsonTextPair.json.has(AppHelper.getLanguage(getContext()))) {
                        simpleTextHolder.textView.setText(jsonTextPair.json.getString(AppHelper.getLanguage(getContext())));
                    } else {
                        simpleTextHolder.textView.setText("");
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                return view2;
            }
            default: {
                // Stores the parent ViewGroup in the shared context field, replacing whatever it
                // held before.
                context = viewGroup;
                View view3;
                ArrayList arrayList = entries;
                ServiceDetails serviceDetails = (ServiceDetails) arrayList.get(i2);
                if (view == null) {
                    view3 = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                    detailHolderCache = new DetailHolderCache();
                    detailHolderCache.nameView = (TextView) view3.findViewById(2131363843);
                    detailHolderCache.codeView = (TextView) view3.findViewById(2131363874);
                    detailHolderCache.descriptionView = (TextView) view3.findViewById(2131363884);
                    detailHolderCache.addressView = (TextView) view3.findViewById(2131363837);
                    view3.setTag(detailHolderCache);
                } else {
                    view3 = view;
                    detailHolderCache = (DetailHolderCache) view.getTag();
                }
                // Clearing all four fields first stops a recycled row from showing the previous
                // item's text.
                detailHolderCache.nameView.setText("");
                detailHolderCache.codeView.setText("");
                detailHolderCache.descriptionView.setText("");
                detailHolderCache.addressView.setText("");
                try {
                    // A missing language key stops the remaining setText calls. Fields set before
                    // it show new values, and later ones stay empty.
                    detailHolderCache.nameView.setText(((ServiceDetails) arrayList.get(i2)).descriptions.getString(AppHelper.getLanguage(getContext())));
                    // names fills codeView, while descriptions, in the line above, fills nameView.
                    detailHolderCache.codeView.setText(((ServiceDetails) arrayList.get(i2)).names.getString(AppHelper.getLanguage(getContext())));
                    String string = ((ServiceDetails) arrayList.get(i2)).notes.getString(AppHelper.getLanguage(getContext()));
                    // notes is parsed as HTML, so tags in it are rendered as styling and are not
                    // shown as text.
                    detailHolderCache.descriptionView.setText(Html.fromHtml(string));
                    detailHolderCache.addressView.setText(((ServiceDetails) arrayList.get(i2)).code);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
                return view3;
            }
        }
    }
}
