/*
 * Static helpers shared by the screens: SweetAlert message dialogs and calls to the Spotter web
 * services. The three dialog_ methods differ only in the alert type they pass to one private
 * builder. isNetworkAvailable probes the server directly with HttpURLConnection. CheckRightsHRM
 * and InsertAuditInsert send named parameters through WebService.WebServiceCall to the grievance
 * service.
 */
package com.zalsafen.spotter;

import android.app.Activity;
import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Helper {

    private static final String NAMESPACE = "http://tempuri.org/";

    public static void dialog_error(Activity activity, String title, String text, String button) {
        dialog(activity, SweetAlertDialog.ERROR_TYPE, title, text, button);
    }

    public static void dialog_info(Activity activity, String title, String text, String button) {
        dialog(activity, SweetAlertDialog.NORMAL_TYPE, title, text, button);
    }

    public static void dialog_warning(Activity activity, String title, String text, String button) {
        dialog(activity, SweetAlertDialog.WARNING_TYPE, title, text, button);
    }

    /**
     * Shows a dialog with a single confirm button. The dialog is not returned, so callers have no
     * handle to dismiss it.
     */
    private static void dialog(Activity activity, int type, String title, String text, String button) {
        new SweetAlertDialog(activity, type)
                .setTitleText(title)
                .setContentText(text)
                .setConfirmText(button)
                .show();
    }

    // The server at ip is reachable when its service answers a GET with any HTTP status.
    public static String isNetworkAvailable(String ip) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ip + "/SpotterService/SpotterService.asmx").openConnection();
            // Connecting and reading each wait at most 3000 ms, so an unreachable server can hold
            // the caller for roughly 3 to 6 seconds.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            // Returns ip once this completes. Any exception, including one from a malformed ip,
            // yields an empty string, so an empty result means unreachable.
            connection.getResponseCode();
            connection.disconnect();
            return ip;
        } catch (Exception e) {
            return "";
        }
    }

    public static String CheckRightsHRM(String user, String module, String page, String right, Context context, Activity activity, String ip) {
        String[] names = {"user", "module", "page", "right"};
        String[] values = {user, module, page, right};
        // The service reply is returned unchanged, and interpreting it is left to the caller.
        return WebService.WebServiceCall(names, values, "CheckRightsHRM", NAMESPACE, "http://" + ip + "/SpotterService/GriveanceService.asmx");
    }

    public static void InsertAuditInsert(String page, String right, String form, String title, String action, String empname, String deviceid, Activity activity, String ip) {
        String[] names = {"page", "right", "form", "title", "action", "empname", "deviceid"};
        String[] values = {page, right, form, title, action, empname, deviceid};
        // The reply is discarded, so a failed audit write is not reported from here.
        WebService.WebServiceCall(names, values, "InsertAuditInsert", NAMESPACE, "http://" + ip + "/SpotterService/GriveanceService.asmx");
    }
}
