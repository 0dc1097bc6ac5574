package com.gardetra.android.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.i_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardetra.android.config.ServerConfig;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gardetra.android.R;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;
import com.tencent.turingfd.sdk.antibot_oversea.w0_2;

import java.util.ArrayList;
import java.util.Collections;

import app.listeners.OpenEndDrawerListener;
import app.listeners.DialogClickListener;
import app.listeners.CloseEndDrawerListener;
import app.listeners.LanguageDialogListener;
import app.listeners.BackClickListener;
import app.listeners.NoOpClickListener;
import app.listeners.MainTwoLaunchClick;

import app.viewmodel.ResponseCallback;
import app.data.ApiResponseHandler;

import model.MenuItem;

import app.util.PostalLinks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lzma.ContentCache;

import app.scan.JsonHttpClient;

import app.listeners.BaseDrawerActivity;
import app.viewmodel.TokenViewModel;
import app.viewmodel.DialogClickListener3;
import app.viewmodel.DialogClickListener2;

/**
 * Base activity for screens that sit inside the shared drawer layout. It builds the navigation
 * menu from JSON and applies the stored font scale.
 */
public class ActivityTemplate extends BaseDrawerActivity
{
    public TokenViewModel viewModel;
    public static final int DEFAULT_INT = 0;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public ImageButton backButton;
    public Toolbar toolbar;
    public ImageButton actionButton;
    public TextView textView;
    public ListView listView;
    public FirebaseAnalytics firebaseAnalytics;

    public static JSONObject newIconItem(int drawableResId, String url, String contentDesc) {
        JSONObject icon = new JSONObject();

        try {
            icon.put("type", "icon-url");
            icon.put("id", DEFAULT_INT);

            icon.put("contentDesc", contentDesc);

            String iconUrl = "drawable://" + drawableResId;
            JSONObject imageurl = newJSONObject(iconUrl, iconUrl, iconUrl);
            icon.put("imageurl", imageurl);
            JSONObject urlObj = newJSONObject(url, url, url);
            icon.put("url", urlObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return icon;
    }

    /**
     * Holds one value per language under the keys en, hk and cn, the shape that the title, url and
     * imageurl objects take in menu JSON.
     */
    public static JSONObject newJSONObject(String en, String hk, String cn) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("en", en);
            obj.put("hk", hk);
            obj.put("cn", cn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Recursively turns menu JSON into MenuItem lists. An entry that raises JSONException, for
     * example with no "id" or "type", is skipped and the rest are kept.
     */
    public final ArrayList parseMenu(JSONArray menuJson) {
        ArrayList menuItems = new ArrayList<>();
        for (int i = 0; i < menuJson.length(); i++) {
            try {
                JSONObject menuJsonObj = menuJson.getJSONObject(i);

                MenuItem item = new MenuItem();

                // Stays 0 for "app", "icon-url" and unknown types, which carry no "seq".
                item.seq = DEFAULT_INT;
                item.id = menuJsonObj.getInt("id");
                item.type = menuJsonObj.getString("type");
                // This entry is shown as a list of social media links
                if (item.id == getResources().getInteger(2131427375)) {
                    // The switch below reads "type" from the JSON, not item.type, so title and seq
                    // are still parsed by the type that was sent.
                    item.type = "app-list";
                    JSONArray json = new JSONArray();

                    json.put(newIconItem(2131231229, "https://www.facebook.com/example.official", "Facebook"));
                    json.put(newIconItem(2131231231, "https://www.instagram.com/example.official", "Instagram"));
                    json.put(newIconItem(2131231278, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", "YouTube"));
                    json.put(newIconItem(2131231097, "https://www.douyin.com/user/EXAMPLE_USER_ID", "DouYin"));

                    // Replaces any "childs" that were sent, and is parsed as children further
                    // down.
                    menuJsonObj.put("childs", json);
                }

                // An unknown type keeps only id, type and seq 0.
                switch (menuJsonObj.getString("type")) {
                    case "url":
                        item.title = menuJsonObj.getJSONObject("title");
                        // "seq" arrives as a string, e.g. "3" becomes 3.
                        item.seq = Integer.parseInt(menuJsonObj.getString("seq"));
                        item.url = menuJsonObj.getJSONObject("url");
                        break;
                    case "page-id":
                        item.title = menuJsonObj.getJSONObject("title");
                        item.seq = Integer.parseInt(menuJsonObj.getString("seq"));
                        item.pageId = menuJsonObj.getJSONObject("page_id");
                        break;
                    case "app-list":
                        item.title = menuJsonObj.getJSONObject("title");
                        item.seq = Integer.parseInt(menuJsonObj.getString("seq"));
                        break;
                    case "app":
                    case "icon-url": {
                        // optString gives "" when the key is absent, so a missing description does
                        // not drop the entry.
                        item.contentDesc = menuJsonObj.optString("contentDesc");
                        item.imageUrl = menuJsonObj.getJSONObject("imageurl");
                        item.url = menuJsonObj.getJSONObject("url");
                        break;
                    }
                }

                if (menuJsonObj.has("childs")) {
                    // The recursion also sorts each child list and applies the same page filter to
                    // it.
                    item.children = parseMenu(menuJsonObj.getJSONArray("childs"));
                }

                // Page 123 is left out unless it is allowed
                try {
                    // The key comes from u2_2.s, the same value showLanguageDialog compares with
                    // "hk" and "cn". Any exception here, including an item with no pageId, is
                    // swallowed and the item is kept.
                    int status = item.pageId.getInt(u2_2.s(getApplicationContext()));
                    if (status == 123 && !PostalLinks.isLoggedIn(getApplicationContext())) {
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                menuItems.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Ordering uses i_2(9) and happens only after every entry, filtered ones excepted, has
        // been added.
        Collections.sort(menuItems, new i_2(9));
        return menuItems;
    }

    /**
     * Puts the caller's layout inside the drawer root and returns its binding.
     */
    public final ViewDataBinding setupBindingLayout(int layoutResId) {
        LayoutInflater layoutInflater = (LayoutInflater) ActivityTemplate.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        DrawerLayout activityRoot = (DrawerLayout) layoutInflater.inflate(2131558479, null);

        ViewDataBinding childLayout = DataBindingUtil.inflate(layoutInflater, layoutResId, null, false);

        // This must come before findViewById, because the lookup searches the content view set
        // here.
        setContentView(activityRoot);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content);
        frameLayout.addView(childLayout.getRoot());

        // Runs only after the child is attached. It also calls loadMenu, so every call starts a
        // menu load.
        initViews();

        return childLayout;
    }

    /**
     * The retry counter starts at 0 and is 1 after the increment below, so the first call always
     * passes the limit of 5. Later attempts count on the same MenuRetry handed to
     * MenuResponseListener.
     */
    public final void loadMenu() {
        ContentCache menuRetry = new ContentCache();
        menuRetry.retryCount = 0;
        new JsonHttpClient();
        ResponseCallback menuCallback = new ResponseCallback(this, 1);

        w0_2.r(this).length();

        menuRetry.retryCount++;
        if (menuRetry.retryCount < 5) {
            if (PostalLinks.isNetworkAvailable(this.getApplicationContext())) {
                JSONObject headers = new JSONObject();
                JSONObject body = new JSONObject();
                try {
                    headers.put("X-USER-TOKEN", u2_2.t(this));
                    PostalLinks.executeAsync(ServerConfig.url(ServerConfig.CMS, "https://m.parcel-service.example/").concat("api/menu/"), "GET", headers, body,
                            new ApiResponseHandler(menuRetry, this, menuCallback));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The cached menu is used when the header cannot be built.
                    ContentCache.loadMenu(this, menuCallback);
                }
            } else {
                // Without a network connection the offline menu is loaded and no request is sent.
                ContentCache.loadMenu(this, menuCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        long now = System.currentTimeMillis();

        getWindow().setSoftInputMode(3);

        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(TokenViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        long now = System.currentTimeMillis();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Applies the stored font size setting to the font scale.
     */
    @Override
    public final Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        String font = u2_2.r(getApplicationContext());
        switch (font) {
            case "font_small":
                configuration.fontScale = 0.75f; break;
            case "font_normal":
                configuration.fontScale = 1.0f; break;
            case "font_big":
                configuration.fontScale = 1.5f; break;
        }
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * Expects the drawer root to be the content view already; these lookups find nothing
     * otherwise.
     */
    public final void initViews() {


        drawerLayout = findViewById(R.id.drawer_layout);

        backButton = findViewById(R.id.header_back);
        toolbar = findViewById(R.id.toolbar);
        actionButton = (ImageButton) findViewById(R.id.header_menu);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        backButton.setOnClickListener(new BackClickListener(this));

        ImageButton firstButton = (ImageButton) findViewById(R.id.btn_menu_close);
        ImageButton secondButton = (ImageButton) findViewById(R.id.btn_menu_textSize);

        textView = (TextView) findViewById(R.id.menu_index);
        listView = (ListView) findViewById(R.id.lv_menu_list);
        // The drawer's listeners and the menu reply (typed BaseDrawerActivity) read these two.
        super.drawerLayout = drawerLayout;
        super.listView = listView;
        ImageView imageView = (ImageView) findViewById(R.id.notification_icon_menu);


        imageView.setVisibility(View.GONE);
        // A transparent scrim leaves the content under an open drawer undimmed.
        drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

        // Setup Drawer
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, 0, 0);

        // Turn the drawer indicator off
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.addDrawerListener(drawerToggle);

        actionButton.setOnClickListener(new OpenEndDrawerListener(this));

        firstButton.setOnClickListener(new CloseEndDrawerListener(this));

        textView.setOnClickListener(new MainTwoLaunchClick(this));

        secondButton.setOnClickListener(new NoOpClickListener());

        // A menu request is started each time the views are set up.
        loadMenu();
    }

    public final void setScreenName(String screenName) {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        // This does nothing until onCreate has set the analytics instance.
        if (firebaseAnalytics == null) {
            return;
        }
        firebaseAnalytics.setCurrentScreen(this, screenName, null);
    }

    /**
     * Works like setupBindingLayout but returns the plain view, without a binding.
     */
    public final View inflateLayout(int layoutResId) {
        LayoutInflater viewToInflate = (LayoutInflater) ActivityTemplate.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        DrawerLayout activityRoot = (DrawerLayout) viewToInflate.inflate(2131558479, null);

        View v = viewToInflate.inflate(layoutResId, null);

        setContentView(activityRoot);

        // Retrieve the content FrameLayout
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content);
        frameLayout.addView(v);

        initViews();

        return v;
    }

    public final void showFontSizeDialog() {
        AlertDialog.Builder d = new AlertDialog.Builder(this);
        String font = u2_2.r(getApplicationContext());
        int checkedItem;
        // Index 0 covers "font_small" and any unknown value, 1 is normal and 2 is big. This must
        // match the order of the string array.
        if (font.equals("font_big")) {
            checkedItem = 2;
        } else if (font.equals("font_normal")) {
            checkedItem = 1;
        } else {
            checkedItem = 0;
        }
        d.setSingleChoiceItems(getResources().getStringArray(2130903041),
                checkedItem, new DialogClickListener(this, 0));
        d.setNegativeButton(getResources().getString(R.string.cancel), null);
        d.setTitle(R.string.select_font_size);
        d.show();
    }

    public final void showLanguageDialog() {
        getBaseContext().getResources().getConfiguration();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        int checkedItem;
        String l = u2_2.s(getApplicationContext());
        // Index 0 is the default, 1 is "hk" and 2 is "cn". This must match the order of the string
        // array, and the current index is passed to the listener.
        switch (l) {
            case "hk":
                checkedItem = 1;
                break;
            case "cn":
                checkedItem = 2;
                break;
            default:
                checkedItem = 0;
                break;
        }
        alert.setSingleChoiceItems(
                getResources().getStringArray(2130903044),
                checkedItem,
                new LanguageDialogListener(this, checkedItem));
        alert.setNegativeButton(getResources().getString(R.string.cancel), null);
        alert.setTitle(R.string.select_lang);
        alert.show();

    }

    public final void showConfirmDialog() {
        TokenViewModel model = viewModel;

        DialogClickListener2 listener = new DialogClickListener2(DEFAULT_INT, this, model);
        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(this);
        confirmDialogBuilder.setTitle(2131951831);
        confirmDialogBuilder.setPositiveButton(2131952020, listener);
        confirmDialogBuilder.setNegativeButton(2131952016,
                new DialogClickListener3(DEFAULT_INT));
        confirmDialogBuilder.create().show();
    }

    /** The toolbar of the drawer layout, once setContentLayout has put the screen in it. */
    public View toolbarView;

    /** Puts the screen's layout in the drawer layout (inflateLayout) and returns it. */
    public View setContentLayout(int layoutResId) {
        View view = inflateLayout(layoutResId);
        toolbarView = toolbar;
        return view;
    }

    /** The tag that the screen logs under (setLogTag). */
    public String getLogTag() {
        return logTagName;
    }

    /** Names the screen to analytics, as setScreenName. */
    public void trackScreenView(String screenName) {
        setScreenName(screenName);
    }

    /** The template's own data, the drawer menu: asked for again when forced or when none is cached. */
    public void loadTemplateData(boolean forceRefresh) {
        if (forceRefresh || !app.prefs.PrefsCache.readConfig(this).has("menu")) {
            loadMenu();
        }
    }
}
