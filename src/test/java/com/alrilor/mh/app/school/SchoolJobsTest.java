/*
 * Drives the first-aid school screens under Robolectric against a stub server. Each test logs in
 * with its own phone number, builds the activity it starts from, waits with Ui.until for replies
 * that arrive asynchronously, and follows started intents into the next screen. Results between
 * screens are handed back by hand with receiveResult, because the test, not the framework,
 * finishes and returns them. The helpers at the bottom read list rows, click adapter items and
 * send plain HTTP requests to the pages the app would load. Shared state lives in the stub server
 * and in preferences, which is why the user ids differ and settle runs after each test.
 */
package com.alrilor.mh.app.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.ShareListActivity;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.daily.activity.Activity_PreKnowledge;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.app.daily.bean.AidArticleBean;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.school.activity.Activity_AidClass;
import com.alrilor.mh.app.school.activity.Activity_AidClassOutLine;
import com.alrilor.mh.app.school.activity.Activity_AnswerDetail;
import com.alrilor.mh.app.school.activity.Activity_AskHistory;
import com.alrilor.mh.app.school.activity.Activity_MyAskQuestion;
import com.alrilor.mh.app.school.activity.Activity_AskQuestion;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.alrilor.mh.app.school.activity.Activity_MoreQuestion;
import com.alrilor.mh.app.school.activity.Activity_QuestionDetail;
import com.alrilor.mh.app.school.bean.QuestionDetail;
import com.alrilor.mh.app.school.fragment.Fragment_QuestionAll;
import com.alrilor.mh.app.school.activity.Activity_MyTrain;
import com.alrilor.mh.app.main.activity.Activity_Swip_Result;
import com.alrilor.mh.app.main.activity.Activity_Web;
import com.alrilor.mh.utils.SharePreferenceUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mh.alrilor.com.widget.CustomListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;


/** Jobs 44-57: the first-aid school (hub, courses, knowledge, ask, trainings). */
@RunWith(AppRunner.class)
@Config(shadows = com.alrilor.mh.ShadowInetAddresses.class)
public class SchoolJobsTest {

    /** A reply still on its way when a test ends must not reach the next test's screens. */
    @After
    public void settle() {
        // JUnit runs this after every test, including one that failed, so a stray reply is cleared
        // either way.
        Ui.settle();
    }

    @Test
    public void job44_openTheSchoolHub() {
        Ui.logIn("13917000044");
        MyApplication.getInstance().setRefreshCourseList(true); // as on a fresh start of the app
        // The controller is kept rather than only the activity, so the test can end the main
        // screen's lifecycle itself at the end.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        Ui.tap(main, R.id.rb_main_train);
        // The application-wide list is polled instead of the view, and the stored course name is
        // only checked once that list has arrived.
        Ui.until("course list", () -> MyApplication.getAidClassList().size() == 2);
        assertEquals("心肺复苏", SharePreferenceUtil.getString(main, "course_name", ""));
        Ui.tap(main, R.id.rl_study);
        // The class name of the started intent is enough to tell which screen the tap opened,
        // without building that screen.
        assertEquals(Activity_AidClass.class.getName(), Ui.started(main).getComponent().getClassName());
        // The main screen is paused, stopped and destroyed here because it was built through a
        // controller that nothing else tears down.
        c.pause().stop().destroy();
    }

    @Test
    public void job45_pickACourseAndFilterItsArticles() {
        Ui.logIn("13917000045");
        Activity_AidClass classes = Robolectric.buildActivity(Activity_AidClass.class).setup().get();
        AdapterView<ListAdapter> list = classes.findViewById(R.id.clc_class_list);
        // Position 1 is clicked next, so the wait holds until the adapter has more than two
        // entries.
        Ui.until("courses", () -> list.getAdapter().getCount() > 2);
        click(list, 1);
        Activity_PreKnowledge pre = Ui.follow(classes, Activity_PreKnowledge.class);
        AdapterView<ListAdapter> articles = pre.findViewById(R.id.rlv_msg_ko);
        Ui.until("course articles", () -> articles.getAdapter().getCount() > 2);
        assertEquals("成人心肺复苏步骤", ((AidArticleBean) articles.getAdapter().getItem(1)).getTitle());
        assertEquals(View.VISIBLE, pre.findViewById(R.id.tv_class_type).getVisibility());
        Ui.tap(pre, R.id.tv_class_type);
        // The request intent is captured before following it, because receiveResult below must be
        // given the same intent that pre started.
        Intent pick = Ui.started(pre);
        Activity_AidClassOutLine outline = Ui.follow(pre, Activity_AidClassOutLine.class);
        AdapterView<ListAdapter> grid = outline.findViewById(R.id.gv_outline);
        click(grid, 2);
        // The outline screen's result code and intent are delivered to pre as if it had returned,
        // which is what makes pre reload its articles.
        shadowOf(pre).receiveResult(pick, shadowOf(outline).getResultCode(), shadowOf(outline).getResultIntent());
        // The filter only shows as a different title at position 1, so the wait checks both the
        // size and that title, and a stale list does not pass.
        Ui.until("filtered articles", () -> articles.getAdapter().getCount() > 2
                && "止血带的正确使用".equals(((AidArticleBean) articles.getAdapter().getItem(1)).getTitle()));
    }

    @Test
    public void job46_readAKnowledgeArticleCollectShareAndPractise() {
        Ui.logIn("13917000046");
        // The intent carries the course code and name that the course list passes when a course is
        // picked.
        Intent course = new Intent().putExtra("type", "kc02").putExtra("courseName", "创伤救护");
        Activity_PreKnowledge pre = Robolectric.buildActivity(Activity_PreKnowledge.class, course).setup().get();
        AdapterView<ListAdapter> articles = pre.findViewById(R.id.rlv_msg_ko);
        Ui.until("course articles", () -> articles.getAdapter().getCount() > 2);
        // The bean is kept before it is opened, so the collect count and the share text can be
        // checked against its own values.
        AidArticleBean first = (AidArticleBean) articles.getAdapter().getItem(1);
        click(articles, 1);
        Intent read = Ui.started(pre);
        Activity_ArticalDetail detail = Ui.follow(pre, Activity_ArticalDetail.class);
        Ui.tap(detail, R.id.ib_collection);
        // The label must grow by exactly one; for a collect count of 5 it has to read 6 followed
        // by the fixed suffix.
        Ui.until("collected", () -> ((TextView) detail.findViewById(R.id.tv_collection_count)).getText().toString()
                .equals((first.getCollCount() + 1) + "人收藏文章"));
        Ui.tap(detail, R.id.ib_share);
        ShareListActivity share = Ui.follow(detail, ShareListActivity.class);
        Intent chooser = Ui.started(share);
        // The share screen starts a chooser, and the text intent it wraps is found under
        // EXTRA_INTENT.
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith(first.getTitle()));
        Ui.tap(detail, R.id.tv_go_to_study);
        assertEquals(Activity_OrderQuestion.class.getName(), Ui.started(detail).getComponent().getClassName());
        Ui.tap(detail, R.id.btn_back);
        // The detail screen's result is passed back to the list, which is how the list learns that
        // the article is now collected.
        shadowOf(pre).receiveResult(read, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Ui.until("list shows it collected", () -> articles.getAdapter().getCount() > 2 && "1".equals(((AidArticleBean) articles.getAdapter().getItem(1)).getIs_collection()));
    }

    @Test
    public void job55_askTheAssistantAndEndTheConversation() {
        Ui.logIn("13917000055");
        // askRobot returns once the list holds the greeting, the question and one reply.
        Activity_MyAskQuestion ask = askRobot("心肺复苏按压的深度是多少？");
        // Row 2 is the third of those three entries, the one the reply fills.
        assertTrue(texts(ask, R.id.lv_question_msgs, 2).contains("成人心肺复苏步骤"));
        Ui.tap(ask, R.id.btn_back);
        // The back button has to finish the screen; the wait checks isFinishing rather than
        // destruction.
        Ui.until("conversation ended", ask::isFinishing);
    }

    @Test
    public void job56_readPastConversations() throws Exception {
        Ui.logIn("13917000056");
        Activity_MyAskQuestion ask = askRobot("鼻出血怎么办？");
        Ui.tap(ask, R.id.ib_share);
        Activity_AskHistory history = Ui.follow(ask, Activity_AskHistory.class);
        ListView lines = history.findViewById(R.id.lv_question_msgs);
        Ui.until("history", () -> lines.getAdapter() != null && lines.getAdapter().getCount() > 3);
        String all = "";
        // Every row is joined, so the check does not depend on which row holds the question and
        // which holds the reply.
        for (int i = 0; i < lines.getAdapter().getCount(); i++) all += texts(history, R.id.lv_question_msgs, i);
        // The two expected strings differ only in their last character, so each must be found on
        // its own.
        assertTrue(all, all.contains("鼻出血怎么办？") && all.contains("鼻出血怎么办："));

        // The conversation id is read from resultData of a direct request to the stub server, with
        // the same phone number the app uses.
        JSONObject open = new JSONObject(Ui.post("ask_open.html", new JSONObject().put("phoneNumber", "13917000056")));
        String dialog = open.getJSONObject("resultData").getString("dialogId");
        // The expert answer is put straight into the server state for that dialog, with no screen
        // involved.
        StubServer.get().state().expertAnswer(dialog, "身体前倾，捏住鼻翼压迫十分钟");
        Intent fromPush = new Intent().putExtra("conversationId", dialog); // what the expert-answer notification opens
        Activity_AskHistory answered = Robolectric.buildActivity(Activity_AskHistory.class, fromPush).setup().get();
        // rows counts data rows only, so exactly one means the answer alone, with headers and
        // footers left out.
        Ui.until("expert answer", () -> rows(answered, R.id.lv_question_msgs) == 1);
        // texts takes an adapter position, so the first data row lies after the header views.
        int first = ((ListView) answered.findViewById(R.id.lv_question_msgs)).getHeaderViewsCount();
        assertTrue(texts(answered, R.id.lv_question_msgs, first).contains("身体前倾，捏住鼻翼压迫十分钟"));
    }

    @Test
    public void job57_browseTrainingsAndSignUp() throws Exception {
        Ui.logIn("13917000057");
        Activity_MyTrain train = Robolectric.buildActivity(Activity_MyTrain.class).setup().get();
        // The list is looked up on every poll, and the null checks keep the wait from throwing
        // before the view or its adapter exists.
        Ui.until("certificate classes", () -> {
            ListView l = train.findViewById(R.id.ll_container);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 2;
        });
        AdapterView<ListAdapter> classes = train.findViewById(R.id.ll_container);
        assertTrue(texts(train, R.id.ll_container, 1).contains("红十字救护员证书班"));
        click(classes, 1);
        Activity_Swip_Result course = Ui.follow(train, Activity_Swip_Result.class);
        Ui.tap(course, R.id.btn_now);
        Activity_Web web = Ui.follow(course, Activity_Web.class);
        // The shadow of the WebView reports the last URL it was asked to load, with no page
        // rendered.
        String page = shadowOf((WebView) web.findViewById(R.id.we_view)).getLastLoadedUrl();
        assertTrue(page, page.contains("zhengshuban.html?article_id=t1&userid=13917000057"));
        // the sign-up form of that page, sent as the WebView would
        assertTrue(http(page, null).contains("立即报名"));
        String host = page.substring(0, page.indexOf('/', 8));
        // A form body makes http send a POST, so this posts the sign-up the page would send.
        assertTrue(http(host + "/train/signup.do", "article_id=t1&userid=13917000057").contains("报名成功"));
    }

    @Test
    public void job60_askAQuestionWithAPictureOrAnswerOne() throws Exception {
        Ui.logIn("13917000060");
        // These bytes are written to a file and later compared byte for byte with what the picture
        // URL returns.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Activity_QuestionDetail detail = askWithPictures(false, png);
        Ui.until("its picture", () -> detail.findViewById(R.id.iv_one_img).getVisibility() == View.VISIBLE);
        Ui.tap(detail, R.id.iv_one_img);
        // The preview intent lists picture paths, and the first one must be the remote URL of the
        // upload, not the local file.
        String url = Ui.started(detail).getStringArrayListExtra(PictureConfig.EXTRA_PREVIEW_PATHS).get(0);
        assertTrue(url, url.startsWith("http://ccbb-bucket.oss-cn-beijing.aliyuncs.com/wenda/"));
        // ISO-8859-1 maps each byte to one char and back, so the comparison sees the exact bytes,
        // including those above 0x7F that UTF-8 would alter.
        assertEquals(new String(png, StandardCharsets.ISO_8859_1), http(url, null, StandardCharsets.ISO_8859_1));
        // The answer screen takes the same question id as the detail screen, under the extra name
        // questionBeanId.
        Intent byId = new Intent().putExtra("questionBeanId", detail.getIntent().getStringExtra("askID"));
        Activity_AnswerDetail answers = Robolectric.buildActivity(Activity_AnswerDetail.class, byId).setup().get();
        Ui.until("the question", () -> ((TextView) answers.findViewById(R.id.tv_question_title)).length() > 0);
        Ui.tap(answers, R.id.tv_state);
        Intent parcelled = Ui.parcelled(Ui.started(answers)); // as on a phone, the question with its picture crosses a Parcel
        assertEquals(url, ((QuestionDetail) parcelled.getParcelableExtra("bean")).getInnerPic().get(0).getPicture_url());

        Ui.tap(detail, R.id.btn_to_answer);
        // Earlier taps on the detail screen started other activities, so queued intents are
        // skipped until the answer screen's intent comes up.
        Intent answering = shadowOf(detail).getNextStartedActivity();
        while (!Activity_AskQuestion.class.getName().equals(answering.getComponent().getClassName())) {
            answering = shadowOf(detail).getNextStartedActivity();
        }
        // Building the answer screen from that intent gives it the extras the detail screen set
        // for answering.
        Activity_AskQuestion answer = Robolectric.buildActivity(Activity_AskQuestion.class, answering).setup().get();
        Ui.type(answer, R.id.et_question_des, "先按压止血，再用干净纱布包扎。");
        Ui.tap(answer, R.id.tv_sos_cancel);
        Ui.until("answer posted", answer::isFinishing);
        // A posted answer returns RESULT_OK to the question screen.
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
    }

    @Test
    public void rules_aQuestionCarriesAllItsPictures() throws Exception {
        Ui.logIn("13917000160");
        // 4 << 20 is 4,194,304 bytes per large picture, large enough that the small last picture's
        // upload ends before theirs.
        byte[] big = new byte[4 << 20], small = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4};
        // The first send finds no network; the retry carries each picture once. The last one's upload ends first.
        Activity_QuestionDetail detail = askWithPictures(true, big, big, big, small);
        GridView grid = detail.findViewById(R.id.gv_image);
        // Exactly four must be shown: the retry after the offline send must neither lose a picture
        // nor add one twice.
        Ui.until("its four pictures", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
    }

    /** Asks a question with these pictures from the gallery (first with no network, if so told), then opens it from my questions. */
    private static Activity_QuestionDetail askWithPictures(boolean offlineFirst, byte[]... pictures) throws Exception {
        Activity_AskQuestion ask = Robolectric.buildActivity(Activity_AskQuestion.class).setup().get();
        RecyclerView pics = ask.findViewById(R.id.recycler);
        // The RecyclerView makes no view holders until it is measured and laid out, and without
        // them the holder lookup below returns null.
        pics.measure(0, 0);
        pics.layout(0, 0, 400, 100);
        pics.findViewHolderForAdapterPosition(0).itemView.performClick(); // the add tile
        // The tile opens a dialog, and its album button starts the gallery intent read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent gallery = Ui.started(ask);
        ArrayList<String> paths = new ArrayList<>();
        for (byte[] picture : pictures) {
            // Files are named by their index, wound0.png, wound1.png and so on, so equal contents
            // still give distinct paths.
            File photo = new File(ask.getFilesDir(), "wound" + paths.size() + ".png"); // the screen clears its cache after a send
            Files.write(photo.toPath(), picture);
            paths.add(photo.getPath());
        }
        // The picked paths are added to a copy of the gallery intent, the form in which the picker
        // receives them.
        Intent picking = new Intent(gallery).putStringArrayListExtra(PictureConfig.EXTRA_PICKED, paths);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, picking).setup().get();
        // The picker's result is passed back to the ask screen as if the user had chosen those
        // files.
        shadowOf(ask).receiveResult(gallery, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.type(ask, R.id.et_question_title, "手指被刀割伤怎么包扎？");
        Ui.type(ask, R.id.et_question_des, "伤口约一厘米，还在渗血");
        // Send is not tapped until the screen has stored its security token in preferences.
        Ui.until("storage token", () -> !SharePreferenceUtil.getString(ask, "SecurityToken", "").isEmpty());
        if (offlineFirst) {
            ConnectivityManager network = (ConnectivityManager) ask.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network info is saved so it can be restored once the failed send has
            // shown its toast.
            NetworkInfo online = network.getActiveNetworkInfo();
            // With no active network info the app finds no connection, and the first send fails
            // with the network toast.
            shadowOf(network).setActiveNetworkInfo(null);
            Ui.tap(ask, R.id.tv_sos_cancel);
            Ui.until("the network error", () -> ShadowToast.getLatestToast() != null && "请求失败，请检查网络状态！".equals(toast()));
            shadowOf(network).setActiveNetworkInfo(online);
        }
        Ui.tap(ask, R.id.tv_sos_cancel);
        Ui.until("question posted", ask::isFinishing);

        // The index extra 1 opens the screen on its second tab, the user's own questions.
        Activity_MoreQuestion mine = Robolectric.buildActivity(Activity_MoreQuestion.class, new Intent().putExtra("index", 1)).setup().get();
        // That tab's list lives in the fragment at index 1, so it is reached through the
        // fragment's view and not through the activity.
        ListView asked = (ListView) ((Fragment_QuestionAll) mine.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.clv_list);
        Ui.until("my question", () -> asked.getAdapter() != null && asked.getAdapter().getCount() > 2);
        // Position 1 is clicked with no row view; this list's item click only needs the position
        // and the id.
        asked.performItemClick(null, 1, 1);
        return Ui.follow(mine, Activity_QuestionDetail.class);
    }

    @Test
    public void rules_aQuestionNeedsATitleAndADescription() {
        Ui.logIn("13917000061");
        Activity_AskQuestion ask = Robolectric.buildActivity(Activity_AskQuestion.class).setup().get();
        Ui.type(ask, R.id.et_question_title, "烫伤起泡要挑破吗？");
        // Send stays disabled while only the title is filled.
        assertFalse(ask.findViewById(R.id.tv_sos_cancel).isEnabled());
        Ui.type(ask, R.id.et_question_des, "开水烫到手背");
        assertTrue(ask.findViewById(R.id.tv_sos_cancel).isEnabled());
        Ui.type(ask, R.id.et_question_title, "  ");
        Ui.type(ask, R.id.et_question_title, "");
        // Clearing the title disables send again, after blank spaces were typed first.
        assertFalse(ask.findViewById(R.id.tv_sos_cancel).isEnabled());
    }

    @Test
    public void rules_theServerRefusesAnEmptyAnswer() {
        Ui.logIn("13917000062");
        // The answer screen is opened in answer mode for a question id, and no text is typed at
        // all.
        Intent answering = new Intent().putExtra("isAnswer", true).putExtra("pid", "2");
        Activity_AskQuestion answer = Robolectric.buildActivity(Activity_AskQuestion.class, answering).setup().get();
        Ui.tap(answer, R.id.tv_sos_cancel);
        Ui.until("refused", answer::isFinishing);
        // The refusal text is read from the app's toast view after the screen has closed.
        assertEquals("回答内容不能为空", toast());
    }

    @Test
    public void rules_nothingIsSentBeforeTheQuestionIsTyped() {
        Ui.logIn("13917000063");
        Activity_MyAskQuestion ask = Robolectric.buildActivity(Activity_MyAskQuestion.class).setup().get();
        ListView msgs = ask.findViewById(R.id.lv_question_msgs);
        Ui.until("greeting", () -> msgs.getAdapter().getCount() == 1);
        Ui.tap(ask, R.id.btn_bottom_send);
        // Half a second of wall clock passes before the check, so a send that did happen would
        // have time to add a row.
        long wait = System.currentTimeMillis() + 500;
        Ui.until("a while", () -> System.currentTimeMillis() > wait);
        assertEquals(1, msgs.getAdapter().getCount());
    }

    private static String http(String url, String form) throws Exception {
        // The response body is decoded as UTF-8 unless a charset is given.
        return http(url, form, StandardCharsets.UTF_8);
    }

    private static String http(String url, String form, java.nio.charset.Charset cs) throws Exception {
        // toASCIIString percent-encodes any non-ASCII characters in the URL before URL parses it.
        HttpURLConnection c = (HttpURLConnection) new URL(java.net.URI.create(url).toASCIIString()).openConnection();
        if (form != null) {
            // setDoOutput switches the connection to POST; with no form it stays a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read into one string; an error status makes getInputStream throw,
        // which fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), cs);
        }
    }

    @Test
    public void job58_browseCommunityQuestions() throws Exception {
        Ui.logIn("13917000058");
        synchronized (StubServer.get().state()) { // the lists are still on their way when the user leaves
            // The first screen is built and torn down while the server state's monitor is held, so
            // it leaves before its lists have arrived.
            Robolectric.buildActivity(Activity_MoreQuestion.class).setup().pause().stop().destroy();
        }
        Ui.answered();
        Activity_MoreQuestion more = Robolectric.buildActivity(Activity_MoreQuestion.class).setup().get();
        Ui.until("all questions", () -> rows(more, R.id.clv_list) > 1);
        String all = "";
        // Positions run from 1 up to the data-row count, leaving out position 0.
        for (int i = 1; i <= rows(more, R.id.clv_list); i++) all += texts(more, R.id.clv_list, i);
        assertTrue(all, all.contains("被狗咬伤后应该怎么处理？"));
        more.changeTab(1); // mine: none asked yet
        ListView mine = (ListView) ((Fragment_QuestionAll) more.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.clv_list);
        Ui.until("my questions asked", () -> mine.getAdapter() != null);
        // Header and footer views are subtracted, so the count is the number of questions this
        // user has asked, zero here.
        assertEquals(0, mine.getAdapter().getCount() - mine.getHeaderViewsCount() - mine.getFooterViewsCount());
        more.changeTab(0);
        ListView lv = more.findViewById(R.id.clv_list);
        // The check above has already shown that the text is present, so find gives its row here.
        int row = all.indexOf("被狗咬伤后应该怎么处理？") >= 0 ? find(more, R.id.clv_list, "被狗咬伤后应该怎么处理？") : -1;
        // The click goes to the ll_go_detail view inside the row, not to the list item itself.
        lv.getAdapter().getView(row, null, lv).findViewById(R.id.ll_go_detail).performClick();
        Activity_QuestionDetail detail = Ui.follow(more, Activity_QuestionDetail.class);
        Ui.until("question shown", () -> "被狗咬伤后应该怎么处理？".equals(((TextView) detail.findViewById(R.id.tv_question_title)).getText().toString()));

        // Fifteen questions are posted as this user, which is what the wait below takes as a full
        // first page.
        for (int i = 0; i < 15; i++) Ui.post("ins_qaAnswer.html", new JSONObject().put("userid", "13917000058").put("title", "问题" + i));
        Activity_MoreQuestion again = Robolectric.buildActivity(Activity_MoreQuestion.class, new Intent().putExtra("index", 1)).setup().get();
        CustomListView full = (CustomListView) ((Fragment_QuestionAll) again.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.clv_list);
        // Fifteen data rows, with headers and footers left out, show that the first page has
        // loaded.
        Ui.until("a full page", () -> full.getAdapter() != null && full.getAdapter().getCount() - full.getHeaderViewsCount() - full.getFooterViewsCount() == 15);
        full.onLoad(); // pulled up: the next page is empty, and the first stays shown
        Ui.answered();
        // After the empty next page the list is still visible.
        assertEquals(View.VISIBLE, full.getVisibility());
    }

    @Test
    public void job59_readAQuestionAndLikeAnAnswer() {
        Ui.logIn("13917000059");
        // The question id and its answer count are passed just as the question list would pass
        // them.
        Intent q = new Intent().putExtra("askID", "1").putExtra("AnswerCount", 1);
        Activity_QuestionDetail detail = Robolectric.buildActivity(Activity_QuestionDetail.class, q).setup().get();
        Ui.until("answers", () -> rows(detail, R.id.clv_answer_list) > 0);
        String answer = texts(detail, R.id.clv_answer_list, 0);
        assertTrue(answer, answer.contains("规范按压即可"));
        // The count is read before the click; if it reads 4, the wait below expects 5.
        String likes = ((TextView) row(detail, R.id.clv_answer_list, 0).findViewById(R.id.tv_comment_agree)).getText().toString();
        row(detail, R.id.clv_answer_list, 0).findViewById(R.id.tv_comment_agree).performClick();
        Ui.until("liked", () -> ((TextView) row(detail, R.id.clv_answer_list, 0).findViewById(R.id.tv_comment_agree)).getText().toString()
                .equals(String.valueOf(Integer.parseInt(likes) + 1)));
        // the server keeps it: the answer list comes back liked
        Activity_QuestionDetail again = Robolectric.buildActivity(Activity_QuestionDetail.class, q).setup().get();
        Ui.until("answers", () -> rows(again, R.id.clv_answer_list) > 0);
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1),
                ((TextView) row(again, R.id.clv_answer_list, 0).findViewById(R.id.tv_comment_agree)).getText().toString());
    }

    /**
     * Returns 0 while the list or its adapter does not yet exist, so it can be polled in waits
     * before anything loads.
     */
    private static int rows(Activity a, int list) {
        ListView lv = a.findViewById(list);
        return lv == null || lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static View row(Activity a, int list, int row) {
        ListView lv = a.findViewById(list);
        // row is counted among data rows; with one header, row 0 is adapter position 1.
        return lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
    }

    private static int find(Activity a, int list, String text) {
        // Returns the adapter position of the first row containing the text, starting at 1, and
        // fails the test if none has it.
        for (int i = 1; i <= rows(a, list); i++) if (texts(a, list, i).contains(text)) return i;
        throw new AssertionError("no row " + text);
    }

    /** Opens the ask screen, waits for the conversation and sends one question to the robot. */
    private static Activity_MyAskQuestion askRobot(String question) {
        Activity_MyAskQuestion ask = Robolectric.buildActivity(Activity_MyAskQuestion.class).setup().get();
        ListView msgs = ask.findViewById(R.id.lv_question_msgs);
        // Exactly one entry, the greeting, must be listed before typing begins.
        Ui.until("greeting", () -> msgs.getAdapter().getCount() == 1);
        long typing = System.currentTimeMillis() + 500; // the greeting is stored meanwhile
        Ui.until("typing", () -> System.currentTimeMillis() > typing);
        Ui.type(ask, R.id.et_question_content, question);
        Ui.tap(ask, R.id.btn_bottom_send);
        // Three entries mean the question and the robot's reply have both been added after the
        // greeting.
        Ui.until("robot answer", () -> msgs.getAdapter().getCount() == 3);
        return ask;
    }

    /** All the text one row of a list shows. */
    private static String texts(Activity a, int list, int row) {
        ListView lv = a.findViewById(list);
        StringBuilder b = new StringBuilder();
        // getView with a null convertView builds a fresh row for that adapter position, headers
        // included.
        collect(lv.getAdapter().getView(row, null, lv), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Subclasses of TextView such as buttons are included, and each piece of text ends with a
        // newline.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        // Children are visited depth first, so the text comes in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    private static void click(AdapterView<ListAdapter> list, int position) {
        // The row view is built only to hand to performItemClick, and the position doubles as the
        // id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling the main looper runs work the click posted, such as starting the next activity,
        // before the caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the last toast; the app's MyToast shows it in its own view. */
    private static String toast() {
        // The message is read from the custom view set on the toast, not from the toast's own
        // text.
        TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content);
        return t.getText().toString();
    }
}
