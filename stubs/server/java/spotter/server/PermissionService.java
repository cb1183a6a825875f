package spotter.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EmpLeaveRequest.asmx: permission requests of PermissionEntryDetail, their list and cancel in
 * ViewDetailListView. One store, the seed table "permissions" (read too by the permission report).
 */
public class PermissionService {
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private final SpotterServer server;

    public PermissionService(SpotterServer server) {
        this.server = server;
    }

    /**
     * Stores a request unless an active entry of the employee that day overlaps it, the day is a Saturday in
     * HeadOffice, or the employee's active permissions of that week (Monday to Sunday) would pass two hours.
     */
    public String InsertPermissionEntry(Map<String, String> p) throws JSONException {
        String empno = p.get("empno");
        LocalDate date = LocalDate.parse(p.get("date"), APP_DATE);
        LocalTime from = LocalTime.parse(p.get("timefrom"), TIME);
        LocalTime to = LocalTime.parse(p.get("timeto"), TIME);
        int minutes = Integer.parseInt(p.get("hours")) * 60 + Integer.parseInt(p.get("mins"));
        LocalDate monday = date.with(DayOfWeek.MONDAY);
        int week = 0;
        JSONArray t = server.table("permissions");
        for (JSONObject row : entries(empno)) {
            if (!row.getBoolean("active")) continue;
            LocalDate d = LocalDate.parse(row.getString("date"));
            if (d.equals(date) && from.isBefore(LocalTime.parse(row.getString("to"), TIME))
                    && LocalTime.parse(row.getString("from"), TIME).isBefore(to)) {
                return "Already Permission raised on that day/time";
            }
            if (!d.isBefore(monday) && !d.isAfter(monday.plusDays(6))) week += row.getInt("hours") * 60 + row.getInt("mins");
        }
        if (date.getDayOfWeek() == DayOfWeek.SATURDAY && "HeadOffice".equalsIgnoreCase(p.get("unit"))) {
            return "Saturday permission not applicable for HeadOffice";
        }
        if (week + minutes > 120) return "Permission Hours should not exceed more than 2hrs(Week)";
        int sno = 0;
        for (int i = 0; i < t.length(); i++) sno = Math.max(sno, t.getJSONObject(i).getInt("sno"));
        JSONObject emp = server.employee("Empno", empno);
        t.put(new JSONObject().put("sno", sno + 1).put("empno", empno).put("date", date.toString())
                .put("from", p.get("timefrom")).put("to", p.get("timeto"))
                .put("hours", Integer.parseInt(p.get("hours"))).put("mins", Integer.parseInt(p.get("mins")))
                .put("type", p.get("permissiontype")).put("unit", p.get("unit"))
                .put("team", emp == null ? "" : emp.getString("Team")).put("remarks", p.get("remarks"))
                .put("active", Boolean.parseBoolean(p.get("active"))).put("approved", false).put("approvedby", "")
                .put("approveddate", "").put("gateapprovedby", "").put("gateapproveddate", ""));
        return "ok";
    }

    /** The employee's entries from fromdate to todate (dd/MM/yyyy), by date, with the keys ViewDetailListView reads. */
    public String getEmpPermissionReport(Map<String, String> p) throws JSONException {
        LocalDate fromdate = LocalDate.parse(p.get("fromdate"), APP_DATE);
        LocalDate todate = LocalDate.parse(p.get("todate"), APP_DATE);
        JSONObject emp = server.employee("Empno", p.get("EmpNo"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : entries(p.get("EmpNo"))) {
            LocalDate d = LocalDate.parse(row.getString("date"));
            if (!d.isBefore(fromdate) && !d.isAfter(todate)) rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString("date")).thenComparing(r -> r.optInt("sno")));
        JSONArray out = new JSONArray();
        for (JSONObject row : rows) {
            String approvedby = row.optString("approvedby");
            out.put(new JSONObject().put("sno", row.getInt("sno")).put("Empno", row.getString("empno"))
                    .put("name", emp == null ? "" : emp.getString("EmpName"))
                    .put("date1", LocalDate.parse(row.getString("date")).format(APP_DATE))
                    .put("TimeFrom", row.getString("from")).put("TimeTo", row.getString("to"))
                    .put("Hours", row.getInt("hours")).put("Mins", row.getInt("mins"))
                    .put("PermissionType", row.getString("type")).put("Active", row.getBoolean("active"))
                    .put("isapproved", row.getBoolean("approved"))
                    .put("approvedby", approvedby.isEmpty() ? JSONObject.NULL : approvedby));
        }
        return out.toString();
    }

    /** [{IsApproved, Active}] of the employee's entry sno; [] when there is none. */
    public String cancelDoubleEntry(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject row = entry(p.get("empno"), p.get("sno"));
        if (row != null) out.put(new JSONObject().put("IsApproved", row.getBoolean("approved")).put("Active", row.getBoolean("active")));
        return out.toString();
    }

    /** Sets the entry's active flag to the value sent when it is active and not approved: "true"; else "false". */
    public String cancelpermission(Map<String, String> p) throws JSONException {
        JSONObject row = entry(p.get("empno"), p.get("sno"));
        if (row == null || !row.getBoolean("active") || row.getBoolean("approved")) return "false";
        row.put("active", Boolean.parseBoolean(p.get("active")));
        return "true";
    }

    private List<JSONObject> entries(String empno) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray t = server.table("permissions");
        for (int i = 0; i < t.length(); i++) {
            if (t.getJSONObject(i).getString("empno").equalsIgnoreCase(empno)) rows.add(t.getJSONObject(i));
        }
        return rows;
    }

    private JSONObject entry(String empno, String sno) throws JSONException {
        for (JSONObject row : entries(empno)) {
            if (String.valueOf(row.getInt("sno")).equals(sno)) return row;
        }
        return null;
    }
}
