package com.caltavio.steward;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.ui.activity.GuideActivity;
import com.caltavio.steward.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for each test, points the app at it, and walks the app as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTestBase {
    public static final String ACCOUNT = "8001";
    public static final String PASSWORD = "123456";
    public static final String DEVICE_ID = "866123045678901";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port. A new server is loaded from the data file for each test, so
        // tables edited by one test do not carry over.
        server = StubServer.start(0, "stubs/stubserver/data.json");
        ApiClient.setCustomizeApi("http://127.0.0.1:" + server.port() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CAMERA);
        // A fixed device id for every test. A test that needs an unknown device sets a different
        // one afterwards.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
    }

    /** Also waits for requests still running: their answers must reach this test's looper, not the next test's. */
    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        // Waits up to 5 s for OkHttp's call threads to end.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))) Thread.sleep(20);
    }

    /** Runs the main looper (and its delayed messages) until the condition holds or 10 s pass. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // idleFor moves the clock forward 100 ms and runs the delayed messages. The sleep
                // lets background threads post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Only checked exceptions are wrapped here. An AssertionError thrown by a condition is
            // an Error, so it passes through unchanged.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The activity that {@code from} started next, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(final Activity from, Class<T> expected) {
        final Intent[] next = new Intent[1];
        // The started intent is stored from inside the lambda, through the array.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Signs in from the launcher with the saved account, as on a start after an earlier sign-in. */
    public static MainActivity signIn() {
        AppConfig.setAccount(ACCOUNT);
        AppConfig.setPassword(com.caltavio.steward.utils.TextUtils.md5(PASSWORD));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        MainActivity main = follow(guide, MainActivity.class);
        assertNotNull(main);
        return main;
    }

    /** Selects item {@code id} of the activity's own options menu (created and prepared as shown). */
    public static boolean clickMenu(Activity a, int id) {
        // The menu is also prepared, so items the activity changes in onPrepareOptionsMenu are in
        // the state a user would see.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onPrepareOptionsMenu(menu);
        return a.onOptionsItemSelected(menu.findItem(id));
    }

    /**
     * Pulls a SwipeRefreshLayout down past its trigger: its refresh listener runs (the drag's own spinner
     * animation only ends when drawn, which Robolectric does not do, so the listener is called directly).
     */
    public static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        try {
            // Reads the support library's private listener field by name, so it depends on that
            // field name staying the same.
            java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
