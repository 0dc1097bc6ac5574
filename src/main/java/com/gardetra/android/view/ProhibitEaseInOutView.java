/*
 * Collapsible section with a title, an arrow and a content area that starts hidden; taps on the
 * view go to ProhibitToggleClickListener, which is given this view.
 */
package com.gardetra.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ProhibitToggleClickListener;

public final class ProhibitEaseInOutView extends LinearLayout {
   /**
    * Reset to false on every getView call, together with hiding the content.
    */
   public boolean expanded;
   public TextView title;
   public ImageView arrow;
   public LinearLayout content;
   public int height;

   public ProhibitEaseInOutView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.addView(this.getView());
   }

   public View getView() {
      this.expanded = false;
      // Also reset each time the layout is built.
      this.height = 100;
      View view = LayoutInflater.from(this.getContext()).inflate(2131558815, (ViewGroup)null);
      this.title = (TextView)view.findViewById(2131363831);
      this.arrow = (ImageView)view.findViewById(2131362028);
      this.content = (LinearLayout)view.findViewById(2131362902);
      // Matches expanded being false.
      this.content.setVisibility(View.GONE);
      view.setOnClickListener(new ProhibitToggleClickListener(this));
      return view;
   }

   public void setTitle(String text) {
      this.title.setText(text);
   }
}
