/*
 * Robolectric tests for the account journeys: update prompts, welcome pages, registration by SMS
 * code, password reset, real-name certification, legal terms, forced offline and log out, plus the
 * input rules of those screens. Screens are built through open(), which records each controller so
 * tearDown can destroy it. next() drains the application's queue of started intents until one
 * matches, throwing the others away. The stub server's state is set or read directly (version
 * offered, SMS codes, stored users), and post() sends raw form-encoded calls to the backend as
 * another device would, so server-side effects can be checked apart from the app. Each account
 * test uses its own phone number so stored users don't collide.
 */
package com.alrilor.mh.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilor.mh.AppRunner;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.Ui;
import com.alrilor.mh.app.common.activity.TipDialogActivity;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.login.activity.Activity_Guide;
import com.alrilor.mh.app.login.activity.Activity_Launcher;
import com.alrilor.mh.app.login.activity.Activity_Login;
import com.alrilor.mh.app.login.activity.Activity_RegisterFirst;
import com.alrilor.mh.app.login.activity.Activity_RegisterThird;
import com.alrilor.mh.app.login.activity.LawActivity;
import com.alrilor.mh.app.main.activity.MainActivity;
import com.alrilor.mh.app.mycenter.activity.Activity_AddContant;
import com.alrilor.mh.app.mycenter.activity.Activity_Setting;

import cn.jpush.android.api.JPushInterface;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.MyConstant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 2, 3 and 5–12: update, welcome pages, registration, password reset, certification, terms, forced offline, log out. */
@RunWith(AppRunner.class)
public class AccountJobsTest {
    /**
     * ID number the certification screen accepts; the refused number in
     * rules_certificationChecksTheIdNumber differs from it only in its final character.
     */
    private static final String ID_CARD = "11010519491231002X";
    /**
     * Every controller built by open(), destroyed in tearDown; screens built directly elsewhere
     * are destroyed where they are built.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the app its permissions before every test, so no screen stops at a permission
        // request.
        Ui.grantAll();
    }

    @After
    public void tearDown() {
        // Destroys screens in the order they were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void job02_updateWhenANewVersionIsOffered() {
        try {
            // Offers version 2.0 with the note the dialog must show; the finally block puts back
            // 1.0 so later launches see no update.
            StubServer.get().state().setVersion("2", "0", "新版本");
            // Marks external storage as mounted before the launcher runs; the downloaded package
            // checked below is read from a file.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Activity_Launcher launcher = open(Activity_Launcher.class, null);
            Dialog update = dialogWith(R.id.btn_ok);
            assertEquals("新版本", text(update.findViewById(R.id.tv_dialog_content)));
            update.findViewById(R.id.btn_ok).performClick();
            // Any started screen is accepted here; the first one must be the package-installer
            // intent.
            Intent install = next(null);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file behind the install intent must be non-empty, which shows the package was
            // downloaded.
            assertTrue(new java.io.File(install.getData().getPath()).length() > 0);

            // With the second setVersion argument set to 1, the dialog offers only updating or
            // quitting, and its cancel button reads 退出程序.
            StubServer.get().state().setVersion("2", "1", "必须更新");
            launcher = open(Activity_Launcher.class, null);
            Dialog forced = dialogWith(R.id.btn_cancle);
            assertEquals("退出程序", text(forced.findViewById(R.id.btn_cancle)));
            forced.findViewById(R.id.btn_cancle).performClick();
            assertTrue(launcher.isFinishing());
        } finally {
            StubServer.get().state().setVersion("1", "0", "修复已知问题");
        }
    }

    @Test
    public void job03_browseWelcomePagesAndChoose() {
        Activity_Guide guide = open(Activity_Guide.class, null);
        ViewPager pager = guide.findViewById(R.id.vp_welcome);
        int first = pager.getCurrentItem();
        // The welcome pager turns by itself; idling the main looper for 2100 ms must move it
        // forward exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(first + 1, pager.getCurrentItem());
        Ui.tap(guide, R.id.btn_regist);
        // The guide's own intent is passed on, so the register screen gets the extras the guide
        // put in it.
        Activity_RegisterFirst register = open(Activity_RegisterFirst.class, next(Activity_RegisterFirst.class));
        assertEquals("注册", text(register.findViewById(R.id.tv_title)));

        guide = open(Activity_Guide.class, null);
        Ui.tap(guide, R.id.btn_login);
        assertNotNull(next(Activity_Login.class));
    }

    @Test
    public void job05_verifyPhoneWithSmsCode() {
        String phone = "13912000005";
        Activity_RegisterFirst first = open(Activity_RegisterFirst.class, new Intent().putExtra("type", "reg"));
        Ui.type(first, R.id.et_register_phone, phone);
        Ui.tap(first, R.id.btn_get_code);
        // Waits for two things: the server has recorded a code for this phone, and the code button
        // has been disabled for its countdown.
        Ui.until("SMS code", () -> StubServer.get().state().smsCode(phone) != null && !first.findViewById(R.id.btn_get_code).isEnabled());
        String code = StubServer.get().state().smsCode(phone);
        // The SMS the stub server recorded for this phone must contain that code.
        assertTrue(StubServer.get().state().sms(phone).get(0).contains(code));
        Ui.type(first, R.id.et_register_code, code);
        Ui.tap(first, R.id.btn_next);
        // Phone and type must be passed on to the password step.
        Intent third = next(Activity_RegisterThird.class);
        assertEquals(phone, third.getStringExtra("phone"));
        assertEquals("reg", third.getStringExtra("type"));
    }

    @Test
    public void job06_setAPassword() {
        Activity_RegisterThird third = open(Activity_RegisterThird.class,
                new Intent().putExtra("phone", "13912000006").putExtra("type", "reg"));
        Ui.type(third, R.id.et_register_pwd, "abc12345");
        Ui.type(third, R.id.et_register_pwd_again, "abc12345");
        Ui.tap(third, R.id.btn_done);
        // Setting a password creates no account yet: phone and password travel to the contact
        // screen, and job07 shows that its save creates the user.
        Intent add = next(Activity_AddContant.class);
        assertTrue(add.getBooleanExtra("isRegister", false));
        assertEquals("13912000006", add.getStringExtra("mPhone"));
        assertEquals("abc12345", add.getStringExtra("mPassword"));
    }

    @Test
    public void job07_firstEmergencyContactCreatesTheAccount() throws Exception {
        String phone = "13912000007";
        Activity_AddContant add = open(Activity_AddContant.class, new Intent().putExtra("isRegister", true)
                .putExtra("mPhone", phone).putExtra("mPassword", "abc12345").putExtra("type", "reg"));
        Ui.type(add, R.id.et_name, "张三");
        Ui.type(add, R.id.et_phone, "13912000070");
        // Waits for the screen's dialog to close, by which time the relation choices have been
        // loaded.
        Ui.until("relations", () -> !add.getDialog().isShowing());
        Ui.tap(add, R.id.btn_relation);
        // 母亲 is a relation from the server's list; pick returns false if the list doesn't hold it.
        assertTrue(pick(ShadowDialog.getLatestDialog(), "母亲"));
        Ui.tap(add, R.id.btn_save);
        // Saving the first contact goes on to certification marked as a new user and creates the
        // account on the stub server.
        assertTrue(next(Activity_Certification.class).getBooleanExtra("isNewUser", false));
        assertNotNull(StubServer.get().state().user(phone));
        // The contact is read back as another device would see it; server() has already unwrapped
        // resultData.
        JSONObject contact = server("family_relationships", "{\"phone_number\":\"" + phone + "\"}").getJSONArray("frList").getJSONObject(0);
        assertEquals("13912000070", contact.getString("fr_phone"));
        assertEquals("母亲", contact.getString("relation"));
        assertEquals(phone, MyApplication.getInstance().getUser_2().getPhone_number());
    }

    @Test
    public void rules_withNoRelationsFromTheServerThePickerOffersItsOwn() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the relation list can't be loaded. The network is restored right
        // after the screen is built, so the later save still reaches the server.
        shadowOf(network).setActiveNetworkInfo(null); // the relation list can't be fetched
        Activity_AddContant add = open(Activity_AddContant.class, new Intent().putExtra("isRegister", true)
                .putExtra("mPhone", "13912000107").putExtra("mPassword", "abc12345").putExtra("type", "reg"));
        shadowOf(network).setActiveNetworkInfo(online);
        Ui.type(add, R.id.et_name, "张三");
        Ui.type(add, R.id.et_phone, "13912000070");
        Ui.tap(add, R.id.btn_relation);
        // 妈妈 comes from the picker's own list, used when none came from the server.
        assertTrue(pick(ShadowDialog.getLatestDialog(), "妈妈"));
        Ui.tap(add, R.id.btn_save);
        assertTrue(next(Activity_Certification.class).getBooleanExtra("isNewUser", false));
    }

    @Test
    public void job08_resetAForgottenPassword() throws Exception {
        // The account is created straight on the backend, so login and reset act on an existing
        // user.
        String phone = account("13912000008");
        Activity_Login login = open(Activity_Login.class, null);
        Ui.type(login, R.id.et_login_phone, phone);
        // The phone is typed before tapping forgot-password and must reappear, filled in, on the
        // login screen at the end.
        Ui.tap(login, R.id.tv_login_forget);
        Activity_RegisterFirst first = open(Activity_RegisterFirst.class, next(Activity_RegisterFirst.class));
        assertEquals("找回密码", text(first.findViewById(R.id.tv_title)));
        Ui.tap(first, R.id.btn_get_code);
        // Waiting for the code button to be disabled means the code request has gone out, so the
        // stub has a code to read.
        Ui.until("SMS code", () -> !first.findViewById(R.id.btn_get_code).isEnabled());
        Ui.type(first, R.id.et_register_code, StubServer.get().state().smsCode(phone));
        Ui.tap(first, R.id.btn_next);
        Activity_RegisterThird third = open(Activity_RegisterThird.class, next(Activity_RegisterThird.class));
        Ui.type(third, R.id.et_register_pwd, "newpass1");
        Ui.type(third, R.id.et_register_pwd_again, "newpass1");
        Ui.tap(third, R.id.btn_done);
        // After the reset the app goes back to login, which must show the phone filled in.
        Activity_Login again = open(Activity_Login.class, next(Activity_Login.class));
        assertEquals(phone, text(again.findViewById(R.id.et_login_phone)));
        // The new password is what the stub server stores for this user.
        assertEquals("newpass1", StubServer.get().state().user(phone).get("password").getAsString());
    }

    @Test
    public void job09_completeRealNameCertification() throws Exception {
        String phone = account("13912000009");
        logIn(phone);
        Activity_Certification cert = open(Activity_Certification.class, null);
        Ui.type(cert, R.id.et_name, "李四");
        Ui.type(cert, R.id.et_id, ID_CARD);
        chooseRegion(cert);
        // The address button shows province, city and district joined with no separators.
        assertEquals("浙江省杭州市西湖区", text(cert.findViewById(R.id.btn_address)));
        Ui.tap(cert, R.id.btn_done);
        // The screen closes itself after a successful save.
        Ui.until("saved", cert::isFinishing);
        assertEquals("保存成功！", toast());
        assertEquals("李四", StubServer.get().state().user(phone).get("realname").getAsString());
        assertEquals(ID_CARD, StubServer.get().state().user(phone).get("identity").getAsString());
        // The stored region is noted so a second save that changes only the street can be shown to
        // keep it.
        String region = StubServer.get().state().user(phone).get("family_address").getAsString();
        Activity_Certification again = open(Activity_Certification.class, null);
        Ui.type(again, R.id.et_address, "文三路1号"); // only the street changes
        Ui.tap(again, R.id.btn_done);
        Ui.until("saved again", again::isFinishing);
        assertEquals(region, StubServer.get().state().user(phone).get("family_address").getAsString());
    }

    @Test
    public void job10_readTheLegalTerms() {
        Activity_Setting setting = open(Activity_Setting.class, null);
        Ui.tap(setting, R.id.btn_setting_law);
        LawActivity law = open(LawActivity.class, next(LawActivity.class));
        assertEquals("法律条款", text(law.findViewById(R.id.tv_title)));
        // The terms page loads MyConstant.FALVTIAOKUAN in its WebView.
        assertEquals(MyConstant.FALVTIAOKUAN, shadowOf((WebView) law.findViewById(R.id.wv_law)).getLastLoadedUrl());
    }

    @Test
    public void job11_forcedOfflineWhenLoggedInElsewhere() throws Exception {
        String phone = account("13912000011");
        logIn(phone);
        // A login by another device with a different token must make the app show the tip screen
        // and clear its local user.
        server("login", "{\"phone_number\":\"" + phone + "\",\"password\":\"abc12345\",\"token\":\"other-device\"}");
        TipDialogActivity tip = open(TipDialogActivity.class, next(TipDialogActivity.class));
        assertEquals("您的账号已在其它设备登录", text(tip.findViewById(R.id.tv_tip_dialog_msg)));
        assertNull(MyApplication.getInstance().getUser_2());
        Ui.tap(tip, R.id.btn_tip_dialog_ok);
        Activity_Login login = open(Activity_Login.class, next(Activity_Login.class));
        assertEquals(phone, text(login.findViewById(R.id.et_login_phone)));
    }

    @Test
    public void job12_logOutFromSettings() throws Exception {
        String phone = account("13912000012");
        logIn(phone);
        Activity_Setting setting = open(Activity_Setting.class, null);
        Ui.tap(setting, R.id.btn_setting_logout);
        // The logout choice sits in a confirmation dialog; confirming returns to the guide and
        // clears the user.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        assertNotNull(next(Activity_Guide.class));
        assertNull(MyApplication.getInstance().getUser_2());
        // After logging out, the server answers sso_login for this phone with status 0.
        assertEquals("0", new JSONObject(post("sso_login", "{\"phone_number\":\"" + phone + "\"}")).getString("requestStatus"));
    }

    @Test
    public void rules_loginChecksThePhoneAndTheServerRefusesAWrongPassword() {
        Activity_Login login = open(Activity_Login.class, null);
        // A seven-digit phone is refused on the device, so the toast is there at once with no
        // wait.
        Ui.type(login, R.id.et_login_phone, "1380000");
        Ui.type(login, R.id.et_login_pwd, "123456");
        Ui.tap(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", toast());
        // A well-formed phone with a wrong password reaches the server, and its refusal arrives as
        // a later toast, hence the wait.
        Ui.type(login, R.id.et_login_phone, "13800000002");
        Ui.type(login, R.id.et_login_pwd, "wrong-password");
        Ui.tap(login, R.id.btn_login);
        Ui.until("refusal", () -> "手机号或密码错误".equals(toast()));
        // Neither refusal may start a screen.
        assertNull(Ui.started(login));
    }

    @Test
    public void rules_registrationRefusesAKnownPhoneAWrongCodeAndUnequalPasswords() {
        Activity_RegisterFirst first = open(Activity_RegisterFirst.class, new Intent().putExtra("type", "reg"));
        // This phone is already registered on the stub server, so asking for a code brings up a
        // dialog that points to login instead.
        Ui.type(first, R.id.et_register_phone, "13800000001");
        Ui.tap(first, R.id.btn_get_code);
        Ui.until("refusal", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && "该手机号已注册，请直接登录".equals(text(d.findViewById(R.id.tv_dialog_content)));
        });
        Ui.type(first, R.id.et_register_phone, "13912000013");
        Ui.tap(first, R.id.btn_get_code);
        Ui.until("SMS code", () -> !first.findViewById(R.id.btn_get_code).isEnabled());
        // A code sure to be wrong is typed: 000000 unless the real code is 000000, in which case
        // 111111.
        Ui.type(first, R.id.et_register_code, "000000".equals(StubServer.get().state().smsCode("13912000013")) ? "111111" : "000000");
        Ui.tap(first, R.id.btn_next);
        assertEquals("验证码错误", toast());

        Activity_RegisterThird third = open(Activity_RegisterThird.class, new Intent().putExtra("phone", "13912000013").putExtra("type", "reg"));
        Ui.type(third, R.id.et_register_pwd, "abc12345");
        // The two passwords differ only in the last character.
        Ui.type(third, R.id.et_register_pwd_again, "abc12346");
        Ui.tap(third, R.id.btn_done);
        assertEquals("两次输入的密码不一致", toast());
        assertNull(Ui.started(third));
    }

    @Test
    public void rules_certificationChecksTheIdNumber() throws Exception {
        String phone = account("13912000014");
        logIn(phone);
        Activity_Certification cert = open(Activity_Certification.class, null);
        Ui.type(cert, R.id.et_name, "王五");
        Ui.type(cert, R.id.et_id, "110105194912310021");
        chooseRegion(cert);
        Ui.tap(cert, R.id.btn_done);
        // The ID number is refused on the device: the screen stays open.
        assertEquals("请检查身份证号码是否正确", toast());
        assertFalse(cert.isFinishing());
        Ui.tap(cert, R.id.btn_back);
        // Saving on the way back runs the same check, so the bad number is refused again and the
        // screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick(); // 保存
        Ui.answered();
        assertFalse(cert.isFinishing());
        // The refused number never reached the server's record for this user.
        assertFalse(StubServer.get().state().user(phone).toString().contains("110105194912310021"));
        Ui.type(cert, R.id.et_id, ID_CARD);
        Ui.tap(cert, R.id.btn_back);
        // Leaving without saving closes the screen, and the local user still has no real name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // 不保存
        assertTrue(cert.isFinishing());
        assertTrue(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getRealname()));
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // With no intent, an explicit one for the screen is made. Otherwise the given intent is
        // retargeted with setClass, which changes the caller's intent itself, so its extras reach
        // the screen.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent == null ? new Intent(app, screen) : intent.setClass(app, screen));
        opened.add(c);
        return c.setup().get();
    }

    /** Waits for the app to start a screen of that class (any screen when null), skipping others. */
    private Intent next(Class<?> screen) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] hit = new Intent[1];
        Ui.until(screen == null ? "a screen" : screen.getSimpleName(), () -> {
            // Drains the queue on every poll: each non-matching intent taken here is lost, so a
            // later next() can't see it.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // When a class is given, intents without a component never match.
                if (screen == null || (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()))) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    private Dialog dialogWith(int id) {
        // Waits for a dialog that is showing and contains the given view, so an older dialog that
        // is still the latest doesn't count.
        Ui.until("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the entry of the dialog's list that reads text; false while the list doesn't hold it. */
    private static boolean pick(Dialog d, String text) {
        // Looks for the first ListView anywhere in the dialog's view tree; with none, the loop
        // doesn't run and false is returned.
        ListView list = find(d.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Builds each row through the adapter and clicks the first whose text equals the
            // wanted text.
            View v = list.getAdapter().getView(i, null, list);
            if (text.equals(text(v))) {
                v.performClick();
                return true;
            }
        }
        return false;
    }

    private static ListView find(View v) {
        // Depth-first search: a ListView is returned as soon as one is found, and its own children
        // are not searched.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = find(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text MyToast showed last (its toast has its own view). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content));
    }

    private static void chooseRegion(Activity cert) {
        Ui.tap(cert, R.id.btn_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each level is retried until its entry is listed and picked: province, then city, then
        // district.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) Ui.until(place, () -> pick(picker, place));
        picker.findViewById(R.id.btn_dismiss).performClick();
        // Idles the main looper so work posted by the dismissal runs before the address label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user in through the login screen once this device has its push registration. */
    private void logIn(String phone) {
        // Waits until the push SDK has a registration id for this device before logging in.
        Ui.until("push registration", () -> !JPushInterface.getRegistrationID(app).isEmpty());
        ActivityController<Activity_Login> c = Robolectric.buildActivity(Activity_Login.class).setup();
        Ui.type(c.get(), R.id.et_login_phone, phone);
        Ui.type(c.get(), R.id.et_login_pwd, "abc12345");
        Ui.tap(c.get(), R.id.btn_login);
        // Waits for MainActivity to start; other intents queued before it are thrown away.
        next(MainActivity.class);
        c.pause().stop().destroy();
    }

    /** An account with password abc12345, made by another device as registration does. */
    private static String account(String phone) throws Exception {
        // Status 1 means the account was made; on failure the whole reply becomes the assertion
        // message.
        JSONObject r = new JSONObject(post("register", "{\"phone_number\":\"" + phone + "\",\"password\":\"abc12345\"}"));
        assertEquals(r.toString(), "1", r.getString("requestStatus"));
        return phone;
    }

    /** Calls the backend as another device would; returns resultData, or the envelope on a refusal. */
    private static JSONObject server(String api, String input) throws Exception {
        JSONObject r = new JSONObject(post(api, input));
        // On status 1 only the payload is returned; otherwise the envelope comes back, with its
        // status, to the caller.
        return "1".equals(r.getString("requestStatus")) ? r.getJSONObject("resultData") : r;
    }

    private static String post(String api, String input) throws Exception {
        // Each call goes to BASE_URL, then the API name, then .html.
        HttpURLConnection c = (HttpURLConnection) new URL(MyConstant.BASE_URL + api + ".html").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The JSON is sent URL-encoded as the single form field inputData.
            out.write(("inputData=" + URLEncoder.encode(input, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply body is read and decoded as UTF-8.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
