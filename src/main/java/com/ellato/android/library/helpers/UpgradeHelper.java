/*
 * The constructor does the whole check at once: it reads the build number from HSNLog and the two
 * versions from HSNSettings, then shows at most one HSNAlert. Required takes priority over newest,
 * and the alert's title, message and cancel label follow whichever applies. Upgrade opens the
 * market through gotoMarket and then calls onGotoMarket; cancel calls the listener method that
 * matches the case. gotoMarket is package-visible, so ReviewPromptHlpr uses it too.
 */
package com.ellato.android.library.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ellato.android.library.helpers.api.GenHlpr;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.widgets.popups.HSNAlert;

/**
 * Compares the app's version with the settings' required and newest versions. Below the required
 * one the user must upgrade; below the newest one the new version is offered.
 */
public class UpgradeHelper
{
	/**
	 * Callbacks to the screen that created the helper; exactly one of them runs for each answer to
	 * the dialog.
	 */
	public interface Listener
	{
		void onUpgradeCancel();

		void onNewVerCancel();

		void onGotoMarket();
	}

	private static final String LOG_TAG = "UpgradeHelper";
	private static final String REQUIRED_VERSION_KEY = "AndroidRequiredVersion";
	private static final String NEWEST_VERSION_KEY = "AndroidNewestVersion";

	public UpgradeHelper(final Activity act, final Listener listener)
	{
		String version = HSNLog.getBuildNumber();
		// e.g. build 2.3 against required 2.4 compares as -1, so the upgrade is required and the
		// || below never reads the newest version.
		final boolean required = compareVersions(version, HSNSettings.getSettingValue(REQUIRED_VERSION_KEY, "")) < 0;

		if (required || compareVersions(version, HSNSettings.getSettingValue(NEWEST_VERSION_KEY, "")) < 0)
		{
			// Exit replaces Not Now when the upgrade is required; what either button leads to is
			// up to the listener.
			new HSNAlert(true, false, act, required ? "Upgrade Required" : "New Version Available",
				required ? "This version is no longer supported. Please upgrade to continue." : "A new version of this app is available. Would you like to upgrade now?",
				"Upgrade", required ? "Exit" : "Not Now", new HSNAlert.HSNAlertCallBack()
			{
				@Override
				public void alertOkClick()
				{
					// The market opens before the listener runs, even when no market app was
					// found.
					gotoMarket(act);
					listener.onGotoMarket();
				}

				@Override
				public void alertCancelClick()
				{
					if (required) listener.onUpgradeCancel(); else listener.onNewVerCancel();
				}
			});
		}
	}

	/**
	 * Dotted numeric compare, missing or non-numeric parts read as 0: "1.2" < "1.10", "1.0" = "1".
	 * An empty other version compares as 0, so an unset setting never asks for an upgrade.
	 */
	private static int compareVersions(String version, String other)
	{
		if (GenHlpr.isStringEmpty(other)) return 0;

		// split takes a regex, so the dot is escaped; e.g. "1.10" gives the parts 1 and 10.
		String[] a = version.split("\\.");
		String[] b = other.split("\\.");
		// Runs to the longer length and reads the shorter version's missing parts as 0; e.g. "1.0"
		// against "1" compares 1 with 1, then 0 with 0, and returns 0.
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			int diff = Integer.compare(versionPart(a, i), versionPart(b, i));
			if (diff != 0) return diff;
		}
		return 0;
	}

	private static int versionPart(String[] parts, int index)
	{
		try
		{
			// trim allows spaces around a part; a part such as 2b does not parse and counts as 0.
			return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Opens this app's page in the device's market.
	 */
	static void gotoMarket(Activity act)
	{
		try
		{
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketHlpr.getMarketUrl())));
		}
		catch (ActivityNotFoundException e)
		{
			HSNLog.logErrorMessage2(LOG_TAG, e);
		}
	}
}
