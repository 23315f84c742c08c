package com.mivorio.dev417767.app413408;

import static com.mivorio.dev417767.app413408.AppTestSupport.idle;
import static com.mivorio.dev417767.app413408.AppTestSupport.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * AudioCacheService driven as the screens drive it: bound through ServiceBinder and switched to a
 * cache file, sent DOWNLOAD and DELETE intents; the saver, loader and downloader it starts are run
 * on the intents it gave them, against an HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCacheServiceTest {
    private static final String PKG = "com.mivorio.dev417767.app413408.";
    /**
     * Fifty thousand bytes, so a complete download can be told apart from a partial one by file
     * length alone.
     */
    private static final byte[] TRACK = new byte[50000];

    private HttpServer server;
    private String base;
    /**
     * Holds the /slow.mp3 response after its first 10000 bytes until counted down. It is counted
     * down at most once, so later calls are harmless.
     */
    private final CountDownLatch releaseSlow = new CountDownLatch(1);
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The pattern gives the bytes differing values. The cast wraps, so it repeats every 256
        // bytes.
        for (int i = 0; i < TRACK.length; i++) {
            TRACK[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, and the real port is read back for the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/missing.mp3")) {
                    // A length of -1 sends the 404 with no body.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                // The page is served as text/html; the test expects the downloader to reject it as
                // the wrong type.
                exchange.getResponseHeaders().set("Content-Type",
                        path.equals("/page.mp3") ? "text/html; charset=utf-8" : "audio/mpeg");
                // Every 200 response declares the full 50000 bytes, even the slow one that pauses
                // partway.
                exchange.sendResponseHeaders(200, TRACK.length);
                OutputStream out = exchange.getResponseBody();
                if (path.equals("/slow.mp3")) {
                    out.write(TRACK, 0, 10000);
                    // The flush gets the first 10000 bytes to the downloader before the wait, so
                    // its status can reach DOWNLOADING.
                    out.flush();
                    try {
                        releaseSlow.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, then sends the rest anyway.
                        Thread.currentThread().interrupt();
                    }
                    out.write(TRACK, 10000, TRACK.length - 10000);
                } else {
                    out.write(TRACK);
                }
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Releases a handler still waiting on /slow.mp3 before the server stops, so it does not
        // sit out its 10 seconds.
        releaseSlow.countDown();
        server.stop(0);
    }

    /** Binds a new cache service as the screens' connections do and loads its cache file. */
    private ServiceController<AudioCacheService> bindCache() {
        ServiceController<AudioCacheService> controller = Robolectric.buildService(AudioCacheService.class).create();
        AudioCacheService cache = (AudioCacheService)
                ((ServiceBinder) controller.get().onBind(new Intent(app, AudioCacheService.class))).getService();
        // Switching starts the loader, and it is run here so the cache is loaded before any
        // DOWNLOAD or DELETE.
        cache.switchCache("Test_cache.dat");
        runNext(AudioCacheLoader.class);
        return controller;
    }

    private void send(ServiceController<AudioCacheService> controller, String action, String uri) {
        controller.withIntent(new Intent(PKG + "AudioCache.action." + action, null, app, AudioCacheService.class)
                .putExtra(PKG + "extra.FROM_URI", uri)).startCommand(0, 1);
    }

    /** Runs the next service the cache service started, which must be of the given class. */
    private void runNext(Class<? extends IntentService> type) {
        // Takes the intent off the queue of started services. The class check fails if the service
        // started something else first.
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // handleIntent runs the work on the test thread; idle then delivers what it posted to the
        // main looper.
        Robolectric.buildIntentService(type, next).create().handleIntent();
        idle();
    }

    @Test
    public void downloadIsCachedSavedReloadedAndDeleted() throws Exception {
        ServiceController<AudioCacheService> controller = bindCache();
        AudioCacheService cache = controller.get();
        String uri = base + "/track.mp3";
        send(controller, "DOWNLOAD", uri);
        runNext(FileDownloader.class);

        File file = new File(cache.getFilePath(uri));
        assertTrue(file.getPath().startsWith(cache.getCachePath()));
        assertEquals(TRACK.length, file.length());
        assertTrue(cache.isCached(uri));
        assertEquals(CacheState.DOWNLOADED, cache.getStatus(uri));
        assertEquals(uri, lastBroadcast(PKG + "AudioCache.broadcast.DOWNLOADED").getStringExtra(PKG + "extra.FROM_URI"));
        assertEquals("DOWNLOADED", lastBroadcast(PKG + "AudioCache.broadcast.STATUS_CHANGE").getStringExtra(PKG + "extra.STATUS"));

        // Saved under the file the screen switched to, and read back by a new service.
        controller.withIntent(new Intent(PKG + "AudioCache.action.SAVE_CACHE", null, app, AudioCacheService.class)
                .putExtra(PKG + "extra.FILENAME", "Test_cache.dat")).startCommand(0, 2);
        runNext(AudioCacheSaver.class);
        assertEquals("Test_cache.dat", lastBroadcast(PKG + "AudioCache.broadcast.SAVED").getStringExtra(PKG + "extra.FILENAME"));
        // A fresh service bound to the same file sees only what the saver wrote.
        ServiceController<AudioCacheService> reloaded = bindCache();
        assertTrue(reloaded.get().isCached(uri));
        assertEquals(CacheState.DOWNLOADED, reloaded.get().getStatus(uri));
        assertEquals(file.getPath(), reloaded.get().getFilePath(uri));

        // A second download of a cached track fetches nothing.
        send(reloaded, "DOWNLOAD", uri);
        // A null here means the second DOWNLOAD started no downloader.
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertTrue(lastBroadcast(PKG + "AudioCache.broadcast.ALREADY_IN_CACHE") != null);

        send(reloaded, "DELETE", uri);
        // Deletion completes asynchronously, so this polls for up to 250 × 20 ms = 5 s.
        for (int i = 0; i < 250 && reloaded.get().isCached(uri); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(file.exists());
        assertFalse(reloaded.get().isCached(uri));
        assertEquals(CacheState.READY, reloaded.get().getStatus(uri));
    }

    @Test
    public void missingTrackAndWrongTypeEndInErrorWithoutFile() {
        ServiceController<AudioCacheService> controller = bindCache();
        AudioCacheService cache = controller.get();
        for (String uri : new String[] {base + "/missing.mp3", base + "/page.mp3"}) {
            send(controller, "DOWNLOAD", uri);
            runNext(FileDownloader.class);
            // The URI is the failure message, naming which of the two cases failed.
            assertEquals(uri, CacheState.ERROR, cache.getStatus(uri));
            assertFalse(cache.isCached(uri));
            assertFalse(new File(cache.getFilePath(uri)).exists());
            // Neither the final file nor its ".part" file may be left behind.
            assertFalse(new File(cache.getFilePath(uri) + ".part").exists());
            assertEquals(uri, lastBroadcast(PKG + "AudioCache.broadcast.ERROR").getStringExtra(PKG + "extra.FILE"));
        }
    }

    @Test
    public void cancelMidDownloadLeavesNoFile() throws Exception {
        ServiceController<AudioCacheService> controller = bindCache();
        AudioCacheService cache = controller.get();
        String uri = base + "/slow.mp3";
        send(controller, "DOWNLOAD", uri);
        Intent download = shadowOf(app).getNextStartedService();
        // Built but not run through handleIntent, so the download runs on the service's own worker
        // while the test thread goes on.
        FileDownloader downloader = Robolectric.buildIntentService(FileDownloader.class, download).create().get();
        downloader.onStartCommand(download, 0, 1);

        File part = new File(cache.getFilePath(uri) + ".part");
        // Waits up to 5 s for the first 10000 bytes to move the status to DOWNLOADING.
        for (int i = 0; i < 250 && cache.getStatus(uri) != CacheState.DOWNLOADING; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(CacheState.DOWNLOADING, cache.getStatus(uri));
        cache.cancelDownload(uri);
        // Cancelling starts the downloader again with a CANCEL action.
        Intent cancel = shadowOf(app).getNextStartedService();
        assertEquals(PKG + "FileDownloader.action.CANCEL", cancel.getAction());
        downloader.onStartCommand(cancel, 0, 2);
        // The server is released only after the cancel is delivered, so the cancel finds the
        // transfer still in progress.
        releaseSlow.countDown();
        for (int i = 0; i < 250 && cache.getStatus(uri) != CacheState.CANCELLED; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(CacheState.CANCELLED, cache.getStatus(uri));
        assertFalse(part.exists());
        assertFalse(new File(cache.getFilePath(uri)).exists());
        assertFalse(cache.isCached(uri));
    }
}
