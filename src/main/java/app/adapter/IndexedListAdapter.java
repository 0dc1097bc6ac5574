package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.SectionIndexAdapter;
import app.values.TextTriple;

import com.gardetra.android.R;
import com.gardetra.android.activity.PosterSelectCountry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * An adapter that maps the items from a {@link List} object to a {@link
 * android.widget.ListView} that is divided into sections.
 */
public final class IndexedListAdapter extends BaseAdapter implements Filterable, SectionIndexAdapter
{

	/**
	 * The key of the item value that the sections and the index are built from.
	 */
	public final String sectionKey;

	/**
	 * A {@link SearchFilter} that is called when searches are performed on the list.
	 */
	public SearchFilter filter;

	/**
	 * A {@link LayoutInflater} used to inflate the {@link View}s for this adapter.
	 */
	public final LayoutInflater inflater;

	/**
	 * Section labels in display order, rebuilt by buildIndex. In string mode they are the sorted
	 * upper-cased section values. In numeric mode each is a number followed by a suffix, or only
	 * the suffix for 0.
	 */
	public String[] sectionKeys;
	public final String[] bindKeys;
	/**
	 * The full row list, copied by SearchFilter on its first run; every query searches it.
	 */
	public ArrayList searchItems;
	public ArrayList filteredList;
	public List items;

	/**
	 * An array of ints that indicate the states of the section headers.
	 * 0 = unknown
	 * 1 = shown
	 * 2 = hidden
	 */
	public final int[] sectionState;

	/**
	 * The mappings between the upper-cased section values and the position of the first list
	 * item of each section.
	 */
	public HashMap stringIndex;

	/**
	 * Set by buildIndex. It is true only when every first-of-section value parsed as an integer
	 * after its suffix was removed.
	 */
	public boolean numericKeys = false;

	/**
	 * Maps each integer section value to the position of the first item with that value. It is
	 * read only while numericKeys is true.
	 */
	public HashMap numberIndex;

	/**
	 * When false, bindView hides every section header whatever sectionState holds.
	 */
	public boolean showSections = true;

	/**
	 * The ids of the views that the item values are bound to.
	 */
	public final int[] toViewIds;

	/**
	 * The layout inflated for the list rows.
	 */
	public final int layoutRes;

	/**
	 * fromKeys[i] is read for the view toViewIds[i], so fromKeys must be at least as long as
	 * toViewIds.
	 */
	public final String[] fromKeys;

	public final int dropDownLayoutRes;

	/**
	 * Rebuilds stringIndex, numberIndex, numericKeys and sectionKeys from pItems. Each item must
	 * be a HashMap. Items with nothing under sectionKey are skipped, and so are items whose value
	 * there can't be read as a TextTriple.
	 */
	public final void buildIndex(List pItems)
	{
		stringIndex = new HashMap();

		int pLen = pItems.size();
		numberIndex = new HashMap();
		boolean numericMode = true;
		// For each item, map its upper-cased section value to the position of the first
		// item that has that value.
		for (int i = 0; i < pLen; i++)
		{
			// Get the list item
			HashMap current_map = (HashMap) pItems.get(i);
			if (current_map.get(sectionKey) != null)
			{
				// Get the section value of the item
				try
				{
					String ch = ((TextTriple) current_map.get(sectionKey)).first.toUpperCase();
					// Only index the first item of each section value
					if (!stringIndex.containsKey(ch))
					{
						stringIndex.put(ch, i);
						if (numericMode)
						{
							try
							{
								String suffix = ((TextTriple) current_map.get(sectionKey)).third;
								// The suffix is used as a regular expression. ch is upper-cased
								// but the suffix is not, so "12K" with suffix "K" gives 12, while
								// suffix "k" is left in place and parsing fails.
								String lCh = ch.replaceAll(suffix, "");
								int keyNum = Integer.parseInt(lCh);
								numberIndex.put(keyNum, i);
							}
							catch (Exception ex)
							{
								// After one failure numeric mode stays off, and later values are
								// not put in numberIndex. stringIndex keeps filling.
								numericMode = false;
							}
						}
					}
				}
				catch (Exception e)
				{
					// items whose section value can't be read are not indexed
				}
			}
		}
		this.numericKeys = numericMode;
		if (numericMode)
		{
			Set keys = numberIndex.keySet();
			ArrayList keyList = new ArrayList(keys);
			// Integer keys sort numerically, so 2 comes before 10, whereas the string labels "10"
			// and "2" would sort the other way.
			Collections.sort(keyList);
			this.sectionKeys = new String[keyList.size()];
			ArrayList tmpKeys = new ArrayList();
			int k = 0;
			for (k = 0; k < this.sectionKeys.length; k++)
			{
				HashMap current_map = (HashMap) pItems.get((Integer) numberIndex.get(keyList.get(k)));
				// A zero key is shown as the suffix only
				if (((Integer) keyList.get(k)).toString().equals("0"))
				{
					tmpKeys.add(((TextTriple) current_map.get(sectionKey)).third);
				}
				else
				{
					tmpKeys.add(((Integer) keyList.get(k)).toString() + ((TextTriple) current_map
					    .get(sectionKey)).third);
				}
			}
			tmpKeys.toArray(this.sectionKeys);
		}
		else
		{
			Set keys = stringIndex.keySet();
			ArrayList keyList = new ArrayList(keys);
			Collections.sort(keyList);
			this.sectionKeys = new String[keyList.size()];
			keyList.toArray(this.sectionKeys);
			int a_len = this.sectionKeys.length;
		}

	}

	/**
	 * <p>
	 * Constructs an adapter with the specified parameters.
	 * 
	 * @param context A {@link PosterSelectCountry} or {@link com.gardetra.android.activity.CountryListActivity}.
	 * @param objects A {@link List} of items which will backup the data of this adapter.
	 * @param fromKeys The keys of the item values bound to the views.
	 * @param toKeys The ids of the views the values are bound to.
	 * @param bindKeys
	 * @param tagName The key of the section value.
	 */
	public IndexedListAdapter(final Context context
	    , final List objects
	    , final String[] fromKeys
	    , final int[] toKeys
	    , final String[] bindKeys
	    , final String tagName)
	{

		this.items = objects;

		this.dropDownLayoutRes = R.layout.poster_select_row;
		this.layoutRes = R.layout.poster_select_row;

		this.fromKeys = fromKeys;
		this.toViewIds = toKeys;
		this.bindKeys = bindKeys;
		this.sectionKey = tagName;

		// instantiate layout inflater
		inflater = (LayoutInflater) context
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One header state per item, all starting at 0 (unknown). The array is sized from the list
		// given here.
		sectionState = new int[objects.size()];
		// buildIndex reads sectionKey, so it must run after the fields above are set.
		buildIndex(objects);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getDropDownView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getDropDownView(final int position, final View convertView, final ViewGroup parent)
	{
		return bindView(position, convertView, parent, dropDownLayoutRes);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Filterable#getFilter()
	 */
	@Override
	public final Filter getFilter()
	{
		// Created on first use; later calls return the same instance.
		if (filter == null)
		{
			filter = new SearchFilter(this, 0);
		}
		return filter;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItem(int)
	 */
	@Override
	public final Object getItem(final int position)
	{
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemId(int)
	 */
	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		return bindView(position, convertView, parent, layoutRes);
	}

	public final View bindView(final int position, final View convertView, final ViewGroup parent,
	    final int layoutId)
	{

		// A recycled row is reused as is. A new one is inflated without attaching, so the list
		// adds it itself.
		final View convertView2 = (null == convertView) ? inflater
		    .inflate(layoutId, parent, false) : convertView;

		// Bind tagId to View
		final Map dataSet = (Map) items.get(position);

		if (null != dataSet)
		{

			View v = null;

			// This is where the tagId is found
			convertView2.setTag(((TextTriple) dataSet.get("__tagId")).second);

			for (int i = 0, len = toViewIds.length; i < len; i++)
			{
				v = convertView2.findViewById(toViewIds[i]);
				if (null != v)
				{
					final String key = fromKeys[i];
					final Object data = dataSet.get(key);
					final String text;
					// A TextTriple shows its second value, a String shows itself, and anything
					// else shows as an empty string.
					if (data instanceof TextTriple)
					{
						text = ((TextTriple) data).second;
					}
					else if (data instanceof String)
					{
						text = data.toString();
					}
					else
					{
						text = "";
					}

					if (v instanceof Checkable)
					{
						// A TextTriple on a checkable view only gets a change listener and no
						// checked state; the view must then be a CompoundButton.
						if (data instanceof TextTriple)
						{
							((CompoundButton) v)
							    .setOnCheckedChangeListener(new CheckChangeListener(key, dataSet, 0));
						}
						else if (data instanceof String)
						{
							// Only the exact string "true" checks the view; any other string
							// unchecks it.
							if (data != null && data.equals("true"))
							{
								((Checkable) v).setChecked(true);
							}
							else
							{
								((Checkable) v).setChecked(false);
							}
						}
						else if (v instanceof TextView)
						{
							((TextView) v).setText(text);
						}
						else
						{
							final Object errContent = null == data ? "<unknown type>" : data
							    .getClass();
							throw new IllegalStateException(v.getClass().getName()
							    + " should be bound to a Boolean, not a " + errContent);
						}
					}
					else if (v instanceof TextView)
					{
						final TextView tv = (TextView) v;
						tv.setText(text);
					}
					else if (v instanceof ImageView)
					{
						if (data instanceof Integer)
						{
							((ImageView) v).setImageResource((Integer) data);
						}
						else
						{
							final ImageView iv = (ImageView) v;
							try
							{
								// A numeric string is used as a drawable resource id; anything
								// else is parsed as a URI.
								iv.setImageResource(Integer.parseInt(text));
							}
							catch (final NumberFormatException nfe)
							{
								iv.setImageURI(Uri.parse(text));
							}
						}
					}
					else
					{
						throw new IllegalStateException(v.getClass().getName()
						    + " is not a  view that can be bounds by this SimpleAdapter");
					}

				}
			}

			TextView tvSection = (TextView) convertView2.findViewById(R.id.section_name);
			if (null != tvSection)
			{
				String tStr = ((TextTriple) dataSet.get(sectionKey)).first;
				String sStr = tStr.toUpperCase();
				int showSectionName = 0; // 0 = false, 1 = true
				// The first bind of a position stores whether its header shows, and later rebinds
				// reuse that without looking at the previous item.
				switch (sectionState[position])
				{
				default:
					if (position == 0)
					{
						showSectionName = 1;
					}
					else
					{
						// Get previous section key and compare
						HashMap dataSetPrev = (HashMap) items.get(position - 1);
						String dsStr = ((TextTriple) dataSetPrev.get(sectionKey)).first
						    .toUpperCase();
						// If either value is empty, the header stays hidden.
						if (sStr.length() > 0 && dsStr.length() > 0)
						{
							// Compare now
							if (!sStr.equalsIgnoreCase(dsStr))
							{
								showSectionName = 1;
							}
						}
					}
					if (showSectionName == 0)
					{
						sectionState[position] = 2;
					}
					else
					{
						sectionState[position] = 1;
					}
					break;
				case 1:
					showSectionName = 1;
					break;
				case 2:
					showSectionName = 0;
					break;
				}

				if (showSectionName == 1 && showSections)
				{
					// A section value of "0" shows the suffix instead, matching the zero label
					// built in buildIndex.
					if (sStr.equals("0"))
					{
						tvSection.setText(((TextTriple) dataSet.get(sectionKey)).third);
					}
					else
					{
						tvSection.setText(sStr);
					}
					tvSection.setVisibility(View.VISIBLE);
				}
				else
				{
					tvSection.setVisibility(View.GONE);
				}
			}
		}

		return convertView2;
	}

	/**
	 * Returns the position of the first item in the section at the given index of sectionKeys. In
	 * string mode, section 0 goes to the "0" value when there is one.
	 */
	public final int getPositionForSection(int section)
	{

		int index = 0;
		if (numericKeys)
		{
			if (section == 0 && numberIndex.get(0) != null)
			{
				index = (Integer) numberIndex.get(0);
			}
			else
			{
				// Sections follow the numerically sorted keys, so section k looks up the k-th
				// smallest key.
				ArrayList keyList = new ArrayList(numberIndex.keySet());
				Collections.sort(keyList);
				index = (Integer) numberIndex.get(keyList.get(section));
			}
		}
		else
		{
			if (section == 0 && stringIndex.get("0") != null)
			{
				index = (Integer) stringIndex.get("0");
			}
			else
			{
				index = (Integer) stringIndex.get(sectionKeys[section]);
			}
		}

		return index;
	}

}
