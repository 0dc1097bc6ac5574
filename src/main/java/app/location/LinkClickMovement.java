/*
 * Opens links tapped in a remark text view in the app's WebviewActivity instead of using the
 * default link handling. On a finger-up it maps the touch to a character offset and starts the
 * activity with the first URLSpan found there.
 */
package app.location;

import android.content.Intent;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.gardetra.android.activity.WebviewActivity;

public final class LinkClickMovement extends LinkMovementMethod {
    public final RemarkFragment fragment;

    public LinkClickMovement(RemarkFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer,
                                      MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view; removing padding and adding scroll turns
            // them into layout coordinates. For example, x 120 with 16 px left padding and no
            // scroll becomes 104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                String url = link[0].getURL();

                fragment.activity.startActivity(new Intent(fragment.activity, WebviewActivity.class)
                        .putExtra("EXTRA_KEY_ADDRESS", url));
            }

            // Every finger-up is consumed, link or not, so the superclass never handles up events.
            return true;
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
