/*
 * Filters the rows of one of two adapters from a search string, with the branch chosen by the mode
 * given at construction: mode 0 works on an IndexedListAdapter, and any other mode on a
 * TrackDetailAdapter. performFiltering copies the adapter's items into its searchItems field on
 * first use and then always filters that copy, so narrowing one query never shrinks the pool for
 * the next. publishResults puts the result list into the adapter's items and notifies it; under
 * the Android Filter contract the first runs on a worker thread and the second on the UI thread.
 */
package app.adapter;

import android.widget.BaseAdapter;
import android.widget.Filter;

import app.values.TextTriple;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SearchFilter extends Filter
{
    /**
     * Picks the branch in both methods, so the adapter passed in must be of the matching class or
     * the casts fail.
     */
    public final int SearchFilter_binding;
    public final BaseAdapter adapter;

    public SearchFilter(BaseAdapter adapter, int mode)
    {
        SearchFilter_binding = mode;
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint)
    {
        switch(SearchFilter_binding)
        {
        case 0:
        {
            FilterResults filterresults = new FilterResults();
            IndexedListAdapter listAdapter = (IndexedListAdapter)adapter;
            // The snapshot is taken only once, and later calls reuse it even after publishResults
            // has replaced items with a filtered list.
            if(listAdapter.searchItems == null)
                listAdapter.searchItems = new ArrayList(listAdapter.items);
            // Section display is turned off for a non-empty query and back on for an empty or null
            // one.
            if(constraint != null && constraint.length() > 0)
                listAdapter.showSections = false;
            if(constraint == null || constraint.length() == 0)
                listAdapter.showSections = true;
            String[] keys = listAdapter.bindKeys;
            int keyCount;
            if(keys != null)
                keyCount = keys.length;
            else
                keyCount = 0;
            // With no bind keys or no query, the whole snapshot is returned unchanged.
            if(keyCount > 0 && constraint != null && constraint.length() > 0)
            {
                String query = constraint.toString().toLowerCase();
                ArrayList searchItems = listAdapter.searchItems;
                int size = searchItems.size();
                ArrayList matches = new ArrayList(size);
                for(int i = 0; i < size; i++)
                {
                    Map map = (Map)searchItems.get(i);
                    if(map != null)
                    {
                        // Each key's TextTriple.second is checked in order, and the first hit adds
                        // the row and stops, so a row is added at most once.
                        for(int k = 0; k < keyCount; k++)
                        {
                            String text = ((TextTriple)map.get(listAdapter.bindKeys[k])).second;
                            if(text.toLowerCase().contains(query))
                            {
                                matches.add(map);
                                break;
                            }
                            // alternative spellings for the mainland and for Turkey
                            if(("\u4e2d\u570b".contains(query) || "\u4e2d\u56fd".contains(query) || "china".contains(query))
                                && text.toLowerCase().contains("the mainland"))
                            {
                                // Containment runs the other way here: the query must be part of
                                // one of the listed spellings, so typing "ch" matches every row
                                // whose text contains "the mainland".
                                matches.add(map);
                                break;
                            }
                            // Likewise any part of "turkey", such as "tur" or "key", matches a row
                            // whose text holds the alternative spelling.
                            if("turkey".contains(query) && text.toLowerCase().contains("t\u00fcrkiye"))
                            {
                                matches.add(map);
                                break;
                            }
                        }
                    }
                }
                filterresults.values = matches;
                filterresults.count = matches.size();
            } else
            {
                ArrayList searchItems = listAdapter.searchItems;
                filterresults.values = searchItems;
                filterresults.count = searchItems.size();
            }
            return filterresults;
        }

        default:
        {
            FilterResults filterresults = new FilterResults();
            TrackDetailAdapter detailAdapter = (TrackDetailAdapter)adapter;
            if(detailAdapter.searchItems == null)
                detailAdapter.searchItems = new ArrayList(detailAdapter.items);
            // Unlike mode 0 there is no bind-key check and no section flag, and a non-empty query
            // is matched by word prefix instead of substring.
            if(constraint != null && constraint.length() != 0)
            {
                String prefix = constraint.toString().toLowerCase();
                ArrayList searchItems = detailAdapter.searchItems;
                int size = searchItems.size();
                ArrayList matches = new ArrayList(size);
                for(int i = 0; i < size; i++)
                {
                    Map map = (Map)searchItems.get(i);
                    if(map != null)
                    {
                        // The column count comes from toViewIds but keys are read from fromKeys at
                        // the same index, so fromKeys must be at least as long.
                        int columnCount = detailAdapter.toViewIds.length;
                        columns:
                        for(int k = 0; k < columnCount; k++)
                        {
                            // Each value is split on single spaces, and a row matches when any
                            // word starts with the lower-cased query: for "Hong Kong Post", "ko"
                            // matches through "Kong" but "ong" does not.
                            String[] words = ((String)map.get(detailAdapter.fromKeys[k])).split(" ");
                            for(String word : words)
                            {
                                if(word.toLowerCase().startsWith(prefix))
                                {
                                    matches.add(map);
                                    // The labelled break leaves both loops, so the row is added
                                    // once.
                                    break columns;
                                }
                            }
                        }
                    }
                }
                filterresults.values = matches;
                filterresults.count = matches.size();
            } else
            {
                ArrayList searchItems = detailAdapter.searchItems;
                filterresults.values = searchItems;
                filterresults.count = searchItems.size();
            }
            return filterresults;
        }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results)
    {
        switch(SearchFilter_binding)
        {
        case 0:
        {
            List items = (List)results.values;
            IndexedListAdapter listAdapter = (IndexedListAdapter)adapter;
            // The filtered list replaces the adapter's items, while searchItems keeps the full
            // snapshot.
            listAdapter.items = items;
            if(results.count > 0)
            {
                // The section index is rebuilt from the new rows only when a section key is set.
                if(listAdapter.sectionKey != null)
                    listAdapter.buildIndex(items);
                listAdapter.notifyDataSetChanged();
                return;
            } else
            {
                // An empty result invalidates the list instead of signalling a change.
                listAdapter.notifyDataSetInvalidated();
                return;
            }
        }

        default:
        {
            List items = (List)results.values;
            TrackDetailAdapter detailAdapter = (TrackDetailAdapter)adapter;
            detailAdapter.items = items;
            if(results.count > 0)
            {
                detailAdapter.notifyDataSetChanged();
                return;
            } else
            {
                detailAdapter.notifyDataSetInvalidated();
                return;
            }
        }
        }
    }
}
