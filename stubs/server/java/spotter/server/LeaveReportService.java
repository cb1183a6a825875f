package spotter.server;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LeaveReport.asmx: the leave, late, permission and present reports of one application number
 * (empty: everyone) between DateFrom and DateTo, as sent by the report lists (dd/MM/yyyy). Each answers a
 * JSON array with exactly the keys the lists and their detail screens read; dates go back as dd/MM/yyyy.
 */
public class LeaveReportService {
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("d/M/yyyy");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** Everyone's shift starts here; an attendance day with a later in-time is late. */
    static final LocalTime SHIFT_START = LocalTime.of(9, 0);

    private final SpotterServer server;

    public LeaveReportService(SpotterServer server) {
        this.server = server;
    }

    /** Leave requests by the day asked for, with their approve, confirm and reject names and dates. */
    public String EmpLeaveDetail(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject[] re : select("leaves", "leavedate", p)) {
            JSONObject l = re[0], e = re[1];
            out.put(new JSONObject().put("Appno", e.getString("Appno")).put("EmpNo", e.getString("Empno"))
                    .put("Name", e.getString("EmpName")).put("Team", e.getString("Team"))
                    .put("Dept", e.getString("Department")).put("Unit", e.getString("WorkingUnit"))
                    .put("RequestDate", shown(l, "requestdate")).put("LeaveReqDate", shown(l, "leavedate"))
                    .put("CareTaker", l.getString("caretaker")).put("Reason", l.getString("reason"))
                    .put("Session", l.getString("session"))
                    .put("ApprovedBy", l.getString("approvedby")).put("ApprovedDate", shown(l, "approveddate"))
                    .put("ConfirmedBy", l.getString("confirmedby")).put("ConfirmedDate", shown(l, "confirmeddate"))
                    .put("RejectedBy", l.getString("rejectedby")).put("RejectedDate", shown(l, "rejecteddate")));
        }
        return out.toString();
    }

    /** Attendance days whose in-time is after the shift start, with the minutes late and the day before's times. */
    public String EmpLateDetail(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject[] re : select("attendance", "date", p)) {
            JSONObject a = re[0], e = re[1];
            if (a.getString("in").isEmpty() || !LocalTime.parse(a.getString("in")).isAfter(SHIFT_START)) continue;
            JSONObject before = day(a.getString("empno"), LocalDate.parse(a.getString("date")).minusDays(1));
            out.put(new JSONObject().put("Appno", e.getString("Appno")).put("Empno", e.getString("Empno"))
                    .put("Name", e.getString("EmpName")).put("Unit", e.getString("WorkingUnit"))
                    .put("Team", e.getString("Team")).put("Date", shown(a, "date")).put("InTime", a.getString("in"))
                    .put("FinalLateMins", String.valueOf(
                            Duration.between(SHIFT_START, LocalTime.parse(a.getString("in"))).toMinutes()))
                    .put("YesterdayInTime", before == null ? "" : before.getString("in"))
                    .put("YesterdayOutTime", before == null ? "" : before.getString("out")));
        }
        return out.toString();
    }

    /**
     * The active entries of the permissions table (kept by EmpLeaveRequest.asmx, so a new request shows
     * here), with their approval and gate approval names and dates.
     */
    public String EmpPermissionDetail(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject[] re : select("permissions", "date", p)) {
            JSONObject r = re[0], e = re[1];
            if (!r.getBoolean("active")) continue;
            out.put(new JSONObject().put("Name", e.getString("EmpName")).put("Appno", e.getString("Appno"))
                    .put("Empno", e.getString("Empno")).put("PermissionDate", shown(r, "date"))
                    .put("unit", r.getString("unit")).put("Hours", r.getString("hours")).put("Mins", r.getString("mins"))
                    .put("TimeFrom", r.getString("from")).put("TimeTo", r.getString("to"))
                    .put("PermissionTime", r.getInt("hours") + " Hrs " + r.getInt("mins") + " Mins")
                    .put("PermissionType", r.getString("type")).put("Remarks", r.getString("remarks"))
                    .put("ApprovedBy", r.getString("approvedby")).put("ApprovedDate", shown(r, "approveddate"))
                    .put("GateApprovedBy", r.getString("gateapprovedby")).put("ApprovedDate1", shown(r, "gateapproveddate")));
        }
        return out.toString();
    }

    /** Attendance days with their code (P, WO, 1.00/L, 0.50/A, 1.00/LH ...) and in and out date-times. */
    public String EmpPresentDetail(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject[] re : select("attendance", "date", p)) {
            JSONObject a = re[0], e = re[1];
            out.put(new JSONObject().put("Empno", e.getString("Empno")).put("Name", e.getString("EmpName"))
                    .put("team", e.getString("Team")).put("unit", e.getString("WorkingUnit"))
                    .put("Attendance", a.getString("code")).put("Date", shown(a, "date"))
                    .put("indatetime", a.getString("in").isEmpty() ? "" : shown(a, "date") + " " + a.getString("in"))
                    .put("outdatetime", a.getString("out").isEmpty() ? "" : shown(a, "date") + " " + a.getString("out")));
        }
        return out.toString();
    }

    /**
     * The rows of a table (employee in "empno", date yyyy-MM-dd under dateKey) whose employee has the asked
     * Appno, or any employee when it is empty, and whose date lies in the asked range; each with its employee.
     */
    private List<JSONObject[]> select(String table, String dateKey, Map<String, String> p) throws JSONException {
        LocalDate from = LocalDate.parse(p.get("DateFrom").trim(), APP_DATE);
        LocalDate to = LocalDate.parse(p.get("DateTo").trim(), APP_DATE);
        String appno = p.get("Appno") == null ? "" : p.get("Appno").trim();
        JSONArray rows = server.table(table);
        List<JSONObject[]> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            LocalDate d = LocalDate.parse(r.getString(dateKey));
            if (d.isBefore(from) || d.isAfter(to)) continue;
            JSONObject e = server.employee("Empno", r.getString("empno"));
            if (e != null && (appno.isEmpty() || appno.equals(e.getString("Appno")))) {
                out.add(new JSONObject[]{r, e});
            }
        }
        return out;
    }

    /** The employee's attendance on that day, or null. */
    private JSONObject day(String empno, LocalDate date) throws JSONException {
        JSONArray rows = server.table("attendance");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject a = rows.getJSONObject(i);
            if (a.getString("empno").equals(empno) && a.getString("date").equals(date.toString())) return a;
        }
        return null;
    }

    /** A yyyy-MM-dd value of the row as dd/MM/yyyy; "" stays "". */
    private static String shown(JSONObject row, String key) throws JSONException {
        String v = row.getString(key);
        return v.isEmpty() ? "" : LocalDate.parse(v).format(SHOWN);
    }
}
