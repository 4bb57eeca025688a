/*
 * Shows a pageable, pull-to-refresh list of questions for one category, given by the "type"
 * argument, with empty and no-network panels that depend on that category. processLogic reads the
 * type, sends the first request through the presenter and wires up the list listeners. The
 * presenter answers through getQuestion, getQuestionNodate or netNotCon. Every request sends the
 * current size of mData as the offset, so clearing mData first restarts at "0", while load-more
 * continues after the rows already held. The isLoading and isRefreah flags decide whether a
 * response appends or replaces rows and which list spinner stopLoad ends.
 */
package com.alrilor.mh.app.school.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.school.Controller.Controller_QuestionAll;
import com.alrilor.mh.app.school.activity.Activity_AnswerDetail;
import com.alrilor.mh.app.school.activity.Activity_AskQuestion;
import com.alrilor.mh.app.school.activity.Activity_MoreQuestion;
import com.alrilor.mh.app.school.activity.Activity_QuestionDetail;
import com.alrilor.mh.app.school.adapter.Adapter_AskQuestion;
import com.alrilor.mh.app.school.bean.QuestionListBean;
import com.alrilor.mh.app.school.presenter.Presenter_QuestionAllImpl;
import com.alrilor.mh.utils.CommonUtil;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;

public class Fragment_QuestionAll extends Base_Fragment<Controller_QuestionAll.View_QuestionAll, Presenter_QuestionAllImpl> implements Controller_QuestionAll.View_QuestionAll, onAdapterBtnClickListener {


    /**
     * Set in onCreateView and released in onDestroyView; the bound views below are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_no_data_view)
    RelativeLayout llEmpty;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.clv_list)
    CustomListView clvList;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_des_one)
    TextView tvDesOne;
    @BindView(R.id.tv_des_two)
    TextView tvDesTwo;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;
    private Adapter_AskQuestion adapter;
    /**
     * The same list instance is handed to the adapter, so rows are changed in place and shown
     * after notifyDataSetChanged; its size also serves as the paging offset sent to the presenter.
     */
    private List<QuestionListBean> mData = new ArrayList<>();
    /**
     * True while a pull-to-refresh request is outstanding; stopLoad ends the refresh spinner and
     * clears it.
     */
    private boolean isRefreah = false;
    /**
     * True while a load-more request is outstanding; getQuestion appends rows only while it is set
     * and otherwise replaces them.
     */
    private boolean isLoading = false;
    /**
     * Lets refreshData send its request only the first time it is called.
     */
    private boolean firstRequest = true;
    private String type;

    @Override
    protected Presenter_QuestionAllImpl initPresenter() {
        return new Presenter_QuestionAllImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_questionlist, container, false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        // Registration is guarded so that a repeated processLogic does not register the fragment
        // twice; onDestroyView undoes it.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        Bundle arguments = getArguments();
        // Expects the fragment arguments to carry a "type" string; it selects the request, the
        // empty panel and the row-tap behaviour.
        type = arguments.getString("type");
        // mData is still empty here, so the first page is requested at offset "0"; the adapter is
        // then built over the same list.
        presenter.getQuestion(type, "" + mData.size());
        adapter = new Adapter_AskQuestion(type, getActivity(), mData);
        adapter.setListener(this);
        clvList.setAdapter(adapter);
        setListener();
        setNoDate();
    }

    /**
     * Fills the empty panel for "ask" and "answer" and turns part of its second line into a link;
     * for any other type the panel is hidden instead.
     */
    private void setNoDate() {
        if ("ask".equals(type)) {
            ivNoDataImg.setImageResource(R.mipmap.wohuidakong);
            tvDesOne.setText("您还没有提问问题");
            tvDesTwo.setText("有什么不明白的，就来发布问题吧");
            String msg1 = tvDesTwo.getText().toString();
            SpannableString msp1 = new SpannableString(msg1);
            // Characters from offset 9 up to, but not including, 13 of the second line become a
            // link to the ask-question screen, drawn without an underline.
            msp1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MyLog.gj("click****提问");
                    startActivity(new Intent(getActivity(), Activity_AskQuestion.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去除下划线
                }
            }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Uses the same range as the click span, so the coloured text is exactly the tappable
            // text.
            msp1.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesTwo.setText(msp1);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            tvDesTwo.setMovementMethod(LinkMovementMethod.getInstance());
        } else if ("answer".equals(type)) {
            ivNoDataImg.setImageResource(R.mipmap.wohuidakong);
            tvDesOne.setText("居然是空的~~~");
            tvDesTwo.setText("博学渊识的你，快去帮助小伙伴吧，马上去");
            String msg1 = tvDesTwo.getText().toString();
            SpannableString msp1 = new SpannableString(msg1);
            // From offset 16 to the end, the last three of the 19 characters, the text switches
            // the host to tab 0; the host activity must be an Activity_MoreQuestion for the cast.
            msp1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MyLog.gj("click****回答");
                    ((Activity_MoreQuestion) getActivity()).changeTab(0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去除下划线
                }
            }, 16, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp1.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 16, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesTwo.setText(msp1);
            tvDesTwo.setMovementMethod(LinkMovementMethod.getInstance());
        } else llEmpty.setVisibility(View.GONE);
    }

    /**
     * Acts only on its first call: it stores the new type, empties mData and requests offset "0".
     * Later calls do nothing because firstRequest stays false.
     */
    public void refreshData(String type) {
        if (firstRequest) {
            this.type = type;
            firstRequest = false;
            mData.clear();
            presenter.getQuestion(type, "" + mData.size());

        }
    }

    private void setListener() {

        // Only the "ask" list opens a detail screen on a row tap.
        if ("ask".equals(type)) {
            clvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is shifted down by one before indexing mData, so row position 1
                    // maps to mData index 0.
                    MyLog.gj("" + (position - 1));
                    startActivity(new Intent(getActivity(), Activity_QuestionDetail.class)
                            .putExtra("AnswerCount", mData.get(position - 1).getAnswer_number())
                            .putExtra("askID", "" + mData.get(position - 1).getQaid()).putExtra("index", 1));
                    // The host activity is closed right after the detail screen is started.
                    getActivity().finish();
                }
            });
        }

        //加载更多
        clvList.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more fires only when no load is pending and at least 15 rows are held. For
                // example, 15 rows send offset "15", while 14 rows just end the footer with the
                // no-more-data text.
                if (!isLoading) {
                    if (mData != null && mData.size() > 14) {
                        isLoading = true;
                        presenter.getQuestion(type, "" + mData.size());
                    } else {
                        clvList.onLoadComplete();
                        clvList.setLoadMore("没有更多数据了");
                    }

                } else {
                    clvList.onLoadComplete();
                    clvList.setLoadMore("没有更多数据了");
                }
            }
        });

        //刷新监听
        clvList.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties mData, so the request goes out at offset "0" and getQuestion
                // replaces the rows; while a load-more is pending, the refresh is ended at once
                // instead.
                if (!isLoading) {
                    isRefreah = true;
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getQuestion(type, "" + mData.size());
                } else {
                    clvList.onRefreshComplete();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view the base class returns from loadViewLayout's
        // layout.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and stops bus delivery, so eventBus and the spans stop being
        // driven for this view tree.
        unbinder.unbind();
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
    }

    @Override
    public void clickType(int postion, int type, Object bean) {
        switch (type) {
            case 1:
                //未回答时进行回答
                startActivity(new Intent(getActivity(), Activity_AskQuestion.class)
                        .putExtra("isAnswer", true)
                        .putExtra("AnswerCount", mData.get(postion).getAnswer_number())
                        .putExtra("pid", "" + mData.get(postion).getQaid()));
                getActivity().finish();
                break;
            case 2:
                //进入问题详情
                Intent intent = new Intent(getActivity(), Activity_QuestionDetail.class);
                // The detail screen gets index 0 from the "all" list and 2 from any other list;
                // the "ask" row tap above passes 1.
                if ("all".equals(this.type)) {
                    intent.putExtra("index", 0);
                } else {
                    intent.putExtra("index", 2);
                }
                intent.putExtra("AnswerCount", mData.get(postion).getAnswer_number()).putExtra("askID", "" + mData.get(postion).getQaid());
                startActivity(intent);
                getActivity().finish();
                break;
            case 3:
                //打开问答详情
                startActivity(new Intent(getActivity(), Activity_AnswerDetail.class)
                        .putExtra("questionBeanId", "" + mData.get(postion).getQaid())
                        .putExtra("AnswerCount", mData.get(postion).getAnswer_number()));
                break;
            default:
                break;
        }
    }

    @Override
    public void getQuestion(QuestionListBean value) {
        // A non-empty page is appended during load-more and otherwise replaces mData.
        if (value != null && value.getQa_list() != null && value.getQa_list().size() > 0) {
            if (isLoading) {
                mData.addAll(value.getQa_list());
            } else {
                mData.clear();
                mData.addAll(value.getQa_list());
            }
            // The footer text follows the row count: more than 14 rows offers further loading, and
            // anything less says there is no more. For example, a first page of 10 rows shows the
            // no-more text.
            if (mData.size() > 14) {
                clvList.setLoadMore("上拉加载更多数据");
            } else {
                clvList.setLoadMore("没有更多数据了");
            }
            adapter.notifyDataSetChanged();
            llEmpty.setVisibility(View.GONE);
            clvList.setVisibility(View.VISIBLE);
        } else if (!isLoading) {
            // An empty further page keeps the pages already shown.
            clvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        // Runs after every response, so spinners and flags are reset even for empty pages.
        stopLoad();
    }

    /**
     * Hides the no-network panel and ends whichever spinner the pending request started; clearing
     * isLoading here makes the next response replace rather than append.
     */
    private void stopLoad() {
        if (rlNoNetView.getVisibility() == View.VISIBLE) rlNoNetView.setVisibility(View.GONE);
        //停止刷新
        if (isRefreah) {
            clvList.onRefreshComplete();
            isRefreah = false;
        }
        //停止加载
        if (isLoading) {
            clvList.onLoadComplete();
            isLoading = false;
        }
    }

    @Override
    public void getQuestionNodate(int code) {
        // The "all" list never shows the empty panel; other lists show it only when no rows are
        // held, so a failure after a loaded page keeps that page on screen.
        if (!"all".equals(type) && (mData == null || mData.size() <= 0)) {
            clvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
        stopLoad();
    }

    @Override
    public void netNotCon() {
        // Shows the no-network panel; the text from offset 3 to the end, four of its seven
        // characters, becomes a retry link that empties mData and requests from offset "0".
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");
        String msg1 = tvNetTwo.getText().toString();
        SpannableString msp1 = new SpannableString(msg1);
        msp1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getQuestion(type, "" + mData.size());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去除下划线
            }
        }, 3, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp1.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(msp1);
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Delivered on the main thread; only the network-restored event is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                // Reloads only while the no-network panel is up, so a restored connection does not
                // wipe a list that loaded fine; the reload starts at offset "0".
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getQuestion(type, "" + mData.size());
                }
                break;
            default:
                break;
        }
    }
}
