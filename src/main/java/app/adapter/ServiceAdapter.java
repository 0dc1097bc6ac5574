/*
 * Fills list rows in one of two modes, fixed by which constructor was used. Mode 0 shows service
 * groups for one office: each row gets the group's localized name, a comma-separated list of the
 * group's services offered at that office, and an icon. The icon depends on the group id and on
 * whether the office offers every service in the group, and two database queries run for each row.
 * Mode 1 shows LocalizedName entries as plain text rows whose clicks go to a CountryClickListener.
 * Both modes reuse recycled rows through a holder stored in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.AppHelper;
import app.model.CodedPayload;
import app.model.JsonEnvelope;
import app.model.LocalizedName;
import app.postal.PostalStore;

import com.gardetra.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public final class ServiceAdapter extends ArrayAdapter
{
    /**
     * Set to 0 by the first constructor and 1 by the second; getView branches on it.
     */
    public final int ServiceAdapter_binding;

    public ArrayList items;


    public int layoutResId;

    public ServiceAdapter(Context context, ArrayList officeservices, String officeCode)
    {
        super(context, R.layout.account_search_item, officeservices);
        ServiceAdapter_binding = 0;
        layoutResId = R.layout.account_search_item;
        // The list is sorted in place before being kept, so the caller's list order changes too.
        Collections.sort(officeservices, new androidx.coordinatorlayout.widget.i_2(15));
        items = officeservices;
        this.officeCode = officeCode;
        // The store is opened here so getView can query it for every row.
        db = new PostalStore(context, 9);
    }

    public ServiceAdapter(Context context, int layoutResourceId, List items)
    {
        super(context, layoutResourceId, items);
        ServiceAdapter_binding = 1;
    }

    @Override
    public final int getCount()
    {
        switch(ServiceAdapter_binding)
        {
        case 0:
            return items.size();
        default:
            return items.size();
        }
    }

    public final View getView(int pos, View convertView, ViewGroup parent)
    {
        switch(ServiceAdapter_binding)
        {
        case 0:
        {
            JsonEnvelope selectedOffice = (JsonEnvelope)items.get(pos);
            ServiceViewCache holder;
            View v;
            // A new row is inflated and its three views cached in a ServiceViewCache tag; recycled
            // rows reuse that cache instead of looking the views up again.
            if(convertView == null)
            {
                v = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                holder = new ServiceViewCache();
                holder.nameView = (TextView)v.findViewById(R.id.search_office_list_item_textView);
                holder.iconView = (ImageView)v.findViewById(R.id.search_office_list_item_imageView);
                holder.detailView = (TextView)v.findViewById(R.id.textView_department);
                v.setTag(holder);
            } else
            {
                holder = (ServiceViewCache)convertView.getTag();
                v = convertView;
            }
            try
            {
                // The name is set only when the payload has an entry for the current language, else cleared.
                if(selectedOffice.payload.has(AppHelper.getLanguage(getContext())))
                    holder.nameView.setText(selectedOffice.payload.getString(AppHelper.getLanguage(getContext())));
                else
                    holder.nameView.setText("");
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            // Two queries follow: every service in the group, then the subset offered at this
            // office. Their sizes drive the icon and the detail visibility.
            PostalStore store = (PostalStore)db;

            // all services of this group
            ArrayList arraylist = new ArrayList();
            // The envelope's timestamp value serves as the group id here, in the join below and in
            // the icon switch.
            String selection = "gid=" + selectedOffice.timestamp;
            Cursor cursor = store.db.query("office_service", null, selection, null, null, null, "_id DESC", null);
            while(cursor.moveToNext())
                arraylist.add(PostalStore.readOfficeService(cursor));
            cursor.close();

            // services of this group offered at the office
            String[] args = new String[2];
            ArrayList postofficeservice = new ArrayList();
            String groupId = Long.toString(selectedOffice.timestamp);
            args[0] = (String)officeCode;
            args[1] = groupId;
            // The join keeps services of this group that appear in office_addservice for this
            // office code, and DISTINCT drops duplicates from repeated add-service rows.
            Cursor serviceCursor = store.db.rawQuery("SELECT DISTINCT office_service.* FROM office_service INNER JOIN office_service_grp servicegrp ON servicegrp._id=office_service.gid INNER JOIN office_addservice addservice ON addservice.service_id= office_service.sid WHERE addservice.office_code= ? and servicegrp._id= ?",
                args);
            while(serviceCursor.moveToNext())
                postofficeservice.add(PostalStore.readOfficeService(serviceCursor));
            serviceCursor.close();

            String serviceInfoDetail = "";
            // Names are joined with ", " between them and none after the last, so services A, B
            // and C give "A, B, C".
            for(int i = 0; i < postofficeservice.size(); i++)
            {
                try
                {
                    serviceInfoDetail = (new StringBuilder(String.valueOf(serviceInfoDetail))).append(((CodedPayload)postofficeservice.get(i)).payload.getString(AppHelper.getLanguage(getContext())))
                        .toString();
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
                if(i != postofficeservice.size() - 1)
                    serviceInfoDetail = serviceInfoDetail + ", ";
            }

            holder.detailView.setText(serviceInfoDetail);
            ImageView iconView = holder.iconView;
            // Group ids 1 to 8 each have two icons: the first when the office offers the whole
            // group (equal counts), the second when it offers only part of it. Any other id leaves
            // the resource as 0.
            int brand = (int)selectedOffice.timestamp;
            int w = arraylist.size();
            int awid = postofficeservice.size();
            switch(brand)
            {
            default:
                brand = 0;
                break;

            case 1:
                if(w == awid)
                {
                    brand = 0x7f0802bf;
                } else
                {
                    brand = 0x7f0802c3;
                }
                break;

            case 2:
                if(w == awid)
                {
                    brand = 0x7f0802b7;
                } else
                {
                    brand = 0x7f0802bb;
                }
                break;

            case 3:
                if(w == awid)
                {
                    brand = 0x7f0802c7;
                } else
                {
                    brand = 0x7f0802cb;
                }
                break;

            case 4:
                if(w == awid)
                {
                    brand = 0x7f080279;
                } else
                {
                    brand = 0x7f08027d;
                }
                break;

            case 5:
                if(w == awid)
                {
                    brand = 0x7f08029a;
                } else
                {
                    brand = 0x7f08029e;
                }
                break;

            case 6:
                if(w == awid)
                {
                    brand = 0x7f080271;
                } else
                {
                    brand = 0x7f080275;
                }
                break;

            case 7:
                if(w == awid)
                {
                    brand = 0x7f080268;
                } else
                {
                    brand = 0x7f08026d;
                }
                break;

            case 8:
                if(w == awid)
                {
                    brand = 0x7f080281;
                } else
                {
                    brand = 0x7f080285;
                }
                break;
            }

            iconView.setImageResource(brand);
            // Visibility 8 is GONE and 0 is VISIBLE: the list of offered services shows only when
            // the office offers part of the group, for example 1 of 4, and is hidden when it
            // offers all 4.
            if(arraylist.size() == postofficeservice.size())
            {
                holder.detailView.setVisibility(8);
            } else
            {
                holder.detailView.setVisibility(0);
            }
            return v;
        }

        default:
        {
            // in this mode the shared field keeps the parent view
            officeCode = parent;
            // Rows in this mode hold LocalizedName values; this constructor does not set items or
            // layoutResId, so both must be assigned before rows are drawn.
            LocalizedName country = (LocalizedName)items.get(pos);
            View v;
            TextHolder holder;
            if(convertView == null)
            {
                v = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                holder = new TextHolder();
                holder.textView = (TextView)v.findViewById(R.id.account_search_item_textView);
                v.setTag(holder);
            } else
            {
                holder = (TextHolder)convertView.getTag();
                v = convertView;
            }
            // A fresh listener is attached on every bind, so a recycled row always carries its
            // current country.
            v.setOnClickListener(new CountryClickListener(this, country));
            try
            {
                holder.textView.setText(country.names.getString(AppHelper.getLanguage(getContext())));
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                // When the name for the current language can't be read, the country code is shown
                // instead.
                holder.textView.setText(country.code);
            }
            return v;
        }
        }
    }

    /**
     * Holds the office code string in mode 0, where it is the first query argument, and the parent
     * view in mode 1.
     */
    public Object officeCode;
    /**
     * The PostalStore opened in mode 0; it stays null in mode 1.
     */
    public Object db;
}
