/*
 * Shows a marquee of app notices above a pull-to-refresh, load-more list of daily articles,
 * fetching both through Presenter_DailyImpl and receiving results through the
 * Controller_Daily.View_Find callbacks. Start-up loading runs either at once in processLogic when
 * the fragment is opened with from=task, or the first time it is shown via onHiddenChanged;
 * isFirstOpen keeps only one of these paths running it. Article requests pass the number of rows
 * already held as the offset. The flags isRefresh and isLoading decide whether a reply replaces or
 * extends mData and which list spinner to stop. Confirmed like and cancel-like results update the
 * held row in place, and row taps open a detail screen.
 */
package com.alrilor.mh.app.daily.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrilor.mh.R;
import com.alrilor.mh.app.daily.Controller.Controller_Daily;
import com.alrilor.mh.app.daily.activity.Activity_MsgDetail;
import com.alrilor.mh.app.daily.activity.Activity_VideoDetail;
import com.alrilor.mh.app.daily.adapter.Adapter_NoticeArticle;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;
import com.alrilor.mh.app.daily.bean.MsgAppBean;
import com.alrilor.mh.app.daily.presenter.Presenter_DailyImpl;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.CustomListView;
import mh.alrilor.com.widget.MarqueeView;

public class Fragment_Daily extends Base_Fragment<Controller_Daily.View_Find, Presenter_DailyImpl> implements Controller_Daily.View_Find, onAdapterBtnClickListener {
    @BindView(R.id.mv_notice)
    MarqueeView mvNotice;
    @BindView(R.id.clv_notice_msg)
    CustomListView clvNoticeMsg;
    Unbinder unbinder;
    /**
     * Notice texts for the marquee; they are only ever appended, and an empty list makes
     * onHiddenChanged request notices again.
     */
    private List<String> list = new ArrayList<>();
    private Adapter_NoticeArticle adapter;
    /**
     * Passed to the adapter at construction and shown through notifyDataSetChanged, so it is
     * cleared and refilled rather than reassigned.
     */
    private List<DailyArticleBean> mData = new ArrayList<>();
    /**
     * isRefresh marks a pull-down in flight; isLoading marks a load-more in flight and makes the
     * next reply append instead of replace.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;
    /**
     * Stays true until start-up loading has run once; cleared by processLogic for from=task or by
     * the first onHiddenChanged(false).
     */
    private boolean isFirstOpen=true;


    @Override
    protected Presenter_DailyImpl initPresenter() {
        return new Presenter_DailyImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_find, container, false);
    }

    @Override
    @OnClick({R.id.mv_notice})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void processLogic() {
        // Only a fragment opened with from=task loads immediately; any other waits until it is
        // first shown.
        if (getArguments() != null) {
            String tag = getArguments().getString("from");
            if ("task".equals(tag)) {
                isFirstOpen=false;
                // Guarded because onHiddenChanged can also create the adapter, and setListener
                // needs it to exist.
                if(adapter==null){
                    adapter = new Adapter_NoticeArticle(getActivity(), mData);
                    clvNoticeMsg.setAdapter(adapter);
                }
                setListener();
                presenter.getArticleList(0);
                presenter.getAppMsg();
            }
        }

    }

    private void setListener() {
        adapter.setListener(this);
        // Load-more asks for the next page only when more than 4 rows are held, using the row
        // count as the offset; for example, 10 rows request offset 10. With 4 or fewer rows, or
        // while a load is already running, the footer closes at once with the end-of-list text.
        clvNoticeMsg.setonLoadListener(new CustomListView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isLoading) {
                    if (mData != null && mData.size() > 4) {
                        isLoading = true;
                        presenter.getArticleList(mData.size());
                    } else {
                        clvNoticeMsg.onLoadComplete();
                        clvNoticeMsg.setLoadMore("已经到底了~~~");
                    }
                } else {
                    clvNoticeMsg.onLoadComplete();
                    clvNoticeMsg.setLoadMore("已经到底了~~~");
                }
            }
        });
        clvNoticeMsg.setonRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while a load-more is pending, because that reply would be
                // appended instead of replacing the list.
                if (!isLoading) {
                    isRefresh = true;
                    // Requests offset 0; the reply replaces mData only when it has items.
                    presenter.getArticleList(0);
                } else {
                    clvNoticeMsg.onRefreshComplete();
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mvNotice and clvNoticeMsg from the view the base class built.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showError() {

    }

    @Override
    public void getArtileList(DailyArticleBean bean) {
        if (bean != null && bean.getDailyList() != null && bean.getDailyList().size() > 0) {
            if (isLoading) {
                mData.addAll(bean.getDailyList());
            } else {
                mData.clear();
                mData.addAll(bean.getDailyList());
            }
            if (mData.size() > 10) {
                clvNoticeMsg.setLoadMore("上拉加载更多数据");
            } else {
                clvNoticeMsg.setLoadMore("已经到底了~~~");
            }
            adapter.notifyDataSetChanged();
            clvNoticeMsg.setVisibility(View.VISIBLE);
        } else {
            getArticleError();
        }
        stopLoad();
    }

    private void stopLoad() {
        // Clears whichever operation was in flight so the next pull or scroll can start a new
        // request.
        if (isRefresh) {
            clvNoticeMsg.onRefreshComplete();
            isRefresh = false;
        }
        if (isLoading) {
            clvNoticeMsg.onLoadComplete();
            isLoading = false;
        }
    }

    @Override
    public void getArticleError() {

    }

    @Override
    public void getMsg(MsgAppBean bean) {
        // Notices are added without clearing earlier ones, and the marquee is started even if the
        // list stays empty.
        if (bean != null && bean.getExpressList() != null && bean.getExpressList().size() > 0) {
            for (MsgAppBean msgAppBean : bean.getExpressList()) {
                list.add(msgAppBean.getMsg());
            }
        }
        mvNotice.startWithList(list);
        mvNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void isLike(boolean ok, int positionl, String type) {
        if (ok) {
            Integer.parseInt(mData.get(positionl).getLikes_count());
            if ("likes".equals(type)) {
                mData.get(positionl).setIs_likes("1");
                mData.get(positionl).setLikes_count((Integer.parseInt(mData.get(positionl).getLikes_count()) + 1) + "");
            } else {
                mData.get(positionl).setIs_likes("0");
                mData.get(positionl).setLikes_count((Integer.parseInt(mData.get(positionl).getLikes_count()) - 1) + "");
            }
            adapter.notifyDataSetChanged();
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            MyLog.gj("hidden++++++++true");

        } else {
            // On first show the start-up load runs once; adapter creation is guarded in case
            // processLogic already made it.
            if(isFirstOpen){
                isFirstOpen=false;
                presenter.getArticleList(0);
                if(adapter==null){
                    adapter = new Adapter_NoticeArticle(getActivity(), mData);
                    clvNoticeMsg.setAdapter(adapter);
                }
                setListener();
            }
            // Notices are requested again on each show until at least one has arrived.
            if (list == null || list.size() <= 0) {
                presenter.getAppMsg();
            }

            MyLog.gj("hidden++++++++false");
        }
    }

    /**
     * Setting this back to true makes the next show repeat the start-up load from offset 0 and
     * register the list listeners again.
     */
    public void setFirstOpen(boolean firstOpen) {
        isFirstOpen = firstOpen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clickType(int position, int type, Object obj) {
        switch (type) {
            case 3:
                if ("video".equals(mData.get(position).getType_code())) {
                    startActivityForResult(new Intent(getActivity(), Activity_VideoDetail.class)
                            .putExtra("LikeCount", Integer.parseInt(mData.get(position).getLikes_count()))
                            .putExtra("isLike", mData.get(position).getIs_likes()).putExtra("bean", mData.get(position))
                            .putExtra("healthyId", mData.get(position).getInnerid()), 96);
                } else {

                    startActivityForResult(new Intent(getActivity(), Activity_MsgDetail.class)
                            .putExtra("LikeCount", Integer.parseInt(mData.get(position).getLikes_count()))
                            .putExtra("isLike", mData.get(position).getIs_likes()).putExtra("bean", mData.get(position))
                            .putExtra("healthyId", mData.get(position).getInnerid()), 96);

                }
                break;
            case 1://点赞
                presenter.isLike(position, mData.get(position).getInnerid(), "likes");
                break;

            case 2://取消点赞
                presenter.isLike(position, mData.get(position).getInnerid(), "cancel_likes");
                break;
        }
    }
}
