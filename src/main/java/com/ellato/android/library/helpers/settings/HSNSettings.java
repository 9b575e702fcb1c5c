/*
 * Parses the bundled settings JSON on first use, then hands out string values and menu sections
 * from it. getSettings loads the file lazily under the class lock. onPause drops the parsed
 * object, so the next call parses the file again. Values are read with optString, so any JSON
 * value comes back as text.
 */
package com.ellato.android.library.helpers.settings;

import com.ellato.android.library.R;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.models.settings.Row;
import com.ellato.android.library.models.settings.Section;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The settings shipped in res/raw/hsn_settings.json: "settings" holds key/values, "phone" holds
 * the menu sections as arrays of rows {type, title, url, nav}.
 */
public class HSNSettings extends HSNBase
{
    private static final String LOG_TAG = "HSNSettings";

    /**
     * volatile lets getPhoneSection read the field without taking the lock when load is false.
     */
    private static volatile JSONObject _settings = null;

    private static synchronized JSONObject getSettings()
    {
        if (_settings == null)
        {
            InputStream in = getApp().getResources().openRawResource(R.raw.hsn_settings);
            try
            {
                // The \A delimiter makes Scanner return the whole stream as one token.
                _settings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
            catch (JSONException e)
            {
                HSNLog.logErrorMessage2(LOG_TAG, e);
                // The empty object is not stored, so each later call tries to parse the file
                // again.
                return new JSONObject();
            }
            finally
            {
                // A failure while closing is ignored.
                try { in.close(); } catch (Exception e) { }
            }
        }
        return _settings;
    }

    /** Drops the parsed settings; the next use reads the file again. */
    public static synchronized void onPause()
    {
        _settings = null;
    }

    public static String getSettingValue(String key, String def)
    {
        JSONObject values = getSettings().optJSONObject("settings");
        // For example, {"settings":{"a":true}} gives "true" for key a, and a missing key returns
        // def.
        return (values != null && values.has(key)) ? values.optString(key) : def;
    }

    public static String getSettingValue(String key, boolean def)
    {
        // A def of false becomes "false", so callers still get text and must compare strings.
        return getSettingValue(key, String.valueOf(def));
    }

    public static Section getPhoneShop(boolean load)
    {
        return getPhoneSection("shop", load);
    }

    public static Section getPhoneWatch(boolean load)
    {
        return getPhoneSection("watch", load);
    }

    public static Section getPhoneArcade(boolean load)
    {
        return getPhoneSection("arcade", load);
    }

    public static Section getPhoneAccount(boolean load)
    {
        return getPhoneSection("account", load);
    }

    /**
     * With load false only settings already read are used, so the result may be null. A missing
     * section also gives null.
     */
    private static Section getPhoneSection(String name, boolean load)
    {
        // The field is read once into a local, so an onPause that runs meanwhile cannot null it
        // partway through.
        JSONObject settings = load ? getSettings() : _settings;
        JSONObject phone = (settings == null) ? null : settings.optJSONObject("phone");
        JSONArray rowsJson = (phone == null) ? null : phone.optJSONArray(name);
        if (rowsJson == null)
        {
            return null;
        }

        ArrayList<Row> rows = new ArrayList<Row>();
        for (int i = 0; i < rowsJson.length(); i++)
        {
            // Entries that are not objects are skipped, and missing fields become empty strings.
            // For example, [{"title":"A"},5] gives one Row with title A.
            JSONObject row = rowsJson.optJSONObject(i);
            if (row != null)
            {
                rows.add(new Row(row.optString("type"), row.optString("title"), row.optString("url"), row.optString("nav")));
            }
        }
        return new Section(rows);
    }
}
