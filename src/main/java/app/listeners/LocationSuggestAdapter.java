/*
 * Adapter whose getView draws rows in one of three ways, chosen by kind. Kinds 0 and 1 build
 * spinner rows whose text comes from the sessionNames of a PickupInfo2MethodActivity or the
 * options of a PickupOrderSupplies1MethodActivity held in host. Any other kind, including the 2
 * set by the three-argument constructor, shows LocationDetail items. When u2.q returns false for
 * host taken as a String, that branch bolds each case-insensitive match of the string's words in
 * the location name. startLoadingAnimation is a separate static helper that plays the loading
 * animation in a row's image.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupInfo2MethodActivity;
import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;
import com.tencent.turingfd.sdk.antibot_oversea.u2;

import app.sync2.LocationDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class LocationSuggestAdapter
        extends ArrayAdapter {
    /**
     * Chooses the getView branch: 0, 1, or any other value for the location list.
     */
    public final int kind;

    /**
     * Its runtime type must match kind, because getView casts it to PickupInfo2MethodActivity,
     * PickupOrderSupplies1MethodActivity or String; a mismatch throws ClassCastException.
     */
    public Object host;

    public LocationSuggestAdapter(BaseDrawerActivity host, Context context, ArrayList list, int kind){
        super(context, R.layout.simple_spinner_dropdown_item, list);
        this.kind = kind;
        this.host = host;
    }

    /**
     * Leaves host unset and kind at 2, so rows take the location-list branch.
     */
    public LocationSuggestAdapter(Context context, int a,  List list){
        super(context, a, list);
        kind = 2;
    }


    /**
     * The view must contain route_name and pic children, and loading_ani must be an
     * AnimationDrawable for the cast to work. Each bound is capped at the label's height; for
     * example, a 48x48 drawable next to a 32px-high label gets bounds of 32x32.
     */
    public static void startLoadingAnimation(Context context, View view) {
        TextView textView = (TextView) view.findViewById(R.id.route_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.pic);
        Drawable drawable = context.getResources().getDrawable(R.drawable.loading_ani);
        drawable.setBounds(0, 0, Math.min(drawable.getIntrinsicWidth(), textView.getHeight()), Math.min(drawable.getIntrinsicHeight(), textView.getHeight()));
        imageView.setImageDrawable(drawable);
        AnimationDrawable animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    @Override
    public  View getView(final int position, View convertView, ViewGroup parent) {
        switch (kind) {
            default:
        /*
         * The ArrayAdapter by default only shows the text, whereas here we wish to
         * also display an icon to signify if it is a group or location. So need to customize
         * the view.
         */

                View view = convertView;

                if (view == null) {
                    // inflate the layout, if it does not exist already
                    view = LayoutInflater.from(getContext()).inflate(R.layout.view_source_location_list, null);
                }

                // The object item to display, which corresponds to the object entry in the array list. Fetch the associated data
                LocationDetail item = (LocationDetail) getItem(position);

                final TextView mTextView = (TextView) view.findViewById(R.id.labelTextView);

                if (item != null) {
                    // The object has data, load it
                    if (!u2.q(item.getLocName())) {

                        if(!u2.q(((String) host))) {
                            // Words are split on space, comma, tab, CR and LF; adjacent delimiters
                            // give empty words, which the highlight loop later skips.
                            String delim = " |,|\t|\r|\n";
                            Pattern splitPattern = Pattern.compile(delim);

                            SpannableString str = new SpannableString(item.getLocName());

                            String[] words = splitPattern.split((String) host);

                            List<String> wordList = new ArrayList<String>();

                            if (words != null) {
                                wordList = new ArrayList<String>(Arrays.asList(words));
                            }

                            // wordList grows while this loop runs, and split pieces are visited
                            // later. For "ab中cd", the walk stops at index 2 and the list gets "中",
                            // "ab", "cd". For "中文", it gets "中", "" and "文". "文" is then left
                            // whole because it has one character.
                            for (int i = 0; i < wordList.size(); i++) {
                                String word = wordList.get(i);

                                int start = 0;

                                // Words of one character are never split; the walk stops at the
                                // first character that encodes to more than one byte.
                                while (start < word.length() && word.length() > 1) {
                                    String temp = word.substring(start, start + 1);

                                    // Uses the platform default charset, which is UTF-8 on
                                    // Android, so every non-ASCII character takes two or more
                                    // bytes.
                                    byte[] bytes = temp.getBytes();

                                    if (bytes.length == temp.length()) {
                                        // English characters/numbers/symbols within a word will not be separated
                                        start += 1;
                                    } else {
                                        // Chinese characters within a word will be separated
                                        String subWord = word.substring(start + temp.length(), word.length() - (start + temp.length()) + start + temp.length());
                                        // The word is replaced by the multi-byte character, and
                                        // the part before it and the rest of the word follow as
                                        // separate entries.
                                        wordList.set(i, temp);
                                        // The rest is inserted first and then the prefix at the
                                        // same index, so the order becomes temp, prefix, rest.
                                        wordList.add(i + 1, subWord);
                                        wordList.add(i + 1, word.substring(0, start));
                                        break;
                                    }
                                }

                            }

                            // Each search resumes at the end of the previous match, so overlapping
                            // hits are not marked twice; for example, "an" in "Banana" bolds 1–3
                            // and 3–5.
                            for (String word : wordList) {
                                // Empty words must be skipped: indexOf of "" returns index itself,
                                // and since index then never advances, the while loop would never
                                // end.
                                if (word.length() > 0) {
                                    int index = 0;
                                    while ((index = item.getLocName().toLowerCase().indexOf(word.toLowerCase(), index)) != -1) {
                                        int wordIndex = index;
                                        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), wordIndex, wordIndex + word.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                        index = wordIndex + word.length();
                                    }
                                }
                            }

                            mTextView.setText(str, TextView.BufferType.SPANNABLE);
                            // The content description is the spanned name with the voice_favourite
                            // string appended, for screen readers.
                            mTextView.setContentDescription(str + getContext().getString(R.string.voice_favourite));
                        }
                        else{
                            mTextView.setText(item.getLocName());
                        }

                    }

                    // reset the icon for re-used views in the ListView
                    ImageView imgView = (ImageView) view.findViewById(R.id.pic);
                    imgView.setImageDrawable(null);

                    // Rows that are not groups keep the icon cleared just above.
                    if (item.getIsGroup()) {
                        imgView.setImageResource(R.drawable.group_ico);
                    }
                }
                return view;
            case 0:
                // The spinner branches ignore convertView and inflate a new row on every call; the
                // row itself is the TextView kept in the holder.
                final TextViewHolder holder2 = new TextViewHolder();
                View row = ((PickupInfo2MethodActivity) host).inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
                holder2.text = (TextView) row;
                row.setTag(holder2);
                // position must fall within sessionNames, or get throws.
                holder2.text.setText((CharSequence) ((PickupInfo2MethodActivity) host).sessionNames.get(position));
                return row;
            case 1:
                final TextViewHolder holder3 = new TextViewHolder();
                View row2 = ((PickupOrderSupplies1MethodActivity) host).inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
                    /*
                     * Use the TextViewHolder to reduce the number of findViewById calls
                     * The row2 is tagged with the holder
                     */
                holder3.text = (TextView) row2;
                row2.setTag(holder3);
                // position must fall within options, or get throws.
                holder3.text.setText((CharSequence) ((PickupOrderSupplies1MethodActivity) host).options.get(position));
                return row2;
        }
    }
}
