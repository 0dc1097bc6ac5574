/*
 * Builds drawer menu rows from CategoryGroup items, choosing each row's look and click handling
 * from item.category. Rows with children (a page-id with items, or an app-list) host another
 * MenuItemAdapter over item.items in a nested list or grid, so menus nest recursively with the
 * same layout. Taps on leaf rows or icons go to one of three listeners. Each of them passes the
 * item, the owning activity and this adapter's imageLoaderCache to PostalLinks.handleActionItem
 * and then closes the drawer.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.dialog.AppHelper;
import app.listeners.BaseDrawerActivity;
import app.model.CategoryGroup;
import app.postal.PostageServiceCache;
import app.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.gardetra.android.R;

import java.util.ArrayList;

import org.json.JSONException;

public final class MenuItemAdapter extends ArrayAdapter {
    public final BaseDrawerActivity activity;

    public final Context appContext;
    public final ArrayList menuItems;
    public final PostageServiceCache imageLoaderCache;
    public final int layoutRes;

    /**
     * Each instance, nested ones included, builds its own PostageServiceCache from the application
     * context; the click listeners pass it on to PostalLinks.
     */
    public MenuItemAdapter(BaseDrawerActivity activity, int layoutRes, ArrayList objects) {
        super(activity.getApplicationContext(), layoutRes, objects);

        this.layoutRes = layoutRes;
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.menuItems = objects;
        imageLoaderCache = new PostageServiceCache(appContext, 0);
    }

    @Override
    public final int getCount() {
        return this.menuItems.size();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        CategoryGroup item = (CategoryGroup) this.menuItems.get(position);
        int layout = this.layoutRes;
        Context ctx = this.appContext;

        CategoryViewHolder holder;
        if (null == view) {
            // Views and the fixed title styling are set up only when a new row is inflated; reused
            // rows get them back from the tag.
            view = LayoutInflater.from(getContext()).inflate(layout, null);
            holder = new CategoryViewHolder();
            holder.container = view.findViewById(R.id.custom_menu_container);
            holder.titleView = view.findViewById(R.id.item_title);
            holder.titleView.setTextSize(2, 14.0F);
            holder.titleView.setTextColor(ctx.getResources().getColor(R.color.text_black));
            holder.subtitleView = view.findViewById(R.id.item_subtitle);
            holder.subList = view.findViewById(R.id.action_item_list);
            holder.subGrid = view.findViewById(R.id.action_item_grid);
            holder.iconView = view.findViewById(R.id.icon1);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        // Rows are reused, so every bind starts from the plain text row: no grid, nested list,
        // icon, background or row click. Each category below sets what it shows.
        holder.subGrid.setVisibility(android.view.View.GONE);
        holder.subList.setVisibility(android.view.View.GONE);
        holder.iconView.setVisibility(android.view.View.GONE);
        holder.container.setVisibility(android.view.View.VISIBLE);
        holder.container.setBackground(null);
        holder.subtitleView.setVisibility(android.view.View.VISIBLE);
        androidx.core.view.ViewCompat.setAccessibilityHeading(view, false);
        view.setOnClickListener(null);
        view.setClickable(false);

        // Unknown categories map to -1 and leave the row in that plain state.
        int jsCheck;
        // Example: category "url" maps to 3, which gives a titled row with no subtitle that opens
        // through DrawerMenuItemClickListener.
        switch (item.category) {

            case "page-id":
                jsCheck = 0;
                break;

            case "icon-url":
                jsCheck = 1;
                break;

            case "app":
                jsCheck = 2;
                break;

            case "url":
                jsCheck = 3;
                break;


            case "app-list":
                jsCheck = 4;
                break;

            default:
                jsCheck = -1;
        }
        switch (jsCheck) {

            case 0:
                holder.subList.setVisibility(0);
                // A page-id with children becomes a heading over an expanded nested list; without
                // children it is a tappable leaf row.
                if (null != item.items) {
                    androidx.core.view.ViewCompat.setAccessibilityHeading(view, true);
                    holder.container.setBackgroundColor(ctx.getResources().getColor(R.color.view_bg_color));
                    // The nested adapter reuses this activity and layout, so child rows follow the
                    // same category rules and can nest further.
                    MenuItemAdapter adapter = new MenuItemAdapter(this.activity, layoutRes, item.items);
                    holder.subList.setAdapter(adapter);
                    holder.subList.setExpanded(true);
                } else {
                    // Setting a click listener also makes the row clickable again after the reset
                    // above.
                    view.setOnClickListener(new DetailClickListener(this, item));
                }

                try {
                    // The title comes from the names JSON under the current language key; a
                    // missing key prints the trace and leaves the title text as it was.
                    holder.titleView.setText(item.names.getString(AppHelper.getLanguage(ctx)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 1:
            case 2:
                // Icon rows hide the whole text container and show only the image, which takes the
                // click instead of the row.
                holder.container.setVisibility(android.view.View.GONE);
                holder.iconView.setVisibility(android.view.View.VISIBLE);

                try {
                    int imageResId = item.status;
                    ImageView imageView = holder.iconView;
                    Context context = imageView.getContext();
                    // Glide loads item.status as the image source, using the shared display
                    // options.
                    Glide
                                    .with(context).load(imageResId)
                            .apply(DisplayUtil.getImageOptions())
                            .into(imageView);

                    // A content description is set only when the label is non-empty.
                    if (!TextUtils.isEmpty(item.label))
                        holder.iconView.setContentDescription(item.label);

                    holder.iconView.setOnClickListener(new ImageClickListener(this, item));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                int sequence = item.sequence;
                // url rows show only the title, and the whole row handles the tap.
                holder.subtitleView.setVisibility(android.view.View.GONE);

                try {
                    holder.titleView.setText(item.names.getString( AppHelper.getLanguage(ctx)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                view.setOnClickListener(new DrawerMenuItemClickListener(this,  item));
                break;

            case 4:
                holder.subGrid.setVisibility(android.view.View.VISIBLE);

                try {
                    holder.titleView.setText(item.names.getString(AppHelper.getLanguage(ctx)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // app-list children fill a grid instead of a list, and the row itself gets no
                // click listener.
                MenuItemAdapter adapter2 = new MenuItemAdapter(this.activity, layoutRes, item.items);
                holder.subGrid.setAdapter(adapter2);
                break;

            default:
                break;
        }
        return view;
    }
}
