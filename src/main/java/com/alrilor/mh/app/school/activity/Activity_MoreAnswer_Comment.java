/*
 * Shows one of two detail screens, chosen from the launching intent: the replies under a single
 * comment with a bottom bar for writing a reply, or the full answer list of a question. The
 * activity is the view of a presenter: it asks for pages and like toggles, and the presenter
 * answers through getListSuccess/getListError for replies, getAnswerList/getAnswerError for
 * answers, addSuccess after posting, and the two isLike callbacks. isAnswer decides which list,
 * adapter and request the shared listeners use. isRefresh and isLoading mark a pending refresh or
 * page load so that stopLoadOrRefresh can end it from any callback. processLogic must build the
 * adapters and beans before the list listeners fire, because those listeners use them.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.daily.adapter.Adapter_ComCommentList;
import com.alrilor.mh.app.daily.adapter.Adapter_NsgCommentList;
import com.alrilor.mh.app.daily.bean.CommentBean;
import com.alrilor.mh.app.school.Controller.Controller_MoreAnwComImpl;
import com.alrilor.mh.app.school.bean.CommentReplyBean;
import com.alrilor.mh.app.school.bean.QuestionDetail;
import com.alrilor.mh.app.school.presenter.Presenter_MoreAnwComImpl;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.widget.CircleImageView;
import mh.alrilor.com.widget.CustomListView;

public class Activity_MoreAnswer_Comment extends Base_Activity<Controller_MoreAnwComImpl.View_MoreAnwCom, Presenter_MoreAnwComImpl> implements Controller_MoreAnwComImpl.View_MoreAnwCom, onAdapterBtnClickListener {
    //设置评论的时候
    private boolean canSendComment = false;

    @BindView(R.id.tv_agree)
    TextView tvCommentAgree;//点赞、评论
    @BindView(R.id.tv_bottmo_comment)
    TextView tvBottmoComment;
    @BindView(R.id.civ_img)
    CircleImageView civCommentImg;
    @BindView(R.id.tv_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_content)
    TextView tvComemntContent;
    @BindView(R.id.tv_user_name)
    TextView tvCommentUserName;
    @BindView(R.id.rl_item_commnet)
    LinearLayout rlItemCommnet;
    @BindView(R.id.clv_list)
    CustomListView clv;
    @BindView(R.id.ll_bottom_comment)
    LinearLayout llBottomComment;
    @BindView(R.id.view_divider_two)
    View viewDividerTwo;
    @BindView(R.id.tv_total_comment)
    TextView tvTotalComment;
    @BindView(R.id.btn_bottom_send)
    Button btnBottomSend;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    /**
     * In comment mode this is the bean from the intent, and it is also the target of a reply:
     * clickType type 3 overwrites its userid and content with a reply's author and text, and the
     * bottom prompt restores them, while responseComment reads whatever is current.
     */
    private CommentBean commentBean;
    private QuestionDetail questionDetail;

    /**
     * Reply rows in comment mode; its size is sent as the offset of the next page, so it must hold
     * exactly the rows already fetched.
     */
    private List<CommentReplyBean> list = new ArrayList<>();
    private Adapter_ComCommentList adapterComment;//适配器
    private Adapter_NsgCommentList adapter;//适配器
    private boolean isRefresh = false;
    private boolean isLoading = false;
    /**
     * Answer rows in answer mode, paged with its size as the offset in the same way as list.
     */
    private List<CommentBean> listAnswer = new ArrayList<>();
    private String qID;
    private boolean isAnswer = false;
    /**
     * Only the reply callbacks update this flag: it is true when the last reply page held more
     * than 14 items, and getListError clears it.
     */
    private boolean isHasNextPage = true;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;//回复的条数

    @Override
    public Presenter_MoreAnwComImpl initPresenter() {
        return new Presenter_MoreAnwComImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_answer_comment);
    }


    /**
     * Holds the same object reference as commentBean (assigned in processLogic), so retargeting a
     * reply changes the userid and content seen here too; mainUserid and mainContent keep the main
     * comment's original values so they can be restored.
     */
    private CommentBean commentBeanNormal;
    private String mainUserid;
    private String mainContent;

    @Override
    protected void setListener() {
        // Switches the send button between its red active look and its gray idle look on every
        // edit, and keeps canSendComment in step, so clearing the text also disables sending.
        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    canSendComment = true;
                    btnBottomSend.setBackgroundResource(R.drawable.bg_radius10_redd81718);
                    btnBottomSend.setTextColor(Color.WHITE);
                } else {
                    canSendComment = false;
                    btnBottomSend.setBackgroundResource(R.drawable.bg_radius10_grayf4f5f7);
                    btnBottomSend.setTextColor(Color.parseColor("#bfbfbf"));
                }
            }
        });
        // Requests the next page only when no load is running, the current list holds more than 14
        // rows and isHasNextPage is set. The offset is the current row count: with 15 rows the
        // request asks from "15". In every other case it just ends the footer indicator and shows
        // the end-of-data text.
        clv.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isLoading) {
                    if (list != null && (isAnswer ? listAnswer : list).size() > 14) {
                        if (isHasNextPage) {
                            isLoading = true;
                            if (isAnswer) {
                                presenter.getQuestionAnswerList(qID, listAnswer.size() + "", "all");
                            } else {
                                presenter.commentReplyList(list.size() + "", commentBean.getInnerid());
                            }
                        } else {
                            clv.onLoadComplete();
                            clv.setLoadMore("没有更多数据了");
                        }
                    } else {
                        clv.onLoadComplete();
                        clv.setLoadMore("没有更多数据了");
                    }
                } else {
                    clv.onLoadComplete();
                    clv.setLoadMore("没有更多数据了");
                }
            }
        });
        // A refresh is refused while a page load runs. Otherwise it empties the current list at
        // once so stale rows vanish, then requests from offset "0". isRefresh lets the success
        // callback clear again and lets stopLoadOrRefresh end the refresh indicator.
        clv.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    isRefresh = true;
                    if (isAnswer) {
                        listAnswer.clear();
                        adapter.notifyDataSetChanged();
                        presenter.getQuestionAnswerList(qID, listAnswer.size() + "", "all");
                    } else {
                        list.clear();
                        adapterComment.notifyDataSetChanged();
                        presenter.commentReplyList(list.size() + "", commentBean.getInnerid());
                    }
                } else {
                    clv.onRefreshComplete();
                }
            }
        });
    }

    /**
     * A flag of exactly "commet" selects comment mode. A missing or empty flag selects answer
     * mode. Any other non-empty flag leaves the bottom bar hidden and sets up no list or adapter.
     */
    @Override
    protected void processLogic() {
        //flag comment从评论页面进来的
        llBottomComment.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            if ("commet".equals(getIntent().getStringExtra("flag"))) {
                llBottomComment.setVisibility(View.VISIBLE);
                commentBean = getIntent().getParcelableExtra("commentBean");
                commentBeanNormal = commentBean;
                mainUserid = commentBean.getUserid();
                mainContent = commentBean.getComment_content();
                list.clear();
                presenter.commentReplyList(list.size() + "", commentBean.getInnerid());
                adapterComment = new Adapter_ComCommentList(this, list);
                clv.setAdapter(adapterComment);
                adapterComment.setListener(this);
                setBase();
            }
            //说明是从全部回复进来的
        } else {
            tvTotalComment.setText("全部回答");
            qID = getIntent().getStringExtra("qid");
            presenter.getQuestionAnswerList(qID, listAnswer.size() + "", "all");
            isAnswer = true;
            questionDetail = getIntent().getParcelableExtra("bean");
            adapter = new Adapter_NsgCommentList(2, this, listAnswer);
            adapter.setListener(this);
            clv.setAdapter(adapter);
            setBase();
        }

    }


    /**
     * Click handler for the close button, the SOS button, the bottom prompt and the send button.
     */
    @OnClick({R.id.iv_close_more, R.id.fab_sos, R.id.tv_bottmo_comment, R.id.btn_bottom_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);//	显示动画，退出动画
                break;
            case R.id.iv_close_more:
                finish();
                break;
            case R.id.tv_bottmo_comment:
                // Restores the reply target to the main comment's author and text, undoing any
                // retargeting from clickType type 3, before opening the input.
                if (commentBean != null) {
                    commentBean.setUserid(mainUserid);
                    commentBean.setComment_content(mainContent);
                }
                upDateCommentLayout(true);
                break;
            case R.id.btn_bottom_send:
                // clickType type 3 changes only userid and content, so the innerid is always the
                // main comment's: the reply is attached to the main comment and addressed to the
                // current target user and text.
                if (canSendComment)
                    presenter.responseComment(commentBean.getInnerid(), commentBean.getUserid(),
                            etCommentContent.getText().toString().trim(), commentBean.getComment_content());
                break;
        }
    }

    /**
     * Opening shows the input, raises the keyboard and hides the prompt. Closing empties the text,
     * which makes the text watcher gray the button, then hides the input and shows the prompt
     * again. The visibility checks make a repeated call do nothing beyond resetting
     * canSendComment.
     */
    private void upDateCommentLayout(boolean showLayout) {
        canSendComment = false;
        if (showLayout) {
            canSendComment = false;
            if (etCommentContent.getVisibility() != View.VISIBLE) {
                etCommentContent.setVisibility(View.VISIBLE);
                showKeyboard(etCommentContent);
                tvBottmoComment.setVisibility(View.GONE);
            }
        } else {
            etCommentContent.setText("");
            if (etCommentContent.getVisibility() == View.VISIBLE) {
                btnBottomSend.setTextColor(Color.parseColor("#969696"));
                etCommentContent.setVisibility(View.GONE);
                hideKeyboard();
                tvBottmoComment.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Plays the slide transition after finishing, so closing by any route animates the same way as
     * opening the SOS dialog.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);//	显示动画，退出动画
    }

    /**
     * After a reply is posted, clears the input and reloads the replies from offset 0 so the new
     * reply appears in server order; this reload does not set isRefresh.
     */
    @Override
    public void addSuccess() {
        etCommentContent.setText("");
        list.clear();
        if (adapterComment != null) adapterComment.notifyDataSetChanged();
        presenter.commentReplyList(list.size() + "", commentBean.getInnerid());
    }

    /**
     * A non-empty page shows the header and chooses the paging state from the page size: 15 or
     * more items turns on "load more", while for example 10 items marks the end. The count label
     * shows the size of the whole list, not of the page. An empty page keeps the existing rows;
     * only when no rows were loaded does the label show the empty text.
     */
    @Override
    public void getListSuccess(CommentReplyBean bean) {
        if (bean != null && bean.getDailyCommentReply() != null && bean.getDailyCommentReply().size() > 0) {
            if (tvTotalComment.getVisibility() != View.VISIBLE) {
                tvTotalComment.setVisibility(View.VISIBLE);
            }
            if (bean.getDailyCommentReply().size() > 14){
                isHasNextPage = true;
                clv.setLoadMore("上拉加载更多数据");
            }else{
                isHasNextPage = false;
                clv.setLoadMore("没有更多数据了");
            }
            // This clears again on refresh because rows could have been added between the start of
            // the refresh and this response.
            if (isRefresh) {
                list.clear();
            }
            list.addAll(bean.getDailyCommentReply());
            adapterComment.notifyDataSetChanged();
            tvAnswerCount.setText(CommonUtil.getCountNumber(list.size()) + "评论");
            clv.setVisibility(View.VISIBLE);
        } else if (list.isEmpty()) {
            tvAnswerCount.setText("暂无评论");
        }
        // Always runs, so the indicator stops even when the page was empty.
        stopLoadOrRefresh();
    }

    /**
     * 停止刷新
     */
    private void stopLoadOrRefresh() {
        if (isRefresh) {
            clv.onRefreshComplete();
            isRefresh = false;
        }
        if (isLoading) {
            clv.onLoadComplete();
            isLoading = false;
        }
    }

    /**
     * Turns off paging in every case and resets the count label. The list and its header are
     * hidden only when no rows were loaded, so a failed later page keeps the rows already shown.
     */
    @Override
    public void getListError() {
        stopLoadOrRefresh();
        tvAnswerCount.setText("暂无评论");

        if (list != null && list.size() == 0) {
            isHasNextPage = false;
            tvTotalComment.setVisibility(View.GONE);
                    clv.setVisibility(View.GONE);
        } else {
            isHasNextPage = false;
        }
    }

    /**
     * Result of a like toggle in comment mode. istitle means the header's main comment: its flag
     * is set and updateIsLike(true) shifts the count by one. Otherwise the row at position moves
     * up by one for "likes" or down by one for "cancel_likes". Nothing changes when ok is false.
     */
    @Override
    public void isLike(boolean istitle, boolean ok, int position, String type) {
        if (ok) {
            if (istitle) {
                commentBeanNormal.setIs_likes("likes".equals(type) ? "1" : "0");
                updateIsLike(true);
            } else {
                Integer.parseInt(list.get(position).getLikes_count());
                if ("likes".equals(type)) {
                    list.get(position).setIs_likes("1");
                    list.get(position).setLikes_count((Integer.parseInt(list.get(position).getLikes_count()) + 1) + "");
                } else {
                    list.get(position).setIs_likes("0");
                    list.get(position).setLikes_count((Integer.parseInt(list.get(position).getLikes_count()) - 1)+"");
                }
                adapterComment.notifyDataSetChanged();
            }
        }
    }

    /**
     * Draws the header's like state from is_likes: "0" shows the normal icon and its click sends
     * "likes", any other value shows the selected icon and its click sends "cancel_likes". The
     * listener is set again on each call so a click always requests the opposite state.
     * changeCount means the state has just flipped: with a count of 5, a new like stores 6 and a
     * removed like stores 4, and a count of 0 stays at 0.
     */
    private void updateIsLike(boolean changeCount) {
        if ("0".equals(commentBeanNormal.getIs_likes())) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_normal_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCommentAgree.setCompoundDrawables(drawable, null, null, null);
            tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upDateCommentLayout(false);
                    presenter.isLike(true, 0, commentBeanNormal.getInnerid(), "likes");
                }
            });
            int count = Integer.parseInt(commentBeanNormal.getLikes_count());
            if (changeCount) {//点赞会 变为未点赞
                if (count > 0) {
                    commentBeanNormal.setLikes_count((count - 1) + "");
                    tvCommentAgree.setText(CommonUtil.getCountNumber(count - 1));
                } else {
                    tvCommentAgree.setText(CommonUtil.getCountNumber(0));
                }
            } else {
                tvCommentAgree.setText(CommonUtil.getCountNumber(count));
            }
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_selected_dianzan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCommentAgree.setCompoundDrawables(drawable, null, null, null);
            tvCommentAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upDateCommentLayout(false);
                    presenter.isLike(true, 0, commentBeanNormal.getInnerid(), "cancel_likes");
                }
            });
            int count = Integer.parseInt(commentBeanNormal.getLikes_count());
            if (changeCount) {//未点赞 变为点赞
                commentBeanNormal.setLikes_count((count + 1) + "");
                tvCommentAgree.setText(CommonUtil.getCountNumber(count + 1));
            } else {
                tvCommentAgree.setText(CommonUtil.getCountNumber(count));
            }
        }
    }

    /**
     * Fills the header from the question in answer mode or from the main comment in comment mode.
     * The avatar address is built from the user id, and only comment mode shows the like state.
     */
    private void setBase() {
        //说明是从全部回复进来的
        if (isAnswer) {
            rlItemCommnet.setVisibility(View.VISIBLE);
            viewDividerTwo.setVisibility(View.VISIBLE);
            MyGlideImage.showCircleImageView(this, R.mipmap.image_zhengfangxingjiazaitu,
                    "http://avatars.example/head_portrait/" + questionDetail.getUserid() + ".png", civCommentImg);
            tvCommentTime.setText(questionDetail.getPublish_time());
            tvComemntContent.setText(questionDetail.getTitle());
            tvCommentUserName.setText(questionDetail.getUsername());
        } else {
            rlItemCommnet.setVisibility(View.VISIBLE);
            viewDividerTwo.setVisibility(View.VISIBLE);
            MyGlideImage.showCircleImageView(this, R.mipmap.image_zhengfangxingjiazaitu,
                    "http://avatars.example/head_portrait/" + commentBeanNormal.getUserid() + ".png", civCommentImg);
            tvCommentTime.setText(commentBeanNormal.getComment_time());
            tvComemntContent.setText(commentBeanNormal.getComment_content());
            tvCommentUserName.setText(commentBeanNormal.getUsername());
            updateIsLike(false);
        }
    }

    @Override
    public void getDetail(QuestionDetail bean) {

    }

    /**
     * Appends a non-empty answer page, clearing first on refresh. Here a page of fewer than 14
     * items shows the end-of-data text, so a page of exactly 14 still offers "load more". This
     * callback does not update the count label, and an empty page leaves the list unchanged.
     */
    @Override
    public void getAnswerList(CommentBean bean) {
        if (bean != null && (bean.getQa_answer_list() == null ? false : true)) {
            if (bean.getQa_answer_list() != null && bean.getQa_answer_list().size() > 0) {
                if (isRefresh) {
                    listAnswer.clear();
                }
                listAnswer.addAll(bean.getQa_answer_list());
                if (bean.getQa_answer_list() != null && bean.getQa_answer_list().size() < 14) {
                    clv.setLoadMore("没有更多数据了");
                } else {
                    clv.setLoadMore("上拉加载更多数据");
                }
                adapter.notifyDataSetChanged();
            }
        }
        stopLoadOrRefresh();
    }

    /**
     * Shows the server message and hides the list and its header even when answers were already
     * loaded.
     */
    @Override
    public void getAnswerError(int code, String msg) {
        stopLoadOrRefresh();
        MyToast.instance().show(msg);
        tvAnswerCount.setText("暂无回答");
        tvTotalComment.setVisibility(View.GONE);
        clv.setVisibility(View.GONE);
    }

    /**
     * like == 1 means the request succeeded. isLike is the previous state sent in the request: "1"
     * means the answer was liked and is now unliked. An empty count is read as 0 and never drops
     * below 0. For example, isLike "1" with count 3 gives is_like "0" and count 2.
     */
    @Override
    public void isLike(int position, int like, String isLike) {
        if (like == 1) {
            int count = 0;
            if (!TextUtils.isEmpty(listAnswer.get(position).getLikes_count())) {
                count = Integer.parseInt(listAnswer.get(position).getLikes_count());
            }
            if ("1".equals(isLike)) {
                listAnswer.get(position).setIs_like("0");
                if (count > 0) {
                    listAnswer.get(position).setLikes_count((count - 1) + "");
                }
            } else {
                listAnswer.get(position).setIs_like("1");
                listAnswer.get(position).setLikes_count((count + 1) + "");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row events from either adapter. In answer mode types 1 and 2 both send the row's current
     * is_like, so the presenter toggles it. In comment mode type 1 likes and type 2 cancels,
     * hiding the input first. Type 3 retargets the reply to the row's author and opens the input;
     * answer mode ignores it.
     */
    @Override
    public void clickType(int position, int type, Object bean) {
        switch (type) {
            case 1:
                if (isAnswer) {
                    presenter.isLike(position, listAnswer.get(position).getIs_like(), listAnswer.get(position).getQa_answerid() + "");
                } else {
                    upDateCommentLayout(false);
                    presenter.isLike(false, position, list.get(position).getInnerid(), "likes");
                }

                break;
            case 2:
                if (isAnswer) {
                    presenter.isLike(position, listAnswer.get(position).getIs_like(), listAnswer.get(position).getQa_answerid() + "");
                } else {
                    upDateCommentLayout(false);
                    presenter.isLike(false, position, list.get(position).getInnerid(), "cancel_likes");
                }
                break;
            case 3:
                if (!isAnswer) {
                    CommentReplyBean bean1 = list.get(position);
                    commentBean.setUserid(bean1.getReply_userid());
                    commentBean.setComment_content(bean1.getReply_content());
                    upDateCommentLayout(true);
                }
                break;
        }
    }

}
