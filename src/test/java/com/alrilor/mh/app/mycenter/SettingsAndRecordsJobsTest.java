/*
 * Runs the settings and records jobs, coupons, favourites, usage and rescue records, push,
 * privacy, settings, about and feedback, under Robolectric against StubServer. Each test logs in
 * through Activity_Login with login, then seeds server data with post, which goes through the
 * app's own MyOkgo via Ui.post and fails unless requestStatus is "1". Screens are built directly
 * with Robolectric; the ones a test keeps a controller for are destroyed at its end. The settle
 * teardown runs after every test. The helpers rows, rowWith, waitForState and findText locate data
 * rows and record states in laid-out views.
 */
package com.alrilor.mh.app.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.daily.activity.Activity_MsgDetail;
import com.alrilor.mh.app.daily.activity.Activity_VideoDetail;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_Comment;
import com.alrilor.mh.app.main.activity.Activity_CommentSuccess;
import com.alrilor.mh.app.mycenter.activity.Activity_About;
import com.alrilor.mh.app.mycenter.activity.Activity_Advice;
import com.alrilor.mh.app.mycenter.activity.Activity_Collection;
import com.alrilor.mh.app.mycenter.activity.Activity_CommentDetail;
import com.alrilor.mh.app.mycenter.activity.Activity_JpushSetting;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCard;
import com.alrilor.mh.app.mycenter.activity.Activity_Private;
import com.alrilor.mh.app.mycenter.activity.Activity_Setting;
import com.alrilor.mh.app.mycenter.activity.Activity_UseRecord;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import com.alrilor.mh.utils.MyOkgo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.JPushInterface;
import mh.alrilor.com.widget.SwipMenuListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 73-80: coupons, favourites, records, push, privacy, settings, about and feedback. */
@RunWith(AppRunner.class)
public class SettingsAndRecordsJobsTest {

    /** A reply still on its way when a test ends must not reach the next test's screens. */
    @After
    public void settle() {
        Ui.settle();
    }

    @Test
    public void job73_viewMyCoupons() throws Exception {
        String phone = login("13919000073");
        // Fetches a quiz paper and answers every question correctly below, which makes the server
        // grant the user a coupon.
        JSONObject paper = new JSONObject(post("get_test_paper.html", "count", "0", "testid", "")).getJSONObject("resultData");
        JSONArray answers = new JSONArray();
        JSONArray qs = paper.getJSONArray("testList");
        for (int i = 0; i < qs.length(); i++) {
            answers.put(new JSONObject().put("questionid", qs.getJSONObject(i).getString("questionId")).put("answer", "")
                    .put("is_correct", true));
        }
        post("quiz/answer_results.html", "phone_number", phone, "testid", paper.getString("testid"), "answers", answers);

        ActivityController<Activity_MyCard> c = Robolectric.buildActivity(Activity_MyCard.class).setup();
        Activity_MyCard card = c.get();
        ListView list = card.findViewById(R.id.clv_card_list);
        // rowWith looks only at laid-out children, so this waits for both the data and the layout.
        Ui.until("coupon shown", () -> rowWith(list, R.id.tv_card_name) != null);
        View row = rowWith(list, R.id.tv_card_name);
        assertEquals("培训抵用券", ((TextView) row.findViewById(R.id.tv_card_name)).getText().toString());
        // A new coupon shows its not-yet-used marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_card_no_use).getVisibility());
        String money = new JSONObject(post("coupon_list.html", "phone", phone, "type_code", "")).getJSONObject("resultData")
                .getJSONArray("coupon_list").getJSONObject(0).getString("money");
        // The shown amount must equal the money field of the server's first coupon, not a fixed
        // value.
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_card_sum2)).getText().toString());
        row.findViewById(R.id.tv_card_to_use).performClick();
        // Using the coupon leads to the training screen.
        assertEquals("com.alrilor.mh.app.school.activity.Activity_MyTrain", Ui.started(card).getComponent().getClassName());
        Ui.settle();
        c.destroy();
    }

    @Test
    public void job74_openAndSwipeDeleteFavourites() throws Exception {
        String phone = login("13919000074");
        // Three favourites: one health article and two daily items; the list shows them in an
        // order set by the server, so positions are checked by the screens they open.
        post("collect_article.html", "phone_number", phone, "healthid", "h1", "type", "1", "article_type", "health");
        post("collect_article.html", "phone_number", phone, "healthid", "d2", "type", "1", "article_type", "daily");
        post("collect_article.html", "phone_number", phone, "healthid", "d1", "type", "1", "article_type", "daily");

        ActivityController<Activity_Collection> c = Robolectric.buildActivity(Activity_Collection.class).setup();
        Activity_Collection screen = c.get();
        SwipMenuListView list = screen.findViewById(R.id.listView);
        // rows counts data rows only; more than three children means the refresh header and all
        // three rows are laid out, so getChildAt is safe.
        Ui.until("three favourites", () -> rows(list) == 3 && list.getChildCount() > 3);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(Activity_VideoDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity_MsgDetail detail = Ui.follow(screen, Activity_MsgDetail.class);
        // Position 1 opens the message detail for d1, passed as the healthyId extra.
        assertEquals("d1", detail.getIntent().getStringExtra("healthyId"));

        list.smoothOpenMenu(0);
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0).performClick();
        Ui.until("favourite deleted", () -> rows(list) == 2);
        // Confirms on the server that the delete removed the favourite, leaving two.
        JSONArray left = new JSONObject(post("collect_article_list.html", "phone_number", phone, "count", "0"))
                .getJSONObject("resultData").getJSONArray("healthList");
        assertEquals(2, left.length());

        list.performItemClick(list.getChildAt(2), 2, 2);
        Activity_ArticalDetail article = Ui.follow(screen, Activity_ArticalDetail.class);
        Ui.tap(article, R.id.ib_collection);
        // Un-collecting inside the article shows the collect button's frame again, and the server
        // list no longer holds h1.
        Ui.until("article uncollected", () -> article.findViewById(R.id.fl_collection).getVisibility() == View.VISIBLE);
        assertFalse(post("collect_article_list.html", "phone_number", phone, "count", "0").contains("h1"));
        Ui.tap(article, R.id.btn_back);
        // Handing the article's result back makes the list refresh to the one remaining favourite.
        shadowOf(screen).receiveResult(article.getIntent(), shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        assertEquals(1, rows(list));
        Ui.settle();
        c.destroy();
    }

    @Test
    public void job75_recordsDeleteRateAndSeeRating() throws Exception {
        String rescuer = register("13919000076");
        String phone = login("13919000075");
        // Seeds a goods usage: user details, an order for box B0001, and its return, which makes a
        // returned goods record.
        post("edit_users_new.html", "phone_number", phone, "realname", "赵六", "identity", "110105199001019999");
        post("submit_orders_new.html", "phone_number", phone, "box_code", "B0001", "goodsid", "G02");
        post("return_back.html", "phone_number", phone, "box_code", "B0001");
        // Seeds a rescue: this user raises an event, the second account takes it with type 1, and
        // the event is completed, so it can be rated and seen.
        String eventId = new JSONObject(post("rescue_record.html", "aiduser_num", phone, "address", "建国路1号", "cg", "g19",
                "latitude", "39.92", "longitude", "116.59")).getJSONObject("resultData").getString("eventid");
        post("rescue_process.html", "phone_number", rescuer, "eventid", eventId, "type", "1");
        post("rescue_complete.html", "eventid", eventId);

        ActivityController<Activity_UseRecord> c = Robolectric.buildActivity(Activity_UseRecord.class).setup();
        Activity_UseRecord records = c.get();
        PullToRefreshSwipeMenuListView goods = records.findViewById(R.id.listView);
        Ui.until("goods record", () -> rows(goods) == 1 && goods.getChildCount() > 1);
        assertEquals("已归还", ((TextView) rowWith(goods, R.id.tv_usage_status).findViewById(R.id.tv_usage_status)).getText().toString());
        // clickMenuItem returns true when the row's first menu item, the delete, was reached.
        assertTrue(goods.clickMenuItem(0, 0));
        Ui.until("goods record deleted", () -> rows(goods) == 0);
        assertEquals("删除成功", toast());
        Ui.settle();
        c.destroy();

        // The myComment extra picks the tab; value 1 shows this user's requests, where the
        // finished rescue waits for a rating.
        c = Robolectric.buildActivity(Activity_UseRecord.class, new Intent().putExtra("myComment", 1)).setup();
        records = c.get();
        TextView state = waitForState(records, "去评价");
        state.performClick();
        Activity_Comment comment = Ui.follow(records, Activity_Comment.class);
        ((RatingBar) comment.findViewById(R.id.rb_comment_total)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rb_comment_speed)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.rb_comment_attitude)).setRating(3);
        Ui.type(comment, R.id.et_comment_content, "来得很快");
        Ui.tap(comment, R.id.btn_submit_comment);
        Ui.follow(comment, Activity_CommentSuccess.class);
        Ui.settle();
        c.destroy();

        // Switches to the rescuer's account to view the same event from the responder's side.
        login(rescuer);
        // myComment 2 shows the rescues this account answered, where the rating can be viewed.
        c = Robolectric.buildActivity(Activity_UseRecord.class, new Intent().putExtra("myComment", 2)).setup();
        records = c.get();
        TextView seen = waitForState(records, "查看评价");
        View sent = records.getSupportFragmentManager().getFragments().get(1).getView(); // the rescuer sent no SOS
        Ui.until("no SOS records", () -> sent.findViewById(R.id.rl_no_data_view).getVisibility() == View.VISIBLE);
        View parent = seen;
        // Walks up from the found state label to the list that holds it, since the rescues list
        // lives in a fragment page rather than the activity layout.
        while (!(parent instanceof PullToRefreshSwipeMenuListView)) {
            parent = (View) parent.getParent();
        }
        PullToRefreshSwipeMenuListView rescues = (PullToRefreshSwipeMenuListView) parent;
        seen.performClick();
        Activity_CommentDetail detail = Ui.follow(records, Activity_CommentDetail.class);
        Ui.until("rating shown", () -> ((RatingBar) detail.findViewById(R.id.rb_comment_speed)).getRating() == 4f);
        assertEquals("来得很快", ((TextView) detail.findViewById(R.id.tv_comment_content)).getText().toString());
        assertTrue(rescues.clickMenuItem(0, 0));
        Ui.until("rescue record deleted", () -> rows(rescues) == 0);
        // The server's rescue list no longer contains the event after the swipe delete.
        assertFalse(Ui.post("rescue_list.html", new JSONObject().put("phone_number", rescuer).put("count", 0)).contains(eventId));
        Ui.settle();
        c.destroy();
    }

    @Test
    public void job76_configurePushNotifications() {
        Activity_JpushSetting s = fromSetting(R.id.btn_setting_jpush, Activity_JpushSetting.class);
        // Receive and sound start selected.
        assertTrue(s.findViewById(R.id.ib_jpush_receive).isSelected());
        assertTrue(s.findViewById(R.id.ib_jpush_sound).isSelected());
        // The row button and its icon toggle the same switch; the test taps one of each, and the
        // static flags in MyApplication follow.
        Ui.tap(s, R.id.btn_jpush_sound);
        Ui.tap(s, R.id.ib_jpush_verbose);
        assertFalse(s.findViewById(R.id.ib_jpush_sound).isSelected());
        assertFalse(MyApplication.jpushSoundOpened);
        assertFalse(MyApplication.jpushVerboseOpened);
        Ui.tap(s, R.id.btn_jpush_receive);
        // Turning receive off stops push delivery and disables the sound switch.
        assertTrue(JPushInterface.isPushStopped(s));
        assertFalse(s.findViewById(R.id.ib_jpush_receive).isSelected());
        assertFalse(s.findViewById(R.id.btn_jpush_sound).isEnabled());
        Ui.tap(s, R.id.ib_jpush_receive);
        assertFalse(JPushInterface.isPushStopped(s));

        // A new screen reads the saved choices, so sound and verbose come back unselected.
        Activity_JpushSetting again = Robolectric.buildActivity(Activity_JpushSetting.class).setup().get();
        assertFalse(again.findViewById(R.id.ib_jpush_sound).isSelected());
        assertFalse(again.findViewById(R.id.ib_jpush_verbose).isSelected());
        Ui.tap(again, R.id.ib_jpush_sound);
        Ui.tap(again, R.id.btn_jpush_verbose);
        assertTrue(again.findViewById(R.id.ib_jpush_sound).isSelected());
        assertTrue(again.findViewById(R.id.ib_jpush_verbose).isSelected());
    }

    @Test
    public void job77_setPrivacy() {
        String phone = login("13919000077");
        Activity_Private p = fromSetting(R.id.btn_setting_private, Activity_Private.class);
        // The name is shown and medical history hidden by default.
        assertTrue(p.findViewById(R.id.ib_show_name).isSelected());
        assertFalse(p.findViewById(R.id.ib_show_medical).isSelected());
        Ui.tap(p, R.id.btn_show_medical);
        // Per the checks below, privacyList index 1 follows the medical-history switch and index 2
        // the show-nothing switch, on the cached user and on the server.
        Ui.until("medical shown", () -> "1".equals(MyApplication.getInstance().getUser_2().getPrivacyList().get(1).getPrivacy()));
        assertEquals("1", privacy(phone, "medical_history"));
        // Show-nothing turns on "all" and clears both the name and medical switches.
        Ui.tap(p, R.id.ib_show_none);
        Ui.until("nothing shown", () -> "1".equals(MyApplication.getInstance().getUser_2().getPrivacyList().get(2).getPrivacy()));
        assertEquals("1", privacy(phone, "all"));
        assertEquals("0", privacy(phone, "medical_history"));
        assertFalse(p.findViewById(R.id.ib_show_name).isSelected());
        assertFalse(p.findViewById(R.id.ib_show_medical).isSelected());
        Ui.tap(p, R.id.btn_show_medical);
        Ui.until("medical shown again", () -> "1".equals(MyApplication.getInstance().getUser_2().getPrivacyList().get(1).getPrivacy()));
        // Turning a single item back on clears show-nothing, so the two modes never hold together.
        assertFalse(p.findViewById(R.id.ib_show_none).isSelected());
        assertEquals("0", privacy(phone, "all"));
        assertEquals("1", privacy(phone, "medical_history"));
    }

    @Test
    public void job78_clearCacheSeeVersionRateApp() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img19.tmp"))) {
            // Puts 2048 bytes in the cache so the scan reports a size in KB.
            out.write(new byte[2048]);
        }
        Activity_Setting s = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        TextView size = s.findViewById(R.id.tv_cache_size);
        Ui.until("cache scanned", () -> size.getText().toString().endsWith("KB"));
        String freed = size.getText().toString();
        assertEquals("当前版本2.10", ((TextView) s.findViewById(R.id.tv_version)).getText().toString());
        Ui.tap(s, R.id.btn_setting_clean_cache);
        // Cleaning reports "0.0B" afterwards, and the toast quotes the size shown before cleaning.
        Ui.until("cache cleaned", () -> "0.0B".equals(size.getText().toString()));
        assertEquals("本次共释放" + freed + "存储空间。", toast());
        assertFalse(new File(s.getCacheDir(), "img19.tmp").exists());
        int toasts = ShadowToast.shownToastCount();
        Ui.tap(s, R.id.btn_setting_clean_cache);
        // With nothing to free, a second tap shows no toast.
        assertEquals("an empty cache is not cleaned again", toasts, ShadowToast.shownToastCount());

        Ui.tap(s, R.id.btn_setting_score);
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Rating wraps a market VIEW intent in a chooser.
        Intent market = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.alrilor.mh", market.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job79_aboutDebugHotlineAndWeChat() {
        Ui.grantAll();
        Activity_About a = fromSetting(R.id.btn_setting_about, Activity_About.class);
        assertEquals("version2.10", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("当前版本2.10", ((TextView) Robolectric.buildActivity(Activity_Setting.class).setup().get().findViewById(R.id.tv_version)).getText().toString());
        // Saves the debug flag so it can be restored after the hidden toggle.
        boolean debug = MyApplication.isDebug();
        // The loop runs 21 taps (0 to 20 inclusive), enough to flip the debug flag once.
        for (int i = 0; i <= 20; i++) {
            Ui.tap(a, R.id.tv_version);
        }
        assertEquals(!debug, MyApplication.isDebug());
        MyApplication.setIsDebug(debug);

        Ui.tap(a, R.id.btn_phone);
        // The hotline asks for confirmation before starting the dial intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The QR image is saved to external storage, so the state must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.tap(a, R.id.btn_weixin);
        Dialog qr = ShadowDialog.getLatestDialog();
        qr.findViewById(R.id.iv_app_erweima).performClick();
        Intent wechat = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        assertTrue(toast().startsWith("二维码已保存到："));
        // The toast ends with the saved file's path, and the file must be non-empty.
        assertTrue(new File(toast().substring("二维码已保存到：".length())).length() > 0);
    }

    @Test
    public void job80_sendFeedback() throws Exception {
        Ui.grantAll();
        String phone = login("13919000080");
        Activity_Advice a = fromSetting(R.id.btn_setting_feedback, Activity_Advice.class);
        Ui.type(a, R.id.et_content, "希望增加夜间模式");
        Ui.tap(a, R.id.btn_send_advice);
        Ui.until("feedback sent", () -> "提交成功".equals(toast()));
        // A successful send clears the input box.
        assertEquals("", ((TextView) a.findViewById(R.id.et_content)).getText().toString());
        assertTrue(post("msg_list.html", "phone_number", phone, "menu_type", "system_msg", "count", "0")
                .contains("您的反馈已收到：希望增加夜间模式"));

        Ui.tap(a, R.id.btn_email);
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("service@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Ui.tap(a, R.id.btn_phone_kefu);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("tel:4000000000", shadowOf(a).getNextStartedActivity().getDataString());
    }

    // ---- rules and error paths ----

    @Test
    public void feedbackAndRatingRefuseEmptyInput() {
        login("13919000081");
        Activity_Advice a = Robolectric.buildActivity(Activity_Advice.class).setup().get();
        Ui.tap(a, R.id.btn_send_advice);
        // An empty box is refused on the device with a toast.
        assertEquals("请提供您的宝贵意见或建议。", toast());
        Ui.type(a, R.id.et_content, "   ");
        Ui.tap(a, R.id.btn_send_advice);
        // Blank spaces pass the local check but are refused by the server.
        Ui.until("server refuses blank feedback", () -> "反馈内容不能为空".equals(toast()));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must be closed after the failed request.
        assertTrue(progress == null || !progress.isShowing());

        Activity_Comment comment = Robolectric.buildActivity(Activity_Comment.class, new Intent().putExtra("eventId", "none")).setup().get();
        Ui.tap(comment, R.id.btn_submit_comment);
        // Submitting without ratings is refused with a toast about the attitude rating.
        assertEquals("请评价服务态度", toast());
        ((RatingBar) comment.findViewById(R.id.rb_comment_total)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rb_comment_speed)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rb_comment_attitude)).setRating(5);
        Ui.tap(comment, R.id.btn_submit_comment);
        // Full ratings for the unknown event "none" fail on the server, and no success screen
        // starts.
        Ui.until("rating of an unknown event fails", () -> "评价失败".equals(toast()));
        assertTrue(Ui.started(comment) == null);
    }

    @Test
    public void emptyListsShowTheirEmptyPages() {
        login("13919000078");
        ActivityController<Activity_MyCard> c = Robolectric.buildActivity(Activity_MyCard.class).setup();
        // A new account has no coupons, so the no-data view shows.
        Ui.until("no coupons", () -> c.get().findViewById(R.id.rl_no_data_view).getVisibility() == View.VISIBLE);
        Ui.settle();
        c.destroy();
        ActivityController<Activity_Collection> f = Robolectric.buildActivity(Activity_Collection.class).setup();
        Ui.until("no favourites", () -> f.get().findViewById(R.id.rl_no_data_view).getVisibility() == View.VISIBLE);
        f.destroy();
    }

    // ---- helpers ----

    /** Opens the settings screen and taps the button that leads to the screen. */
    private static <T extends Activity> T fromSetting(int button, Class<T> screen) {
        Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
        Ui.tap(setting, button);
        // Ui.follow waits for the started screen and opens it.
        return Ui.follow(setting, screen);
    }

    /** The text of the last toast (MyToast shows its text in its own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns "" when no toast was shown, so string comparisons inside polls never meet null;
        // it does not idle the looper first.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    /** Data rows of a list, without its refresh header and more footer. */
    private static int rows(ListView list) {
        // Adapter count minus header and footer views, e.g. 5 entries with one header and one
        // footer give 3 rows; 0 when no adapter is set yet.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static TextView waitForState(Activity records, String text) {
        AtomicReference<TextView> found = new AtomicReference<>();
        Ui.until("record " + text, () -> {
            // Searches the whole window each poll, because the state label sits in a fragment's
            // list that may not be laid out yet.
            found.set(findText(records.getWindow().getDecorView(), R.id.tv_state, text));
            return found.get() != null;
        });
        return found.get();
    }

    private static TextView findText(View v, int id, String text) {
        // isShown skips matching labels on hidden pages or tabs, so only the visible record is
        // returned.
        if (v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), id, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static View rowWith(ListView list, int id) {
        // Checks laid-out children only, so it returns null until the list has drawn rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String privacy(String phone, String type) {
        // Reads privacy straight from stub-server state; returns null when the type is absent.
        for (JsonElement e : StubServer.get().state().user(phone).getAsJsonArray("privacyList")) {
            JsonObject o = e.getAsJsonObject();
            if (type.equals(o.get("type").getAsString())) {
                return o.get("privacy").getAsString();
            }
        }
        return null;
    }

    /** Registers the phone (password 123456) if the stub server does not know it yet. */
    private static String register(String phone) {
        // Skips registration for an account the shared stub state already holds.
        if (StubServer.get().state().user(phone) == null) {
            post("register.html", "phone_number", phone, "password", "123456");
        }
        return phone;
    }

    /** Logs the user in through Activity_Login, as the user would. */
    private static String login(String phone) {
        register(phone);
        // Clears the cached user so the login screen does not carry over a previous account.
        MyApplication.getInstance().setUser(null);
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        // Waits on the cached user rather than the next screen, since this helper does not open
        // the main screen.
        Ui.until("logged in", () -> MyApplication.getInstance().getUser_2() != null);
        // Drains every intent the login screen started, so none is left queued when a test later
        // reads started screens.
        while (shadowOf(login).getNextStartedActivity() != null) {
            shadowOf(login).getNextStartedActivity();
        }
        return phone;
    }

    /** Posts to the backend through the app's own MyOkgo and returns the reply; fails unless it is a success. */
    private static String post(String api, Object... kv) {
        JSONObject in = new JSONObject();
        try {
            // Arguments come in key, value pairs; an odd count fails on kv[i + 1], and JSON errors
            // become AssertionError.
            for (int i = 0; i < kv.length; i += 2) {
                in.put((String) kv[i], kv[i + 1]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        String reply = Ui.post(api, in);
        // The failure message carries the API and the whole reply, so a refused seed call shows
        // why.
        assertEquals(api + " " + reply, "1", JsonParser.parseString(reply).getAsJsonObject().get("requestStatus").getAsString());
        return reply;
    }
}
