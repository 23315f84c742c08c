/*
 * Tests the playlist manager service by building it with Robolectric and running one LOAD, EXPAND,
 * SAVE or CANCEL intent per step. Playlists go in and out through the manager's static
 * current-playlist slot, and each answer is read from the broadcasts sent during that run. setUp
 * clears that slot and starts an HTTP server on a free local port with three fixed playlists;
 * tearDown stops it. Expected URIs are built from the server's base URL, because relative playlist
 * entries resolve against it.
 */
package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.respond;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

/**
 * Audio52072_PlaylistManager driven as its screen drives it: LOAD, EXPAND and SAVE intents, the
 * playlist handed over through setCurrentPlaylist/getCurrentPlaylist, and the answers read from the
 * broadcasts it sends. Remote playlists come from an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {
    /**
     * Action and broadcast names share this prefix: requests are built as MANAGER + "action." +
     * name, and actionOf strips it back off the broadcasts.
     */
    private static final String MANAGER = "com.mivorio.dev417767.app413408.Audio52072.PlaylistManager.";
    private static final String EXTRA = "com.mivorio.dev417767.app413408.PlaylistManager.extra.";
    /**
     * Expected in every PLAYLIST_ID extra and as the loaded playlist's id; the loaded asset folder
     * is expected to equal the part before the slash.
     */
    private static final String ID = "Audio52072/playlist_413408_417767_52072";
    /**
     * The same file name is used for SAVE and LOAD, so a later LOAD reads what an earlier
     * expansion or save wrote.
     */
    private static final String FILE = "Audio52072_playlist.json";

    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The current playlist is static, so it is cleared here so that each test starts without
        // one set.
        Audio52072_PlaylistManager.setCurrentPlaylist(null);
        // Port 0 binds to any free port, and backlog 0 takes the system default; base below reads
        // the real port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body;
                // Entry 1 is absolute with its own title. Entry 2 is the relative "two" with no
                // title, so the expand test expects base + "/two" titled with its parent item's
                // title, "Radio".
                if (path.equals("/radio.pls")) {
                    body = "[playlist]\nNumberOfEntries=2\nFile1=http://127.0.0.1:1/one\nTitle1=Station One\n"
                            + "File2=two\nLength2=-1\nVersion=2\n";
                } else if (path.equals("/list.m3u")) {
                    // The first entry is relative with an EXTINF title ("Song A"). The second is
                    // absolute with no EXTINF line, so it keeps its parent item's title, "Songs".
                    body = "#EXTM3U\n#EXTINF:-1,Song A\na.mp3\nhttp://127.0.0.1:1/b.mp3\n";
                } else if (path.equals("/query.m3u")) {
                    body = "#EXTM3U\n#EXTINF:-1,Channel 7\nhttp://127.0.0.1:1/play?id=7\n";
                } else {
                    // Any other path, such as /gone.pls, gets a 404 with no body, which the
                    // broken-playlist test relies on.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                respond(exchange, body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Counts the broadcasts already recorded, then runs create, handleIntent and destroy, and
     * returns a new list of only the broadcasts sent during this run.
     */
    private List<Intent> run(Intent intent) {
        int before = shadowOf(app).getBroadcastIntents().size();
        // Sets the intent's component to the manager class.
        intent.setClass(app, Audio52072_PlaylistManager.class);
        Robolectric.buildIntentService(Audio52072_PlaylistManager.class, intent).create().handleIntent().destroy();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return new ArrayList<Intent>(sent.subList(before, sent.size()));
    }

    private static Intent action(String name) {
        return new Intent(MANAGER + "action." + name);
    }

    private Intent expandIntent() {
        // All four array resource ids and the file name are supplied; the test that removes the
        // track-types id expects ERROR_EXPANDING.
        return action("EXPAND")
                .putExtra(EXTRA + "FILES_RES_ID", R.array.Audio52072_track_files)
                .putExtra(EXTRA + "TITLES_RES_ID", R.array.Audio52072_track_titles)
                .putExtra(EXTRA + "DESCRIPTIONS_RES_ID", R.array.Audio52072_track_descriptions)
                .putExtra(EXTRA + "TRACK_TYPES_RES_ID", R.array.Audio52072_track_types)
                .putExtra(EXTRA + "FILENAME", FILE);
    }

    /** The screen's skeleton playlist with the given tracks before the screen's own. */
    private static Playlist basePlaylist(AudioItem... tracks) {
        // The given tracks come first; the expand test expects the screen's own tracks from the
        // resource arrays to follow them.
        Playlist playlist = new Playlist(ID);
        playlist.setTitle("Audio52072");
        playlist.setTracks(Arrays.asList(tracks));
        return playlist;
    }

    /**
     * Folds each track into "uri|title|type", for example "tone_1.wav|Morning Tone|ASSET", so one
     * list comparison checks the order and all three fields.
     */
    private static List<String> uris(Playlist playlist) {
        List<String> result = new ArrayList<String>();
        for (AudioItem item : playlist.getTracks()) {
            result.add(item.getUri() + "|" + item.getTitle() + "|" + item.getTrackType());
        }
        return result;
    }

    /**
     * For example, MANAGER + "broadcast.ERROR" becomes "broadcast.ERROR".
     */
    private static String actionOf(List<Intent> broadcasts, int i) {
        return broadcasts.get(i).getAction().substring(MANAGER.length());
    }

    @Test
    public void expandFetchesRemotePlaylistsAndSavesThem() {
        Audio52072_PlaylistManager.setCurrentPlaylist(basePlaylist(
                new AudioItem(base + "/radio.pls", "Radio", "Two stations", AudioFileType.LIVE_STREAM),
                new AudioItem(base + "/list.m3u", "Songs", "", AudioFileType.URL)));
        // With SAVE_AFTER_EXPANDING set, the test expects two broadcasts: PLAYLIST_EXPANDED, then
        // PLAYLIST_SAVED.
        List<Intent> sent = run(expandIntent().putExtra(EXTRA + "SAVE_AFTER_EXPANDING", true));

        assertEquals("broadcast.PLAYLIST_EXPANDED", actionOf(sent, 0));
        assertEquals(ID, sent.get(0).getStringExtra(EXTRA + "PLAYLIST_ID"));
        assertEquals("broadcast.PLAYLIST_SAVED", actionOf(sent, 1));
        Playlist expanded = Audio52072_PlaylistManager.getCurrentPlaylist();
        // Each remote item is replaced in place by its entries and takes its type, LIVE_STREAM or
        // URL, from that item. After the four expanded entries come the three tracks from the
        // screen's resource arrays.
        assertEquals(Arrays.asList(
                "http://127.0.0.1:1/one|Station One|LIVE_STREAM",
                base + "/two|Radio|LIVE_STREAM",
                base + "/a.mp3|Song A|URL",
                "http://127.0.0.1:1/b.mp3|Songs|URL",
                "tone_1.wav|Morning Tone|ASSET",
                "tone_2.wav|Evening Tone|ASSET",
                "http://127.0.0.1:18072/stream|Local Stream|LIVE_STREAM"), uris(expanded));
        // Status is SAVED right after saving; after the LOAD below it is FRESH.
        assertEquals(PlaylistStatus.SAVED, Audio52072_PlaylistManager.readStatus(app));

        // The saved file loads back as the same playlist.
        Audio52072_PlaylistManager.setCurrentPlaylist(null);
        sent = run(action("LOAD").putExtra(EXTRA + "FILENAME", FILE));
        assertEquals("broadcast.PLAYLIST_LOADED", actionOf(sent, 0));
        assertEquals(PlaylistStatus.FRESH, Audio52072_PlaylistManager.readStatus(app));
        Playlist loaded = Audio52072_PlaylistManager.getCurrentPlaylist();
        assertEquals(uris(expanded), uris(loaded));
        assertEquals(ID, loaded.getId());
        assertEquals("Audio52072", loaded.getAssetFolder());
        // Beyond equal track lists, the loaded playlist must count as the same playlist as the
        // expanded one.
        assertTrue(loaded.isSamePlaylist(expanded));
    }

    /** An m3u entry whose URL carries a query (an '=') is an entry, not a .pls key line. */
    @Test
    public void expandKeepsM3uEntriesWithAQuery() {
        Audio52072_PlaylistManager.setCurrentPlaylist(basePlaylist(
                new AudioItem(base + "/query.m3u", "Channels", "", AudioFileType.LIVE_STREAM)));
        // No save flag here; only the expanded first entry is checked.
        List<Intent> sent = run(expandIntent());

        assertEquals("broadcast.PLAYLIST_EXPANDED", actionOf(sent, 0));
        assertEquals("http://127.0.0.1:1/play?id=7|Channel 7|LIVE_STREAM",
                uris(Audio52072_PlaylistManager.getCurrentPlaylist()).get(0));
    }

    @Test
    public void expandWithBrokenRemotePlaylistGivesError() {
        // /gone.pls is answered with 404, so the expansion fails.
        Audio52072_PlaylistManager.setCurrentPlaylist(basePlaylist(
                new AudioItem(base + "/gone.pls", "Gone", "", AudioFileType.LIVE_STREAM)));
        List<Intent> sent = run(expandIntent().putExtra(EXTRA + "SAVE_AFTER_EXPANDING", true));

        // Exactly one broadcast: the failure sends neither PLAYLIST_EXPANDED nor PLAYLIST_SAVED,
        // even with the save flag set.
        assertEquals(1, sent.size());
        assertEquals("broadcast.ERROR", actionOf(sent, 0));
        assertEquals("ERROR_EXPANDING", sent.get(0).getStringExtra(EXTRA + "STATUS"));
        assertEquals(ID, sent.get(0).getStringExtra(EXTRA + "PLAYLIST_ID"));
        assertEquals(PlaylistStatus.ERROR_EXPANDING, Audio52072_PlaylistManager.readStatus(app));
    }

    @Test
    public void expandAfterCancelIsReportedOnceAsCancelled() {
        Audio52072_PlaylistManager.setCurrentPlaylist(basePlaylist());
        int before = shadowOf(app).getBroadcastIntents().size();
        Intent expand = expandIntent().setClass(app, Audio52072_PlaylistManager.class);
        // The service is created but its EXPAND intent is not handled yet.
        IntentServiceController<Audio52072_PlaylistManager> controller =
                Robolectric.buildIntentService(Audio52072_PlaylistManager.class, expand).create();
        Intent cancel = action("CANCEL").setClass(app, Audio52072_PlaylistManager.class);
        // CANCEL is delivered through onStartCommand before handleIntent runs, so the queued
        // EXPAND runs after the cancel has been received.
        controller.get().onStartCommand(cancel, 0, 1);
        controller.handleIntent().destroy();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        sent = sent.subList(before, sent.size());

        // The cancel must be reported exactly once, as CANCELLED_EXPANDING.
        assertEquals(1, sent.size());
        assertEquals("broadcast.ERROR", actionOf(sent, 0));
        assertEquals("CANCELLED_EXPANDING", sent.get(0).getStringExtra(EXTRA + "STATUS"));
        assertEquals(PlaylistStatus.CANCELLED_EXPANDING, Audio52072_PlaylistManager.readStatus(app));
    }

    @Test
    public void expandWithoutAResourceIdGivesError() {
        Audio52072_PlaylistManager.setCurrentPlaylist(basePlaylist());
        Intent intent = expandIntent();
        // With one of the four resource ids missing, the test expects ERROR_EXPANDING.
        intent.removeExtra(EXTRA + "TRACK_TYPES_RES_ID");
        List<Intent> sent = run(intent);

        assertEquals(1, sent.size());
        assertEquals("broadcast.ERROR", actionOf(sent, 0));
        assertEquals("ERROR_EXPANDING", sent.get(0).getStringExtra(EXTRA + "STATUS"));
        assertEquals(PlaylistStatus.ERROR_EXPANDING, Audio52072_PlaylistManager.readStatus(app));
    }

    @Test
    public void playlistTravelsInAnIntentWithItsPositionAndOrder() {
        Playlist playlist = basePlaylist(
                new AudioItem("tone_1.wav", "Morning Tone", "A4", AudioFileType.ASSET),
                new AudioItem("tone_2.wav", "Evening Tone", "E5", AudioFileType.ASSET),
                new AudioItem(base + "/s", "Stream", "", AudioFileType.LIVE_STREAM));
        // Current index, shuffle order and repeat mode are set so the round trip can check that
        // each one survives.
        playlist.setCurrentIndex(2);
        playlist.setPlayOrder(PlayOrder.SHUFFLE);
        playlist.shuffle();
        playlist.setRepeatMode(RepeatMode.ALL_TRACKS);

        android.os.Parcel parcel = android.os.Parcel.obtain();
        // The whole Intent is written to a Parcel and read back through Intent.CREATOR, as an
        // intent delivered between processes would be.
        new Intent().putExtra("p", playlist).writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the end position would find no data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Lets the extras find the Playlist class when they are unparcelled.
        received.setExtrasClassLoader(Playlist.class.getClassLoader());
        Playlist copy = (Playlist) received.getParcelableExtra("p");

        assertEquals(uris(playlist), uris(copy));
        assertEquals(2, copy.getCurrentIndex());
        assertEquals(RepeatMode.ALL_TRACKS, copy.getRepeatMode());
        assertTrue(copy.hasSameShuffleOrder(playlist));
        assertTrue(AudioItem.isSameTrack(playlist.getCurrentItem(), copy.getCurrentItem()));
    }

    @Test
    public void loadOfMissingOrStaleFileIsNotLoaded() throws Exception {
        // A missing file answers NOT_FOUND and leaves the current playlist null.
        List<Intent> sent = run(action("LOAD").putExtra(EXTRA + "FILENAME", "none.json"));
        assertEquals("broadcast.PLAYLIST_NOT_LOADED", actionOf(sent, 0));
        assertEquals("NOT_FOUND", sent.get(0).getStringExtra(EXTRA + "STATUS"));
        assertNull(Audio52072_PlaylistManager.getCurrentPlaylist());

        Audio52072_PlaylistManager.setCurrentPlaylist(basePlaylist(
                new AudioItem("tone_1.wav", "Morning Tone", "", AudioFileType.ASSET)));
        sent = run(action("SAVE").putExtra(EXTRA + "FILENAME", FILE));
        assertEquals("broadcast.PLAYLIST_SAVED", actionOf(sent, 0));
        Audio52072_PlaylistManager.setCurrentPlaylist(null);
        // 20 ms is longer than the 10 ms max age below, so the saved file reads as STALE.
        Thread.sleep(20);
        sent = run(action("LOAD").putExtra(EXTRA + "FILENAME", FILE)
                .putExtra(EXTRA + "MAX_AGE_MILLISECS", 10L));
        assertEquals("broadcast.PLAYLIST_NOT_LOADED", actionOf(sent, 0));
        assertEquals("STALE", sent.get(0).getStringExtra(EXTRA + "STATUS"));
        assertNull(Audio52072_PlaylistManager.getCurrentPlaylist());

        // A max age of 0 turns the age check off.
        sent = run(action("LOAD").putExtra(EXTRA + "FILENAME", FILE)
                .putExtra(EXTRA + "MAX_AGE_MILLISECS", 0L));
        assertEquals("broadcast.PLAYLIST_LOADED", actionOf(sent, 0));
        assertNotNull(Audio52072_PlaylistManager.getCurrentPlaylist());
    }
}
