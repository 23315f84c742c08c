package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.bindAudioService;
import static com.mivorio.dev417767.app413408.AppTestSupport.contextItem;
import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static com.mivorio.dev417767.app413408.AppTestSupport.startShoutcastServer;
import static com.mivorio.dev417767.app413408.AppTestSupport.trackInfoDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import shoutcast.ShoutcastServer;

/**
 * The track info dialog of a screen's context menu, and the tasks behind it: tags of an asset or a
 * file, and the status of a live stream's SHOUTcast server.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * One-element array so the anonymous listener can hand its result out to run.
     */
    private final Object[] result = new Object[1];
    private final TrackInfoListener trackListener = new TrackInfoListener() {
        @Override public void onTrackInfoLoaded(TrackInfo info) { result[0] = info; }
    };

    /** Runs the task as a screen does and returns what it delivered on the main thread. */
    private Object run(AsyncTask task, Object param) throws Exception {
        // Cleared first so a task that delivers nothing returns null, not the previous run's info.
        result[0] = null;
        // get waits only for the background work; onPostExecute is posted to the main looper, so
        // the idle() below is needed before result[0] is set.
        task.execute(param).get(30, TimeUnit.SECONDS);
        idle();
        return result[0];
    }

    @Test
    public void tagsOfFileTracks() throws Exception {
        // A file with only an album artist shows that as its artist.
        String file = "/sdcard/Music/b.mp3";
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, "Band");
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_ALBUM, "Live");
        TrackInfo info = (TrackInfo) run(new FileInfoTask(trackListener), file);
        assertEquals("Band", info.getArtist());
        assertEquals("Live", info.getAlbum());
        assertEquals(null, info.getYear());

        // An unreadable file gives the empty info instead of failing.
        String broken = "/sdcard/Music/broken.mp3";
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(broken), new IllegalArgumentException("corrupt"));
        assertSame(TrackInfo.empty(), run(new FileInfoTask(trackListener), broken));
    }

    /**
     * Reads only the first line: every answer this test checks fits on one line.
     */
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
        // Connects as a stream listener; the ICY status line confirms the server took the
        // connection before the test relies on the listener count.
        socket.getOutputStream().write("GET /;stream.mp3 HTTP/1.0\r\n\r\n".getBytes("US-ASCII"));
        assertEquals("ICY 200 OK", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
        return socket;
    }

    /** Opens the screen from the dashboard and runs the playlist manager that loads its tracks. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openWithPlaylist(Class<T> cls) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindAudioService();
        T screen = AppTestSupport.openScreen(cls);
        // getNextStartedService removes each intent as it is read, so this loop drains every
        // service the screen started and runs only the playlist manager.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String service = intent.getComponent().getClassName();
            // Matched by suffix because the manager's class name carries the screen's own prefix.
            if (service.endsWith("_PlaylistManager")) {
                Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(service), intent)
                        .create().handleIntent();
                // Delivers the manager's broadcasts so the screen has its tracks before the test
                // uses them.
                idle();
            }
        }
        return screen;
    }

    /** Picks Track info in the context menu of the track at position and waits for the info dialog. */
    private static Dialog trackInfo(Activity screen, int position) throws Exception {
        // The user closes the dialog shown last with OK. Robolectric's showDialog prepares a dialog
        // only when it creates it, so the info dialog is removed for the next show to prepare it.
        Dialog shown = ShadowAlertDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            screen.removeDialog(2);
        }
        contextItem(screen, 6, position);
        return trackInfoDialog();
    }

    /** The text of a dialog section, or null while the section is hidden. */
    private static String text(Dialog dialog, int id) {
        TextView view = (TextView) dialog.findViewById(id);
        // A hidden section gives null, so a test can assert a section is absent with
        // assertEquals(null, ...).
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void trackInfoDialogOfAssetAndStreamTracks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Assets share the package file: the descriptor's offset tells them apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        AssetFileDescriptor afd = app.getAssets().openFd("Audio52135/tone_1.wav");
        // This key must equal what the transform above produces for the asset's descriptor, or the
        // metadata is not found.
        String asset = "asset@" + afd.getStartOffset();
        ShadowMediaMetadataRetriever.addMetadata(asset, MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Oscillators");
        ShadowMediaMetadataRetriever.addMetadata(asset, MediaMetadataRetriever.METADATA_KEY_YEAR, "1999");
        // Track 2's dialog shows this server's status, so the port has to be the one the screen's
        // stream uses.
        ShoutcastServer server = startShoutcastServer(18135);
        try {
            Audio52135 screen = openWithPlaylist(Audio52135.class);
            Dialog dialog = trackInfo(screen, 0);
            assertEquals("Low Chime", text(dialog, R.id.title_text));
            assertEquals("The Oscillators", text(dialog, R.id.artist_text));
            // Only artist and year were given, so the album section stays hidden.
            assertEquals(null, text(dialog, R.id.album_text));
            assertEquals("1999", text(dialog, R.id.year_text));
            // An asset is not a stream, so there is no server status section.
            assertEquals(null, text(dialog, R.id.shoutcast_text));

            // The live stream: its song under the title, and the status lines its server computes.
            String base = "http://127.0.0.1:18135";
            get(base + "/admin.cgi?mode=updinfo&song=" + URLEncoder.encode("Rain, Live at Home", "UTF-8"));
            // Each listener is held in a local: a socket nothing refers to can be closed by the
            // garbage collector, which the server would count as a hang-up.
            Socket first = listen(18135);
            Socket second = listen(18135);
            Socket third = listen(18135);
            first.close();
            // The server notices a hang-up at its next write.
            for (int i = 0; i < 50 && !get(base + "/7.html").startsWith("<html><body>2,"); i++) {
                Thread.sleep(100);
            }
            String nl = System.getProperty("line.separator");
            dialog = trackInfo(screen, 2);
            assertEquals("Local Stream" + nl + nl + "Rain, Live at Home", text(dialog, R.id.title_text));
            assertEquals(null, text(dialog, R.id.artist_text));
            assertEquals("Stream is online" + nl + "Listeners: 2 (1 unique)" + nl + "Peak listeners: 3" + nl
                    + "Max listeners: 32" + nl + "Bitrate: 128 kbit/s", text(dialog, R.id.shoutcast_text));
            second.close();
            third.close();

            // The server gone: the title alone, without status lines.
            server.close();
            dialog = trackInfo(screen, 2);
            // With the server unreachable, the song line is dropped as well as the status.
            assertEquals("Local Stream", text(dialog, R.id.title_text));
            assertEquals(null, text(dialog, R.id.shoutcast_text));
        } finally {
            // DataSource.reset also undoes the descriptor transform so later tests see plain
            // paths.
            server.close();
            DataSource.reset();
        }
    }
}
