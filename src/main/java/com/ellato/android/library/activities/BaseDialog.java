/*
 * Dialog base: onCreate skips the action bar helper and attaches views immediately.
 */
package com.ellato.android.library.activities;

public abstract class BaseDialog extends BaseActDialog
{
	@Override
	public boolean getIsDialog()
	{
		return true;
	}
}
