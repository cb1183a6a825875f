/*
 * Base for Robolectric tests that run the app's screens against a local SpotterServer: each test
 * starts it on a port the system picks, points SplashScreen's static session fields at it, and
 * stops it afterwards. Background web calls run on AsyncTask's pool, so settle and waitFor poll
 * that pool and the main looper until the work finishes before a test asserts. start builds an
 * activity through setup and then settles.
 */
package com.zalsafen.spotter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import spotter.server.SpotterServer;

/** Runs each test against a fresh replacement server, signed in as the seed's employee E1001. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected SpotterServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port; server.port() reads back the one chosen.
        server = SpotterServer.start(0);
        SplashScreen.myIP = "127.0.0.1:" + server.port();
        // These statics outlive a test, so they are reset here each time; a test that sets EmpCode
        // to another employee does not leak into the next one.
        SplashScreen.EmpCode = "E1001";
        SplashScreen.Username = "E1001";
        SplashScreen.AppNo = "1001";
        SplashScreen.EmpName = "Arun Kumar";
        SplashScreen.Team = "Production";
        SplashScreen.WorkingUnit = "HeadOffice";
        SplashScreen.deviceid = "dev-1001";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            pause();
        }
    }

    /** Lets the running AsyncTasks finish and idles the main looper. */
    protected void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        long end = System.currentTimeMillis() + 10000;
        // Needs three quiet polls in a row, about 60 ms, since a finishing task can post to the
        // main looper and start another; after 10 s it stops without failing, unlike waitFor.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next started
        // activity, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
