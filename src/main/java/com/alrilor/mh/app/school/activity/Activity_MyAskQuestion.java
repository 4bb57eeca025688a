/*
 * Runs a chat-style ask session between the user and a robot, with each message also stored on the
 * server through the presenter. processLogic calls initRobot. initRobotSuccess keeps the robot id
 * and name and requests a conversation id. askConversationIdSuccess shows and uploads a greeting.
 * Sending a question calls insertMsg; insertNextMsg marks the message as inserted, shows it and
 * calls askQuestion. askQuestionSuccess then shows the reply and uploads it. While a conversation
 * id exists, leaving the screen goes through finishConversation, and its callback closes the
 * activity.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.school.Controller.Controller_MyAskQuestion;
import com.alrilor.mh.app.school.adapter.Adapter_Conversation;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.app.school.bean.ConversationMessage;
import com.alrilor.mh.app.school.presenter.Presenter_MyAskQuestionImpl;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;

/**
 * <p/> 我要提问
 */
public class Activity_MyAskQuestion extends Base_Activity<Controller_MyAskQuestion.View_MyAskQuestion, Presenter_MyAskQuestionImpl> implements Controller_MyAskQuestion.View_MyAskQuestion {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.lv_question_msgs)
    ListView lvQuestionMsgs;
    @BindView(R.id.et_question_content)
    EditText etQuestionContent;
    @BindView(R.id.swipe_refresh_msg)
    SwipeRefreshLayout swipeRefreshMsg;
    @BindView(R.id.btn_bottom_send)
    Button btnBottomSend;

    private Adapter_Conversation adapter_conversation;
    /**
     * Robot id from initRobotSuccess, passed to askQuestion; askConversationIdSuccess has a
     * parameter with the same name and does not change this field.
     */
    private String cid;
    private String robotName;
    /**
     * Set by askConversationIdSuccess. While it is empty, sending stays disabled and back simply
     * closes the screen.
     */
    private String conversationId;
    /**
     * Holds the text of the latest send; insertNextMsg reads this field rather than the message,
     * so it always reflects the most recent send.
     */
    private String askQuestion;
    /**
     * Changed only by the text watcher, and only once a conversation id exists, so text typed
     * earlier does not enable sending until it is edited again.
     */
    private boolean canSendMsg;

    /**
     * The messages shown by the adapter; everything appended here appears in the list after
     * notifyDataSetChanged.
     */
    private List<ConversationMessage> list = new ArrayList<>();
    /**
     * Every message passed to insertMsg is added here first, and insertNextMsg marks the matching
     * entry as inserted on success.
     */
    private List<ConversationMessage> upToServerlist = new ArrayList<>();
    private boolean isStartActivity;

    private ArrayList<AidClassBean> aidClassList = new ArrayList<>();
    /**
     * Passed to finishConversation; askQuestionSuccess switches it to "wait" when a reply has type
     * "3".
     */
    private String finishType = "finish";


    @Override
    public Presenter_MyAskQuestionImpl initPresenter() {
        return new Presenter_MyAskQuestionImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_ask_question);
    }

    @Override
    protected void setListener() {

        // Pull-to-refresh is turned off completely; the layout is used only as a container.
        swipeRefreshMsg.setEnabled(false);
        swipeRefreshMsg.setOnRefreshListener(null);
        swipeRefreshMsg.setRefreshing(false);


        etQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's look follows canSendMsg: red with white text when there is
                // text, grey when the field is empty.
                if (!TextUtils.isEmpty(conversationId)) {
                    if (!TextUtils.isEmpty(s)) {
                        canSendMsg = true;
                        btnBottomSend.setBackgroundResource(R.drawable.bg_radius10_redd81718);
                        btnBottomSend.setTextColor(Color.WHITE);
                    } else {
                        canSendMsg = false;
                        btnBottomSend.setBackgroundResource(R.drawable.bg_radius10_grayf4f5f7);
                        btnBottomSend.setTextColor(Color.parseColor("#bfbfbf"));
                    }
                }
            }
        });

        etQuestionContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolling to the item count moves the list to its last message when the
                    // input gets focus.
                    lvQuestionMsgs.setSelection(adapter_conversation.getCount());
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("我要提问");
        hideKeyboard();

        ibShare.setImageResource(R.mipmap.navigationbar_icon_tiwen);
        ibShare.setVisibility(View.VISIBLE);
        // Starts the chain that leads to initRobotSuccess and then askConversationIdSuccess.
        presenter.initRobot();

        adapter_conversation = new Adapter_Conversation(this,list);
        lvQuestionMsgs.setAdapter(adapter_conversation);
        aidClassList  = MyApplication.getAidClassList();

        // The isRegistered check stops a double registration, and onDestroy undoes this.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.ib_share, R.id.btn_bottom_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (!TextUtils.isEmpty(conversationId)){
                    // The "1" flag is passed when the conversation is ended; the screen closes
                    // only in the finishConversation callback.
                    presenter.finishConversation("1", conversationId, finishType,"","");
                }else {
                    finish();
                }

                break;
            case R.id.btn_bottom_send:
                askQuestion = etQuestionContent.getText().toString();
                // Example: typing "hi" and tapping send builds an "ask" message, queues it in
                // upToServerlist and calls insertMsg(true, ...). The text is not shown until
                // insertNextMsg reports that the insert succeeded.
                if (canSendMsg) {
                    ConversationMessage message = new ConversationMessage(conversationId, "ask", MyApplication.getInstance().getUser_2().getUsername(), MyTimeUtils.getDate(System.currentTimeMillis(), MyTimeUtils.sdf6), askQuestion);
                    upToServerlist.add(message);
                    presenter.insertMsg(true, message);

                }

                break;
            case R.id.ib_share:
                startActivity(new Intent(this,Activity_AskHistory.class).putExtra("conversationId",""));
                break;
        }
    }

    /**
     * Three buttons: the first ends the conversation with flag "0" and dismisses, the second ends
     * it with flag "1", and the third only dismisses.
     */
    private void showFinishDialog() {

        DialogUtils.showLogoutAsk(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishConversation("0", conversationId, finishType,"","");
                DialogUtils.getDialog().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.finishConversation("1", conversationId, finishType,"","");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.getDialog().dismiss();
            }
        });

    }

    @Override
    public void initRobotSuccess(String id, String robot) {
        // The conversation id is requested before cid and robotName are set, so the greeting
        // relies on robotName being assigned before askConversationIdSuccess arrives.
        presenter.getAskConversationId();
        cid = id;
        robotName = robot;
    }

    @Override
    public void askQuestionSuccess(ConversationMessage message) {
        // A reply of type "3" makes later finishConversation calls send "wait" instead of
        // "finish".
        if ("3".equals(message.getType())){
            finishType = "wait";
        }
        // An empty answer is replaced by the standard greeting, so the reply shown and uploaded is
        // never empty.
        if (TextUtils.isEmpty(message.getAnswer())){
            message.setAnswer((MyConstant.HELLOW_MSG));
        }
        etQuestionContent.setText("");
        message.setUserName(robotName);
        message.setTime(System.currentTimeMillis());
        list.add(message);
        adapter_conversation.notifyDataSetChanged();
        lvQuestionMsgs.setSelection(adapter_conversation.getCount());
        // The reply is uploaded as "auto_reply" under the robot's name; its result comes back
        // through insertNextMsg with ask false.
        ConversationMessage robotReply = new ConversationMessage(conversationId, "auto_reply", robotName, MyTimeUtils.getDate(System.currentTimeMillis(), MyTimeUtils.sdf6), message.getAnswer());
        upToServerlist.add(robotReply);
        presenter.insertMsg(false, robotReply);

    }

    @Override
    public void failure(int type) {


    }

    @Override
    public void askConversationIdSuccess(String cid) {
        // The parameter shadows the robot id field, so the value goes only into conversationId.
        conversationId = cid;

        ConversationMessage initMessage = new ConversationMessage(System.currentTimeMillis(), true, MyConstant.HELLOW_MSG, robotName);
        list.add(initMessage);
        adapter_conversation.notifyDataSetChanged();
        ConversationMessage robotReply = new ConversationMessage(conversationId, "auto_reply", robotName, MyTimeUtils.getDate(System.currentTimeMillis(), MyTimeUtils.sdf6), initMessage.getAnswer());
        upToServerlist.add(robotReply);
        // The greeting is always queued in upToServerlist, but it is uploaded only when its
        // content is non-empty.
        if (!TextUtils.isEmpty(robotReply.getContent())) {
            presenter.insertMsg(false, robotReply);
        }

    }

    @Override
    public void insertNextMsg(boolean ask, ConversationMessage lastMessage, boolean isSuccess) {
        // The ask flag tells question inserts from robot-reply inserts; only a successful question
        // insert leads on to showing the question and asking the robot.
        if (ask) {
            if (isSuccess) {
                // The first queued message with the same content and the same time-to-server value
                // is marked, so two identical messages with the same timestamp mark only one
                // entry.
                for (int i = 0; i < upToServerlist.size(); i++) {
                    if (upToServerlist.get(i).getContent().equals(lastMessage.getContent())
                            && upToServerlist.get(i).getTimeToServer().equals(lastMessage.getTimeToServer())) {
                        upToServerlist.get(i).setInsert(true);
                        break;
                    }
                }
                ConversationMessage messageSend = new ConversationMessage(System.currentTimeMillis()
                        , true, askQuestion);
                list.add(messageSend);
                adapter_conversation.notifyDataSetChanged();
                presenter.askQuestion(cid, askQuestion);

            } else {
                // A failed question insert is sent again with the same message, so this repeats
                // until an insert succeeds.
                presenter.insertMsg(true, lastMessage);
            }
        } else {
            if (isSuccess) {
                for (int i = 0; i < upToServerlist.size(); i++) {
                    if (upToServerlist.get(i).getContent().equals(lastMessage.getContent())
                            && upToServerlist.get(i).getTimeToServer().equals(lastMessage.getTimeToServer())) {
                        upToServerlist.get(i).setInsert(true);
                        break;
                    }
                }
            } else {
                // A failed reply insert is retried only when it has content.
                if (!TextUtils.isEmpty(lastMessage.getContent())) {
                    presenter.insertMsg(false, lastMessage);
                }
            }
        }


    }

    @Override
    public void finishConversation(boolean success, String finishType) {
        // Closes the screen whatever success reports.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the key-down of back is handled; consuming it while a conversation exists stops the
        // default close until the finishConversation callback arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(conversationId)) {
                presenter.finishConversation("1", conversationId, finishType,"","");
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
