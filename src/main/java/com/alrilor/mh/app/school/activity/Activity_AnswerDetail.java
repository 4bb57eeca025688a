/*
 * Shows one question the user asked or answered, together with its answers. processLogic reads the
 * question id from the intent and asks the presenter for the question detail and the first page of
 * answers. The presenter then calls back getDetail, getAnswerList and isLike on this view. Answers
 * live in list, which the comment adapter displays, and a row's like state is flipped locally once
 * a like request reports success. The stored detail is passed on when the state label opens the
 * more-answers screen.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.daily.adapter.Adapter_NsgCommentList;
import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.school.Controller.Controller_QuesDetail;
import com.alrilor.mh.app.school.adapter.Adapter_QuestionImg;
import com.alrilor.mh.app.school.bean.QuestionDetail;
import com.alrilor.mh.app.school.presenter.Presenter_QuesDetailImpl;
import com.alrilor.mh.widget.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.widget.CircleImageView;
import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

/**
 * 自己回答/提问的问题
 * 回答
 */

public class Activity_AnswerDetail extends Base_Activity<Controller_QuesDetail.View_QuesDetail, Presenter_QuesDetailImpl> implements Controller_QuesDetail.View_QuesDetail, onAdapterBtnClickListener {

    @BindView(R.id.csv_scroll_view)
    CustomScrollView csvScrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_question_asker_img)
    CircleImageView civQuestionAskerImg;
    @BindView(R.id.tv_question_asker_name)
    TextView tvQuestionAskerName;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_question_des)
    TextView tvQuestionDes;
    @BindView(R.id.clv_answer_list)
    CustomScrollListView clvAnswerList;
    @BindView(R.id.iv_one_img)
    ImageView ivOneImg;
    @BindView(R.id.gv_image)
    GridView gvImage;
    @BindView(R.id.tv_question_amswer_count)
    TextView tvQuestionAnswerCount;
    /**
     * Answer rows shown by adapter; getAnswerList appends to it and isLike edits rows in place,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<CommentBean> list = new ArrayList<>();
    private Adapter_NsgCommentList adapter;
    /**
     * Question id from the intent; used for both presenter requests and passed as qid to the
     * more-answers screen.
     */
    private String qID;

    @Override
    public Presenter_QuesDetailImpl initPresenter() {
        return new Presenter_QuesDetailImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer_detail);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tvTitle.setText("我问你答");
        // A missing extra leaves qID null, and that null goes to both presenter requests.
        qID = getIntent().getStringExtra("questionBeanId");
        presenter.getQuestionDetail(qID);
        // Asks for answers starting at offset 0 with the "me" filter; the results arrive in
        // getAnswerList.
        presenter.getQuestionAnswerList(qID, "0", "me");
        adapter = new Adapter_NsgCommentList(2, this, list);
        clvAnswerList.setAdapter(adapter);
        adapter.setListener(this);
        // The count label is set only for a non-zero count; a missing extra defaults to 0, so the
        // layout's own text stays.
        if (getIntent().getIntExtra("AnswerCount", 0) != 0) {
            tvQuestionAnswerCount.setText("" + getIntent().getIntExtra("AnswerCount", 0));
        }
    }

    /**
     * Set by getDetail and null until the detail arrives, so a tap on the state label before then
     * sends a null bean extra.
     */
    private QuestionDetail questionDetail;

    @Override
    @OnClick({R.id.tv_state, R.id.btn_back, R.id.fab_sos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_state:
                Intent intent = new Intent(this, Activity_MoreAnswer_Comment.class);
                intent.putExtra("qid", qID);
                intent.putExtra("isAnswer", true);
                intent.putExtra("bean", questionDetail);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.fab_sos:
                Intent intentsos = new Intent(this, Activity_SosDialog.class);
                startActivity(intentsos);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void getDetail(QuestionDetail bean) {
        if (null != bean) {
            this.questionDetail = bean;
            // The avatar address is built from the user id, with the default-head mipmap shown as
            // placeholder.
            MyGlideImage.showCircleImageView(mContext, R.mipmap.home_image_morentouxiang, "http://images.example/head_portrait/" + bean.getUserid() + ".png", civQuestionAskerImg);
            tvQuestionAskerName.setText(bean.getUsername());
            tvQuestionTitle.setText(bean.getTitle());
            tvQuestionDes.setText(bean.getDescription());
            // One picture goes into the single ImageView and two or more into the grid; with no
            // pictures, neither view's visibility is changed.
            if (bean.getInnerPic() != null && bean.getInnerPic().size() > 0) {
                if (bean.getInnerPic().size() == 1) {
                    gvImage.setVisibility(View.GONE);
                    ivOneImg.setVisibility(View.VISIBLE);
                    MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, bean.getInnerPic().get(0).getPicture_url(), ivOneImg);
                } else {
                    ivOneImg.setVisibility(View.GONE);
                    gvImage.setVisibility(View.VISIBLE);
                    Adapter_QuestionImg imgAdapter = new Adapter_QuestionImg(this, bean.getInnerPic());
                    gvImage.setAdapter(imgAdapter);
                }
            }
        }
    }

    @Override
    public void isLike(int position, int like, String isLike) {
        // Only like == 1 updates the row; other values leave it untouched. The new state comes
        // from isLike, the value sent with the request: isLike "1" with count "5" becomes is_like
        // "0" and count "4", and isLike "0" with count "5" becomes "1" and "6".
        if (1 == like) {
            int count = 0;
            // An empty or null count is taken as 0, and an unlike never drops it below 0.
            if (!TextUtils.isEmpty(list.get(position).getLikes_count())) {
                count = Integer.parseInt(list.get(position).getLikes_count());
            }
            if ("1".equals(isLike)) {
                list.get(position).setIs_like("0");
                if (count > 0) {
                    list.get(position).setLikes_count((count - 1) + "");
                }
            } else {
                list.get(position).setIs_like("1");
                list.get(position).setLikes_count((count + 1) + "");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAnswerList(CommentBean commentBean) {
        if (commentBean.getQa_answer_list() != null) {
            list.addAll(commentBean.getQa_answer_list());
        }
        // A page of fewer than 14 answers marks the end. A full page, or a null answer list, shows
        // the load-more footer instead: 10 answers give "no more", 14 give "load more".
        if (commentBean.getQa_answer_list() != null && commentBean.getQa_answer_list().size() < 14) {
            clvAnswerList.setLoadMore("没有更多数据了");
        } else {
            clvAnswerList.setLoadMore("上拉加载更多数据");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAnswerError(int i, String message) {

    }

    @Override
    public void clickType(int position, int type, Object bean) {
        switch (type) {
            case 1:
                // Both types send the row's current is_like and answer id; the position comes back
                // in isLike, so that same row is updated.
                presenter.isLike(position, list.get(position).getIs_like(), list.get(position).getQa_answerid() + "");
                break;
            case 2:
                presenter.isLike(position, list.get(position).getIs_like(), list.get(position).getQa_answerid() + "");
                break;
        }
    }

}
