/*
 * Central holder for app-wide constants: server and page URLs, message codes, preference keys,
 * user-facing strings and a few mutable static values shared across the app. Most URL constants
 * derive from the final isDebug flag, which selects a test host or a production host when the
 * class is compiled. Many codes are hex ints between 0x3CD and 0x3E7, and no two are equal, so a
 * handler switching on them can tell each apart. The non-final static fields act as global state,
 * readable and writable from anywhere.
 */
package mh.alrilor.com.base;

import android.os.Environment;

public class MyConstant {
    public final static String HEAD_URL = "http://demo-bucket.storage.example/head_portrait/";
    /**
     * isDebug is declared further down, and Java only allows this forward reference in an
     * initializer through the qualified name MyConstant.isDebug. Because isDebug is a compile-time
     * constant (false), this resolves to the production host.
     */
    public final static String BASE_URL = MyConstant.isDebug ? "http://test.company.example/app_v2/" : "http://api.company.example/";
    public final static String APPURL = MyConstant.BASE_URL + "app_download.htm";
    public final static String DATE_VERSION = "all";
    public final static String APP_TASK_VERSION = "2.0";
    /**
     * Each code from 0x3CD to 0x3E7 is taken exactly once, so a new code must fall outside that
     * range to stay distinct.
     */
    public final static int VOLUNTEER_GO_OUT = 0x3CF;//有救援者开始去救援
    public final static int SOME_VOLUNTEER_COME_RESCUE = 0x3D0;//志愿者到达
    public final static int FINISH_ORDER_QUESTION = 0x3D1;//结束工单
    public final static int FIRST_SEND_MSG = 0x3D2;//第一次打招呼
    public final static int NET_WORK_RESTART = 0x3D3;//网络重新可用
    public final static int TO_STUEY_MAIN = 0x3D4;//通过EventBun来更新UI
    public final static int UNFINISH_SOS = 0x3D5;//没有结束的工单
    public final static int DOWN_QUESTION_SUCCESS = 0x3D6;//问题下载成功
    public final static int VOLUNTEER_COMING = 0x3D7;//有志愿者来救援
    public final static int CANCEL_VOLUNTEER = 0x3DB;//取消志愿者来救援
    public final static int UPDATE_LOCATION = 0x3D8;// 定时更新操作
    public final static int LOAD_SUCCESS = 0x3DF;
    public final static int MAIN_ACTIVITY_SHOW_DAILY = 0x3CE;//唤醒页面
    public final static int PULL_KEFU_SUCCESS = 0x3CD;//拉取七陌客服的消息
    public final static String JPUSH_SOUND = "jpush_sound";//声音开关
    public final static String JPUSH_VERBOSE = "jpush_verbose";//震动开关
    public final static String JPUSH_ID = "jpush_id";//JPush中的id
    public final static int LIGNT_VOLUNTEER_ICON = 0x3DA;//亮起志愿者图标
    public final static int UNLIGNT_VOLUNTEER_ICON = 0x3D9;//隐藏志愿者图标
    public final static String EMAIL = "service@company.example";
    public final static String ERROE_MSG = "请求失败，请检查网络状态！";
    public final static String NOT_NO_CON = "矮油断网了，请重新加载";
    public final static String KEFU_PHONE = "4000000000";
    public final static String MSG_TYPE = "user_type";
    public final static String MSG_NICK_NAME = "nickname";
    public final static String IMPassword = "YOUR_IM_PASSWORD";
    public final static int EXAM_FINISH = 0x3DC;
    public final static int EXAM_NEXT_PAGE = 0x3DD;
    public final static int BARRIWE_SUCCESS = 0x3DE;
    public final static String REFRESH_MORE = "没有更多数据了";
    public final static String LOAD_MORE = "上拉加载更多数据";
    /**
     * Not final, so any code can change this default at runtime, and every later reader sees the
     * new value.
     */
    public static long DELAY_TIME = 500;//封装帮助类中默认延迟的时间
    public final static String DOWNLOAD_URL = "http://demo-bucket.storage.example/";
    public final static String BUCKET_NAME = "demo-bucket";
    public final static String AccessKeyId = "AccessKeyId";
    public final static String AccessKeySecret = "AccessKeySecret";
    public final static String SecurityToken = "SecurityToken";
    public final static String Expiration = "Expiration";
    public final static String Api2Version = "v2.0";
    /**
     * Mutable at runtime, unlike isDebug, which is fixed when the class is compiled.
     */
    public static boolean isLog = false;
    public final static boolean isDebug = false;
    /**
     * A String, not a boolean, so callers compare it as text.
     */
    public final static String isFirst = "true";//默认值
    public final static String lpid = "lpid";//自动加载保存LPID的key
    /**
     * Holds the same key text as tem_course_name, so both constants address one stored entry.
     */
    public final static String course_name = "course_name";//自动加载保存职业上课班级名称的key
    public final static String course_code = "course_code";//自动加载保存职业上课班级Code的key
    public final static String APP_KEY = "YOUR_APP_KEY";
    public final static String host = "http://apis.7moor.com";//七陌云讯host地址
    public final static String secret = "YOUR_SECRET";//七陌云讯secret
    public final static String account = "YOUR_ACCOUNT";//七陌云讯account
    public static final CharSequence WEIXIN_ID = "YOUR_WEIXIN_ID";

    public final static String DETAIL_SERVER_HOST = isDebug ? "http://tst.company.example/" : "http://cms.company.example/";
    /**
     * Ends with "innerid=", so callers append the id: for id 42 this yields
     * ".../returnAppHealthInfo.do?innerid=42" on the host chosen by isDebug.
     */
    public final static String DETAIL_HOST = DETAIL_SERVER_HOST + "healthInfo/returnAppHealthInfo.do?innerid=";//医疗百科等详情
    public final static String FALVTIAOKUAN = DETAIL_SERVER_HOST + "view/ArticlesOfLaw.jsp";//法律条款
    public final static String TRAIN_URL = DETAIL_SERVER_HOST + "pxArticle/returnAppArticleInfo.do?article_id=";
    public final static String TRAIN_URL_STAT = DETAIL_SERVER_HOST + "zhengshuban.html?article_id=";//培训详情
    public final static String TRAIN_URL_STAT2 = DETAIL_SERVER_HOST + "jiangzuoban.html?article_id=";//培训详情
    public final static String DAILY_DETAIL = DETAIL_SERVER_HOST + "dailyReport/dailyReportDetail.do?innerid=";//我的中心每日详情
    public final static String BOX_INTRODUCTION = DETAIL_SERVER_HOST + "boxInstruction.htm";//盒子介绍

    /**
     * Ends with "?", so the caller must append the whole query string.
     */
    public final static String GOODS_URL = DETAIL_SERVER_HOST + "instrument/returnAppGoodsAndInstrumentInfo.do?";//用品库
    /**
     * Not a compile-time constant: it is computed once when this class is first initialized and
     * reflects the external storage path at that moment.
     */
    public static final String IMG_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/cbjj/img";
    /**
     * final fixes only the array reference, and any code can still overwrite individual elements.
     */
    public static final String[] MEDICAL_HISTORIES = {"心脏病", "高血压", "糖尿病", "脑梗", "脑出血", "过敏性疾病", "哮喘", "白癜风", "甲亢", "血液病", "手术史"};
    public static final String[] RELATIONS = {"爷爷", "奶奶", "外公", "外婆", "爸爸", "妈妈", "岳父", "岳母", "老公", "老婆", "儿子", "女儿", "亲友", "朋友"};
    public static final String UPDATE_SETTING = "update_setting";
    public static final String isShowStudyMsg = "isShowStudyMsg";
    public static final String isShowSosMsg = "isShowSosMsg";
    public static final String isShowMyCenterMsg = "isShowMyCenterMsg";
    public static final String tem_course_name = "course_name";//临时保存学校名字
    public static final String BE_NO = "已被屏蔽";
    public static final int TO_NEXT_QUESITON = 0x3E4;//回到题目序列
    public static final String INNERID = "innerid";
    public static final String SCHEDULE = "schedule";
    public static final int REMOVE_TO_ERROR = 0x3E2;
    public static final int MOVE_TO_ERROR = 0x3E3;
    public static final int ADD_GROUD_fAILURE = 0x3E0;
    public static final int ADD_GROUD_SUCCESS = 0x3E1;
    /**
     * Kept as strings, so callers must parse them before using them as numbers.
     */
    public static final String BASE_RANGE = "10000";//定位范围
    public static final String BASE_ZOOM = "12.5";//地图缩放的级别
    public final static int SHOW_INFO = 0x3E6;//显示提示信息
    public final static int START_SOS = 0x3E7;//开始倒记时无志愿者接单
    public final static int SHOW_SOS_DIALOG = 0x3E5;//弹出的dialog
    /**
     * Mutable global state starting at "" and 0. Every part of the app shares these values, and
     * they persist for as long as the class stays loaded.
     */
    public static String currentIndex = "";
    public static int DOWN_FILE_SIZE = 0;
    public static String HELLOW_MSG = "您好，我是辰辰,很高兴为您服务，请问有什么可以帮您？";
    /**
     * Both counters start at 0 and are not final, so they only change through assignments made
     * elsewhere.
     */
    public static int SERIAL_SUCCESS = 0;
    public static int SERIAL_FAILURE = 0;
    public static String PhoneNumber = "phoneNumber";
    public static final String GPS_OPEN = "true";
}
