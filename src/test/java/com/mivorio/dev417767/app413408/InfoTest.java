package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Looper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import shoutcast.ShoutcastServer;

/**
 * The track info tasks as the screens run them for the track info dialog: tags of an asset or a
 * file, and the status of a live stream's SHOUTcast server.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    private final Object[] result = new Object[1];
    private final TrackInfoListener trackListener = new TrackInfoListener() {
        @Override public void onTrackInfoLoaded(TrackInfo info) { result[0] = info; }
    };
    private final StreamInfoCallback streamListener = new StreamInfoCallback() {
        @Override public void onStreamInfoLoaded(StreamInfo info) { result[0] = info; }
    };

    /** Runs the task as a screen does and returns what it delivered on the main thread. */
    private Object run(AsyncTask task, Object param) throws Exception {
        result[0] = null;
        task.execute(param).get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void tagsOfAssetAndFileTracks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AssetFileDescriptor afd = app.getAssets().openFd("Audio52072/tone_1.wav");
        DataSource asset = DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        ShadowMediaMetadataRetriever.addMetadata(asset, MediaMetadataRetriever.METADATA_KEY_TITLE, "Tone");
        ShadowMediaMetadataRetriever.addMetadata(asset, MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Oscillators");
        ShadowMediaMetadataRetriever.addMetadata(asset, MediaMetadataRetriever.METADATA_KEY_ALBUM, "Test Signals");
        ShadowMediaMetadataRetriever.addMetadata(asset, MediaMetadataRetriever.METADATA_KEY_YEAR, "1999");
        TrackInfo info = (TrackInfo) run(new MetadataRetrieverTask(trackListener), afd);
        assertEquals("The Oscillators", info.getArtist());
        assertEquals("Test Signals", info.getAlbum());
        assertEquals("1999", info.getYear());

        // A file with only an album artist shows that as its artist.
        String file = "/sdcard/Music/b.mp3";
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, "Band");
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_ALBUM, "Live");
        info = (TrackInfo) run(new FileInfoTask(trackListener), file);
        assertEquals("Band", info.getArtist());
        assertEquals("Live", info.getAlbum());
        assertEquals(null, info.getYear());

        // An unreadable file gives the empty info instead of failing.
        String broken = "/sdcard/Music/broken.mp3";
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken), new IllegalArgumentException("corrupt"));
        assertSame(TrackInfo.empty(), run(new FileInfoTask(trackListener), broken));
    }

    private static String get(String url) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
        try {
            return in.readLine();
        } finally {
            in.close();
        }
    }

    private static Socket listen(int port) throws Exception {
        Socket socket = new Socket("127.0.0.1", port);
        socket.getOutputStream().write("GET /;stream.mp3 HTTP/1.0\r\n\r\n".getBytes("US-ASCII"));
        assertEquals("ICY 200 OK", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
        return socket;
    }

    @Test
    public void streamStatusFromItsServer() throws Exception {
        ShoutcastServer server = new ShoutcastServer(0, 32, 128);
        try {
            String base = "http://127.0.0.1:" + server.getPort();
            get(base + "/admin.cgi?mode=updinfo&song=" + URLEncoder.encode("Rain, Live at Home", "UTF-8"));
            Socket first = listen(server.getPort());
            listen(server.getPort());
            listen(server.getPort());
            first.close();
            // The server notices a hang-up at its next write.
            for (int i = 0; i < 50 && !get(base + "/7.html").startsWith("<html><body>2,"); i++) {
                Thread.sleep(100);
            }
            StreamInfo info = (StreamInfo) run(new StreamInfoTask(streamListener), base + "/;stream.mp3");
            assertEquals("Rain, Live at Home", info.getSongTitle());
            assertEquals(1, info.getStreamStatus());
            assertEquals(2, info.getCurrentListeners());
            assertEquals(1, info.getUniqueListeners());
            assertEquals(3, info.getPeakListeners());
            assertEquals(32, info.getMaxListeners());
            assertEquals(128, info.getBitrate());
            Context app = RuntimeEnvironment.getApplication();
            assertEquals("Listeners: 2 (1 unique)", app.getString(R.string.metadata_current_listeners,
                    info.getCurrentListeners(), info.getUniqueListeners()));
        } finally {
            server.close();
        }

        // A server that does not answer gives the empty status.
        ServerSocket gone = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        gone.close();
        assertSame(StreamInfo.empty(), run(new StreamInfoTask(streamListener), "http://127.0.0.1:" + gone.getLocalPort() + "/"));
    }
}
