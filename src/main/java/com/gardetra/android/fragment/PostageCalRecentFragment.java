/*
 * Lists the postage-calculator destinations used recently, newest first, in a ListView.
 * onCreateView reads a JSON array of country codes stored in the CACHE_INFO preferences under
 * calRecentCty. It looks up each code in the country table, converts the row with
 * LocationRepository.fromCursor, and passes the list to a PostageCalAdapter that keeps a reference
 * back to this fragment.
 */
package com.gardetra.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.R;
import com.gardetra.android.activity.SelectDestinationPostageCalActivity;

import f4.LocationRepository;

import java.util.ArrayList;

import m4.Destination;

import org.json.JSONArray;
import org.json.JSONException;

import app.scan.DatabaseHelper;

import y3.PostageCalAdapter;

@SuppressLint("ValidFragment")
public final class PostageCalRecentFragment extends Fragment {

  public ListView listView;
  public SelectDestinationPostageCalActivity activity;

  public PostageCalRecentFragment() {}

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws ClassCastException unless the host is a SelectDestinationPostageCalActivity.
    activity = (SelectDestinationPostageCalActivity) getActivity();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    /** Inflating the layout for this fragment */
    View v = inflater.inflate(R.layout.layout_recyclerview2, container, false);
    listView = v.findViewById(R.id.lv_recent_country);

    SQLiteDatabase db = DatabaseHelper.getDatabase(this.getContext());

    Cursor cursor;

    ArrayList<Destination> countries = new ArrayList<>();
    SharedPreferences sp = this.getContext().getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE);
    // An empty JSON array string is the default, so when nothing is stored the list comes out
    // empty.
    String recentCtyStr = sp.getString("calRecentCty", new JSONArray().toString());

    ArrayList<String> recentCtyList = new ArrayList<>();
    try {
      JSONArray recentCtyArray = new JSONArray(recentCtyStr);
      for (int i = 0; i < recentCtyArray.length(); i++) {
        recentCtyList.add(recentCtyArray.getString(i));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    if (recentCtyList.size() > 0) {
      // Query recent destinations, most recent first
      for (int i = recentCtyList.size() - 1; i >= 0; i--) {
        // Later entries in the stored array count as more recent, so iterating backwards puts them
        // first; for example, stored codes A, B, C are listed as C, B, A.
        cursor = db.query("country", null, "cty_code=?", new String[] {recentCtyList.get(i)}, null, null, null, null);
        Destination country = null;
        if (cursor.moveToFirst()) {
          country = LocationRepository.fromCursor(cursor);
        }
        cursor.close();
        // A code with no matching row still adds a null entry, so the list always has one entry
        // per stored code.
        countries.add(country);
      }
    }

    PostageCalAdapter adapter = new PostageCalAdapter(this.getContext(),
    R.layout.postage_cal_country_list_group_item, countries);
    adapter.fragment = this;
    // Repeats values the constructor already received and links the adapter back to this fragment.
    adapter.layoutResource = R.layout.postage_cal_country_list_group_item;
    adapter.items = countries;
    
    listView.setAdapter(adapter);
    
    return v;
  }

  /**
   * Both constructors leave all fields unset, and the int argument here is ignored.
   */
  public PostageCalRecentFragment(int i) {}
  
}
