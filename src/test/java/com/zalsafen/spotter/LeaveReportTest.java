/*
 * Drives LeaveReportMainActivity for each report, own and admin, against the server's seeded March
 * entries, and compares the screens as "|"-joined strings. report fills the main form and follows
 * the started intent to the list screen. rows reads that screen's public listView field and
 * flattens each row's text views. tap clicks a row, follows it to the detail screen and checks its
 * class, and texts reads the detail's text views in the order of one id array. An empty field
 * shows as nothing between two bars.
 */
package com.zalsafen.spotter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsafen.spotter.AdminViewLeaveReports.AdLateReportDetailView;
import com.zalsafen.spotter.AdminViewLeaveReports.AdLeaveReportDetailView;
import com.zalsafen.spotter.AdminViewLeaveReports.AdPermissionDetailView;
import com.zalsafen.spotter.AdminViewLeaveReports.AdPresentReportDetailView;
import com.zalsafen.spotter.LeaveReport.LateReportDetailView;
import com.zalsafen.spotter.LeaveReport.LeaReportDetailview;
import com.zalsafen.spotter.LeaveReport.PerReportDetailview;
import com.zalsafen.spotter.LeaveReport.PresentReportDetailView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** The leave, late, permission and present reports, own and admin, through LeaveReportMainActivity. */
public class LeaveReportTest extends AppTest {
    /**
     * Row views have at most these eight ids; rows skips the ones a row lacks, so the row strings
     * of different reports have different field counts.
     */
    static final int[] ROW = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8};
    /**
     * Order of the leave detail fields read by texts, ending with the approver, confirmer and
     * rejecter names and dates.
     */
    static final int[] LEAVE = {R.id.appid, R.id.empid, R.id.nameid, R.id.requestdateid, R.id.leavereqdateid, R.id.deptid,
            R.id.unitid, R.id.teamid, R.id.sessionid, R.id.caretakerid, R.id.reasonid, R.id.approvenameid, R.id.approvedateid,
            R.id.confirmnameid, R.id.confirmdateid, R.id.rejectnameid, R.id.rejectdateid};
    static final int[] LATE = {R.id.usernamelt, R.id.emplt, R.id.applt, R.id.datelt, R.id.intimelt, R.id.yesterdaylt1,
            R.id.yesterdaylt2, R.id.latelt, R.id.unitlt, R.id.teamlt};
    static final int[] PERMISSION = {R.id.usernameidp, R.id.appidp, R.id.empidp, R.id.unitidp, R.id.dateidp,
            R.id.permissiontimeidp, R.id.timefromidp, R.id.timetoidp, R.id.permissionidp, R.id.remarksidp,
            R.id.approvenameidp, R.id.approvedateidp, R.id.gateapprovename, R.id.gateapprovedate};
    static final int[] PRESENT = {R.id.usernamept, R.id.emppt, R.id.apppt, R.id.datept, R.id.unitpt, R.id.teampt,
            R.id.indateid, R.id.outdateid};

    @Test
    public void leaveReport() throws Exception {
        // App 1001 from 1 to 14 March: only the 05/03 leave falls in range.
        Activity own = report(false, R.id.reportleave, null, "01/03/2026", "14/03/2026");
        assertEquals(List.of("05/03/2026|Full Day|E1001|Arun Kumar|HeadOffice|Assembly"), rows(own));
        // Approved by Karthik R and confirmed by Lakshmi HR, so the last two fields, the
        // rejection, are empty.
        assertEquals("1001|E1001|Arun Kumar|02/03/2026|05/03/2026|Production|HeadOffice|Assembly|Full Day|Suresh Babu|"
                        + "Family function|Karthik R|03/03/2026|Lakshmi HR|04/03/2026||",
                texts(tap(own, 0, LeaReportDetailview.class), LEAVE));

        // An empty app number lists every employee; the whole month also brings in E1003's leave
        // and the 23/03 one outside the own range.
        Activity admin = report(true, R.id.reportleave, "", "01/03/2026", "31/03/2026");
        assertEquals(List.of("05/03/2026|Full Day|E1001|Arun Kumar|HeadOffice|Assembly",
                "06/03/2026|First Half|E1003|Ravi Shankar|Plant1|Inward",
                "23/03/2026|Second Half|E1001|Arun Kumar|HeadOffice|Assembly"), rows(admin));
        // Row 1 is E1003's rejected leave: four empty approval and confirmation fields, then
        // Karthik R as rejecter.
        assertEquals("1003|E1003|Ravi Shankar|04/03/2026|06/03/2026|Stores|Plant1|Inward|First Half|Meena Devi|"
                        + "Medical checkup|||||Karthik R|05/03/2026",
                texts(tap(admin, 1, AdLeaveReportDetailView.class), LEAVE));
    }

    @Test
    public void lateReport() throws Exception {
        // Each late row reads date, lateness label, employee, name, unit and in time.
        Activity own = report(false, R.id.reportlate, null, "01/03/2026", "10/03/2026");
        assertEquals(List.of("03/03/2026|20-Mins Late|E1001|Arun Kumar|HeadOffice|09:20",
                "07/03/2026|45-Mins Late|E1001|Arun Kumar|HeadOffice|09:45"), rows(own));
        // Row 1 is 07/03; 45 is the minutes late, and 08:50 and 13:00 fill the two yesterday
        // fields.
        assertEquals("Arun Kumar|E1001|1001|07/03/2026|09:45|08:50|13:00|45|HeadOffice|Assembly",
                texts(tap(own, 1, LateReportDetailView.class), LATE));

        // App number 1003 narrows the admin list to that employee.
        Activity admin = report(true, R.id.reportlate, "1003", "01/03/2026", "10/03/2026");
        assertEquals(List.of("02/03/2026|10-Mins Late|E1003|Ravi Shankar|Plant1|09:10"), rows(admin));
        assertEquals("Ravi Shankar|E1003|1003|02/03/2026|09:10|||10|Plant1|Inward",
                texts(tap(admin, 0, AdLateReportDetailView.class), LATE));
    }

    @Test
    public void permissionReportShowsNewRequests() throws Exception {
        // Inserts a permission through the same endpoint and namespace the app uses, so both lists
        // below must pick up an entry added after the server started; the service answers "ok".
        String saved = WebService.WebServiceCall(new String[]{"empno", "date", "hours", "mins", "timefrom", "timeto",
                        "permissiontype", "unit", "active", "type", "remarks", "AuditUser", "AuditDate", "sysname", "sysip"},
                new String[]{"E1001", "11/03/2026", "1", "0", "02:00 PM", "03:00 PM", "Special", "HeadOffice", "true", "",
                        "Bank work", "arun", "11/03/2026", "", ""},
                "InsertPermissionEntry", "http://tempuri.org/", "http://" + SplashScreen.myIP + "/SpotterService/EmpLeaveRequest.asmx");
        assertEquals("ok", saved);

        Activity own = report(false, R.id.reportpermission, null, "09/03/2026", "15/03/2026");
        // The seeded 10/03 entry and the new 11/03 one.
        assertEquals(List.of("10/03/2026|1 Hrs 0 Mins|10:00 AM|Arun Kumar|PermissionHours|11:00 AM",
                "11/03/2026|1 Hrs 0 Mins|02:00 PM|Arun Kumar|PermissionHours|03:00 PM"), rows(own));
        // The detail shows the seeded Normal type, its approver and the gate approval.
        assertEquals("Arun Kumar|1001|E1001|HeadOffice|10/03/2026|1 Hrs 0 Mins|10:00 AM|11:00 AM|Normal|Bank work|Suresh Babu|"
                        + "09/03/2026|Murali K|10/03/2026", texts(tap(own, 0, PerReportDetailview.class), PERMISSION));

        Activity admin = report(true, R.id.reportpermission, "", "01/03/2026", "31/03/2026");
        // The whole month for every employee gives four rows; the new entry comes last, after
        // E1003's 12/03 row, and shows its Special type with no approvals yet.
        assertEquals(4, rows(admin).size());
        assertEquals("12/03/2026|1 Hrs 0 Mins|09:00 AM|Ravi Shankar|PermissionHours|10:00 AM", rows(admin).get(2));
        assertEquals("Arun Kumar|1001|E1001|HeadOffice|11/03/2026|1 Hrs 0 Mins|02:00 PM|03:00 PM|Special|Bank work||||",
                texts(tap(admin, 3, AdPermissionDetailView.class), PERMISSION));
    }

    @Test
    public void presentReport() throws Exception {
        Activity own = report(false, R.id.reportpresent, null, "01/03/2026", "10/03/2026");
        List<String> rows = rows(own);
        // Nine rows for the ten days, starting at 02/03; the status column holds values such as
        // PRESENT, LEAVE and LOCAL HOLIDAY, with the in and out times left empty on the LEAVE and
        // LOCAL HOLIDAY rows.
        assertEquals(9, rows.size());
        assertEquals("02/03/2026|Assembly|E1001|Arun Kumar|HeadOffice|PRESENT|02/03/2026 08:55|02/03/2026 18:05", rows.get(0));
        assertEquals("05/03/2026|Assembly|E1001|Arun Kumar|HeadOffice|LEAVE||", rows.get(3));
        assertEquals("09/03/2026|Assembly|E1001|Arun Kumar|HeadOffice|LOCAL HOLIDAY||", rows.get(7));
        // Row 4 is 06/03, a HALFDAY ABSENT day that still has in and out times.
        assertEquals("Arun Kumar|E1001|HALFDAY ABSENT|06/03/2026|HeadOffice|Assembly|06/03/2026 08:50|06/03/2026 13:00",
                texts(tap(own, 4, PresentReportDetailView.class), PRESENT));

        // A one-day range on 09/03 shows both employees' local holiday.
        Activity admin = report(true, R.id.reportpresent, "", "09/03/2026", "09/03/2026");
        assertEquals(List.of("09/03/2026|Assembly|E1001|Arun Kumar|HeadOffice|LOCAL HOLIDAY||",
                "09/03/2026|Inward|E1003|Ravi Shankar|Plant1|LOCAL HOLIDAY||"), rows(admin));
        assertEquals("Ravi Shankar|E1003|LOCAL HOLIDAY|09/03/2026|Plant1|Inward||",
                texts(tap(admin, 1, AdPresentReportDetailView.class), PRESENT));
    }

    @Test
    public void unreadableReplyShowsEmptyLists() throws Exception {
        // With the server stopped every call fails; each of the four reports, own and admin, must
        // still open with an empty list.
        server.stop();
        for (int entry : new int[]{R.id.reportleave, R.id.reportlate, R.id.reportpermission, R.id.reportpresent}) {
            assertEquals(List.of(), rows(report(false, entry, null, "01/03/2026", "31/03/2026")));
            assertEquals(List.of(), rows(report(true, entry, "", "01/03/2026", "31/03/2026")));
        }
    }

    /** Fills LeaveReportMainActivity (admin: opened as the home screen's Admin Reports) and opens one entry's list. */
    private Activity report(boolean admin, int entry, String appno, String from, String to) throws Exception {
        // Admin mode is the boolean extra "Admin"; a null intent gives the own reports.
        LeaveReportMainActivity main = start(LeaveReportMainActivity.class, admin ? new Intent().putExtra("Admin", true) : null);
        EditText app = main.findViewById(R.id.reportappno);
        // The app number starts as SplashScreen.AppNo, which AppTest sets to 1001.
        assertEquals("1001", app.getText().toString());
        // null keeps that number; "" clears it, which the admin reports take as every employee.
        if (appno != null) {
            app.setText(appno);
        }
        // Both date fields start as today in dd/MM/yyyy.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(today, ((EditText) main.findViewById(R.id.reportdatefrom)).getText().toString());
        assertEquals(today, ((EditText) main.findViewById(R.id.reportdateto)).getText().toString());
        ((EditText) main.findViewById(R.id.reportdatefrom)).setText(from);
        ((EditText) main.findViewById(R.id.reportdateto)).setText(to);
        main.findViewById(entry).performClick();
        return next(main);
    }

    private Activity next(Activity from) throws Exception {
        Intent intent = nextStarted(from);
        // The started component's class is loaded and started with the same intent, so its extras
        // reach it; asSubclass throws if that class is not an Activity.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static ListView list(Activity a) throws Exception {
        // getField finds only public fields, so each list screen must expose a public listView.
        return (ListView) a.getClass().getField("listView").get(a);
    }

    /** Each row's text1..text8 (those it has), joined by "|". */
    private static List<String> rows(Activity a) throws Exception {
        ListView list = list(a);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build each row anew.
            View row = list.getAdapter().getView(i, null, list);
            List<String> texts = new ArrayList<>();
            for (int id : ROW) {
                TextView t = row.findViewById(id);
                if (t != null) {
                    texts.add(t.getText().toString());
                }
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** Taps a row and opens the detail screen it starts, which must be of the expected class. */
    private Activity tap(Activity a, int position, Class<? extends Activity> expected) throws Exception {
        ListView list = list(a);
        // The position also serves as the row id passed to the click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Activity detail = next(a);
        assertEquals(expected, detail.getClass());
        return detail;
    }

    private static String texts(Activity a, int[] ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // Every id must be a TextView on the detail screen, or the cast or the null view
            // throws.
            texts.add(((TextView) a.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }
}
