/*
 * Sets up the process when the app starts. onCreate registers this object on RxBus, starts
 * BackgroundService, initialises OkGo, Easemob chat, JPush, Baidu statistics, the two feedback
 * sound players and LitePal, then reads the push switches and configures the image loader. The
 * class also holds process-wide state: static fields carry SOS, location-update, IM and survey
 * state, and the current user is cached in memory and mirrored as JSON in shared preferences.
 * Static getters such as getContext return null until onCreate has run.
 */
package com.alrilor.mh;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.maps.model.Marker;
import com.baidu.mobstat.StatService;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.bean.DownQuestionBean;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import mh.alrilor.com.base.BaseApplication;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyActivitysManager;
import mh.alrilor.com.utils.MyLog;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class MyApplication extends BaseApplication {

    /**
     * Assigned in onCreate; static so code without a reference can still reach the application
     * context.
     */
    private static Context mContext;
    /**
     * Normally the framework-created instance stored in onCreate; volatile because getInstance
     * reads it outside its lock.
     */
    private static volatile MyApplication mInstance = null;

    public static Marker currentUpdatePerson;
    public static boolean isNeedUpdateLocation = false; //是否在更新学员的位置

    /**
     * In-memory copy of the signed-in user, filled by setUser or lazily restored from the UserInfo
     * preference by getUser_2.
     */
    private UserBean mUser;

    public static boolean isSosState = false; //SOS状态

    public static boolean isMainClick = true;

    public static boolean jpushVerboseOpened;
    public static boolean jpushSoundOpened; //推送声音

    public static boolean isSoser = false;

    private static boolean isDebug = false; //是否使用Debug模式

    public static String groupID;

    public static boolean isIMLogin = false;

    /**
     * Shared by every caller; created in initPlayer at startup or on first use by getmFailure.
     */
    public static MediaPlayer mFailure;

    public static MediaPlayer mSuccess;

    private static DownQuestionBean questionBean;

    public static String eventId; //调查统计id;单个页面

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // load when the SDKs start.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first because startBackGroundService, initSdk and the preference
        // reads below all go through mContext or getContext.
        mContext = this;
        mInstance = this;

        // Guarding the registration avoids subscribing twice. Once registered, BusEvent posts
        // reach eventBus below.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }

        startBackGroundService();

        initSdk();

        // Each push switch defaults to true when no choice has been saved.
        jpushSoundOpened = SharePreferenceUtil.getBoolean(MyApplication.getContext(), "jpush_sound", true);
        jpushVerboseOpened = SharePreferenceUtil.getBoolean(MyApplication.getContext(), "jpush_verbose", true);

        initImageLoader(getApplicationContext());
    }

    /**
     * 初始化Sdk
     */
    private void initSdk() {
        initOkGO();

        initEasemob();

        initJpush();

        //百度统计初始化
        StatService.setDebugOn(MyConstant.isLog);
        /**
         * 安装并激活
         */
        StatService.autoTrace(mContext, true);

        // initPlayer depends on getContext, which onCreate set before calling initSdk.
        initPlayer();

        LitePal.initialize(this);
    }

    /**
     * Lazy getter that recreates the player whenever the field is null. MediaPlayer.create returns
     * null if the resource cannot be prepared, so the next call simply tries again.
     */
    public static MediaPlayer getmSuccess() {
        if (mSuccess == null) {
            mSuccess = MediaPlayer.create(getContext(), R.raw.success);
        }
        return mSuccess;
    }

    public static MediaPlayer getmFailure() {
        if (mFailure == null) {
            mFailure = MediaPlayer.create(getContext(), R.raw.wrong);
        }
        return mFailure;
    }

    /**
     * Runs on the main thread because it starts an activity. Only SHOW_SOS_DIALOG events are
     * handled; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent eventBus) {
        // 收到SOS求救
        if (eventBus.getType() == MyConstant.SHOW_SOS_DIALOG) {
            Intent intent = new Intent(getContext(), Activity_ComeSosDialog.class);
            // NEW_TASK is required when starting from the application context rather than an
            // activity. With CLEAR_TOP, an already running dialog in the task is reused and the
            // activities above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The bean carried by the event reaches the dialog as the soser extra.
            startActivity(intent.putExtra("soser", eventBus.getBean()));
            if (MyActivitysManager.getTopActivity() != null) {
                // The bottom-to-top animation is applied to whichever activity is on top.
                // Exceptions are only printed, so the dialog still opens.
                try {
                    MyActivitysManager.getTopActivity().overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Called from onCreate with the application context. Only one size per image is kept in
     * memory, disk files are named by MD5, and the newest queued request is processed first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // isDebug starts false, so debug logs are written only if setIsDebug(true) ran before this
        // method.
        if (isDebug()) {
            config.writeDebugLogs();
        }
        ImageLoader.getInstance().init(config.build());
    }


    public static boolean isDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        MyApplication.isDebug = isDebug;
    }

    /**
     * Creates both players at startup so the first playback does not wait for loading. The null
     * checks keep an existing player from being replaced.
     */
    private void initPlayer() {
        if (mFailure == null) {
            mFailure = MediaPlayer.create(getContext(), R.raw.wrong);
        }

        if (mSuccess == null) {
            mSuccess = MediaPlayer.create(getContext(), R.raw.success);
        }
    }

    /**
     * 启动后台服务
     */
    private void startBackGroundService() {
        mContext.startService(new Intent(mContext, BackgroundService.class));
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Double-checked creation under the class lock, so two threads cannot both create an instance.
     * After onCreate this returns the framework instance stored there.
     */
    public static MyApplication getInstance() {
        if (mInstance == null) {
            synchronized (MyApplication.class) {
                if (mInstance == null) {
                    mInstance = new MyApplication();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化极光推送
     */
    private void initJpush() {
        // The log switch is set before init, so JPush output follows MyConstant.isLog.
        JPushInterface.setDebugMode(MyConstant.isLog); // 设置开启日志,发布时请关闭日志
        // Init failures are logged and swallowed, so startup continues without push.
        try {
            JPushInterface.init(this); // 初始化 JPush
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("jpush****error" + e.toString());
        }
    }


    /**
     * 设置推送id
     *
     * @param alias
     */
    public void setAlies(String alias) {
        // The result arrives later in the callback, where code 0 means success. Only then is the
        // registration ID stored under jpush_id; an empty ID is skipped, leaving any earlier
        // stored value unchanged.
        JPushInterface.setAlias(mContext, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    MyLog.e("--JPush ID--", "-----*****-----" + JPushInterface.getRegistrationID(MyApplication.getContext()));

                    if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(mContext))) {
                        SharePreferenceUtil.putString(mContext, "jpush_id", JPushInterface.getRegistrationID(MyApplication.getContext()));
                    }

                    MyLog.e("JPush设置Alias", "成功，原来别名：" + alias);
                } else {
                    MyLog.e("JPush设置Alias", "失败！！！" + responseCode);
                }
            }
        });
    }

    /**
     * 设置用户数据
     *
     * @param user
     */
    public void setUser(UserBean user) {
        // The field is set first so getUser_2 returns the new user without parsing. The JSON copy
        // lets it be restored after a restart. Passing null stores the JSON text null, which
        // parses back to null.
        this.mUser = user;

        Gson gson = new Gson();
        String json = gson.toJson(user);

        SharePreferenceUtil.putString(mContext, "UserInfo", json);
    }

    public UserBean getUser_2() {
        // Preferences are read only while the field is null. With no stored JSON the method
        // returns null.
        if (mUser == null) {
            String json = SharePreferenceUtil.getString(mContext, "UserInfo", null);
            if (!TextUtils.isEmpty(json)){
                Gson gson = new Gson();
                mUser = gson.fromJson(json, UserBean.class);
            }
        }

        return mUser;
    }

    /**
     * 初始化OkGo
     */
    private void initOkGO() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //logging
        if (MyConstant.isLog) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }

        //timeout
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        // Cookies are kept in a database-backed store, so they outlast the process.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        // Requests default to NO_CACHE, and OkGo retries a failed request up to 3 times.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1L).setRetryCount(3);
    }


    /**
     * Per-instance flag that works with the process-name check to limit EMClient.init to one call
     * in this process.
     */
    private boolean isInit = false;
    private void initEasemob() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(mContext.getPackageName()) || isInit) {
            return;
        }

        // init must come before setDebugMode and any other EMClient use.
        EMClient.getInstance().init(mContext, initOptions());

        // 调试阶段打开log文件
        EMClient.getInstance().setDebugMode(MyConstant.isLog);
        isInit = true;
        MyLog.e("im","im 初始化完成" + isInit);
    }

    /**
     * 初始化项配置
     *
     * @return
     */
    private EMOptions initOptions() {
        // Auto login is on and read and delivery receipts are requested. Contact and group
        // invitations are not accepted automatically, and messages are kept when a group is left.
        EMOptions options = new EMOptions();


        // chat options
        options.setAutoLogin(true);//设置自动登录
        options.setRequireAck(true);//设置是否需要发送已读回执
        options.setRequireDeliveryAck(true);//设置是否需要发送回执
        options.setSortMessageByServerTime(false);//设置是否需要对会话列表进行排序，true：table中设置了时间排序 表示 需要false：会话列表自己排序
        options.setAcceptInvitationAlways(false);//设置是否需要一直接受邀请
        options.setAutoAcceptGroupInvitation(false);// 设置不自动接受群组邀请
        options.setDeleteMessagesAsExitGroup(false);// 设置退出群组时不需要删除相关消息
        options.allowChatroomOwnerLeave(true);// 允许聊天室owner离开
        return options;
    }

    /**
     * Scans the running processes for the given pid and returns that process's name. When nothing
     * matches it returns null, which makes initEasemob skip initialisation.
     */
    private String getAppName(int pID) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    return info.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断app是否在后台
     *
     * @return true 在后台，false 在前台
     */
    public static boolean isBackground(Context context) {
        // Only the process named after the package is checked, and the loop stops at the first
        // match. Any importance other than IMPORTANCE_FOREGROUND counts as background; if that
        // process is not listed, the result stays false.
        boolean isBackgroud = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isBackgroud = true;
                } else {
                    isBackgroud = false;
                }
                break;
            }
        }

        return isBackgroud;
    }

    /**
     * Public and replaced wholesale by setAidClassList. The getter returns this same list, so
     * changes made through it are seen by every caller.
     */
    public static ArrayList<AidClassBean> aidClassList = new ArrayList<>();

    public static ArrayList<AidClassBean> getAidClassList(){
        return aidClassList;
    }

    public static void setAidClassList(ArrayList<AidClassBean> aidClassList){
        MyApplication.aidClassList = aidClassList;
    }

    public static DownQuestionBean getQuestionBean() {
        return questionBean;
    }

    public static void setQuestionBean(DownQuestionBean questionBean) {
        MyApplication.questionBean = questionBean;
    }

    /**
     * Starts true, so anyone checking before the setter is called sees that a course-list refresh
     * is needed.
     */
    private boolean refreshCourseList = true;
    public void setRefreshCourseList(boolean needRefresh){
        this.refreshCourseList = needRefresh;
    }
    public boolean isRefreshCourseList(){
        return refreshCourseList;
    }

    /**
     * Starts true, so the first check before any setter call reports that the info message needs
     * refreshing.
     */
    private boolean refreshMyInfoMsg = true;
    public void setRefreshMyInfoMsg(boolean refresh){
        this.refreshMyInfoMsg = refresh;
    }
    public boolean isRefreshMyInfoMsg(){
        return refreshMyInfoMsg;
    }
}
