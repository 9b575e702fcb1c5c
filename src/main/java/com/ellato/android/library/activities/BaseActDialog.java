/*
 * Base activity shared by full screens and dialog-style screens. In onCreate the home activity
 * reopened with the close-app extra finishes at once; otherwise full screens get an action bar
 * helper and dialogs attach their views immediately. Each resume hides the keyboard, counts the
 * resume, and shows a no-connection screen when offline. When online it checks for an environment
 * change, asks about push, and runs a background task whose completion shows upgrade and review
 * prompts on the home activity's first resume. Views are attached once, from whichever of onCreate
 * (dialogs only), onCreateOptionsMenu or onNewIntent runs first. Menu creation and selection are
 * final here and route items to links, analytics records or settings-driven sections.
 */
package com.ellato.android.library.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.text.Html;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ellato.android.library.HSNShop;
import com.ellato.android.library.HSNShopApp2;
import com.ellato.android.library.R;
import com.ellato.android.library.activities.shared.NoConnectionAct;
import com.ellato.android.library.enumerator.LinkType;
import com.ellato.android.library.enumerator.SortType;
import com.ellato.android.library.helpers.CoreMetricsHlpr;
import com.ellato.android.library.helpers.IntentHlpr;
import com.ellato.android.library.helpers.ReviewPromptHlpr;
import com.ellato.android.library.helpers.UpgradeHelper;
import com.ellato.android.library.helpers.act.HSNAct;
import com.ellato.android.library.helpers.api.ActionBarHelper;
import com.ellato.android.library.helpers.api.GenHlpr;
import com.ellato.android.library.helpers.api.VideoHlpr;
import com.ellato.android.library.helpers.cookie.HSNCookie;
import com.ellato.android.library.helpers.favs.HSNFavs;
import com.ellato.android.library.helpers.image.HSNImageHlpr;
import com.ellato.android.library.helpers.link.LinkHlpr;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.network.HSNNetwork;
import com.ellato.android.library.helpers.progguide.HSNProgGuide;
import com.ellato.android.library.helpers.prefs.HSNPrefs;
import com.ellato.android.library.helpers.prefs.HSNPrefsPush;
import com.ellato.android.library.helpers.prefs.HSNPrefsRefinement;
import com.ellato.android.library.helpers.push.PushHlpr;
import com.ellato.android.library.helpers.screen.HSNScreen;
import com.ellato.android.library.helpers.search.HSNSearch;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.intents.RefinementIntentHelper;
import com.ellato.android.library.intents.WebViewIntentHelper;
import com.ellato.android.library.interfaces.DialogListener;
import com.ellato.android.library.interfaces.ErrorCallback;
import com.ellato.android.library.models.settings.Row;
import com.ellato.android.library.models.settings.Section;
import com.ellato.android.library.widgets.api.ErrorDialog;
import com.ellato.android.library.widgets.api.HSNDialog;
import com.ellato.android.library.widgets.popups.HSNAlert;

import java.util.ArrayList;

/**
 * Listens to shared preferences to notice environment changes, and implements DialogListener
 * through getIsActRunning.
 */
public abstract class BaseActDialog extends SherlockActivity implements SharedPreferences.OnSharedPreferenceChangeListener, DialogListener
{
	/**
	 * Tag used when logging the unsupported-device error in checkPlayServices.
	 */
	private static final String LOG_TAG = "BaseActivity";
	/**
	 * Substring a changed preference key must contain to count as an environment change.
	 */
	private static final String PREF_CONTAINS_ENV = "::ENV::";

	/**
	 * Last error dialog shown, kept so a second one is not stacked while the first is still
	 * visible.
	 */
	private ErrorDialog _errorDialog = null;
	/**
	 * True from onResume (when not closing the app) until onPause or onDestroy.
	 */
	private boolean _isActivityRunning = false;
	/**
	 * Set by the first environment key change and read by onPrepareOptionsMenu and onResume; only
	 * an online resume resets it.
	 */
	private boolean _prefChanged = false;
	/**
	 * Reset to 0 in onCreate and incremented on each resume that does not close the app, so 1
	 * marks the first resume.
	 */
	private int _resumeCount = 0;
	/**
	 * Stays null for dialogs and when onCreate finished early, which is why every use is
	 * null-checked.
	 */
	private ActionBarHelper _actionBarHlpr = null;
	private boolean _closeApp = false;
	/**
	 * Guards handleAttachingViews so attachViews runs at most once per instance.
	 */
	private boolean _viewsAttached = false;
	
	protected int getResumeCount()
	{
		return _resumeCount;
	}
	
	protected boolean areViewsAttached()
	{
		return _viewsAttached;
	}
	
	/**
	 * Read in onCreate: false creates the action bar helper, true attaches views right away.
	 */
	public abstract boolean getIsDialog();
	
	public ActionBarHelper getActionBarHelper()
	{
		return _actionBarHlpr;
	}

	//shared preferences
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		// Changes are ignored unless HSNPrefs.getBeenToPrefs() reports true.
		if (HSNPrefs.getBeenToPrefs() == true)
		{
			// Only the first matching key acts until _prefChanged is reset. If two environment
			// keys change in a row, the display updates once and the second change is skipped.
			if (key.contains(PREF_CONTAINS_ENV) && _prefChanged == false)
			{			
				_prefChanged = true;
				if (_actionBarHlpr != null) _actionBarHlpr.updateDisplaySettings();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		// Runs before setIntent, so views attached here see the previous intent from getIntent;
		// onHandleNewIntent then sees the new one.
		handleAttachingViews();
		
		setIntent(intent);
		onHandleNewIntent(intent);
	}
	/**
	 * Hook for subclasses, called after the new intent is set.
	 */
	protected void onHandleNewIntent(Intent intent) { }
	protected abstract void attachViews();

	private void handleAttachingViews()
	{
		//just in case something happened before this was called.
		if (_viewsAttached == false)
		{
			// Adjusts the screen height for the action bar helper, which is null for dialogs.
			HSNScreen.updateHeightForActionbar(_actionBarHlpr);
			attachViews();
			_viewsAttached = true;
		}
	}
	
	//options menu
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		if (_actionBarHlpr != null)
		{
			// Runs again after every invalidateOptionsMenu, so search state and hint are reapplied
			// each time.
			_actionBarHlpr.setupActionBar(getSupportMenuInflater(), menu);
			_actionBarHlpr.handleSearchOnConfigChanged();
			setSearchHint();
		}

		// For full-screen activities this is normally where views are first attached, after the
		// action bar exists.
		handleAttachingViews();
				
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		HSNScreen.onConfigurationChanged();
		// Forces onCreateOptionsMenu to run again for the new configuration.
		invalidateOptionsMenu();
	}
	
	protected boolean getIsCloseApp()
	{
		return _closeApp;
	}
	
	//lifecycle
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
						
		// closeApp starts the home activity with FLAG_ACTIVITY_CLEAR_TOP and this extra. The home
		// activity then finishes here without building anything, and _closeApp makes onResume skip
		// its work.
		if (getClass() == ((HSNShopApp2) getApplicationContext()).getAppNewActivityListener2().getHomeAct() && getIntent().getBooleanExtra("INTENT_BOOLEAN_CLOSE_APP", false))
		{
			_closeApp = true;
			finish();
		}
		else
		{
			HSNScreen.checkForLockScreenOrientation();
			
			if (getIsDialog() == false)
				_actionBarHlpr = ActionBarHelper.newInstance(this, getSupportActionBar());
			else
				handleAttachingViews();
		}
		
		_resumeCount = 0;
		// Registered on every create, including the early-finish path.
		HSNPrefs.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Keeps the soft keyboard hidden on every resume.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		if (_closeApp == false)
		{
			HSNAct.handleSessionCountTimeout(null);
			
			setSearchOverride();
			
			_resumeCount += 1;
			_isActivityRunning = true;
			
			// Offline, the no-connection screen opens and the environment check, push check and
			// background task are all skipped. _prefChanged stays set for the next online resume.
			if (HSNNetwork.hasNetwork() == false)
			{
				startActivity(new Intent(BaseActDialog.this, NoConnectionAct.class));
			}
			else
			{
				//make sure it's for the expected environment
				if (_prefChanged == true && enviromentChanged() == false)
				{
					new HSNAlert(true, BaseActDialog.this, "Enviroment Change", "Not able to refresh content for enviroment change. The api/url call was provided containing the enviroment. Please press \"Back\"");
				}
				_prefChanged = false;
				
				//preferences
				PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.hsn_preferences, false);

				//check push
				checkPush();

				// The rest of the resume work continues in BaseActAfterResumeTask.
				new BaseActAfterResumeTask().execute(BaseActDialog.this);
			}
		}
	}
	
	protected void setSearchOverride()
	{
		// Default behaviour; subclasses override it to set their own redirect.
		HSNSearch.clearSearchRedirectAct();
	}
	
	/**
	 * Check settings to see whether data needs some kind of update
	 * Only needed when url contains environment in it & is public data(no authentications)
	 * @return true - refresh data. false - no refresh
	 */
	protected boolean enviromentChanged()
	{
		// Default reports no refresh, so any environment change makes onResume show the alert.
		return false;
	}
		
	private void checkPush()
	{
		if (PushHlpr.isEnabled() == true)
		{
			// Asks once. alertOkClick records the prompt and clears the push wish;
			// alertCancelClick records the prompt, sets the wish and enables push. Later resumes
			// with the wish set go straight to enablePush.
			if (HSNPrefsPush.getIsPushPrompted() == false)
			{
				new HSNAlert(true, true, BaseActDialog.this, "Enable Push Notifications", "Would you like to receive Push Notifications?\n\nYou can always enable/disable push from the 'About' menu.", "Don't enable Push Notifications", "Enable Push Notifications", new HSNAlert.HSNAlertCallBack()
				{
					
					@Override
					public void alertOkClick()
					{
						HSNPrefsPush.setPushPrompted();
						HSNPrefsPush.clearPushUserWants();
					}
					
					@Override
					public void alertCancelClick()
					{
						HSNPrefsPush.setPushPrompted();
						HSNPrefsPush.setPushUserWants();
						
						enablePush();
					}
				});
			}
			else if (HSNPrefsPush.getPushUserWants() == true)
			{
				enablePush();
			}
		}
	}
	
	private void enablePush()
	{
		// Registration is attempted only when Play services are usable.
		if (checkPlayServices() == true)
		{
			PushHlpr.checkRegistration();
		}
	}
	
	private boolean checkPlayServices()
	{
	    final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(BaseActDialog.this);
	    boolean result = true;
	    // Any code other than SUCCESS makes this return false, whether or not a prompt is shown.
	    if (resultCode != ConnectionResult.SUCCESS)
	    {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
	        {
	        	// alertOkClick only marks push as prompted; alertCancelClick sends Play services'
	        	// own resolution intent.
	        	new HSNAlert(true, true, BaseActDialog.this, "Get Google Play services", "Push Notification won't run without Google Play services, which are missin from your device.", "Continue without Push Notifications", "Get Google Play service", new HSNAlert.HSNAlertCallBack()
				{
					@Override
					public void alertOkClick()
					{
						HSNPrefsPush.setPushPrompted();
					}
					
					@Override
					public void alertCancelClick()
					{
        				try {GooglePlayServicesUtil.getErrorPendingIntent(resultCode, BaseActDialog.this, 0).send();} catch (PendingIntent.CanceledException e) { }
					}
				});
	        }
	        else
	        {
	            // An unrecoverable result logs an error and finishes this activity.
	            HSNLog.logErrorMessage2(LOG_TAG, "This device is not supported by Google Play Services!");
	            finish();
	        }
	        result = false;
	    }
	    return result;
	}
	
	/**
	 * doInBackground runs off the UI thread, and onPostExecute runs on the UI thread after it
	 * completes. afterResumeAsyncTasks therefore must not touch views, and afterResumeUITasks
	 * always runs after it.
	 */
	private class BaseActAfterResumeTask extends AsyncTask<Context, Void, Void>
	{
		@Override
		protected Void doInBackground(Context... params)
		{
			//personalization needs to be loaded at this point, so just get it ready.
			//no callback. something should allready be set to code the methods that follow.
			//technically it doesn't have to be successful.
			HSNFavs.resetPersonalization2();
			
			afterResumeAsyncTasks();
			return null;
		}	
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			checkUpgrade();
			checkReviewPrompt();
			
			afterResumeUITasks();
		}
	}
	/**
	 * Hook that runs on the background thread of BaseActAfterResumeTask.
	 */
	protected void afterResumeAsyncTasks() { }

	private void checkUpgrade()
	{
		// Applies only when the home activity is on its first resume. Returning to it later (count
		// 2 or more) skips the check.
		if (_resumeCount == 1 && ((HSNShopApp2) getApplicationContext()).getAppNewActivityListener2().getHomeAct() == getClass())
		{
			new UpgradeHelper(BaseActDialog.this, new UpgradeHelper.Listener()
			{
				
				@Override
				public void onUpgradeCancel()
				{
					// Cancelling a required upgrade or going to the store closes this activity.
					finish();
				}
				
				@Override
				public void onNewVerCancel()
				{
				}
				
				@Override
				public void onGotoMarket()
				{
					finish();
				}
			});
		}
	}
	
	private void checkReviewPrompt()
	{
		// The flag is cleared after the prompt is created, so it appears once per time the flag is
		// set.
		if (_resumeCount == 1 && ((HSNShopApp2) getApplicationContext()).getAppNewActivityListener2().getHomeAct() == getClass() && HSNShop.getReviewPromptAtStart() == true)
		{
			new ReviewPromptHlpr(BaseActDialog.this, getLayoutInflater());
			HSNShop.clearReviewPromptAtStart();
		}
	}

	/**
	 * Hook that runs on the UI thread after the background hook.
	 */
	protected void afterResumeUITasks() { }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		_isActivityRunning = false;
		
		// Stops cookie syncing and lets each shared helper pause its own work.
		CookieSyncManager.getInstance().stopSync();
		HSNImageHlpr.onPause();
		HSNSettings.onPause();
		HSNCookie.onPause();
		HSNFavs.onPause();
		HSNProgGuide.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		_isActivityRunning = false;
	}
	
	//general
	protected void showDataErrorDialog(final String description)
	{
		// Error dialog without a callback: both actions only dismiss it.
		showDataErrorDialog(null, description);
	}
	
	protected void handleNetworkError()
	{
		startActivity(new Intent(this, NoConnectionAct.class));
	}
	
	protected void showDataErrorDialog(final ErrorCallback errorCallback, final String description)
	{		
		// A new dialog is created only when none exists or the previous one is no longer showing.
		if (_errorDialog == null || _errorDialog.isShowing() == false)
		{
			// The description is inserted into HTML text; for example "products" gives "Not able
			// to retrieve all needed data for products" followed by the retry lines.
			_errorDialog = ErrorDialog.newInstance(BaseActDialog.this,
			Html.fromHtml(String.format("Not able to retrieve all needed data for %s<br /><br />Tap to try again.<br />Press back key to cancel.", description)),
			new ErrorDialog.ErrorListener()
			{
				@Override
				public void onBackPressed(HSNDialog hsnDialog)
				{
					// Dismisses before the callback, so the callback may open a new error dialog.
					hsnDialog.dismiss();

					if (errorCallback != null) errorCallback.onCancel();					
				}
				
				@Override
				public void onTextTab(HSNDialog hsnDialog)
				{
					hsnDialog.dismiss();
					
					if (errorCallback != null) errorCallback.onTryAgain();
				}
			}, true);
		}
	}
	
	@Override
	public boolean getIsActRunning()
	{
		return _isActivityRunning;
	}
	
	@Override
	public boolean onSearchRequested()
	{
	    // Starts search with no initial query and without global search.
	    startSearch(null, false, null, false);
	    return true;
	}
	
	public void setSearchHint() { }
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Reapplies display settings on every menu preparation until the next online resume clears
		// the flag.
		if (_prefChanged == true)
		{
			if (_actionBarHlpr != null)
				_actionBarHlpr.updateDisplaySettings();
		}
		return true;
	}

	/**
	 * Always returns true so callers can return it as the handled result; it also clears any open
	 * search view.
	 */
	private boolean optionMenuHandled()
	{
		if (_actionBarHlpr != null)
			_actionBarHlpr.clearSearchView();

		return true;
	}
	
	private void handleCoreMetricsManualLinkClick(Context ctx, String pi, String nm, String ul, String rl, String hr, String cm_re)
	{
		CoreMetricsHlpr.recordCoreMetricsManualLink(
				ctx, pi, nm, ul, rl, hr, cm_re);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Hard-coded ids are checked first; any other item falls through to the settings-driven
		// sections.
		final int itemId = item.getItemId();
		// Handle item selection
		if (itemId == android.R.id.home)
		{
			LinkHlpr.processLink(BaseActDialog.this, LinkType.HomeLink, false, new Intent());

			String cm_re = "Menu-_-Home-_-NA";
			// With cm_re "Menu-_-Home-_-NA", the record gets "?cm_sp=Menu-_-Home-_-NA" and
			// "&cm_re=Menu-_-Home-_-NA".
			handleCoreMetricsManualLinkClick(this, "Home", "(null)", "http://m.shopping.example", "http://m.shopping.example", "?cm_sp=" + cm_re, "&cm_re=" + cm_re);

			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_bag)
		{
			LinkHlpr.processLink(BaseActDialog.this, LinkType.WebViewLink, false, IntentHlpr.getBagWebViewIntent());

			String cm_re = "Menu-_-Bag-_-NA";
			handleCoreMetricsManualLinkClick(this, "Shop", "(null)", "http://m.shopping.example", "http://m.shopping.example", "?cm_sp=" + cm_re, "&cm_re=" + cm_re);

			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_search)
		{
			// Skips optionMenuHandled, so the search view is not cleared when search opens.
			onSearchRequested();

			return true;
		}
		else if (itemId == R.id.options_menu_settings)
		{
			LinkHlpr.processLink(BaseActDialog.this, LinkType.SettingsLink, true, new Intent());
			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_exit)
		{
			closeApp();
			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_clear_search_history)
		{
			new HSNAlert(true, true, BaseActDialog.this, "Clear Search History", "Are you sure you want to clear your search history?", "Yes", "No", new HSNAlert.HSNAlertCallBack()
			{
				@Override
				public void alertOkClick()
				{
            		// Clears the history for the provider authority from HSNSearch, using the
            		// queries and two-line mode flags.
            		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(BaseActDialog.this, HSNSearch.getSearchSuggestionProviderAuthority(), SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES | SearchRecentSuggestionsProvider.DATABASE_MODE_2LINES);
            		suggestions.clearHistory();
				}
				
				@Override
				public void alertCancelClick() { }
			});
			
			// Recorded when the alert opens, before the user answers.
			String cm_re = "Menu-_-About-_-ClearSearchHistory";
			handleCoreMetricsManualLinkClick(this, "ClearSearchHistory", "(null)", "http://m.shopping.example", "http://m.shopping.example", "?cm_sp=" + cm_re, "&cm_re=" + cm_re);

			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_testing_log)
		{
			Intent intent = new Intent();
			
			WebViewIntentHelper helper = new WebViewIntentHelper(intent);
			// The testing-log flag on the intent marks this as the testing-log web view.
			helper.setIsTestingLog(true);
			
			LinkHlpr.processLink(BaseActDialog.this, LinkType.WebViewLink, true, intent);
			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_shop || itemId == R.id.options_menu_watch || itemId == R.id.options_menu_play || itemId == R.id.options_menu_about || itemId == R.id.options_menu_account)
		{
			// These items open no screen; only the search view is cleared.
			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_version)
		{			
			String cm_re = "Menu-_-About-_-NA";
			handleCoreMetricsManualLinkClick(this, "About", "(null)", "http://m.shopping.example", "http://m.shopping.example", "?cm_sp=" + cm_re, "&cm_re=" + cm_re);

			return optionMenuHandled();
		}
		else if (itemId == R.id.options_menu_push)
		{
			// The item offers the opposite of the current state, so choosing it switches push.
			if (PushHlpr.isRegistered()) PushHlpr.disable(); else { HSNPrefsPush.setPushUserWants(); enablePush(); }
			// Refreshes the push menu item after the toggle. enablePush may still leave push
			// unregistered when Play services are unavailable.
			if (_actionBarHlpr != null) _actionBarHlpr.updatePushMenu();
			String cm_re = "Menu-_-About-_-Push";
			handleCoreMetricsManualLinkClick(this, "Push", "(null)", "http://m.shopping.example", "http://m.shopping.example", "?cm_sp=" + cm_re, "&cm_re=" + cm_re);

			return optionMenuHandled();
		}
		else
		{
			// Items built from settings carry an intent. Its type extra selects which index extra
			// and which settings section to use.
			String menuType = item.getIntent().getStringExtra("INTENT_PHONE_CODE_TYPE");
			if (GenHlpr.isStringEmpty(menuType) == false)
			{
				if (menuType.equalsIgnoreCase("shop"))
				{
	    			// A missing index extra gives -1, so the item falls through to the superclass.
	    			int index = item.getIntent().getIntExtra("INTENT_PHONE_STORE_CODE", -1);
	    			if (index > -1)
	    			{
		    			Section section = HSNSettings.getPhoneShop(true);
		    			if (ProcessSection(section, index, "Shop") == true) return optionMenuHandled();
	    			}
				}
				else if (menuType.equalsIgnoreCase("watch"))
				{
	    			int index = item.getIntent().getIntExtra("INTENT_PHONE_WATCH_CODE", -1);
	    			if (index > -1)
	    			{
		    			Section section = HSNSettings.getPhoneWatch(true);
		    			if (ProcessSection(section, index, "Watch") == true) return optionMenuHandled();
	    			}
				}
				else if (menuType.equalsIgnoreCase("arcade"))
				{
	    			int index = item.getIntent().getIntExtra("INTENT_PHONE_ARCADE_CODE", -1);
	    			if (index > -1)
	    			{
		    			Section section = HSNSettings.getPhoneArcade(true);
		    			if (ProcessSection(section, index, "Arcade") == true) return optionMenuHandled();
	    			}
				}
				else if (menuType.equalsIgnoreCase("account"))
				{
	    			int index = item.getIntent().getIntExtra("INTENT_PHONE_ACCOUNT_CODE", -1);
	    			if (index > -1)
	    			{
		    			Section section = HSNSettings.getPhoneAccount(true);
		    			if (ProcessSection(section, index, "Account") == true) return optionMenuHandled();
	    			}
				}
			}
		}
		// Reached for unknown items and for sections with no rows.
		return super.onOptionsItemSelected(item);
	}
	
	private boolean ProcessSection(Section section, int index, String cmValue)
	{
		// Returns true whenever the section has at least one row, even if the row's type matches
		// none of the cases.
		if (section != null)
		{
			ArrayList<Row> rows = section.getRows();										
			if (rows != null && rows.size() > 0)
			{
				Row row = rows.get(index);
				if (row != null)
				{
					String type = row.getType();
					// Types are compared case-insensitively; an unknown type opens nothing but is
					// still recorded.
					if (type.equalsIgnoreCase("WebView"))
					{
						LinkHlpr.processLink(BaseActDialog.this, LinkType.WebViewLink, true, IntentHlpr.getWebViewIntent(row.getUrl(), false));
					}
					else if (type.equalsIgnoreCase("ProductList"))
					{
		    			Intent newRefinementIntent = new Intent();
						RefinementIntentHelper refinementIntentHelper = new RefinementIntentHelper(newRefinementIntent);
		    			
		    			String nav = row.getNav();
		    			refinementIntentHelper.setRefinement(nav);
		    			refinementIntentHelper.setTitle(row.getTitle());
		    			refinementIntentHelper.setProductView(HSNPrefsRefinement.getProductView());
		    			refinementIntentHelper.setSort(SortType.getDefault());
						LinkHlpr.processLink(BaseActDialog.this, LinkType.ProductsViewLink, true, newRefinementIntent);						
					}
					else if (type.equalsIgnoreCase("Store"))
					{
						// Store rows open a web view path; for example nav "abc" gives
						// "/shop/store/abc".
						LinkHlpr.processLink(BaseActDialog.this, LinkType.WebViewLink, true, IntentHlpr.getWebViewIntent("/shop/store/" + row.getNav(), false));
					}
					else if (type.equalsIgnoreCase("Watch"))
					{
						VideoHlpr.handleLiveHSNVideo(BaseActDialog.this, null, true);
					}
					else if (type.equalsIgnoreCase("ProgramGuide"))
					{
						LinkHlpr.processLink(BaseActDialog.this, LinkType.WebViewLink, true, IntentHlpr.getProgramGuideWebViewIntent());
					}
					else if (type.equalsIgnoreCase("ROAList"))
					{
						LinkHlpr.processLink(BaseActDialog.this, LinkType.ProductsViewLink, true, IntentHlpr.getROAListIntent(null));
					}
					else if (type.equalsIgnoreCase("ShopTheShow"))
					{
						LinkHlpr.processLink(BaseActDialog.this, LinkType.WebViewLink, true, IntentHlpr.getShopTheShowWebViewIntent());
					}
				}
				
				// Combines the section name with the row title passed through
				// GenHlpr.RemoveWhitespace; for cmValue "Shop" it starts "Menu-_-Shop-_-".
				String cm_re = String.format("Menu-_-%s-_-%s", cmValue, GenHlpr.RemoveWhitespace(row.getTitle()));
				handleCoreMetricsManualLinkClick(this, cmValue, "(null)", "http://m.shopping.example", "http://m.shopping.example", "?cm_sp=" + cm_re, "&cm_re=" + cm_re);

				return true;
			}
		}
		return false;
	}
	
	private void closeApp()
    {
		// The home activity receives the extra and finishes itself in onCreate. CLEAR_TOP removes
		// the activities above it, and this one finishes too.
		Intent intent = new Intent(this, ((HSNShopApp2) getApplicationContext()).getAppNewActivityListener2().getHomeAct());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("INTENT_BOOLEAN_CLOSE_APP", true);
		startActivity(intent);

		finish();
    }
}
