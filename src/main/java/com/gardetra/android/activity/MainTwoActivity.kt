/*
 * Hosts the main screen. onCreate inflates the MainScreenBinding, hands several view models to it,
 * wires LiveData observers and click listeners, submits the app's signing-certificate hash through
 * reportViewModel, builds the dot-paged service pager and handles a notification deep link and
 * sign-in. onResume refreshes what can go stale: the banner menu when empty, the chatbot status,
 * push data, logged-in item limits and the auth token. Scanner results come back through
 * onActivityResult and are routed to ScannerViewModel.openMailTrack. View models come from
 * ViewModelProvider keyed by class, so properties that name the same class share one instance.
 */
package com.gardetra.android.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.appcompat.app.f0_2
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.y_2
import androidx.lifecycle.ViewModelProvider
import com.gardetra.android.config.ServerConfig
import com.google.android.material.tabs.TabLayoutMediator
import com.gardetra.android.R
import com.gardetra.android.dao.Information
import com.huawei.hms.ml.scan.HmsScan
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.tencent.turingfd.sdk.antibot_oversea.u2
import app.data.ResponseHandler
import app.data.UpdateRunnable
import app.databinding.MainScreenBinding
import app.databinding.MainScreenBindingImpl
import app.database.DatabaseHelper
import app.location.ItemListFragment2
import app.lzma.ContentCache
import org.json.JSONObject
import app.sync.BackgroundTask
import app.dialog.AppHelper
import app.status.ServiceStatus
import executor.BackgroundExecutor
import app.listeners.BaseDrawerActivity
import ui.MainTwoCallback
import app.listeners.MainTwoObserver
import app.listeners.PagerAdapter
import app.util.PostalLinks
import app.viewmodel.ActionClickListener2
import app.viewmodel.AuthTokenViewModel
import app.viewmodel.DisabledModeViewModel
import app.viewmodel.ConfigViewModel
import app.viewmodel.NotificationViewModel
import app.viewmodel.ChatbotStatusViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.RefreshViewModel
import app.viewmodel.ResponseCallback
import app.viewmodel.ScanViewModel
import app.viewmodel.ScannerViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.StatusViewModel
import app.viewmodel.WrapperDelegate
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.roundToInt

class MainTwoActivity : BaseDrawerActivity()
{

    /**
     * Null until onCreate inflates the layout. Most uses go through safe calls, but setupTabs uses
     * !!, so setupTabs must not run before this is assigned.
     */
    var binding: MainScreenBinding? = null
    var dialog: Dialog? = null
    var progressDialog: AlertDialog? = null
    var bannerState: ItemListFragment2? = null
    var newsState: ItemListFragment2? = null

    /**
     * Each view model is created lazily on first access and is scoped to this activity, so it
     * survives configuration changes.
     */
    val bannerViewModel: ScannerViewModel by lazy { ViewModelProvider(this)[ScannerViewModel::class.java] }
    val scanViewModel: StatusViewModel by lazy { ViewModelProvider(this)[StatusViewModel::class.java] }
    val chatbotViewModel: ChatbotStatusViewModel by lazy { ViewModelProvider(this)[ChatbotStatusViewModel::class.java] }
    val appViewModel: ConfigViewModel by lazy { ViewModelProvider(this)[ConfigViewModel::class.java] }
    val hotlineViewModel: DisabledModeViewModel by lazy { ViewModelProvider(this)[DisabledModeViewModel::class.java] }
    val pushViewModel: RefreshViewModel by lazy { ViewModelProvider(this)[RefreshViewModel::class.java] }
    val noticeViewModel: ProgressViewModel by lazy { ViewModelProvider(this)[ProgressViewModel::class.java] }
    val mainViewModel: ScanViewModel by lazy { ViewModelProvider(this)[ScanViewModel::class.java] }
    /**
     * Same class as chatbotViewModel, so ViewModelProvider returns that same instance.
     */
    val loginViewModel: ChatbotStatusViewModel by lazy { ViewModelProvider(this)[ChatbotStatusViewModel::class.java] }
    val infoViewModel: AuthTokenViewModel by lazy { ViewModelProvider(this)[AuthTokenViewModel::class.java] }
    /**
     * Same class as infoViewModel, so both names refer to one AuthTokenViewModel. The token
     * request in onCreate and the one in onResume go to the same object.
     */
    val tokenLoginViewModel: AuthTokenViewModel by lazy { ViewModelProvider(this)[AuthTokenViewModel::class.java] }
    val serviceViewModel: NotificationViewModel by lazy { ViewModelProvider(this)[NotificationViewModel::class.java] }
    val reportViewModel: SessionViewModel by lazy { ViewModelProvider(this)[SessionViewModel::class.java] }

    /**
     * Each observer is built with this activity and an integer. Which LiveData each one receives
     * is set in onCreate and onResume.
     */
    val statusObserver = MainTwoObserver(this, 3)
    val locationObserver = MainTwoObserver(this, 4)
    val phoneObserver = MainTwoObserver(this, 5)
    val bannerObserver = MainTwoObserver(this, 6)
    val dataObserver = MainTwoObserver(this, 7)
    val noticeObserver = MainTwoObserver(this, 8)
    val progressObserver = MainTwoObserver(this, 0)
    val sessionObserver = MainTwoObserver(this, 1)
    val secondaryCallback = MainTwoCallback(this, 2)
    val mainObserver = MainTwoObserver(this, 2)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        val binding = binding
        // Results that arrive before the binding and its banner view model are set are dropped.
        if (binding == null || binding.bannerViewModel == null)
        {
            return
        }
        // Request 1234 returns the scanned text as a string extra. Request 4321 returns an HmsScan
        // parcel whose originalValue is the text. Both paths end in openMailTrack, and any other
        // code or a non-OK result does nothing.
        if (requestCode == 1234 && resultCode == RESULT_OK)
        {
            val result = data!!.getStringExtra("KEY_EXTRA_RESULT")
            if (result != null)
            {
                ScannerViewModel.openMailTrack(this, result)
            }
        }
        else if (requestCode == 4321 && resultCode == RESULT_OK)
        {
            val obj = data!!.getParcelableExtra<HmsScan>("SCAN_RESULT")
            if (obj != null)
            {
                val content = obj.originalValue
                ScannerViewModel.openMailTrack(this, content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        binding = inflateBinding(R.layout.main_screen) as MainScreenBinding?

        backButton.visibility = View.GONE
        // chatbotViewModel is set without the dirty-flag and notify steps that the next three
        // blocks use.
        binding?.let { (it as MainScreenBindingImpl).chatbotViewModel = chatbotViewModel }
        // Assign the binding variables and mark them dirty so the layout rebinds
        binding?.let {
            val impl = it as MainScreenBindingImpl
            impl.bannerViewModel = bannerViewModel
            synchronized(impl) { impl.dirtyFlags = impl.dirtyFlags or 0x200L }
            impl.notifyPropertyChanged(23)
            impl.invalidateAll()
        }
        binding?.let {
            val impl = it as MainScreenBindingImpl
            impl.mainViewModel = mainViewModel
            synchronized(impl) { impl.dirtyFlags = impl.dirtyFlags or 0x20L }
            impl.notifyPropertyChanged(21)
            impl.invalidateAll()
        }
        binding?.let {
            val impl = it as MainScreenBindingImpl
            // The binding's infoViewModel slot receives serviceViewModel, a NotificationViewModel,
            // not the infoViewModel property.
            impl.infoViewModel = serviceViewModel
            synchronized(impl) { impl.dirtyFlags = impl.dirtyFlags or 0x40L }
            impl.notifyPropertyChanged(16)
            impl.invalidateAll()
        }
        if (binding != null)
        {
            // Reading reportViewModel only forces the lazy delegate to create it now, before its
            // sessionState is observed and its client is read below.
            reportViewModel
        }
        // The lifecycle owner lets the layout's LiveData bindings update while this activity is
        // started.
        binding?.lifecycleOwner = this
        binding?.logoImage?.let {
                imageView ->
            val logo = when (AppHelper.getLanguage(this)) {
                "cn" -> 2131231672
                "en" -> 2131231664
                "hk" -> 2131231677
                else -> null
            }
            if (logo != null)
            {
                imageView.setImageResource(logo)
            }
        }
        // These two read the view models through the binding, so they must follow the assignments
        // above. With a null binding, no observer is attached.
        binding?.bannerViewModel?.items?.observe(this, bannerObserver)
        binding?.chatbotViewModel?.statusLive?.observe(this, statusObserver)
        hotlineViewModel.modeState?.observe(this, locationObserver)
        hotlineViewModel.messageState.observe(this, phoneObserver)
        pushViewModel.refreshState.observe(this, dataObserver)
        binding?.scanButton?.setOnClickListener(ActionClickListener2(this, 8))
        // Runs on the shared background executor, so it may finish after onCreate returns.
        BackgroundExecutor.executor.submit(y_2(7, this, hotlineViewModel))
        scanViewModel.statusState.observe(this, noticeObserver)
        noticeViewModel.progressState.observe(this, progressObserver)
        mainViewModel.resultLive.observe(this, mainObserver)
        reportViewModel.sessionState.observe(this, sessionObserver)

        // Hash the app's signing certificates and submit them for verification
        val sessionModel = reportViewModel
        // Signing info needs API 28. On older devices no certificate hash is sent.
        if (Build.VERSION.SDK_INT >= 28)
        {
            val callback = WrapperDelegate(sessionModel, 14)
            try
            {
                // API 33 and later use the PackageInfoFlags overload; the flag value is the same
                // in both calls.
                val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= 33)
                {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(134217728))
                }
                else
                {
                    packageManager.getPackageInfo(packageName, 134217728)
                }
                val signers = packageInfo.signingInfo?.apkContentsSigners!!
                var base64 = ""
                var hex = ""
                // base64 and hex are overwritten on each pass, so with several signers only the
                // last one's SHA-256 reaches BackgroundTask.
                for (signature in signers)
                {
                    val digest = MessageDigest.getInstance("SHA256")
                    digest.update(signature.toByteArray())
                    val hash = digest.digest()
                    // Flag 0 is Base64.DEFAULT. A 32-byte SHA-256 digest encodes to 44 characters.
                    base64 = Base64.encodeToString(hash, 0)
                    hex = PostalLinks.toHex(hash).uppercase(Locale.ROOT)
                }
                val client = sessionModel.client
                // Without a client the hash is computed, but nothing is submitted.
                if (client != null)
                {
                    BackgroundExecutor.executor.submit(BackgroundTask(base64, hex, callback, client, 16))
                }
            }
            catch (ex: PackageManager.NameNotFoundException)
            {
                // Lookup and digest failures are only logged, and onCreate goes on to build the
                // tabs.
                ex.printStackTrace()
            }
            catch (ex: NoSuchAlgorithmException)
            {
                ex.printStackTrace()
            }
        }
        // A null list gives one page until setupTabs is called with a service list.
        setupTabs(null)

        val tabOnlyMode = intent.extras
        val notificationID = tabOnlyMode?.getString("KEY_EXTRA_NOTIFICATION_ID")
        // A non-blank notification id starts a second activity. This method still continues with
        // the sign-in check below.
        if (notificationID != null && !notificationID.isBlank())
        {
            val directMsgIntetn = Intent()
            // Logged-out users are sent to phone binding, and the notification id is not passed
            // on.
            if (PostalLinks.isLoggedIn(this))
            {
                directMsgIntetn.setClass(this, NotificationEntryDetailsActivity::class.java)
                directMsgIntetn.putExtra("KEY_EXTRA_NOTIFICATION_ID", notificationID)
                directMsgIntetn.putExtra("KEY_EXTRA_IS_DIRECT_OPEN_ACTION", true)
            }
            else
            {
                directMsgIntetn.setClass(this, UserCenterBindPhoneActivity::class.java)
            }
            directMsgIntetn.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(directMsgIntetn)
        }

        val loginModel = tokenLoginViewModel
        val token = getSharedPreferences("LOGIN_INFO", MODE_PRIVATE).getString("jwt_token", null)
        // A saved JWT skips both paths. Otherwise a stored credential triggers a token request;
        // with neither, ContentCache's sign-in runs with f0_2 as the callback.
        if (token == null || token.isBlank())
        {
            val credential = AppHelper.getToken(this)
            if (credential != null && !credential.isBlank())
            {
                loginModel.requestAuthToken(this)
            }
            else
            {
                ContentCache(0.toByte()).signIn(this, f0_2(loginModel, 14, this, false))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked and requestCode is ignored, so any granted
        // request opens the scanner.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            ScannerViewModel.launchScanner(this)
        }
    }

    override fun onResume()
    {
        super.onResume()
        val value = bannerViewModel
        val currentList = value.items
        // The banner menu is fetched only when no items are loaded yet and the view model has a
        // repository. Results go through ResponseHandler to loadCallback.
        if (currentList.value == null || (currentList.value as List<*>).isEmpty()) {
            val repository = value.repository
            if (repository != null) {
                val successCallback = value.loadCallback
                val responseHandler = ResponseHandler(this, repository, successCallback)
                ContentCache(7).fetchIconMenu(this, responseHandler)
            }
        }
        bannerViewModel.loggedIn.postValue(PostalLinks.isLoggedIn(this))
        val currentViewModel = chatbotViewModel
        // Status goes to PENDING first. Without a network no request is made, and the status stays
        // PENDING here.
        currentViewModel.statusLive.postValue(ServiceStatus.PENDING)
        if (PostalLinks.isNetworkAvailable(applicationContext))
        {
            val config = JSONObject()
            val headers = JSONObject()
            try
            {
                var url: String?
                try
                {
                    val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
                    // The URL is read from Information row 155. The helper is released in finally
                    // even when the query throws.
                    url = try
                    {
                        (helper.getInformationDao().queryForId(155) as Information).value
                    }
                    finally
                    {
                        OpenHelperManager.releaseHelper()
                    }
                }
                catch (ex: Exception)
                {
                    // A database error leaves url null, which selects the ServerConfig chatbot URL
                    // below.
                    ex.printStackTrace()
                    url = null
                }
                // The stored URL is used unless it is null or u2.q returns true for it.
                PostalLinks.executeAsync(
                    if (url == null || u2.q(url)) ServerConfig.url(ServerConfig.CHAT, "https://chatbot.mailservice.example/mw/hc") else url,
                    "GET", config, headers, ResponseCallback(currentViewModel, 0))
            }
            catch (ex: Exception)
            {
                ex.printStackTrace()
            }
        }
        pushViewModel.refreshData(this)

        val scanModel = mainViewModel
        if (PostalLinks.isLoggedIn(this))
        {
            val offer = WrapperDelegate(scanModel, 12)
            scanModel.errorLive.postValue(true)
            val action = scanModel.taskRunner
            if (action != null)
            {
                // Info row 169 is posted to successLive and row 170 to loadingLive.
                val inwardItemLimit = action.readInfoInt(this, 169)
                val outwardItemLimit = action.readInfoInt(this, 170)
                scanModel.loadingLive.postValue(outwardItemLimit)
                scanModel.successLive.postValue(inwardItemLimit)
            }
            if (action != null)
            {
                BackgroundExecutor.executor.submit(UpdateRunnable(action, 2, this, offer))
            }
        }
        else
        {
            // When logged out, resultLive is set to null, which reaches mainObserver.
            scanModel.resultLive.postValue(null)
        }
        // Runs on every resume, in addition to any request made in onCreate.
        infoViewModel.requestAuthToken(this)
        logScreen("main")
        fetchMenu()
        drawerToggle.syncState()
    }

    fun setupTabs(services: List<*>?)
    {
        val pageCount = Ref.IntRef()
        pageCount.element = 1
        if (services != null)
        {
            // Twelve services per page, rounded up. For example, 25 services give ceil(2.08) = 3
            // pages, 12 give 1, and an empty list gives 0 pages.
            pageCount.element = ceil(services.size.toDouble() / 12).roundToInt()
        }

        binding?.viewPager?.adapter = PagerAdapter(this, pageCount)
        // The page tabs are dots without text.
        TabLayoutMediator(binding?.tabLayout!!, binding!!.viewPager) { _, _ -> }.attach()

        // Dots show only when there is more than one page, so 0 or 1 page hides them.
        if (pageCount.element > 1)
        {
            binding?.tabLayout!!.visibility = View.VISIBLE
        }
        else
        {
            binding?.tabLayout!!.visibility = View.GONE
        }
    }

    companion object
    {
        const val DEFAULT_FLAG = 0
    }
}
