/*
 * Checked exception for path or URL failures, built from either a message or a cause.
 */
package com.ellato.android.library.exceptions;

public class PathUrlException extends Exception
{
    public PathUrlException(String message)
    {
        super(message);
    }

    public PathUrlException(Throwable cause)
    {
        super(cause);
    }
}
