/*
 * Checks small helpers against the settings that ship with the app: value lookups with defaults,
 * the phone menu sections, whether push is on for a given maker and screen size, and wrapping a
 * bitmap in a drawable. Build fields and resources come from Robolectric's emulated device. The
 * sw600dp qualifier makes that device count as a Tablet.
 */
package com.ellato.android.library.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.ellato.android.library.HSNShop;
import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.helpers.api.DrawableHlpr;
import com.ellato.android.library.helpers.push.PushHlpr;
import com.ellato.android.library.helpers.settings.HSNSettings;
import com.ellato.android.library.models.settings.Row;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest
{
    @Test
    public void settingsGiveValueOrDefaultAndPhoneSections()
    {
        assertEquals("GT-P1000|MB860", HSNSettings.getSettingValue("AndroidModelsDisableLiveVideo", "x"));
        assertEquals("x", HSNSettings.getSettingValue("NoSuchKey", "x"));
        // A boolean default comes back in its string form.
        assertEquals("false", HSNSettings.getSettingValue("NoSuchKey", false));
        Row shop = HSNSettings.getPhoneShop(true).getRows().get(0);
        assertEquals("ProductList Jewelry Jewelry", shop.getType() + " " + shop.getTitle() + " " + shop.getNav());
        assertEquals("ProgramGuide", HSNSettings.getPhoneWatch(true).getRows().get(1).getType());
        assertEquals("/arcade", HSNSettings.getPhoneArcade(true).getRows().get(0).getUrl());
        assertEquals("/account/orders", HSNSettings.getPhoneAccount(true).getRows().get(1).getUrl());
    }

    @Test
    public void pushOnlyOnPlainAndroidPhone()
    {
        assertEquals(DeviceType.Phone, HSNShop.getDeviceType());
        assertPushByMaker();
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void pushOnlyOnPlainAndroidTablet()
    {
        assertEquals(DeviceType.Tablet, HSNShop.getDeviceType());
        assertPushByMaker();
    }

    // Kindle and Nook keys are "false" in the shipped settings; a missing key would read as true.
    private static void assertPushByMaker()
    {
        // The last entry is the emulated device's own maker, and it is the only one expected to
        // enable push.
        String[] makers = {"Amazon", "Barnes & Noble", Build.MANUFACTURER};
        for (int i = 0; i < makers.length; i++)
        {
            // init is called after each change, so every check is made against the maker just set.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", makers[i]);
            PushHlpr.init();
            // The maker is the failure message, and true is expected only at index 2.
            assertEquals(makers[i], i == 2, PushHlpr.isEnabled());
        }
    }

    @Test
    public void drawableShowsTheBitmap()
    {
        Bitmap bmp = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // The test requires the drawable to wrap the very same Bitmap instance.
        assertSame(bmp, ((BitmapDrawable) DrawableHlpr.newInstance(RuntimeEnvironment.getApplication()).getDrawableFromBitmap(bmp)).getBitmap());
    }
}
