/*
 * Robolectric tests that drive the store order and store receive screens from sign-in, and check
 * what each tab and dialog shows against the rows of the test server's tables. The query helpers
 * filter the server rows to one store and a set of status codes, and sort them newest "at" first.
 * The tests compare that list with the order names the tab's adapter holds. Scanning is simulated
 * by encoding a package number as a QR code into a synthetic NV21 preview frame and handing it to
 * the reader fragment. Each step that depends on server or UI work waits on a condition through
 * waitUntil instead of asserting at once.
 */
package com.caltavio.steward;

import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.caltavio.steward.model.StoreOrder;
import com.caltavio.steward.table.ProductReceive;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.ReceiveScanActivity;
import com.caltavio.steward.ui.activity.StoreOrderActivity;
import com.caltavio.steward.ui.activity.StoreOrderWaitConfirmDetailsActivity;
import com.caltavio.steward.ui.activity.StoreReceiveActivity;
import com.caltavio.steward.ui.fragment.QRCodeReaderFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderAllFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderCompleteFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderOtherFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderWaitConfirmFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderWaitDeliveryFragment;
import com.caltavio.steward.ui.fragment.store_order.StoreOrderWaitReceiverFragment;
import com.caltavio.steward.utils.DatabaseUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreOrdersTest extends JobTestBase {
    /**
     * Store id that serverRows and waitingReceiveOrder match against the "store" field, so rows of
     * other stores never take part in a comparison.
     */
    private static final String STORE = "100200000000000001";

    /** Entries kept for the delivery belong to one install; a test starts from an empty table. */
    @Before
    public void freshInstall() {
        // Quantities entered on the receive screen are stored in this table. Without clearing it,
        // one test's entries would prefill the next test's rows.
        // receiveQuantitiesAreCheckedAndKeptInTheStore reads them back from here when it reopens
        // the screen.
        DatabaseUtils.clearTable(ProductReceive.class);
    }

    // ---------------------------------------------------------------- store orders

    @Test
    public void waitingOrderIsConfirmedIntoNextTabAndScannedPackagesMarkTheirOrder() throws Exception {
        StoreOrderActivity act = openStoreOrders();
        Fragment confirm = fragment(act, StoreOrderWaitConfirmFragment.class);
        // The tab must show exactly the status "0" rows, in the same newest-first order as
        // serverRows, before a row is picked.
        waitUntil(() -> names(confirm).equals(serverNames("0")));
        String no = names(confirm).get(0);
        row(confirm, no).findViewById(R.id.btn_confirm_order).performClick();
        // Confirming moves the server row to status 3. The next wait checks that the tab has
        // reloaded and no longer lists the order.
        waitUntil(() -> status(no) == 3);
        waitUntil(() -> names(confirm).equals(serverNames("0")));

        // The index counts the tab strip's tabs from 0. The pull forces a reload, since the
        // fragment may still hold a list loaded before the confirm.
        tab(act, 1).performClick();
        Fragment receive = fragment(act, StoreOrderWaitReceiverFragment.class);
        pullDown(receive);
        waitUntil(() -> names(receive).contains(no));
        // This tab merges statuses 3 and 4 into one list, sorted by "at" descending across both.
        assertEquals(serverNames("3,4"), names(receive));
        assertEquals("待出库", text(row(receive, no), R.id.tv_order_status));

        // the menu's scan item opens the package scan of the dispatched (status 4) orders
        clickMenu(act, R.id.action_scan);
        ReceiveScanActivity scan = follow(act, ReceiveScanActivity.class);
        JsonObject dispatched = serverRows("4").get(0);
        // express_number holds comma-separated package numbers. For example, "A,B" gives two
        // packages and a counter that starts at "0/2".
        String[] packages = dispatched.get("express_number").getAsString().split(",");
        waitUntil(() -> ("0/" + packages.length).equals(text(scan, R.id.tv_package_number)));
        // The order counter's denominator is 1, so this test expects exactly one status 4 row for
        // the store.
        assertEquals("0/1", text(scan, R.id.tv_order_number));

        QRCodeReaderFragment reader = (QRCodeReaderFragment) scan.getSupportFragmentManager().findFragmentById(R.id.qrCodeReaderFragment);
        // The preview size matches the size given to frame, so the buffer length and dimensions
        // the reader sees agree.
        Camera camera = camera(240);
        for (String p : packages) {
            byte[] frame = frame(p, 240);
            // the camera keeps delivering frames until the scan has reached the server
            waitUntil(() -> {
                reader.onPreviewFrame(frame, camera);
                return scanned(dispatched).contains(p) && text(scan, R.id.tv_package_number).startsWith(scanned(dispatched).size() + "/");
            });
        }
        // The last package moves the order from 4 to 5, and the order counter reaches "1/1".
        assertEquals(5, dispatched.get("order_status").getAsInt());
        assertEquals("1/1", text(scan, R.id.tv_order_number));
        SweetAlertDialog notice = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("订单" + dispatched.get("erp_retail_name").getAsString() + "已全部收货", notice.getContentText());

        // the scan screen's refresh event reloads the order tabs
        Fragment delivery = fragment(act, StoreOrderWaitDeliveryFragment.class);
        // Both tabs must settle: the delivery tab shows statuses 5 and 6, and the receive tab has
        // dropped the finished order.
        waitUntil(() -> names(delivery).equals(serverNames("5,6")) && !names(receive).contains(dispatched.get("erp_retail_name").getAsString()));
    }

    @Test
    public void everyStatusHasARowAndDeliveryActionsMoveOrders() {
        StoreOrderActivity act = openStoreOrders();
        Fragment all = fragment(act, StoreOrderAllFragment.class);
        // An empty status string matches every status, so the all tab is compared with every row
        // of the store.
        waitUntil(() -> names(all).equals(serverNames("")));
        ListView allList = list(all);
        // Items that are not StoreOrder are skipped. Each order item must produce a view when
        // built with no view to recycle.
        for (int i = 0; i < allList.getAdapter().getCount(); i++) {
            Object item = allList.getAdapter().getItem(i);
            if (item instanceof StoreOrder) {
                assertTrue(allList.getAdapter().getView(i, null, allList) != null);
            }
        }
        assertEquals("WX20007", text(row(all, "WX20007"), R.id.tv_order_number));

        Fragment other = fragment(act, StoreOrderOtherFragment.class);
        // The other tab gathers statuses 1, 2, 8 and 9 into one list.
        waitUntil(() -> names(other).equals(serverNames("1,2,8,9")));
        assertEquals("配送失败", text(row(other, "WX20007"), R.id.tv_order_status));
        // The profits field is shown for WX20007 and hidden for WX20008, so the row layout varies
        // by order.
        assertEquals(View.VISIBLE, row(other, "WX20007").findViewById(R.id.tv_profits).getVisibility());
        assertEquals(View.GONE, row(other, "WX20008").findViewById(R.id.tv_profits).getVisibility());
        // a row opens the order with its lines
        row(other, "WX20007").performClick();
        StoreOrderWaitConfirmDetailsActivity details = follow(act, StoreOrderWaitConfirmDetailsActivity.class);
        assertEquals("状态：配送失败", text(details, R.id.tv_order_status));
        // The details screen adds one child view per entry in the order's "lines" array.
        assertEquals(serverRows("8").get(0).getAsJsonArray("lines").size(), ((ViewGroup) details.findViewById(R.id.ll_lines)).getChildCount());

        // giving up an order asks first; cancelling sends nothing
        Fragment confirm = fragment(act, StoreOrderWaitConfirmFragment.class);
        waitUntil(() -> names(confirm).equals(serverNames("0")));
        String no = names(confirm).get(0);
        row(confirm, no).findViewById(R.id.btn_reject_order).performClick();
        // Cancel is checked right away without waiting, because no request should be made and
        // status 0 must be unchanged.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(0, status(no));
        row(confirm, no).findViewById(R.id.btn_reject_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming the prompt sends the rejection, and the server row becomes status 2.
        waitUntil(() -> status(no) == 2);
        waitUntil(() -> names(confirm).equals(serverNames("0")));

        // delivery complete moves the order to the complete tab through the refresh event
        Fragment delivery = fragment(act, StoreOrderWaitDeliveryFragment.class);
        Fragment complete = fragment(act, StoreOrderCompleteFragment.class);
        // Both tabs are waited on before a row is picked, so the later check that the complete tab
        // holds exactly the status 7 rows starts from loaded lists.
        waitUntil(() -> names(delivery).equals(serverNames("5,6")) && names(complete).equals(serverNames("7")));
        String delivered = names(delivery).get(0);
        row(delivery, delivered).findViewById(R.id.btn_complete).performClick();
        // Completing sets status 7. The complete tab shows the order through the refresh event,
        // and the delivery tab again matches statuses 5 and 6.
        waitUntil(() -> names(complete).contains(delivered) && names(delivery).equals(serverNames("5,6")));
        assertEquals(7, status(delivered));
        assertEquals(serverNames("7"), names(complete));
    }

    @Test
    public void scanOfAnUnknownNumberIsRefusedWithoutAServerCall() {
        StoreOrderActivity act = openStoreOrders();
        clickMenu(act, R.id.action_scan);
        ReceiveScanActivity scan = follow(act, ReceiveScanActivity.class);
        // Waiting for "0/1" ensures the dispatched order has loaded before the scan, so the
        // refusal is decided against its package list.
        waitUntil(() -> text(scan, R.id.tv_order_number).equals("0/1"));
        QRCodeReaderFragment reader = (QRCodeReaderFragment) scan.getSupportFragmentManager().findFragmentById(R.id.qrCodeReaderFragment);
        // A single frame is sent, and the toast and unchanged server row are asserted without
        // waiting.
        reader.onPreviewFrame(frame("YT0997", 240), camera(240));
        assertEquals("请扫描正确的运单号", ShadowToast.getTextOfLatestToast());
        assertEquals(4, serverRows("4").get(0).get("order_status").getAsInt());
        assertFalse(serverRows("4").get(0).has("scanned"));
    }

    /** The device's camera, previewing square frames of this size. */
    private static Camera camera(int size) {
        // Under Robolectric this is a shadow camera. The preview size set here is what the reader
        // sees for each frame.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        return camera;
    }

    // ---------------------------------------------------------------- receiving

    @Test
    public void deliveryIsReceivedWithOneRejectedQuantity() {
        StoreReceiveActivity act = openStoreReceive();
        JsonObject order = waitingReceiveOrder();
        ListView listView = (ListView) act.findViewById(R.id.listView);
        // Waits for one row per order line. The screen fills its adapter asynchronously.
        waitUntil(() -> listView.getAdapter() != null && listView.getChildCount() == order.getAsJsonArray("lines").size());
        assertEquals(String.valueOf(order.getAsJsonArray("lines").size()), text(act, R.id.tv_type));
        TextView countdown = (TextView) act.findViewById(R.id.store_countdown);
        waitUntil(() -> countdown.getText().length() > 0);

        // first line is weighed: 20 kg delivered, 19.5 kg taken and 0.5 kg rejected
        JsonObject line = order.getAsJsonArray("lines").get(0).getAsJsonObject();
        // Quantities are stored in thousandths. A qty_delivery of 20000 shows as 20.0, and the
        // tolerance absorbs the double formatting.
        assertEquals(line.get("qty_delivery").getAsDouble() / 1000, Double.parseDouble(text(listView.getChildAt(0), R.id.tv_delivery_qty)), 0.001);
        // Valid input closes the dialog, and the rejected amount appears in the row at once.
        AlertDialog edit = editRow(listView, 0, "19.5", "0.5");
        assertFalse(edit.isShowing());
        assertEquals("0.5", text(listView.getChildAt(0), R.id.tv_refuse));

        act.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The title changes only after the submit has gone through, so it marks the point where
        // the server row can be read.
        waitUntil(() -> "收货待审核".equals(text(act, R.id.store_title)));
        // On-screen values are multiplied by 1000 when sent: 19.5 becomes 19500 and 0.5 becomes
        // 500.
        assertEquals(19500, line.get("qty_receive").getAsDouble(), 0.001);
        assertEquals(500, line.get("qty_rejected").getAsDouble(), 0.001);
        JsonObject other = order.getAsJsonArray("lines").get(1).getAsJsonObject();
        // A line that was never edited is submitted as fully received, with qty_receive equal to
        // qty_delivery.
        assertEquals(other.get("qty_delivery").getAsDouble(), other.get("qty_receive").getAsDouble(), 0.001);
        // A successful submit moves the receive order's state from 1 to 2.
        assertEquals(2, order.get("state").getAsInt());
    }

    @Test
    public void receiveQuantitiesAreCheckedAndKeptInTheStore() {
        StoreReceiveActivity act = openStoreReceive();
        JsonObject order = waitingReceiveOrder();
        ListView listView = (ListView) act.findViewById(R.id.listView);
        waitUntil(() -> listView.getChildCount() == order.getAsJsonArray("lines").size());

        // an empty field or a lone point keeps the dialog open; 10 taken and 1 rejected of 10 delivered is accepted on screen
        AlertDialog edit = editRow(listView, 2, "", "1");
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.edit_receipt)).setText(".");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.edit_receipt)).setText("10");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(edit.isShowing());

        // ...but refused by the server, which stores nothing
        act.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitUntil(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals(1, order.get("state").getAsInt());
        assertFalse(order.getAsJsonArray("lines").get(2).getAsJsonObject().has("qty_receive"));

        // the entry is kept in the store: the screen opened again shows it
        StoreReceiveActivity again = Robolectric.buildActivity(StoreReceiveActivity.class).setup().get();
        ListView list = (ListView) again.findViewById(R.id.listView);
        waitUntil(() -> list.getChildCount() == order.getAsJsonArray("lines").size());
        assertEquals("10.0", text(list.getChildAt(2), R.id.tv_receive_qty));
        assertEquals("1.0", text(list.getChildAt(2), R.id.tv_refuse));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity mineTab() {
        MainActivity main = signIn();
        main.findViewById(R.id.rb_mine).performClick();
        waitUntil(() -> true);
        return main;
    }

    private static StoreOrderActivity openStoreOrders() {
        // Each open starts from a fresh sign-in and goes to the mine tab, where the store entries
        // are.
        MainActivity main = mineTab();
        main.findViewById(R.id.rl_store_order).performClick();
        return follow(main, StoreOrderActivity.class);
    }

    private static StoreReceiveActivity openStoreReceive() {
        MainActivity main = mineTab();
        main.findViewById(R.id.rl_store_receive).performClick();
        return follow(main, StoreReceiveActivity.class);
    }

    private JsonObject waitingReceiveOrder() {
        // Returns the first receive order of STORE in state 1. Both receive tests work on this one
        // row and change it in place on the server.
        for (JsonObject o : server.table("receive_orders")) {
            if (o.get("store").getAsString().equals(STORE) && o.get("state").getAsInt() == 1) return o;
        }
        // No waiting order for the store fails the test at once instead of timing out later.
        throw new AssertionError("no waiting receive order");
    }

    /** Taps a row's edit icon and enters the two quantities in the dialog it opens. */
    private static AlertDialog editRow(ListView listView, int position, String receive, String refuse) {
        // getChildAt counts only rows currently laid out, so position must be on screen.
        listView.getChildAt(position).findViewById(R.id.iv_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_receipt)).setText(receive);
        ((EditText) dialog.findViewById(R.id.edit_receipt_refuse)).setText(refuse);
        // The dialog is returned whether or not it closed. Callers assert isShowing to tell
        // accepted input from rejected input.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** A camera preview frame (NV21: the luminance plane first) showing the QR code of text. */
    private static byte[] frame(String text, int size) {
        try {
            // A true cell of the matrix is a dark module. The code is drawn to fill the whole size
            // × size frame.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // NV21 has size² luminance bytes followed by size²/2 chroma bytes. For 240 that is
            // 57600 + 28800 = 86400. Only the luminance plane is written, and the chroma bytes
            // stay 0.
            byte[] nv21 = new byte[size * size * 3 / 2];
            for (int y = 0; y < size; y++) {
                // Dark modules become luminance 0 and light ones 255, stored as the byte -1.
                for (int x = 0; x < size; x++) nv21[y * size + x] = m.get(x, y) ? 0 : (byte) 255;
            }
            return nv21;
        } catch (Exception e) {
            // encode declares a checked WriterException, which is wrapped so the helper can be
            // called inside lambdas.
            throw new RuntimeException(e);
        }
    }

    private List<JsonObject> serverRows(String statuses) {
        // "".split(",") yields [""], which matches no status, so the empty string is handled by
        // the isEmpty test below.
        List<String> set = Arrays.asList(statuses.split(","));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : server.table("store_orders")) {
            // Statuses are compared as strings. For example, "3,4" keeps rows whose order_status
            // is 3 or 4 and drops 34.
            if (o.get("store").getAsString().equals(STORE) && (statuses.isEmpty() || set.contains(o.get("order_status").getAsString()))) r.add(o);
        }
        // Newest "at" first, the order the tabs are expected to list.
        r.sort(Comparator.comparingLong((JsonObject o) -> o.get("at").getAsLong()).reversed());
        return r;
    }

    private List<String> serverNames(String statuses) {
        List<String> r = new ArrayList<>();
        for (JsonObject o : serverRows(statuses)) r.add(o.get("erp_retail_name").getAsString());
        return r;
    }

    private int status(String name) {
        for (JsonObject o : server.table("store_orders")) {
            // Matches by name across every store and returns the first hit, so names are assumed
            // unique in the table.
            if (o.get("erp_retail_name").getAsString().equals(name)) return o.get("order_status").getAsInt();
        }
        throw new AssertionError(name);
    }

    private static List<String> scanned(JsonObject order) {
        List<String> r = new ArrayList<>();
        // A row with no "scanned" array yields an empty list, so callers can test contains and
        // size without a null check.
        if (order.has("scanned")) for (JsonElement e : order.getAsJsonArray("scanned")) r.add(e.getAsString());
        return r;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(FragmentActivity act, Class<F> cls) {
        // Returns the first attached fragment of the class. The order screen's tab fragments are
        // all held by its fragment manager.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (F) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View tab(StoreOrderActivity act, int index) {
        // The tab strip's first child is the container of the tab views, and index picks one of
        // them.
        return ((ViewGroup) ((ViewGroup) act.findViewById(R.id.stl)).getChildAt(0)).getChildAt(index);
    }

    private static ListView list(Fragment f) {
        // The pull-to-refresh widget wraps the real ListView, which holds the adapter.
        return ((PullToRefreshListView) f.getView().findViewById(R.id.listView)).getRefreshableView();
    }

    /** Names of the orders the tab's list shows, in order. */
    private static List<String> names(Fragment f) {
        List<String> r = new ArrayList<>();
        ListView lv = list(f);
        // A missing adapter or a hidden list counts as no orders, so an empty tab compares equal
        // to an empty serverNames result.
        if (lv.getAdapter() == null || f.getView().findViewById(R.id.listView).getVisibility() != View.VISIBLE) return r;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof StoreOrder) r.add(((StoreOrder) item).getErp_retail_name());
        }
        return r;
    }

    /** The row the list shows for the order. */
    private static View row(Fragment f, String name) {
        ListView lv = list(f);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof StoreOrder && ((StoreOrder) item).getErp_retail_name().equals(name)) {
                final int position = i;
                // Selecting the position scrolls the row into view. The child index is the
                // position minus the first visible position. For example, position 12 with first
                // visible 9 gives child 3.
                lv.setSelection(position);
                waitUntil(() -> lv.getChildAt(position - lv.getFirstVisiblePosition()) != null);
                return lv.getChildAt(position - lv.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Drags the tab's list down past its header and lets go, as a user refreshes it. */
    private static void pullDown(Fragment f) {
        View v = f.getView().findViewById(R.id.listView);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The drag runs from y 100 to 1400, 1300 pixels in all, in steps 20 ms apart, so the
        // header is pulled well past the point where releasing refreshes.
        float[] ys = {100, 140, 220, 900, 1400};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        // Lifting at the last position, 200 ms after the press, completes the gesture so the list
        // starts its refresh.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    private static String text(View root, int id) {
        // Reads a text field inside a list row or dialog. The Activity overload below does the
        // same for a whole screen.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
