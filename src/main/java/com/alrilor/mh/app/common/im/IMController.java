/*
 * Drives one group chat screen on top of the chat SDK. A lazily created singleton binds to the
 * views passed into init, wires up the input bar, hold-to-talk recording and the slide drawer, and
 * keeps mMsgList as the list that backs IMMsgAdapter. Incoming SDK messages and send callbacks
 * arrive off the UI thread and reach the views through HttpUtils.runOnUiThread or mHandler, whose
 * what codes drive sent-message display, list refreshes, the unread banner and the recording
 * timeout. Callers run getInstance on a looper thread, then setActivity and init, then
 * ResisterListener to start receiving messages. Login, group creation, joining and leaving share
 * MyApplication.groupID and report back through RxBus BusEvents.
 */
package com.alrilor.mh.app.common.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.adapter.IMMsgAdapter;
import com.alrilor.mh.app.common.bean.MessageBean;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.hyphenate.easeui.ui.EaseShowVideoActivity;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.slidedrawerhelper.SlideDrawerHelper;

/**
 * 处理监听注册，动画效果，消息是否读等控制信息
 */
public class IMController implements View.OnClickListener, View.OnTouchListener, TextWatcher, IMMsgAdapter.playVideoListener {

    /**
     * Application context held statically and read when the class initializes, so
     * MyApplication.getContext() must already return a context by then. micImgs and
     * inputMethodManager are built from it whenever the controller is constructed.
     */
    private static final Context mContext = MyApplication.getContext();
    private SwipeRefreshLayout refreshLayout;
    /**
     * Fetched in init for the current MyApplication.groupID. loadEmMessage and LoadMoreMsg fetch
     * it again only when it is null, so a later change of groupID does not replace a conversation
     * that is already set.
     */
    private EMConversation conversation;//会话列表的对话，具体的消息联系
    private RelativeLayout llSlideParent;
    private LinearLayout ll_msg_conent;
    private ImageButton mIb_switch;//输入切换图标
    private ImageButton mIb_switch_btn;//横向按钮
    private EditText mEt_msg;//输入的编辑框
    private Button mBtn_voice;  //按住说话按钮
    private Button mbtn_send_msg;//发送按钮
    private LinearLayout mLl_bottom_sos;  //sos发送者，电话电视等按钮。需要点击编辑框的时候隐藏
    private LinearLayout mLl_im;

    private LinearLayout mRl_voice_container; //点击说话按钮的时候显示的音波效果
    private ImageView mIv_mic;

    private RelativeLayout flDrag;

    /**
     * Backing list handed to IMMsgAdapter in init, and a fresh empty list is made on each init.
     * setmMsgList only swaps this field; it does not pass the new list to the adapter.
     */
    private List<MessageBean> mMsgList;
    /**
     * Static so that the static unResisterListener can reach it. Each init builds a new listener
     * and overwrites this field, so both ResisterListener and unResisterListener act on the
     * listener from the most recent init.
     */
    private static EMMessageListener msgListener;
    private SlideDrawerHelper re;
    private EMConversation mConversation;
    private IMMsgAdapter mAdapter;

    private TextView unReadMsg;
    private LinearLayout llBottomButton;
    private static IMController instance;

    /**
     * Set by the keyboard send action and cleared in both callbacks of sendTextMsg; while it is
     * true, further keyboard send actions are ignored.
     */
    boolean hasSend = false;
    /**
     * True while the EditText is the active input and false while the hold-to-talk button is
     * shown; onClick flips it through switchToText.
     */
    private boolean isTextInputModel = true;

    private Activity activity;

    /**
     * Only consulted in ACTION_DOWN, where any playback in progress is stopped before a recording
     * starts.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    /**
     * what codes for mHandler; each value picks one case in its handleMessage switch.
     */
    private static final int NOTIFY_UI = 99;
    private static final int NOTIFY_ADAPTER = 100;
    private static final int SEND_TEXT_SUCCESS = 88;
    private static final int SEND_VOICE_SUCCESS = 89;
    private static final int SEND_IMG_SUCCESS = 90;
    private static final int HIDE_NEW_MSG = 65;
    private static final int SHOW_NEW_MSG = 66;
    private static final int STOP_RECORD_TO_SEND = 67;
    private RelativeLayout rlFlagDowm;
    private ImageView ivTopVIew;
    private ImageView ivBottomVIew;
    private String localFilePath;
    private AnimationDrawable topAnim;
    private AnimationDrawable bottomAnim;
    /**
     * Last drawer direction reported by isUpSlide, stored only after the 150 ms delay.
     * onMessageReceived uses it to choose between counting messages as unread and showing them in
     * the list.
     */
    private boolean reSlidingUp = false;
    private VoiceRecorder voiceRecorder;
    private PowerManager.WakeLock wakeLock;

    private static ListView mLv_msgs;

    // 一次获取的聊天记录
    private int pagesize = 20;


    // 是否有更多聊天记录
    private boolean hasMoreMessage = true;
    /**
     * True only while LoadMoreMsg runs from a refresh; a pull that arrives during that time does
     * nothing.
     */
    private boolean isRefreshing = false;


    // 接到消息的条数
    private int unReadMsgCount = 0;
    private int imageMic = 0;//音波动画播放的帧序哈参数
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message Imessage) {

            // Each message shows the next of the 14 frames. With imageMic at 13, frame 13 is shown
            // and the index becomes 14. On the next message it resets to 0 and shows frame 0
            // without advancing, so frame 0 is shown on two consecutive messages before frame 1.
            if (imageMic <= micImgs.length - 1) {
                mIv_mic.setImageDrawable(micImgs[imageMic]);
                imageMic++;
            } else {
                imageMic = 0;
                mIv_mic.setImageDrawable(micImgs[imageMic]);
            }

        }
    };


    //进群，建群，需要修改人数
    private boolean changeTimeToPerson = true;
    /**
     * Last group created by creatPublicGroup, written from its worker thread, or set through
     * setEmGroup.
     */
    private EMGroup emGroup;

    private List<String> comingMsgCount = new ArrayList<>();

    /**
     * Frames for the recording overlay's mic image, loaded once per controller and cycled by
     * micImageHandler.
     */
    private Drawable[] micImgs = new Drawable[]{
            mContext.getResources().getDrawable(R.drawable.record_animate_01),
            mContext.getResources().getDrawable(R.drawable.record_animate_02),
            mContext.getResources().getDrawable(R.drawable.record_animate_03),
            mContext.getResources().getDrawable(R.drawable.record_animate_04),
            mContext.getResources().getDrawable(R.drawable.record_animate_05),
            mContext.getResources().getDrawable(R.drawable.record_animate_06),
            mContext.getResources().getDrawable(R.drawable.record_animate_07),
            mContext.getResources().getDrawable(R.drawable.record_animate_08),
            mContext.getResources().getDrawable(R.drawable.record_animate_09),
            mContext.getResources().getDrawable(R.drawable.record_animate_10),
            mContext.getResources().getDrawable(R.drawable.record_animate_11),
            mContext.getResources().getDrawable(R.drawable.record_animate_12),
            mContext.getResources().getDrawable(R.drawable.record_animate_13),
            mContext.getResources().getDrawable(R.drawable.record_animate_14)
    };


    /**
     * Field initializers run before this body, so mHandler and micImageHandler already exist here.
     * Both were created with the no-argument Handler constructor and bind to the looper of the
     * thread that calls getInstance first.
     */
    private IMController() {
        initIM();
        // Keeps the screen on, dimmed, during a recording. It is acquired in ACTION_DOWN and
        // released on finger up, on the 60 second timeout, on a failed start and on any other
        // touch action.
        wakeLock = ((PowerManager) MyApplication.getContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

    }

    public List<MessageBean> getmMsgList() {
        return mMsgList;
    }

    public void setmMsgList(List<MessageBean> mMsgList) {
        this.mMsgList = mMsgList;
    }

    /**
     * Lazy singleton; synchronized, so concurrent first calls still create a single controller.
     */
    public static synchronized IMController getInstance() {
        if (instance == null) {
            instance = new IMController();
        }
        return instance;
    }

    private void initIM() {
        // Runs once per controller because the constructor runs once, so only one connection
        // listener is added.
        EMClient.getInstance().addConnectionListener(new MyConnectionListener());
        // The recorder receives micImageHandler, which is the handler that animates the mic
        // frames.
        voiceRecorder = new VoiceRecorder(micImageHandler);
    }


    /**
     * 初始化抽屉
     */
    private void initDragLayout(View view) {
        llSlideParent = (RelativeLayout) view.findViewById(R.id.ll_slide_parent);
        flDrag = (RelativeLayout) view.findViewById(R.id.tv_flag);
        rlFlagDowm = (RelativeLayout) view.findViewById(R.id.rl_flag_dowm);

        // Builds the drawer over the flag, drag handle and list container. Its isUpSlide callback
        // below keeps the arrows, background and visibility in step with the drawer direction.
        re = new SlideDrawerHelper.Builder(rlFlagDowm, flDrag, llSlideParent)
                .mediumClickSlideState(SlideDrawerHelper.SlideState.UP).build();
        re.setParamsListener(new SlideDrawerHelper.changeParamsListener() {

            @Override
            public void changeFlag(final boolean currentSliding) {

            }

            @Override
            public void isUpSlide(final boolean isUpSliding) {

                // The visual switch runs 150 ms later on a handler of the calling thread.
                // reSlidingUp also changes only then, so messages that arrive inside that window
                // still take the unread path.
                MyLog.gj("issliding" + isUpSliding);
                //根据该回调切换上下箭头的显示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reSlidingUp = isUpSliding;
                        // Opening shows the list container and the down flag, hides the drag
                        // handle, starts the top arrow animation and stops the bottom one if it is
                        // running.
                        if (isUpSliding) {//抽屉向上滑屏动画

                            if (unReadMsg.getVisibility() == View.VISIBLE) {
                                // Opening the drawer hides the unread banner and refreshes the list.
                                mHandler.sendEmptyMessage(HIDE_NEW_MSG);
                            }
                            llSlideParent.setVisibility(View.VISIBLE);
                            llSlideParent.setBackgroundResource(R.drawable.bg_white_gradient_color);
                            flDrag.setVisibility(View.GONE);
                            rlFlagDowm.setVisibility(View.VISIBLE);
                            topAnim.start();
                            if (bottomAnim.isRunning()) {
                                bottomAnim.stop();
                            }
                        } else {//抽屉向下滑动动画

                            // Closing reverses this: the container and down flag go GONE, the drag
                            // handle returns, and the bottom animation replaces the top one.
                            llSlideParent.setBackgroundResource(R.drawable.bg_white_gradient_color);
                            llSlideParent.setVisibility(View.GONE);
                            rlFlagDowm.setVisibility(View.GONE);
                            flDrag.setVisibility(View.VISIBLE);
                            bottomAnim.start();
                            if (topAnim.isRunning()) {
                                topAnim.stop();
                            }
                        }
                    }
                }, 150);
            }
        });
    }


    /**
     * Binds the controller to an inflated chat layout. view must contain every id looked up here,
     * unreadmsg must be a TextView and mLl_voice_container must hold mic_image. The adapter is
     * built with whatever activity holds at this point, which is null unless setActivity ran
     * first.
     */
    public void init(View unreadmsg, LinearLayout view, LinearLayout mLl_voice_container) {
        unReadMsg = (TextView) unreadmsg;
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_refresh);
        // The conversation is looked up by the current group id, so MyApplication.groupID should
        // be set before init for history loading to find it.
        conversation = EMClient.getInstance().chatManager().getConversation(MyApplication.groupID, EMConversation.EMConversationType.GroupChat);
        ivTopVIew = (ImageView) view.findViewById(R.id.iv_top_anim);
        ivBottomVIew = (ImageView) view.findViewById(R.id.iv_bottom_anim);
        // Both arrow views need AnimationDrawable backgrounds, otherwise these casts throw
        // ClassCastException.
        topAnim = (AnimationDrawable) ivTopVIew.getBackground();
        bottomAnim = (AnimationDrawable) ivBottomVIew.getBackground();
        topAnim = (AnimationDrawable) ivTopVIew.getBackground();
        initDragLayout(view);

        // The bottom arrow animates right away, while the top arrow starts through the post below.
        bottomAnim.start();
        mLv_msgs = (ListView) view.findViewById(R.id.lv_sos_msgs);
        mLv_msgs.setSelector(R.drawable.selector_msglist);
        ll_msg_conent = (LinearLayout) view.findViewById(R.id.ll_msg_conent);
        mIb_switch = (ImageButton) view.findViewById(R.id.ib_input_switch);
        mEt_msg = (EditText) view.findViewById(R.id.et_input_msg);
        mBtn_voice = (Button) view.findViewById(R.id.btn_input_voice);
        mIb_switch_btn = (ImageButton) view.findViewById(R.id.ib_switch_btn);
        mbtn_send_msg = (Button) view.findViewById(R.id.btn_send_msg);

        mLl_bottom_sos = (LinearLayout) view.findViewById(R.id.ll_bottom_sos);
        mLl_im = (LinearLayout) view.findViewById(R.id.ll_sos_im);

        //语音发送时覆盖输入框的遮罩
        mRl_voice_container = mLl_voice_container;
        mIv_mic = (ImageView) mRl_voice_container.findViewById(R.id.mic_image);

        llBottomButton = (LinearLayout) view.findViewById(R.id.ll_bottom_btn);

        // A new list for each init, so messages shown by an earlier binding are not carried over.
        mMsgList = new ArrayList<>();

        mAdapter = new IMMsgAdapter(activity, mMsgList);
        mAdapter.setPlayVideoListener(this);
        mLv_msgs.setAdapter(mAdapter);
        mLv_msgs.setOnItemClickListener(null);
        // Runs after every view above is bound and after initDragLayout has built re, because the
        // unread banner's touch handler forwards to re.
        initListeners();
        try {
            // Posted to the view's message queue, so topAnim.start runs after the current work on
            // the UI thread rather than inline.
            ivTopVIew.post(new Runnable() {
                @Override
                public void run() {
                    topAnim.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj(e.toString() + "$$$$$$$$$$$$$$$$");
        }
    }


    /**
     * Also updates the adapter when init has already built one, so the order of setActivity and
     * init does not matter for the adapter.
     */
    public void setActivity(Activity act) {
        this.activity = act;
        if (this.mAdapter != null) {
            this.mAdapter.setActivity(act);
        }
    }

    private void initListeners() {

        mIb_switch.setOnClickListener(this);
        mIb_switch_btn.setOnClickListener(this);
        mbtn_send_msg.setOnClickListener(this);
        mBtn_voice.setOnTouchListener(this);
        mEt_msg.addTextChangedListener(this);
        mLl_bottom_sos.setOnClickListener(this);
        mEt_msg.setOnClickListener(this);
        // Touches on the unread banner drive the drawer, so the user can drag it open from the
        // banner. Every event is consumed.
        unReadMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                re.handleSlide(event);
                return true;
            }
        });


        // Losing focus hides the soft keyboard. Gaining focus hides the bottom button panel so it
        // does not sit under the keyboard.
        mEt_msg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    CommonUtil.hideSoftInput(v);
                } else {
                    hideBottombtn();
                }
            }
        });
        mEt_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean hadled = false;
                // Handles the IME send action or an Enter key event. It returns true for these
                // even when nothing was sent, because the text was empty or a send was still
                // pending.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    // hasSend blocks a second send while one is in flight. It is cleared in both
                    // the success and error callbacks.
                    if (!TextUtils.isEmpty(mEt_msg.getText()) && !hasSend) {
                        hasSend = true;
                        sendTextMsg();
                    }
                    hadled = true;
                }
                return hadled;
            }
        });


        // Built here but registered only by ResisterListener. The SDK calls it on its own thread.
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                if (messages != null && messages.size() > 0) {
                    // A batch is accepted or dropped as a whole by its first message alone, which
                    // must be a group chat message addressed to the non-empty
                    // MyApplication.groupID.
                    MyLog.e("IM-------收到消息", messages.size() + "");

                    //加个判断，判断groupid与当前groupID是否一致
                    if (messages.get(0).getChatType() == EMMessage.ChatType.GroupChat && !TextUtils.isEmpty(MyApplication.groupID) && messages.get(0).getTo().equals(MyApplication.groupID)) {
                        // changeTimeToPerson is true and nothing shown changes it, so each
                        // accepted batch posts one SOME_VOLUNTEER_COME_RESCUE event.
                        if (changeTimeToPerson) {
                            //通知修改用户人数
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(MyConstant.SOME_VOLUNTEER_COME_RESCUE);
                            RxBus.getInstance().post(busEvent);
                        }

                        // The SDK calls this listener on its own thread; the message list and the
                        // views change on the UI thread.
                        final List<EMMessage> batch = messages;
                        //抽屉未展开时，只记录未读消息
                        if (!reSlidingUp) {
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                // Every message of the batch is added, and the count grows by the
                                // whole batch.
                                for (EMMessage message : batch) {
                                    mMsgList.add(new MessageBean(message.getBody().toString(), false, message.getFrom(), message));
                                }
                                unReadMsgCount = unReadMsgCount + batch.size();

                                //显示消息数目
                                if (unReadMsg.getVisibility() == View.VISIBLE) {
                                    // When the banner is already showing, only its count text
                                    // changes, with no new animation.
                                    unReadMsg.setText(unReadMsgCount + "条未读消息");
                                } else {
                                    // Clears every pending message on mHandler, including a delayed
                                    // NOTIFY_UI and the 60 second recording timeout, before queuing
                                    // SHOW_NEW_MSG.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler.sendEmptyMessage(SHOW_NEW_MSG);
                                }
                                }
                            });

                        } else {
                            HttpUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //遍历所有的短时间产生的message，放到集合里更新adapter。
                                    for (EMMessage message : batch) {
                                        // Each message goes through showMsg, which appends it and
                                        // schedules its own NOTIFY_UI refresh.
                                        showMsg(message);
                                        try {
                                            //在这获取拓展字段
                                            String nickname = message.getStringAttribute("nickname");
                                            // The nickname extension attribute is only logged
                                            // here. A missing attribute throws HyphenateException,
                                            // which is caught so the rest of the batch is still
                                            // shown.
                                            MyLog.gj("message拓展字段" + nickname);
                                        } catch (HyphenateException e) {
                                            e.printStackTrace();
                                            MyLog.gj("message拓展字段" + e.toString());
                                        }
                                    }
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                if (messages != null && messages.size() > 0) {
                    MyLog.e("收到透传消息", messages.size() + "");
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                if (messages != null && messages.size() > 0) {
                    MyLog.e("收到已读回执", messages.size() + "");
                }
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                if (message != null && message.size() > 0) {
                    MyLog.e("收到已送达回执", message.size() + "");
                }
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                MyLog.e("消息被撤回", "***************");
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                MyLog.e("IM-------消息状态变动", "*****************");
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 600 ms the loader runs only when the list is scrolled to its top and
                // hasMoreMessage is true; otherwise the spinner stops. While isRefreshing is true
                // the pull is ignored, and the running load clears the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefreshing) {
                            if (mLv_msgs.getFirstVisiblePosition() == 0 && hasMoreMessage) {
                                isRefreshing = true;
                                LoadMoreMsg();

                            } else {
                                isRefreshing = false;
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }
                }, 600);
            }
        });

    }

    /**
     * Appends an incoming message as not sent by this user, then refreshes the list. Most types
     * refresh at once, while a body whose text starts with image or video refreshes 3000 ms later.
     * A failed extension attribute read is caught, so the message is still added.
     */
    public void showMsg(EMMessage message) {
        //在这获取拓展字段
        try {
            String nickname = message.getStringAttribute("nickname");
            String user_type = message.getStringAttribute("user_type");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }


        mMsgList.add(new MessageBean(message.getBody().toString(), false, message.getFrom(), message));


        //图片和视频消息延迟刷新界面
        if (!message.getBody().toString().startsWith("image") && !message.getBody().toString().startsWith("video")) {
            mHandler.sendEmptyMessage(NOTIFY_UI);
        } else {
            mHandler.sendEmptyMessageDelayed(NOTIFY_UI, 3000);
        }

    }


    /**
     * 必须使用静态，全局，一个地方注销注册的listener
     */
    public static void unResisterListener() {
        // Removes whichever listener the latest init created. msgListener is static, so this works
        // without an instance.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }


    /**
     * Needs a prior init, since msgListener is only assigned there.
     */
    public void ResisterListener() {
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }


    /**
     * 解散群聊
     */
    public void deleteGrop() {
        // The SOS initiator destroys the group, while anyone else only leaves it. Both calls are
        // asynchronous and their results are only logged.
        if (MyApplication.isSoser) {
            EMClient.getInstance().groupManager().asyncDestroyGroup(MyApplication.groupID, new EMCallBack() {
                @Override
                public void onSuccess() {
                    MyLog.e("IM-------解散群成功", "解散成功");
                }

                @Override
                public void onError(int i, String s) {
                    MyLog.e("IM-------解散群失败", "解散失败" + i + s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            //退出群，保留信息
            EMClient.getInstance().groupManager().asyncLeaveGroup(MyApplication.groupID, new EMCallBack() {
                @Override
                public void onSuccess() {
                    MyLog.e("IM-------退出别人的群", "退出别人的群成功");
                }

                @Override
                public void onError(int i, String s) {
                    MyLog.e("IM-------退群失败", "解散失败" + i + s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    /**
     * 创建群组，在子线程中运行
     */
    public EMGroup creatPublicGroup(final String GroupName) {

        // The group is created on a new thread because the SDK's createGroup call blocks. Results
        // reach other code through MyApplication.groupID, emGroup and RxBus events.
        new Thread(new Runnable() {
            public void run() {
                EMGroupOptions option = new EMGroupOptions();
                // Up to 200 members, in the open-join public style, with an empty description and
                // no initial members.
                option.maxUsers = 200;
                option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;

                String reason = "示例急救群";
                String[] members = new String[0];
                MyLog.e("IM-------建群", GroupName);
                try {
                    emGroup = EMClient.getInstance().groupManager().createGroup(GroupName, "", members,
                            reason, option);
                    // The new group id is stored before ADD_GROUD_SUCCESS is posted, so
                    // subscribers reading MyApplication.groupID see it.
                    MyApplication.groupID = emGroup.getGroupId();
                    //保存群id,显示环信的信息
                    MyLog.e("IM-------creatGroupId++++++++++++", MyApplication.groupID);
                    MyLog.e("IM-------creatGroupId++++++++++++", emGroup.isMemberOnly() + "");

                    BusEvent busEvent = new BusEvent();
                    busEvent.setType(MyConstant.ADD_GROUD_SUCCESS);
                    RxBus.getInstance().post(busEvent);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    MyLog.gj("IM" + e.toString());
                    // Error code 201 leads to loginIM with type 1, which creates the group again
                    // after a successful login. It does nothing if isIMLogin is already true.
                    if (201 == e.getErrorCode()) {
                        loginIM(MyApplication.getInstance().getUser_2().getPhone_number(), true, 1);
                    } else {
                        BusEvent busEvent = new BusEvent();
                        busEvent.setId("1");
                        busEvent.setType(MyConstant.ADD_GROUD_fAILURE);
                        RxBus.getInstance().post(busEvent);
                        MyLog.e("IM---", "建群失败" + e.toString());
                        MyLog.e("IM---", "建群失败" + e.getErrorCode());
                        // On any other failure the failure event carries id "1" and the shared
                        // group id is cleared.
                        MyApplication.groupID = "";
                    }
                }
            }
        }).start();
        // Returns emGroup as it was when this method was called; the thread's result lands in
        // emGroup later and is read through getEmGroup.
        return emGroup;
    }

    public EMGroup getEmGroup() {
        return emGroup;
    }

    public void setEmGroup(EMGroup emGroup) {
        this.emGroup = emGroup;
    }


    /**
     * 发送文本消息
     */
    public void sendTextMsg() {

        // Sends the EditText contents to the current group; empty text sends nothing. The send
        // button calls this directly, without the hasSend check used by the keyboard action.
        final String msg = mEt_msg.getText().toString();

        if (!TextUtils.isEmpty(msg)) {
            // Extension attributes and the group chat type are set before sendMessage, so they
            // travel with the message.
            final EMMessage message = EMMessage.createTxtSendMessage(msg, MyApplication.groupID);
            setMsgExtend(message);
            message.setChatType(EMMessage.ChatType.GroupChat);
            message.setMessageStatusCallback(new EMCallBack() {
                /**
                 * 消息发送成功
                 */
                public void onSuccess() {
                    hasSend = false;
                    // The callback runs off the UI thread, so the sent message goes to mHandler.
                    // SEND_TEXT_SUCCESS then adds it to the list and clears the EditText.
                    Message voiceMessage = new Message();
                    voiceMessage.what = SEND_TEXT_SUCCESS;
                    voiceMessage.obj = message;
                    mHandler.sendMessage(voiceMessage);
                }

                /**
                 * 消息发送失败
                 * @param i
                 * @param s
                 */
                @Override
                public void onError(int i, String s) {
                    MyLog.e("IM-------", "发送失败：" + i + "--" + s);
                    // On failure the text stays in the EditText, so the user can send it again.
                    hasSend = false;
                    MyToast.instance().show("发送失败");

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * 发送语音消息
     *
     * @param filePath   音频内容
     * @param Name       文件名
     * @param length     时长
     * @param isResnd
     */
    private void sendVoiceMsg(String filePath, String Name,
                              String length, boolean isResnd) {

        // A missing file makes this return silently, with no message and no toast.
        if (!(new File(filePath).exists())) {
            return;
        }
        final String fFilePath = filePath;
        // length is the decimal text of stopRecoding's int result, so parseInt turns it back into
        // that number for the SDK.
        final EMMessage message = EMMessage.createVoiceSendMessage(filePath, Integer.parseInt(length), MyApplication.groupID);
        setMsgExtend(message);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                MyLog.e("IM-------发送语音消息", "成功" + fFilePath);
                Message voiceMessage = new Message();
                voiceMessage.what = SEND_VOICE_SUCCESS;
                voiceMessage.obj = message;
                mHandler.sendMessage(voiceMessage);
            }

            @Override
            public void onError(int i, String s) {
                // Failures are only logged; the voice message is added to the list only on
                // success.
                MyLog.e("IM-------发送语音消息", "ERROR" + fFilePath);
                MyLog.e("IM-------发送语音消息", i + "");
                MyLog.e("IM-------发送语音消息", s + "");
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * 发送图片
     *
     * @param imagePath
     * @param toChatUsername
     * @param isYa
     */
    public void sendImgMessage(String imagePath, String toChatUsername, boolean isYa) {

        try {

            MyLog.e("IM---imgpath", imagePath);
            File file = new File(imagePath);
            MyLog.e("IM---filesize", file.length() + "");

            // Unlike text and voice, the image is added to the list through SEND_IMG_SUCCESS
            // before it is sent. On success, NOTIFY_ADAPTER then marks it finished by message id.
            // Any exception while building or sending shows a toast.
            final EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
            message.setChatType(EMMessage.ChatType.GroupChat);
            Message imgMessage = new Message();
            setMsgExtend(message);

            imgMessage.what = SEND_IMG_SUCCESS;
            imgMessage.obj = message;
            mHandler.sendMessage(imgMessage);
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    MyLog.e("IM-------发送img消息", "succcess");
                    Message imgMessage = new Message();
                    imgMessage.what = NOTIFY_ADAPTER;
                    imgMessage.obj = message;
                    mHandler.sendMessage(imgMessage);
                }

                @Override
                public void onError(int i, String s) {
                    MyLog.e("IM-------发送img消息", "ERROR" + i + s);
                }

                @Override
                public void onProgress(int i, String s) {
                    MyLog.e("IM-------发送img消息", "ERROR" + i + s);
                }
            });
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.instance().show("发送图片失败");
        }
    }


    /**
     * 发送视频
     *
     * @param videoPath      视频文件路径
     * @param thumbPath      视频缩略图路径
     * @param videoLength    视频时长
     * @param toChatUsername 接收者
     */
    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength, String toChatUsername) {
        try {

            MyLog.e("IM---", "videopath" + videoPath + "***thumbPath" + thumbPath + "***videoLength" + videoLength);
            // 创建视频消息
            final EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);

            // Same flow as images: SEND_IMG_SUCCESS shows the video at once, and NOTIFY_ADAPTER
            // marks it finished by id once the SDK reports success.
            message.setChatType(EMMessage.ChatType.GroupChat);
            Message imgMessage = new Message();
            setMsgExtend(message);
            imgMessage.what = SEND_IMG_SUCCESS;
            imgMessage.obj = message;
            mHandler.sendMessage(imgMessage);
            // 发送消息

            message.setMessageStatusCallback(new EMCallBack() {

                @Override
                public void onSuccess() {
                    MyLog.e("IM---", "SUCCESS");
                    Message imgMessage = new Message();
                    imgMessage.what = NOTIFY_ADAPTER;

                    imgMessage.obj = message;
                    mHandler.sendMessage(imgMessage);
                }

                @Override
                public void onError(int code, String error) {
                    MyLog.e("IM---", "FAILURE" + code + error);
                }

                @Override
                public void onProgress(int progress, String status) {
                    MyLog.e("IM---", "process" + progress + status);

                }
            });
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.instance().show("发送视频失败");
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id across the five views that initListeners registered for clicks.
        switch (v.getId()) {
            case R.id.ib_input_switch:
                // Flips between text and voice input.
                switchToText(isTextInputModel ? false : true);
                break;
            case R.id.et_input_msg:
                hideBottombtn();
                break;
            case R.id.ib_switch_btn:
                // Shows the bottom panel and hides the keyboard; a second tap hides the panel
                // again.
                if (llBottomButton.getVisibility() == View.GONE) {
                    llBottomButton.setVisibility(View.VISIBLE);
                    hideIMSoftInput();
                } else {
                    hideBottombtn();
                }
                break;
            case R.id.btn_send_msg:
                sendTextMsg();
                break;
            case R.id.ll_bottom_sos:
                hideIMSoftInput();
                break;
        }
    }


    /**
     * Hides the bottom button panel only if it is visible; other states are left alone.
     */
    public void hideBottombtn() {
        if (llBottomButton.getVisibility() == View.VISIBLE) {
            llBottomButton.setVisibility(View.GONE);
        }
    }


    /**
     * The hidden control becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
     * The switch icon shows the mode a tap would switch to.
     */
    private void switchToText(boolean isTextInputModel) {
        hideBottombtn();
        if (isTextInputModel) {
            this.isTextInputModel = true;
            mEt_msg.setVisibility(View.VISIBLE);
            mBtn_voice.setVisibility(View.INVISIBLE);
            mIb_switch.setImageResource(R.mipmap.tab_icon_yuyin);
        } else {
            this.isTextInputModel = false;
            mEt_msg.setVisibility(View.INVISIBLE);
            mBtn_voice.setVisibility(View.VISIBLE);
            mIb_switch.setImageResource(R.mipmap.tab_icon_jianpan);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hold-to-talk: ACTION_DOWN starts a recording, ACTION_UP stops and sends it, and any
        // other action except MOVE discards it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下开始录音
                if (!CommonUtil.isExitsSdcard()) {
                    // Without external storage, the touch is refused and no recording starts.
                    MyToast.instance().show("语音消息需要SD卡支持");
                    return false;
                }
                try {
                    v.setPressed(true);
                    wakeLock.acquire();
                    // Playback is stopped so the player's sound is not recorded.
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    mRl_voice_container.setVisibility(View.VISIBLE);
                    mRl_voice_container.bringToFront();
                    voiceRecorder.startRecording(null, MyApplication.groupID, mContext);
                    //录音最长60秒，到时自动发送
                    mHandler.removeMessages(STOP_RECORD_TO_SEND);
                    mHandler.sendEmptyMessageDelayed(STOP_RECORD_TO_SEND, 60000);
                    // Returning true keeps the MOVE and UP events of this gesture coming to this
                    // listener.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    mRl_voice_container.setVisibility(View.INVISIBLE);
                    Toast.makeText(mContext, "录音失败", Toast.LENGTH_SHORT).show();
                    return false;
                }

            // The pending STOP_RECORD_TO_SEND is not removed here. When it fires, its isRecording
            // check skips the work if no recording is running, and a new ACTION_DOWN removes it
            // before scheduling its own.
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                //抬起发送。
                mRl_voice_container.setVisibility(View.INVISIBLE);

                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                String tooShortText = "录音时间太短";
                String sendFailedText = "发送失败";
                try {
                    // A result of 0 or less shows the too-short toast and nothing is sent.
                    int length = voiceRecorder.stopRecoding();
                    if (length > 0) {
                        sendVoiceMsg(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(MyApplication.groupID), Integer.toString(length), false);
                    } else {
                        Toast.makeText(mContext, tooShortText, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, sendFailedText, Toast.LENGTH_SHORT).show();
                }

            // ACTION_UP has no break, so it also ends here; both UP and MOVE return true.
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        // Any other action, such as ACTION_CANCEL, ends up here: the overlay hides, the wake lock
        // is released, the recording is discarded, nothing is sent and false is returned.
        mRl_voice_container.setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (voiceRecorder != null) {
            voiceRecorder.discardRecording();
        }
        return false;

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typing hides the bottom button panel.
        hideBottombtn();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only restyles the send button: red with white text when there is text, grey when empty.
        // The button stays clickable either way.
        if (!TextUtils.isEmpty(s)) {
            mbtn_send_msg.setBackgroundResource(R.drawable.bg_radius10_redd81718);
            mbtn_send_msg.setTextColor(Color.WHITE);
        } else {
            mbtn_send_msg.setBackgroundResource(R.drawable.bg_radius10_grayf4f5f7);
            mbtn_send_msg.setTextColor(Color.parseColor("#bfbfbf"));
        }
    }


    /**
     * 初始化聊天框
     */
    public void openChatWindow() {
        // Shows the input bar, the list, the panel toggle and the send button, and sets the input
        // hint.
        mLl_bottom_sos.setVisibility(View.VISIBLE);
        mLv_msgs.setVisibility(View.VISIBLE);
        //是sos发起人才显示
        if (MyApplication.isSoser && MyApplication.isSoser) {
            // mLl_im becomes visible only when MyApplication.isSoser is true; otherwise its
            // visibility is left unchanged.
            mLl_im.setVisibility(View.VISIBLE);
        }
        mIb_switch_btn.setVisibility(View.VISIBLE);
        mbtn_send_msg.setVisibility(View.VISIBLE);
        mEt_msg.setHint("刚刚发生了什么");
    }


    /**
     * 登录聊天服务器，成功后按type建群或加群
     *
     * @param username
     * @param issos
     * @param type     1建群，其他加群
     */
    public static void loginIM(final String username, final boolean issos, final int type) {
        // Does nothing once isIMLogin is true, so the retry calls from creatPublicGroup and
        // joinGroup act only while logged out.
        if (!MyApplication.isIMLogin) {

            final String password = "YOUR_IM_PASSWORD";

            MyLog.e("IM-----登录----", username);
            // 调用sdk登陆方法登陆聊天服务器
            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // ** 加载所有本地群和会话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    // Local groups and conversations are loaded before any group work starts, so
                    // later getConversation calls can find stored history.
                    EMClient.getInstance().chatManager().loadAllConversations();

                    MyLog.e("IM-------", "登陆聊天服务器成功！");
                    // The flag is set only on success; after a login error it stays false, so the
                    // next call tries to log in again.
                    MyApplication.isIMLogin = true;

                    if (issos) {
                        //登录成功之后就开始建群
                        if (1 == type) {
                            // The group name ends with the phone number from index 7 onward. An
                            // 11-character number gives its last 4 characters, and a number
                            // shorter than 7 characters makes substring throw.
                            IMController.getInstance().creatPublicGroup("示例急救群" + MyApplication.getInstance().getUser_2().getPhone_number().substring(7));
                        } else {
                            // Any type other than 1 joins the group whose id is already in
                            // MyApplication.groupID.
                            IMController.getInstance().joinGroup(MyApplication.groupID);
                        }

                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    MyLog.e("IM-------", "登陆聊天服务器失败！" + message + code);
                }
            });
        }
    }

    /**
     * 加群在子线程中运行。
     */
    public void joinGroup(final String mgroupID) {
        // Joining blocks, so it runs on a new thread and reports its result only through RxBus
        // events.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().joinGroup(mgroupID);
                    MyLog.e("IM-------", "加群OK  " + mgroupID);
                    BusEvent busEvent = new BusEvent();
                    busEvent.setType(MyConstant.ADD_GROUD_SUCCESS);
                    RxBus.getInstance().post(busEvent);

                } catch (final HyphenateException e) {
                    //你已经在群里了。就当加成功了。
                    if ("User already joined the group".equals(e.getMessage())) {
                        // This exact exception message from the SDK is treated as a successful
                        // join and posts ADD_GROUD_SUCCESS.
                        BusEvent busEvent = new BusEvent();
                        busEvent.setType(MyConstant.ADD_GROUD_SUCCESS);
                        RxBus.getInstance().post(busEvent);
                    } else if (201 == e.getErrorCode()) {
                        // Error code 201 leads to loginIM with type 2, which joins the group again
                        // after a successful login.
                        loginIM(MyApplication.getInstance().getUser_2().getPhone_number(), true, 2);
                    } else {
                        e.printStackTrace();
                        MyLog.e("IM--------", "加群" + e.getMessage() + "**" + e.getErrorCode() + mgroupID);
                        BusEvent busEvent = new BusEvent();
                        busEvent.setType(MyConstant.ADD_GROUD_fAILURE);
                        RxBus.getInstance().post(busEvent);

                    }
                }

            }
        }).start();
    }

    public void removeSoserInfo() {
    }


    /**
     * Field initializer that runs during construction, taking the input method service from the
     * application context.
     */
    InputMethodManager inputMethodManager = (InputMethodManager)
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

    /**
     * Acts only while the keyboard is attached to mEt_msg. Moving focus to the voice button
     * afterwards makes the EditText lose focus, so its focus listener also calls
     * CommonUtil.hideSoftInput.
     */
    public void hideIMSoftInput() {
        if (inputMethodManager.isActive(mEt_msg)) {
            mEt_msg.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(mEt_msg.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            inputMethodManager.restartInput(mEt_msg);

            mBtn_voice.requestFocus();
        }
    }

    @Override
    public void playVideo(EMMessage message) {
        // Needs setActivity to have run. The message itself goes into the intent under the key
        // "msg".
        Intent intent = new Intent(activity, EaseShowVideoActivity.class);
        intent.putExtra("msg", message);
        activity.startActivity(intent);
    }


    /**
     * 拉客服进群
     *
     * @param isKefu
     * @param groupId
     * @param newmembers 客服的账号
     */
    public void pullMembers(boolean isKefu, String groupId, final String[] newmembers) {

        MyLog.gj("groupId" + groupId);

        // The accounts are added asynchronously. Success posts PULL_KEFU_SUCCESS; failure is only
        // logged.
        EMClient.getInstance().groupManager().asyncAddUsersToGroup(groupId, newmembers, new EMCallBack() {
            @Override
            public void onSuccess() {
                BusEvent busEvent = new BusEvent();
                busEvent.setType(MyConstant.PULL_KEFU_SUCCESS);
                RxBus.getInstance().post(busEvent);
                MyLog.gj("拉客服入群成功！！！");
            }

            @Override
            public void onError(int i, String s) {
                MyLog.gj("拉客服入群失败！！！" + i + "error+reason" + s);

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /**
     * Called by all four send paths before sending. It stamps the user's name as nickname and a
     * role as user_type.
     */
    private void setMsgExtend(EMMessage message) {
        //添加扩展字段
        message.setAttribute("nickname", MyApplication.getInstance().getUser_2().getUsername());

        String user_Type;
        // aiduser only when this user is the SOS initiator and an SOS is active; otherwise
        // volunteeruser.
        if (MyApplication.isSoser && MyApplication.isSosState){
            user_Type = "aiduser";
        }else {
            user_Type = "volunteeruser";
        }
        message.setAttribute("user_type", user_Type);
    }

    /**
     * When conversation is null, the first call only fetches it and loads nothing. Otherwise each
     * call appends the whole in-memory set to the end of mMsgList, so a second call on the same
     * list repeats those messages. An empty conversation sets hasMoreMessage to false.
     */
    public void loadEmMessage() {
        if (conversation == null) {
            hasMoreMessage = true;
            conversation = EMClient.getInstance().chatManager().getConversation(MyApplication.groupID, EMConversation.EMConversationType.GroupChat);
        } else {
            List<EMMessage> messages = conversation.getAllMessages();
            if (messages != null && messages.size() > 0) {

                mMsgList.addAll(convertToMessageBean(messages));
                mLv_msgs.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        // Selecting index getCount scrolls the list to its last row.
                        mLv_msgs.setSelection(mAdapter.getCount());
                    }
                });
            } else {
                hasMoreMessage = false;
            }

        }
    }

    /**
     * Loads older history into the front of the list. With 5 messages in memory out of 50 stored,
     * it asks for 15 more before the oldest id. Since 15 is less than 20, hasMoreMessage then
     * becomes false.
     */
    public void LoadMoreMsg() {
        if (conversation == null) {
            hasMoreMessage = true;
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
            conversation = EMClient.getInstance().chatManager().getConversation(MyApplication.groupID, EMConversation.EMConversationType.GroupChat);
        } else {

            List<EMMessage> msgs = conversation.getAllMessages();
            // A null list counts as 0, so the first load starts from a null message id.
            int msgCount = msgs != null ? msgs.size() : 0;
            // Nothing is fetched once memory holds every stored message or already holds pagesize
            // or more.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }

                List<EMMessage> messages = conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
                if (messages != null && messages.size() > 0) {
                    if (messages.size() < pagesize) {
                        hasMoreMessage = false;
                    }
                    // Older messages go in front of the current ones, keeping the list in order.
                    mMsgList.addAll(0, convertToMessageBean(messages));
                    mLv_msgs.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            mLv_msgs.setSelection(mAdapter.getCount());
                        }
                    });
                }
            } else {
                // Clearing hasMoreMessage here stops later pulls from calling LoadMoreMsg.
                hasMoreMessage = false;
            }
            // Both outcomes of a non-null conversation clear the refresh state and stop the
            // spinner.
            isRefreshing = false;
            refreshLayout.setRefreshing(false);
        }
    }


    /**
     * A message counts as this user's own when its sender equals the user's phone number. History
     * beans use the five-argument MessageBean form with a leading true, while live messages use
     * the four-argument form.
     */
    private List<MessageBean> convertToMessageBean(List<EMMessage> messages) {
        List<MessageBean> beans = new ArrayList<>();
        for (EMMessage message : messages) {
            MessageBean bean;
            if (message.getFrom().equals(MyApplication.getInstance().getUser_2().getPhone_number())) {
                bean = new MessageBean(true, message.getBody().toString(), true, message.getFrom(), message);
            } else {
                bean = new MessageBean(true, message.getBody().toString(), false, message.getFrom(), message);
            }
            beans.add(bean);
        }
        return beans;
    }


    public Handler getmHandler() {
        return mHandler;
    }

    /**
     * Bound to the looper of the thread that built the controller; all list and view updates
     * triggered from SDK threads are funnelled through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message Imessage) {
            super.handleMessage(Imessage);
            switch (Imessage.what) {
                case SHOW_NEW_MSG:
                    // Writes the current count and slides the banner in.
                    unReadMsg.setText(unReadMsgCount + "条未读消息");
                    startLeft2RightAnimation(unReadMsg);
                    break;
                case HIDE_NEW_MSG:
                    // Slides the banner out and resets the count. The messages are already in
                    // mMsgList, so a NOTIFY_UI refresh is enough to show them.
                    startRight2LeftAnimation(unReadMsg);
                    //收到消息，后其实列表中就有了数据。直接刷新即可。
                    mHandler.sendEmptyMessage(NOTIFY_UI);
                    break;

                case STOP_RECORD_TO_SEND:

                    // Fires 60 seconds after ACTION_DOWN. It stops and sends the recording the
                    // same way ACTION_UP does, but only if one is still running.
                    if (voiceRecorder.isRecording()) {

                        mRl_voice_container.setVisibility(View.INVISIBLE);

                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        String tooShortText = "录音时间太短";
                        String sendFailedText = "发送失败";
                        try {
                            int length = voiceRecorder.stopRecoding();
                            if (length > 0) {
                                sendVoiceMsg(voiceRecorder.getVoiceFilePath(), voiceRecorder.getVoiceFileName(MyApplication.groupID), Integer.toString(length), false);
                            } else {
                                Toast.makeText(mContext, tooShortText, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, sendFailedText, Toast.LENGTH_SHORT).show();
                        }

                    }

                    break;

                //发送消息的反馈
                case SEND_VOICE_SUCCESS:

                    sendMsgSuccess(Imessage);

                    break;

                case SEND_IMG_SUCCESS:
                    sendMsgSuccess(Imessage);
                    break;

                case SEND_TEXT_SUCCESS:
                    // FIRST_SEND_MSG is posted once per controller. isFirstSendMsg is never set
                    // back to true in this class.
                    if (isFirstSendMsg) {
                        isFirstSendMsg = false;
                        BusEvent busEvent = new BusEvent();
                        busEvent.setType(MyConstant.FIRST_SEND_MSG);
                        RxBus.getInstance().post(busEvent);
                    }

                    sendMsgSuccess(Imessage);
                    // The text is cleared only after the server confirms the send.
                    mEt_msg.setText("");
                    break;

                // Refreshes the adapter and scrolls to the newest row.
                case NOTIFY_UI:
                    mAdapter.notifyDataSetChanged();
                    mLv_msgs.setSelection(mAdapter.getCount());
                    break;
                case NOTIFY_ADAPTER:
                    // Marks the image or video with this id as finished, then refreshes on the
                    // list's queue.
                    EMMessage message = (EMMessage) Imessage.obj;
                    mAdapter.setFinishImg(true, message.getMsgId());
                    mLv_msgs.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                            mLv_msgs.setSelection(mAdapter.getCount());
                        }
                    });
                    break;
            }
        }
    };


    private boolean isFirstSendMsg = true;


    /**
     * 发送消息后的反馈
     *
     * @param Imessage
     */
    private void sendMsgSuccess(Message Imessage) {
        // Ignores a message with a null obj. Any value other than 0, which is View.VISIBLE, opens
        // the drawer first, so the user sees the sent message.
        if (null != Imessage.obj) {
            if (0 != llSlideParent.getVisibility()) {
                re.slideAnim(SlideDrawerHelper.SlideState.UP);
                llSlideParent.setVisibility(View.VISIBLE);
                mLv_msgs.setVisibility(View.VISIBLE);
                ll_msg_conent.setVisibility(View.VISIBLE);
            }

            EMMessage message = (EMMessage) Imessage.obj;
            // Added as this user's own message, with the phone number as sender, matching how
            // convertToMessageBean marks history.
            mMsgList.add(new MessageBean(message.getBody().toString(), true, MyApplication.getInstance().getUser_2().getPhone_number(), message));

            mLv_msgs.setVisibility(View.VISIBLE);
            mLv_msgs.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    mLv_msgs.setSelection(mAdapter.getCount());
                }
            });
        }
    }

    /**
     * 未读消息
     *
     * @param animView
     */
    private void startLeft2RightAnimation(View animView) {
        // Slides the view in and makes it visible, which switches onMessageReceived to updating
        // the text in place.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_in_left2right);
        animView.startAnimation(animation);
        animView.setVisibility(View.VISIBLE);
    }

    /**
     * Also resets unReadMsgCount, so the next banner counts from zero.
     */
    private void startRight2LeftAnimation(View animView) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_out_right2left);
        animView.startAnimation(animation);
        animView.setVisibility(View.GONE);
        unReadMsgCount = 0;
    }

    /**
     * Registered once, in initIM.
     */
    private class MyConnectionListener implements
            EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // The disconnect callback comes from the SDK; its error code is examined on the UI
            // thread, where the error is split into account removed, login on another device, or
            // server unreachable versus no network.
            HttpUtils.runOnUiThread(new Runnable() {
                public void run() {

                    if (error == EMError.USER_REMOVED) {
                        // 帐号已经被移除
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        // 帐号在其他设备登录
                    } else {
                        if (NetUtils.hasNetwork(mContext)) {
                            //连接不到聊天服务器
                        } else {
                            //当前网络不可用
                        }
                    }
                }
            });
        }
    }
}
