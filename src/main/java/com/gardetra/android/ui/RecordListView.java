/*
 * A ListView that feeds every touch to a GestureDetector so that horizontal flings swipe single
 * rows open and closed. onDown records the row under the finger. A left fling on that row animates
 * its horizontal scroll out to 250, closes any other open row, remembers the row as swipedItem and
 * gives the row's button a DeleteClickListener bound to this list. A right fling animates the row
 * back to 0 through closeSwipedItem. onTouch returns the detector's result, and the callbacks here
 * return false, so the list still handles the same events for its own scrolling and clicks.
 */
package com.gardetra.android.ui;

import app.dialog.DeleteClickListener;
import app.dialog.OnDeleteListener;
import app.dialog.ValueUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public final class RecordListView extends ListView implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Receives every touch from onTouch and reports down presses and flings to this view's
     * callbacks.
     */
    public final GestureDetector gestureDetector;
    /**
     * The adapter position under the last down press, as given by pointToPosition.
     */
    public int pressedPosition;
    
    public boolean swipeOpen = false;
    public ViewGroup swipedRow;
    public View actionButton;
    /**
     * The row opened by the last left fling; a left fling on a different row closes this one
     * first.
     */
    public submittedItemView swipedItem;

        
    public int lastTouchedPosition = 0;
    
    
    public OnDeleteListener deleteListener;

    /** A screen's listener that removes the record at a list position. */
    public interface DeleteListener extends OnDeleteListener {
        void onDelete(int position);
    }
    
    public RecordListView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        gestureDetector= new GestureDetector(getContext(), this);
        this.setOnTouchListener(this);
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        //e1 is the first event, when the fling started
        //e2 is the last event, when the fling stopped
        //velocityX is the velocity in px/s to the right
        //velocityY is the velocity in px/s to the bottom
        
        Log.i("Acmesoft", Float.toString(velocityX) + " " +Float.toString(velocityY));
        Log.i("Acmesoft", Integer.toString(pressedPosition) + " "+getFirstVisiblePosition()  );

        Log.i("Acmesoft", Integer.toString(this.getChildCount())  );
        // The list only holds views for visible rows, so a child index is the adapter position
        // minus the first visible position; an index outside the children makes getChildAt return
        // null.
        int firstPosition = getFirstVisiblePosition();
        getLastVisiblePosition();

        
        // A left fling must exceed 1000 px/s leftward while staying under 3000 px/s vertically, so
        // steep diagonal flings do not open a row.
        if( velocityX < -1000 && Math.abs(velocityY) < 3000){
        	//swipe to left
            final submittedItemView touchedView = (submittedItemView)getChildAt(pressedPosition - firstPosition);

            if(touchedView!=null){
	        	ValueAnimator slideAnimator = ValueAnimator.ofInt(touchedView.getScrollX(), 250);
	            
	            
	            // Animation starts here
	            slideAnimator.addUpdateListener(new ValueUpdateListener(0,touchedView));
	            slideAnimator.setInterpolator(new OvershootInterpolator());
	            slideAnimator.setDuration(300).start();
		        	TextView titleView =(TextView) touchedView.findViewById(2131362801);
		        	Log.i("Acmesoft", titleView.getText().toString());
		        	
		        	if(swipedItem!=null && swipedItem != touchedView)	{
		        		closeSwipedItem(swipedItem);
		        	}
		        	swipedItem = touchedView;
            }
            // The same row is fetched as a ViewGroup so its action button can be found and given a
            // DeleteClickListener.
            swipedRow = (ViewGroup)this.getChildAt(pressedPosition - firstPosition);
            
            if(swipedRow!=null){
            	actionButton = swipedRow.findViewById(2131362103);
            	if(actionButton !=null ){
                	((Button) actionButton).setOnClickListener(new DeleteClickListener(this)); 
            	}
            }
	        swipeOpen = true;
        }else if(velocityX > 1000 && Math.abs(velocityY) < 3000){
        	// A right fling within the same limits slides the pressed row back; closeSwipedItem
        	// accepts null when the press missed every row.
        	final submittedItemView touchedView = (submittedItemView)getChildAt(pressedPosition - firstPosition);
        		closeSwipedItem(touchedView);
        }

        if (!swipeOpen && Math.abs(velocityX)>Math.abs(velocityY)) {
            if(velocityX < 0){
                Log.i("Acmesoft", "Shoule show button ");
            }
        }
        
        // Returning false leaves the fling unconsumed.
        return false;
    }

    /**
     * Slides the given row back and clears swipedItem when it is the row passed.
     */
    public final void closeSwipedItem(submittedItemView swipedRow2) {
    	if(swipedRow2!=null){
	    	ValueAnimator slideAnimator = ValueAnimator.ofInt(swipedRow2.getScrollX(), 0);
	        // Animation starts here
	        slideAnimator.addUpdateListener(new ValueUpdateListener(1,swipedRow2));
	        slideAnimator.setInterpolator(new OvershootInterpolator());
	        slideAnimator.setDuration(300).start();
	        if(swipedItem == swipedRow2){
	        	swipedItem = null;
	        }
    	}
	}

    @Override
    public final boolean onDown(MotionEvent e) {
    	// Records the row the gesture starts on; a following fling acts on this row.
    	pressedPosition = pointToPosition((int) e.getX(), (int) e.getY());
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Log.i("Acmesoft", Integer.toString(getFirstVisiblePosition()) + " "+ Integer.toString(lastTouchedPosition) );

		// Keeps lastTouchedPosition equal to the first visible position at the most recent touch.
		if(getFirstVisiblePosition()!=lastTouchedPosition){
			lastTouchedPosition = getFirstVisiblePosition();
		}
		return gestureDetector.onTouchEvent(event);
	}
    
    
	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}
   

}
