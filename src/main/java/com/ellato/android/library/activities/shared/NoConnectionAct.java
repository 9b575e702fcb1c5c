/*
 * Builds a centered vertical layout in code, with a message and a Try again button. The button
 * checks HSNNetwork on each press and finishes only when a connection exists; otherwise it shows a
 * toast and stays open.
 */
package com.ellato.android.library.activities.shared;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellato.android.library.helpers.network.HSNNetwork;
import com.ellato.android.library.helpers.screen.HSNResHlpr;

/**
 * Says there is no network connection; Try again closes it once the network is back. A plain
 * activity, as a BaseActDialog would start this screen again from its own onResume.
 */
public class NoConnectionAct extends Activity
{
	/**
	 * Padding value at mdpi, passed through HSNResHlpr before it is used on all four sides.
	 */
	private static final int MDPI_PADDING = 15;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		int padding = HSNResHlpr.getDensityOnlyLayoutDimenInt(MDPI_PADDING);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);

		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setText("No network connection is available. Please check your connection and try again.");
		layout.addView(textView);

		Button button = new Button(this);
		button.setText("Try again");
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no network the screen stays open, and the only feedback is a short toast.
				if (HSNNetwork.hasNetwork())
					finish();
				else
					Toast.makeText(NoConnectionAct.this, "Still no network connection.", Toast.LENGTH_SHORT).show();
			}
		});
		layout.addView(button);

		setContentView(layout);
	}
}
