/*
 * Robolectric tests that drive the signed-in app through its staff, password, message, question
 * and commodity screens, checking each screen against what the server API returns for the same
 * data. Each test starts with signIn, reaches a screen through the mine tab or a menu, and uses
 * waitUntil because the screens load asynchronously. Rows are located by the text they show (row,
 * waitRow), and server results are read with body, which fails the test on an unsuccessful result.
 * State changed through the UI, such as a new member, a password, a read flag or a sale status, is
 * then read back directly through ApiClient to confirm it.
 */
package com.caltavio.steward;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caltavio.steward.api.ApiClient;
import com.caltavio.steward.base.BaseResult;
import com.caltavio.steward.model.CommoditySearch;
import com.caltavio.steward.model.Message;
import com.caltavio.steward.model.Question;
import com.caltavio.steward.model.Role;
import com.caltavio.steward.model.Staff;
import com.caltavio.steward.ui.activity.AlertPasswordActivity;
import com.caltavio.steward.ui.activity.CommodityDetailActivity;
import com.caltavio.steward.ui.activity.CommodityManagerActivity;
import com.caltavio.steward.ui.activity.LoginActivity;
import com.caltavio.steward.ui.activity.MainActivity;
import com.caltavio.steward.ui.activity.MessageDetailsActivity;
import com.caltavio.steward.ui.activity.MessageListActivity;
import com.caltavio.steward.ui.activity.MyStaffActivity;
import com.caltavio.steward.ui.activity.QuestionActivity;
import com.caltavio.steward.ui.activity.StaffAddActivity;
import com.caltavio.steward.table.UserAuth;
import com.caltavio.steward.utils.TextUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff, messages, device questions, commodities on/off sale. */
public class StaffMessagesTest extends JobTestBase {

    /**
     * Runs the call synchronously on the test thread and asserts the success flag, with the
     * server's message as the failure text, before returning the payload.
     */
    private static <T> T body(retrofit2.Call<BaseResult<T>> call) throws Exception {
        BaseResult<T> r = call.execute().body();
        assertTrue(r.getMsg(), r.isSuccess());
        return r.getBody();
    }

    /** The laid-out row of the list whose view {@code id} shows {@code text}, or null. */
    private static View row(ViewGroup list, int id, String text) {
        // Only children that are currently laid out are searched, so a row scrolled off screen or
        // not yet bound is not found. The first child whose view with that id shows exactly the
        // given text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The lambda cannot hand the view back, so once the poll succeeds the row is looked up a
     * second time to return it.
     */
    private static View waitRow(final ViewGroup list, final int id, final String text) {
        waitUntil(() -> row(list, id, text) != null);
        return row(list, id, text);
    }

    /**
     * The mine tab is clicked first so that its row is showing when it is clicked; follow returns
     * the screen that click started, typed as the requested class.
     */
    private static <T extends Activity> T mineRow(MainActivity main, int rowId, Class<T> screen) {
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(rowId).performClick();
        return follow(main, screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Builds the expected list: members with status true, minus those whose role gid equals that
     * fixed value, kept in server order, because the comparison with shownNames is element by
     * element.
     */
    private static List<String> activeNames(List<Staff> staff) {
        List<String> r = new ArrayList<>();
        for (Staff s : staff) if (s.isStatus() && !s.getFK_role_gid().equals("100500000000000026")) r.add(s.getName());
        return r;
    }

    /**
     * Reads the adapter's items rather than laid-out rows, so members scrolled off screen are
     * included.
     */
    private static List<String> shownNames(ListView lv) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) r.add(((Staff) lv.getAdapter().getItem(i)).getName());
        return r;
    }

    private static StaffAddActivity openStaff(MyStaffActivity list, String name) {
        waitRow((ListView) list.findViewById(R.id.listView), R.id.tv_name, name).performClick();
        return follow(list, StaffAddActivity.class);
    }

    @Test
    public void addEditStaffAndChangeAnotherPassword() throws Exception {
        MainActivity main = signIn();
        MyStaffActivity list = mineRow(main, R.id.rl_staff_manage, MyStaffActivity.class);
        final ListView lv = (ListView) list.findViewById(R.id.listView);
        waitRow(lv, R.id.tv_name, "李收银");
        // The screen must list exactly the active members the server returns, in the same order.
        assertEquals(activeNames(body(ApiClient.getApi().getStaff())), shownNames(lv));

        // add: typed name, mobile and the chosen role
        clickMenu(list, R.id.action_add);
        StaffAddActivity add = follow(list, StaffAddActivity.class);
        // The role list is fetched so the test can check the role name at spinner position 2; it
        // expects the spinner to list roles in the server's order.
        List<Role> roles = body(ApiClient.getApi().getRole());
        type(add, R.id.et_name, "周新人");
        type(add, R.id.et_mobile, "13900000009");
        ((Spinner) add.findViewById(R.id.sp_role)).setSelection(2);
        add.findViewById(R.id.btn_submit).performClick();
        // After submitting, the new member is expected to show up on the list screen that opened
        // the add screen.
        View added = waitRow(lv, R.id.tv_name, "周新人");
        assertEquals(roles.get(2).getRole_name(), ((TextView) added.findViewById(R.id.tv_staffRoleName)).getText().toString());
        assertEquals("13900000009", ((TextView) added.findViewById(R.id.tv_mobile)).getText().toString());

        // edit the mobile of an existing member; the list reloads from the server
        StaffAddActivity edit = openStaff(list, "李收银");
        type(edit, R.id.et_mobile, "13700000002");
        edit.findViewById(R.id.btn_submit).performClick();
        // The wait matches on the mobile column because the name stays the same and would match
        // before the reload.
        waitRow(lv, R.id.tv_mobile, "13700000002");
        assertEquals(activeNames(body(ApiClient.getApi().getStaff())), shownNames(lv));

        // change that member's password from the edit screen
        edit = openStaff(list, "李收银");
        edit.findViewById(R.id.btn_alert_password).performClick();
        AlertPasswordActivity pw = follow(edit, AlertPasswordActivity.class);
        // The password screen shows the account of the member being edited, not the account that
        // is signed in.
        assertEquals("8002", text(pw, R.id.tv_account));
        type(pw, R.id.et_password, "654321");
        type(pw, R.id.et_affirm_password, "654321");
        pw.findViewById(R.id.btn_alert_password).performClick();
        // The password field being cleared is the sign that the change request has finished.
        waitUntil(() -> text(pw, R.id.et_password).isEmpty());
        // The old password is now refused with the server's error message, while the new one signs
        // in.
        assertEquals("密码错误", ApiClient.getApi().userNewLogin("8002", TextUtils.md5("123456"), DEVICE_ID, "t").execute().body().getMsg());
        assertTrue(ApiClient.getApi().userNewLogin("8002", TextUtils.md5("654321"), DEVICE_ID, "t").execute().body().isSuccess());
        // Changing another member's password starts no screen, so the signed-in user stays in; a
        // change to one's own password goes to sign-in instead, as the next test shows.
        assertNull(shadowOf(pw).getNextStartedActivity());
    }

    @Test
    public void passwordScreenRefusesBadEntriesAndOwnChangeSignsOut() throws Exception {
        MainActivity main = signIn();
        MyStaffActivity list = mineRow(main, R.id.rl_staff_manage, MyStaffActivity.class);
        // Opens the member record that is tested later as the signed-in account, through ACCOUNT
        // and PASSWORD.
        StaffAddActivity edit = openStaff(list, "王店长");
        edit.findViewById(R.id.btn_alert_password).performClick();
        AlertPasswordActivity pw = follow(edit, AlertPasswordActivity.class);

        type(pw, R.id.et_password, "111111");
        type(pw, R.id.et_affirm_password, "222222");
        pw.findViewById(R.id.btn_alert_password).performClick();
        // Entries that differ are refused with a toast before any request is made; the same
        // happens below for empty entries.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.et_password, "");
        type(pw, R.id.et_affirm_password, "");
        pw.findViewById(R.id.btn_alert_password).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Runs queued main-thread work, then confirms that neither refused attempt changed the
        // stored password.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ApiClient.getApi().userNewLogin(ACCOUNT, TextUtils.md5(PASSWORD), DEVICE_ID, "t").execute().body().isSuccess());

        // one's own password: stored, and the app goes back to sign-in
        type(pw, R.id.et_password, "777777");
        type(pw, R.id.et_affirm_password, "777777");
        pw.findViewById(R.id.btn_alert_password).performClick();
        // Changing the signed-in account's own password ends at the sign-in screen and shows the
        // success toast.
        assertNotNull(follow(pw, LoginActivity.class));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiClient.getApi().userNewLogin(ACCOUNT, TextUtils.md5("777777"), DEVICE_ID, "t").execute().body().isSuccess());
    }

    @Test
    public void messageReadInDetailsShowsReadInList() throws Exception {
        MainActivity main = signIn();
        clickMenu(main, R.id.menu_message);
        MessageListActivity list = follow(main, MessageListActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        // The same query arguments are used again below when polling, so index positions refer to
        // the same message.
        List<Message> server = body(ApiClient.getApi().getMessageTypeList(UserAuth.getCurrentUserAuth().getGid(), 1, 2, 1));
        // The last message of this page is used, and the test requires it to start unread.
        Message m = server.get(server.size() - 1);
        assertEquals(0, m.getIs_read());
        View r = waitRow(lv, R.id.tv_title, m.getTitle());
        // An unread message shows its red marker in the list.
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_red).getVisibility());

        r.performClick();
        MessageDetailsActivity details = follow(list, MessageDetailsActivity.class);
        waitUntil(() -> m.getContent().equals(text(details, R.id.tv_content)));
        // Polls the server until that message's is_read becomes 1; the only step in between is
        // opening its details.
        waitUntil(() -> body(ApiClient.getApi().getMessageTypeList(UserAuth.getCurrentUserAuth().getGid(), 1, 2, 1)).get(server.size() - 1).getIs_read() == 1);

        // a new visit to the list reads the state from the server
        clickMenu(main, R.id.menu_message);
        MessageListActivity again = follow(main, MessageListActivity.class);
        View read = waitRow(((PullToRefreshListView) again.findViewById(R.id.listView)).getRefreshableView(), R.id.tv_title, m.getTitle());
        assertEquals(View.GONE, read.findViewById(R.id.tv_red).getVisibility());
    }

    @Test
    public void questionsListShowsServerRows() throws Exception {
        MainActivity main = signIn();
        QuestionActivity q = mineRow(main, R.id.rl_question, QuestionActivity.class);
        List<Question> server = body(ApiClient.getApi().getQuestionList());
        ListView lv = (ListView) q.findViewById(R.id.listView);
        // Waits until the number of laid-out rows equals the server count, so every question must
        // fit on screen for the loop below.
        waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() == server.size());
        for (int i = 0; i < server.size(); i++) {
            // Titles are shown with a 1-based number prefix, e.g. the first row reads "1."
            // followed by the first question's title.
            assertEquals((i + 1) + "." + server.get(i).getTitle(), ((TextView) lv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            assertEquals(server.get(i).getContent(), ((TextView) lv.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
    }

    @Test
    public void commodityTakenOffSaleShowsSo() throws Exception {
        MainActivity main = signIn();
        CommodityManagerActivity list = mineRow(main, R.id.rl_commodity_manager, CommodityManagerActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_commodity);
        // The first item of an empty-keyword search with page argument "1:20" is the product that
        // gets taken off sale.
        CommoditySearch c = body(ApiClient.getApi().searchCommodity("", "1:20")).get(0);
        View r = waitRow(rv, R.id.tv_commodity_name, c.getName());
        assertEquals("在售", ((TextView) r.findViewById(R.id.tv_commodity_status)).getText().toString());

        r.performClick();
        CommodityDetailActivity detail = follow(list, CommodityDetailActivity.class);
        detail.findViewById(R.id.btn_status).performClick();
        // The detail label changes once the toggle request returns; on the server, status "0" then
        // marks the item as not on sale.
        waitUntil(() -> "状态：停售".equals(text(detail, R.id.tv_commodity_status)));
        assertEquals("0", body(ApiClient.getApi().searchCommodity(c.getName(), "")).get(0).getStatus());
        // The list screen updates its row as well, without the test reopening it.
        waitUntil(() -> "停售".equals(((TextView) row(rv, R.id.tv_commodity_name, c.getName()).findViewById(R.id.tv_commodity_status)).getText().toString()));
    }

    @Test
    public void searchErrorShowsCodeInsteadOfCrashing() {
        MainActivity main = signIn();
        CommodityManagerActivity list = mineRow(main, R.id.rl_commodity_manager, CommodityManagerActivity.class);
        // The first load must finish before the token is replaced, so that the toast checked below
        // comes from the search and not from the initial load.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_commodity)).getChildCount() > 0);
        // The replaced token makes the next request fail; the screen is expected to show the HTTP
        // code in a toast instead of crashing.
        ApiClient.setToken("Bearer expired");
        list.findViewById(R.id.tv_search_commodity).performClick();
        waitUntil(() -> "错误码：401".equals(ShadowToast.getTextOfLatestToast()));
    }
}
