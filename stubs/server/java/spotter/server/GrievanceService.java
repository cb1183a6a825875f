package spotter.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** GriveanceService.asmx: grievances with their photos, units, the HRM rights check and the audit log. */
public class GrievanceService {
    private final SpotterServer server;

    public GrievanceService(SpotterServer server) {
        this.server = server;
    }

    /** [{UserName}] of the employee with this number; [] for an unknown one. */
    public String getusername(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject e = server.employee("Empno", p.get("empno"));
        if (e != null) {
            out.put(new JSONObject().put("UserName", e.getString("UserName")));
        }
        return out.toString();
    }

    public String GetUnitMaster(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray units = server.table("units");
        for (int i = 0; i < units.length(); i++) {
            out.put(new JSONObject().put("UnitName", units.getJSONObject(i).getString("UnitName")));
        }
        return out.toString();
    }

    /** Stores the grievance dated today; f is the photo as base64 text, or null without one. */
    public String griveanceinsertwithimage(Map<String, String> p) throws JSONException {
        JSONObject row = new JSONObject()
                .put("Empno", p.get("empno"))
                .put("Grievance", p.get("grievance"))
                .put("UnitName", p.get("unitname"))
                .put("Remarks", p.get("remarks"))
                .put("Status", p.get("status"))
                .put("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .put("Image", p.get("f") == null ? JSONObject.NULL : p.get("f"));
        server.table("grievances").put(row);
        return "ok";
    }

    /** The employee's grievances without their photos: [{Grievance, UnitName, Remarks, Status, Date}]. */
    public String GetGrievanceDetails(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray rows = server.table("grievances");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject g = rows.getJSONObject(i);
            if (g.getString("Empno").equalsIgnoreCase(p.get("empno"))) {
                out.put(new JSONObject(g, new String[]{"Grievance", "UnitName", "Remarks", "Status", "Date"}));
            }
        }
        return out.toString();
    }

    /** [{Grievance, Count}] per category, in the order the categories first occur. */
    public String GetGrievanceCount(Map<String, String> p) throws JSONException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        JSONArray rows = server.table("grievances");
        for (int i = 0; i < rows.length(); i++) {
            counts.merge(rows.getJSONObject(i).getString("Grievance"), 1, Integer::sum);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            out.put(new JSONObject().put("Grievance", c.getKey()).put("Count", c.getValue()));
        }
        return out.toString();
    }

    /** "true" when a rights row holds this user, module, page and right (compared as SQL Server does, ignoring case). */
    public String CheckRightsHRM(Map<String, String> p) throws JSONException {
        JSONArray rights = server.table("rights");
        for (int i = 0; i < rights.length(); i++) {
            JSONObject r = rights.getJSONObject(i);
            boolean all = true;
            for (String k : new String[]{"user", "module", "page", "right"}) {
                all &= r.getString(k).equalsIgnoreCase(p.get(k));
            }
            if (all) return "true";
        }
        return "false";
    }

    /** Appends the audit row (page, right, form, title, action, empname, deviceid) as sent. */
    public String InsertAuditInsert(Map<String, String> p) {
        server.table("audit").put(new JSONObject(p));
        return "ok";
    }
}
