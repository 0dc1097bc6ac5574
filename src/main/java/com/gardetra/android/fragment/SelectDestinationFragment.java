/*
 * Loads the destination list in the background with a DestinationLoadTask and shows it in the
 * inflated panel. If the load was cancelled while the fragment was stopped, it is restarted. The
 * task receives this fragment and uses its layout, header and scroll views. getDisplayName builds
 * the label for one destination from its names JSON.
 */
package com.gardetra.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.R;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import j4.DestinationLoadTask;

import java.util.ArrayList;

import m4.Destination;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public final class SelectDestinationFragment extends Fragment {

  public ArrayList<Destination> destinations;
  public LinearLayout layout;
  public DestinationLoadTask loadTask;
  private boolean loadCancelled;
  public ScrollView scrollView;

  /**
   * Returns the en name alone, or the en name followed in parentheses by the name under the key
   * that u2_2.s returns, when that key exists and is not en; for example, en X and other Y give
   * X(Y). Throws JSONException when en is missing.
   */
  public final String getDisplayName(Destination destination) throws JSONException {
    return destination.names.has(u2_2.s(this.getContext())) && !u2_2.s(this.getContext()).equals("en") ? destination.names.getString("en") + "(" + destination.names.getString(u2_2.s(this.getContext())) + ")" : destination.names.getString("en");
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    destinations = new ArrayList<>();
  }

  public RelativeLayout headerLayout;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.layout_panel_loading, container, false);
    layout =  v.findViewById(R.id.layout);

    // Initialize header view
    headerLayout = v.findViewById(R.id.header_layout);
    scrollView = v.findViewById(R.id.scrollView);
    
    // The task starts as soon as the view exists and gets no real parameters, only an empty array.
    loadTask = new DestinationLoadTask(this, 1);
    loadTask.execute(new LinearLayout[0]);

    return v;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // A new task is created only when the stop cancelled the previous one successfully and that
    // task reports itself cancelled; the flag is cleared in every case.
    if (loadCancelled && loadTask != null && loadTask.isCancelled()) {
      // Resume loading that was interrupted while stopped
      loadTask = new DestinationLoadTask(this, 1);
      loadTask.execute(new LinearLayout[0]);
    }
    loadCancelled = false;
  }

  @Override
  public final void onStop() {
    if (loadTask != null) {
      // Stop load task
      loadCancelled = loadTask.cancel(true);
      super.onStop();
    }
  }
}
