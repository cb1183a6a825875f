/*
 * Walks the app's start once against a running SpotterServer and prints what a user would see,
 * asserting nothing. It works in three stages. The first SplashScreen's permission requests are
 * granted until it starts itself again. A second SplashScreen is built from that restart intent.
 * The main looper is then pumped until a dialog other than a progress dialog appears or the rounds
 * run out. The server is stopped in finally, even when a step throws.
 */
package com.zalsafen.spotter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import spotter.server.SpotterServer;

/**
 * The README's start (not a test): brings up the replacement server at the address in strings.xml (Ip1) and starts
 * SplashScreen under Robolectric the way a user does, allowing each permission it asks for, and prints every step.
 * Run: mvn -q test -Dtest=SpotterStart
 */
@RunWith(RobolectricTestRunner.class)
public class SpotterStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String address = app.getString(R.string.Ip1);
        // The port is whatever follows the first ':' in Ip1, so Ip1 must be in host:port form; for
        // example, host:8080 gives 8080.
        SpotterServer server = SpotterServer.start(Integer.parseInt(address.substring(address.indexOf(':') + 1)));
        try {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1001");
            step("starting SplashScreen, device " + Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Intent restart;
            // Intents with no component are the permission requests Robolectric records. The first
            // one naming a class is the restart that ends the loop.
            while ((restart = shadowOf(splash).getNextStartedActivity()).getComponent() == null) {
                String[] asked = restart.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                step("the app asks for " + Arrays.toString(asked) + "; the user allows them");
                // Granting in the shadow before delivering the result lets the splash's own checks
                // find each permission held.
                shadowOf(app).grantPermissions(asked);
                int[] granted = new int[asked.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                shadowOf(splash).receiveResult(restart, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
            }
            step("the app restarts itself: " + restart.getComponent().getShortClassName());
            splash = Robolectric.buildActivity(SplashScreen.class, restart).setup().get();
            Dialog shown = null;
            // Up to 200 rounds, each moving the main looper 100 ms and sleeping 100 ms of real
            // time so the work against the server can go on. That is about 20 seconds of real
            // waiting at most.
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Dialog latest = ShadowDialog.getLatestDialog();
                // Each new SweetAlertDialog is printed once. A progress dialog keeps the wait
                // going, and any other type ends it.
                if (latest != shown && latest instanceof SweetAlertDialog) {
                    shown = latest;
                    SweetAlertDialog d = (SweetAlertDialog) latest;
                    step("dialog: " + d.getTitleText() + (d.getContentText() == null ? "" : " - " + d.getContentText()));
                    if (d.getAlertType() != SweetAlertDialog.PROGRESS_TYPE) {
                        break;
                    }
                }
                Thread.sleep(100);
            }
            step("version shown: " + ((android.widget.TextView) splash.findViewById(R.id.version)).getText());
            Intent next = shadowOf(splash).getNextStartedActivity();
            step(next == null ? "the app stays on the splash screen" : "the app opens " + next.getComponent().getShortClassName());
        } finally {
            server.stop();
        }
    }

    private static void step(String text) {
        System.out.println("[spotter] " + text);
    }
}
