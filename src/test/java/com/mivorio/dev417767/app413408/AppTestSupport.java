package com.mivorio.dev417767.app413408;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;

import shoutcast.ShoutcastServer;

/**
 * Starts the app the way a phone does, for tests of every part: the dashboard from the launcher
 * intent, past the EULA, and a screen opened from its dashboard row; then uses it as the system and
 * a user would: the services it starts, clicks, its context menu and the track info dialog.
 */
public final class AppTestSupport {
    /** The AudioService bindAudioService made, and its start ids, rising as the system's do. */
    private static AudioService audioService;
    /**
     * Never reset, so start ids keep rising across every call of a test run.
     */
    private static int startId;

    private AppTestSupport() {
    }

    /** The launcher intent (MAIN/LAUNCHER) for the dashboard. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.mivorio.dev417767.app413408", DashboardActivity.class.getName());
    }

    /** Starts the dashboard from the launcher intent; on a first start the EULA dialog is showing. */
    public static DashboardActivity startDashboard() {
        // setup() runs the activity through create, start and resume; idle then runs what it
        // posted while starting.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, launcherIntent()).setup().get();
        idle();
        return dashboard;
    }

    /** Starts the dashboard and accepts the EULA by clicking the dialog's Accept button. */
    public static DashboardActivity startDashboardPastEula() {
        DashboardActivity dashboard = startDashboard();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        // After the EULA is accepted, no dialog shows. The latest dialog may then be an older one,
        // so isShowing is checked too.
        if (eula != null && eula.isShowing()) {
            eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return dashboard;
    }

    /** Clicks the dashboard row of the given class; returns the next intent the dashboard started. */
    public static Intent clickRow(DashboardActivity dashboard, String className) {
        String[] classNames = dashboard.getResources().getStringArray(R.array.activity_000_classes);
        // The row is the index of the simple class name in the dashboard's class array. The click
        // passes it as both position and id.
        int row = Arrays.asList(classNames).indexOf(className);
        if (row < 0) {
            throw new IllegalArgumentException("no dashboard row for " + className);
        }
        ListView list = dashboard.getListView();
        // Gives the list its row views before the click.
        shadowOf(list).populateItems();
        list.performItemClick(null, row, row);
        idle();
        // This is null when the click started nothing.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Clicks the dashboard row of the screen class and starts that screen from the intent the
     * click started (Robolectric.buildActivity(cls, intent).setup()).
     */
    public static <T extends Activity> T openScreen(DashboardActivity dashboard, Class<T> cls) {
        Intent started = clickRow(dashboard, cls.getSimpleName());
        // The full class name is compared, while the row was found by the simple name.
        if (started == null || !cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the " + cls.getSimpleName() + " row started " + started);
        }
        T screen = Robolectric.buildActivity(cls, started).setup().get();
        idle();
        return screen;
    }

    /** Starts the app past the EULA and opens the screen of the given class from its row. */
    public static <T extends Activity> T openScreen(Class<T> cls) {
        return openScreen(startDashboardPastEula(), cls);
    }

    /**
     * Opens the screen from its row and picks Track info for its first track without running the
     * main looper, so that its tags are still being read when the phone is turned. Android restores
     * the "getting track info" dialog (3) before the playlist is loaded again; Robolectric's recreate
     * keeps no dialogs, so it is shown here as Android would.
     */
    public static <T extends Activity> void turnWhileGettingTrackInfo(Class<T> cls) {
        Intent intent = clickRow(startDashboardPastEula(), cls.getSimpleName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        runStartedServices();
        T screen = controller.get();
        // The menu item is built by hand, since no long press happens. Its item id carries the row
        // position, 0, as contextItemNotOffered does.
        assertTrue(screen.onContextItemSelected(new PopupMenu(screen, screen.findViewById(android.R.id.list)).getMenu().add(6, 0, 0, "Track info")));
        // Recreated without idling first, so the tag read started by the pick is still under way.
        controller.recreate();
        controller.get().showDialog(3);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new AudioService and a new AudioCacheService, bound for every bindService of the app as the
     * screens bind them.
     */
    public static AudioService bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call makes a new service, which replaces the one runStartedServices hands start
        // commands to.
        audioService = Robolectric.buildService(AudioService.class).create().get();
        // This binder answers every bindService; the per-intent binding below overrides it for the
        // cache intent.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class),
                audioService.onBind(new Intent(app, AudioService.class)));
        // The cache service is bound by its own intent; every other bind gets the AudioService.
        Intent cacheIntent = new Intent(app, AudioCacheService.class);
        AudioCacheService cacheService = Robolectric.buildService(AudioCacheService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(cacheIntent,
                new ComponentName(app, AudioCacheService.class), cacheService.onBind(cacheIntent));
        return audioService;
    }

    /**
     * Hands the intents the app passed to startService to their services, as the system would: the
     * AudioService of bindAudioService gets its start commands, the playlist managers, the cache
     * loader and saver and SetRingtoneService handle theirs; returns the intents other than
     * AudioService's, the playlist managers' and the cache loader's and saver's.
     */
    public static List<Intent> runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> others = new ArrayList<Intent>();
        idle();
        Intent intent;
        // Services started while earlier ones are handled are drained too, since each turn idles
        // and then asks again.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each removal uses up one record, so an intent started twice is handled twice.
            if (!StartServiceRecorder.started.remove(intent)) {
                continue; // a bindService intent, which the system never delivers as a start command
            }
            String service = intent.getComponent().getClassName();
            if (service.equals(AudioService.class.getName())) {
                // bindAudioService must have run first; audioService is null otherwise.
                audioService.onStartCommand(intent, 0, ++startId);
            } else if (service.endsWith("_PlaylistManager") || service.equals(AudioCacheLoader.class.getName())
                    || service.equals(AudioCacheSaver.class.getName())) {
                runIntentService(service, intent);
            } else {
                // SetRingtoneService is run and still returned, so tests can also inspect its
                // intent.
                if (service.equals(SetRingtoneService.class.getName())) {
                    runIntentService(service, intent);
                }
                others.add(intent);
            }
            idle();
        }
        return others;
    }

    /**
     * ContextImpl as Robolectric shadows it, keeping each intent the app passes to startService:
     * Robolectric's started-services list holds bindService intents too.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class StartServiceRecorder extends ShadowContextImpl {
        /**
         * Static, so the Resetter clears it between tests; the reset also clears the base shadow's
         * state.
         */
        static final List<Intent> started = new ArrayList<Intent>();

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            started.add(service);
            // super keeps Robolectric's own record, which getNextStartedService reads.
            return super.startService(service);
        }

        @Resetter
        public static void reset() {
            started.clear();
            ShadowContextImpl.reset();
        }
    }

    @SuppressWarnings("unchecked")
    private static void runIntentService(String className, Intent intent) {
        try {
            // Create, handle the one intent, then destroy, as the system runs an IntentService
            // with a single intent.
            Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(className), intent)
                    .create().handleIntent().destroy();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The drawable resource an indicator image was made from. */
    public static int indicator(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The view of the list row at position, laid out. */
    public static View rowView(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        // getChildAt counts from the first visible row, so a row scrolled out of view gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Builds the screen's context menu for the track at position, as a long press builds it, and
     * picks its item of the given group.
     */
    public static void contextItem(Activity screen, int group, int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(screen);
        // The menu info carries the position as both position and id.
        screen.onCreateContextMenu(menu, screen.findViewById(android.R.id.list),
                new AdapterView.AdapterContextMenuInfo(rowView(screen, position), position, position));
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                select(screen, menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no context menu item of group " + group + " for row " + position);
    }

    /**
     * Picks a context-menu action of the given group that the screen's menu does not offer for the
     * row at position (a row the list does not show, an item the menu hides), as a stale menu would.
     */
    public static void contextItemNotOffered(Activity screen, int group, int position) {
        // The item id carries the position. The item comes from a PopupMenu, so it was never in
        // the screen's context menu.
        select(screen, new PopupMenu(screen, screen.findViewById(android.R.id.list)).getMenu().add(group, position, 0, "item"));
    }

    private static void select(Activity screen, MenuItem item) {
        assertTrue(screen.onContextItemSelected(item));
        idle();
    }

    /** Waits for the track info lookup (a background task) to open the track info dialog. */
    public static AlertDialog trackInfoDialog() {
        // Up to 400 tries 50 ms apart, about 20 seconds, for the background lookup to finish.
        for (int i = 0; i < 400; i++) {
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The title_text view tells the track info dialog apart from other dialogs, such as
            // the EULA.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.title_text) != null) {
                return dialog;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no track info dialog");
    }

    /** The last broadcast the app sent with the given action, or null. */
    public static Intent lastBroadcast(String action) {
        Intent last = null;
        // Broadcasts are kept in the order sent, so the last match wins.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** Registers an activity that takes shared text (ACTION_SEND of text/plain) under the label. */
    public static void addShareTarget(ComponentName component, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = component.getPackageName();
        info.activityInfo.name = component.getClassName();
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = component.getPackageName();
        info.nonLocalizedLabel = label;
        // Only an intent matching ACTION_SEND with type text/plain resolves to this target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /**
     * Starts the SHOUTcast stand-in on 127.0.0.1 at the port a screen's tracks fix; another run of
     * these tests may still hold it for a while.
     */
    public static ShoutcastServer startShoutcastServer(int port) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new ShoutcastServer(port, 32, 128);
            } catch (BindException e) {
                // Up to 60 retries a second apart, about a minute, before the bind failure is
                // thrown.
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Serves body at path on 127.0.0.1:port, counting the requests. */
    public static HttpServer serve(int port, String path, final String body, final AtomicInteger requests)
            throws IOException {
        // A backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(path, exchange -> {
            requests.incrementAndGet();
            respond(exchange, body);
        });
        server.start();
        return server;
    }

    /** Answers an HTTP request with 200 and the body in UTF-8. */
    public static void respond(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // The length is given up front, so the body is sent with a Content-Length; closing the
        // stream ends the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
