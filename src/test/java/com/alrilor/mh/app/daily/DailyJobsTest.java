/*
 * Robolectric tests that drive the daily feed, the article and video detail screens, comment
 * threads and sharing much as a user would, against a backend the app reaches over the network.
 * Each test registers and logs in a phone number of its own through the login screen, so per-user
 * flags such as is_likes start unset. It then builds screens, taps views through Ui and waits on
 * conditions with Ui.until. Results are checked twice: once on screen, and once by calling
 * daily_list or daily_list_comment_reply directly through api(). Because the application object
 * keeps its user for the whole JVM, logOut clears it after every test. The row helpers subtract
 * header views so that indexes match data items.
 */
package com.alrilor.mh.app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.ShareListActivity;
import com.alrilor.mh.app.daily.activity.Activity_MsgDetail;
import com.alrilor.mh.app.daily.activity.Activity_MyDaily;
import com.alrilor.mh.app.daily.activity.Activity_VideoDetail;
import com.alrilor.mh.app.jzvd.JZVideoPlayerStandard;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.school.activity.Activity_MoreAnswer_Comment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.jzvd.JZVideoPlayer;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.widget.CustomListView;
import mh.alrilor.com.widget.MarqueeView;

/** Jobs 39-43: the daily feed, articles, videos, comment threads and sharing. */
@RunWith(AppRunner.class)
public class DailyJobsTest {

    /** MyApplication.getInstance() is one object for the whole JVM: log out so later tests start without a user. */
    @After
    public void logOut() {
        MyApplication.getInstance().setUser(null);
    }

    @Test
    public void job39_browseTheDailyFeed() throws Exception {
        login("13916000039");
        ActivityController<Activity_MyDaily> c = Robolectric.buildActivity(Activity_MyDaily.class).setup();
        Activity_MyDaily a = c.get();
        CustomListView feed = a.findViewById(R.id.clv_notice_msg);
        MarqueeView notices = a.findViewById(R.id.mv_notice);
        // The first page holds 10 items, and the notice marquee must have at least one child
        // before its visibility is checked.
        Ui.until("feed and notices", () -> rows(feed) == 10 && notices.getChildCount() > 0);
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals("心脏骤停黄金四分钟", title(feed, 0));
        // Loading more appends a second page of one item, so 10 becomes 11; the wait also needs
        // isLoading to drop so the refresh below doesn't overlap it.
        feed.loadMore();
        Ui.until("second page", () -> rows(feed) == 11 && !feed.isLoading());
        // A refresh drops the appended page and reloads only the first, bringing the count back
        // from 11 to 10.
        feed.refresh();
        Ui.until("refreshed", () -> !feed.isRefreshing());
        assertEquals(10, rows(feed));
        c.pause().stop().destroy();
    }

    @Test
    public void job40_readAnArticleLikeCommentAndCollect() throws Exception {
        Activity_MsgDetail a = openFromFeed("13916000040", 0, Activity_MsgDetail.class).get();
        TextView likes = a.findViewById(R.id.tv_like_number);
        // The like count is read from the screen before tapping, so the check is relative (before
        // + 1) and holds whatever count earlier users left on the shared article.
        int before = Integer.parseInt(likes.getText().toString());
        Ui.tap(a, R.id.ll_like_click);
        Ui.until("liked", () -> likes.getText().toString().equals(String.valueOf(before + 1)));
        comment(a, "讲得清楚，学到了");
        Ui.tap(a, R.id.ib_collection);
        ImageView star = a.findViewById(R.id.ib_collection);
        // The collected state shows only as a different star icon, so the drawable's source
        // resource id is compared.
        Ui.until("collected", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.icon_shoucang_dj);
        // Reads item 0 back from the server as this user, the same article that was opened, to
        // confirm that the like, the read, the collect and the new count were all stored.
        JSONObject d1 = feedItem("13916000040", 0);
        assertEquals("1", d1.getString("is_likes"));
        assertEquals("1", d1.getString("is_read"));
        assertEquals("1", d1.getString("is_collection"));
        assertEquals(String.valueOf(before + 1), d1.getString("likes_count"));
    }

    @Test
    public void job41_watchAVideoLikeCommentAndCollect() throws Exception {
        ActivityController<Activity_VideoDetail> c = openFromFeed("13916000041", 1, Activity_VideoDetail.class);
        Activity_VideoDetail v = c.get();
        JZVideoPlayerStandard player = v.findViewById(R.id.my_video);
        assertEquals("http://api.company.example/files/video.mp4", player.getCurrentUrl());
        player.findViewById(cn.jzvd.R.id.start).performClick();
        // If tapping start raised an alert dialog, its positive button is pressed so playback can
        // go on to the preparing state; when no dialog shows, nothing is pressed.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        Ui.until("preparing", () -> player.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING);
        // Opens the player's URL directly to prove the backend serves a video with a non-empty
        // body.
        HttpURLConnection video = (HttpURLConnection) new URL(player.getCurrentUrl().toString()).openConnection();
        assertEquals(200, video.getResponseCode());
        assertTrue(video.getContentLength() > 0);
        TextView likes = v.findViewById(R.id.tv_like_number);
        TextView collects = v.findViewById(R.id.tv_like_this_article);
        int liked = Integer.parseInt(likes.getText().toString());
        int collected = Integer.parseInt(collects.getText().toString());
        Ui.tap(v, R.id.rl_dianzan);
        Ui.until("liked", () -> likes.getText().toString().equals(String.valueOf(liked + 1)));
        Ui.tap(v, R.id.rl_collection_article);
        Ui.until("collected", () -> collects.getText().toString().equals(String.valueOf(collected + 1)));
        comment(v, "视频很直观");
        // Destroying the screen must take the player back to its normal state, which the next
        // assertion checks.
        c.pause().stop().destroy();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        JSONObject d2 = feedItem("13916000041", 1);
        assertEquals("1", d2.getString("is_likes"));
        assertEquals("1", d2.getString("is_collection"));
    }

    @Test
    public void job42_readAllRepliesToACommentAndReply() throws Exception {
        Activity_MsgDetail a = openFromFeed("13916000042", 0, Activity_MsgDetail.class).get();
        ListView comments = a.findViewById(R.id.lv_comment_list);
        Ui.until("comments", () -> rows(comments) > 0);
        // Takes the last comment row and taps the reply link when it is visible, or the reply
        // count otherwise, to open the full thread.
        View row = row(comments, rows(comments) - 1);
        View replies = row.findViewById(R.id.tv_response_comment);
        (replies.getVisibility() == View.VISIBLE ? replies : row.findViewById(R.id.tv_response_count)).performClick();
        Activity_MoreAnswer_Comment m = Ui.follow(a, Activity_MoreAnswer_Comment.class);
        assertEquals("很实用，已经转给家人了", ((TextView) m.findViewById(R.id.tv_content)).getText().toString());
        CustomListView list = m.findViewById(R.id.clv_list);
        int had = rows(list);
        Ui.tap(m, R.id.tv_bottmo_comment);
        Ui.type(m, R.id.et_comment_content, "我也学到了");
        Ui.tap(m, R.id.btn_bottom_send);
        Ui.until("reply listed", () -> rows(list) == had + 1);
        row(list, had).findViewById(R.id.tv_response_comment).performClick();
        Ui.type(m, R.id.et_comment_content, "互相学习");
        Ui.tap(m, R.id.btn_bottom_send);
        Ui.until("second reply listed", () -> rows(list) == had + 2);
        // The server's reply list for comment c1 is read as this user; index had + 1 is the second
        // reply posted here.
        JSONObject last = api("daily_list_comment_reply.html", new JSONObject().put("userid", "13916000042")
                .put("comment_id", "c1").put("count", "0")).getJSONObject("resultData").getJSONArray("dailyCommentReply")
                .getJSONObject(had + 1);
        assertEquals("互相学习", last.getString("reply_content"));
        assertEquals("13916000042", last.getString("be_reply_userid"));
        // A reply to a reply is shown as its text, then //@, the name of the user it answers, a
        // colon and that reply's text.
        assertEquals("互相学习//@用户0042:我也学到了",
                ((TextView) row(list, had + 1).findViewById(R.id.tv_comemnt_content)).getText().toString());
        // Tops the thread up to 15 replies: for example, with had = 3 the posts so far bring it to
        // 5, and i runs from 5 to 14, adding 10 more.
        for (int i = had + 2; i < 15; i++) {
            api("daily_reply.html", new JSONObject().put("reply_userid", "13916000042").put("commentid", "c1").put("reply_content", "第" + i + "条"));
        }
        // After a refresh the list must show all 15 replies, a full page, before load-more is
        // tried.
        list.onRefresh();
        Ui.until("a full page", () -> rows(list) == 15);
        list.onLoad(); // the next page is empty, and the count stays
        Ui.answered();
        // After the empty next page, the header still reads 15 replies.
        assertEquals("15评论", ((TextView) m.findViewById(R.id.tv_answer_count)).getText().toString());
    }

    @Test
    public void job43_shareAnArticle() throws Exception {
        Activity_MsgDetail a = openFromFeed("13916000043", 0, Activity_MsgDetail.class).get();
        Ui.tap(a, R.id.ib_share);
        ShareListActivity share = Ui.follow(a, ShareListActivity.class);
        // The share screen starts the system chooser at once and finishes, so the chooser intent
        // is the next activity it started.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the article title, a newline, then MyConstant.DAILY_DETAIL followed
        // by the article id d1.
        assertEquals("心脏骤停黄金四分钟\n" + MyConstant.DAILY_DETAIL + "d1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.isFinishing());
    }

    @Test
    public void commentsNeedTextAndAThreadMayHaveNoReplies() throws Exception {
        // Feed item 5 is used, and its comment_count is noted so a refused comment can be shown to
        // leave it unchanged.
        Activity_MsgDetail a = openFromFeed("13916000044", 5, Activity_MsgDetail.class).get();
        String before = feedItem("13916000044", 5).getString("comment_count");
        // Send is tapped once with an empty box, then again with whitespace only; the second
        // attempt must give the failure toast.
        Ui.tap(a, R.id.tv_bottmo_comment);
        Ui.tap(a, R.id.btn_bottom_send);
        Ui.type(a, R.id.et_comment_content, "   ");
        Ui.tap(a, R.id.btn_bottom_send);
        Ui.until("refused", () -> "添加评论失败！".equals(toast()));
        assertEquals(before, feedItem("13916000044", 5).getString("comment_count"));
        comment(a, "收藏了");
        // The new comment is row 0, as comment() has just checked, and its thread has no replies
        // yet.
        row(a.findViewById(R.id.lv_comment_list), 0).findViewById(R.id.tv_response_comment).performClick();
        Activity_MoreAnswer_Comment m = Ui.follow(a, Activity_MoreAnswer_Comment.class);
        // An empty thread hides the reply list and shows the no-comment text in the count label.
        Ui.until("no replies", () -> m.findViewById(R.id.clv_list).getVisibility() == View.GONE);
        assertEquals("暂无评论", ((TextView) m.findViewById(R.id.tv_answer_count)).getText().toString());
    }

    /** Logs in, opens the feed, taps row i and returns the detail screen it starts; the feed is closed. */
    private static <T extends Activity> ActivityController<T> openFromFeed(String phone, int i, Class<T> screen) throws Exception {
        // Logs in first, because the feed and the detail screens act for the current user.
        login(phone);
        ActivityController<Activity_MyDaily> c = Robolectric.buildActivity(Activity_MyDaily.class).setup();
        CustomListView feed = c.get().findViewById(R.id.clv_notice_msg);
        // Row i can be clicked only once the feed holds more than i items.
        Ui.until("feed", () -> rows(feed) > i);
        row(feed, i).findViewById(R.id.ll_selected_article).performClick();
        // Polls until the feed has started some screen; the next line takes that intent and checks
        // it targets the expected class.
        Ui.until(screen.getSimpleName(), () -> Ui.started(c.get()) != null);
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The detail screen is built from the exact intent the feed sent, so it gets the article
        // extras the feed put in.
        ActivityController<T> detail = Robolectric.buildActivity(screen, open).setup();
        c.pause().stop().destroy();
        return detail;
    }

    private static void comment(Activity a, String text) {
        Ui.tap(a, R.id.tv_bottmo_comment);
        Ui.type(a, R.id.et_comment_content, text);
        Ui.tap(a, R.id.btn_bottom_send);
        ListView l = a.findViewById(R.id.lv_comment_list);
        // A new comment appears as the first row, so the wait also compares row 0's text with what
        // was typed.
        Ui.until("comment shown", () -> rows(l) > 0
                && text.equals(((TextView) row(l, 0).findViewById(R.id.tv_comemnt_content)).getText().toString()));
    }

    private static JSONObject feedItem(String phone, int i) throws Exception {
        // Asks for the first page (count 0) as this user; i must fall inside that page or
        // getJSONObject throws.
        return api("daily_list.html", new JSONObject().put("userid", phone).put("count", "0"))
                .getJSONObject("resultData").getJSONArray("dailyList").getJSONObject(i);
    }

    /** The text of the app's last toast (its own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet; otherwise it reads the text view inside
        // the app's custom toast layout.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    private static int rows(ListView list) {
        ListAdapter ad = list.getAdapter();
        // A list with headers or footers reports them in the adapter count, so they are
        // subtracted; for example, 1 header, 1 footer and a count of 12 give 10 rows. A list with
        // no adapter yet counts as 0.
        return ad == null ? 0 : ad.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // Index i is moved past the header views. Passing a null convertView makes the adapter
        // build a new row view, whose click handlers still come from the adapter.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String title(CustomListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.tv_msg_desc)).getText().toString();
    }

    /** Registers the phone (password 123456) if needed and logs in through the login screen. */
    private static void login(String phone) throws Exception {
        // The register reply is ignored, so a phone already registered by an earlier run still
        // logs in.
        api("register.html", new JSONObject().put("phone_number", phone).put("password", "123456"));
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        // Login counts as done once the login screen has started MainActivity.
        Ui.until("logged in", () -> {
            Intent i = Ui.started(login);
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        // The logged-in user is kept on the application object, which logOut clears after the
        // test.
        assertEquals(phone, MyApplication.getInstance().getUser_2().getPhone_number());
    }

    /** One call to the backend through the app's client; returns the whole reply. */
    private static JSONObject api(String url, JSONObject in) throws Exception {
        return new JSONObject(Ui.post(url, in));
    }
}
