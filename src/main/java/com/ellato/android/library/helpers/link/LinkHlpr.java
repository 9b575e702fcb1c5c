/*
 * Maps a LinkType to a screen class and starts that screen with the caller's extras and the chosen
 * back stack flags.
 */
package com.ellato.android.library.helpers.link;

import android.app.Activity;
import android.content.Intent;

import com.ellato.android.library.activities.shared.PrefsAct;
import com.ellato.android.library.activities.shared.SearchableAct;
import com.ellato.android.library.activities.shared.WebViewAct;
import com.ellato.android.library.enumerator.LinkType;
import com.ellato.android.library.helpers.act.HSNAct;

public class LinkHlpr
{
	/**
	 * Starts the screen of the link type with the extras of data. newScreen true puts a new screen
	 * on top; false goes back to the screen of that type already in the stack, if any, which then
	 * gets data through onNewIntent. Home always clears the screens above it.
	 */
	public static void processLink(Activity act, LinkType linkType, boolean newScreen, Intent data)
	{
		Class<? extends Activity> cls = null;
		int flags = newScreen ? 0 : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

		switch (linkType)
		{
			case HomeLink:
				// The home class comes from the app's AppNewActivityListener, obtained through
				// HSNAct.
				cls = HSNAct.getAppNewActivityListener().getHomeAct();
				// With newScreen true, Home gets CLEAR_TOP without SINGLE_TOP. For a standard
				// launch mode, the existing home screen is then finished and created again rather
				// than receiving onNewIntent.
				flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
				break;
			case WebViewLink:
				cls = WebViewAct.class;
				break;
			case ProductsViewLink:
				cls = SearchableAct.class;
				break;
			case SettingsLink:
				cls = PrefsAct.class;
				break;
		}

		Intent intent = new Intent(act, cls);
		// putExtras copies only the extras of data, not its action, uri or flags.
		intent.putExtras(data);
		intent.addFlags(flags);
		act.startActivity(intent);
	}
}
