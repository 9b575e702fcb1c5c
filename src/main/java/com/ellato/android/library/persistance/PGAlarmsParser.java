/*
 * Loads and saves program guide alarms as one JSON array of start, end and title objects in a
 * private app file. Reading builds a map keyed by start text; writing replaces the whole file with
 * the given shows. Both methods log and swallow every failure, so callers never see an exception.
 */
package com.ellato.android.library.persistance;

import android.content.Context;

import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.log.HSNLog;
import com.ellato.android.library.models.programguide.TvShow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The program guide alarms, kept as one JSON array of shows in the app's files dir.
 */
public class PGAlarmsParser
{
    private static final String LOG_TAG = "PGAlarmsParser";
    private static final String FILE_NAME = "pg_alarms.json";

    private static final String JSON_START = "start";
    private static final String JSON_END = "end";
    private static final String JSON_TITLE = "title";

    /**
     * Keyed by start time; empty when there is no file or it cannot be read.
     */
    public ConcurrentHashMap<String, TvShow> readPGAlarmsFromDisk()
    {
        // Entries read before a failure stay in the returned map, so a bad later element gives a
        // partial map rather than an empty one.
        ConcurrentHashMap<String, TvShow> alarms = new ConcurrentHashMap<String, TvShow>();
        File file = new File(HSNBase.getApp().getFilesDir(), FILE_NAME);
        if (file.exists())
        {
            try (Scanner scanner = new Scanner(new FileInputStream(file), "UTF-8"))
            {
                // The \A delimiter makes next() return the whole file as one token; an empty file
                // throws there and the map stays empty.
                JSONArray jsonArray = new JSONArray(scanner.useDelimiter("\\A").next());
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    TvShow tvShow = new TvShow(jsonObj.getString(JSON_START), jsonObj.getString(JSON_END), jsonObj.getString(JSON_TITLE));
                    // Two shows with the same start text keep only the later one in the array.
                    alarms.put(tvShow.getStartTime(), tvShow);
                }
            }
            catch (Exception e)
            {
                HSNLog.logErrorMessage2(LOG_TAG, e);
            }
        }
        return alarms;
    }

    public void writePGAlarmsToDisk(Collection<TvShow> tvShows)
    {
        // MODE_PRIVATE truncates any earlier file, so the file holds only the shows of this call,
        // in the collection's iteration order.
        try (FileOutputStream fos = HSNBase.getApp().openFileOutput(FILE_NAME, Context.MODE_PRIVATE))
        {
            JSONArray jsonArray = new JSONArray();
            for (TvShow tvShow : tvShows)
            {
                jsonArray.put(new JSONObject().put(JSON_START, tvShow.getStartTime()).put(JSON_END, tvShow.getEndTime()).put(JSON_TITLE, tvShow.getTitle()));
            }
            // Written in one call as UTF-8, the charset the reader decodes with.
            fos.write(jsonArray.toString().getBytes("UTF-8"));
        }
        catch (Exception e)
        {
            HSNLog.logErrorMessage2(LOG_TAG, e);
        }
    }
}
