package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardetra.android.activity.NotificationCenterActivity;
import com.gardetra.android.activity.UserCenterHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification center (J21) of a bound phone, from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    private final AppStart app = new AppStart();

    @Before
    public void startServer() throws Exception {
        app.startServer();
    }

    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void explore() throws Exception {
        UserCenterHomeActivity center = UserCenterTest.openUserCenter(app);
        center.binding.hboOaApiSeparator.performClick();
        UserCenterTest.idle(5);
        Intent intent = shadowOf(center).getNextStartedActivity();
        app.screens.clear();
        NotificationCenterActivity list = Robolectric.buildActivity(NotificationCenterActivity.class, intent).setup().get();
        UserCenterTest.idle(20);
        AppStart.print(list);
        androidx.recyclerview.widget.RecyclerView rows = list.getBinding().itemList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        System.out.println("ROWS " + rows.getChildCount() + " " + rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        UserCenterTest.idle(5);
        app.screens.clear();
        Intent entry = shadowOf(list).getNextStartedActivity();
        app.follow(Robolectric.buildActivity(Class.forName(entry.getComponent().getClassName()).asSubclass(Activity.class), entry).setup().get(), 10);
    }
}
