/*
 * Drives the complaint screens end to end under Robolectric and checks each outcome against the
 * same server the app talks to. Each test signs in, walks from the main screen through the
 * complaint list or the order query, and reaches the commit, details or image screens. Photos are
 * taken by answering the camera intents with small byte files, so a later download of the uploaded
 * photo can be compared byte for byte. The @Before method points the JVM's HTTP and HTTPS proxy
 * properties at the local server, and the @After method removes them. The waitUntil conditions
 * hold each step until asynchronous results reach the views.
 */
package com.caltavio.steward;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.application.AppConfig;
import com.caltavio.steward.model.Complaint;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.ui.activity.ComplaintDetailsActivity;
import com.caltavio.steward.ui.activity.ComplaintInitDetailsActivity;
import com.caltavio.steward.ui.activity.ComplaintListActivity;
import com.caltavio.steward.ui.activity.ComplaintsCommitActivity;
import com.caltavio.steward.ui.activity.ImageCacheActivity;
import com.caltavio.steward.ui.activity.ImagesPagerActivity;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.OrderQueryActivity;
import com.caltavio.steward.ui.fragment.complaint.ComplaintApprovedFragment;
import com.caltavio.steward.ui.fragment.complaint.ComplaintInitFragment;
import com.caltavio.steward.ui.fragment.complaint.ComplaintWaitConfirmFragment;
import com.caltavio.steward.ui.fragment.order.OrderReceiveQueryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Complaints on a received line, with photos through the QiNiu SDK, confirmed by the operation role. */
public class ComplaintsTest extends JobTestBase {

    /**
     * Photos need storage as well as the camera. The QiNiu SDK posts to its own cloud host, and the
     * image cache loads from the "qiniu_domain" the stand-in names; the JVM's proxy setting sends
     * both to the stand-in, so nothing leaves this machine.
     */
    @Before
    public void qiniuToThisMachine() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each scheme needs its own pair of properties, since java.net reads http.proxyHost for
        // plain URLs and https.proxyHost for secure ones. The port is taken from server, so the
        // proxy always follows the port the server was started on.
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", String.valueOf(server.port()));
        }
    }

    @After
    public void clearProxy() {
        // System properties are shared by the whole JVM, so the proxy would otherwise stay set for
        // every later test class run in the same process.
        for (String p : new String[]{"http", "https"}) {
            System.clearProperty(p + ".proxyHost");
            System.clearProperty(p + ".proxyPort");
        }
    }

    /**
     * Covers the full round trip: staff commits a complaint with two photos, then account 8003
     * adds its own two photos and confirms, and the result is read back from the API at each
     * stage.
     */
    @Test
    public void complaintWithTwoPhotosIsSentThenConfirmed() throws Exception {
        MainActivity main = signIn();
        ComplaintsCommitActivity commit = newComplaint(main);
        ((EditText) commit.findViewById(R.id.et_complaints_qty)).setText("3");
        // The returned bytes are exactly what was written to the camera's output file, so they are
        // what the server should hand back for each photo address.
        byte[] scrap = takePhoto(commit, R.id.iv_scarp1, "scrap"), weighing = takePhoto(commit, R.id.iv_qty1, "weighing");
        commit.findViewById(R.id.btn_commit).performClick();
        // closeSuccess fails at once with the dialog's own error text if the request is refused,
        // instead of waiting on a success that never comes.
        closeSuccess();
        waitUntil(commit::isFinishing);

        // A sent complaint is looked up among status "1" by line id 9, the line whose icon
        // newComplaint tapped.
        Complaint sent = find(list("1"), 9);
        assertEquals(3, sent.getQty_complaint(), 0);
        // For a quantity of 3 the stored amount is expected to be 1500 × 3 = 4500.
        assertEquals(1500 * 3, sent.getAmount(), 0);
        // The address is fetched through the proxy, so this reads the file the upload actually
        // stored.
        assertArrayEquals(scrap, download(sent.getStore_closeUp_imageurl()));
        assertArrayEquals(weighing, download(sent.getStore_weighing_imageurl()));
        // The pending tab must show the new complaint, found by its serial among the row texts.
        View row = row(listOf(openComplaints(main), ComplaintWaitConfirmFragment.class), sent.getSerial());
        assertEquals(sent.getQty() + "个", text(row, R.id.tv_qty));
        // 4500 in the amount field shows as "45.0元", so the row divides by 100.
        assertEquals("45.0元", text(row, R.id.tv_amount));

        // Signing in again as 8003 replaces the stored account, and the complaint is reached
        // through the pending tab by the serial just read.
        ComplaintDetailsActivity details = openPending(signIn("8003"), sent.getSerial());
        byte[] closeUp = takePhoto(details, R.id.iv_scarp2, "close-up"), opWeighing = takePhoto(details, R.id.iv_qty2, "op-weighing");
        details.findViewById(R.id.btn_complaints_confirm).performClick();
        // The first dialog asks for confirmation; only after it is confirmed does the request
        // dialog appear for closeSuccess to wait on.
        clickConfirm();
        closeSuccess();
        waitUntil(details::isFinishing);

        // Once confirmed, the same line moves to status "3" and carries the operator's two photo
        // addresses.
        Complaint approved = find(list("3"), 9);
        assertArrayEquals(closeUp, download(approved.getOperator_closeUp_imageurl()));
        assertArrayEquals(opWeighing, download(approved.getOperator_weighing_imageurl()));
        // Signing back in with the default account shows the complaint under the approved tab.
        row = row(listOf(openComplaints(signIn()), ComplaintApprovedFragment.class), sent.getSerial());
        assertEquals("麒麟西瓜", text(row, R.id.tv_product_name));
    }

    @Test
    public void sendingWithoutQuantityIsStoppedByTheScreen() throws Exception {
        ComplaintsCommitActivity commit = newComplaint(signIn());
        takePhoto(commit, R.id.iv_scarp1, "scrap");
        takePhoto(commit, R.id.iv_qty1, "weighing");
        // The count under the empty status is taken before the click and compared after it, so any
        // complaint that reached the server would show as a difference.
        int before = list("").size();
        commit.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> true);
        assertEquals("请输入投诉数量", ShadowToast.getTextOfLatestToast());
        assertEquals(before, list("").size());
    }

    /**
     * A complaint in the initial tab is sent again; its preset cause must survive into what the
     * server stores.
     */
    @Test
    public void resentComplaintKeepsItsCause() throws Exception {
        ComplaintListActivity list = openComplaints(signIn());
        ListView denied = listOf(list, ComplaintInitFragment.class);
        denied.performItemClick(row(denied, "TS0003"), position(denied, "TS0003"), 0);
        ComplaintInitDetailsActivity resend = follow(list, ComplaintInitDetailsActivity.class);
        // The spinner shows the cause text while the server stores its reason code, "3" below.
        assertEquals("碰伤", ((Spinner) resend.findViewById(R.id.sp_cause)).getSelectedItem());
        resend.findViewById(R.id.btn_commit).performClick();
        closeSuccess();
        Complaint c = find(list("1"), 8);
        assertEquals("TS0003", c.getOrder_id());
        assertEquals("3", c.getScrap_reason());
    }

    /**
     * Covers the image cache grid, a failed upload, deleting a review photo in the pager, the
     * viewer's start page, and the server refusing a confirmation that lacks its review photo.
     */
    @Test
    public void deletedReviewPhotoIsNotSentAndTheViewerOpensOnTheTappedOne() throws Exception {
        ComplaintDetailsActivity details = openPending(signIn("8003"), "TS0001");

        details.findViewById(R.id.iv_scarp2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_img_select_cache).performClick();
        ImageCacheActivity cache = follow(details, ImageCacheActivity.class);
        RecyclerView grid = (RecyclerView) cache.findViewById(R.id.rv_image_cache);
        // The grid has no adapter until the cache screen has loaded.
        waitUntil(() -> grid.getAdapter() != null);
        // an upload QiNiu refuses (the token has expired) fails: its dialog closes and the grid stays as it was
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        shadowOf(Looper.getMainLooper()).idle();
        // The next camera answer uploads while this value is stored, so the tile count below tells
        // whether an upload with it added anything.
        AppConfig.putString("QINIU_TOKEN", "expired");
        // With one item in the grid, position 0 is the tile that starts the camera, since
        // answerCamera finds a capture intent after it.
        tile(grid, 0).performClick();
        answerCamera(cache, "unsent");
        // Still one item: the refused upload added nothing to the grid.
        assertEquals(1, grid.getAdapter().getItemCount());
        // A fresh token is read from the API and stored, so the next upload can succeed.
        AppConfig.putString("QINIU_TOKEN", ApiClient.getApi().getQiniuToken().execute().body().getBody());
        tile(grid, 0).performClick();
        answerCamera(cache, "close-up");
        // A successful upload adds a tile, taking the count from 1 to 2.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // tile binds a new holder for position 0, and its check box is what marks the photo for
        // the menu action that follows.
        tile(grid, 0).findViewById(R.id.check_image_cache).performClick();
        clickMenu(cache, R.id.action_image);
        waitUntil(cache::isFinishing);
        takePhoto(details, R.id.iv_qty2, "op-weighing");

        // With a photo now in the slot, tapping it opens the pager instead of the source dialog;
        // its menu action and confirmation delete that photo.
        details.findViewById(R.id.iv_scarp2).performClick();
        ImagesPagerActivity pager = follow(details, ImagesPagerActivity.class);
        clickMenu(pager, R.id.action_image);
        clickConfirm();
        pager.finish();
        details.findViewById(R.id.iv_qty1).performClick();
        ImagesPagerActivity viewer = follow(details, ImagesPagerActivity.class);
        // The viewer opened from iv_qty1 starts on index 1, and the page label counts from one:
        // index 1 of 3 reads "2/3".
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager_images)).getCurrentItem());
        assertEquals("2/3", text(viewer.getWindow().getDecorView(), R.id.tv_image_page_number));
        viewer.finish();

        details.findViewById(R.id.btn_complaints_confirm).performClick();
        clickConfirm();
        SweetAlertDialog sent = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The request dialog turns into an error instead of success, because the deleted review
        // photo leaves the slot empty.
        waitUntil(() -> sent.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("请上传审核照片", text(sent.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.content_text));
        assertEquals(1, find(list("1"), 5).getStatus());
    }

    /**
     * Goes through the pending tab and follows the details screen that the row click starts.
     */
    private static ComplaintDetailsActivity openPending(MainActivity main, String serial) {
        ComplaintListActivity list = openComplaints(main);
        ListView pending = listOf(list, ComplaintWaitConfirmFragment.class);
        pending.performItemClick(row(pending, serial), position(pending, serial), 0);
        return follow(list, ComplaintDetailsActivity.class);
    }

    /** One grid tile as the image cache screen binds it. */
    private static View tile(RecyclerView grid, int position) {
        // Creating and binding a holder directly gives the tile's view without laying out the
        // grid; each call returns a new view for the same position.
        RecyclerView.ViewHolder h = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(position));
        grid.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    // ------------------------------------------------------------------ walking the app

    private static MainActivity signIn(String account) {
        // Credentials are stored before GuideActivity starts, so its setup signs in by itself, and
        // follow takes the MainActivity it starts.
        AppConfig.setAccount(account);
        // The stored password is the MD5 of PASSWORD, not the plain text.
        AppConfig.setPassword(com.caltavio.steward.utils.TextUtils.md5(PASSWORD));
        return follow(Robolectric.buildActivity(com.caltavio.steward.ui.activity.GuideActivity.class).setup().get(), MainActivity.class);
    }

    private static ComplaintListActivity openComplaints(MainActivity main) {
        // The complaint query entry sits on the "mine" tab, which has to be selected first.
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rl_complaint_query).performClick();
        return follow(main, ComplaintListActivity.class);
    }

    /** Complaint list → "add" menu → received orders of today → the complaint icon of the watermelon line → confirm. */
    private static ComplaintsCommitActivity newComplaint(MainActivity main) {
        ComplaintListActivity list = openComplaints(main);
        clickMenu(list, R.id.action_add);
        OrderQueryActivity orders = follow(list, OrderQueryActivity.class);
        ListView lines = listOf(orders, OrderReceiveQueryFragment.class);
        View line = row(lines, "麒麟西瓜 约4kg/个(个)");
        line.findViewById(R.id.iv_complaints).performClick();
        // Tapping the complaint icon asks for confirmation before the commit screen is started.
        clickConfirm();
        ComplaintsCommitActivity commit = follow(orders, ComplaintsCommitActivity.class);
        TextView scrapQty = (TextView) commit.findViewById(R.id.tv_normal_scarp_qty);
        // Waits until the screen has filled in its scrap quantity and an upload token is stored,
        // since takePhoto uploads as soon as the camera answers.
        waitUntil(() -> scrapQty.getText().length() > 0 && !AppConfig.getQiniuToken().startsWith("YOUR"));
        return commit;
    }

    /** Taps an image slot, picks the camera, and answers with a small photo file; waits for the QiNiu upload. */
    private static byte[] takePhoto(Activity screen, int slot, String content) throws Exception {
        screen.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_img_select_camera).performClick();
        return answerCamera(screen, content);
    }

    /** Answers the camera the screen started with a small photo file, and waits for the upload dialog to close. */
    private static byte[] answerCamera(Activity screen, String content) throws Exception {
        // Robolectric records a startActivityForResult in both the for-result queue and the
        // started-activity queue; the next line pops the second queue too, so later reads of
        // either queue stay in step.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(camera.intent, shadowOf(screen).getNextStartedActivity());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = ("photo " + content).getBytes("UTF-8");
        // The photo is written to the EXTRA_OUTPUT path, where a real camera would leave it, so
        // the screen reads it from there.
        Files.write(Paths.get(out.getPath()), photo);
        // The result carries no data intent, because the image is already in the output file.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The dialog is taken right after the result, because the upload shows it at once and the
        // wait needs that instance.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !uploading.isShowing());
        return photo;
    }

    private static void clickConfirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Waits for the dialog of the request just sent to turn into its success notice, then closes it as the user does. */
    private static void closeSuccess() {
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            // An error dialog ends the wait with its message; otherwise polling goes on until the
            // dialog becomes a success notice.
            if (d.getAlerType() == SweetAlertDialog.ERROR_TYPE)
                throw new AssertionError(((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText());
            return d.getAlerType() == SweetAlertDialog.SUCCESS_TYPE;
        });
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    private static ListView listOf(FragmentActivity screen, Class<? extends Fragment> tab) {
        // Takes the first fragment of the given class, then waits until its list has at least one
        // row, so callers can look up rows at once.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                ListView lv = (ListView) f.getView().findViewById(R.id.listView);
                waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
                return lv;
            }
        }
        // No fragment of the given class was found among the screen's fragments.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Index of the first row whose texts include {@code text}. */
    private static int position(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built fresh by getView and matched by substring, so a row whose joined
            // text contains text anywhere counts.
            if (texts(lv.getAdapter().getView(i, null, lv)).contains(text)) return i;
        }
        throw new AssertionError("no row with " + text);
    }

    private static View row(ListView lv, String text) {
        return lv.getAdapter().getView(position(lv, text), null, lv);
    }

    private static String texts(View v) {
        // A row holding TextViews "TS0003" and "3个" joins to "TS0003|3个|"; the bars keep texts
        // from running together.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ reading the stand-in

    /** The stand-in's complaints of this status, read with the signed-in staff's session. */
    private static List<Complaint> list(String status) throws Exception {
        UserAuth me = UserAuth.getCurrentUserAuth();
        // Reads with the role gid and gid of the current UserAuth, so the result depends on which
        // account signed in last.
        return ApiClient.getApi().getComplaintList(status, me.getFK_role_gid(), me.getGid()).execute().body().getBody();
    }

    private static Complaint find(List<Complaint> complaints, int lineId) {
        // Line ids are compared as strings; the error reports how many complaints were searched.
        for (Complaint c : complaints) if (String.valueOf(lineId).equals(c.getLine_id())) return c;
        throw new AssertionError("no complaint on line " + lineId + " in " + complaints.size());
    }

    /** The bytes the stand-in serves at a photo's address (the proxy setting sends it there). */
    private byte[] download(String address) throws Exception {
        assertNotNull(address);
        // The URL is opened through the JVM proxy set in @Before, so the local server answers it.
        try (InputStream in = new URL(address).openStream()) {
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop stops when read returns -1 at end of stream; each pass copies only the n
            // bytes just read.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }
}
