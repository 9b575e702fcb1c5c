/*
 * Two callbacks, onCancel and onTryAgain, for the choices after an error.
 */
package com.ellato.android.library.interfaces;

public interface ErrorCallback
{
	void onCancel();

	void onTryAgain();
}
