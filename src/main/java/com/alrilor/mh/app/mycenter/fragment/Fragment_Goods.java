/*
 * Shows a paged list of usage records with pull-to-refresh, load-more, swipe-to-delete, an
 * empty-data view and a no-network view with a retry link. processLogic registers on RxBus,
 * requests the first page and builds the list. Presenter callbacks then update mData, the list
 * footer and which view is visible, and stopLoad ends whichever gesture set its flag. The
 * isRefreah and isLoading flags stop a refresh and a load-more from running at once, because both
 * act on mData. A network-restart bus event reloads from offset zero, but only while the
 * no-network view is showing.
 */
package com.alrilor.mh.app.mycenter.fragment;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.mycenter.adapter.Adapter_UsageRecord;
import com.alrilor.mh.app.mycenter.bean.UsageRecord;
import com.alrilor.mh.app.mycenter.controller.Controller_UseRecord;
import com.alrilor.mh.app.mycenter.presenter.Presenter_UseRecordImpl;
import com.alrilor.mh.refreshanddeletelist.pulltorefresh.RefreshTime;
import com.alrilor.mh.refreshanddeletelist.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import com.alrilor.mh.refreshanddeletelist.swipemenulistview.SwipeMenu;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.MyMenuUtils;
import com.alrilor.mh.utils.MyToast;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

public class Fragment_Goods extends Base_Fragment<Controller_UseRecord.View_UseRecord, Presenter_UseRecordImpl> implements Controller_UseRecord.View_UseRecord{


    @BindView(R.id.listView)
    PullToRefreshSwipeMenuListView listView;
    @BindView(R.id.rl_no_net_view)
    RelativeLayout rlNoNetView;
    @BindView(R.id.tv_net_two)
    TextView   tvNetTwo;
    private Adapter_UsageRecord adapter;
    /**
     * The adapter shares this list. Its size is the offset passed to presenter.getRecord, so
     * clearing it before a request means loading from the first record again.
     */
    ArrayList<UsageRecord> mData=new ArrayList<UsageRecord>();
    /**
     * These empty-view widgets are not bound by ButterKnife. initListView inflates and assigns
     * them, and processLogic runs it before it sets their image and texts.
     */
    RelativeLayout    llEmpty;
    ImageView        ivNoDataImg;
    TextView       tvDesOne;
    TextView     tvDesTwo;
    /**
     * Set by onRefresh and cleared by stopLoad. While it is true, onLoadMore sends no request.
     */
    private boolean isRefreah=false;
    private boolean isLoading=false;
    /**
     * Set from the size of each returned page. Once it is false, onLoadMore ends at once instead
     * of requesting more.
     */
    private  boolean hasNextPageMsg=true;
    /**
     * Index into mData saved when the delete menu item is tapped. deleteSuccess removes this
     * index, so it must still point at the same record when the reply arrives.
     */
    private int deletePositon;
    private String type;
    Unbinder unbinder;

    @Override
    protected Presenter_UseRecordImpl initPresenter() {
        return new Presenter_UseRecordImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    protected void processLogic() {
        // The check keeps a second register call from being made for the same fragment.
        if(!RxBus.getInstance().isRegistered(this)){
            RxBus.getInstance().register(this);
        }
        // The offset is the current list size, which is 0 on a first load with an empty list.
        presenter.getRecord(mData.size());
        initListView();
        ivNoDataImg.setImageResource(R.mipmap.lingyongjilukong);
        tvDesOne.setText("空空如也~~~");
        tvDesTwo.setText("快来急救站领取物品吧");
    }
    @Override
    public void getGoodsRecord(UsageRecord msgListBean) {
       //显示数据
        if(msgListBean!=null&&msgListBean.getUsageRecord()!=null){

            // A non-null response with an empty list changes nothing here: the empty view is not
            // shown, and only stopLoad runs.
            if(msgListBean.getUsageRecord().size()>0){

                // Load-more appends the page. A first load, refresh or retry replaces the whole
                // list.
                if(isLoading){
                    mData.addAll(msgListBean.getUsageRecord());
                }else{
                    mData.clear();
                    mData.addAll(msgListBean.getUsageRecord());
                }

                //列表写到两页，说明上限10条，有下一页，反之小于9就是只有1页数据，因为10条为一页

                if(msgListBean.getUsageRecord().size()>9){
                    // Example: a page of 10 records (more than 9) keeps load-more enabled. A page
                    // of 7 sets hasNextPageMsg to false and shows the end-of-data footer.
                    listView.setFooterText("上拉加载更多数据");
                    hasNextPageMsg=true;
                }else{
                    hasNextPageMsg=false;
                    listView.setFooterText("没有更多数据了");
                }

                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            }
        }else {

            // A null response or a null record list shows the empty view, but it does not hide
            // listView or clear mData.
            llEmpty.setVisibility(View.VISIBLE);
        }

        // stopLoad is called on every path, so a pending refresh or load-more indicator always
        // stops.
        stopLoad();
    }

    @Override
    public void getCoodsFailure() {
        // If records are already shown, a failure is treated as the end of the list. With no
        // records, the empty view is shown instead.
        if(mData!=null&&mData.size()>0){
            hasNextPageMsg=false;
            listView.setFooterText("没有更多数据了");
        }else{

            llEmpty.setVisibility(View.VISIBLE);

        }

        stopLoad();
    }

    @Override
    public void deleteSuccess() {
        // Removes by the position saved in onMenuItemClick, then redraws through the shared
        // adapter.
        mData.remove(deletePositon);
        adapter.notifyDataSetChanged();
        MyToast.instance().show("删除成功");
    }


    /**
     * Hides the no-network view, then stops and resets whichever gesture flag is set, so the next
     * refresh or load-more can start.
     */
    private void  stopLoad(){
        if(rlNoNetView.getVisibility()==View.VISIBLE){
            rlNoNetView.setVisibility(View.GONE);

        }
        if(isRefreah){

            listView.stopRefresh();
            isRefreah=false;
        }
        if(isLoading){
            listView.stopLoadMore();
            isLoading=false;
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
        // Ends any gesture, but leaves mData and the empty view unchanged.
        stopLoad();
        MyToast.instance().show("请求失败，请检查网络状态！");
    }
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class built. The unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering stops eventBus, which uses rlNoNetView and the adapter, from being called
        // after the view is destroyed.
        if(RxBus.getInstance().isRegistered(this)){
            RxBus.getInstance().unregister(this);
        }
    }
    private void initListView() {
        //填充空数据页
        listView.setSelector(android.R.color.transparent);  //隐藏listview默认选中效果
       // The empty-data layout is inflated on its own and added to the list's parent at full size.
       // Callbacks switch its visibility.
       View view= View.inflate(getActivity(), R.layout.layout_no_date,null);
        llEmpty = (RelativeLayout) view.findViewById(R.id.rl_no_data_view);
        ivNoDataImg = (ImageView) view.findViewById(R.id.iv_no_data_img);
        tvDesOne = (TextView) view.findViewById(R.id.tv_des_one);
        tvDesTwo = (TextView) view.findViewById(R.id.tv_des_two);

        ViewGroup parent = (ViewGroup) listView.getParent();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity=Gravity.CENTER;
       parent.addView(view,params);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // The adapter holds the same mData instance, so changing the list and then calling
        // notifyDataSetChanged updates the display.
        adapter=new Adapter_UsageRecord(getActivity(),mData);
        listView.setAdapter(adapter);


        listView.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                //防止刷新与加载同时操作数据
                if(!isLoading){
                    // Clearing mData makes the request offset 0, so getGoodsRecord replaces the
                    // content. If a load-more is running, the refresh is ended immediately
                    // instead.
                    isRefreah=true;
                    mData.clear();
                    adapter.notifyDataSetChanged();
                    listView.setRefreshTime(RefreshTime.getRefreshTime(getActivity()));
                    presenter.getRecord( mData.size());
                }else{
                    listView.stopRefresh();
                }

            }
            @Override
            public void onLoadMore() {
                //get lastPostion
                int i = listView.getLastVisiblePosition();
                //判断是否最后一页
                //防止刷新与加载同时操作数据
                if(i >=mData.size()&&!isRefreah){
                    // Reached only when the last visible position is at least mData.size() (with
                    // 10 records, position 10 or more) and no refresh is running.
                    if(hasNextPageMsg){
                        // This flag makes getGoodsRecord append instead of replace, and it blocks
                        // refresh until stopLoad clears it.
                        isLoading=true;
                        listView.setRefreshTime(RefreshTime.getRefreshTime(getActivity()));
                        // 默认每页加载10条，超过第一页以后从第index条开始加载
                        presenter.getRecord(mData.size());

                    }else{
                        // There is no next page, so the load-more is ended without sending a
                        // request.
                        listView.stopLoadMore();
                        listView.setFooterText("没有更多数据了");
                    }

                }
            }
        });
        listView.setMenuCreator(MyMenuUtils.getCreator());


        listView.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                            // Menu index 0 is the only action handled. The position is kept so
                            // deleteSuccess can remove the same row, and the request identifies
                            // the record by its order number.
                            deletePositon=position;
                            presenter.delete(mData.get(position).getOrder_number());
                        break;
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // position-1 converts the list position to an mData index, which allows for one
                // row placed before the records.
                MyLog.gj(mData.get(position-1).getBox_name());

            }
        });
    }


    @Override
    public void netNotCon() {
        rlNoNetView.setVisibility(View.VISIBLE);

        // The text is set first so that its length bounds the spans added below.
        tvNetTwo.setText("点击请重新加载");
        String lineText = tvNetTwo.getText().toString();
        SpannableString spannableString=new SpannableString(lineText);
        ClickableSpan clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MyLog.gj("click****");
                // Clearing the list makes the retry request start at offset 0.
                mData.clear();
                adapter.notifyDataSetChanged();

                presenter.getRecord(mData.size());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the clickable part coloured but without an underline.
                ds.setUnderlineText(false);
            }
        };
        // Characters from index 3 to the end are made clickable and coloured. The first three
        // characters stay plain.
        spannableString.setSpan(clickableSpan, 3, lineText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(CommonUtil.getColor(R.color.c309ff2));
        spannableString.setSpan(foregroundColorSpan, 3, lineText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNetTwo.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvNetTwo.setMovementMethod(LinkMovementMethod.getInstance());

    }
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void eventBus(BusEvent busEvent){
        switch (busEvent.getType()){
            case MyConstant.NET_WORK_RESTART:
                MyLog.gj("network");
                // The reload happens only while the no-network view is visible. Otherwise the
                // restart event is ignored.
                if(rlNoNetView.getVisibility()==View.VISIBLE){
                rlNoNetView.setVisibility(View.GONE);
                mData.clear();
                adapter.notifyDataSetChanged();
                presenter.getRecord(mData.size());
                }
                break;
        }

    }
}
