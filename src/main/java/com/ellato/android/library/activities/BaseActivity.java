/*
 * Full-screen base: onCreate builds an action bar helper before views attach.
 */
package com.ellato.android.library.activities;

public abstract class BaseActivity extends BaseActDialog
{
	@Override
	public boolean getIsDialog()
	{
		return false;
	}
}
