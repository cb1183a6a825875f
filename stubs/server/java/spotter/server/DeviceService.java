package spotter.server;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** SpotterService.asmx for the splash screen: version check, device check, device registration. */
public class DeviceService {
    /** The keys SplashScreen.checkdevice reads from GetEmpDetails. */
    static final String[] EMP_KEYS = {"Empno", "Appno", "EmpName", "Department", "TrackingIntervel", "WorkingUnit",
            "Status", "IsLiveTracking", "EmpId"};

    private final SpotterServer server;

    public DeviceService(SpotterServer server) {
        this.server = server;
    }

    /**
     * The app's version-expiry check. It stays in force: it ALWAYS answers "false" (refused), whatever
     * Version and Appname are sent. Nothing passes it: no key, setting, date or seed row.
     */
    public String Appcheck(Map<String, String> p) {
        return "false";
    }

    /** The employee registered with this device id, as [{...}]; null (no result) for an unknown or empty id. */
    public String GetEmpDetails(Map<String, String> p) throws JSONException {
        JSONObject emp = server.employee("deviceid", p.get("deviceid"));
        if (emp == null) return null;
        JSONObject row = new JSONObject();
        for (String k : EMP_KEYS) row.put(k, emp.get(k));
        return new JSONArray().put(row).toString();
    }

    /** Registers the device id under the employee number; the id leaves any other employee that had it. */
    public String DeviceRegister(Map<String, String> p) throws JSONException {
        JSONObject emp = server.employee("Empno", p.get("empno"));
        if (emp == null) return "Invalid Employee No";
        String deviceid = p.get("deviceid");
        JSONObject other;
        while ((other = server.employee("deviceid", deviceid)) != null) other.put("deviceid", "");
        emp.put("deviceid", deviceid);
        return "ok";
    }
}
