/*
 * Checked exception for data failures, built from either a message or a cause.
 */
package com.ellato.android.library.exceptions;

public class DataException extends Exception
{
    public DataException(String message)
    {
        super(message);
    }

    public DataException(Throwable cause)
    {
        super(cause);
    }
}
