/*
 * Sends blocking GET or POST requests over HttpURLConnection and returns the response body as
 * UTF-8 text. Every request goes through open, which first disconnects the previous connection and
 * keeps the new one in _connection. readResponse then reads the status and body from that field,
 * so two requests on one instance must not overlap. Both the connect and read timeouts are 30
 * seconds.
 */
package com.ellato.android.library.helpers.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One connection at a time; closeClient() disconnects it.
 */
public class HttpHlpr
{
    private static final int TIMEOUT_MS = 30000;

    private HttpURLConnection _connection = null;

    public static HttpHlpr newInstance()
    {
        return new HttpHlpr();
    }

    public String getData(String url, boolean useCaches) throws IOException
    {
        // setUseCaches has to be set before the request is sent, and nothing is sent until
        // readResponse asks for the response code.
        open(url).setUseCaches(useCaches);
        return readResponse();
    }

    public String postData(String url, String contentType, String body) throws IOException
    {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        // setDoOutput(true) must come before getOutputStream, or that call fails.
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        try
        {
            out.write(body.getBytes("UTF-8"));
        }
        finally
        {
            // The stream is closed even when the write throws, and the exception then leaves
            // postData.
            out.close();
        }
        return readResponse();
    }

    public void closeClient()
    {
        if (_connection != null)
        {
            _connection.disconnect();
            // Clearing the field makes a second call do nothing.
            _connection = null;
        }
    }

    private HttpURLConnection open(String url) throws IOException
    {
        // Disconnects any connection left from an earlier request before the field is replaced.
        closeClient();
        _connection = (HttpURLConnection) new URL(url).openConnection();
        _connection.setConnectTimeout(TIMEOUT_MS);
        _connection.setReadTimeout(TIMEOUT_MS);
        return _connection;
    }

    /** Throws for any status outside 2xx. */
    private String readResponse() throws IOException
    {
        int code = _connection.getResponseCode();
        // For example, a 404 throws "HTTP 404 for" followed by the url, and the body is not read.
        if (code < 200 || code > 299)
        {
            throw new IOException(String.format("HTTP %s for %s", code, _connection.getURL()));
        }
        InputStream in = _connection.getInputStream();
        try
        {
            Reader reader = new InputStreamReader(in, "UTF-8");
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            int count;
            // The buffer holds 4096 chars per read, and read returns -1 at end of stream.
            while ((count = reader.read(buffer)) != -1)
            {
                text.append(buffer, 0, count);
            }
            return text.toString();
        }
        finally
        {
            // Closing the stream leaves the connection itself open until closeClient or the next
            // request.
            in.close();
        }
    }
}
