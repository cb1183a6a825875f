/*
 * Drives the permission-request screens under the AppTest base. Each test opens EmpPermissionEntry
 * and follows the intents it starts to PermissionEntryDetail or ViewDetailListView. It fills
 * spinners and clicks buttons, then checks the toast, the next started screen and the rows of the
 * server's permissions table. request and view first drain what the entry screen started while
 * opening, then start the one screen that follows the click. tap has to come before cancel, which
 * works on the dialog tap returned. Employee details come from SplashScreen's static fields, which
 * the @Before method may switch, so expectations read those fields and not fixed codes.
 */
package com.zalsafen.spotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;
import com.zalsafen.spotter.PermissionRequest.EmpPermissionEntry;
import com.zalsafen.spotter.PermissionRequest.PermissionEntryDetail;
import com.zalsafen.spotter.PermissionRequest.ViewDetailListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Permission requests: request, list and cancel through the screens, against EmpLeaveRequest.asmx. */
public class PermissionTest extends AppTest {

    /**
     * Runs before each test and only rewrites the static SplashScreen fields, which entryIntent
     * and the assertions below read.
     */
    @Before
    public void notSaturdayAtHeadOffice() {
        // E1001 is at HeadOffice, where Saturday permissions are refused: on a Saturday the "today" jobs run as E1003 (Plant1).
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            SplashScreen.EmpCode = "E1003";
            SplashScreen.EmpName = "Ravi Shankar";
            SplashScreen.Team = "Stores";
            SplashScreen.WorkingUnit = "Plant1";
        }
    }

    @Test
    public void requestIsSavedAndListed() throws Exception {
        // From 11:00 AM to 01:00 PM is 2 hours 0 minutes, stored as hours 2 and mins 0 on the
        // server row. After a successful save the detail screen's next intent leads back to
        // EmpPermissionEntry.
        PermissionEntryDetail detail = request("11:00 AM", "01:00 PM", "Normal");
        assertEquals(EmpPermissionEntry.class.getName(), nextStarted(detail).getComponent().getClassName());
        JSONObject saved = lastEntry();
        assertEquals(SplashScreen.EmpCode, saved.getString("empno"));
        assertEquals(2, saved.getInt("hours"));
        assertEquals(0, saved.getInt("mins"));

        // text6 of the single listed row joins the two times with " - ".
        ListView lv = view().findViewById(R.id.listviewid);
        assertEquals(1, lv.getAdapter().getCount());
        TextView timing = lv.getAdapter().getView(0, null, lv).findViewById(R.id.text6);
        assertEquals("11:00 AM - 01:00 PM", timing.getText().toString());
    }

    @Test
    public void sameTimesAreRefusedAndTheWeekStopsAtTwoHours() throws Exception {
        request("11:00 AM", "01:00 PM", "Normal");
        // The same times with another type are refused as a duplicate. The detail screen stays
        // open, so the next save works on it again.
        PermissionEntryDetail again = request("11:00 AM", "01:00 PM", "Special");
        assertEquals("Already Permission raised on that day/time", toast());
        // Two hours are already taken this week, so half an hour more (2h + 0h30 = 2h30) goes over
        // the weekly limit.
        save(again, "02:00 PM", "02:30 PM", "Normal");
        assertEquals("Permission Hours should not exceed more than 2hrs(Week)", toast());
        assertNull(nextStarted(again));
        // The table holds three rows when no save has succeeded (see screenChecksTheTimesAndType),
        // so four means only the first request was stored.
        assertEquals(4, server.table("permissions").length());
    }

    @Test
    public void screenChecksTheTimesAndType() {
        // Started straight from an intent built here, with today's date and the employee's own
        // unit, so no entry screen is involved.
        PermissionEntryDetail detail = start(PermissionEntryDetail.class, entryIntent(today(), SplashScreen.WorkingUnit));
        save(detail, "11:00 AM", "11:00 AM", "Normal");
        assertEquals("FromTime and ToTime Should not be Equal..", toast());
        save(detail, "Select TimeFrom", "01:00 PM", "Normal");
        assertEquals("Please select from time", toast());
        save(detail, "11:00 AM", "Select TimeTo", "Normal");
        assertEquals("Please select to time", toast());
        save(detail, "11:00 AM", "01:00 PM", "Select PermissionType");
        assertEquals("Please select permissiontype", toast());
        // With 01:00 PM as the start and 11:00 AM as the end, the end comes first and the save is
        // refused.
        save(detail, "01:00 PM", "11:00 AM", "Normal");
        assertEquals("EndTime is Greater Than StartTime", toast());
        assertEquals(3, server.table("permissions").length());
    }

    @Test
    public void saturdayIsRefusedForHeadOffice() {
        // The fixed date, in the same dd/MM/yyyy form as today(), falls on a Saturday. The unit is
        // given as HeadOffice whatever SplashScreen.WorkingUnit holds.
        PermissionEntryDetail office = start(PermissionEntryDetail.class, entryIntent("03/08/2024", "HeadOffice"));
        save(office, "11:00 AM", "12:00 PM", "Normal");
        assertEquals("Saturday permission not applicable for HeadOffice", toast());
    }

    @Test
    public void todaysEntryIsCancelledThroughTheDialog() throws Exception {
        request("11:00 AM", "01:00 PM", "Normal");
        ViewDetailListView list = view();
        cancel(tap(list));
        assertEquals("permission cancelled sucessfully", toast());
        assertFalse(lastEntry().getBoolean("active"));
        // After a cancel the list starts LocationServicceStart, which in turn opens
        // HomeScreenActivity once it is started itself.
        Intent next = nextStarted(list);
        assertEquals(LocationServicceStart.class.getName(), next.getComponent().getClassName());
        LocationServicceStart back = start(LocationServicceStart.class, next);
        assertEquals(HomeScreenActivity.class.getName(), nextStarted(back).getComponent().getClassName());
    }

    @Test
    public void approvedEntryIsNotCancelled() throws Exception {
        request("11:00 AM", "01:00 PM", "Normal");
        ViewDetailListView list = view();
        lastEntry().put("approved", true); // approved after the list was shown: the server's check refuses it
        cancel(tap(list));
        assertEquals("Selected Entry is Approved, You can't update Status..", toast());
        assertTrue(lastEntry().getBoolean("active"));
        // A refused cancel starts no screen.
        assertNull(nextStarted(list));
        assertTrue(tap(list) instanceof AlertDialog); // the refused cancel leaves the list's rows in place

        ViewDetailListView relisted = view(); // listed as approved: the screen refuses the tap, no dialog
        assertFalse(tap(relisted) instanceof AlertDialog);
        assertEquals("Selected Entry is Approved, You can't update Status..", toast());
    }

    @Test
    public void theTappedEntryDecidesTheCancel() throws Exception {
        request("09:00 AM", "09:30 AM", "Normal");
        request("10:00 AM", "10:30 AM", "Normal");
        lastEntry().put("active", false); // the entry listed last is already cancelled
        // The first row is tapped, and the cancel lands on the 09:00 AM entry, not on the already
        // cancelled 10:00 AM one.
        cancel(tap(view()));
        assertEquals("permission cancelled sucessfully", toast());
        JSONArray t = server.table("permissions");
        // t.length() - 2 is the 09:00 AM entry, saved just before the 10:00 AM one.
        assertFalse(t.getJSONObject(t.length() - 2).getBoolean("active"));
    }

    private PermissionEntryDetail request(String from, String to, String type) {
        // drain drops whatever the fresh entry screen started while opening, so the intent after
        // the requestid click is the detail screen's.
        EmpPermissionEntry entry = start(EmpPermissionEntry.class, null);
        drain(entry);
        entry.findViewById(R.id.requestid).performClick();
        // Returns the detail screen after its save, so callers can check its toast or save on it
        // again.
        return save(start(PermissionEntryDetail.class, nextStarted(entry)), from, to, type);
    }

    private PermissionEntryDetail save(PermissionEntryDetail detail, String from, String to, String type) {
        // Each spinner is set by its shown text. A text that no item carries leaves that spinner
        // as it was.
        select(detail, R.id.fromtimeid, from);
        select(detail, R.id.totimeid, to);
        select(detail, R.id.permissionid, type);
        detail.findViewById(R.id.saveid).performClick();
        settle();
        return detail;
    }

    private ViewDetailListView view() {
        EmpPermissionEntry entry = start(EmpPermissionEntry.class, null);
        drain(entry);
        entry.findViewById(R.id.viewid).performClick();
        return start(ViewDetailListView.class, nextStarted(entry));
    }

    /** Taps the list's first row; the cancel dialog it opened, or null. */
    private Dialog tap(ViewDetailListView list) {
        ListView lv = list.findViewById(R.id.listviewid);
        // getView with a null convertView builds a fresh row for position 0. performItemClick
        // hands that row to the list's click listener as position 0, id 0.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Works on the dialog that tap returned, so it needs a tap first; a null dialog throws at the
     * first findViewById.
     */
    private void cancel(Dialog dialog) {
        ((RadioButton) dialog.findViewById(R.id.radiobuttonid)).setChecked(true);
        dialog.findViewById(R.id.showid).performClick();
        settle();
    }

    /** Drops the screens started so far, so that nextStarted sees only what follows. */
    private void drain(Activity activity) {
        // The loop body is empty: each call takes one started intent until none is left.
        while (nextStarted(activity) != null) {
        }
    }

    private static void select(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        // Every item is compared, so with duplicate texts the last match is the one selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
            }
        }
    }

    private static Intent entryIntent(String date, String unit) {
        // Dept is filled with the team as well. unit comes from the caller, so a test can pose as
        // another working unit.
        return new Intent().putExtra("Name", SplashScreen.EmpName).putExtra("EmpNo", SplashScreen.EmpCode)
                .putExtra("Team", SplashScreen.Team).putExtra("Unit", unit).putExtra("Dept", SplashScreen.Team)
                .putExtra("Date", date);
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    private JSONObject lastEntry() throws Exception {
        JSONArray t = server.table("permissions");
        // On an empty table the index is -1 and getJSONObject throws JSONException.
        return t.getJSONObject(t.length() - 1);
    }
}
