/*
 * Toggles a service's favourite flag when its icon is tapped. It asks the adapter's
 * PostageServiceCache for a record matching the service code, title and subtitle. If one is found,
 * it writes is_fav 0; otherwise it writes is_fav 1. Either way the write goes to the
 * postage_service_cate rows matching the same three columns, and the clicked icon is swapped to
 * match. The clicked view must be an ImageView.
 */
package app.adapter;

import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;

import app.model.ServiceRecord;
import app.postal.PostageServiceCache;
import app.scan.DatabaseHelper;

public final class FavouriteClickListener implements View.OnClickListener {
    public final PostalStationAdapter adapter;
    public final ServiceRecord service;

    public FavouriteClickListener(PostalStationAdapter postalStationAdapter, ServiceRecord serviceRecord) {
        this.adapter = postalStationAdapter;
        this.service = serviceRecord;
    }

    @Override
    public void onClick(View view) {
        PostageServiceCache postageServiceCache = (PostageServiceCache) this.adapter.helper;
        ServiceRecord serviceRecord = this.service;
        // A non-null find result takes the is_fav 0 branch; the return below keeps the is_fav 1
        // code from also running.
        if (postageServiceCache.find(serviceRecord.code, serviceRecord.title, serviceRecord.subtitle) != null) {
            PostageServiceCache postageServiceCache2 = (PostageServiceCache) this.adapter.helper;
            String str = serviceRecord.code;
            String str2 = serviceRecord.title;
            String str3 = serviceRecord.subtitle;
            // The database handle is fetched again from DatabaseHelper before each update.
            postageServiceCache2.db = DatabaseHelper.getDatabase(postageServiceCache2.context);
            ContentValues contentValues = new ContentValues();
            contentValues.put("is_fav", 0);
            // Values bind to the ? placeholders in order: service_code, pta_code, pta_sub_code.
            // String.valueOf turns a null field into the text "null".
            String[] whereArgs = {String.valueOf(str), String.valueOf(str2), String.valueOf(str3)};
            postageServiceCache2.db.update("postage_service_cate", contentValues,
                    "service_code= ? and pta_code=? and pta_sub_code=?", whereArgs);
            ((ImageView) view).setImageResource(2131231749);
            return;
        }
        PostageServiceCache postageServiceCache3 = (PostageServiceCache) this.adapter.helper;
        String str4 = serviceRecord.code;
        String str5 = serviceRecord.title;
        String str6 = serviceRecord.subtitle;
        postageServiceCache3.db = DatabaseHelper.getDatabase(postageServiceCache3.context);
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("is_fav", 1);
        String[] whereArgs2 = {String.valueOf(str4), String.valueOf(str5), String.valueOf(str6)};
        // If no row matches, the update changes nothing, but the icon below still switches.
        postageServiceCache3.db.update("postage_service_cate", contentValues2,
                "service_code= ? and pta_code=? and pta_sub_code=?", whereArgs2);
        ((ImageView) view).setImageResource(2131231750);
    }
}
