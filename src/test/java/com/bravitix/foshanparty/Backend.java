package com.bravitix.foshanparty;

import android.os.Looper;

import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stub backend on the port the app's config.xml names (one per test JVM), a
 * logged-in user of it, a wait that runs the main looper while the app's calls come back from the
 * io threads, and the pages it serves.
 */
public final class Backend {

    private static StubServer server;

    /** The running server, kept JVM-wide (System properties) across Robolectric sandboxes. */
    private static final String RUNNING = "stub.test.runningServer";

    /**
     * The server of this sandbox. Robolectric loads these classes once per sandbox (e.g. per
     * graphics mode), so a server another sandbox started holds the port: it is stopped first, and
     * a sandbox whose server was stopped that way starts a new one.
     */
    public static synchronized StubServer server() {
        Object running = System.getProperties().get(RUNNING);
        if (server == null || running != server) {
            try {
                if (running != null) {
                    running.getClass().getMethod("stop").invoke(running);
                }
                server = StubServer.start(StubServer.DEFAULT_PORT);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(RUNNING, server);
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds (a loaded machine is slow). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(end);
        }
    }

    /**
     * Stores a new user (named after the mobile's last four digits) with a session and puts the
     * keys the app keeps after login where it reads them.
     */
    public static User logIn(String mobile) {
        Store store = server().store();
        User u = new User();
        u.mobile = mobile;
        u.contactMobile = mobile;
        u.name = "用户" + mobile.substring(7);
        store.addUser(u);
        SPUtil.put(Constants.LOG_VERIFY_CODE, store.newSession(u));
        SPUtil.put(Constants.USER_ID, u.userId);
        SPUtil.put(Constants.PHONE, mobile);
        return u;
    }

    /**
     * Like waitFor, but looks after each task the main looper runs: two replies that come close
     * together are then seen one by one (waitFor may run both before it looks).
     */
    public static void waitForEach(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (!looper.isIdle()) {
                looper.runOneTask();
                continue;
            }
            pause(end);
        }
    }

    /**
     * The HTML of a page the app shows in a WebView (which loads nothing here), read from its
     * address; fails unless the server answers it.
     */
    public static String page(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new AssertionError(url + ": " + e);
        }
    }

    /** Fails once past the end time, else sleeps a little while the io threads work. */
    private static void pause(long end) {
        if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting");
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() {
    }
}
