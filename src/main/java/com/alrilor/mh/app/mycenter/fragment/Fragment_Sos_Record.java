/*
 * Shows a paged, pull-to-refresh, swipe-to-delete list of SOS records, reading its help list or
 * its rescue list depending on the fragment arguments. processLogic reads the arguments, asks the
 * presenter for the first page and builds the list. The presenter answers through the
 * View_Sos_Record callbacks, which fill mData and end whichever refresh or load-more is running.
 * The isRefreah, isLoading and hasNextMsg flags are shared between the list listener and those
 * callbacks. Every request passes mData.size() as its offset, so clearing mData first means
 * loading from the start.
 */
package com.alrilor.mh.app.mycenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.bean.UserBean;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.main.activity.Activity_Comment;
import com.alrilor.mh.app.mycenter.activity.Activity_CommentDetail;
import com.alrilor.mh.app.mycenter.adapter.Adapter_SosHistory;
import com.alrilor.mh.app.mycenter.bean.SosRecordBean;
import com.alrilor.mh.app.mycenter.controller.Controller_Sos_Record;
import com.alrilor.mh.app.mycenter.presenter.Presenter_Sos_RecordImpl;
import com.alrilor.mh.refreshanddeletelist.pulltorefresh.RefreshTime;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenu;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyMenuUtils;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.onAdapterBtnClickListener;
import mh.alrilor.com.utils.MyLog;

public class Fragment_Sos_Record extends Base_Fragment<Controller_Sos_Record.View_Sos_Record, Presenter_Sos_RecordImpl> implements Controller_Sos_Record.View_Sos_Record, onAdapterBtnClickListener
{

    /**
     * Assigned by Butter Knife in onCreateView, so it is only usable between that call and
     * onDestroyView.
     */
    @BindView(R.id.listView)
    PullToRefreshSwipeMenuListView mListView;
    Unbinder unbinder;

    @Override
    protected Presenter_Sos_RecordImpl initPresenter()
    {
        return new Presenter_Sos_RecordImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_sos_record, container, false);
    }


    /**
     * Backing list shared with the adapter; each change to it is followed by notifyDataSetChanged
     * so the list view stays in step.
     */
    private ArrayList<SosRecordBean> mData = new ArrayList<>();
    private Adapter_SosHistory mAdapter;

    @Override
    protected void processLogic()
    {
        // The isRegistered check keeps a second processLogic call from registering this fragment
        // twice; onDestroyView does the matching unregister.
        if (!RxBus.getInstance().isRegistered(this))
        {
            RxBus.getInstance().register(this);
        }
        // getArguments() must be non-null and carry "name" and "isSos"; name later selects which
        // list of the response is read.
        name = getArguments().getString("name");
        isSos = getArguments().getBoolean("isSos");
        // The first page is requested with offset 0 before initView runs, so any presenter
        // callback that uses mAdapter relies on initView having finished by then.
        presenter.getSosList(name, 0);
        initView();
        if (isSos)
        {
            ivNoDataImg.setImageResource(R.mipmap.qiujiukong);
            tvDesOne.setText("您还没有求救记录");
            tvDesTwo.setText("试一试发布求救，学习以备不时之需");
            String s = tvDesTwo.getText().toString();
            SpannableString spannableString = new SpannableString(s);
            // Only characters 3 to 6 of the text become a link (end index 7 is exclusive), and the
            // colour span below covers the same range so the link is the only tinted part.
            spannableString.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    Intent intent = new Intent(getActivity(), Activity_SosDialog.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    // Keeps the default link drawing but drops the underline, leaving the colour
                    // span as the only visible marker.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesTwo.setText(spannableString);
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan
            // and the link would do nothing.
            tvDesTwo.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
            ivNoDataImg.setImageResource(R.mipmap.iv_empty_rescue);
            tvDesOne.setText("您还没有救助记录");
            tvDesTwo.setText("说好的救人为乐呢，马上申请成为志愿者");
            // In the rescue mode the footer's load-more state is ended straight away.
            mListView.stopLoadMore();
        }
    }

    /**
     * Ends whichever list animation is running and resets its flag, so the next pull can start a
     * new request; it also hides the no-network view because any answer means the request got
     * through.
     */
    private void stopLoad()
    {
        if (rlNoNetView.getVisibility() == View.VISIBLE)
            rlNoNetView.setVisibility(View.GONE);
        if (isRefreah)
        {
            mListView.stopRefresh();
            isRefreah = false;
        }
        if (isLoading)
        {
            mListView.stopLoadMore();
            isLoading = false;
        }
    }

    private void initView()
    {
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener()
        {
            @Override
            public void onRefresh()
            {
                // A refresh is refused while a load-more is running, so the two responses never
                // mix; the refresh animation is just stopped instead.
                if (!isLoading)
                {
                    isRefreah = true;
                    // Clearing first makes mData.size() zero, so the request below starts again at
                    // offset 0, and because isLoading is false the response replaces the list.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    mListView.setRefreshTime(RefreshTime.getRefreshTime(getActivity()));
                    presenter.getSosList(name, mData.size());
                }
                else
                {
                    mListView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore()
            {
                int i = mListView.getLastVisiblePosition();
                // Acts only when the last visible row index has reached the data size, that is the
                // user is at the end of the list, and no refresh is running.
                if (i >= mData.size() && !isRefreah)
                {
                    if (hasNextMsg == true)
                    {
                        isLoading = true;
                        mListView.setRefreshTime(RefreshTime.getRefreshTime(getActivity()));
                        // The current size is the next offset: after one page of 10 records the
                        // next request starts at 10.
                        presenter.getSosList(name, mData.size());
                    }
                    else
                    {
                        mListView.stopLoadMore();
                        mListView.setFooterText("没有更多数据了");
                    }
                }
            }
        });
        mListView.setSelector(android.R.color.transparent);
        ViewGroup parent = (ViewGroup) mListView.getParent();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mListView.setMenuCreator(MyMenuUtils.getCreator());
        mListView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener()
        {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index)
            {
                // Only menu item 0 is handled; its position is saved in deletePositon so
                // deleteSuccess can remove the same row once the server confirms.
                switch (index)
                {
                    case 0:
                        deletePositon = position;
                        presenter.deleteSos(mData.get(position).getEventid());
                        break;
                }
            }
        });
        mListView.setOnSwipeListener(new PullToRefreshSwipeMenuListView.OnSwipeListener()
        {
            @Override
            public void onSwipeStart(int position)
            {
                // The swiped row is read at position - 1, so this handler treats list positions as
                // one ahead of mData indexes.
                MyLog.gj(position + mData.get(position - 1).getMsg());
                // An item left open is closed when a swipe starts on it, and the adapter is
                // refreshed so its row redraws.
                if (mData.get(position - 1).isOpen())
                {
                    mData.get(position - 1).setOpen(false);
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onSwipeEnd(int position)
            {

            }
        });
        mListView.setOnItemClickListener(null);
        mAdapter = new Adapter_SosHistory(getActivity(), mData, isSos);
        // Taps inside the adapter's rows come back through clickType, since item clicks on the
        // list itself are turned off just above.
        mAdapter.setClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showDialog()
    {
        showProgressBar();
    }

    @Override
    public void dismissDialog()
    {
        hideProgressBar();
    }

    @Override
    public void showError()
    {
        // Ending the running refresh or load-more first lets the user pull again after the failure
        // message.
        stopLoad();
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    @Override
    public void getSosRecordList(SosRecordBean bean)
    {
        // The name argument picks which part of the response is shown: "help_list.html" reads
        // getHelpList, any other name reads getRescueList.
        if (name.equals("help_list.html"))
        {
            if (bean != null && bean.getHelpList() != null && bean.getHelpList().size() > 0)
            {
                // A load-more appends the page; a first load or refresh replaces the whole list.
                if (isLoading)
                {
                    mData.addAll(bean.getHelpList());
                }
                else
                {
                    mData.clear();
                    mData.addAll(bean.getHelpList());
                }
                // More than 9 items is read as a full page, so another page may exist: 10 records
                // set hasNextMsg to true, 7 records set it to false and show the end-of-data
                // footer.
                if (bean.getHelpList().size() > 9)
                {
                    hasNextMsg = true;
                    mListView.setFooterText("上拉加载更多数据");
                }
                else
                {
                    hasNextMsg = false;
                    mListView.setFooterText("没有更多数据了");
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        else
        {
            if (bean != null && bean.getRescueList() != null && bean.getRescueList().size() > 0)
            {
                if (isLoading)
                {
                    mData.addAll(bean.getRescueList());
                }
                else
                {
                    mData.clear();
                    mData.addAll(bean.getRescueList());
                }
                if (bean.getRescueList().size() > 9)
                {
                    hasNextMsg = true;
                    mListView.setFooterText("上拉加载更多数据");
                }
                else
                {
                    hasNextMsg = false;
                    mListView.setFooterText("没有更多数据了");
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the response held no items, so an empty answer still shows the list and
        // hides the empty view.
        mListView.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        stopLoad();
    }

    @Override
    public void NoDate()
    {
        // If the list was never shown there is nothing to display, so the empty view appears; if
        // records are already shown, only the footer reports that no more data exists.
        if (mListView.getVisibility() != View.VISIBLE)
        {
            llEmpty.setVisibility(View.VISIBLE);
            hasNextMsg = false;
        }
        else
        {
            llEmpty.setVisibility(View.GONE);
            mListView.setFooterText("没有更多数据了");
        }
        stopLoad();
    }

    @Override
    public void failure()
    {
    }

    /**
     * Set in the swipe-menu handler before deleteSos; with two deletes in flight the second would
     * overwrite it before the first success arrives.
     */
    private int deletePositon;

    @Override
    public void deleteSuccess()
    {
        mData.remove(deletePositon);
        mAdapter.notifyDataSetChanged();
        MyToast.instance().show("删除成功");
    }

    @Override
    public void getUserInfoSuccess(UserBean resultData)
    {
        // userPhone was saved in clickType case 1 before the request, because the user data passed
        // here is shown together with that value.
        DialogUtils.showUserInfo(getActivity(), userPhone, resultData.getUsername(), resultData.getSex(), resultData.getBirthday(), resultData.getMedical_history(), resultData.getAddress());
    }


    private String name;
    private boolean isSos;
    @BindView(R.id.rl_no_data_view)
    View llEmpty;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has built the view from loadViewLayout, so the
        // @BindView fields are null before this point.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding here clears the view fields, so no callback may touch them after the view is
        // destroyed.
        unbinder.unbind();
        if (RxBus.getInstance().isRegistered(this))
        {
            RxBus.getInstance().unregister(this);
        }
    }

    @Override
    public void onClick(View view)
    {

    }

    private String userPhone;

    @Override
    public void clickType(int postion, int type, Object bean)
    {
        // Type codes come from the adapter: 1 passes a value used to fetch and show user info, 2
        // and 3 pass an event id for the comment screens, and 4 shows a toast; other codes are
        // ignored.
        MyLog.gj(type + "评价评价评价评价评价评价");
        switch (type)
        {
            case 1:
                MyLog.gj("显示头像");
                userPhone = bean.toString();
                presenter.getUserInfo(bean.toString());
                break;
            case 2:
                startActivity(new Intent(getActivity(), Activity_CommentDetail.class).putExtra("eventId", bean.toString()));
                break;
            case 3:
                startActivity(new Intent(getActivity(), Activity_Comment.class).putExtra("eventId", bean.toString()));
                break;
            case 4:
                MyToast.instance().show("求救者未评价");
                break;
        }
    }

    /**
     * Shared state between the pull listener and the presenter callbacks; hasNextMsg starts true
     * so the first load-more is allowed to send a request.
     */
    private boolean isRefreah = false;
    private boolean isLoading = false;
    private boolean hasNextMsg = true;

    @Override
    public void netNotCon()
    {
        rlNoNetView.setVisibility(View.VISIBLE);
        tvNetTwo.setText("点击请重新加载");
        String s = tvNetTwo.getText().toString();
        SpannableString spannableString = new SpannableString(s);
        // The link runs from index 3 to the end of the text, and tapping it clears the list and
        // reloads from offset 0.
        spannableString.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                MyLog.gj("click****");
                mData.clear();
                mAdapter.notifyDataSetChanged();
                presenter.getSosList(name, mData.size());
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 3, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2)), 3, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(spannableString);
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event)
    {
        switch (event.getType())
        {
            case MyConstant.NET_WORK_RESTART:
                // network is available again: reload if the no-network view is showing
                MyLog.gj("network");
                if (rlNoNetView.getVisibility() == View.VISIBLE)
                {
                    rlNoNetView.setVisibility(View.GONE);
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    // Clearing mData first makes this a reload from offset 0 rather than an
                    // append.
                    presenter.getSosList(name, mData.size());
                }
                break;
        }
    }
}
