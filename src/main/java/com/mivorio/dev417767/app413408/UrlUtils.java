/*
 * Three static network helpers that hold no state. One sends a HEAD request to test whether a URL
 * answers, one asks ConnectivityManager whether the active network is connected, and one resolves
 * a playlist entry against the playlist's own URI. The exceptions they catch are printed and
 * turned into false or an empty string rather than thrown.
 */
package com.mivorio.dev417767.app413408;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * URL utils.
 */
public final class UrlUtils {

    /**
     * Checks for URL reachability.
     *
     * @param targetUrl - URL.
     * @return true if URL is reachable, false otherwise.
     */
    public static boolean isUrlReachable(final String targetUrl) {

        boolean result = false;

        // Null or empty input returns false without opening a connection.
        if (targetUrl != null && targetUrl.length() > 0) {

            try {
                final java.net.URI targetUri = new java.net.URI(targetUrl);
                final HttpURLConnection connection = (HttpURLConnection) targetUri.toURL().openConnection();
                try {
                    // HEAD asks for headers only. Only a 200 response counts as reachable, so a
                    // redirect or a 204 gives false.
                    connection.setRequestMethod("HEAD");
                    final int responseCode = connection.getResponseCode();
                    result = (responseCode == HttpURLConnection.HTTP_OK);
                } finally {
                    // Disconnect sits in finally so the connection is closed even when
                    // getResponseCode throws.
                    connection.disconnect();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns the active network info.
     *
     * @param context - context.
     * @return the network info if available, null otherwise.
     */
    private static NetworkInfo getActiveNetworkInfo(final Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network.
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Returns the connection state of the active network.
     *
     * @param context - context.
     * @return true if the active network is connected, false otherwise.
     */
    public static boolean isNetworkAvailable(final Context context) {

        boolean result = false;

        final NetworkInfo activeNetworkInfo = UrlUtils.getActiveNetworkInfo(context);
        // True only for a non-roaming Ethernet or Wi-Fi network.
        boolean wifiNetwork =
                ((activeNetworkInfo != null) && !activeNetworkInfo.isRoaming()
                        && ((activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
                        || (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)));

        if (wifiNetwork)
        {
            result = activeNetworkInfo.isConnected();
        }
        else
        {
            boolean connected = false;
            // Other networks, or none at all, are looked up again. The result is that network's
            // connected flag, or false when there is none.
            final NetworkInfo activeNetworkInfo2 = UrlUtils.getActiveNetworkInfo(context);
            if (activeNetworkInfo2 != null)
            {
                connected = activeNetworkInfo2.isConnected();
            }

            if (connected)
            {
                result = true;
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Resolves a relative URL and returns the full URL.
     *
     * @param url - URL to resolve.
     * @param mediaPlayListPath - playlist URL.
     * @return the resolved URL.
     */
    public static String resolveUrl(final String url, final String mediaPlayListPath)
    {
        String result = "";

        if (url != null)
        {

            // Absolute http, https or rtsp entries are returned unchanged. The prefix test ignores
            // case, and its length guards keep substring from throwing.
            if ((url.length() > 4 && "http:".equalsIgnoreCase(url.substring(0, 5))) || (url.length() > 5 && "https:".equalsIgnoreCase(url.substring(0, 6)))
                    || (url.length() > 4 && "rtsp:".equalsIgnoreCase(url.substring(0, 5))))
            {
                result = url;
            }
            else
            {
                try
                {
                    // Anything else is resolved against the playlist URI. For example, a base path
                    // /music/list.m3u with the entry a.mp3 gives the same scheme and host with
                    // path /music/a.mp3.
                    final URI baseUrl = new URI(mediaPlayListPath);
                    final URI relativeUrl = new URI(url);
                    final URI resultUri = baseUrl.resolve(relativeUrl);

                    if (resultUri != null)
                    {
                        final String nativeUrl = resultUri.toString();
                        // A resolved value that URLUtil rejects, a URI syntax error, or a null url
                        // all leave the empty string as the result.
                        if (URLUtil.isValidUrl(nativeUrl))
                        {
                            result = nativeUrl;
                        }
                    }
                }
                catch (URISyntaxException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
