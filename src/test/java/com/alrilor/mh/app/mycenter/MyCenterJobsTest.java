/*
 * Drives the my-centre jobs end to end under Robolectric, against StubServer, the way a user
 * would: create an account, log in through Activity_Login, open the my-centre tab, then tap
 * through screens and check both the UI and the server's stored state. Every screen a test reaches
 * is opened through follow or open, and that one controller list is shared with the teardown,
 * which destroys the screens and clears the logged-in user. The helpers post, info, volunteer and
 * contacts call the backend the way the app does, using form POSTs with an inputData parameter.
 * They are used both to seed data before login and to read results back. pickPicture and back
 * stand in for the picture picker and for returning results to the screen that started another.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.main.activity.Activity_CommentSuccess;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.mycenter.activity.Activity_AddContant;
import com.alrilor.mh.app.mycenter.activity.Activity_ApplyForVolunteer;
import com.alrilor.mh.app.mycenter.activity.Activity_EmgContact;
import com.alrilor.mh.app.mycenter.activity.Activity_HealthyRecord;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCourse;
import com.alrilor.mh.app.mycenter.activity.Activity_MyHonor;
import com.alrilor.mh.app.mycenter.activity.Activity_MyTask;
import com.alrilor.mh.app.mycenter.activity.Activity_ReApplyForVolunteer;
import com.alrilor.mh.app.mycenter.bean.ContactBean;
import com.alrilor.mh.app.mycenter.fragment.Fragment_MyCenter;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 65–72: my centre (profile, avatar, nickname, contacts, health record, volunteer, tasks, honours, courses). */
@RunWith(com.alrilor.mh.AppRunner.class)
@Config(shadows = com.alrilor.mh.ShadowInetAddresses.class)
public class MyCenterJobsTest {
    /**
     * Controllers of every screen opened by open or follow, in opening order;
     * closeScreensAndLogOut pauses, stops and destroys each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Test
    public void job65_seeMyProfileAndChangeMyAvatar() throws Exception {
        // Logging in first is required: the my-centre header reads the logged-in user's data.
        MainActivity main = logIn(newUser("13918000065"));
        Fragment_MyCenter center = myCenter(main);
        TextView level = header(center).findViewById(R.id.tv_level);
        // Polls until the level label has been filled from the server; a freshly registered user
        // then shows level 1.
        Ui.until("level shown", () -> level.getText().toString().startsWith("Lv"));
        assertEquals("Lv1", level.getText().toString());

        header(center).findViewById(R.id.ib_head).performClick();
        // The avatar button opens a choice dialog; the album button starts the picture picker for
        // a result, which pickPicture then answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        pickPicture(main, "me.png");
        // The stub server stores the avatar under a path built from the user's phone, so the user
        // record's picture field names that path once the upload finishes.
        Ui.until("avatar saved", () -> "http://bucket.example/head_portrait/13918000065.png"
                .equals(StubServer.get().state().user("13918000065").get("picture").getAsString()));
        // Reading the stored object back yields 7 bytes, the exact size of the picture pickPicture
        // wrote, which shows that the uploaded content is the picked file.
        try (InputStream shown = new URL("http://bucket.example/head_portrait/13918000065.png").openStream()) {
            assertEquals(7, shown.readAllBytes().length);
        }
    }

    @Test
    public void job66_changeMyNickname() throws Exception {
        Fragment_MyCenter center = myCenter(logIn(newUser("13918000066")));
        TextView nick = header(center).findViewById(R.id.btn_nick_name);
        // The nickname label itself opens the input dialog.
        nick.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_input)).setText("救护员66");
        d.findViewById(R.id.btn_ok).performClick();
        // Polls because the rename goes to the server first; the header text changes only after
        // the reply arrives.
        Ui.until("nickname shown", () -> "救护员66".equals(nick.getText().toString()));
        assertEquals("救护员66", StubServer.get().state().user("13918000066").get("username").getAsString());
        // A successful rename also closes the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void job67_manageMyEmergencyContacts() throws Exception {
        Fragment_MyCenter center = myCenter(logIn(newUser("13918000067")));
        header(center).findViewById(R.id.btn_contant).performClick();
        Activity_EmgContact emg = follow(center.getActivity(), Activity_EmgContact.class);
        PullToRefreshSwipeMenuListView list = emg.findViewById(R.id.listview);
        TextView count = emg.findViewById(R.id.tv_contacts_count);
        // Five contacts at most: after the first add the counter reads one added and four left;
        // after the second it reads two added and three left.
        addContact(emg, R.id.btn_add_contact, "张三", "13918100001");
        Ui.until("one contact", () -> count.getText().toString().equals("已添加1人，还能添加4人"));
        addContact(emg, R.id.btn_right, "李四", "13918100002");
        Ui.until("two contacts", () -> count.getText().toString().equals("已添加2人，还能添加3人"));

        // Position 1 is passed for both position and id; the edit screen opened from it is then
        // checked by the phone number it saves.
        list.performItemClick(null, 1, 1);
        Activity_AddContant edit = follow(emg, Activity_AddContant.class);
        // The edit screen loads its relation list behind a loading dialog; typing before it closes
        // would race that request.
        Ui.until("relations", () -> !edit.getDialog().isShowing());
        Ui.type(edit, R.id.et_phone, "13918100003");
        Ui.tap(edit, R.id.btn_save);
        Ui.until("edit saved", () -> edit.isFinishing());
        back(emg, edit);
        // getItem(1) is read on the list's own adapter, so the index is counted the way that
        // adapter counts it, pull-to-refresh header included.
        Ui.until("edited contact listed", () -> "13918100003".equals(((ContactBean) list.getAdapter().getItem(1)).getPhone()));

        // clickMenuItem returns false until the rows are laid out, so it is polled rather than
        // called once.
        Ui.until("rows laid out", () -> list.clickMenuItem(1, 0));
        Ui.until("one contact left", () -> count.getText().toString().equals("已添加1人，还能添加4人"));
        // After the delete, the server keeps a single contact and it is the edited number, so the
        // swipe menu removed the other row.
        List<JsonObject> left = contacts("13918000067");
        assertEquals(1, left.size());
        assertEquals("13918100003", left.get(0).get("fr_phone").getAsString());
    }

    @Test
    public void job68_keepMyHealthRecord() throws Exception {
        Fragment_MyCenter center = myCenter(logIn(newUser("13918000068")));
        header(center).findViewById(R.id.btn_report).performClick();
        Activity_HealthyRecord record = follow(center.getActivity(), Activity_HealthyRecord.class);
        GridView histories = record.findViewById(R.id.vg_medical_history);
        // The history grid fills from the server; tapping cells before that would select nothing.
        Ui.until("histories loaded", () -> histories.getAdapter().getCount() > 0);
        Ui.tap(record, R.id.btn_blood);
        GridView bloods = record.findViewById(R.id.vg_blood);
        // Picks the fourth blood-type cell, which the later check expects to be saved as type O.
        bloods.performItemClick(null, 3, 3);
        histories.performItemClick(null, 0, 0);
        // Reads the label of the first history cell from a fresh adapter view, so the test does
        // not depend on the exact option text.
        String first = ((TextView) histories.getAdapter().getView(0, null, histories).findViewById(R.id.tv)).getText().toString();
        Ui.type(record, R.id.et_medical_history, "青霉素过敏");
        Ui.tap(record, R.id.btn_right);
        Ui.until("record saved", () -> "O型".equals(StubServer.get().state().user("13918000068").get("blood_type").getAsString()));
        // The server keeps history entries joined by "~~~", chosen cell first and typed text last,
        // e.g. first + "~~~" + the typed allergy.
        assertEquals(first + "~~~青霉素过敏", StubServer.get().state().user("13918000068").get("medical_history").getAsString());
        // The screen's summary shows the same entries joined by a comma instead.
        Ui.until("summary shown", () -> (first + ",青霉素过敏").equals(((TextView) record.findViewById(R.id.tv_medical_history)).getText().toString()));
        Ui.type(record, R.id.et_medical_history, "花粉过敏");
        Ui.tap(record, R.id.btn_back);
        // Leaving with unsaved edits raises a dialog; per the checks that follow, its cancel
        // button still saves the new text before the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        Ui.until("saved on the way out", () -> record.isFinishing());
        assertEquals(first + "~~~花粉过敏", StubServer.get().state().user("13918000068").get("medical_history").getAsString());
    }

    @Test
    public void job69_applyToBeAVolunteerAndReapplyAfterARejection() throws Exception {
        String phone = newUser("13918000069");
        Fragment_MyCenter center = myCenter(logIn(phone));
        // Each visit to the volunteer screen goes through openApply, so the status and
        // upload-token requests are answered before any input.
        Activity_ApplyForVolunteer apply = openApply(center);
        Ui.type(apply, R.id.et_name, "王五");
        Ui.type(apply, R.id.et_id_number, "12345");
        Ui.type(apply, R.id.et_detail_address, "幸福路1号");
        RecyclerView photos = apply.findViewById(R.id.recycler);
        // The first cell of the photo grid is the add-picture slot; it opens the same album dialog
        // as the avatar.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        pickPicture(apply, "cert.png");
        Ui.tap(apply, R.id.btn_bottom_tip);
        // A five-digit ID number fails the screen's format check, and the refusal comes back as a
        // toast.
        Ui.until("refusal shown", () -> "身份证号格式不正确".equals(toast()));
        Ui.type(apply, R.id.et_id_number, "11010119900307001X");
        Ui.tap(apply, R.id.btn_bottom_tip);
        Button status = apply.findViewById(R.id.btn_bottom_tip);
        // A valid submit turns the bottom button into the under-review label, and the server
        // records audit_status "0".
        Ui.until("under review", () -> "审核中".equals(status.getText().toString()));
        JsonObject app = volunteer(phone);
        assertEquals("0", app.get("audit_status").getAsString());
        String url = app.getAsJsonArray("pic_url").get(0).getAsString();
        // The stub keys stored objects by the part of the URL from "/volunteer/" on; the 7 bytes
        // match the picked picture.
        assertEquals(7, StubServer.get().state().object(url.substring(url.indexOf("/volunteer/"))).length);

        // Simulates a review that rejects the application, so the next visit offers to apply
        // again.
        StubServer.get().state().reviewVolunteer(phone, false);
        Activity_ApplyForVolunteer again = openApply(center);
        Button resend = again.findViewById(R.id.btn_bottom_tip);
        Ui.until("rejection shown", () -> "重新申请".equals(resend.getText().toString()));
        Ui.tap(again, R.id.btn_bottom_tip);
        Ui.until("resent", () -> "审核中".equals(resend.getText().toString()));
        app = volunteer(phone);
        assertEquals("0", app.get("audit_status").getAsString());
        // Resending after a rejection sets is_rec to "1", goes back to review, and reuses the
        // first picture URL without a new pick.
        assertEquals("1", app.get("is_rec").getAsString());
        assertEquals(url, app.getAsJsonArray("pic_url").get(0).getAsString());

        StubServer.get().state().reviewVolunteer(phone, true);
        Activity_ApplyForVolunteer approved = openApply(center);
        // Once approved, the screen shows tv_sos_cancel, which leads to the re-apply form.
        Ui.until("approval shown", () -> approved.findViewById(R.id.tv_sos_cancel).getVisibility() == View.VISIBLE);
        Ui.tap(approved, R.id.tv_sos_cancel);
        Activity_ReApplyForVolunteer reapply = follow(approved, Activity_ReApplyForVolunteer.class);
        // The re-apply form comes pre-filled with the approved name.
        assertEquals("王五", ((TextView) reapply.findViewById(R.id.et_name)).getText().toString());
        Ui.type(reapply, R.id.et_detail_address, "幸福路2号");
        Ui.tap(reapply, R.id.btn_bottom_tip);
        // volunteer is polled here because the re-apply reaches the server asynchronously; its
        // address field proves the update landed.
        Ui.until("reapplied", () -> "幸福路2号".equals(volunteer(phone).get("address").getAsString()));
        assertEquals("0", volunteer(phone).get("audit_status").getAsString());
        // Re-applying also resets the audit status and keeps the original picture.
        assertEquals(url, volunteer(phone).getAsJsonArray("pic_url").get(0).getAsString());
    }

    @Test
    public void job70_claimTheRewardOfADailyTask() throws Exception {
        String phone = newUser("13918000070");
        MainActivity main = logIn(phone);
        Fragment_MyCenter center = myCenter(main);
        // Logging in completes a daily task on the server side; the test waits for that so the
        // claim button is ready.
        Ui.until("login task done", () -> "1".equals(info(phone).get("is_reward").getAsString()));
        // Baseline experience is taken after the login reward so the +5 check isolates the claimed
        // task.
        int exp = StubServer.get().state().user(phone).get("exp").getAsInt();
        // The menu row holding the my_feedback view is the one that opens the task list.
        menuRow(center, R.id.my_feedback).performClick();
        Activity_MyTask tasks = follow(main, Activity_MyTask.class);
        ListView list = tasks.findViewById(R.id.clv_task_list);
        // Waits until the first task row exists and its status shows the claim label; row builds a
        // fresh adapter view on each call.
        Ui.until("tasks listed", () -> row(list, 0) != null && "领取".equals(((TextView) row(list, 0).findViewById(R.id.tv_task_process_status)).getText().toString()));
        row(list, 0).findViewById(R.id.tv_task_process_status).performClick();
        Ui.until("reward shown", () -> tasks.findViewById(R.id.rl_tip_layout).getVisibility() == View.VISIBLE);
        assertEquals("5经验", ((TextView) tasks.findViewById(R.id.tv_get_exp_number)).getText().toString());
        assertEquals(exp + 5, StubServer.get().state().user(phone).get("exp").getAsInt());
        tasks.finish();
        back(main, tasks);
        TextView progress = header(center).findViewById(R.id.tv_progress);
        // The header shows experience out of 100, e.g. a baseline of 10 becomes "15/100" after the
        // claim.
        Ui.until("experience shown", () -> ((exp + 5) + "/100").equals(progress.getText().toString()));
    }

    @Test
    public void job71_viewBadgesAndCertificatesAndWearABadge() throws Exception {
        String phone = newUser("13918000071");
        // Seeds a passed quiz before login: fetches a paper and answers every question as correct,
        // which earns the certificate and one study badge.
        JsonObject paper = post("get_test_paper", "{}").getAsJsonObject("resultData");
        JsonArray answers = new JsonArray();
        paper.getAsJsonArray("testList").forEach(q -> answers.add(JsonParser.parseString(
                "{\"questionid\":\"" + q.getAsJsonObject().get("questionId").getAsString() + "\",\"is_correct\":\"1\"}")));
        post("answer_results", "{\"phone_number\":\"" + phone + "\",\"testid\":\"" + paper.get("testid").getAsString()
                + "\",\"answers\":" + answers + "}");
        MainActivity main = logIn(phone);
        Fragment_MyCenter center = myCenter(main);
        menuRow(center, R.id.my_honour).performClick();
        Activity_MyHonor honor = follow(main, Activity_MyHonor.class);
        ViewGroup groups = honor.findViewById(R.id.ll_honor_container);
        // The honour screen builds four groups; index 3 holds certificates and index 2 the study
        // badges.
        Ui.until("honours listed", () -> groups.getChildCount() == 4);
        View certs = groups.getChildAt(3);
        assertEquals("我的证书", ((TextView) certs.findViewById(R.id.tv_honor_type_name)).getText().toString());
        GridView certList = certs.findViewById(R.id.gv_honor_list);
        String cert = ((TextView) certList.getAdapter().getView(0, null, certList).findViewById(R.id.tv_cer_des)).getText().toString();
        assertTrue(cert, cert.contains("急救员资格证书"));

        View study = groups.getChildAt(2);
        // The study-badge title counts earned over total, here one of two.
        assertEquals("学习勋章(1/2)", ((TextView) study.findViewById(R.id.tv_honor_type_name)).getText().toString());
        GridView studyList = study.findViewById(R.id.gv_honor_list);
        studyList.performItemClick(null, 0, 0);
        Ui.tap(honor, R.id.iv_circle_close);
        studyList.performItemClick(null, 1, 1);
        // The second study badge shows a progress label, so it is not yet earned.
        assertEquals("获取进度：", ((TextView) honor.findViewById(R.id.tv_get_process)).getText().toString());
        Ui.tap(honor, R.id.btn_ware_now);
        Ui.settle();
        // Wearing a badge that is not earned leaves the server's badgeList empty.
        assertEquals("", info(phone).get("badgeList").getAsString());
        Ui.tap(honor, R.id.iv_circle_close);
        studyList.performItemClick(null, 0, 0);
        // The first study badge is the earned quiz badge; wearing it stores its image URL in
        // badgeList.
        assertEquals("考试通过", ((TextView) honor.findViewById(R.id.tv_honor_name)).getText().toString());
        Ui.tap(honor, R.id.btn_ware_now);
        Ui.until("badge worn", () -> "http://api.company.example/files/badge.png".equals(info(phone).get("badgeList").getAsString()));
        Ui.tap(honor, R.id.btn_back);
        back(main, honor);
        // Back in my centre, the header shows the worn badge.
        Ui.until("badge shown", () -> header(center).findViewById(R.id.rl_badge_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void job72_cancelOneOfMyCoursesWithAReason() throws Exception {
        String phone = newUser("13918000072");
        // Registers the user for course t1 with a plain form POST, as the sign-up endpoint takes
        // fields directly rather than inputData.
        HttpURLConnection signUp = (HttpURLConnection) new URL("http://api.company.example/train/signup.do").openConnection();
        signUp.setDoOutput(true);
        signUp.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        signUp.getOutputStream().write(("article_id=t1&userid=" + phone).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, signUp.getResponseCode());
        MainActivity main = logIn(phone);
        Fragment_MyCenter center = myCenter(main);
        menuRow(center, R.id.my_class).performClick();
        Activity_MyCourse courses = follow(main, Activity_MyCourse.class);
        ListView list = courses.findViewById(R.id.clv_course_list);
        Ui.until("course listed", () -> row(list, 0) != null);
        assertEquals("已预约", ((TextView) row(list, 0).findViewById(R.id.tv_course_status)).getText().toString());
        row(list, 0).findViewById(R.id.btn_cancel_course).performClick();
        // The cancel button opens an in-screen panel of reasons rather than a new screen.
        assertEquals(View.VISIBLE, courses.findViewById(R.id.fl_cansel_course).getVisibility());
        Ui.tap(courses, R.id.tv_reason_two);
        Ui.tap(courses, R.id.btn_reason_submit);
        // Submitting the reason leads to the shared success screen.
        Activity_CommentSuccess done = follow(courses, Activity_CommentSuccess.class);
        assertEquals("提交成功", ((TextView) done.findViewById(R.id.tv_comment_success)).getText().toString());
        Ui.tap(done, R.id.tv_scan_comment);
        back(courses, done);
        // After returning, the course row shows the cancellation-under-review status.
        assertEquals("取消报名审核", ((TextView) row(list, 0).findViewById(R.id.tv_course_status)).getText().toString());
        Activity_MyCourse again = Robolectric.buildActivity(Activity_MyCourse.class).setup().get(); // none left: the empty view shows
        Ui.until("no courses", () -> again.findViewById(R.id.view_empty_data).getVisibility() == View.VISIBLE);
        // The server stores the chosen reason's label text as cancel_reason on the registration.
        assertEquals(((TextView) courses.findViewById(R.id.tv_reason_two)).getText().toString(),
                StubServer.get().state().registrations(phone).get(0).get("cancel_reason").getAsString());
    }

    @Test
    public void nicknameRules_anEmptyNameIsRefusedAndATakenOneKeepsTheDialogOpen() throws Exception {
        // The number differs from the job tests, so this rule test starts from a fresh account
        // with the server's default name.
        Fragment_MyCenter center = myCenter(logIn(newUser("13918000073")));
        header(center).findViewById(R.id.btn_nick_name).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_input)).setText("");
        d.findViewById(R.id.btn_ok).performClick();
        // An empty name is refused locally with a toast, without any request.
        assertEquals("请输入昵称", toast());
        ((TextView) d.findViewById(R.id.et_input)).setText("张三");
        d.findViewById(R.id.btn_ok).performClick();
        // A name the server refuses shows the dialog's tip line instead of closing the dialog.
        Ui.until("name refused", () -> d.findViewById(R.id.tv_tip_msg).getVisibility() == View.VISIBLE);
        assertTrue(d.isShowing());
        // The default username is a fixed prefix plus the phone's last four digits, here "0073",
        // and it stays unchanged after both refusals.
        assertEquals("用户0073", StubServer.get().state().user("13918000073").get("username").getAsString());
    }

    @Test
    public void contactRules_oneToFiveAndNeverMyOwnNumber() throws Exception {
        String phone = newUser("13918000074");
        // Seeds exactly one contact on the server before login, so the delete below hits the
        // keep-at-least-one rule.
        post("edit_family_relationship", "{\"phone_number\":\"" + phone + "\",\"type\":\"a\",\"cp_name\":\"甲\",\"cp_phone\":\"13918100010\"}");
        Fragment_MyCenter center = myCenter(logIn(phone));
        header(center).findViewById(R.id.btn_contant).performClick();
        Activity_EmgContact emg = follow(center.getActivity(), Activity_EmgContact.class);
        PullToRefreshSwipeMenuListView list = emg.findViewById(R.id.listview);
        // Deleting the only contact is refused with a toast, and the row stays.
        Ui.until("rows laid out", () -> list.clickMenuItem(0, 0));
        assertEquals("请至少保留一名紧急联系人", toast());

        Ui.tap(emg, R.id.btn_right);
        Activity_AddContant add = follow(emg, Activity_AddContant.class);
        Ui.type(add, R.id.et_name, "自己");
        Ui.type(add, R.id.et_phone, phone);
        chooseFirstRelation(add);
        Ui.tap(add, R.id.btn_save);
        // Entering the user's own phone number raises a dialog; the phone field is cleared and
        // nothing reaches the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) add.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(1, contacts(phone).size());

        // Adds four more contacts directly, numbers ending 11 to 14, for five in all.
        for (int i = 1; i < 5; i++) {
            post("edit_family_relationship", "{\"phone_number\":\"" + phone + "\",\"type\":\"a\",\"cp_name\":\"乙\",\"cp_phone\":\"1391810001" + i + "\"}");
        }
        Activity_EmgContact full = open(Activity_EmgContact.class, new Intent());
        TextView count = full.findViewById(R.id.tv_contacts_count);
        // Five contacts fill the limit: five added and zero left.
        Ui.until("five contacts", () -> count.getText().toString().equals("已添加5人，还能添加0人"));
        Ui.tap(full, R.id.btn_right);
        assertEquals("紧急联系人最多只能添加5位", toast());
        // At the limit, tapping add only toasts and starts no screen.
        assertEquals(null, shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void volunteerRules_aBadIdNumberIsRefusedAndTheFormStaysOpen() throws Exception {
        String phone = newUser("13918000075");
        Activity_ApplyForVolunteer apply = openApply(myCenter(logIn(phone)));
        Ui.settle(); // the screen fills the form from the server's record first
        Ui.type(apply, R.id.et_name, "赵六");
        Ui.type(apply, R.id.et_id_number, "12345");
        Ui.tap(apply, R.id.btn_bottom_tip);
        Ui.until("refusal shown", () -> "身份证号格式不正确".equals(toast()));
        // After the refusal the button keeps its submit label and the ID field stays editable, so
        // the user can correct it.
        assertEquals("提交申请", ((Button) apply.findViewById(R.id.btn_bottom_tip)).getText().toString());
        assertTrue(apply.findViewById(R.id.et_id_number).isEnabled());
        // An empty audit_status means the server holds no application for this user.
        assertEquals("", volunteer(phone).get("audit_status").getAsString());
    }

    /** Closes the screens and logs the user out: MyApplication.getInstance() keeps the user across tests of one JVM. */
    @After
    public void closeScreensAndLogOut() {
        // Lets pending replies land before the screens are torn down, so callbacks do not reach
        // destroyed views.
        Ui.settle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Without clearing the user here, the next test would start already logged in as this one.
        MyApplication.getInstance().setUser(null);
    }

    /** Opens the screen that the activity started, as Ui.follow does, and keeps it to destroy after the test. */
    private <T extends Activity> T follow(Activity from, Class<T> screen) {
        // peekNextStartedActivity leaves the intent queued, so polling can look repeatedly;
        // getNextStartedActivity below then takes it.
        Ui.until(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        // The started intent is used as is, so the new screen sees the extras its caller set.
        return open(screen, shadowOf(from).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the screen through create, start and resume; the controller is kept so the
        // teardown can destroy it.
        ActivityController<T> c = Ui.open(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static View header(Fragment_MyCenter center) {
        // Header views are searched from the window root, so ids anywhere in the main screen's
        // layout are found, not only those inside the fragment's own view.
        return center.getView().getRootView();
    }

    /** Adds a contact from the contact list: name, first relation, phone, save. */
    private void addContact(Activity_EmgContact emg, int button, String name, String phone) {
        Ui.tap(emg, button);
        Activity_AddContant add = follow(emg, Activity_AddContant.class);
        // the relations' request holds the save back while its loading dialog shows
        Ui.until("relations", () -> !add.getDialog().isShowing());
        Ui.type(add, R.id.et_name, name);
        // The relation is chosen before the phone is typed, matching the user's order on this
        // form.
        chooseFirstRelation(add);
        Ui.type(add, R.id.et_phone, phone);
        Ui.tap(add, R.id.btn_save);
        Ui.until("contact saved", add::isFinishing);
        back(emg, add);
    }

    private static void chooseFirstRelation(Activity_AddContant add) {
        Ui.tap(add, R.id.btn_relation);
        // The relation dialog's content view holds the list as its first child.
        ListView relations = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        Ui.until("relations loaded", () -> relations.getAdapter().getCount() > 0);
        // Clicks a freshly inflated first row; this relies on the adapter attaching the click
        // handling to the row view itself.
        relations.getAdapter().getView(0, null, relations).performClick();
    }

    private Activity_ApplyForVolunteer openApply(Fragment_MyCenter center) {
        header(center).findViewById(R.id.btn_add_volunteer).performClick();
        Activity_ApplyForVolunteer apply = follow(center.getActivity(), Activity_ApplyForVolunteer.class);
        // a user filling the form gives the screen's status and upload-token requests time to be answered
        Ui.answered();
        return apply;
    }

    /**
     * The user picks one new picture in the picker the screen opened; its result goes back to the screen. The file lies
     * outside the app's cache, as an album picture does: the volunteer screen clears the cache after each submit.
     */
    private static void pickPicture(Activity host, String name) throws Exception {
        // Takes the picker intent the screen started for a result, so it is consumed and reused as
        // the result's request.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (OutputStream o = new FileOutputStream(png)) {
            // Seven bytes: the PNG signature's first four bytes followed by three filler bytes,
            // enough to pass as a picture file; the upload checks rely on this size.
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // The picker is built with the picked path already in its extras, so setup ends with a
        // result to hand back.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                pick.putStringArrayListExtra(PictureConfig.EXTRA_PICKED, picked)).setup().get();
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs the host's result handling and any work it posts to the main thread before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject volunteer(String phone) {
        // Checked failures become AssertionError so this can be called inside Ui.until's lambdas.
        try {
            return post("get_user_volunteer_cer", "{\"userid\":\"" + phone + "\"}").getAsJsonObject("resultData");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject info(String phone) {
        try {
            return post("user_info", "{\"phone_number\":\"" + phone + "\"}").getAsJsonObject("resultData");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the my-centre menu that opens the screen of the given id (scrolled to, as the user would). */
    private static View menuRow(Fragment_MyCenter center, int id) {
        ListView list = center.getView().findViewById(R.id.lv_mycenter);
        // Walks the menu's data rows until row returns null past the end; every call inflates a
        // fresh view.
        for (int i = 0; row(list, i) != null; i++) {
            if (row(list, i).findViewById(id) != null) return row(list, i).findViewById(id);
        }
        // Fails loudly when no row holds the id, rather than returning null to a click.
        throw new AssertionError("no menu row " + id);
    }

    /** Row i of a list whose adapter the screen filled (past any refresh header), or null. */
    private static View row(ListView list, int i) {
        // Unwraps a header-wrapping adapter, so i counts data rows: row 0 is the first item even
        // when a refresh header sits above it.
        ListAdapter a = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        // Returns a new view from the adapter, not the on-screen child, so it works before layout.
        return a.getCount() > i ? a.getView(i, null, list) : null;
    }

    /** The text of the app's last toast (MyToast shows its text in a custom view). */
    private static String toast() {
        // Idles the main looper first, so a toast queued by a just-finished callback is already
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity caller, Activity finished) {
        // The finished screen's own intent serves as the request that Robolectric matches the
        // result to.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<JsonObject> contacts(String phone) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        post("family_relationships", "{\"phone_number\":\"" + phone + "\"}").getAsJsonObject("resultData")
                .getAsJsonArray("frList").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Creates an account on the stub server, as registration does. */
    private static String newUser(String phone) throws Exception {
        // Stub-server state survives across tests in one JVM, so an existing account is reused
        // instead of registered again.
        if (StubServer.get().state().user(phone) == null) {
            post("register", "{\"phone_number\":\"" + phone + "\",\"password\":\"123456\"}");
        }
        return phone;
    }

    /** Calls the backend as the app does (form POST with inputData) and returns its reply. */
    private static JsonObject post(String name, String inputData) throws Exception {
        // Every API name maps to a ".html" path on the stub host.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.company.example/" + name + ".html").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The JSON is URL-encoded into a single inputData form field, the way the app sends
        // requests.
        c.getOutputStream().write(("inputData=" + URLEncoder.encode(inputData, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs in through Activity_Login and opens the main screen it starts. */
    private MainActivity logIn(String phone) {
        // Permissions are granted up front so the login and main screens do not stop at permission
        // prompts.
        Ui.grantAll();
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        Ui.type(login, R.id.et_login_phone, phone);
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        return follow(login, MainActivity.class);
    }

    private static Fragment_MyCenter myCenter(MainActivity main) {
        Ui.tap(main, R.id.rb_main_mycenter);
        // The fragment is found by its class-name tag, which is how the tab adds it.
        return (Fragment_MyCenter) main.getSupportFragmentManager().findFragmentByTag(Fragment_MyCenter.class.getName());
    }
}
