/*
 * Stores push state in the default preferences: whether the user was prompted, whether the user
 * wants push, and a registration id with its version number. Every setter commits at once.
 */
package com.ellato.android.library.helpers.prefs;

public class HSNPrefsPush extends HSNPrefs
{
    private static final String PUSH_PROMPTED_KEY = "push_prompted";
    private static final String PUSH_USER_WANTS_KEY = "push_user_wants";
    private static final String PUSH_REG_ID_KEY = "push_reg_id";
    private static final String PUSH_REG_VER_KEY = "push_reg_ver";

    public static boolean getIsPushPrompted()
    {
        return getPrefs().getBoolean(PUSH_PROMPTED_KEY, false);
    }

    public static void setPushPrompted()
    {
        // This code only ever sets the prompted flag to true.
        getPrefs().edit().putBoolean(PUSH_PROMPTED_KEY, true).commit();
    }

    public static boolean getPushUserWants()
    {
        return getPrefs().getBoolean(PUSH_USER_WANTS_KEY, false);
    }

    public static void setPushUserWants()
    {
        getPrefs().edit().putBoolean(PUSH_USER_WANTS_KEY, true).commit();
    }

    public static void clearPushUserWants()
    {
        // Writes false instead of removing the key; the getter returns false either way.
        getPrefs().edit().putBoolean(PUSH_USER_WANTS_KEY, false).commit();
    }

    public static String getPushRegId()
    {
        // An id that was never stored gives an empty string.
        return getPrefs().getString(PUSH_REG_ID_KEY, "");
    }

    public static void setPushRegId(String regId)
    {
        // Passing null acts as a removal, after which getPushRegId returns "".
        getPrefs().edit().putString(PUSH_REG_ID_KEY, regId).commit();
    }

    public static int getPushRegVer()
    {
        // A version that was never stored gives 0.
        return getPrefs().getInt(PUSH_REG_VER_KEY, 0);
    }

    public static void setPushRegVer(int version)
    {
        getPrefs().edit().putInt(PUSH_REG_VER_KEY, version).commit();
    }
}
