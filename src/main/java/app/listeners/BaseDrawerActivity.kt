/*
 * Gives screens a shared shell: a drawer layout whose content frame receives each screen's own
 * layout, a toolbar with back, language and title controls, and a navigation menu loaded from the
 * server or from cache. onCreate must run first to create analytics and the view model.
 * inflateBinding or inflateContent then set the content view, assign the view fields through
 * setupViews and start fetchMenu, which hands its result to a ResponseCallback. parseMenuItems
 * turns menu JSON into sorted, login-filtered CategoryGroup trees and adds built-in link children
 * for one reserved id. getResources applies the saved font-size choice whenever resources are
 * requested, and the dialogs let the user pick font size or language or confirm an action.
 */
package app.listeners

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.ViewDataBinding
import app.data.ApiResponseHandler
import app.dialog.AppHelper
import app.prefs.PrefsCache
import app.lzma.ContentCache
import app.model.CategoryGroup
import app.scan.JsonHttpClient
import app.util.PostalLinks
import app.viewmodel.DialogClickListener2
import app.viewmodel.DialogClickListener3
import app.viewmodel.ResponseCallback
import app.viewmodel.TokenViewModel
import com.gardetra.android.config.ServerConfig
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardetra.android.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

abstract class BaseDrawerActivity : AppCompatActivity() {
    /**
     * The view fields below are lateinit and assigned only in setupViews, so reading one before
     * inflateBinding or inflateContent has run throws UninitializedPropertyAccessException.
     */
    lateinit var drawerLayout: DrawerLayout
    lateinit var backButton: ImageButton
    lateinit var toolbar: Toolbar
    lateinit var langButton: ImageButton
    /**
     * Created in setupViews with the drawer indicator off and registered as a listener on
     * drawerLayout.
     */
    lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Stays null until onCreate runs; logScreen checks for that.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
    lateinit var titleView: TextView
    lateinit var listView: ListView
    /**
     * Assigned in onCreate; showConfirmDialog passes it on, so that dialog needs onCreate to have
     * run.
     */
    lateinit var viewModel: TokenViewModel
    /** The tag that the screen logs under; the older screens set it before onCreate. */
    @JvmField var logTagName: String? = null

    fun setLogTag(tag: String?) {
        logTagName = tag
    }

    /**
     * Inflates the drawer shell and the data-binding layout separately, installs the shell as the
     * content view, then adds the binding root to the shell's content frame. The binding has no
     * parent at inflation, so its root's layout_* attributes are not applied when it is added.
     */
    fun inflateBinding(layoutId: Int): ViewDataBinding {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val drawerView = inflater.inflate(2131558479, null) as DrawerLayout
        val call = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
        // setContentView must come first, because findViewById searches the window's current
        // content and only then holds the shell's content frame.
        setContentView(drawerView)
        val contentFrame = findViewById<FrameLayout>(R.id.content)
        contentFrame.addView(call.root)
        // Runs after the screen layout is attached, so setupViews can find every id inside the
        // full hierarchy.
        setupViews()
        return call
    }

    /**
     * Same steps as inflateBinding for a plain layout; the caller gets the inner screen view, not
     * the drawer shell.
     */
    fun inflateContent(layoutId: Int): View {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val drawerView = inflater.inflate(2131558479, null) as DrawerLayout
        val innerView = inflater.inflate(layoutId, null)
        setContentView(drawerView)
        val contentFrame = findViewById<FrameLayout>(R.id.content)
        contentFrame.addView(innerView)
        setupViews()
        return innerView
    }

    public override fun onCreate(savedInstance: Bundle?) {
        System.currentTimeMillis()
        val window = window
        // The soft input mode is set on the window before super.onCreate.
        window.setSoftInputMode(3)
        super.onCreate(savedInstance)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        // Built directly by the factory rather than through ViewModelProvider.get, so each
        // onCreate makes a new instance that is not kept in the activity's ViewModelStore across
        // recreation.
        viewModel = factory.create(TokenViewModel::class.java)
    }

    fun logScreen(screenName: String?) {
        // Does nothing while firebaseAnalytics is still null, that is before onCreate.
        firebaseAnalytics?.setCurrentScreen(this, screenName, null)
    }

    public override fun onRestart() {
        super.onRestart()
    }

    public override fun onDestroy() {
        super.onDestroy()
        System.currentTimeMillis()
    }

    /**
     * Reads the font-size preference on each call and updates the Resources returned by super.
     * Example: "font_big" sets fontScale 1.5, so 16sp text is drawn at the size of 24sp. Any other
     * string leaves fontScale as a newly constructed Configuration has it.
     */
    override fun getResources(): Resources {
        val returnResource = super.getResources()
        val config = Configuration()
        val fontSize = AppHelper.getFontSize(applicationContext)
        if (fontSize == "font_small") {
            config.fontScale = 0.75f
        } else if (fontSize == "font_big") {
            config.fontScale = 1.5f
        } else if (fontSize == "font_normal") {
            config.fontScale = 1.0f
        }
        // updateConfiguration changes the shared Resources object itself, so the scale also holds
        // for callers that kept an earlier reference.
        returnResource.updateConfiguration(config, returnResource.displayMetrics)
        return returnResource
    }

    /**
     * Runs once per inflateBinding or inflateContent call; calling either twice looks up and wires
     * every view again and starts another menu fetch.
     */
    private fun setupViews() {
        drawerLayout = findViewById(2131362458)
        backButton = findViewById(2131362714)
        toolbar = findViewById(2131363788)
        langButton = findViewById(2131362717)
        val navigationView = findViewById<NavigationView>(2131363134)
        backButton.setOnClickListener(BackClickListener(this))
        val closeProfileDrawer = findViewById<ImageButton>(2131362034)
        val closeEndButton = findViewById<ImageButton>(2131362035)
        titleView = findViewById<TextView>(2131363065)
        listView = findViewById<ListView>(2131362942)
        val logoView = findViewById<ImageView>(2131363173)
        logoView.visibility = View.GONE
        // A transparent scrim leaves the content undimmed while a drawer is open.
        drawerLayout.setScrimColor(resources.getColor(android.R.color.transparent))
        // No open/close descriptions (0): with the indicator off the toolbar keeps its own
        // navigation description.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0)
        drawerToggle = toggle
        // Switch the drawer indicator off, warning once if the navigation icon is hidden
        toggle.isDrawerIndicatorEnabled = false
        // Registering the toggle lets it receive the drawer's open, close and slide events.
        drawerLayout.addDrawerListener(drawerToggle)
        // The language button, the profile-drawer close button and the title each get a listener
        // holding this activity.
        langButton.setOnClickListener(OpenEndDrawerListener(this))
        closeProfileDrawer.setOnClickListener(CloseEndDrawerListener(this))
        titleView.setOnClickListener(MainTwoLaunchClick(this))
        closeEndButton.setOnClickListener(NoOpClickListener())
        // Started last, once every view field is assigned.
        fetchMenu()
    }

    /**
     * When the network is available, sends a GET carrying the user token header to the menu
     * endpoint through ApiResponseHandler; when offline or on a JSONException it loads the menu
     * with ContentCache.loadMenu. Both paths share the same ResponseCallback built with 1.
     */
    fun fetchMenu() {
        val contentCache = ContentCache()
        contentCache.retryCount = 0
        JsonHttpClient()
        val jsonCallback = ResponseCallback(this, 1)
        val data = PrefsCache.readConfig(this)
        data.length()
        contentCache.retryCount = contentCache.retryCount + 1
        if (contentCache.retryCount < 5) {
            if (PostalLinks.isNetworkAvailable(applicationContext)) {
                val headers = JSONObject()
                val params = JSONObject()
                try {
                    headers.put("X-USER-TOKEN", AppHelper.getToken(this))
                    val url = ServerConfig.url(ServerConfig.CMS, "https://m.mailservice.example/").plus("api/menu/")
                    val handler = ApiResponseHandler(contentCache, this, jsonCallback)
                    PostalLinks.executeAsync(url, "GET", headers, params, handler)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ContentCache.loadMenu(this, jsonCallback)
                }
            } else {
                ContentCache.loadMenu(this, jsonCallback)
            }
        }
    }

    /**
     * Builds one CategoryGroup per array entry, recursing into "childs", drops entries that fail
     * to parse or need a login, then sorts the result. The same rules apply at every nesting
     * level.
     */
    fun parseMenuItems(menuArray: JSONArray): ArrayList<CategoryGroup> {
        val items = ArrayList<CategoryGroup>()
        for (index in 0 until menuArray.length()) {
            val item: CategoryGroup
            var obj: JSONObject
            try {
                obj = menuArray.getJSONObject(index)
                item = CategoryGroup()
                // Types that have no "seq" keep this count of 0.
                item.count = 0
                item.sequence = obj.getInt("id")
                item.category = obj.getString("type")
                // For the reserved id the category is rewritten and four icon-url children are put
                // into obj itself, so the input JSON is changed and any "childs" the server sent
                // is replaced.
                if (item.sequence == resources.getInteger(2131427378)) {
                    item.category = "app-list"
                    val childItems = JSONArray()
                    childItems.put(createIconUrlItem(2131231231, "https://www.facebook.com/mailservice.official", "Facebook"))
                    childItems.put(createIconUrlItem(2131231233, "https://www.instagram.com/mailservice.official", "Instagram"))
                    childItems.put(createIconUrlItem(2131231281, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", "YouTube"))
                    childItems.put(createIconUrlItem(2131231097, "https://www.douyin.com/user/EXAMPLE_USER_ID", "DouYin"))
                    obj.put("childs", childItems)
                }
                // The branch is chosen by the JSON "type", not by item.category, so the rewrite
                // above does not select it; an unknown type keeps only sequence, category and
                // count 0.
                when (obj.getString("type")) {
                    "icon-url", "app" -> {
                        item.label = obj.optString("contentDesc")
                        item.status = obj.getInt("imageurl")
                        item.descriptions = obj.getJSONObject("url")
                    }
                    "page-id" -> {
                        item.names = obj.getJSONObject("title")
                        // "seq" arrives as a string: "3" gives 3, while "3a" throws
                        // NumberFormatException and the entry is skipped.
                        item.count = obj.getString("seq").toInt()
                        item.extras = obj.getJSONObject("page_id")
                    }
                    "app-list" -> {
                        item.names = obj.getJSONObject("title")
                        item.count = obj.getString("seq").toInt()
                    }
                    "url" -> {
                        item.names = obj.getJSONObject("title")
                        item.count = obj.getString("seq").toInt()
                        item.descriptions = obj.getJSONObject("url")
                    }
                }
                if (obj.has("childs")) {
                    // Children go through this same method, so they are filtered and sorted in the
                    // same way.
                    item.items = parseMenuItems(obj.getJSONArray("childs"))
                }
            } catch (e: JSONException) {
                // A missing key or wrong type drops this entry together with its children, and the
                // loop goes on to the next index.
                e.printStackTrace()
                continue
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                continue
            }
            // Entries whose page id for the current language is 123 need a login
            val keep = try {
                // Example: language "en" with page_id {"en":123} drops the entry for a logged-out
                // user and keeps it once logged in; {"en":45} keeps it, and so does a missing key
                // or extras, since any exception here yields true.
                !(item.extras.getInt(AppHelper.getLanguage(applicationContext)) == 123 && !PostalLinks.isLoggedIn(applicationContext))
            } catch (e: Exception) {
                e.printStackTrace()
                true
            }
            if (keep) {
                items.add(item)
            } else {
                continue
            }
        }
        // Collections.sort is stable, so entries the comparator counts as equal keep their array
        // order.
        Collections.sort(items, androidx.coordinatorlayout.widget.i_2(7))
        return items
    }

    open fun showFontSizeDialog() {
        val builder = AlertDialog.Builder(this)
        val currentSize = AppHelper.getFontSize(applicationContext)
        // Preselected index: "font_normal" gives 1, "font_big" 2, and "font_small" or any other
        // value 0.
        var checkedItem = 0
        if (currentSize == "font_normal") {
            checkedItem = 1
        } else if (currentSize == "font_big") {
            checkedItem = 2
        }
        val sizeList = resources.getStringArray(2130903041)
        builder.setSingleChoiceItems(sizeList, checkedItem, DialogClickListener(this, 0))
        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton(resources.getString(2131951863), null)
        builder.setTitle(2131953227)
        builder.show()
    }

    open fun showLanguageDialog() {
        getBaseContext().getResources().getConfiguration()
        val builder = AlertDialog.Builder(this)
        val currentLang = AppHelper.getLanguage(applicationContext)
        // Preselected index: "cn" gives 2, "hk" 1, and anything else 0; the listener receives that
        // same index.
        var checkedItem = 0
        if (currentLang == "cn") {
            checkedItem = 2
        } else if (currentLang == "hk") {
            checkedItem = 1
        }
        val langList = resources.getStringArray(2130903044)
        builder.setSingleChoiceItems(langList, checkedItem, LanguageDialogListener(this, checkedItem))
        builder.setNegativeButton(resources.getString(2131951863), null)
        builder.setTitle(2131953228)
        builder.show()
    }

    open fun showConfirmDialog() {
        // Uses viewModel, so it throws if onCreate has not yet assigned it.
        val listener = DialogClickListener2(0, this, viewModel)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(2131951831)
        dialogBuilder.setPositiveButton(2131952020, listener)
        dialogBuilder.setNegativeButton(2131952016, DialogClickListener3(0))
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun createIconUrlItem(drawableId: Int, url: String, description: String): JSONObject {
            val item = JSONObject()
            try {
                item.put("type", "icon-url")
                item.put("id", 0)
                item.put("contentDesc", description)
                item.put("imageurl", drawableId)
                val urlObj = JSONObject()
                try {
                    urlObj.put("en", url)
                    urlObj.put("hk", url)
                    urlObj.put("cn", url)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                item.put("url", urlObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return item
        }
    }
}
