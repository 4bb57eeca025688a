/*
 * Shows one question, chosen by the askID intent extra, with its asker, text and pictures, and
 * below it a paged list of answers. processLogic asks the presenter for the detail and for the
 * first answer page. The presenter's replies arrive in getDetail, getAnswerList and
 * getAnswerError, and scrolling to the bottom requests further pages at an offset equal to the
 * number of answers already held. The answer list is shared with Adapter_NsgCommentList. A like
 * tap goes from the adapter to clickType, then to the presenter, then back to isLike, which flips
 * the stored like state and count.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.hyphenate.easeui.utils.EaseImageCache;
import mh.alrilor.com.hyphenate.easeui.utils.EaseImageUtils;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CircleImageView;
import mh.alrilor.com.widget.slidedrawerhelper.CustomScrollListView;

public class Activity_QuestionDetail extends Base_Activity<Controller_QuesDetail.View_QuesDetail, Presenter_QuesDetailImpl> implements Controller_QuesDetail.View_QuesDetail,onAdapterBtnClickListener {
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
    @BindView(R.id.gv_image)
    GridView gvImage;
    @BindView(R.id.tv_question_amswer_count)
    TextView tvQuestionAmswerCount;
    @BindView(R.id.csv_scroll_view)
    CustomScrollView csvScrollView;
    @BindView(R.id.clv_answer_list)
    CustomScrollListView clvAnswerList;
    @BindView(R.id.iv_one_img)
    ImageView ivOneImg;

    private String askID;
    /**
     * Answers loaded so far, shown by the adapter; its size is the offset sent for the next page,
     * e.g. after one full page of 14 the next request asks from "14".
     */
    private List<CommentBean> list=new ArrayList<>();
    private Adapter_NsgCommentList adapter;
    /**
     * Preview entries built from the question's pictures in order, so index n previews the nth
     * picture.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * True while a scroll-triggered page request is outstanding; it blocks repeat requests and is
     * cleared when either getAnswerList or getAnswerError arrives.
     */
    private boolean isLoading = false;

    @Override
    public Presenter_QuesDetailImpl initPresenter() {
        return new Presenter_QuesDetailImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_detail);
    }

    @Override
    protected void setListener() {
        csvScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll() {
                // Only one load-more request is sent at a time, and its offset is the current
                // answer count, so a page is not fetched twice while a reply is pending.
                if (!isLoading) {
                    isLoading = true;
                    presenter.getQuestionAnswerList(askID, list.size() + "","all");
                }
                MyLog.gj("zuihou一个数据loadMore");

            }
        });
    }

    @Override
    protected void processLogic() {
        // The question id comes from the launching intent; the detail and the first answer page,
        // at offset "0", are requested together.
        askID = getIntent().getStringExtra("askID");
        presenter.getQuestionDetail(askID);
        presenter.getQuestionAnswerList(askID,"0","all");
        tvTitle.setText("我问你答");
        adapter=new Adapter_NsgCommentList(2,this,list);
        clvAnswerList.setAdapter(adapter);
        adapter.setListener(this);
        clvAnswerList.setFocusable(false);
        // The answer count from the intent is shown only when it is nonzero; otherwise the count
        // view is left unchanged.
        if (getIntent().getIntExtra("AnswerCount",0)!=0){
            tvQuestionAmswerCount.setText(getIntent().getIntExtra("AnswerCount",0)+"");
        }

    }

    @OnClick({R.id.btn_back, R.id.btn_to_answer,R.id.rl_more_answer,R.id.rl_my_ask,R.id.fab_sos})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                // With my_study set the screen just closes; otherwise it opens the question list
                // before closing.
                if (getIntent().getBooleanExtra("my_study",false)){
                    finish();
            }else {
                    startActivity(new Intent(this,Activity_MoreQuestion.class));
                    finish();
            }
                break;
            case R.id.rl_more_answer:
                startActivity(new Intent(this,Activity_MoreQuestion.class));
                finish();
                break;
            case R.id.rl_my_ask:
                // Opens the same list screen, passing index 1.
                startActivity(new Intent(this,Activity_MoreQuestion.class).putExtra("index",1));
                finish();
                break;
            case R.id.btn_to_answer:
                // Request code 76 is the one onActivityResult reloads on; askID is passed as pid
                // along with the fromDetail and isAnswer flags.
                startActivityForResult(new Intent(this,Activity_AskQuestion.class).putExtra("pid",askID).putExtra("fromDetail",true).putExtra("isAnswer",true),76);
                break;
            case R.id.fab_sos://点击sos按钮
                Intent intent = new Intent(this,Activity_SosDialog.class);
                startActivity(intent);
               // Gives the SOS dialog its bottom-to-top entry animation.
               overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for request 76 whatever resultCode is, so leaving the answer screen without
        // answering also reloads.
        switch (requestCode){
            case 76:
                // reload the answer list from the start after answering
                list.clear();
                adapter.notifyDataSetChanged();
                // The list was just cleared, so the offset is "0"; isLoading stays false, so the
                // reply skips loadingComponent.
                presenter.getQuestionAnswerList(askID,list.size() + "","all");

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and attaches the @OnClick listeners once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    public void getDetail(QuestionDetail bean) {
        // A null detail is ignored, and the scroll view keeps its visibility.
        if (bean!=null){
            MyGlideImage.showCircleImageView(mContext,R.mipmap.home_image_morentouxiang,
                    "http://images.example/head_portrait/" + bean.getUserid() + ".png",civQuestionAskerImg);
            tvQuestionAskerName.setText(bean.getUsername());
            tvQuestionTitle.setText(bean.getTitle());
            tvQuestionDes.setText(bean.getDescription());
            if (bean.getInnerPic()!=null&&bean.getInnerPic().size()>0){
                for (QuestionDetail.innerPic picture :bean.getInnerPic()) {
                    // Every picture goes into selectList so that a preview can page through all of
                    // them.
                    selectList.add(new LocalMedia(picture.getPicture_url()));
                }
                // A single picture gets the large ImageView; two or more use the grid, where a
                // tapped position maps to the same index in selectList because both come from
                // getInnerPic in the same order.
                if (bean.getInnerPic().size()==1) {
                    gvImage.setVisibility(View.GONE);
                    ivOneImg.setVisibility(View.VISIBLE);
                    MyGlideImage.showImageView(mContext,R.mipmap.image_zhengfangxingjiazaitu,
                            bean.getInnerPic().get(0).getPicture_url(), ivOneImg);
                    ivOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PictureSelector.create(Activity_QuestionDetail.this).externalPicturePreview(0, selectList);
                        }
                    });
                }else {
                    ivOneImg.setVisibility(View.GONE);
                    gvImage.setVisibility(View.VISIBLE);
                    Adapter_QuestionImg imgAdapter=new Adapter_QuestionImg(this,bean.getInnerPic());
                    gvImage.setAdapter(imgAdapter);
                    gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            PictureSelector.create(Activity_QuestionDetail.this).externalPicturePreview(position, selectList);
                        }
                    });
                }

            }
            // The content becomes visible only after a non-null detail arrives.
            csvScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getAnswerList(CommentBean bean) {
        // A null answer list adds nothing and, failing the check below, shows the load-more label.
        if (bean.getQa_answer_list() != null) {
            list.addAll(bean.getQa_answer_list());
        }
        // a page shorter than 14 items means there is nothing more to load
        if (bean.getQa_answer_list() != null && bean.getQa_answer_list().size() <14) {
            // With 13 answers the end label shows; exactly 14 leaves the load-more label, so a
            // further scroll may return an empty page, which then shows the end label.
            clvAnswerList.setLoadMore("没有更多数据了");
        } else {
            clvAnswerList.setLoadMore("上拉加载更多数据");
        }

        clvAnswerList.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Only scroll-triggered loads end the scroll view's loading state; the first page and the
        // reload after answering leave it alone.
        if (isLoading) {
            csvScrollView.loadingComponent();
            isLoading = false;
        }

    }

    @Override
    public void getAnswerError(int code,String errorMsg) {
        // Ending the loading state lets the next scroll retry the same offset; the list itself is
        // unchanged.
        if (isLoading) {
            csvScrollView.loadingComponent();
            isLoading = false;
        }
    }

    @Override
    public void isLike(int position,int like,String isLike) {
        // Acts only when like is 1; isLike is the state sent with the request, so "1" means the
        // answer was liked and is now unliked.
        if (1 ==like){
            int count=0;
            if (!TextUtils.isEmpty(list.get(position).getLikes_count())){
                count=Integer.parseInt(list.get(position).getLikes_count());
            }
            if ("1".equals(isLike)){
                // An empty count counts as 0, and a count of 0 with isLike "1" changes nothing,
                // not even is_like; e.g. a liked answer with count "5" becomes is_like "0" and
                // count "4".
                if (count>0){
                    list.get(position).setIs_like("0");
                    list.get(position).setLikes_count((count-1)+"");
                }
            }else {
                list.get(position).setIs_like("1");
                // A not-liked answer becomes liked and gains one, e.g. an empty count becomes "1".
                list.get(position).setLikes_count((count+1)+"");
            }
            adapter.notifyDataSetChanged();

        }
    }

    private void showImageView(final ImageView imageView, final String thumbernailPath) {
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.ease_default_image);
            AsyncTask<Object, Void, Bitmap> loadLocalBigImgTask = new AsyncTask<Object, Void, Bitmap>() {

                @Override
                protected Bitmap doInBackground(Object... args) {
                    File file = new File(thumbernailPath);
                    if (file.exists()) {
                        return EaseImageUtils.decodeScaleImage(thumbernailPath, 320, 320);
                    } else {
                        if (thumbernailPath != null && new File(thumbernailPath).exists()) {
                            return EaseImageUtils.decodeScaleImage(thumbernailPath, 320, 320);
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap image) {
                    if (image != null) {
                        imageView.setImageBitmap(image);
                        EaseImageCache.getInstance().put(thumbernailPath, image);
                    }
                }
            };
            AsyncTaskCompat.executeParallel(loadLocalBigImgTask);
        }
    }

    @Override
    public void clickType(int position, int type, Object bean) {
        // Types 1 and 2 both send the current is_like and the answer id, and the reply returns
        // through isLike with the same position; other types are ignored.
        switch (type){
            case 1:
                presenter.isLike(position,list.get(position).getIs_like(),list.get(position).getQa_answerid()+"");
                break;
            case 2:
                presenter.isLike(position,list.get(position).getIs_like(),list.get(position).getQa_answerid()+"");
                break;
        }
    }


}
