/*
 * RecyclerView adapter listing postal locations of several kinds, with one native ad row inserted
 * at position 2 once there are at least two items. Data rows show a localized title and subtitle,
 * status text, an icon and a description taken from the status model, and a type icon chosen by
 * typeName. The ad row loads a native ad according to the configured ad source mode. Positions
 * from 2 upward read the item at index minus one. The status model is a public field; while it is
 * null, the status views are hidden.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;
import app.dialog.AppHelper;
import app.status.StationFillState;
import app.model.CodedPayload;
import app.model.IPostalLocation;
import app.model.PostOffice;
import app.model.PostalItem;
import app.postal.PostalStore;
import app.util.PostalLinks;
import util.StationStatusHelper;

import com.gardetra.android.ads.AdHelper;
import com.gardetra.android.ads.AdSourceMode;
import com.gardetra.android.ads.nativetemplates.TemplateView;
import com.gardetra.android.model.IPostalStationFullStatusListModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostalStationAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public IPostalStationFullStatusListModel model;
    public ArrayList items;
    public final int layoutResId;
    public final PostalStore postalStationHelper;

    public PostalStationAdapter2(androidx.fragment.app.FragmentActivity host, Context context, ArrayList arrayList) {
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.layoutResId = 2131558590;
        this.context = context;
        this.items = arrayList;
        this.postalStationHelper = new PostalStore(context, 9);
    }

    /**
     * Replaces the listed items and redraws the list.
     */
    public final void updateItems(java.util.List newItems) {
        // Copying keeps later changes to the caller's list out of the adapter;
        // notifyDataSetChanged then rebinds every row, including the ad row.
        this.items = new ArrayList(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        // An ad row is added only when there are two or more items: 5 items give 6 rows, and 1
        // item gives 1 row.
        if (arrayList.size() >= 2) {
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i2) {
        // Position 2 is always the ad type 1; getItemCount ensures position 2 exists only when
        // there are at least two items.
        return i2 == 2 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        String str;
        int itemViewType = getItemViewType(i2);
        Context context = this.context;
        // Starts at 2 so that the "mobile" case, which assigns nothing, selects the mobile icon.
        int typeIndex = 2;
        if (itemViewType == 0) {
            PostalStationViewHolder postalStationViewHolder = (PostalStationViewHolder) viewHolder;
            // Positions after the ad slot are shifted by one
            if (i2 >= 2) {
                // e.g. position 3 reads items[2] and position 5 reads items[4]; positions 0 and 1
                // read items 0 and 1 directly.
                i2--;
            }
            PostalItem postalItem = (PostalItem) this.items.get(i2);
            try {
                JSONObject jSONObject = postalItem.names;
                JSONObject jSONObject2 = postalItem.attributes;
                // Title and subtitle are set only when the language key exists. Otherwise they
                // are left empty.
                postalStationViewHolder.titleView.setText("");
                postalStationViewHolder.subtitleView.setText("");
                if (jSONObject.has(AppHelper.getLanguage(context))) {
                    String string = postalItem.names.getString(AppHelper.getLanguage(context));
                    Object obj = postalItem.source;
                    // Sources that are IPostalLocation get their station code appended, e.g.
                    // "Name (PL01)".
                    if (obj instanceof IPostalLocation) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(string);
                        sb.append(" (");
                        sb.append(((IPostalLocation) obj).code);
                        sb.append(")");
                        string = sb.toString();
                    }
                    postalStationViewHolder.titleView.setText(string);
                }
                if (jSONObject2.has(AppHelper.getLanguage(context))) {
                    postalStationViewHolder.subtitleView.setText(jSONObject2.getString(AppHelper.getLanguage(context)));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // Setting the listener on every bind makes a recycled row act on its current item.
            postalStationViewHolder.itemView.setOnClickListener(new ActionClickListener(8, this, postalItem));
            IPostalStationFullStatusListModel iPostalStationFullStatusListModel = this.model;
            // In the code below, the status label goes into distanceView, the status icon into
            // favIconView and the description into addressView.
            ImageView imageView = postalStationViewHolder.iconView;
            ImageView imageView2 = postalStationViewHolder.favIconView;
            TextView textView = postalStationViewHolder.distanceView;
            TextView textView2 = postalStationViewHolder.addressView;
            if (iPostalStationFullStatusListModel != null) {
                StationFillState locationStatus = StationStatusHelper.getLocationStatus(postalItem, iPostalStationFullStatusListModel);
                String statusLabel = StationStatusHelper.getStatusLabel(context, locationStatus);
                Integer statusColor = StationStatusHelper.getStatusColor(context, locationStatus);
                Integer statusIcon = StationStatusHelper.getStatusIcon(locationStatus);
                String statusDescription = StationStatusHelper.getStatusDescription(context, postalItem, this.model);
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so a null label removes the
                // text view from the layout.
                if (statusLabel == null) {
                    textView.setVisibility(8);
                } else {
                    textView.setVisibility(0);
                    textView.setText(statusLabel);
                }
                // The colour is set only when non-null; otherwise the view keeps whatever colour
                // it already had.
                if (statusColor != null) {
                    textView.setTextColor(statusColor.intValue());
                }
                if (statusIcon == null) {
                    imageView2.setVisibility(8);
                } else {
                    imageView2.setVisibility(0);
                    imageView2.setImageResource(statusIcon.intValue());
                }
                if (statusDescription != null) {
                    textView2.setVisibility(0);
                    textView2.setText(statusDescription);
                } else {
                    textView2.setVisibility(8);
                }
            } else {
                imageView2.setVisibility(8);
                textView.setVisibility(8);
                textView2.setVisibility(8);
            }
            str = postalItem.typeName;
            // A switch on a String compares with equals, so a null typeName throws
            // NullPointerException; unknown types map to -1 and leave the icon unchanged.
            switch (str) {
                case "postoffice":
                    typeIndex = 0;
                    break;
                case "ipostalkiosk":
                    typeIndex = 1;
                    break;
                case "mobile":
                    break;
                case "postbox":
                    typeIndex = 3;
                    break;
                case "ipostal":
                    typeIndex = 4;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            switch (typeIndex) {
                case 0: {
                    // Items of type "postoffice" must carry a PostOffice source, or this cast
                    // throws.
                    String str2 = ((PostOffice) postalItem.source).officeCode;
                    PostalStore postalStationHelper2 = this.postalStationHelper;
                    ArrayList servicesByOfficeCode = postalStationHelper2.getServicesByOfficeCode(str2);
                    for (int i3 = 0; i3 < servicesByOfficeCode.size(); i3++) {
                        try {
                            ((CodedPayload) servicesByOfficeCode.get(i3)).payload.getString(AppHelper.getLanguage(context));
                            servicesByOfficeCode.size();
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                    }
                    imageView.setImageResource(2131231013);
                    return;
                }
                case 1:
                    imageView.setImageResource(2131231008);
                    return;
                case 2:
                    imageView.setImageResource(2131231011);
                    return;
                case 3:
                    imageView.setImageResource(2131231010);
                    return;
                case 4:
                    imageView.setImageResource(2131231009);
                    return;
                default:
                    return;
            }
        } else if (getItemViewType(i2) == 1) {
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
            Boolean bool = null;
            // AutoSwitch yields TRUE and SingleSource FALSE; any other mode, such as Disable,
            // leaves null and hides the ad view.
            AdSourceMode adMode = AdHelper.getAdMode(context, AdSourceMode.INFO_ID_08_LOCATION_LIST_NATIVE_BANNER);
            switch (adMode) {
                case AutoSwitch:
                    bool = Boolean.TRUE;
                    break;
                case SingleSource:
                    bool = Boolean.FALSE;
                    break;
                default:
                    break;
            }
            if (bool == null) {
                templateViewHolder.templateView.setVisibility(8);
                return;
            }
            if (bool.booleanValue()) {
                // Only AutoSwitch passes a second string resource to loadNativeAd; SingleSource
                // passes null.
                str = context.getString(2131952194);
            } else {
                str = null;
            }
            AdHelper.loadNativeAd(context, templateViewHolder.templateView, context.getString(2131952526), str);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        LayoutInflater layoutInflater = this.inflater;
        // View type 0 gets a station row; any other type gets the ad template row.
        if (i2 == 0) {
            View inflate = layoutInflater.inflate(this.layoutResId, viewGroup, false);
            PostalStationViewHolder postalStationViewHolder = new PostalStationViewHolder(inflate);
            TextView textView = (TextView) inflate.findViewById(2131363896);
            ImageView imageView = (ImageView) inflate.findViewById(2131362811);
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(2131362885);
            TextView textView2 = (TextView) inflate.findViewById(2131363866);
            postalStationViewHolder.titleView = textView;
            postalStationViewHolder.subtitleView = textView2;
            postalStationViewHolder.iconView = (ImageView) inflate.findViewById(2131362819);
            postalStationViewHolder.favIconView = (ImageView) inflate.findViewById(2131362755);
            postalStationViewHolder.distanceView = (TextView) inflate.findViewById(2131363867);
            postalStationViewHolder.addressView = (TextView) inflate.findViewById(2131363868);
            return postalStationViewHolder;
        }
        View inflate2 = layoutInflater.inflate(2131558591, viewGroup, false);
        TemplateViewHolder templateViewHolder = new TemplateViewHolder(inflate2);
        templateViewHolder.templateView = (TemplateView) inflate2.findViewById(2131361910);
        return templateViewHolder;
    }
}
