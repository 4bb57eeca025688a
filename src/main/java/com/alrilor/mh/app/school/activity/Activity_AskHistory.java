/*
 * Shows the message history of one conversation and pages in older messages on pull-down.
 * processLogic takes the conversation id from the intent and requests offset 0. Each pull-down
 * then requests from offset list.size(), but only while no request is in flight and more pages
 * remain. getHistoryList appends to or replaces list, sets hasNextPageMsg from the page size,
 * scrolls to the page boundary and closes the refresh indicator. isRefresh is both the busy flag
 * and the marker that tells appending from replacing.
 */
package com.alrilor.mh.app.school.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.school.Controller.Controller_AskHistory;
import com.alrilor.mh.app.school.adapter.Adapter_ConversationHistory;
import com.alrilor.mh.app.school.bean.MessageBean;
import com.alrilor.mh.app.school.presenter.Presenter_AskHistoryImpl;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Activity_AskHistory extends Base_Activity<Controller_AskHistory.View_AskHistory, Presenter_AskHistoryImpl> implements Controller_AskHistory.View_AskHistory {

    @BindView(R.id.lv_question_msgs)
    CustomListView lvQuestionMsgs;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Adapter_ConversationHistory adapter;
    private List<MessageBean> list = new ArrayList<>();
    /**
     * Offset of the first request; nothing here changes it from 0.
     */
    private int count = 0;
    private boolean hasNextPageMsg;
    private boolean isRefresh;//是否是下拉刷新
    private int lastPosition;
    /**
     * Stays empty when the intent has no non-empty conversationId extra.
     */
    private String conversationId = "";//会话ID

    @Override
    public Presenter_AskHistoryImpl initPresenter() {
        return new Presenter_AskHistoryImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ask_history);
    }

    @Override
    protected void setListener() {
        lvQuestionMsgs.setonRefreshListener(new CustomListView.OnRefreshListener() {
            //下拉加载更多数据
            @Override
            public void onRefresh() {
                // A pull-down while a request is in flight, or after a short last page, only
                // closes the indicator and sends nothing.
                if (!isRefresh) {//没有刷新数据  才能再次查询更多
                    if (hasNextPageMsg) {
                        isRefresh = true;
                        // The offset is the number of messages already held, for example 15 after
                        // one full page.
                        presenter.getHistory(conversationId, "" + list.size());
                    } else {//直接关闭
                        lvQuestionMsgs.onRefreshComplete();
                    }
                } else {
                    lvQuestionMsgs.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        tvTitle.setText("聊天记录");
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("conversationId"))) {
                conversationId = getIntent().getStringExtra("conversationId");
            }
        }
        presenter.getHistory(conversationId, "" + count);
        adapter = new Adapter_ConversationHistory(this, list);
        lvQuestionMsgs.setAdapter(adapter);
        lvQuestionMsgs.disload();
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void getHistoryList(MessageBean bean) {
        if (null != bean) {
            if (bean.getAsk_list() != null && bean.getAsk_list().size() > 0) {
                // On an append, lastPosition keeps the old size: with 15 rows and 15 new ones, the
                // selection goes to position 15, where the new page starts. On the first load,
                // lastPosition is the new size, the end of the list.
                if (isRefresh) {//下拉刷新加载更多数据
                    lastPosition = list.size();
                    list.addAll(bean.getAsk_list());
                } else {//初次进入加载第一页数据
                    list.clear();
                    list.addAll(bean.getAsk_list());
                    lastPosition = list.size();
                }
                // More than 14 messages means another page may exist; 14 or fewer ends paging.
                if (bean.getAsk_list().size() > 14) {
                    hasNextPageMsg = true;
                } else {
                    hasNextPageMsg = false;
                }
                adapter.setConversationID("");
                adapter.setHasNextPageMsg(hasNextPageMsg);
                adapter.notifyDataSetChanged();
                lvQuestionMsgs.setVisibility(View.VISIBLE);
                lvQuestionMsgs.setSelection(lastPosition);
            }
        } else {
            MyLog.gj("暂无历史记录数据");
        }
        // The reset also runs for a null or empty page, so the indicator closes and the next
        // pull-down can request again.
        if (isRefresh) {
            isRefresh = false;
            lvQuestionMsgs.onRefreshComplete();
        }
    }
}
