/*
 * Drives the message screens under Robolectric: each job logs a phone number in through the login
 * screen, seeds backend data with api posts, opens Activity_MessageCenter or Activity_MsgList and
 * checks the rows and the intents their clicks start. The row helpers rows, row, find and click
 * all shift by the list's header count, so index 0 is always the first data row. next takes
 * started intents off an activity's shadow and skips Activity_ComeSosDialog. The application's
 * user outlives each test, so logOut clears it afterwards.
 */
package com.alrilor.mh.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Sos_Volunteer;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.message.activity.Activity_MessageCenter;
import com.alrilor.mh.app.message.activity.Activity_MsgList;
import com.alrilor.mh.app.message.activity.Activity_SysMsgDeatil;
import com.alrilor.mh.app.message.bean.MsgTypeBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.State;
import stubserver.StubServer;

/** Jobs 61-63: the message centre, its lists and the system message detail. */
@RunWith(AppRunner.class)
public class MessageJobsTest {

    /** MyApplication.getInstance() is one object for the whole JVM: log out so later tests start without a user. */
    @After
    public void logOut() {
        MyApplication.getInstance().setUser(null);
    }

    @Test
    public void job61_openTheMessageCentreAndPickACategory() throws Exception {
        // Each job has its own phone number, which keeps its messages and unread counts apart from
        // those the other jobs create.
        login("13916000061");
        ActivityController<Activity_MessageCenter> c = Robolectric.buildActivity(Activity_MessageCenter.class).setup();
        Activity_MessageCenter center = c.get();
        ListView types = center.findViewById(R.id.rlv_msg_list);
        // The centre fills its list after the activity is set up, so no row is read until all
        // three category rows are there.
        Ui.until("types", () -> rows(types) == 3);
        View system = row(types, 0);
        assertEquals("系统消息", text(system, R.id.tv_msg_title));
        // The badge is read before the click: opening the list marks its messages read. The count
        // must then equal the rows the list shows; for example, a badge of 2 requires exactly two
        // rows.
        int unread = Integer.parseInt(text(system, R.id.iv_msg_unread));
        click(types, 0);
        // The intent the centre started is built into a real Activity_MsgList, so the category
        // extra reaches the list just as the centre put it.
        Intent open = next(center);
        ActivityController<Activity_MsgList> list = Robolectric.buildActivity(Activity_MsgList.class, open).setup();
        assertEquals("系统消息", text(list.get().getWindow().getDecorView(), R.id.tv_title));
        Ui.until("read", () -> rows(list.get().findViewById(R.id.listView)) == unread);
        list.get().finish();
        list.pause().stop().destroy();
        // RESULT_CANCELED is handed back under the same request intent, as the system would after
        // the list is closed, and this is what lets the centre reload and hide the badge.
        shadowOf(center).receiveResult(open, Activity.RESULT_CANCELED, null);
        // row builds a fresh view from the adapter on every poll, so the check sees the centre's
        // current data rather than a view made before the reload.
        Ui.until("unread cleared", () -> row(types, 0).findViewById(R.id.iv_msg_unread).getVisibility() == View.GONE);
        c.pause().stop().destroy();
    }

    @Test
    public void job62_actOnAnArticleAnUpdateAndARescue() throws Exception {
        login("13916000062");
        // A second user, 13916000162, is registered to be the one asking for help. The rescue
        // record names this job's user as a volunteer a few thousandths of a degree away, at
        // 30.251/120.151 against 30.25/120.15.
        api("register.html", new JSONObject().put("phone_number", "13916000162").put("password", "123456"));
        api("rescue_record.html", new JSONObject().put("aiduser_num", "13916000162").put("cg", "g16").put("address", "西湖边")
                .put("latitude", "30.25").put("longitude", "120.15")
                .put("volunteer_list", new JSONArray().put(new JSONObject().put("fv_phone", "13916000062")
                        .put("fv_la", "30.251").put("fv_lg", "120.151"))));

        State state = StubServer.get().state();
        // The call runs under the state object's monitor, so it cannot interleave with other code
        // synchronized on the same object.
        synchronized (state) { // a message under the articles' code too
            // ReflectionHelpers calls message by name with explicit parameter types.
            // from(Object[].class, new Object[0]) passes an empty array as its last argument.
            ReflectionHelpers.callInstanceMethod(state, "message", from(String.class, "13916000062"), from(String.class, "market_msg"),
                    from(String.class, "other"), from(String.class, "活动通知"), from(String.class, "活动"), from(Object[].class, new Object[0]));
        }
        ActivityController<Activity_MsgList> marketc = openList("活动消息");
        Activity_MsgList market = marketc.get();
        ListView l = market.findViewById(R.id.listView);
        Ui.until("articles", () -> rows(l) > 0);
        Ui.answered();
        click(l, 0);
        Intent read = next(market);
        // An article row must open Activity_ArticalDetail, and the detail's title must be the same
        // text as the row that was clicked.
        assertEquals(Activity_ArticalDetail.class.getName(), read.getComponent().getClassName());
        Activity_ArticalDetail article = Robolectric.buildActivity(Activity_ArticalDetail.class, read).setup().get();
        assertEquals(text(row(l, 0), R.id.tv_msg_list_title), text(article.getWindow().getDecorView(), R.id.tv_now_title));
        marketc.pause().stop().destroy();

        ActivityController<Activity_MsgList> systemc = openList("系统消息");
        Activity_MsgList system = systemc.get();
        ListView s = system.findViewById(R.id.listView);
        // The update message is looked up by title, not by position, and find reruns on each poll.
        Ui.until("system messages", () -> find(s, "新版本上线") >= 0);
        click(s, find(s, "新版本上线"));
        Intent chooser = next(system);
        // The update row starts a chooser; the view intent it wraps travels as its EXTRA_INTENT
        // and points at the app's own package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent market2 = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.alrilor.mh", market2.getDataString());
        systemc.pause().stop().destroy();

        ActivityController<Activity_MsgList> rescuec = openList("求助消息");
        Activity_MsgList rescue = rescuec.get();
        ListView r = rescue.findViewById(R.id.listView);
        // The rescue message must be the first row, so row 0 is the one clicked.
        Ui.until("rescue message", () -> find(r, "附近有人求助") == 0);
        click(r, 0);
        Intent join = next(rescue);
        assertEquals(Activity_Sos_Volunteer.class.getName(), join.getComponent().getClassName());
        // Every field checked here comes from the rescue_record post: account 13916000162, group
        // g16 and latitude 30.25, compared to within 1e-9.
        SoserBean soser = join.getParcelableExtra("soser");
        assertEquals("13916000162", soser.getAccount());
        assertEquals("g16", soser.getGroupId());
        assertEquals(30.25, soser.getPositon().latitude, 1e-9);
        rescuec.pause().stop().destroy();
    }

    @Test
    public void job63_readAFeedbackReply() throws Exception {
        login("13916000063");
        // The feedback post should make a system message whose content begins with the reply
        // prefix followed by the text sent.
        api("feedback.html", new JSONObject().put("phone_number", "13916000063").put("content", "地图加载有点慢"));
        ActivityController<Activity_MsgList> systemc = openList("系统消息");
        Activity_MsgList system = systemc.get();
        ListView s = system.findViewById(R.id.listView);
        Ui.until("feedback reply", () -> find(s, "意见反馈") == 0);
        click(s, 0);
        Activity_SysMsgDeatil detail = Ui.follow(system, Activity_SysMsgDeatil.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("意见反馈", text(v, R.id.tv_sys_msg_title));
        assertEquals("您的反馈已收到：地图加载有点慢", text(v, R.id.tv_sys_msg_content));
        // Only the leading "20" of the time is checked, because the rest depends on when the reply
        // was made.
        assertTrue(text(v, R.id.tv_sys_msg_time).startsWith("20"));
        systemc.pause().stop().destroy();
    }

    @Test
    public void failedRepliesShowAnErrorOrTheEmptyView() throws Exception {
        // This user is set straight on the application without registering or logging in. The job
        // expects the centre's request to fail, which should give the error toast and no rows.
        UserBean stranger = new UserBean();
        stranger.setPhone_number("13916000999");
        MyApplication.getInstance().setUser(stranger);
        ActivityController<Activity_MessageCenter> c = Robolectric.buildActivity(Activity_MessageCenter.class).setup();
        Ui.until("error toast", () -> "请求失败，请检查网络状态！".equals(toast()));
        assertEquals(0, rows(c.get().findViewById(R.id.rlv_msg_list)));
        c.pause().stop().destroy();
        // The category bean is parsed from JSON with unquoted keys and single quotes, which
        // Gson.fromJson reads leniently.
        ActivityController<Activity_MsgList> list = Robolectric.buildActivity(Activity_MsgList.class, new Intent().putExtra("bean",
                new Gson().fromJson("{code:'system_msg',name:'系统消息'}", MsgTypeBean.class))).setup();
        Ui.until("empty view", () -> list.get().findViewById(R.id.rl_no_data_view).getVisibility() == View.VISIBLE);
        list.pause().stop().destroy();
    }

    /** Opens the message centre and picks the category named; the list screen it starts. */
    private static ActivityController<Activity_MsgList> openList(String name) {
        ActivityController<Activity_MessageCenter> c = Robolectric.buildActivity(Activity_MessageCenter.class).setup();
        ListView types = c.get().findViewById(R.id.rlv_msg_list);
        Ui.until("types", () -> rows(types) == 3);
        // The rows are searched by title text until the category named is found.
        int i = 0;
        while (!name.equals(text(row(types, i), R.id.tv_msg_title))) i++;
        click(types, i);
        Intent open = next(c.get());
        // The centre is destroyed before the list is built; only its intent carries over.
        c.pause().stop().destroy();
        return Robolectric.buildActivity(Activity_MsgList.class, open).setup();
    }

    private static int rows(ListView list) {
        // A null adapter counts as no rows. The adapter's count includes header and footer views,
        // so those are subtracted; for example, 4 items with one header give 3 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Passing a null convertView makes the adapter inflate a new row each time; the index is
        // shifted past the headers.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static int find(ListView list, String title) {
        // The first row whose title matches wins; -1 means none does.
        for (int i = 0; i < rows(list); i++) if (title.equals(text(row(list, i), R.id.tv_msg_list_title))) return i;
        return -1;
    }

    private static void click(ListView list, int i) {
        // performItemClick takes an adapter position that includes headers, and p is used as both
        // the position and the id.
        int p = i + list.getHeaderViewsCount();
        list.performItemClick(row(list, i), p, p);
        Ui.until("click handled", () -> true);
    }

    /** The next screen started, taken off the list; the alert that the SOS push of job 62 may open at any time is passed over. */
    private static Intent next(Activity a) {
        // A one-element array lets the lambda hand its result out.
        Intent[] next = new Intent[1];
        Ui.until("a screen started", () -> {
            Intent s = shadowOf(a).getNextStartedActivity();
            // An intent with no component, such as a chooser, is kept. An SOS dialog intent is
            // dropped, and polling goes on to the next intent.
            if (s != null && (s.getComponent() == null || !Activity_ComeSosDialog.class.getName().equals(s.getComponent().getClassName()))) next[0] = s;
            return next[0] != null;
        });
        return next[0];
    }

    private static String text(View v, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, so a polling condition simply stays
        // false.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    /** Registers the phone (password 123456) if needed and logs in through the login screen. */
    private static void login(String phone) throws Exception {
        // The registration reply is ignored, so a phone number that is already registered does not
        // stop the login.
        api("register.html", new JSONObject().put("phone_number", phone).put("password", "123456"));
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        // The login is done once the login screen has started MainActivity.
        Ui.until("logged in", () -> {
            Intent i = Ui.started(login);
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    /** One call to the backend through the app's client; returns the whole reply. */
    private static JSONObject api(String url, JSONObject in) throws Exception {
        // Throws JSONException if the reply is not a JSON object.
        return new JSONObject(Ui.post(url, in));
    }
}
