/*
 * Drives the home screen: it binds the views, sends both a scanned code and a typed search to the
 * tracking screen, and swaps the status icon whenever the observed service status changes. On
 * creation it either waits for the configuration to load (when the stored config version is "0")
 * or at once refreshes the menu, config, notices, FAQs, settings and template data through
 * SOAP-backed tasks, then loads the banner ad. Each resume asks the server for its update dates,
 * cancelling tasks from the previous round, and reloads news banners, the landing image or ad
 * settings for each date returned. Tracked tasks are cancelled again in onDestroy.
 */
package com.gardetra.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.gardetra.android.LocaleHelper;
import com.gardetra.android.R;
import com.gardetra.android.ScannerActivity;
import com.gardetra.android.adapter.BannerPagerAdapter;
import com.gardetra.android.adapter.MainMenuAdapter;
import com.gardetra.android.ads.view.AlternativeSourceAdView;
import com.gardetra.android.ads.AdSourceMode;
import com.gardetra.android.ads.AdHelper;
import com.gardetra.android.util.AppLog;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.item.MainMenuItem;
import com.gardetra.android.item.NewsItem;
import com.gardetra.android.listener.OnMainMenuItemClickListener;
import app.postal.PostageServiceCache;
import com.gardetra.android.service.ConfigLoadedCallback;
import com.gardetra.android.service.SoapCallback;
import app.status.ServiceStatus;
import com.gardetra.android.task.ConfigLoadingTask;
import com.gardetra.android.task.ConfigTask;
import com.gardetra.android.task.FaqTask;
import com.gardetra.android.task.LandingImageTask;
import com.gardetra.android.task.MajorServiceTask;
import com.gardetra.android.task.MobileAdTask;
import com.gardetra.android.task.NewsTask;
import com.gardetra.android.task.NoticeTask;
import com.gardetra.android.task.ServerUpdateDateTask;
import com.gardetra.android.task.SettingsTask;
import app.util.PostalLinks;
import app.dialog.AppHelper;
import com.gardetra.android.viewmodel.StatusViewModel;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActivityTemplate 
{
	private String tag = "MainActivity";
	/**
	 * Request code passed to startActivityForResult when the scanner opens; onActivityResult acts
	 * only on results carrying this code.
	 */
	private int scanRequestCode = 1234;

	MainMenuAdapter menuAdapter;
	RecyclerView recyclerView;
	ViewPager bannerPager;
	ImageView languageIcon, headerIcon, statusIcon, scanButton;
	EditText searchField;
	private StatusViewModel viewModel;
	View progressView;
	AdSourceMode adSource;
	AlternativeSourceAdView adView;
	Dialog dialog;

	/**
	 * Maps a status to the icon: PENDING gets one drawable and every other value gets the other;
	 * nothing happens while the icon view is unbound.
	 */
	private final Observer<ServiceStatus> statusObserver = new Observer<ServiceStatus>()
	{
		@Override
		public void onChanged(final ServiceStatus status)
		{
			if(statusIcon != null){
				switch(status)
				{

					case PENDING:
						statusIcon.setImageResource(2131231155);
						break;
					default:
						statusIcon.setImageResource(2131231154);
						break;
				}
			}
		}

	};
	
	/**
	 * Three-column vertical grid for the main menu tiles.
	 */
	private void initRecyclerView() 
	{
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
		gridLayoutManager.setOrientation((RecyclerView.VERTICAL));
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	/**
	 * Reads the ad mode for the main banner slot; AutoSwitch loads with switching on, SingleSource
	 * loads with it off, and any other mode hides the ad view and returns without loading. Also
	 * called again from the mobile-ad refresh when the mode changes.
	 */
	private void loadAd() {

		adSource = AdHelper.getAdMode(this, AdSourceMode.INFO_ID_02_MAIN_BANNER);
		boolean autoSwitch = true;

		switch (adSource){
			case AutoSwitch:
				break;
			case SingleSource:
				autoSwitch = false;
				break;
			default:
				adView.setVisibility(View.GONE);
				return;
		}

		adView.loadAd(this, autoSwitch, new AdListener() {

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				return;
			}


			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (recyclerView != null) {
					recyclerView.invalidate();
				}
				// Rebinds every menu item so the grid redraws once the ad has loaded.
				if (menuAdapter != null) {
					menuAdapter.notifyItemRangeChanged(0, menuAdapter.getItemCount());
				}
			}
		});

	}


	private void setProgressVisible(boolean visible) {
		if (visible) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * Tasks started by checkServerUpdates; the list is replaced on each check and everything in it
	 * is cancelled before the next check and in onDestroy.
	 */
	ArrayList<AsyncTask> runningTasks = new ArrayList<AsyncTask>();

	/**
	 * Cancels the previous round first, then does nothing more without a network. Each update date
	 * present in the returned map starts only its own refresh, so a map holding just
	 * LATEST_UPDATE_NEWS reloads only the news banner.
	 */
	private void checkServerUpdates() 
	{
		cancelRunningTasks();
		if (PostalLinks.isNetworkAvailable(getApplicationContext())) {
			// A fresh list drops the tasks that were just cancelled.
			runningTasks = new ArrayList<AsyncTask>();

			AsyncTask<Void, Void, Void> asyncTask = new ServerUpdateDateTask(
					ServerConfig.getUpdateDateUrl(this),
					map -> {
						if (map != null) {
							Date newServerUpdateDate = map.get("LATEST_UPDATE_NEWS");
							if (newServerUpdateDate != null) {
								AppLog.debug(getLogTag(), "newServerUpdateDate: " + newServerUpdateDate.toString());
								AsyncTask asyncTask1 = loadNews(newServerUpdateDate);
								runningTasks.add(asyncTask1);
							}

							Date landingImageServerUpdateDate = map.get("LATEST_UPDATE_LANDING_IMAGE");
							if (landingImageServerUpdateDate != null) {
								AppLog.debug(getLogTag(), "landingImageServerUpdateDate: " + landingImageServerUpdateDate.toString());
								// This task is not added to runningTasks, so cancelRunningTasks
								// never stops it, and its result callback ignores the outcome.
								new LandingImageTask().load(this,
										landingImageServerUpdateDate,
										aBoolean -> {
										});
							}

							Date newServerAdUpdateDate = map.get("LATEST_UPDATE_MOBILE_AD");
							if (newServerAdUpdateDate != null) {
								MobileAdTask.OnPostExecuteListener postExecuteAction = new MobileAdTask.OnPostExecuteListener() {

									@Override
									public void onPostExecute() {

										// Compares the mode after the ad settings refresh with the
										// one loadAd last read; a null on either side skips the
										// reload.
										AdSourceMode newAdSource =
												AdHelper.getAdMode(MainActivity.this, AdSourceMode.INFO_ID_02_MAIN_BANNER);

										// Only reset view if adSource changes, e.g. from AutoSwitch to SingleSource.
										if (adSource != null && newAdSource != null && !newAdSource.equals(adSource)) {
											loadAd();
										}
									}
								};

								AsyncTask<Void, Void, Void> asyncTask2 = new MobileAdTask(this, newServerAdUpdateDate, postExecuteAction);
								asyncTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
								runningTasks.add(asyncTask2);
							}


						}

					});

			// The thread-pool executor lets this task run alongside other AsyncTasks instead of
			// waiting in the default serial queue.
			asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			runningTasks.add(asyncTask);
		}
	}

	/**
	 * cancel(true) also interrupts a task that is already running; any exception is printed and
	 * swallowed so the caller continues.
	 */
	private void cancelRunningTasks() 
	{
		try {
			if (runningTasks != null) {
				AsyncTask asyncTask;
				for (int i = 0; i < runningTasks.size(); i++) {
					if ((asyncTask = runningTasks.get(i)) != null) {
						asyncTask.cancel(true);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The callback ignores the response, so only what the task itself does with the data takes
	 * effect; the same holds for settings, FAQs and notices below.
	 */
	public void loadConfig(boolean forceRefresh) 
	{
		new ConfigTask()
				.load(this, new SoapCallback() 
				{
					@Override
					public void onObjectResponse(JSONObject response) 
					{}
				}, forceRefresh);
	}

	public void loadSettings(boolean forceRefresh) 
	{
		new SettingsTask()
				.load(this, new SoapCallback() 
				{
					@Override
					public void onObjectResponse(JSONObject response) 
					{}
				}, forceRefresh);
	}

	public void loadFaqs(boolean forceRefresh) 
	{
		new FaqTask()
				.load(this, new SoapCallback() 
				{
					@Override
					public void onObjectResponse(JSONObject response) 
					{}
				}, forceRefresh);
	}

	/**
	 * Returns the task so checkServerUpdates can track and cancel it.
	 */
	public AsyncTask loadNews(Date lastServerUpdateDate) 
	{
		AsyncTask asyncTask = new NewsTask()
				.load(this, new SoapCallback(this) 
				{
					@Override
					public void onArrayResponse(final JSONArray array) 
					{
						super.onArrayResponse(array);
						runOnUiThread(new Runnable() 
						{
							@Override
							public void run() 
							{
								if (array.length() > 0) 
								{
									ArrayList<NewsItem> tempNews = new ArrayList<NewsItem>();

									// Keeps at most five non-press items in array order: for types
									// [press, news, news, press, news, news, news, news] it takes
									// entries 1, 2, 4, 5 and 6, then stops at five.
									for (int i=0; i<array.length() && tempNews.size() != 5; i++) 
									{
										try 
										{
											NewsItem news = new NewsItem();
											// A missing "type", "id", "title" or "start-date"
											// throws JSONException, and the catch below skips that
											// entry silently; "url" is optional.
											if (!array.getJSONObject(i).getString("type").equals("press"))
											{
												news.setId(array.getJSONObject(i).getInt("id"));
												news.setTitle(array.getJSONObject(i).getJSONObject("title"));
												news.setStartDate(array.getJSONObject(i).getString("start-date"));
												news.setType(array.getJSONObject(i).getString("type"));
												if(array.getJSONObject(i).has("url")){
													news.setUrl(array.getJSONObject(i).getJSONObject("url"));
												}
												tempNews.add(news);
											}
										} 
										catch (JSONException e) 
										{}
									}
									BannerPagerAdapter adapter = (BannerPagerAdapter)bannerPager.getAdapter();
									// On the first non-empty response the adapter is created with
									// a 10000 ms auto-scroll and a click that opens the news
									// screen on tab index 1; later responses only replace its
									// items. An empty array leaves the banner unchanged.
									if (adapter == null)
									{
										adapter = new BannerPagerAdapter(MainActivity.this, 2131558569, tempNews);
										bannerPager.setAdapter(adapter);
										adapter.startAutoScroll(bannerPager, 10000L);
										bannerPager.setOnClickListener(new View.OnClickListener() 
										{
											@Override
											public void onClick(View v) 
											{
												Intent intent = new Intent(MainActivity.this, NNewsActivity.class);
												intent.putExtra("tabIndex",1);
												startActivity(intent);
											}
										});
										bannerPager.invalidate();
									}
									else
									{
										adapter.setItems(tempNews);
									}
								}
							}
						});
					}
				}, lastServerUpdateDate);

		return asyncTask;
	}

	/**
	 * A "url" item opens the link for the current app language; a "page-id" item looks up the
	 * cached page for the localized page id, treating a "class" page's target as a fully qualified
	 * activity class name and a "web" page's target as a link. Any other type yields no intent,
	 * and every exception, such as a missing language key or unknown class, is printed instead of
	 * thrown.
	 */
	OnMainMenuItemClickListener menuItemClickListener = item -> {
		Intent intent = null;
		try
		{
			switch(item.getMenuType())
			{
				case "url":
					intent = PostalLinks.buildOpenIntent(
							this,
							item.getUrl().getString(AppHelper.getLanguage(MainActivity.this)), true);
					break;
				case "page-id":
					PostageServiceCache pageRepository = new PostageServiceCache(MainActivity.this, 0);
					switch(pageRepository.getPage(item.getPageId().
							getString(AppHelper.getLanguage(MainActivity.this))).getType())
					{
						case "class":
							intent = new Intent(this, Class.forName(pageRepository.getPage(item.getPageId().
									getString(AppHelper.getLanguage(MainActivity.this))).getTarget()));
							break;
						case "web":
							intent = PostalLinks.buildOpenIntent(
									this,
									pageRepository.getPage(item.getPageId().
											getString(AppHelper.getLanguage(MainActivity.this))).
											getTarget(), true);
							break;
					}

			}
			if(intent != null)
				startActivity(intent);
		}
		catch(Exception e){
			e.printStackTrace();
		}

	};

	/**
	 * Parses the menu on the UI thread; an entry with a missing field is logged and skipped, while
	 * the rest are still shown.
	 */
	public void loadMainMenu(final boolean forceRefresh) 
	{
		MajorServiceTask majorService = new MajorServiceTask();
		Log.i("Get Page majorService", majorService.toString());
		majorService.load(this, new SoapCallback(this)
		{
			@Override
			public void onArrayResponse(final JSONArray array)
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{

						ArrayList<MainMenuItem> list = new ArrayList<>();
						Log.i("Page String", list.toString());
						for (int i = 0; i < array.length(); i++)
						{
							try
							{
								MainMenuItem temp = new MainMenuItem();
								temp.setId(array.getJSONObject(i).getInt("id"));
								temp.setTitles(array.getJSONObject(i).getJSONObject("title"));
								temp.setImages(array.getJSONObject(i).getJSONObject("image"));
								temp.setMenuType(array.getJSONObject(i).getString("type"));
								temp.setSeq(array.getJSONObject(i).getString("seq"));
								// Only "page-id" items read "page_id" and only "url" items read
								// "url", matching the click listener's two branches.
								if(temp.getMenuType().equals("page-id")) temp.setPageIds(array.getJSONObject(i).getJSONObject("page_id"));
								else if(temp.getMenuType().equals("url")) temp.setUrls(array.getJSONObject(i).getJSONObject("url"));
								list.add(temp);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
								Log.i("Get Page", "Fail");
							}
						}
						// The adapter is created only when none exists yet.
						if (menuAdapter == null) {
							menuAdapter = new MainMenuAdapter(
									MainActivity.this, list, menuItemClickListener);
						}
						// Setting the adapter ends the initial loading state, so the progress view
						// is hidden here.
						recyclerView.setAdapter(menuAdapter);
						recyclerView.invalidate();
						setProgressVisible(false);
					}
				});
			}
		}, forceRefresh);
	}

	public void loadNotices(boolean forceRefresh) 
	{
		new NoticeTask()
				.load(this, new SoapCallback() 
				{
					@Override
					public void onObjectResponse(JSONObject response) 
					{}
				}, forceRefresh);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes and cancelled scans; the scanned text becomes the tracking
		// number.
		if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) 
		{
			String content = data.getStringExtra("KEY_EXTRA_RESULT");
			Intent intent = new Intent(this, MailTrackActivity.class);
			intent.putExtra(MailTrackActivity.KEY_TRACKING_NO, content);
			startActivity(intent);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setLogTag(tag);
		// The content layout must be set before the views below can be looked up.
		View view = setContentLayout(2131558452);
		toolbarView.setVisibility(View.GONE);
		
		bannerPager = view.findViewById(R.id.bannerPager);
		languageIcon = view.findViewById(R.id.headerEnglish);
		headerIcon = view.findViewById(R.id.headerIcon);
		statusIcon = view.findViewById(R.id.statusButton);
		searchField = view.findViewById(R.id.searchField);
		scanButton = view.findViewById(R.id.scan_button);
		recyclerView = view.findViewById(R.id.mainMenuRecyclerView);
		progressView = view.findViewById(R.id.progressView);
		adView = view.findViewById(R.id.mainAdView);
		initRecyclerView();


		
		// Chooses the language icon in order: English, then Traditional Chinese, then a third icon
		// for anything else.
		if(AppLog.isEnglish(this))
			languageIcon.setImageResource(2131231563);
		else
		if(AppLog.isTraditionalChinese(this))
			languageIcon.setImageResource(2131231558);
		else
			languageIcon.setImageResource(2131231550);

		scanButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(MainActivity.this, ScannerActivity.class);
				startActivityForResult(intent, scanRequestCode);
			}
		});
		
		// Only the IME search action opens tracking, passing the text as typed, even when empty;
		// returning false for other actions leaves them to the default handling.
		searchField.setOnEditorActionListener((view1, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				Intent intent = new Intent(MainActivity.this, MailTrackActivity.class);
				intent.putExtra(MailTrackActivity.KEY_TRACKING_NO, searchField.getText().toString());
				startActivity(intent);
				return true;
			}
			return false;
		});

		// Calls the factory directly rather than going through a ViewModelProvider, so each
		// onCreate gets its own instance; it must exist before onResume calls refreshStatus.
		viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(StatusViewModel.class);
		// Observing with this activity as lifecycle owner stops updates once it is destroyed.
		viewModel.getStatus().observe(this, statusObserver);

		statusIcon.setOnClickListener(v -> viewModel.onStatusClicked(MainActivity.this));

		// A stored version of "0" defers the refresh until ensureConfigLoaded reports the config
		// loaded.
		if(LocaleHelper.getConfigVersion(getApplicationContext()).equals("0")){
			ensureConfigLoaded();
		} else {
			refreshAllData();
		}
		// Runs last, after adView has been bound above.
		loadAd();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		cancelRunningTasks();
	}

	/**
	 * Status and server update dates are re-checked on every resume, not only at creation.
	 */
	@Override
	public void onResume(){
		super.onResume();
		viewModel.refreshStatus(this);
		checkServerUpdates();
		trackScreenView("main");
	}

	@Override
	public void onStart(){
		super.onStart();
	}


	/**
	 * On success the callback runs refreshAllData; if check throws JSONException, it is printed
	 * and no data is refreshed.
	 */
	public void ensureConfigLoaded(){
		ConfigLoadingTask checkLoadingConfig = new ConfigLoadingTask();
		try {
			checkLoadingConfig.check(getBaseContext(), new ConfigLoadedCallback() {
				@Override
				public void onLoaded() {
					refreshAllData();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every load passes forceRefresh false; the menu load is started first, and it alone hides the
	 * progress view.
	 */
	public void refreshAllData() 
	{
		loadMainMenu(false);
		loadConfig(false);
		loadNotices(false);
		loadFaqs(false);
		loadSettings(false);
		loadTemplateData(false);
	}

}
