/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (the retired GCM client, served by no
 * registry): only the members this library calls. register() issues a new random id on the device.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging
{
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    public static GoogleCloudMessaging getInstance(Context context)
    {
        // Each call builds a fresh instance here, whereas the real client returns one shared
        // instance.
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException
    {
        if (senderIds.length == 0)
        {
            throw new IOException("MISSING_SENDER");
        }
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String getMessageType(Intent intent)
    {
        String type = intent.getStringExtra("message_type");
        return (type == null) ? MESSAGE_TYPE_MESSAGE : type;
    }
}
