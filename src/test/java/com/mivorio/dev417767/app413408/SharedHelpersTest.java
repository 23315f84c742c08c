/*
 * Robolectric tests that pin the exact output of shared helpers: time text from millisecond
 * counts, ARGB ints from hex colour strings, and network availability read from a shadowed
 * ConnectivityManager whose active network the test swaps between a connected Wi-Fi entry and
 * null.
 */
package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    /** The seek bar's time text and the track title's colour string the screens pass. */
    @Test
    public void timeTextAndColourStrings() {
        // Inputs are milliseconds, so 59000 gives "0:59", and the hours field is expected once the
        // value reaches 3600000.
        assertEquals("0:00", TimeFormatter.formatTime(0));
        assertEquals("0:59", TimeFormatter.formatTime(59000));
        assertEquals("1:00:00", TimeFormatter.formatTime(3600000));

        // Six digits get an opaque ff alpha; three digits double each one, so "#f0a" becomes
        // ff00aa; four digits lead with alpha, giving 0x11223344.
        assertEquals(0xffbebebe, ColorUtil.parseColor("#bebebe"));
        assertEquals(0xffff00aa, ColorUtil.parseColor("#f0a"));
        assertEquals(0x11223344, ColorUtil.parseColor("#1234"));
    }

    /** A connected Wi-Fi network counts as a network; no active network does not. */
    @Test
    public void networkAvailableOnConnectedWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        assertTrue(UrlUtils.isNetworkAvailable(context));

        // Clearing the active network must flip the result to false.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(UrlUtils.isNetworkAvailable(context));
    }
}
