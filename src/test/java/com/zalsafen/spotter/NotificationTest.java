/*
 * Checks the home screen's entries and category list, the inbox titles with their filter and
 * read-all, the message view, and the pending and all-notification screens, against the server's
 * seeded notifications. Each test inspects adapter rows through row and text, and confirms read
 * state by looking up a row of the notifications table by its id field. Clicks go through click or
 * performItemClick, and nextStarted returns the intent each one started.
 */
package com.zalsafen.spotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsafen.spotter.HomeScreen.HomeScreenActivity;
import com.zalsafen.spotter.Notification.PendingNotification;
import com.zalsafen.spotter.Notification.ReadAllNotification;
import com.zalsafen.spotter.Notification.ReadPendingMessingView;
import com.zalsafen.spotter.NotificationUpdate.InboxMessage;
import com.zalsafen.spotter.NotificationUpdate.InboxMessageView;
import com.zalsafen.spotter.PermissionRequest.EmpPermissionEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The home screen's entries and inbox, and the notification screens. */
public class NotificationTest extends AppTest {

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Throws if the id is missing from the view or is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The "Category" extra picks which category InboxMessage lists.
     */
    private static Intent category(String name) {
        return new Intent().putExtra("Category", name);
    }

    private JSONObject notification(int id) throws Exception {
        JSONArray all = server.table("notifications");
        // Looks up by the stored id field rather than by position, so table order does not matter;
        // an unknown id fails the test.
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) return all.getJSONObject(i);
        }
        throw new AssertionError("no notification " + id);
    }

    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns the intent the click started, or null when it opened nothing.
        return nextStarted(a);
    }

    @Test
    public void eachHomeEntryOpensItsScreen() {
        // Each click's intent is taken from the queue before the next click, so each assertion
        // matches its own entry.
        HomeScreenActivity home = start(HomeScreenActivity.class, new Intent().putExtra("version", "1.00985"));
        assertEquals(GrievanceBox.class.getName(), click(home, R.id.grievanceid).getComponent().getClassName());
        Intent leave = click(home, R.id.leavereportid);
        assertEquals(LeaveReportMainActivity.class.getName(), leave.getComponent().getClassName());
        assertFalse(leave.getBooleanExtra("Admin", false));
        Intent admin = click(home, R.id.adminreportid);
        assertEquals(LeaveReportMainActivity.class.getName(), admin.getComponent().getClassName());
        // Leave and admin reports open the same screen, told apart only by the "Admin" extra.
        assertTrue(admin.getBooleanExtra("Admin", false));
        assertEquals(EmpPermissionEntry.class.getName(), click(home, R.id.permissionid).getComponent().getClassName());
        assertEquals(PendingNotification.class.getName(), click(home, R.id.notificationid).getComponent().getClassName());
    }

    @Test
    public void homeListsCategoriesWithUnreadCountsAndOpensOne() {
        HomeScreenActivity home = start(HomeScreenActivity.class, null);
        ListView list = home.findViewById(R.id.categorylistid);
        // Three categories; each row shows its latest message, its time and its unread count.
        assertEquals(3, list.getAdapter().getCount());
        View hr = row(list, 0);
        assertEquals("HR", text(hr, R.id.categoryid));
        assertEquals("25 March is a holiday for Holi.", text(hr, R.id.msgcontentid));
        assertEquals("20-03-2024 10:00 AM", text(hr, R.id.timeid));
        assertEquals("1", text(hr, R.id.messagecountid));
        assertEquals("2", text(row(list, 1), R.id.messagecountid));
        View admin = row(list, 2);
        assertEquals("Admin", text(admin, R.id.categoryid));
        // The Admin row's count view is hidden.
        assertEquals(View.GONE, admin.findViewById(R.id.messagecountid).getVisibility());

        // Row 1 is Safety, and its name is handed on as the "Category" extra.
        list.performItemClick(row(list, 1), 1, 1);
        Intent inbox = nextStarted(home);
        assertEquals(InboxMessage.class.getName(), inbox.getComponent().getClassName());
        assertEquals("Safety", inbox.getStringExtra("Category"));
    }

    @Test
    public void titleMessagesCountAsReadOnceOpened() throws Exception {
        InboxMessage inbox = start(InboxMessage.class, category("Safety"));
        ListView titles = inbox.findViewById(R.id.listitem1);
        assertEquals(1, titles.getAdapter().getCount());
        View drill = row(titles, 0);
        assertEquals("Fire Drill", text(drill, R.id.categoryid));
        assertEquals("2", text(drill, R.id.messagecountid));
        // An unread title is shown in bold, with its unread count.
        assertEquals(Typeface.BOLD, ((TextView) drill.findViewById(R.id.categoryid)).getTypeface().getStyle());
        // The header count before any title is opened.
        assertEquals("(3)", text(inbox.getWindow().getDecorView(), R.id.messagecount));

        titles.performItemClick(drill, 0, 0);
        Intent open = nextStarted(inbox);
        // The title is passed on as the "title" extra to the message view.
        assertEquals("Fire Drill", open.getStringExtra("title"));
        InboxMessageView view = start(InboxMessageView.class, open);
        ListView messages = view.findViewById(R.id.listviewid);
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("Assemble at gate 2 during the drill.", text(row(messages, 0), R.id.msgcontent));
        assertEquals("19-03-2024 09:10 AM", text(row(messages, 0), R.id.dateid));
        // Opening the view marks both messages, ids 4 and 5, read and stamps a read time.
        assertTrue(notification(4).getBoolean("isread") && notification(5).getBoolean("isread"));
        assertFalse(notification(4).getString("readtime").isEmpty());

        // the view's own back icon returns to the same category, now without unread titles
        Intent back = click(view, R.id.backid);
        InboxMessage again = start(InboxMessage.class, back);
        View read = row(again.findViewById(R.id.listitem1), 0);
        assertEquals("Fire Drill", text(read, R.id.categoryid));
        assertEquals(View.GONE, read.findViewById(R.id.messagecountid).getVisibility());
        // The title's count is hidden, and the header drops by the two messages just read.
        assertEquals("(1)", text(again.getWindow().getDecorView(), R.id.messagecount));
    }

    @Test
    public void filterNarrowsTheTitles() {
        InboxMessage inbox = start(InboxMessage.class, category("HR"));
        ListView titles = inbox.findViewById(R.id.listitem1);
        assertEquals(2, titles.getAdapter().getCount());
        EditText filter = inbox.findViewById(R.id.et_filter);
        filter.setText("payslip");
        // Matching ignores case: "payslip" keeps the Payslip title.
        assertEquals(1, titles.getAdapter().getCount());
        assertEquals("Payslip", text(row(titles, 0), R.id.categoryid));
        // Clearing the filter brings back both titles.
        filter.setText("");
        assertEquals(2, titles.getAdapter().getCount());
        filter.setText("Holi");
        assertEquals(1, titles.getAdapter().getCount());
        titles.performItemClick(row(titles, 0), 0, 0);
        // After filtering, position 0 maps to the filtered row, so the click opens Holiday List.
        assertEquals("Holiday List", nextStarted(inbox).getStringExtra("title"));

        InboxMessage empty = start(InboxMessage.class, category("Stores")); // "no data found": nothing to filter
        ((EditText) empty.findViewById(R.id.et_filter)).setText("payslip");
        assertEquals(0, ((ListView) empty.findViewById(R.id.listitem1)).getAdapter().getCount());
    }

    @Test
    public void readAllClearsTheCount() throws Exception {
        InboxMessage inbox = start(InboxMessage.class, category("HR"));
        // Read all in HR shows a toast, sets the header to (0), marks notification 5 read and
        // leaves 7 unread.
        inbox.findViewById(R.id.readall).performClick();
        settle();
        assertEquals("Read All Message", toast());
        assertEquals("(0)", text(inbox.getWindow().getDecorView(), R.id.messagecount));
        assertEquals(View.GONE, row(inbox.findViewById(R.id.listitem1), 0).findViewById(R.id.messagecountid).getVisibility());
        assertTrue(notification(5).getBoolean("isread"));
        assertFalse(notification(7).getBoolean("isread"));
    }

    @Test
    public void pendingListsTheUnreadAndOpeningOneMarksItRead() throws Exception {
        PendingNotification pending = start(PendingNotification.class, null);
        ListView list = pending.findViewById(R.id.listviewid);
        // Three unread messages for E1001, with Holiday List first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Holiday List", text(row(list, 0), R.id.text1));
        list.performItemClick(row(list, 0), 0, 0);
        Intent open = nextStarted(pending);
        // The id goes as a string extra.
        assertEquals("2", open.getStringExtra("NotificationId"));
        ReadPendingMessingView view = start(ReadPendingMessingView.class, open);
        assertEquals("25 March is a holiday for Holi.", text(view.getWindow().getDecorView(), R.id.textid2));
        // Opening marks only that message read; reopening the list shows two.
        assertEquals("Read message", toast());
        assertTrue(notification(2).getBoolean("isread"));
        assertFalse(notification(4).getBoolean("isread"));

        pending = start(PendingNotification.class, null);
        assertEquals(2, ((ListView) pending.findViewById(R.id.listviewid)).getAdapter().getCount());
    }

    @Test
    public void noUnreadMessages() {
        // E1002 has nothing unread, which shows as a message in the layout and a toast.
        SplashScreen.EmpCode = "E1002";
        PendingNotification pending = start(PendingNotification.class, null);
        assertEquals("No Unread Messages", text(pending.getWindow().getDecorView(), R.id.msgid));
        assertEquals("No Pending Message", toast());
    }

    @Test
    public void allNotificationsShowReadAndUnreadApartAndMarkAllRead() throws Exception {
        PendingNotification pending = start(PendingNotification.class, null);
        // The readmsg menu item opens the screen listing every notification.
        shadowOf(pending).clickMenuItem(R.id.readmsg);
        Intent all = nextStarted(pending);
        assertEquals(ReadAllNotification.class.getName(), all.getComponent().getClassName());
        ReadAllNotification read = start(ReadAllNotification.class, all);
        ListView list = read.findViewById(R.id.listviewid);
        assertEquals(6, list.getAdapter().getCount());
        Drawable unread = row(list, 0).findViewById(R.id.linearid1).getBackground();
        Drawable seen = row(list, 5).findViewById(R.id.linearid1).getBackground();
        // Row 0 has background colour 0xFF9DDDE6 and row 5 a different one, which sets unread rows
        // apart from read ones.
        assertEquals(0xFF9DDDE6, ((ColorDrawable) unread).getColor());
        assertFalse(seen instanceof ColorDrawable && ((ColorDrawable) seen).getColor() == 0xFF9DDDE6);

        // The action_search menu item marks all six notifications read.
        shadowOf(read).clickMenuItem(R.id.action_search);
        settle();
        assertEquals("Read All Message", toast());
        for (int id = 1; id <= 6; id++) assertTrue(notification(id).getBoolean("isread"));
    }
}
