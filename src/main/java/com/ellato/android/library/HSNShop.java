/*
 * App-wide helpers built on HSNBase's application: the device type, one FileHlpr that every caller
 * shares once it is built, and the review-prompt flag that HSNAct sets and that callers read and
 * then clear.
 */
package com.ellato.android.library;

import com.ellato.android.library.enumerator.DeviceType;
import com.ellato.android.library.helpers.base.HSNBase;
import com.ellato.android.library.helpers.file.FileHlpr;
import com.ellato.android.library.helpers.prefs.HSNPrefs;

public class HSNShop extends HSNBase
{
    public static final String REVIEW_PROMPT_AT_START_KEY = "review_prompt_at_start";
    /** Set to true by the review prompt's "never"; HSNAct then stops setting the prompt. */
    public static final String REVIEW_PROMPT_NEVER_KEY = "review_prompt_never";

    private static FileHlpr _fileHlpr = null;

    /**
     * Smallest width does not change with rotation: 600dp or more gives Tablet, and 599dp gives
     * Phone.
     */
    public static DeviceType getDeviceType()
    {
        return getApp().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.Tablet : DeviceType.Phone;
    }

    /**
     * synchronized so that two threads calling for the first time cannot each build a FileHlpr.
     */
    public static synchronized FileHlpr getFileHlpr()
    {
        if (_fileHlpr == null)
        {
            _fileHlpr = new FileHlpr(getApp());
        }
        return _fileHlpr;
    }

    public static boolean getReviewPromptAtStart()
    {
        return HSNPrefs.getPrefs().getBoolean(REVIEW_PROMPT_AT_START_KEY, false);
    }

    public static void clearReviewPromptAtStart()
    {
        // commit writes at once, so a read right after this sees false.
        HSNPrefs.getPrefs().edit().putBoolean(REVIEW_PROMPT_AT_START_KEY, false).commit();
    }
}
