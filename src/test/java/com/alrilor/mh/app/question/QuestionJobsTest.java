/*
 * Exercises practice in order, the question bank download, the level map, timed levels, the mock
 * exam and the certificate through Robolectric activities. practice chains log-in, launcher, main
 * screen and practice screen. Robolectric only records startService calls, so the download and
 * query IntentServices are run by hand. page finds the visible ViewPager page by its counter text,
 * and answer clicks an option on that page. handIn plays the exam with right answers that
 * rightAnswer reads from the bank XML files. The Before hook gives every media player a 300 ms
 * length so sound-timed steps end.
 */
package com.alrilor.mh.app.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.login.activity.Activity_Launcher;
import com.alrilor.mh.app.question.activity.Activity_Barrier;
import com.alrilor.mh.app.question.bean.BarrierBean;
import com.alrilor.mh.app.question.activity.Activity_BarrierQuestion;
import com.alrilor.mh.app.question.activity.Activity_BarrierResult;
import com.alrilor.mh.app.question.activity.Activity_Exam;
import com.alrilor.mh.app.question.activity.Activity_ExamDialog;
import com.alrilor.mh.app.question.activity.Activity_ExamResult;
import com.alrilor.mh.app.question.activity.Activity_OrderQuestion;
import com.alrilor.mh.app.question.bean.ExamResultBean;
import com.alrilor.mh.app.school.activity.Activity_AidClass;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.login.model.Model_CertifyImpl;
import com.alrilor.mh.app.question.presenter.Presenter_BarrierQuestionImpl;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.service.DownQuestionService;
import com.alrilor.mh.service.QueryQuestionService;

import java.io.File;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;


/** Jobs 47-54: practice, question bank, levels, exam and certificate. */
@RunWith(AppRunner.class)
public class QuestionJobsTest {

    /** A reply still on its way when a test ends must not reach the next test's screens. */
    @After
    public void settle() {
        Ui.settle();
    }

    @Before
    public void sounds() {
        // MediaInfo takes a duration of 300 ms and a preparation delay of 0 for every data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void job47_practiseQuestionsInOrder() {
        ActivityController<Activity_OrderQuestion> c = practice("13917000047");
        Activity_OrderQuestion order = c.get();
        ViewPager pager = order.findViewById(R.id.vp_question_container);
        // After a right answer the pager moves on after a delay; idling the main looper for a
        // second lets that happen, leaving item 1, the second question.
        answer(order, "B"); // q101: right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        // A wrong answer keeps the page and shows the right option, C, in tv_ok_answer.
        answer(order, "A"); // q102: wrong, the right answer is shown
        assertEquals("C", ((TextView) page(order).findViewById(R.id.tv_ok_answer)).getText().toString());
        Ui.tap(order, R.id.tv_question_outline);
        Dialog outline = ShadowDialog.getLatestDialog();
        // The grid is read on each poll, because its adapter only appears once the outline data
        // has arrived; the first item must then have type 1.
        Ui.until("outline marked from the server", () -> {
            GridView grid = outline.findViewById(R.id.gv_new_outline);
            return grid.getAdapter() != null && ((QuestionBean) grid.getAdapter().getItem(0)).getType() == 1;
        });
        // Child 1 of ll_out_line_new is the second course's section; clicking its title switches
        // the outline to that course.
        View trauma = ((ViewGroup) outline.findViewById(R.id.ll_out_line_new)).getChildAt(1);
        trauma.findViewById(R.id.tv_outline_title).performClick(); // switch course to 创伤救护
        GridView other = trauma.findViewById(R.id.gv_new_outline);
        Ui.until("创伤救护 outline", () -> other.getAdapter() != null);
        // Position 1 is the second question of the other course, and the pager must show its
        // title.
        other.performItemClick(null, 1, 1); // its question 2, whose page was answered for 心肺复苏
        Ui.until("创伤救护 question 2", () -> "鼻出血时正确的做法是？"
                .equals(((TextView) page(order).findViewById(R.id.tv_question_title)).getText().toString()));
        answer(order, "B"); // unanswered in this course, so the right answer is taken and moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The auto-advance must land on item 2, and that page must show the other course's third
        // question.
        Ui.until("创伤救护 question 3", () -> pager.getCurrentItem() == 2 && "烫伤后首先应该怎么处理？"
                .equals(((TextView) page(order).findViewById(R.id.tv_question_title)).getText().toString()));
        // Back opens a give-up dialog, and its OK finishes the practice.
        Ui.tap(order, R.id.btn_back);
        Dialog giveUp = ShadowDialog.getLatestDialog();
        giveUp.findViewById(R.id.btn_ok).performClick();
        assertTrue(order.isFinishing());
        c.destroy();
    }

    @Test
    public void rules_aPeekAtAnotherCoursesOutlineLeavesThePagesOnTheirCourse() {
        ActivityController<Activity_OrderQuestion> c = practice("13917000147");
        Activity_OrderQuestion order = c.get();
        Ui.tap(order, R.id.tv_question_outline);
        Dialog outline = ShadowDialog.getLatestDialog();
        View trauma = ((ViewGroup) outline.findViewById(R.id.ll_out_line_new)).getChildAt(1);
        trauma.findViewById(R.id.tv_outline_title).performClick(); // 创伤救护's outline, only looked at
        Ui.until("创伤救护 outline", () -> ((GridView) trauma.findViewById(R.id.gv_new_outline)).getAdapter() != null);
        outline.dismiss();
        ((ViewPager) order.findViewById(R.id.vp_question_container)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        String course = SharePreferenceUtil.getString(order, "course_name", "");
        // The LitePal query sorts that course's stored questions by addTime; index 2 is the third
        // one.
        assertEquals(DataSupport.where("classificationName=?", course).order("addTime").find(QuestionBean.class).get(2).getName(),
                ((TextView) page(order).findViewById(R.id.tv_question_title)).getText().toString());
        c.destroy();
    }

    @Test
    public void job48_downloadTheQuestionBank() {
        ActivityController<Activity_OrderQuestion> c = practice("13917000048");
        // After the download, 12 questions with version "2" are stored, and the pager shows 6 of
        // them.
        assertEquals(12, DataSupport.where("version=?", "2").find(QuestionBean.class).size());
        ViewPager pager = c.get().findViewById(R.id.vp_question_container);
        assertEquals(6, pager.getAdapter().getCount());
        // recreate goes through a full destroy and rebuild; the first page must show the first
        // question again.
        c.recreate(); // a rotation: the system rebuilds the pages
        assertEquals("成人心肺复苏时胸外按压的频率应为每分钟多少次？",
                ((TextView) page(c.get()).findViewById(R.id.tv_question_title)).getText().toString());
        c.destroy();
    }

    @Test
    public void job49_playTheLevelMap() {
        Ui.logIn("13917000049");
        ActivityController<Activity_Barrier> c = Robolectric.buildActivity(Activity_Barrier.class).setup();
        GridView map = c.get().findViewById(R.id.gv_barrier);
        // The map has four levels, and the label shows physical power 30 for a new user.
        Ui.until("levels", () -> map.getAdapter().getCount() == 4);
        assertEquals("体力值：30", ((TextView) c.get().findViewById(R.id.tv_sos_cancel)).getText().toString());
        // Clicking a locked level starts nothing; level 0 starts Activity_BarrierQuestion.
        map.performItemClick(null, 1, 1); // locked: nothing opens
        assertEquals(null, Ui.started(c.get()));
        map.performItemClick(null, 0, 0); // the first level is open
        assertEquals(Activity_BarrierQuestion.class.getName(), Ui.started(c.get()).getComponent().getClassName());
        c.destroy();
    }

    @Test
    public void job50_answerATimedLevel() {
        Ui.logIn("13917000050");
        ActivityController<Activity_Barrier> c = Robolectric.buildActivity(Activity_Barrier.class).setup();
        Activity_BarrierQuestion level = openLevel(c.get());
        // Each answer is followed by a second of idle time so the level's auto-advance fires
        // before the next click.
        for (String code : new String[]{"B", "C", "B", "B", "B"}) {
            answer(level, code);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Ui.until("result", () -> Ui.started(level) != null);
        Presenter_BarrierQuestionImpl.BarrierResult result =
                (Presenter_BarrierQuestionImpl.BarrierResult) Ui.started(level).getSerializableExtra("result");
        // This run earns 3 stars, and the power drops to 25 from the 30 a fresh map shows in
        // job49.
        assertEquals("3", result.getStar());
        assertEquals("25", result.getPhysical_power());
        level.finish();
        c.destroy();
    }

    @Test
    public void job51_seeALevelResultAndGoOn() {
        Ui.logIn("13917000051");
        ActivityController<Activity_Barrier> c = Robolectric.buildActivity(Activity_Barrier.class).setup();
        Activity_BarrierQuestion level = playLevel(c.get(), "B", "C", "B", "B", "B");
        Activity_BarrierResult result = Ui.follow(level, Activity_BarrierResult.class);
        // All right answers show the success panel of the result card.
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_success_barrier).getVisibility());
        Ui.tap(result, R.id.btn_next);
        // btn_next's result goes back through the level to the map. After Ui.settle and three
        // seconds of idle time, the map must start level bar2.
        returnToMap(c.get(), level, result);
        Ui.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = Ui.started(c.get());
        assertEquals("bar2", ((BarrierBean) next.getSerializableExtra("bean")).getInnreid());
        c.destroy();
    }

    @Test
    public void levelResultRetryOpensTheSameLevelAgain() {
        Ui.logIn("13917000151");
        ActivityController<Activity_Barrier> c = Robolectric.buildActivity(Activity_Barrier.class).setup();
        // All five answers are A, which must give the failure panel with btn_next hidden.
        Activity_BarrierQuestion level = playLevel(c.get(), "A", "A", "A", "A", "A");
        Activity_BarrierResult result = Ui.follow(level, Activity_BarrierResult.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_failure_barrier).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.btn_next).getVisibility());
        Ui.tap(result, R.id.btn_again);
        returnToMap(c.get(), level, result);
        Intent again = Ui.started(c.get());
        // Retry must start level bar1 again from the map.
        assertEquals("bar1", ((BarrierBean) again.getSerializableExtra("bean")).getInnreid());
        c.destroy();
    }

    @Test
    public void rules_aRotatedLevelOrExamShowsItsQuestionsAgain() {
        Ui.logIn("13917000250");
        ActivityController<Activity_Barrier> c = Robolectric.buildActivity(Activity_Barrier.class).setup();
        GridView map = c.get().findViewById(R.id.gv_barrier);
        Ui.until("levels", () -> map.getAdapter().getCount() == 4);
        map.performItemClick(null, 0, 0);
        // The level is built from the intent the map started, so its extras are the ones the map
        // sent.
        ActivityController<Activity_BarrierQuestion> level = Robolectric.buildActivity(Activity_BarrierQuestion.class, Ui.started(c.get())).setup();
        ViewPager pager = level.get().findViewById(R.id.vp_question_container);
        Ui.until("level questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        String title = ((TextView) page(level.get()).findViewById(R.id.tv_question_title)).getText().toString();
        // After recreate, the first page must show the same question as before; the exam paper
        // below is checked the same way.
        level.recreate();
        assertEquals(title, ((TextView) page(level.get()).findViewById(R.id.tv_question_title)).getText().toString());
        level.destroy();
        c.destroy();
        ActivityController<Activity_Exam> exam = Robolectric.buildActivity(Activity_Exam.class).setup();
        ViewPager paper = exam.get().findViewById(R.id.vp_question_container);
        Ui.until("exam paper", () -> paper.getAdapter() != null && paper.getAdapter().getCount() == 10);
        title = ((TextView) page(exam.get()).findViewById(R.id.tv_question_title)).getText().toString();
        exam.recreate();
        assertEquals(title, ((TextView) page(exam.get()).findViewById(R.id.tv_question_title)).getText().toString());
        exam.destroy();
    }

    /** Opens the first level and answers its five questions. */
    private static Activity_BarrierQuestion playLevel(Activity_Barrier map, String... codes) {
        Activity_BarrierQuestion level = openLevel(map);
        for (String code : codes) {
            answer(level, code);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Ui.until("result", () -> Ui.started(level) != null);
        return level;
    }

    /** Hands the result card's answer back through the level to the map, as the system would. */
    private static void returnToMap(Activity_Barrier map, Activity_BarrierQuestion level, Activity_BarrierResult result) {
        // ShadowActivity.receiveResult looks up the request by an intent equal to the one started
        // for a result, so the request intent names Activity_BarrierResult for the level and
        // Activity_BarrierQuestion for the map.
        shadowOf(level).receiveResult(new Intent(level, Activity_BarrierResult.class),
                shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        // Receiving the card's answer must make the level finish, carrying a result of its own to
        // pass on.
        assertTrue(level.isFinishing());
        shadowOf(map).receiveResult(new Intent(map, Activity_BarrierQuestion.class),
                shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
        // Idling lets the map act on the result before the caller reads what it started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity_BarrierQuestion openLevel(Activity_Barrier map) {
        GridView grid = map.findViewById(R.id.gv_barrier);
        Ui.until("levels", () -> grid.getAdapter().getCount() == 4);
        // Level 0 is the only one open to a new user, as job49 shows.
        grid.performItemClick(null, 0, 0);
        Activity_BarrierQuestion level = Ui.follow(map, Activity_BarrierQuestion.class);
        ViewPager pager = level.findViewById(R.id.vp_question_container);
        Ui.until("level questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        return level;
    }

    @Test
    public void job52_takeTheMockExamAndHandItIn() {
        Ui.logIn("13917000052");
        Activity_Exam exam = Robolectric.buildActivity(Activity_Exam.class).setup().get();
        // Ten right answers give a fraction of 100; the seven in job53 give 70.
        ExamResultBean result = handIn(exam, 10);
        assertEquals(100, result.getFraction());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void rules_theExamIsHandedInByItselfAtTimeOut() {
        Ui.logIn("13917000152");
        Activity_Exam exam = Robolectric.buildActivity(Activity_Exam.class).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp_question_container);
        Ui.until("exam paper", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31)); // the label's 30 minutes, each tick here also waits a frame
        Ui.until("handed in at time-out", () -> Ui.started(exam) != null);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void job53_seeMyExamScoreAndChooseWhatNext() {
        Ui.logIn("13917000053");
        Activity_Exam exam = Robolectric.buildActivity(Activity_Exam.class).setup().get();
        // The score of 70 comes with an empty certificate name.
        assertEquals("", handIn(exam, 7).getCer_name()); // 70: no certificate from the server either
        Activity_ExamResult result = Ui.follow(exam, Activity_ExamResult.class);
        assertEquals("不合格", ((TextView) result.findViewById(R.id.tv_course_des)).getText().toString());
        // The two bottom buttons of a failed result start Activity_AidClass and a new
        // Activity_Exam.
        Ui.tap(result, R.id.tv_bottom_btn_one);
        assertEquals(Activity_AidClass.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(result, R.id.tv_bottom_btn_two);
        assertEquals(Activity_Exam.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job54_getACertificateAndShareIt() {
        Ui.logIn("13917000054");
        // The real name and identity are set on the logged-in user and saved through
        // Model_CertifyImpl; the callback from Ui.marks is expected to set done[0].
        UserBean me = MyApplication.getInstance().getUser_2();
        me.setRealname("张急救");
        me.setIdentity("11010519491231002X");
        boolean[] done = {false};
        new Model_CertifyImpl().sava(me, Ui.marks(done)); // what the real-name screen saves
        Ui.until("certified", () -> done[0]);
        // Logging in again reloads the profile, which must now carry the identity, so handIn skips
        // the not-certified dialog.
        Ui.logIn("13917000054");
        Ui.until("real name in the profile", () -> !MyApplication.getInstance().getUser_2().getIdentity().isEmpty());
        Activity_Exam exam = Robolectric.buildActivity(Activity_Exam.class).setup().get();
        handIn(exam, 10);
        Activity_ExamResult result = Ui.follow(exam, Activity_ExamResult.class);
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity below.
        Ui.until("certificate", () -> shadowOf(result).peekNextStartedActivity() != null);
        // as on a phone, the result with its coupons crosses a Parcel
        Intent parcelled = Ui.parcelled(shadowOf(result).getNextStartedActivity());
        Activity_ExamDialog cer = Robolectric.buildActivity(Activity_ExamDialog.class, parcelled).setup().get();
        assertEquals("张急救", ((TextView) cer.findViewById(R.id.tv_cer_name)).getText().toString());
        assertEquals("急救员资格证书", ((TextView) cer.findViewById(R.id.tv_cer_des)).getText().toString());
        // The tip card is shown on the certificate.
        assertEquals(View.VISIBLE, cer.findViewById(R.id.tl_tip_card).getVisibility());
        Ui.tap(cer, R.id.tv_cer_share_now);
        Ui.tap(cer, R.id.tv_share_wechat);
        // The share option starts a chooser whose wrapped text intent must name the certificate.
        Intent text = shadowOf(cer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("急救员资格证书"));
    }

    @Test
    public void rules_theExamHasNoQuestionBeforeTheFirst() {
        Ui.logIn("13917000064");
        Activity_Exam exam = Robolectric.buildActivity(Activity_Exam.class).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp_question_container);
        Ui.until("exam paper", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        // This user has no identity, so the exam first shows a dialog, and its OK is clicked to go
        // on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // On question 1, "previous" shows a toast and leaves the pager at item 0.
        Ui.tap(exam, R.id.tv_previous_question);
        assertEquals("已经是第一题了", toast());
        assertEquals(0, pager.getCurrentItem());
    }

    /** Answers the first questions rightly (the rest not at all), hands the paper in and returns the score the app shows next. */
    private static ExamResultBean handIn(Activity_Exam exam, int right) {
        ViewPager pager = exam.findViewById(R.id.vp_question_container);
        Ui.until("exam paper", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        // Without an identity the exam shows a dialog first, which must be passed before any page
        // is answered.
        if (MyApplication.getInstance().getUser_2().getIdentity().isEmpty()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // not certified yet: go on
        }
        // Question i is answered rightly, then "next" is tapped for i up to 8. For right = 10 the
        // tenth answer itself hands the paper in; for 7, questions 8 to 10 stay unanswered.
        for (int i = 0; i < right; i++) {
            String title = ((TextView) page(exam).findViewById(R.id.tv_question_title)).getText().toString();
            answer(exam, rightAnswer(title));
            if (i < 9) Ui.tap(exam, R.id.tv_next_question); // the last answer hands the paper in
        }
        // With questions left, the paper is handed in through ib_share, and the dialog this opens
        // is answered with btn_cancle.
        if (right < 10) {
            Ui.tap(exam, R.id.ib_share);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        }
        Ui.until("score", () -> Ui.started(exam) != null);
        // The score travels as the ExamResultBean parcelable extra of the next screen started.
        return Ui.started(exam).getParcelableExtra("ExamResultBean");
    }

    /** The right option of a question, read from the question-bank files the stub server hands out. */
    private static String rightAnswer(String title) {
        try {
            // Both bank files are searched in order, and the first question whose topicContent
            // equals the title decides. Its answer with isCorrect 1 gives the answerNum; for
            // example, an answer with answerNum B and isCorrect 1 returns "B". The path is
            // resolved against the working directory.
            for (String f : new String[]{"questions_1.xml", "questions_2.xml"}) {
                Element bank = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new File("stubs/server/data/files/" + f)).getDocumentElement();
                NodeList qs = bank.getElementsByTagName("question");
                for (int i = 0; i < qs.getLength(); i++) {
                    Element q = (Element) qs.item(i);
                    if (!title.equals(q.getElementsByTagName("topicContent").item(0).getTextContent())) continue;
                    NodeList as = q.getElementsByTagName("answer");
                    for (int k = 0; k < as.getLength(); k++) {
                        Element a = (Element) as.item(k);
                        if ("1".equals(a.getElementsByTagName("isCorrect").item(0).getTextContent())) {
                            return a.getElementsByTagName("answerNum").item(0).getTextContent();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse or read error becomes an AssertionError, so the job fails instead of
            // throwing a checked exception.
            throw new AssertionError(e);
        }
        // A title found in neither file fails the job with that title.
        throw new AssertionError("not in the bank: " + title);
    }

    /** Logs in, lets the launcher offer the bank, opens the practice and runs the download services it starts. */
    private static ActivityController<Activity_OrderQuestion> practice(String phone) {
        Ui.logIn(phone);
        ActivityController<Activity_Launcher> l = Robolectric.buildActivity(Activity_Launcher.class).setup();
        // The launcher should put a pending question bank on the application; its destroy follows
        // once that has happened.
        Ui.until("bank offered", () -> MyApplication.getQuestionBean() != null);
        l.destroy();
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        // Forcing a course-list refresh makes the train tab load the course, which then saves
        // lpid.
        MyApplication.getInstance().setRefreshCourseList(true); // as on a fresh start of the app
        Ui.tap(m.get(), R.id.rb_main_train);
        Ui.until("current course", () -> !SharePreferenceUtil.getString(m.get(), "lpid", "").isEmpty());
        Ui.tap(m.get(), R.id.rl_text);
        // The intent rl_text started is taken here, because the main screen is destroyed before
        // the practice is built from it.
        Intent open = shadowOf(m.get()).getNextStartedActivity();
        m.pause().stop().destroy();
        ActivityController<Activity_OrderQuestion> c = Robolectric.buildActivity(Activity_OrderQuestion.class, open).setup();
        // The download service runs first; the bank counts as stored once the application's
        // pending bank is back to null. Only then does the query service run.
        runService(DownQuestionService.class);
        Ui.until("bank stored", () -> MyApplication.getQuestionBean() == null);
        runService(QueryQuestionService.class);
        ViewPager pager = c.get().findViewById(R.id.vp_question_container);
        Ui.until("questions shown", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return c;
    }

    private static void runService(Class<? extends android.app.IntentService> service) {
        Ui.until(service.getSimpleName() + " started", () -> {
            Intent i;
            // The started-service queue is drained in order. Intents for other services are
            // dropped, and the first one for this service is created and handled on this thread.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (service.getName().equals(i.getComponent().getClassName())) {
                    Robolectric.buildIntentService(service, i).create().handleIntent();
                    return true;
                }
            }
            return false;
        });
    }

    private static View page(Activity order) {
        ViewPager pager = order.findViewById(R.id.vp_question_container);
        // The ViewPager keeps neighbouring pages as children in no fixed order. The current page
        // is the one whose counter text, up to the first "/", equals the current item plus one;
        // for example, "3/6" matches item 2.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            TextView n = v.findViewById(R.id.tv_current_question);
            // Children with no tv_current_question are skipped.
            if (n != null && n.getText().toString().replaceAll("/.*", "").equals(String.valueOf(pager.getCurrentItem() + 1))) return v;
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    private static void answer(Activity order, String code) {
        ViewGroup answers = page(order).findViewById(R.id.ll_answer_list);
        for (int i = 0; i < answers.getChildCount(); i++) {
            View a = answers.getChildAt(i);
            // The option is matched by the code text it shows; its ll_answer_click area is
            // clicked, and the main looper is idled so the work the click posts runs before
            // returning.
            if (code.equals(((TextView) a.findViewById(R.id.tv_answer_code)).getText().toString())) {
                a.findViewById(R.id.ll_answer_click).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // No option with that code on the current page fails the job.
        throw new AssertionError("no answer " + code);
    }

    /** The text of the last toast; the app's MyToast shows it in its own view. */
    private static String toast() {
        // A NullPointerException if no toast has been shown.
        TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content);
        return t.getText().toString();
    }
}
