package spotter.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SpotterService.asmx for the notification screens and the home screen's inbox, over the seed table
 * notifications: {id, empno, category, title, content, sendtime "yyyy-MM-dd HH:mm", isread, readtime}.
 * Lists come newest first; times are shown as "dd-MM-yyyy hh:mm a".
 */
public class NotificationService {
    private static final String NONE = "no data found";
    private final SpotterServer server;

    public NotificationService(SpotterServer server) {
        this.server = server;
    }

    /** All of the employee's notifications (ReadAllNotification). */
    public String S_GetSpotterNotifications(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject n : of(p.get("empno"))) {
            out.put(new JSONObject().put("Title", n.getString("title")).put("MsgContent", n.getString("content"))
                    .put("sendtime", shown(n.getString("sendtime"))).put("IsRead", n.getBoolean("isread")));
        }
        return out.toString();
    }

    /** The employee's unread notifications (PendingNotification). */
    public String S_GetSpotterNotifications_ReadPendings(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject n : of(p.get("empno"))) {
            if (!n.getBoolean("isread")) {
                out.put(new JSONObject().put("Title", n.getString("title")).put("MsgContent", n.getString("content"))
                        .put("sendtime", shown(n.getString("sendtime"))).put("NotificationId", n.getInt("id")));
            }
        }
        return out.length() == 0 ? NONE : out.toString();
    }

    public String U_NotificationRead(Map<String, String> p) throws JSONException {
        JSONArray all = server.table("notifications");
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("id")).equals(p.get("NotificationID"))) {
                read(all.getJSONObject(i));
                return "ok";
            }
        }
        return "not found";
    }

    public String U_NotificationReadAll(Map<String, String> p) throws JSONException {
        for (JSONObject n : of(p.get("empno"))) read(n);
        return "ok";
    }

    /** The home screen's inbox: one row per category with its latest message and unread count. */
    public String S_GetSpotterNotificationsCategoryWise(Map<String, String> p) throws JSONException {
        return grouped(of(p.get("empno")), "category", "Category");
    }

    /** One row per title of the category with its latest message and unread count (InboxMessage). */
    public String S_GetSpotterNotificationsbyGroupWise(Map<String, String> p) throws JSONException {
        return grouped(of(p.get("empno"), "category", p.get("category")), "title", "Title");
    }

    /** [{count}] of the employee's unread notifications. */
    public String S_GetSpotterNotifications_AllPendingsCount(Map<String, String> p) throws JSONException {
        int count = 0;
        for (JSONObject n : of(p.get("empno"))) if (!n.getBoolean("isread")) count++;
        return new JSONArray().put(new JSONObject().put("count", count)).toString();
    }

    /** The messages under one title of a category (InboxMessageView). */
    public String S_GetSpotterAllNotifications(Map<String, String> p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject n : of(p.get("empno"), "category", p.get("category"), "title", p.get("title"))) {
            out.put(new JSONObject().put("MsgContent", n.getString("content"))
                    .put("sendtime", shown(n.getString("sendtime"))).put("ReadTime", shown(n.optString("readtime"))));
        }
        return out.length() == 0 ? NONE : out.toString();
    }

    public String Update_InboxNotificationRead(Map<String, String> p) throws JSONException {
        for (JSONObject n : of(p.get("empno"), "category", p.get("category"), "title", p.get("title"))) read(n);
        return "ok";
    }

    /** Latest row per value of key (rows come newest first), with the group's unread count and read flag. */
    private String grouped(List<JSONObject> rows, String key, String outKey) throws JSONException {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject n : rows) {
            JSONObject g = groups.get(n.getString(key));
            if (g == null) {
                g = new JSONObject().put(outKey, n.getString(key)).put("MsgContent", n.getString("content"))
                        .put("sendtime", shown(n.getString("sendtime"))).put("NotificationId", n.getInt("id"))
                        .put("noofunreadcount", 0);
                groups.put(n.getString(key), g);
            }
            if (!n.getBoolean("isread")) g.put("noofunreadcount", g.getInt("noofunreadcount") + 1);
            g.put("IsRead", g.getInt("noofunreadcount") == 0);
        }
        return groups.isEmpty() ? NONE : new JSONArray(groups.values()).toString();
    }

    /** The employee's notifications, newest first, narrowed by (key, value) pairs (a null value matches none). */
    private List<JSONObject> of(String empno, String... match) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = server.table("notifications");
        next:
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (!n.getString("empno").equalsIgnoreCase(String.valueOf(empno))) continue;
            for (int k = 0; k < match.length; k += 2) {
                if (!n.getString(match[k]).equals(match[k + 1])) continue next;
            }
            rows.add(n);
        }
        rows.sort((a, b) -> b.optString("sendtime").compareTo(a.optString("sendtime")));
        return rows;
    }

    private static void read(JSONObject n) throws JSONException {
        if (!n.getBoolean("isread")) {
            n.put("isread", true).put("readtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        }
    }

    /** "yyyy-MM-dd HH:mm" as the app shows it ("" stays ""). */
    private static String shown(String time) {
        if (time.isEmpty()) return "";
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time);
            return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(d);
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in seed: " + time, e);
        }
    }
}
