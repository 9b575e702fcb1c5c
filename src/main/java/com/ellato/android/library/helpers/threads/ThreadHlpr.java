/*
 * Starts a thread, or asks a running one to stop by interrupting it.
 */
package com.ellato.android.library.helpers.threads;

public class ThreadHlpr
{
    public static void startThread(Thread thread)
    {
        thread.start();
    }

    /** Asks the thread to stop; Thread.stop() is not supported on Android. */
    public static void stopThread(Thread thread)
    {
        // A null or finished thread is left alone.
        if (thread != null && thread.isAlive())
        {
            thread.interrupt();
        }
    }
}
