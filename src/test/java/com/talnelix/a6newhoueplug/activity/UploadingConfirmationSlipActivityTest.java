/*
 * Exercises UploadingConfirmationSlipActivity in each TYPE and checks what reaches the server,
 * reading its confirms and reports tables through find and fetching uploaded images back over
 * HTTP. open passes AUTO_ID, BUILD_ID, TYPE and NEXT_SETP, and in every mode but upload it waits
 * until the stored slip has loaded. pick walks image selection: the screen starts
 * PictureSelectorActivity for request 188, that activity asks for ACTION_GET_CONTENT, and the test
 * answers with a generated solid-colour PNG whose bytes it keeps for comparison. agent answers the
 * add-agent request with type, id and name extras.
 */
package com.talnelix.a6newhoueplug.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.talnelix.a6newhoueplug.R;
import com.talnelix.a6newhoueplug.Wait;
import com.talnelix.a6newhoueplug.adapter.SelectAgentAdapter;
import com.talnelix.library.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubhost.HostApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The viewing-confirmation screen in its four modes (TYPE 0 upload, 1 view, 2 review, 3 modify) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UploadingConfirmationSlipActivityTest {

    /** Upload: a missing slip is refused; picks, a delete, agent rules, then the chain stores slip, photo and agents. */
    @Test
    public void uploadStoresSlipPhotoAndAgents() throws Exception {
        UploadingConfirmationSlipActivity a = open(0, "1004", "12", null);
        a.findViewById(R.id.nhp_tv_affirm).performClick();
        assertEquals("请选择带看确认单", ShadowToast.getTextOfLatestToast());
        // Before a successful upload there is no confirms row for report 1004.
        assertNull(confirm("1004"));

        pick(a, R.id.nhp_giv_confirmation_slip_img, 0xFF0000);
        // Deleting the first pick hides the delete icon. The second pick uses a different colour,
        // so its bytes differ and the check can tell which image was stored.
        a.findViewById(R.id.nhp_iv_delete_confirmation_slip).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.nhp_iv_delete_confirmation_slip).getVisibility());
        byte[] slip = pick(a, R.id.nhp_giv_confirmation_slip_img, 0x00FF00);
        byte[] photo = pick(a, R.id.nhp_giv_group_photo_img, 0x0000FF);

        // Type "0" with a department is refused with a prompt to choose an agent; the returned
        // intent shows that the organisation screen was asked for in mode 1.
        Intent org = agent(a, "0", "1", "销售一部");
        assertEquals("请选择经纪人", ShadowToast.getTextOfLatestToast());
        assertEquals("agent.daojiale.com.activity.company.OrganizationChartActivity", org.getComponent().getClassName());
        assertEquals(1, org.getIntExtra("SELECT_AGENT_TYPE", 0));
        // Id 501 is refused as the user's own.
        agent(a, "-1", "501", "张明");
        assertEquals("不能选择自己", ShadowToast.getTextOfLatestToast());
        agent(a, "-1", "502", "李强");
        // Adding the same id a second time is refused.
        agent(a, "-1", "502", "李强");
        assertEquals("不能重复添加", ShadowToast.getTextOfLatestToast());
        agent(a, "-1", "503", "赵丽");
        agent(a, "-1", "601", "王芳");
        agent(a, "-1", "602", "陈刚");
        // After four agents (502, 503, 601 and 602) the add link hides, so four is the limit.
        assertEquals(View.GONE, a.findViewById(R.id.nhp_tv_add_agent).getVisibility());
        ListView agents = a.findViewById(R.id.nhp_mlv_cooperation_agent);
        // The wait lets the ListView lay out its four rows before the first row's delete button is
        // used.
        Wait.until(() -> agents.getChildCount() == 4);
        // Removing the first agent, 502, brings the add link back and leaves 503,601,602, the
        // value checked after the upload.
        agents.getChildAt(0).findViewById(R.id.nhp_iv_delete_age).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.nhp_tv_add_agent).getVisibility());

        a.findViewById(R.id.nhp_tv_affirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject c = confirm("1004");
        // The stored slip and photo must match the picked files byte for byte.
        assertArrayEquals(slip, served(c.get("voucherPic").getAsString()));
        assertArrayEquals(photo, served(c.get("groupPhoto").getAsString()));
        assertEquals("503,601,602", c.get("emplIds").getAsString());
        // A successful upload also flags the report's existLook.
        assertTrue(report("1004").get("existLook").getAsBoolean());
    }

    /** View: the stored slip, photo and agents are shown; tapping the slip opens the big image; no photo reads "无客户合照". */
    @Test
    public void viewShowsWhatWasStored() {
        UploadingConfirmationSlipActivity a = open(1, "1005", null, null);
        SelectAgentAdapter agents = (SelectAgentAdapter) ((ListView) a.findViewById(R.id.nhp_mlv_cooperation_agent)).getAdapter();
        // View mode fills the agent list from the stored confirm, in stored order.
        assertEquals(2, agents.getCount());
        assertEquals("李强", agents.getItem(0).getName());
        assertEquals("赵丽", agents.getItem(1).getName());
        assertEquals("客户合照", text(a, R.id.nhp_tv_group_photo));
        // In view mode the editing controls are all hidden.
        for (int id : new int[]{R.id.nhp_tv_add_agent, R.id.nhp_tv_cancel, R.id.nhp_tv_affirm}) {
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        }
        a.findViewById(R.id.nhp_giv_confirmation_slip_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Report 1003 has neither a photo nor agents.
        UploadingConfirmationSlipActivity none = open(1, "1003", null, null);
        assertEquals("无客户合照", text(none, R.id.nhp_tv_group_photo));
        assertEquals(0, ((ListView) none.findViewById(R.id.nhp_mlv_cooperation_agent)).getAdapter().getCount());
    }

    /** Review, 确认报备: after "是否确定？" the report moves to NEXT_SETP. */
    @Test
    public void reviewConfirmsToNextStep() {
        // Review confirmation writes the NEXT_SETP value, "6", to the report's step.
        UploadingConfirmationSlipActivity a = open(2, "1015", null, "6");
        assertEquals("确认报备", text(a, R.id.nhp_tv_affirm));
        a.findViewById(R.id.nhp_tv_affirm).performClick();
        // The confirm inside the "是否确定？" dialog sends the request; the first tap only opens that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.nhp_tv_confirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("6", report("1015").get("step").getAsString());
    }

    /** Review, 存在争议: the dispute dialog's type and text move the report into dispute (step 4). */
    @Test
    public void reviewPutsIntoDispute() {
        UploadingConfirmationSlipActivity a = open(2, "1015", null, "6");
        assertEquals("存在争议", text(a, R.id.nhp_tv_cancel));
        a.findViewById(R.id.nhp_tv_cancel).performClick();
        Dialog dispute = ShadowDialog.getLatestDialog();
        dispute.findViewById(R.id.ll_dispute_type).performClick();
        // The type picker is an AlertDialog that appears after the tap, so the wait checks that
        // its list exists before clicking.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        dispute.findViewById(R.id.nhp_tv_confirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject r = report("1015");
        // A dispute sets step 4 even though NEXT_SETP is "6".
        assertEquals("4", r.get("step").getAsString());
        assertEquals("3", r.get("disputeType").getAsString());
        assertEquals("带看确认单无法辨认", r.get("disputeContent").getAsString());
    }

    /** Modify: with four stored agents no fifth can be added; a newly picked slip replaces the stored one. */
    @Test
    public void modifyReplacesTheSlip() throws Exception {
        // Four agents are seeded on the stored confirm before opening, so the screen starts at the
        // limit.
        confirm("1008").addProperty("emplIds", "502,503,601,602");
        UploadingConfirmationSlipActivity a = open(3, "1008", "12", "5");
        assertEquals(4, ((ListView) a.findViewById(R.id.nhp_mlv_cooperation_agent)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.nhp_tv_add_agent).getVisibility());

        byte[] slip = pick(a, R.id.nhp_giv_confirmation_slip_img, 0xFFFF00);
        a.findViewById(R.id.nhp_tv_affirm).performClick();
        Wait.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject c = confirm("1008");
        // The new path differs from the stored one, so the upload replaced the slip rather than
        // keeping it.
        assertNotEquals("confirm/12/1008.png", c.get("voucherPic").getAsString());
        assertArrayEquals(slip, served(c.get("voucherPic").getAsString()));
        assertEquals("502,503,601,602", c.get("emplIds").getAsString());
        // Step takes the NEXT_SETP value given to open, "5".
        assertEquals("5", report("1008").get("step").getAsString());
    }

    private static UploadingConfirmationSlipActivity open(int type, String autoId, String buildId, String nextStep) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadingConfirmationSlipActivity.class)
                .putExtra("AUTO_ID", autoId).putExtra("BUILD_ID", buildId).putExtra("TYPE", type).putExtra("NEXT_SETP", nextStep);
        UploadingConfirmationSlipActivity a = Robolectric.buildActivity(UploadingConfirmationSlipActivity.class, intent).setup().get();
        // Upload mode has nothing stored to load. The other modes wait for the slip label, which
        // shows only after the stored data arrives.
        if (type != 0) {
            Wait.until(() -> a.findViewById(R.id.nhp_tv_confirmation_slip).isShown());
        }
        return a;
    }

    /** Taps the image: the picker stand-in asks the system picker, which hands back a real PNG of this colour. */
    private static byte[] pick(Activity a, int imageId, int rgb) throws Exception {
        a.findViewById(imageId).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(a).getNextStartedActivityForResult();
        // The image tap must launch the selector with request code 188, which the screen's result
        // handling goes by.
        assertEquals(188, toPicker.requestCode);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker.intent).setup().get();
        // The selector forwards to the system content picker, and the test answers that request
        // directly.
        Intent get = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        File png = File.createTempFile("picked", ".png");
        // An 8 by 8 image filled pixel by pixel: i runs from 0 to 63 with x = i % 8 and y = i / 8,
        // so i = 10 sets pixel (2, 1).
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            img.setRGB(i % 8, i / 8, rgb);
        }
        ImageIO.write(img, "png", png);
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The selector's own result code and Intent go back to the screen, so the screen receives
        // whatever the selector made of the URI.
        shadowOf(a).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The bytes written to disk are returned so they can be compared with what the server
        // later serves.
        return Files.readAllBytes(png.toPath());
    }

    /** Taps 添加经纪人 and returns what the host's organisation screen would pick. */
    private static Intent agent(Activity a, String type, String id, String name) {
        // Each call taps the link and answers the one request it records, so calls must not
        // overlap.
        a.findViewById(R.id.nhp_tv_add_agent).performClick();
        Intent org = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(org, Activity.RESULT_OK, new Intent().putExtra("ORGANIZATION_TYPE", type)
                .putExtra("ORGANIZATION_ID", id).putExtra("ORGANIZATION_NAME", name));
        return org;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The uploaded file as the server serves it at the screen's image address. */
    private static byte[] served(String path) throws Exception {
        // getPublicImgUrl builds the full address for the stored path, and the bytes are read
        // straight from that URL.
        try (InputStream in = new URL(AppConfig.getInstance().getPublicImgUrl(path)).openStream()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject confirm(String reportId) {
        return find("confirms", "reportId", reportId);
    }

    private static JsonObject report(String autoid) {
        return find("reports", "autoid", autoid);
    }

    /**
     * Returns the first row whose key matches, or null when none does; callers change the returned
     * row with addProperty to set up a case.
     */
    private static JsonObject find(String table, String key, String value) {
        for (JsonObject o : HostApp.server().table(table)) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }
}
