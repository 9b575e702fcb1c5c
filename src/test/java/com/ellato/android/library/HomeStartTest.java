/*
 * Robolectric test that starts the home activity against a local ShopApiServer and checks the
 * options menu that the settings produce. setUp points every URL preference at the server and
 * tearDown stops it; the test prints the home text and the visible menu tree, then asserts the
 * version title, the visible Shop item and Jewelry under it.
 */
package com.ellato.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ellato.android.library.activities.shared.HomeAct;
import com.ellato.stubs.ShopApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the app from its launcher, with the URL preferences on the stand-in server; prints what the home
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest
{
    private ShopApiServer _server;

    @Before
    public void setUp() throws Exception
    {
        _server = TestSupport.startServer();
    }

    @After
    public void tearDown()
    {
        _server.stop();
    }

    @Test
    public void launcherShowsHomeWithMenuFromSettings()
    {
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        // Runs the work posted to the main looper during setup, so the menu is built before it is
        // read.
        ShadowLooper.idleMainLooper();
        Menu menu = home.getActionBarHelper().getOptionsMenu();

        TextView text = (TextView) ((android.view.ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Home screen: " + text.getText());
        StringBuilder shown = new StringBuilder();
        print(menu, "", shown);
        System.out.print(shown);

        assertEquals("Version: 1.0", menu.findItem(R.id.options_menu_version).getTitle().toString());
        assertTrue(menu.findItem(R.id.options_menu_shop).isVisible());
        // The four-space indent marks Jewelry as a visible submenu entry directly under Shop.
        assertTrue(shown.toString().contains("Shop\n    Jewelry\n"));
    }

    /**
     * Appends each visible item's title on its own line, recursing into submenus with four more
     * spaces; a hidden item's submenu is skipped too.
     */
    private static void print(Menu menu, String indent, StringBuilder out)
    {
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            out.append(indent).append(item.getTitle()).append('\n');
            if (item.hasSubMenu()) print(item.getSubMenu(), indent + "    ", out);
        }
    }
}
