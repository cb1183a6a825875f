/*
 * Checks SplashScreen's start-up against a SpotterServer on port 18765. It covers the
 * reachable-address and version check, the permission prompts before it, and the device lookup
 * that sends a device to HomeScreenActivity, DeviceRegister or nowhere. Each test sets the Android
 * ID the splash takes as its device id and builds the activity through launch. It then runs the
 * lookup itself through checkDevice and reads the outcome from the next started intent, the latest
 * dialog or the toast. SplashScreen's static fields (URL, deviceid, EmpCode, EmpName) carry the
 * results the tests assert on.
 */
package com.zalsafen.spotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import spotter.server.SpotterServer;

/** The start: server connection, version check, and the device check behind it. */
public class SplashTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serveAtIp1() throws Exception {
        // AppTest's own server is replaced by one on port 18765, the port in the URL the splash
        // settles on.
        server.stop();
        server = SpotterServer.start(18765);
        // The six permissions the splash can ask for are granted up front, so launch goes straight
        // on. A test that wants a prompt denies one afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private SplashScreen launch(String device) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        settle();
        return splash;
    }

    private Intent checkDevice(SplashScreen splash) {
        // checkdevice is an inner class of SplashScreen, so it is created on the activity
        // instance. The result is the screen it started, or null when it started none.
        splash.new checkdevice().execute();
        settle();
        return nextStarted(splash);
    }

    @Test
    public void versionCheckAtTheReachableAddressRefuses() {
        SplashScreen splash = launch("dev-1001");
        assertEquals("http://127.0.0.1:18765/SpotterService/SpotterService.asmx", SplashScreen.URL);
        versionCheckRefuses();
        assertEquals("Version 1.00985", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        assertNull(nextStarted(splash));
    }

    /** Answers the permission request that the splash made last, and checks what it asked for. */
    private void answer(SplashScreen splash, List<String> expected, int... results) {
        // The permission request is the intent the splash started, and its names must match the
        // expected list in order.
        Intent asked = nextStarted(splash);
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(expected, Arrays.asList(names));
        // The answer comes back as an activity result carrying the names and one result per name,
        // index for index.
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        settle();
    }

    private void versionCheckRefuses() {
        // Moves the main looper's clock three seconds ahead, so posts delayed up to that long run
        // before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("Sorry!..", dialog().getTitleText());
    }

    @Test
    public void permissionAnswersGoOnToTheVersionCheck() {
        String phone = Manifest.permission.READ_PHONE_STATE, write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With only the phone permission missing, the splash asks for it alone. deviceid is
        // cleared so that the answer is what sets it.
        shadowOf(app).denyPermissions(phone);
        SplashScreen.deviceid = null;
        SplashScreen splash = launch("dev-1001");
        shadowOf(app).grantPermissions(phone);
        answer(splash, List.of(phone), PackageManager.PERMISSION_GRANTED);
        assertEquals("dev-1001", SplashScreen.deviceid);
        versionCheckRefuses();

        shadowOf(app).denyPermissions(write);
        splash = launch("dev-1001");
        // A new int[] is all zeros, which is PERMISSION_GRANTED. Index 4 is the write permission,
        // fifth in the asked list, and is denied.
        int[] results = new int[6];
        results[4] = PackageManager.PERMISSION_DENIED;
        // With the write permission missing, the splash asks for all six at once, in this order.
        answer(splash, List.of(Manifest.permission.ACCESS_COARSE_LOCATION, phone, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET, write, Manifest.permission.READ_EXTERNAL_STORAGE), results);
        // A denied permission starts no screen, and the version check still runs.
        assertNull(nextStarted(splash));
        versionCheckRefuses();
    }

    @Test
    public void lookupWithoutTheServerSendsNoOneToRegistration() {
        SplashScreen splash = launch("dev-1001");
        // The server goes down after the splash has connected, so only the lookup fails.
        server.stop();
        assertNull(checkDevice(splash));
        assertEquals("Unable to get employee details from server", dialog().getContentText());
    }

    @Test
    public void noServerAtAnyAddressFailsTheConnection() {
        server.stop();
        launch("dev-1001");
        assertEquals("Connection Failed", dialog().getTitleText());
    }

    @Test
    public void onRollDeviceReachesHomeAndIsRecorded() {
        Intent next = checkDevice(launch("dev-1001"));
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Arun Kumar", SplashScreen.EmpName);
        // The lookup also stores the employee in the local SpotterInfo table, with column 1
        // holding the employee code.
        Cursor users = new SpotterInfo(app).getAllData();
        assertTrue(users.moveToFirst());
        assertEquals("E1001", users.getString(1));
    }

    @Test
    public void employeeNotOnRollSeesTheStatus() {
        SplashScreen splash = launch("dev-1002");
        // dev-1002 gives no screen; the relieved status shows as a toast and is added to the
        // version text.
        assertNull(checkDevice(splash));
        assertEquals("Employee Status Is Relieved", toast());
        assertTrue(((TextView) splash.findViewById(R.id.version)).getText().toString().contains("EmpStatus :Relieved"));
    }

    @Test
    public void unknownDeviceRegistersAndIsThenFound() {
        Intent next = checkDevice(launch("dev-new"));
        assertEquals(DeviceRegister.class.getName(), next.getComponent().getClassName());

        DeviceRegister register = start(DeviceRegister.class, next);
        assertEquals("dev-new", ((TextView) register.findViewById(R.id.deviceid)).getText().toString());
        // An empty employee number is refused with a toast before any dialog.
        register.findViewById(R.id.registerid).performClick();
        assertEquals("Please enter Employee No", toast());
        ((EditText) register.findViewById(R.id.empnoid)).setText("E9999");
        register.findViewById(R.id.registerid).performClick();
        settle();
        assertEquals("Invalid Employee No", dialog().getContentText());
        ((EditText) register.findViewById(R.id.empnoid)).setText("E1003");
        register.findViewById(R.id.registerid).performClick();
        settle();
        // After registering, the screen starts SplashScreen again, and a new launch with the same
        // device then finds E1003.
        assertEquals(SplashScreen.class.getName(), nextStarted(register).getComponent().getClassName());

        assertEquals(HomeScreenActivity.class.getName(), checkDevice(launch("dev-new")).getComponent().getClassName());
        assertEquals("E1003", SplashScreen.EmpCode);
    }
}
