/*
 * Shows ListItem codes with check boxes, where each item's showAll flag is its checked state and
 * the source of getCheckedItems. getView keeps the latest parent ViewGroup, which clearChecks and
 * each SelectAllClickListener walk as the rows on screen. Every bind gives the row fresh row and
 * box listeners tied to its current item. Nothing is unchecked through parent until at least one
 * row has been bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.model.ListItem;

import com.gardetra.android.R;

import java.util.ArrayList;

public final class CheckableListAdapter extends ArrayAdapter
{
	public final Context appContext;
	public final int layoutRes;
	public final boolean allChecked;

	public final ArrayList items;
	public ViewGroup parent;

	public CheckableListAdapter(final Context context, final ArrayList objects)
	{

		super(context, R.layout.search_preview_item, objects);

		this.layoutRes = R.layout.search_preview_item;

		this.appContext = context;

		this.items = objects;

		this.allChecked = true;

	}

	/**
	 * Unchecks the boxes of the rows currently in parent and sets showAll false on every item;
	 * before the first getView, parent is null and neither step runs.
	 */
	public final void clearChecks()
	{

		if (parent != null)
		{

			int j = parent.getChildCount();
			for (int i = 0; i < j; i++)
			{

				// Children without a root view are skipped; every other child must carry a
				// CheckableRowHolder tag or the cast fails.
				if (parent.getChildAt(i).getRootView() == null)
				{
					continue;
				}

				((CheckableRowHolder) parent.getChildAt(i).getTag()).checkBox.setChecked(false);
			}

			// clear selected records too, shown or not
			for (int i = 0; i < items.size(); i++)
			{
				ListItem currItem = (ListItem) items.get(i);
				currItem.showAll = false;
			}
		}

	}

	/**
	 * Returns a new list of the items with showAll set, in adapter order; a null items list gives
	 * an empty result.
	 */
	public final ArrayList getCheckedItems()
	{

		ArrayList checkedItems = new ArrayList();

		if (items != null)
		{
			for (int i = 0; i < items.size(); i++)
			{

				if (((ListItem) items.get(i)).showAll)
				{
					checkedItems.add((ListItem) items.get(i));
				}

			}
		}

		return checkedItems;

	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final View getView(final int position, View view, final ViewGroup parent)
	{
		// Kept for clearChecks and handed to each SelectAllClickListener, which treat its children
		// as the visible rows.
		this.parent = parent;
		final ListItem item = (ListItem) items.get(position);

		final CheckableRowHolder holder;

		if (null == view)
		{
			view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
			holder = new CheckableRowHolder();
			holder.titleView = view.findViewById(R.id.title);
			holder.checkBox = view.findViewById(R.id.checkBox1);
			view.setTag(holder);
		}
		else
		{
			holder = (CheckableRowHolder) view.getTag();
		}

		// Listeners are rebuilt on every bind because a reused row's holder now shows a different
		// item.
		view.setOnClickListener(new CheckRowClickListener(this, holder));

		if (item.showAll)
		{
			holder.checkBox.setChecked(true);
		}
		else
		{
			holder.checkBox.setChecked(false);
		}

		holder.checkBox.setOnClickListener(new SelectAllClickListener(this, item, parent));

		holder.titleView.setText(item.code);
		// The spoken label is the code followed by the access_button string.
		holder.titleView.setContentDescription(holder.titleView.getText().toString()
		    + appContext.getString(R.string.access_button));

		return view;
	}

}
