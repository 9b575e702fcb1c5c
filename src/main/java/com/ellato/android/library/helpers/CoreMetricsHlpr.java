/*
 * Packs the fields of a manual link hit into an intent through CoreMetricsIntentHelper and starts
 * CoreMetricsService with it. The call returns at once, and the service handles the hit after this
 * method is done.
 */
package com.ellato.android.library.helpers;

import android.content.Context;
import android.content.Intent;

import com.ellato.android.library.intents.CoreMetricsIntentHelper;
import com.ellato.android.library.services.CoreMetricsService;

public class CoreMetricsHlpr
{
	/* CoreMetricsService's tag of a manual link hit, and the hit's tid. */
	private static final int MANUAL_LINK_TAG = 2;
	private static final String MANUAL_LINK_TID = "8";

	/**
	 * Sends a manual link hit through CoreMetricsService.
	 */
	public static void recordCoreMetricsManualLink(Context ctx, String pi, String nm, String ul, String rl, String hr, String cm_re)
	{
		// The helper writes its fields into this intent, so they travel with it when startService
		// is called.
		Intent intent = new Intent(ctx, CoreMetricsService.class);
		CoreMetricsIntentHelper helper = new CoreMetricsIntentHelper(intent);
		helper.setCoreMetricsTag(MANUAL_LINK_TAG);
		helper.setCoreMetricsTid(MANUAL_LINK_TID);
		helper.setCoreMetricsPi(pi);
		helper.setCoreMetricsNM(nm);
		helper.setCoreMetricsUl(ul);
		helper.setCoreMetricsRL(rl);
		helper.setCoreMetricsHR(hr);
		helper.setCoreMetricsCM_RE(cm_re);
		ctx.startService(intent);
	}
}
