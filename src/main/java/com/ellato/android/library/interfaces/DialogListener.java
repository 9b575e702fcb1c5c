/*
 * A screen reports through this whether it is still running.
 */
package com.ellato.android.library.interfaces;

/**
 * Implemented by screens; dialogs ask it before showing.
 */
public interface DialogListener
{
	boolean getIsActRunning();
}
