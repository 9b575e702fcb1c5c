/*
 * Wraps the caller's Intent, so every setter changes that Intent's own extras. String values are
 * stored under "CMIH::" plus a field name, and the tag is stored as an int under "CMIH::TAG".
 * Several field names have both a getter and a setter, and each one only adds its name to the
 * prefix.
 */
package com.ellato.android.library.intents;

import android.content.Intent;

/**
 * Carries one metrics hit to CoreMetricsService as extras of the wrapped Intent: the tag picks the
 * kind of hit (-1 when unset, which sends nothing), the strings are its values (null when unset).
 */
public class CoreMetricsIntentHelper
{
    private static final String INTENT_PREFIX = "CMIH::";
    private static final String INTENT_TAG = "CMIH::TAG";

    private final Intent _intent;

    public CoreMetricsIntentHelper(Intent intent)
    {
        _intent = intent;
    }

    private String get(String name)
    {
        // getStringExtra returns null when the extra is missing or is not a String.
        return _intent.getStringExtra(INTENT_PREFIX + name);
    }

    private void set(String name, String value)
    {
        // For example, set("PI", "home") stores the extra "CMIH::PI" with the value "home".
        _intent.putExtra(INTENT_PREFIX + name, value);
    }

    public int getCoreMetricsTag()
    {
        // A missing extra or one that is not an int gives -1.
        return _intent.getIntExtra(INTENT_TAG, -1);
    }

    public void setCoreMetricsTag(int tag)
    {
        _intent.putExtra(INTENT_TAG, tag);
    }

    /**
     * Each accessor pair differs only in the name after the prefix, so a getter reads back exactly
     * what its setter wrote.
     */
    public String getCoreMetricsTid() { return get("TID"); }
    public void setCoreMetricsTid(String tid) { set("TID", tid); }
    public String getCoreMetricsPi() { return get("PI"); }
    public void setCoreMetricsPi(String pi) { set("PI", pi); }
    public String getCoreMetricsCg() { return get("CG"); }
    public String getCoreMetricsSe() { return get("SE"); }
    public void setCoreMetricsSe(String se) { set("SE", se); }
    public String getCoreMetricsSr() { return get("SR"); }
    public void setCoreMetricsSr(String sr) { set("SR", sr); }
    public String getCoreMetricsUl() { return get("UL"); }
    public void setCoreMetricsUl(String ul) { set("UL", ul); }
    public String getCoreMetricsRL() { return get("RL"); }
    public void setCoreMetricsRL(String rl) { set("RL", rl); }
    public String getCoreMetricsPV_AL2() { return get("PV_AL2"); }
    public String getCoreMetricsNM() { return get("NM"); }
    public void setCoreMetricsNM(String nm) { set("NM", nm); }
    public String getCoreMetricsHR() { return get("HR"); }
    public void setCoreMetricsHR(String hr) { set("HR", hr); }
    public String getCoreMetricsCM_RE() { return get("CM_RE"); }
    public void setCoreMetricsCM_RE(String cm_re) { set("CM_RE", cm_re); }
}
