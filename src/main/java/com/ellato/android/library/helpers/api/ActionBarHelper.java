/*
 * Wraps an ActionBarSherlock action bar and its options menu, with newInstance choosing a subclass
 * by Android SDK level. setupActionBar stores the menu, inflates it and locates the About item,
 * which updatePushMenu and updateDisplaySettings later read, so those need setupActionBar to have
 * run first. On phones it fills the Shop, Watch, Play and Account submenus from settings sections,
 * each entry carrying an Intent with a type string and the row index. On other devices it hides
 * the title, paints the bar white and builds a custom header of shop, watch and arcade widgets.
 * Search view handling is left to subclasses through the abstract handle methods.
 */
package com.ellato.android.library.helpers.api;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.ellato.android.library.HSNShop;
import com.ellato.android.library.R;
import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.helpers.api.API_BASE_01.Api_BASE_01_ActionbarHelper;
import com.ellato.android.library.helpers.api.API_HONEYCOMB_11.Api_HONEYCOMB_11_ActionbarHelper;
import com.ellato.android.library.helpers.api.API_HONEYCOMB_MR2.Api_HONEYCOMB_MR2_12_ActionbarHelper;
import com.ellato.android.library.helpers.prefs.HSNPrefs;
import com.ellato.android.library.helpers.prefs.HSNPrefsEnv;
import com.ellato.android.library.helpers.prefs.HSNPrefsPreview;
import com.ellato.android.library.helpers.push.PushHlpr;
import com.ellato.android.library.helpers.screen.HSNResHlpr;
import com.ellato.android.library.helpers.screen.HSNScreen;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.models.Dimen;
import com.ellato.android.library.models.settings.Row;
import com.ellato.android.library.models.settings.Section;
import com.ellato.android.library.widgets.navigation.HSNHeaderPlayWidget;
import com.ellato.android.library.widgets.navigation.HSNHeaderShopWidget2;
import com.ellato.android.library.widgets.navigation.HSNHeaderWatchWidget2;

import java.util.ArrayList;

/**
 * Subclasses supply the search view behaviour; the shared menu and header logic lives here and
 * stores its state in the fields below.
 */
public abstract class ActionBarHelper {
	/**
	 * The action bar may be null, and hide, show, setupActionBar and getHeight then do nothing;
	 * the context is used without a check.
	 */
	public ActionBarHelper(Context ctx, ActionBar actionbar) {
		_ctx = ctx;
		_actionBar = actionbar;
	}

	private final Context _ctx;
	private final ActionBar _actionBar;
	/**
	 * Set on every setupActionBar call, even when there is no action bar, so getOptionsMenu
	 * returns null only before the first call.
	 */
	private Menu _optionsMenu = null;
	/**
	 * The About item is found inside setupActionBar only when an action bar exists; until then it
	 * stays null, and updatePushMenu dereferences it without a check.
	 */
	private MenuItem _aboutMenu = null;

	public Menu getOptionsMenu() {
		return _optionsMenu;
	}

	public void hide() {
		if (_actionBar != null) {
			_actionBar.hide();
		}
	}

	public void show() {
		if (_actionBar != null) {
			_actionBar.show();
		}
	}

	/**
	 * SDK below 11 gets the base helper, 11 and 12 get the Honeycomb helper, and 13 or later gets
	 * the MR2 helper; for example SDK 12 is not below 11 but is below 13, so it gets the Honeycomb
	 * helper.
	 */
	public static ActionBarHelper newInstance(Context ctx, ActionBar actionbar) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB/* 11 */) {
			return new Api_BASE_01_ActionbarHelper(ctx, actionbar);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2/* 13 */) {
			return new Api_HONEYCOMB_11_ActionbarHelper(ctx, actionbar);
		} else {
			return new Api_HONEYCOMB_MR2_12_ActionbarHelper(ctx, actionbar);
		}
	}

	public void updatePushMenu() {
		// The push entry's position inside the About submenu comes from an integer resource;
		// getItem takes a position, so the resource must point inside that submenu.
		MenuItem push = _aboutMenu.getSubMenu().getItem(_ctx.getResources().getInteger(R.integer.options_menu_about_push_order_value));
		// When push is disabled the entry is hidden; otherwise its title offers the opposite of
		// the current registration state.
		if (PushHlpr.isEnabled()) {
			push.setVisible(true);
			if (PushHlpr.isRegistered()) {
				push.setTitle("Disable Push Notifications");
			} else {
				push.setTitle("Enable Push Notifications");
			}
		} else {
			push.setVisible(false);
		}
	}

	/**
	 * Rebuilds the whole menu each time it runs; the order matters because updatePushMenu and the
	 * phone branch both read items that exist only after the inflate.
	 */
	public void setupActionBar(MenuInflater inflator, Menu menu) {
		_optionsMenu = menu;
		if (_actionBar != null) {
			SearchManager searchManager = (SearchManager) _ctx.getSystemService(Context.SEARCH_SERVICE);
			/* UPDATE the actionbar */
			_actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			_actionBar.setHomeButtonEnabled(true);
			/* BUILD the options menu */
			inflator.inflate(R.menu.options_menu, _optionsMenu);
			// Menu items are located by position from integer resources rather than by id, so
			// these values must follow the item order in the inflated menu.
			_aboutMenu = _optionsMenu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_about_order_value));
			MenuItem version = _aboutMenu.getSubMenu().getItem(_ctx.getResources().getInteger(R.integer.options_menu_about_version_order_value));
			version.setTitle("Version: " + _ctx.getString(R.string.version_name_value));
			// Can only run here, after _aboutMenu has just been assigned.
			updatePushMenu();
			if (HSNShop.getDeviceType() == DeviceType.Phone) {
				// A value of 0 under the mask clears both flags, removing the logo and the title
				// on phones.
				_actionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_TITLE);
				MenuItem currentItem = null;
				Section section = null;
				ArrayList<Row> rows = null;
				SubMenu subMenu = null;
				MenuItem subItem = null;
				int count = 0;
				Intent intent = null;
				/* SHOP */
				currentItem = menu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_shop_order_value));
				currentItem.setVisible(true);
				subMenu = currentItem.getSubMenu();
				subMenu.clear();
				section = HSNSettings.getPhoneShop(true);
				if (section != null) {
					rows = section.getRows();
					if (rows != null && rows.size() > 0) {
						count = 0;
						for (Row row : rows) {
							subItem = subMenu.add(row.getTitle());
							intent = new Intent();
							intent.putExtra(INTENT_PHONE_CODE_TYPE, "shop");
							intent.putExtra(INTENT_PHONE_STORE_CODE_2, count);
							subItem.setIntent(intent);
							count++;
						}
					}
				}
				/* WATCH */
				currentItem = menu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_watch_order_value));
				currentItem.setVisible(true);
				subMenu = currentItem.getSubMenu();
				subMenu.clear();
				section = HSNSettings.getPhoneWatch(true);
				if (section != null) {
					rows = section.getRows();
					if (rows != null && rows.size() > 0) {
						count = 0;
						for (Row row : rows) {
							subItem = subMenu.add(row.getTitle());
							intent = new Intent();
							intent.putExtra(INTENT_PHONE_CODE_TYPE, "watch");
							intent.putExtra(INTENT_PHONE_WATCH_CODE, count);
							subItem.setIntent(intent);
							count++;
						}
					}
				}
				/* PLAY */
				currentItem = menu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_play_order_value));
				currentItem.setVisible(true);
				subMenu = currentItem.getSubMenu();
				subMenu.clear();
				section = HSNSettings.getPhoneArcade(true);
				if (section != null) {
					rows = section.getRows();
					if (rows != null && rows.size() > 0) {
						count = 0;
						for (Row row : rows) {
							subItem = subMenu.add(row.getTitle());
							intent = new Intent();
							intent.putExtra(INTENT_PHONE_CODE_TYPE, "arcade");
							intent.putExtra(INTENT_PHONE_ARCADE_CODE, count);
							subItem.setIntent(intent);
							count++;
						}
					}
				}
				/* ACCOUNT */
				currentItem = menu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_account_order_value));
				currentItem.setVisible(true);
				subMenu = currentItem.getSubMenu();
				subMenu.clear();
				section = HSNSettings.getPhoneAccount(true);
				if (section != null) {
					rows = section.getRows();
					if (rows != null && rows.size() > 0) {
						count = 0;
						for (Row row : rows) {
							subItem = subMenu.add(row.getTitle());
							intent = new Intent();
							intent.putExtra(INTENT_PHONE_CODE_TYPE, "account");
							intent.putExtra(INTENT_PHONE_ACCOUNT_CODE, count);
							subItem.setIntent(intent);
							count++;
						}
					}
				}
				/* PROCESS only modification to the phone menu. */
				disablePhoneLiveVideoForModels(menu);
			} else {
				// Only the title flag is cleared here, so the logo set on the next line can still
				// show.
				_actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
				_actionBar.setLogo(R.drawable.mobile_home_icon);
				ColorDrawable backgroundColor = new ColorDrawable(Color.WHITE);
				_actionBar.setBackgroundDrawable(backgroundColor);
				_actionBar.setDisplayShowCustomEnabled(true);
				// create the custom view
				RelativeLayout r = new RelativeLayout(_ctx);
				r.setBackgroundColor(Color.TRANSPARENT);
				_actionBar.setCustomView(r, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));

				MenuItem item = _optionsMenu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_account_order_value));
				// Both checks up to 700 give the same result: a usable width of 650 keeps Account
				// in the overflow, while 800 lets it show in the bar if room allows.
				if (HSNScreen.getMDPIUsableDisplayWidth2() <= 600) {
					item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
				} else if (HSNScreen.getMDPIUsableDisplayWidth2() <= 700) {
					item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER);
				} else {
					item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}

				// All header sizes scale from this height; a height of 0 at this point gives zero
				// icon widths and zero line heights.
				addShopWatchPlayIcons(r, _actionBar.getHeight());
			}
			// The subclass wires the search view, then updateDisplaySettings clears it and
			// refreshes the settings and testing-log items.
			handleSearchView(_ctx, menu, searchManager);
			updateDisplaySettings();
		}
	}

	/**
	 * Settings key whose value lists device models that must not see Watch entries of type Watch.
	 */
	private final static String ANDROID_MODELS_DISABLE_LIVE_VIDEO_KEY = "AndroidModelsDisableLiveVideo";

	/**
	 * The missing-setting default is the empty string, which skips all processing.
	 */
	private void disablePhoneLiveVideoForModels(Menu menu) {
		/* GET the setting, uppercase */
		String v = HSNSettings.getSettingValue(ANDROID_MODELS_DISABLE_LIVE_VIDEO_KEY, "").toUpperCase();
		/* PROCESS the setting */
		if (v != null && !v.equals("")) {
			/* CHECK if the current model is listed; if so, hide the WATCH items that play live video */
			Section section = HSNSettings.getPhoneWatch(true);
			// The match is a substring test on uppercased strings, so a model name found anywhere
			// inside the setting value counts as listed.
			if (v.contains(Build.MODEL.toUpperCase()) && section != null && section.getRows() != null) {
				SubMenu watch = menu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_watch_order_value)).getSubMenu();
				for (int i = 0; i < section.getRows().size(); i++) {
					// Row i maps to submenu item i because setupActionBar added exactly one entry
					// per row in row order.
					if ("Watch".equalsIgnoreCase(section.getRows().get(i).getType())) watch.getItem(i).setVisible(false);
				}
			}
		}
	}

	/*************************************************************************
	 * 
	 * BEGIN - SHOP/WATCH/PLAY RELATED
	 * 
	 ************************************************************************/
	public static final String INTENT_PHONE_STORE_CODE_2 = "INTENT_PHONE_STORE_CODE";
	/**
	 * Intent extra keys read by whatever handles the phone submenu entries; each holds the row
	 * index within its section.
	 */
	public static final String INTENT_PHONE_WATCH_CODE = "INTENT_PHONE_WATCH_CODE";
	public static final String INTENT_PHONE_ARCADE_CODE = "INTENT_PHONE_ARCADE_CODE";
	public static final String INTENT_PHONE_ACCOUNT_CODE = "INTENT_PHONE_ACCOUNT_CODE";
	/**
	 * Carries which section an entry came from: "shop", "watch", "arcade" or "account".
	 */
	public static final String INTENT_PHONE_CODE_TYPE = "INTENT_PHONE_CODE_TYPE";

	/* Margin around the shop/watch/play icons and texts. */
	private final static int MDPI_SHOP_WATCH_PLAY_MARGIN = 5;
	/* _id applied to the home line. */
	private final static int HOME_LINE_ID = 6;
	/* _id that will be assigned to the shop icon. */
	private final static int SHOP_ICON_ID = 1;
	/* _id that will be assigned to the watch icon. */
	private final static int WATCH_ICON_ID = 2;
	/* _id that will be assigned to the play icon. */
	private final static int PLAY_ICON_ID = 3;
	/* _id that will be assigned to the 1st line. */
	private final static int SHOP_ICON_LINE_ID = 4;
	/* _id that will be assigned to the 2nd line. */
	private final static int WATCH_ICON_LINE_ID = 5;
	/* _id that will be assigned to the shop text. */
	private final static int SHOP_TEXT_ID = 7;
	/* _id that will be assigned to the watch text. */
	private final static int WATCH_TEXT_ID = 8;
	/* _id that will be assigned to the arcade text. */
	private final static int ARCADE_TEXT_ID = 9;
	/* Members that support the header widgets. */
	private HSNHeaderShopWidget2 _shop = null;
	/**
	 * Created only by addShopWatchPlayIcons on the non-phone path, so on phones these header
	 * fields remain null.
	 */
	private HSNHeaderWatchWidget2 _watch = null;
	private HSNHeaderPlayWidget _play = null;
	private TextView _shopText = null;
	private TextView _watchText = null;
	private TextView _playText = null;

	/**
	 * Records the last requested state even when no header views exist.
	 */
	private boolean _shopWatchPlayHidden = false;

	/**
	 * GONE rather than INVISIBLE lets the layout collapse; the separator lines are not held in
	 * fields and stay visible.
	 */
	protected void showShoWatchPlay(boolean show) {
		if (show) {
			if (_shop != null) {
				_shop.setVisibility(View.VISIBLE);
			}
			if (_shopText != null) {
				_shopText.setVisibility(View.VISIBLE);
			}
			if (_watch != null) {
				_watch.setVisibility(View.VISIBLE);
			}
			if (_watchText != null) {
				_watchText.setVisibility(View.VISIBLE);
			}
			if (_play != null) {
				_play.setVisibility(View.VISIBLE);
			}
			if (_playText != null) {
				_playText.setVisibility(View.VISIBLE);
			}
		} else {
			if (_shop != null) {
				_shop.setVisibility(View.GONE);
			}
			if (_shopText != null) {
				_shopText.setVisibility(View.GONE);
			}
			if (_watch != null) {
				_watch.setVisibility(View.GONE);
			}
			if (_watchText != null) {
				_watchText.setVisibility(View.GONE);
			}
			if (_play != null) {
				_play.setVisibility(View.GONE);
			}
			if (_playText != null) {
				_playText.setVisibility(View.GONE);
			}
		}
		// Set after the loops, so getIsShopWatchPlayHidden reports the request and not which views
		// actually changed.
		_shopWatchPlayHidden = !show;
	}

	protected boolean getIsShopWatchPlayHidden() {
		return _shopWatchPlayHidden;
	}

	/**
	 * Builds a left-to-right chain where each view is placed RIGHT_OF the id of the one before:
	 * home line, shop icon, shop text, line, watch icon, watch text, line, play icon, arcade text,
	 * trailing line.
	 */
	private void addShopWatchPlayIcons(RelativeLayout r, int actionBarHeight) {
		LayoutParams rPageParams = null;
		View view = null;
		// Used for both width and height of the icons and texts.
		int dimen = LayoutParams.WRAP_CONTENT;
		// The icon width is 80% of the bar height divided by the density multiplier and the line
		// height is 60% of it; a height of 96 with multiplier 2 gives 38 and 57 after truncation.
		int drawableWidth = (int) ((actionBarHeight * 0.8) / HSNResHlpr.getDensityMultiplier());
		int lineHeight = (int) (actionBarHeight * 0.60f);
		/* MARGIN used throughout the header */
		int halfMargin = HSNResHlpr.getDensityOnlyLayoutDimenInt(MDPI_SHOP_WATCH_PLAY_MARGIN);
		/*******************************************************************
		 * 
		 * PART - HOME
		 * 
		 ******************************************************************/
		/* ADD a line at the start of the header. */
		view = new View(_ctx);
		view.setId(HOME_LINE_ID);
		view.setBackgroundColor(0xFFCCCCCC);
		// One density-scaled unit wide and lineHeight tall, centred vertically as a thin divider.
		rPageParams = new LayoutParams(HSNResHlpr.getDensityOnlyLayoutDimenInt(1), lineHeight);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		r.addView(view, rPageParams);
		/*******************************************************************
		 * 
		 * PART - SHOP ICON
		 * 
		 ******************************************************************/
		_shop = new HSNHeaderShopWidget2(_ctx);
		_shop.setId(SHOP_ICON_ID);
		rPageParams = new LayoutParams(dimen, dimen);
		_shop.setPadding(halfMargin, 0, halfMargin, 0);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, HOME_LINE_ID);
		r.addView(_shop, rPageParams);
		/*******************************************************************
		 * PART - ICON LAYOUT SETTINGS
		 ******************************************************************/
		/** CALCULATE the size based on the height of the action bar. */
		_shop.setDimen(new Dimen(/* setWidth */(halfMargin * 2) + drawableWidth + drawableWidth, /* setHeight */dimen));
		_shop.setImageDrawable2(_ctx.getResources().getDrawable(R.drawable.shop_icon));
		/*******************************************************************
		 * PART - SHOP TEXT
		 ******************************************************************/
		_shopText = new TextView(_ctx);
		_shopText.setId(SHOP_TEXT_ID);
		rPageParams = new LayoutParams(dimen, dimen);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, SHOP_ICON_ID);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		_shopText.setText("SHOP");
		_shopText.setPadding(0, 0, halfMargin, 0);
		// The single-argument setTextSize uses scaled pixels.
		_shopText.setTextSize(18);
		// Keeps the current typeface family and only adds bold.
		_shopText.setTypeface(_shopText.getTypeface(), Typeface.BOLD);
		_shopText.setTextColor(0xFF0077C8);
		r.addView(_shopText, rPageParams);
		/*******************************************************************
		 * 
		 * PART - SHOP LINE
		 * 
		 ******************************************************************/
		/* ADD in a line between the shop/watch. */
		view = new View(_ctx);
		view.setId(SHOP_ICON_LINE_ID);
		view.setBackgroundColor(0xFFCCCCCC);
		rPageParams = new LayoutParams(HSNResHlpr.getDensityOnlyLayoutDimenInt(1), lineHeight);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, SHOP_TEXT_ID);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		r.addView(view, rPageParams);
		/*******************************************************************
		 * 
		 * PART - WATCH ICON
		 * 
		 ******************************************************************/
		_watch = new HSNHeaderWatchWidget2(_ctx);
		_watch.setId(WATCH_ICON_ID);
		rPageParams = new LayoutParams(dimen, dimen);
		_watch.setPadding(halfMargin, 0, halfMargin, 0);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, SHOP_ICON_LINE_ID);
		r.addView(_watch, rPageParams);
		/*******************************************************************
		 * PART - ICON LAYOUT SETTINGS
		 ******************************************************************/
		/** CALCULATE the size based on the height of the action bar. */
		_watch.setDimen(new Dimen(drawableWidth, dimen));
		_watch.setImageDrawable2(_ctx.getResources().getDrawable(R.drawable.watch_icon));
		/*******************************************************************
		 * PART - WATCH TEXT
		 ******************************************************************/
		_watchText = new TextView(_ctx);
		_watchText.setId(WATCH_TEXT_ID);
		rPageParams = new LayoutParams(dimen, dimen);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, WATCH_ICON_ID);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		_watchText.setPadding(0, 0, halfMargin, 0);
		_watchText.setText("WATCH");
		_watchText.setTextSize(18);
		_watchText.setTypeface(_watchText.getTypeface(), Typeface.BOLD);
		_watchText.setTextColor(0xE643B02A);
		r.addView(_watchText, rPageParams);
		/*******************************************************************
		 * 
		 * PART - WATCH LINE
		 * 
		 ******************************************************************/
		/* ADD in a line between the watch/arcade. */
		view = new View(_ctx);
		view.setId(WATCH_ICON_LINE_ID);
		view.setBackgroundColor(0xFFCCCCCC);
		rPageParams = new LayoutParams(HSNResHlpr.getDensityOnlyLayoutDimenInt(1), lineHeight);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, WATCH_TEXT_ID);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		r.addView(view, rPageParams);
		/*******************************************************************
		 * 
		 * PART - ARCADE ICON
		 * 
		 ******************************************************************/
		_play = new HSNHeaderPlayWidget(_ctx);
		_play.setId(PLAY_ICON_ID);
		rPageParams = new LayoutParams(dimen, dimen);
		_play.setPadding(halfMargin, 0, halfMargin, 0);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, WATCH_ICON_LINE_ID);
		r.addView(_play, rPageParams);
		/*******************************************************************
		 * PART - ICON LAYOUT SETTINGS
		 ******************************************************************/
		/** CALCULATE the size based on the height of the action bar. */
		_play.setDimen(new Dimen(drawableWidth, dimen));
		_play.setImageDrawable2(_ctx.getResources().getDrawable(R.drawable.play_icon));
		/*******************************************************************
		 * PART - ARCADE TEXT
		 ******************************************************************/
		_playText = new TextView(_ctx);
		_playText.setId(ARCADE_TEXT_ID);
		rPageParams = new LayoutParams(dimen, dimen);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, PLAY_ICON_ID);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		_playText.setPadding(0, 0, halfMargin, 0);
		_playText.setText("ARCADE");
		_playText.setTextSize(18);
		_playText.setTypeface(_playText.getTypeface(), Typeface.BOLD);
		_playText.setTextColor(0xFFF04E98);
		r.addView(_playText, rPageParams);
		/*******************************************************************
		 * 
		 * PART - ARCADE LINE TRAILER
		 * 
		 ******************************************************************/
		/* ADD in a line after the arcade text. */
		view = new View(_ctx);
		// No id is set since nothing is positioned relative to this last line.
		view.setBackgroundColor(0xFFCCCCCC);
		rPageParams = new LayoutParams(HSNResHlpr.getDensityOnlyLayoutDimenInt(1), lineHeight);
		rPageParams.addRule(RelativeLayout.RIGHT_OF, ARCADE_TEXT_ID);
		rPageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		r.addView(view, rPageParams);
	}

	/*************************************************************************
	 * 
	 * END - SHOP/WATCH/PLAY RELATED
	 * 
	 ************************************************************************/

	public int getHeight() {
		// Returns 0 when there is no action bar, and also while the bar has not been laid out.
		int height = 0;
		if (_actionBar != null) {
			height = _actionBar.getHeight();
		}
		return height;
	}

	/**
	 * Safe to call before setupActionBar because _optionsMenu and _aboutMenu are both
	 * null-checked.
	 */
	public void updateDisplaySettings() {
		/* CLEAR search view */
		clearSearchView();
		/* UPDATE the text we see on the tools menu. **/
		if (_optionsMenu != null) {
			MenuItem item = _optionsMenu.getItem(_ctx.getResources().getInteger(R.integer.options_menu_settings_order_value));
			String previewDate = HSNPrefsPreview.getIsPreviewStrDate();
			// With no preview date the title reads as "browse : mobile" environment names; with
			// one it becomes "date : browse : mobile".
			if (GenHlpr.isStringEmpty(previewDate)) {
				item.setTitle(String.format("%s : %s", HSNPrefsEnv.getBrowseApiEnviroment().toString(), HSNPrefsEnv.getMobileApiEnvrioment().toString()));
			} else {
				item.setTitle(String.format("%s : %s : %s", previewDate, HSNPrefsEnv.getBrowseApiEnviroment().toString(), HSNPrefsEnv.getMobileApiEnvrioment().toString()));
			}
			if (HSNPrefs.getDisplaySettings()) {
				item.setVisible(true);
			} else {
				item.setVisible(false);
			}
			/* PROCESS the testing log. */
			if (_aboutMenu != null) {
				// The testing-log entry is hidden unless the testing-log preference is on.
				item = _aboutMenu.getSubMenu().getItem(_ctx.getResources().getInteger(R.integer.options_menu_about_testing_log_order_value));
				if (HSNPrefs.getIsTestingLog()) {
					item.setVisible(true);
				} else {
					item.setVisible(false);
				}
			}
		}
	}

	/**
	 * Reads the default hint from resources and routes it through initSearchHint to the subclass.
	 */
	public void setSearchHint() {
		String hint = _ctx.getResources().getString(R.string.search_hint_value);
		initSearchHint(hint);
	}

	public void initSearchHint(String hint) {
		handleInitSearchHint(hint);
	}

	protected abstract void handleInitSearchHint(String hint);

	public void clearSearchView() {
		// Strictly greater than 11, so SDK 11 skips clearing while SDK 12, also served by the
		// Honeycomb helper, runs it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB/* 11 */) {
			handleClearSearchView();
		}
	}

	protected abstract void handleClearSearchView();

	/**
	 * Public so callers can re-sync the search view after a configuration change.
	 */
	public abstract void handleSearchOnConfigChanged();

	/**
	 * Called at the end of setupActionBar, after the menu has been inflated.
	 */
	protected abstract void handleSearchView(Context ctx, Menu menu, SearchManager searchManager);
}
