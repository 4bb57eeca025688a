/*
 * Lists the user's saved items in a swipe list and pages them from the presenter, passing the
 * current item count as the offset. Refresh and load-more share mData and the isRefreah/isLoading
 * flags. A refresh clears the list and fetches from offset 0, a load-more appends, and stopLoad
 * ends whichever gesture is active when a reply, empty reply or error arrives. Tapping a row opens
 * a detail screen chosen by article type. A swipe-delete asks the presenter to uncollect the item,
 * and collectionSuccess then drops the row at deletePositon. A no-network panel and an RxBus
 * network event both trigger a reload.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.daily.activity.Activity_ArticalDetail;
import com.alrilor.mh.app.daily.activity.Activity_MsgDetail;
import com.alrilor.mh.app.daily.activity.Activity_VideoDetail;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.app.mycenter.adapter.Adapter_Collection;
import com.alrilor.mh.app.mycenter.bean.CollectionBean;
import com.alrilor.mh.app.mycenter.controller.Controller_Collection;
import com.alrilor.mh.app.mycenter.presenter.Presenter_Collectionmpl;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyMenuUtils;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.SwipMenuListView;

import org.json.JSONException;

public class Activity_Collection extends Base_Activity<Controller_Collection.View_Colleciton, Presenter_Collectionmpl> implements Controller_Collection.View_Colleciton {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    SwipMenuListView listView;
    private Adapter_Collection adapter;
    /**
     * Backs the adapter and sets the paging offset. Each request sends mData.size() as a string,
     * e.g. "10" after ten rows have loaded.
     */
    ArrayList<CollectionBean> mData = new ArrayList<>();
    @BindView(R.id.rl_no_data_view)
    View emptyVIew;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_des_one)
    TextView tvDesOne;
    @BindView(R.id.tv_des_two)
    TextView tvDesTwo;
    @BindView(R.id.tv_net_two)
    TextView tvNetTwo;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    /**
     * Set from the start of a pull-to-refresh until stopLoad runs. While it is set, load-more does
     * not fetch.
     */
    private boolean isRefreah = false;
    /**
     * Set while a load-more request is out. getListSuccess appends rather than replaces while it
     * is set, and a refresh does not fetch.
     */
    private boolean isLoading = false;
    /**
     * Index into mData of the row last tapped or swiped for deletion. collectionSuccess removes
     * this index.
     */
    private int deletePositon;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    private String type;

    @Override
    public Presenter_Collectionmpl initPresenter() {
        return new Presenter_Collectionmpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions run one ahead of mData indexes, so tapping position 1 opens
                // mData[0]. The index is kept in case the detail screen reports the item as no
                // longer collected.
                deletePositon = position - 1;
                MyLog.gj(mData.get(position - 1).getTitle());
                CollectionBean bean = mData.get(position - 1);
                // Daily items are copied into a DailyArticleBean and open the video or message
                // detail screen, depending on menu type. All other items open the article screen
                // with request code 3.
                if ("daily".equals(bean.getArticle_type())) {
                    MyLog.gj("todo+&&&&&&&");
                    DailyArticleBean dailyArticleBean = new DailyArticleBean();
                    dailyArticleBean.setInnerid(bean.getHealthid());
                    dailyArticleBean.setArticle_source(bean.getArticle_source());
                    dailyArticleBean.setArticle_details(bean.getDescription());
                    dailyArticleBean.setRelease_time(bean.getPublish_time());
                    dailyArticleBean.setSource_pic(bean.getSource_pic());
                    dailyArticleBean.setCollection_count(bean.getCollection_count());
                    dailyArticleBean.setIs_collection(bean.getIs_collection());
                    dailyArticleBean.setRead_count(bean.getHr_count() + "");
                    dailyArticleBean.setIs_likes(bean.getIs_likes());
                    dailyArticleBean.setLikes_count(bean.getLikes_count());
                    dailyArticleBean.setTitle(bean.getTitle());
                    if ("video".equals(bean.getMenuType())) {
                        dailyArticleBean.setVideo_pic(bean.getSource_pic());
                        dailyArticleBean.setVideo_url(bean.getVideo_url());
                        // The likes count must be a decimal integer string, because
                        // Integer.parseInt throws NumberFormatException otherwise.
                        startActivity(new Intent(Activity_Collection.this, Activity_VideoDetail.class).putExtra("LikeCount", Integer.parseInt(dailyArticleBean.getLikes_count())).putExtra("isLike", dailyArticleBean.getIs_likes()).putExtra("bean", dailyArticleBean).putExtra("healthyId", dailyArticleBean.getInnerid()));
                    } else {
                        startActivity(new Intent(Activity_Collection.this, Activity_MsgDetail.class).putExtra("LikeCount", Integer.parseInt(dailyArticleBean.getLikes_count())).putExtra("isLike", dailyArticleBean.getIs_likes()).putExtra("bean", dailyArticleBean).putExtra("healthyId", dailyArticleBean.getInnerid()));
                    }

                } else {
                    ArticalBean articalBean = new ArticalBean();
                    articalBean.setHealthid(bean.getHealthid());
                    articalBean.setCollection_count(bean.getCollection_count() + "");
                    articalBean.setTitle(bean.getTitle());
                    articalBean.setIs_collection(bean.getIs_collection());
                    // Request code 3 sends the result to onActivityResult, which may remove this
                    // row.
                    startActivityForResult(new Intent(Activity_Collection.this, Activity_ArticalDetail.class).putExtra("bean", articalBean).putExtra("type", "newVersion"), 3);
                }

            }
        });
        listView.setonRefreshListener(new SwipMenuListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that starts during a load-more does not fetch. It only sets the more
                // footer from the item count and ends the refresh animation.
                if (!isLoading) {
                    isRefreah = true;

                    // Clearing the list first makes the offset sent below 0, and the list stays
                    // empty until the reply arrives.
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getList(mData.size() + "");
                } else {
                    if (mData != null && mData.size() < 9) {
                        listView.dismissMoreView();
                    } else {
                        listView.showMoreView();
                    }
                    listView.onRefreshComplete();
                }
            }
        });
        listView.setonLoadListener(new SwipMenuListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isRefreah) {
                    // Fetches the next page only when there are more than 9 items. With exactly 9
                    // rows the footer stays shown but no request goes out, and with 5 rows the
                    // footer is hidden.
                    if (mData != null && mData.size() > 9) {
                        isLoading = true;
                        presenter.getList(mData.size() + "");
                    } else {
                        if (mData != null && mData.size() < 9) {
                            listView.dismissMoreView();
                        } else {
                            listView.showMoreView();
                        }
                        listView.onLoadComplete();
                    }
                } else {
                    // A load-more that starts during a refresh is ended without fetching.
                    if (mData != null && mData.size() < 9) {
                        listView.dismissMoreView();
                    } else {
                        listView.showMoreView();
                    }
                    listView.onLoadComplete();

                }
            }
        });

    }


    @Override
    protected void processLogic() {
        // The guard stops a repeated processLogic from registering twice. onDestroy undoes the
        // registration.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }

        tvTitle.setText("我的收藏");
        initListView();
        // The first load uses offset "0" because mData is still empty here.
        presenter.getList(mData.size() + "");
        tvDesOne.setText("这里什么都没有~~~");
        tvDesTwo.setText("没有收藏癖的你，去哪里找记忆");
    }

    @OnClick({R.id.btn_back, R.id.fab_sos})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
        }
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
        stopLoad();
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    /**
     * A page with fewer than 9 items hides the more footer. A null or empty list leaves mData
     * unchanged. In every case stopLoad then ends the active gesture.
     */
    @Override
    public void getListSuccess(CollectionBean msgListBean) {
        if (msgListBean != null) {
            if (msgListBean.getHealthList() != null) {
                if (msgListBean != null && msgListBean.getHealthList().size() > 0) {

                    if (msgListBean.getHealthList().size() < 9) {
                        listView.dismissMoreView();
                    } else {
                        listView.showMoreView();
                    }
                    // A load-more appends the page, while a first load or a refresh replaces the
                    // whole list.
                    if (isLoading) {
                        mData.addAll(msgListBean.getHealthList());
                    } else {
                        mData.clear();
                        mData.addAll(msgListBean.getHealthList());

                    }
                    emptyVIew.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        stopLoad();
    }

    @Override
    public void getListNo() {
        stopLoad();
        if (mData != null && mData.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            mData.clear();
            adapter.notifyDataSetChanged();
            emptyVIew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void collectionSuccess() {
        // remove(int) removes by index, so deletePositon must point inside mData.
        mData.remove(deletePositon);
        adapter.notifyDataSetChanged();
    }

    private void stopLoad() {
        // With nothing loaded there is nothing more to page, so the footer is hidden.
        if (mData != null && mData.size() == 0) {
            listView.dismissMoreView();
        }
        if (rlNoNetView.getVisibility() == View.VISIBLE) {
            rlNoNetView.setVisibility(View.GONE);
        }

        // Each flag is cleared right after its own animation ends, which lets the next gesture
        // fetch again.
        if (isRefreah) {
            listView.onRefreshComplete();
            isRefreah = false;
        }
        if (isLoading) {
            listView.onLoadComplete();
            isLoading = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initListView() {
        initsliplistview();

        adapter = new Adapter_Collection(this, mData);
        listView.setSelector(android.R.color.transparent);
        listView.setEmptyView(emptyVIew);
        listView.setAdapter(adapter);
    }


    public void initsliplistview() {
        String menus[] = {"删除"};
        int colors[] = {R.color.cda1d1d};
        listView.setMenuCreator(MyMenuUtils.addMenus(mContext, menus, colors, 80, 18));

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Swipe positions index mData directly, unlike the item click handler,
                        // which subtracts one.
                        deletePositon = position;
                        try {
                            // Sends the item's type and id with "0". When collectionSuccess is
                            // called, it removes the row recorded in deletePositon.
                            presenter.setIsCollection(mData.get(position).getArticle_type(),mData.get(position).getHealthid(),"0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return true;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity_ArticalDetail always returns result code 0 with its bean under "data". Any
        // is_collection other than "1", including null, removes the row at deletePositon.
        if (requestCode == 3 && null != data) {
            ArticalBean msg = data.getParcelableExtra("data");
            if (!"1".equals(msg.getIs_collection())) {
                collectionSuccess();

            }
        }
    }

    @Override
    public void netNotCon() {
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");

        String string = tvNetTwo.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        // Only the text from index 3 to the end becomes a link and takes the accent color. The
        // first three characters stay plain.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                // Clearing first makes the reload start at offset "0".
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getList(mData.size() + "");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the color span but drops the default link underline.
                ds.setUnderlineText(false);
            }
        }, 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(spannableString);
        // ClickableSpan receives taps only when LinkMovementMethod is set on the TextView.
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Delivered on the main thread, so views can be changed directly. It reloads only while the
     * no-network panel is showing, so a network restore during normal use does not wipe the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                if (rlNoNetView.getVisibility() == View.VISIBLE) {
                    rlNoNetView.setVisibility(View.GONE);
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    presenter.getList(mData.size() + "");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in processLogic.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
    }

}
