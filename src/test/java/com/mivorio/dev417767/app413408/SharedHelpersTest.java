package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    /** The seek bar's time text and the track title's colour string the screens pass. */
    @Test
    public void timeTextAndColourStrings() {
        assertEquals("0:00", TimeFormatter.formatTime(0));
        assertEquals("0:59", TimeFormatter.formatTime(59000));
        // From an hour on, hours lead and minutes are padded: 3600000 ms gives 1:00:00.
        assertEquals("1:00:00", TimeFormatter.formatTime(3600000));

        assertEquals(0xffbebebe, ColorUtil.parseColor("#bebebe"));
        // Three digits double each digit with full alpha: f0a gives ff00aa.
        assertEquals(0xffff00aa, ColorUtil.parseColor("#f0a"));
        // Four digits put alpha first: 1234 gives alpha 11, then 22 33 44.
        assertEquals(0x11223344, ColorUtil.parseColor("#1234"));
    }
}
