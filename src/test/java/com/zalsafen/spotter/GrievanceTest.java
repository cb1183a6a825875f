/*
 * Tests the grievance form, its list and the admin count screen against the server's seeded
 * tables. The setup registers a camera activity so the form's capture intent resolves. request
 * opens a fresh form with a category radio and remarks, takePhoto plays the camera's part, and
 * submitRefused checks that a rejected submit leaves the grievances table at its five seeded rows.
 * Stored rows are read back with server.table, so index 5 is the row a test adds.
 */
package com.zalsafen.spotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Grievance requests with the camera's photo, the employee's list, and the admin counts behind the rights check. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrievanceTest extends AppTest {

    /** A camera app the device offers for ACTION_IMAGE_CAPTURE. */
    @Before
    public void camera() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Declaring the camera feature lets the form find a camera on the device.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName cam = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(pm).addActivityIfNotPresent(cam);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An implicit intent resolves only to activities whose filter has CATEGORY_DEFAULT, so the
        // filter needs it for ACTION_IMAGE_CAPTURE to reach this component.
        shadowOf(pm).addIntentFilterForActivity(cam, filter);
    }

    private GrievanceRequest request(int radio, String remarks) {
        GrievanceRequest req = start(GrievanceRequest.class, null);
        // A radio of 0 leaves every category unchecked, which incompleteRequestsAreRefused uses
        // for its missing-category case.
        if (radio != 0) {
            ((RadioButton) req.findViewById(radio)).setChecked(true);
        }
        ((EditText) req.findViewById(R.id.remarks)).setText(remarks);
        return req;
    }

    /**
     * The camera app writes its JPEG through the FileProvider Uri in EXTRA_OUTPUT and answers RESULT_OK, here to
     * the screen recreated while it was open (as after a rotation); returns that screen.
     */
    private GrievanceRequest takePhoto(ActivityController<GrievanceRequest> screen) throws Exception {
        GrievanceRequest req = screen.get();
        req.findViewById(R.id.btn_capture).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(req).getNextStartedActivityForResult();
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream o = req.getContentResolver().openOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result goes to the recreated instance, so the width check below passes only if the
        // new screen still reads the file written through the earlier instance's output Uri.
        req = screen.recreate().get();
        settle();
        // The returned intent is empty, as a camera writing to EXTRA_OUTPUT sends no image data,
        // so the preview must come from the file.
        shadowOf(req).callOnActivityResult(GrievanceRequest.REQUEST_PICTURE_CAPTURE, Activity.RESULT_OK, new Intent());
        // the preview decodes the camera's file (Robolectric's MediaStore.getBitmap, behind req.bitmap, makes a 100x100 stand-in)
        assertEquals(40, ((ImageView) req.findViewById(R.id.img_preview)).getDrawable().getIntrinsicWidth());
        return req;
    }

    private void submitRefused(GrievanceRequest req, String message) {
        req.findViewById(R.id.requestid).performClick();
        settle();
        assertEquals(message, toast());
        assertNull(nextStarted(req));
        // Five is the seeded row count; a refused submit must leave it unchanged.
        assertEquals(5, server.table("grievances").length());
    }

    private static String row(ListView list, int i) {
        // GrievanceView's adapter items are plain strings, one per grievance.
        return (String) list.getAdapter().getItem(i);
    }

    @Test
    public void requestWithPhotoIsStoredWithItsImageAndShownInGrievanceView() throws Exception {
        // Built directly rather than through start so that the controller is kept for recreate in
        // takePhoto.
        ActivityController<GrievanceRequest> screen = Robolectric.buildActivity(GrievanceRequest.class).setup();
        settle();
        ((RadioButton) screen.get().findViewById(R.id.radio1)).setChecked(true);
        ((EditText) screen.get().findViewById(R.id.remarks)).setText("Fan not working");
        GrievanceRequest req = takePhoto(screen);
        ((Spinner) req.findViewById(R.id.spins)).setSelection(1);
        req.findViewById(R.id.requestid).performClick();
        // GrievanceRequest opens GrievanceView before its insert runs
        GrievanceView view = start(GrievanceView.class, nextStarted(req));
        // The form finishes itself once the request is submitted.
        assertTrue(req.isFinishing());

        JSONObject stored = server.table("grievances").getJSONObject(5);
        assertEquals("E1001", stored.getString("Empno"));
        assertEquals("Plant1", stored.getString("UnitName"));
        // The photo travels as Base64 JPEG text; decoding it and matching req.bitmap's width shows
        // that the upload is the form's current bitmap.
        byte[] jpeg = Base64.getDecoder().decode(stored.getString("Image"));
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(req.bitmap.getWidth(), sent.getWidth());

        ListView list = view.findViewById(R.id.grievancelist);
        // Three rows, the employee's two earlier grievances and the new one last; each row is
        // category and unit, then remarks, then status and date, with a new request shown as
        // status P dated today.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(row(list, 0).startsWith("Electrical - HeadOffice\nTube light not working"));
        assertEquals("Electrical - Plant1\nFan not working\nStatus: P   Date: "
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), row(list, 2));
    }

    @Test
    public void othersWithRemarksNeedsNoPhoto() throws Exception {
        GrievanceRequest req = request(R.id.radio8, "Need a parking shade");
        req.findViewById(R.id.requestid).performClick();
        // Checked before settle, since the form starts GrievanceView at the click, ahead of the
        // insert.
        assertEquals(GrievanceView.class.getName(), nextStarted(req).getComponent().getClassName());
        settle();
        JSONObject stored = server.table("grievances").getJSONObject(5);
        assertEquals("Others", stored.optString("Grievance"));
        // The Others category with remarks is accepted without a photo, leaving Image null.
        assertTrue(stored.isNull("Image"));
    }

    @Test
    public void withoutTheServerNoGrievanceIsLost() {
        GrievanceRequest req = request(R.id.radio8, "Need a parking shade");
        // Stopped after the form has loaded its units, so only the insert fails.
        server.stop();
        req.findViewById(R.id.requestid).performClick();
        settle();
        assertEquals("Grievance not sent, please try again", toast());
        assertFalse(req.isFinishing()); // the form stays under the GrievanceView it opened
        assertEquals(GrievanceView.class.getName(), nextStarted(req).getComponent().getClassName());

        // A form opened while the server is down cannot load its units and refuses to submit.
        submitRefused(request(R.id.radio8, "Need a parking shade"), "Unit list can't be loaded, please try again");
    }

    @Test
    public void incompleteRequestsAreRefused() {
        submitRefused(request(R.id.radio8, ""), "Please enter remarks");
        submitRefused(request(0, "Something"), "Please select the grievance");
        // Unlike Others, the radio4 category requires a photo.
        submitRefused(request(R.id.radio4, "Dusty floor"), "Please take a photo");
    }

    @Test
    public void adminWithTheRightIsAuditedAndSeesCountsPerCategory() throws Exception {
        GrievanceBox box = start(GrievanceBox.class, null);
        // but3 runs the rights check; for E1001 it passes, opens AdminGrievanceCount and writes
        // one audit row.
        box.findViewById(R.id.but3).performClick();
        settle();
        Intent next = nextStarted(box);
        assertEquals(AdminGrievanceCount.class.getName(), next.getComponent().getClassName());
        JSONArray audit = server.table("audit");
        assertEquals(1, audit.length());
        assertEquals("AdminGrievanceCount", audit.getJSONObject(0).getString("form"));
        assertEquals("Arun Kumar", audit.getJSONObject(0).getString("empname"));
        // The audit row carries the form name plus the EmpName and deviceid that AppTest sets on
        // SplashScreen.
        assertEquals("dev-1001", audit.getJSONObject(0).getString("deviceid"));

        AdminGrievanceCount counts = start(AdminGrievanceCount.class, next);
        ListView list = counts.findViewById(R.id.countlist);
        // Four categories; the first row shows Electrical in text2 with a count of 2 in text3.
        assertEquals(4, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Electrical", ((TextView) first.findViewById(R.id.text2)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.text3)).getText().toString());
    }

    @Test
    public void adminWithoutTheRightIsDenied() {
        // E1003 lacks the right, so nothing opens and no audit row is written.
        SplashScreen.EmpCode = "E1003";
        GrievanceBox box = start(GrievanceBox.class, null);
        box.findViewById(R.id.but3).performClick();
        settle();
        assertEquals("Access Denied", toast());
        assertNull(nextStarted(box));
        assertEquals(0, server.table("audit").length());
    }
}
