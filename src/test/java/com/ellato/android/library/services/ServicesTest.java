/*
 * Robolectric tests for two services, each run by calling onHandleIntent on a built instance.
 * CoreMetricsService hits are checked as request lines recorded by the ShopApiServer that setUp
 * starts and tearDown stops for every test. CacheSaveImageToDiskService is checked by reading back
 * the file for a URL and matching its leading bytes to the image type.
 */
package com.ellato.android.library.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.R;
import com.ellato.android.library.TestSupport;
import com.ellato.android.library.activities.shared.HomeAct;
import com.ellato.android.library.helpers.prefs.HSNPrefs;
import com.ellato.android.library.helpers.prefs.HSNPrefsEnv;
import com.ellato.android.library.intents.CoreMetricsIntentHelper;
import com.ellato.stubs.ShopApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest
{
    private ShopApiServer _server;

    @Before
    public void setUp() throws Exception
    {
        _server = TestSupport.startServer();
        // commit writes synchronously, so every hit already carries ci=cid7.
        HSNPrefs.getPrefs().edit().putString(HSNPrefsEnv.CORE_METRICS_CLIENT_ID_KEY, "cid7").commit();
    }

    @After
    public void tearDown()
    {
        _server.stop();
    }

    /**
     * Tag -1 keeps whatever tag the intent already holds; otherwise the tag and the pi, se and sr
     * values are set. A tag up to 4 must add exactly one request and a higher tag none, and the
     * last recorded line is returned either way.
     */
    private String hit(int tag, Intent intent)
    {
        CoreMetricsIntentHelper h = new CoreMetricsIntentHelper(intent);
        if (tag >= 0)
        {
            h.setCoreMetricsTag(tag);
            h.setCoreMetricsPi("pi7");
            h.setCoreMetricsSe("ring");
            h.setCoreMetricsSr("5");
        }
        int before = _server.getRequests().size();
        Robolectric.buildService(CoreMetricsService.class).create().get().onHandleIntent(intent);
        List<String> sent = _server.getRequests();
        assertEquals(before + (h.getCoreMetricsTag() <= 4 ? 1 : 0), sent.size());
        return sent.get(sent.size() - 1);
    }

    @Test
    public void metricsSendOneHitPerKnownTag()
    {
        assertTrue(hit(0, new Intent()).matches("GET /eluminate\\?tid=8&ci=cid7&.*pi=pi7.*"));
        // Tag 1 appends "|PHONEAPP" to the client id, percent-encoded as %7CPHONEAPP, whereas tag
        // 0 above sends the bare id and pi unchanged.
        assertTrue(hit(1, new Intent()).contains("ci=cid7%7CPHONEAPP&"));
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.options_menu_version);
        // The version menu item starts the metrics service itself; its started intent is passed
        // with -1, so its own tag is kept.
        String link = hit(-1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(link, link.matches(".*ci=cid7%7CPHONEAPP&.*pi=PHONEAPP%7CAbout&.*Menu-_-About.*"));
        // Tag 3 also prefixes the page id with PHONEAPP| and ends the query with se and sr, just
        // before the space and protocol of the request line.
        assertTrue(hit(3, new Intent()).matches(".*ci=cid7%7CPHONEAPP&.*pi=PHONEAPP%7Cpi7&.*&se=ring&sr=5 .*"));
        assertTrue(hit(4, new Intent()).contains("ci=cid7&"));
        hit(9, new Intent());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void metricsTellTablet()
    {
        assertTrue(hit(1, new Intent()).contains("ci=cid7%7CTABLETAPP&"));
    }

    private File save(String url, Bitmap bmp) throws Exception
    {
        Intent intent = new Intent().putExtra(CacheSaveImageToDiskService.INTENT_URL_KEY, url)
            .putExtra(CacheSaveImageToDiskService.INTENT_BITMAP_KEY, bmp);
        ServiceController<CacheSaveImageToDiskService> service = Robolectric.buildService(CacheSaveImageToDiskService.class).create();
        service.get().onHandleIntent(intent);
        // IntentService keeps its worker looper in the private mServiceLooper field, so reflection
        // reaches the thread that destroy must end.
        Thread worker = ((Looper) ReflectionHelpers.getField(service.get(), "mServiceLooper")).getThread();
        service.destroy();
        // Destroying the service ends its worker thread.
        worker.join(5000);
        assertFalse(worker.isAlive());
        return HSNShop.getFileHlpr().getWriteFile(url);
    }

    @Test
    public void imageCacheWritesBitmapByUrlType() throws Exception
    {
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals("PNG", new String(Files.readAllBytes(save("http://127.0.0.1/a.png", bmp).toPath()), 1, 3));
        byte[] jpg = Files.readAllBytes(save("http://127.0.0.1/b.JPG", bmp).toPath());
        // JPEG data starts with bytes FF D8. Masking with 0xFF keeps the signed first byte (-1)
        // from sign-extending, and the uppercase .JPG shows the extension matches regardless of
        // case.
        assertEquals(0xFFD8, (jpg[0] & 0xFF) << 8 | jpg[1] & 0xFF);
        File none = HSNShop.getFileHlpr().getWriteFile("http://127.0.0.1/c.png");
        // Deleting first keeps a file left by an earlier run from masking the check that a null
        // bitmap writes nothing.
        none.delete();
        save("http://127.0.0.1/c.png", null);
        assertFalse(none.exists());
    }
}
