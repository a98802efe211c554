/*
 * Drives the app from the manifest's launcher through the first run against the stub backend, one
 * screen at a time. Each step taps or types with Ui, waits with await until the backend's reply or
 * a delayed step has arrived, and then hands the current activity or popup to screen or popup.
 * Those first settle the main looper and then save, which prints the shown texts and draws a
 * numbered PNG. next follows the intent the previous activity started, so the steps must run in
 * the order the app moves.
 */
package com.bravitix.foshanparty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.bravitix.foshanparty.Ui.await;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.Ui.type;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stub backend, then the manifest's launcher under Robolectric, through the screens a
 * new user sees (guide, welcome and terms, register with the SMS code the backend made, login, the
 * main screen with its topic popup).
 * Prints each screen's visible texts and saves a PNG of it under target/start/. Not a test of its
 * own (surefire's default includes skip it); run it with
 * {@code mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final String MOBILE = "13912345678";
    private static final String PASSWORD = "start2026";
    private static final File OUT = new File("target/start");
    /**
     * Counts the images saved so far; the two-digit prefix in save makes the files sort in the
     * order the screens were shown.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // The backend is started before any activity exists, so the app's first calls find it on
        // its port.
        Store store = Backend.server().store();
        System.out.println("Stub backend: " + Backend.server().apiBaseUrl());
        // The launcher is read from the manifest instead of being named, so the run starts
        // wherever a user's tap would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();

        View guide = splash.findViewById(R.id.rl_guide);
        // await also advances the looper clock in 100 ms steps, so the splash screen's delayed
        // steps come due while waiting.
        await(() -> guide.getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpage);
        // Each guide page is made current and captured in turn, from the first to the adapter's
        // last.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            screen("Guide page " + (page + 1), splash);
        }
        tap(splash, R.id.tv_next);

        Activity welcome = next(splash);
        screen("Welcome", welcome);
        tap(welcome, R.id.openBtn);
        // The terms popup is the latest one shown right after the tap; it is kept to tell it apart
        // from the main screen's popup later.
        PopupWindow terms = Ui.popup();
        popup("Terms", terms);
        // The popup is not in the activity's view tree, so its button is found in the popup's own
        // content.
        terms.getContentView().findViewById(R.id.tv_isok).performClick();

        Activity login = next(welcome);
        screen("Login", login);
        tap(login, R.id.regisBtn);
        type(login, R.id.phoneEt, MOBILE);
        type(login, R.id.passwordEt, PASSWORD);
        tap(login, R.id.vCodeBtn);
        // The code exists only after the backend has handled the send request on an io thread; it
        // is then typed as a user would.
        await(() -> store.lastSmsCode(MOBILE) != null);
        type(login, R.id.vCodeEt, store.lastSmsCode(MOBILE));
        tap(login, R.id.checkIv);
        screen("Register", login);
        tap(login, R.id.actionBtn);
        await(() -> "注册成功".equals(toast()));
        System.out.println("Toast: 注册成功; the user is " + store.userByMobile(MOBILE).name);
        // Registering stays on the same screen, so the login form is captured again without
        // following an intent.
        screen("Registered, back to login", login);

        tap(login, R.id.actionBtn);
        Activity main = next(login);
        System.out.println("Logged in as user " + SPUtil.get(Constants.USER_ID, "")
                + ", session " + SPUtil.get(Constants.LOG_VERIFY_CODE, ""));
        await(() -> MOBILE.equals(SPUtil.get(Constants.PHONE, "")));
        // Until the main screen shows its own popup, the latest popup is still the terms one.
        await(() -> Ui.popup() != terms);
        PopupWindow topic = Ui.popup();
        popup("Topic", topic);
        topic.getContentView().findViewById(R.id.iv_close).performClick();
        screen("Main", main);
    }

    /** The activity the given one started last, created and shown. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        // peek waits without consuming; getNextStartedActivity then takes the intent, so a later
        // call on the same activity sees only what started after it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void screen(String name, Activity a) throws IOException {
        settle();
        save(name, a.getWindow().getDecorView());
    }

    private void popup(String name, PopupWindow p) throws IOException {
        settle();
        // The root view of the popup's content takes in the whole popup window, not only the
        // inflated layout.
        save(name, p.getContentView().getRootView());
    }

    /** Lets images from the backend arrive and the views lay out. */
    private static void settle() {
        // Always spends 1.5 s, running 50 ms of looper time per pass and sleeping 20 ms so io
        // threads can deliver their replies in between.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void save(String name, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " ==");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        OUT.mkdirs();
        // The bitmap takes the root's laid-out size; createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each run of characters other than a-z and 0-9 becomes one hyphen, e.g. the third shot
        // "Registered, back to login" is saved as 03-registered-back-to-login.png.
        File file = new File(OUT, String.format("%02d-%s.png", ++shot, name.toLowerCase().replaceAll("[^a-z0-9]+", "-")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath());
    }

    /**
     * Texts of the shown text views in layout order, as drawn (a password as dots); an empty input
     * shows its hint in brackets.
     */
    private static void collect(View v, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden subtree is
        // skipped.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A password field's transformation turns its text into dots, matching what is drawn.
            CharSequence shown = t.getTransformationMethod() == null ? t.getText()
                    : t.getTransformationMethod().getTransformation(t.getText(), t);
            String text = shown.toString();
            if (text.isEmpty() && t instanceof EditText && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        // Children are visited depth first in index order, which gives the layout order of the
        // texts.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }
}
