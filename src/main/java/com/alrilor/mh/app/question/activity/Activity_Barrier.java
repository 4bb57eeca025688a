/*
 * Shows the barriers (quiz levels) as a four-column grid laid out in snake order and animates
 * progress when one is cleared. processLogic asks the presenter for the full list; getListSuccess
 * with isFirst "true" hands it to dealMsg, which fills resultArray, the list the adapter draws.
 * Tapping an entry whose is_lock is "1", with a stored power above 4, starts
 * Activity_BarrierQuestion for a result. onActivityResult keeps the best star count and, for a
 * cleared barrier, asks for a fresh list. The reply runs showAnim, which lights the stars and
 * posts messages to handlerLine and handlerLineTwo. Those handlers grow the linking lines step by
 * step through shared counters and view fields.
 */
package com.alrilor.mh.app.question.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.question.Controller.Controller_Barrier;
import com.alrilor.mh.app.question.adapter.Adapter_NewBarrier;
import com.alrilor.mh.app.question.bean.BarrierBean;
import com.alrilor.mh.app.question.presenter.Presenter_BarrierImpl;
import com.alrilor.mh.app.question.presenter.Presenter_BarrierQuestionImpl;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;

/**
 * Purpose: 闯关
 */
public class Activity_Barrier extends Base_Activity<Controller_Barrier.View_Barrier, Presenter_BarrierImpl> implements Controller_Barrier.View_Barrier {

    /**
     * Barriers in the order the presenter returned them. getListSuccess replaces its contents on
     * every reply, and dealMsg reads it to build resultArray.
     */
    private List<BarrierBean> list = new ArrayList<>();

    /**
     * First entry of the latest list whose is_lock is "0", or the list's last entry if none
     * matches and nothing was set before. showAnim looks for it in resultArray when the next
     * barrier already has stars.
     */
    private BarrierBean currentHighest;

    private ArrayList<AidClassBean> aidClassList = new ArrayList<>();

    @BindView(R.id.gv_barrier)
    GridView gvBarrier;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvEngNow;

    /**
     * Grid order of the barriers, possibly with placeholder beans from dealMsg. The adapter is
     * given this same list object, so it is changed in place and then notifyDataSetChanged is
     * called. Every grid position, including clickPosition, indexes this list.
     */
    private List<BarrierBean> resultArray = new ArrayList<>();

    private Adapter_NewBarrier barrierAdapter;

    /**
     * Request code for the question screen, checked in onActivityResult.
     */
    public static final int GOT_TO_CHALLENGUE = 1;
    /**
     * Grid position of the barrier last started. onActivityResult and showAnim read it, and the
     * NEXT_BARRIER message moves it one step along the snake path before the next barrier is
     * started.
     */
    private int clickPosition;
    /**
     * The "success" extra of the last result: "again" replays the same barrier and "next"
     * schedules NEXT_BARRIER. onActivityResult resets it to "" on every result, so an old value
     * can't trigger either action.
     */
    private String callbackNextDeal = "";

    /**
     * Current sizes, in pixels, of lines being grown. handlerLine uses the fields ending in 1 and
     * height, and handlerLineTwo uses those ending in 2 and height2. Each is reset to 0 when its
     * line is finished or found already drawn.
     */
    private int weightLeftToRight1 = 0;
    private int weightLeftToRight2 = 0;
    private int weightRightToLeft1 = 0;
    private int weightRightToLeft2 = 0;
    private int height = 0;
    private int height2 = 0;

    /**
     * Pixel limit for a growing line; a line stops once its counter passes this. For example, with
     * size1 at 3px and size100 at 300px, a horizontal line grows 3px every 10 ms and stops after
     * 101 steps at 303px, about one second.
     */
    private float maxNumber = MyApplication.getContext().getResources().getDimension(R.dimen.size100);
    private float singleNumber = MyApplication.getContext().getResources().getDimension(R.dimen.size1);
    /**
     * Gap between one star's animation and the next. Lines start after three such gaps (900 ms),
     * once all three stars have begun. The second line starts a further 840 ms later, at 1740 ms.
     */
    private static long TIME_SINGLE_STAR = 300;
    private static long TIME_SINGLE_LINE = 10;
    private static long TIME_SINGLE_LINE_SPAN = TIME_SINGLE_LINE * 84;

    /**
     * One animation per star, each loaded separately from the same resource, so the three can run
     * overlapping.
     */
    private Animation animationNumber1;
    private Animation animationNumber2;
    private Animation animationNumber3;

    /**
     * Message "what" codes shared by both handlers. arg1 picks the sub-type: 1 is one growth step
     * that reposts itself, and 2 or 3 first checks whether the line is already visible.
     */
    private static final int LEFT2RIGHT = 3;
    private static final int RIGHT2LEFT = 4;
    private static final int TOP2BOTTOM = 5;
    private static final int NEXT_BARRIER = 6;
    private static final int ViewRightCurrent = 7;

    @Override
    public Presenter_BarrierImpl initPresenter() {
        return new Presenter_BarrierImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_barrier);

    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // 将gridView的selector设置为透明
        gvBarrier.setSelector(new ColorDrawable(0));
        // First request: star 0, empty position and isFirst "true" make getListSuccess rebuild the
        // whole grid.
        presenter.getBarrierList(0, "", "true");
        tvTitle.setText("我要闯关");

        // The adapter gets resultArray itself, so dealMsg and showAnim can update the grid by
        // changing the list and notifying.
        barrierAdapter = new Adapter_NewBarrier(this, resultArray);
        gvBarrier.setAdapter(barrierAdapter);

        gvBarrier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only entries whose is_lock is "1" react to a tap; any other value, including
                // null, is ignored.
                if ("1".equals(resultArray.get(position).getIs_lock())) {
                    // Power is read from preferences with a default of 30; getListSuccess stores
                    // the server's value. A value of 5 or more is needed to start; 4 or less only
                    // shows a toast.
                    if (SharePreferenceUtil.getInt(MyApplication.getContext(), "power", 30) > 4) {
                        clickPosition = position;
                        // hasLastBarrier is false only when the tapped entry is the final grid
                        // position.
                        startActivityForResult(new Intent(Activity_Barrier.this, Activity_BarrierQuestion.class).putExtra("bean", (Serializable) resultArray.get(position)).putExtra("hasLastBarrier", position != resultArray.size() - 1), GOT_TO_CHALLENGUE);
                    } else {
                        MyToast.instance().show("体力不足");
                    }
                }
            }
        });

        aidClassList = MyApplication.getAidClassList();

        // Registers only once; onDestroy removes the registration.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        // Must run before any showAnim call, because startStarAnim starts these three animation
        // objects.
        initAnim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first, so a result that isn't this activity's OK result leaves no "again" or
        // "next" behind.
        callbackNextDeal = "";
        // MyConstant.SERIAL_FAILURE is a shared counter; at exactly 5 a dialog leads to
        // Activity_OrderQuestion. The counter returns to 0 only when the dialog button is pressed.
        if (MyConstant.SERIAL_FAILURE != 0 && MyConstant.SERIAL_FAILURE == 5) {
            DialogUtils.showTipDialog(this, 2, "呃，有点遗憾！！", "急救知识马虎不得，<br/>快去学习巩固一下吧", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getDialog().dismiss();
                    MyConstant.SERIAL_FAILURE = 0;
                    startActivity(new Intent(Activity_Barrier.this, Activity_OrderQuestion.class));
                }
            }, null);
        }
        // Same rule for MyConstant.SERIAL_SUCCESS, whose dialog leads to Activity_Exam.
        if (MyConstant.SERIAL_SUCCESS != 0 && MyConstant.SERIAL_SUCCESS == 5) {
            DialogUtils.showTipDialog(this, 2, "哇！！好厉害", "急救知识都掌握了吗？<br/>，快去考考自己吧！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getDialog().dismiss();
                    startActivity(new Intent(Activity_Barrier.this, Activity_Exam.class));
                    MyConstant.SERIAL_SUCCESS = 0;
                }
            }, null);
        }
        // Only handles the question screen's own request with RESULT_OK and an intent.
        if (requestCode == GOT_TO_CHALLENGUE && resultCode == RESULT_OK && data != null) {
            callbackNextDeal = data.getStringExtra("success");
            if ("again".equals(callbackNextDeal)) {
                // Replays the tap on the same grid position, which repeats the lock and power
                // checks before starting the question screen again. The code below still runs for
                // this result.
                gvBarrier.performItemClick(null, clickPosition, clickPosition);
            }
            // Stars arrive as strings and are parsed with Integer.parseInt, so a non-numeric value
            // throws NumberFormatException here.
            Presenter_BarrierQuestionImpl.BarrierResult result = (Presenter_BarrierQuestionImpl.BarrierResult) data.getSerializableExtra("result");
            int lastStar = Integer.parseInt(resultArray.get(clickPosition).getStar_level());
            String newStar;
            // Keeps the higher of the old and new counts: stored "2" with a new "1" stays "2",
            // while a new "3" replaces it.
            if (Integer.parseInt(result.getStar()) > lastStar) {
                newStar = result.getStar();
            } else {
                newStar = resultArray.get(clickPosition).getStar_level();
            }
            // Only a result with is_clearance "1" updates the stored stars or the grid.
            if ("1".equals(result.getIs_clearance())) {
                // 通关了
                if (clickPosition == resultArray.size() - 1) {
                    // 最后一个通关啦
                    resultArray.get(clickPosition).setStar_level(newStar);
                    showAnim(Integer.parseInt(newStar), true, resultArray.get(clickPosition));
                } else {
                    // 可以获得下一关
                    resultArray.get(clickPosition).setStar_level(newStar);
                    // Asks for a fresh list with the best star count and this barrier's innreid.
                    // The reply comes back through getListSuccess with isFirst "false", which
                    // finds this barrier and calls showAnim.
                    presenter.getBarrierList(Integer.parseInt(newStar), resultArray.get(clickPosition).getInnreid(), "false");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 显示dialog
     */
    @Override
    public void showDialog() {
        showProgressBar();
    }

    /**
     * 销毁dialog
     */
    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    /**
     * 显示error
     */
    @Override
    public void showError() {
        MyToast.instance().show("请求失败，请检查网络状态！");
    }


    /**
     * Presenter callback for both kinds of request. star and position are the values this activity
     * passed to getBarrierList, returned with the reply.
     */
    @Override
    public void getListSuccess(int star, String position, String isFirst, BarrierBean bean) {
        // Stores the server's power value under "power" and shows it. A non-numeric value makes
        // Integer.parseInt throw.
        if (!TextUtils.isEmpty(bean.getPhysical_power())) {
            SharePreferenceUtil.putInt(MyApplication.getContext(), "power", Integer.parseInt(bean.getPhysical_power()));
            tvEngNow.setText("体力值：" + SharePreferenceUtil.getInt(MyApplication.getContext(), "power", 30));
            if (tvEngNow.getVisibility() != View.VISIBLE) {
                tvEngNow.setVisibility(View.VISIBLE);
            }
        }
        tvEngNow.setVisibility(View.VISIBLE);
        // "true" rebuilds the whole grid through dealMsg. Otherwise list is refreshed but
        // resultArray keeps its order and positions, and only the animation for the returned
        // barrier runs.
        if ("true".equals(isFirst)) {
            // 首次加载 整理全部关卡
            if (bean != null && bean.getUserCheckList() != null && bean.getUserCheckList().size() > 0) {
                list.clear();
                list.addAll(bean.getUserCheckList());
                dealMsg();
            }
        } else {
            if (bean != null && bean.getUserCheckList() != null && bean.getUserCheckList().size() > 0) {
                list.clear();
                list.addAll(bean.getUserCheckList());
                // 从list中获取当前最高的未通关的bean对象
                int i = 0;
                // Scans in server order and stops at the first entry whose is_lock is "0".
                for (i = 0; i < list.size(); i++) {
                    if ("0".equals(list.get(i).getIs_lock())) {
                        currentHighest = list.get(i);
                        break;
                    }
                }
                if (currentHighest == null) {
                    currentHighest = list.get(list.size() - 1);
                }
                // 更新gridView某一个item
                for (i = 0; i < list.size(); i++) {
                    if (position.equals(list.get(i).getInnreid())) {
                        showAnim(star, i == list.size() - 1, list.get(Math.min(i + 1, list.size() - 1)));
                        return;
                    }
                }
            }
        }
    }

    /**
     * 展示动画 判断是否到底  如果到底 开启课程的变色  如果没有到底  就进行左右或者上下的加粗
     *
     * @param star         星星数量
     * @param isEndBarrier 是否为最后一关
     * @param barrierNext  下一关
     */
    private void showAnim(int star, boolean isEndBarrier, BarrierBean barrierNext) {
        // The barrier just played, by grid position.
        BarrierBean barrierNow = resultArray.get(clickPosition);
        // getChildAt indexes the children currently laid out, so the first visible position is
        // subtracted to match the adapter position.
        View viewBarrier = gvBarrier.getChildAt(clickPosition - gvBarrier.getFirstVisiblePosition());
        ImageView ivStarOne = viewBarrier.findViewById(R.id.iv_barrier_star_one);
        ImageView ivStarThree = viewBarrier.findViewById(R.id.iv_barrier_star_three);
        ImageView ivStarTwo = viewBarrier.findViewById(R.id.iv_barrier_star_two);
        final TextView tvBarrierNumber = viewBarrier.findViewById(R.id.tv_barrier_number);
        RelativeLayout relativeLayout = viewBarrier.findViewById(R.id.rl_container_star);
        final ImageView ivBigIcon = viewBarrier.findViewById(R.id.iv_big_icon);
        // Last barrier: mark it cleared, show its star row in white and light its stars.
        if (isEndBarrier) {
            ivBigIcon.setImageResource(R.mipmap.aidschool_button_yichuangguan);
            relativeLayout.setVisibility(View.VISIBLE);
            tvBarrierNumber.setTextColor(Color.WHITE);
            setImageStar(star, ivStarOne, ivStarTwo, ivStarThree);
        } else {
            if (barrierNext != null) {
                // The next barrier comes from the fresh list. When its is_lock is "1", it is
                // located in resultArray by innreid to find its grid cell.
                if ("1".equals(barrierNext.getIs_lock())) {
                    // 获取到下一关实体
                    for (int i = 0; i < resultArray.size(); i++) {
                        if (barrierNext.getInnreid().equals(resultArray.get(i).getInnreid())) {
                            View viewBarrierNext = gvBarrier.getChildAt(i - gvBarrier.getFirstVisiblePosition());
                            final TextView tvBarrierNumberNext = viewBarrierNext.findViewById(R.id.tv_barrier_number);
                            final ImageView ivBigIconNext = viewBarrierNext.findViewById(R.id.iv_big_icon);
                            // The next cell's left and top lines, kept in fields so handlerLineTwo
                            // can grow them later.
                            viewLeftNext = viewBarrierNext.findViewById(R.id.view_left_two);
                            viewUpNext = viewBarrierNext.findViewById(R.id.view_up_two);
                            // Updates the grid's own copy, so the next cell responds to taps
                            // without a rebuild.
                            resultArray.get(i).setIs_lock("1");
                            // The delay matches the 2800 ms at which the next cell's icon changes,
                            // so NEXT_BARRIER starts the next barrier after it is shown as open.
                            if ("next".equals(callbackNextDeal)) {
                                // Go on once the next barrier's icon has changed.
                                handlerLineTwo.sendEmptyMessageDelayed(NEXT_BARRIER, 2800);
                            }
                            ivBigIcon.setImageResource(R.mipmap.aidschool_button_yichuangguan);
                            relativeLayout.setVisibility(View.VISIBLE);
                            tvBarrierNumber.setTextColor(Color.WHITE);
                            setImageStar(star, ivStarOne, ivStarTwo, ivStarThree);
                            // A star level of "0" means the next barrier has never been played, so
                            // the joining lines and its icon are animated. Otherwise the grid is
                            // only redrawn from data.
                            if ("0".equals(barrierNext.getStar_level()))  {
                                // Line views of the current cell, kept in fields for handlerLine.
                                viewLeftCurrent = viewBarrier.findViewById(R.id.view_left_two);
                                viewRightCurrent = viewBarrier.findViewById(R.id.view_right_two);
                                viewDownCurrent = viewBarrier.findViewById(R.id.view_down_Two);
                                viewLeftCurrentRight = viewBarrier.findViewById(R.id.view_left_two_gravity_right);
                                ivBigIconNext.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 表示为0星(即所有未通关的)
                                        ivBigIconNext.setImageResource(R.mipmap.aidschool_button_daichuangguan);
                                        tvBarrierNumberNext.setTextColor(Color.WHITE);
                                    }
                                }, 2800);
                                // isSingleLine is true for rows laid out left to right (set in
                                // dealMsg).
                                if (barrierNow.isSingleLine()) {
                                    // 如果为 (clickPosition + 1) % 4  对于单数的那一段 向下展示线 不需要判断
                                    if ((clickPosition + 1) % 4 == 0) {
                                        // 先展示当前的线
                                        Message messageDown = new Message();
                                        // arg1 3 checks visibility first. handlerLine then grows
                                        // viewDownCurrent at 900 ms, and handlerLineTwo grows
                                        // viewUpNext at 1740 ms.
                                        messageDown.arg1 = 3;
                                        messageDown.what = TOP2BOTTOM;
                                        handlerLine.sendMessageDelayed(messageDown, TIME_SINGLE_STAR * 3);
                                        // 再展示下方的线
                                        Message messageUp = new Message();
                                        messageUp.arg1 = 3;
                                        messageUp.what = TOP2BOTTOM;
                                        handlerLineTwo.sendMessageDelayed(messageUp, TIME_SINGLE_LINE_SPAN + TIME_SINGLE_STAR * 3);
                                    } else {
                                        // 先展示当前的线
                                        Message messageRight = new Message();
                                        // arg1 2 checks visibility first. handlerLine grows
                                        // viewRightCurrent at 900 ms, and handlerLineTwo grows
                                        // viewLeftNext at 1740 ms.
                                        messageRight.arg1 = 2;
                                        messageRight.what = LEFT2RIGHT;
                                        handlerLine.sendMessageDelayed(messageRight, TIME_SINGLE_STAR * 3);
                                        // 再展示下方的线
                                        Message messageLeft = new Message();
                                        messageLeft.arg1 = 2;
                                        messageLeft.what = LEFT2RIGHT;
                                        handlerLineTwo.sendMessageDelayed(messageLeft, TIME_SINGLE_LINE_SPAN + TIME_SINGLE_STAR * 3);
                                    }
                                } else {
                                    // In a right-to-left row the next barrier sits one grid
                                    // position to the left. For example, positions 4 to 7 hold
                                    // list items 7 to 4, so after position 5 comes position 4.
                                    // viewRightPre is that cell's right-hand line.
                                    viewRightPre = gvBarrier.getChildAt(clickPosition - 1 - gvBarrier.getFirstVisiblePosition()).findViewById(R.id.view_right_two_gravity_right);
                                    // 反向行 从右往左
                                    if (clickPosition % 4 == 0) {
                                        // 先展示当前的线
                                        Message messageDown = new Message();
                                        // arg1 1 skips the visibility check and starts growing at
                                        // once: viewDownCurrent in handlerLine, viewUpNext in
                                        // handlerLineTwo.
                                        messageDown.arg1 = 1;
                                        messageDown.what = TOP2BOTTOM;
                                        handlerLine.sendMessageDelayed(messageDown, TIME_SINGLE_STAR * 3);
                                        // 再展示下方的线
                                        Message messageUp = new Message();
                                        messageUp.arg1 = 1;
                                        messageUp.what = TOP2BOTTOM;
                                        handlerLineTwo.sendMessageDelayed(messageUp, TIME_SINGLE_LINE_SPAN + TIME_SINGLE_STAR * 3);
                                    } else {
                                        // 先展示当前的线
                                        Message messageRight = new Message();
                                        // handlerLine grows viewLeftCurrentRight at 900 ms, then
                                        // handlerLineTwo grows viewRightPre at 1740 ms.
                                        messageRight.arg1 = 2;
                                        messageRight.what = RIGHT2LEFT;
                                        handlerLine.sendMessageDelayed(messageRight, TIME_SINGLE_STAR * 3);

                                        // 再展示下方的线
                                        Message messageLeft = new Message();
                                        messageLeft.arg1 = 2;
                                        messageLeft.what = RIGHT2LEFT;
                                        handlerLineTwo.sendMessageDelayed(messageLeft, TIME_SINGLE_LINE_SPAN + TIME_SINGLE_STAR * 3);
                                    }
                                }
                            } else {
                                // 找到当前最高
                                for (int ii = 1; ii < resultArray.size(); ii++) {
                                    if (resultArray.get(ii).isEmptyBean()) {
                                        continue;
                                    }
                                    if (resultArray.get(ii).getInnreid().equals(currentHighest.getInnreid())) {
                                        barrierAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                            // Only the first resultArray entry matching the next barrier's innreid
                            // is handled.
                            return;
                        }
                    }
                } else {
                    // 下一关未解锁 仅点亮当前关卡
                    ivBigIcon.setImageResource(R.mipmap.aidschool_button_yichuangguan);
                    relativeLayout.setVisibility(View.VISIBLE);
                    tvBarrierNumber.setTextColor(Color.WHITE);
                    setImageStar(star, ivStarOne, ivStarTwo, ivStarThree);
                    if (barrierNext != null) {
                        //  新的课程弹框
                        if (!TextUtils.isEmpty(barrierNext.getUnlock_condition_name())) {
                            MyToast.instance().show(barrierNext.getUnlock_condition_name());
                        }
                    }
                }
            }
        }
    }

    /**
     * 确定当前图标的背景是几颗星的样式
     *
     * @param star
     */
    private void setImageStar(int star, ImageView ivStarOne, ImageView ivStarTwo, ImageView ivStarThree) {
        // A star value of 1 to 3 lights that many stars from the left; any other value, such as 0,
        // leaves all three gray. Every case runs the star animation.
        switch (star) {
            case 1:
                ivStarOne.setImageResource(R.mipmap.aidschool_icon_xingxing);
                ivStarTwo.setImageResource(R.mipmap.aidschool_icon_graystar);
                ivStarThree.setImageResource(R.mipmap.aidschool_icon_graystar);
                startStarAnim(ivStarOne, ivStarTwo, ivStarThree);
                break;
            case 2:
                ivStarOne.setImageResource(R.mipmap.aidschool_icon_xingxing);
                ivStarTwo.setImageResource(R.mipmap.aidschool_icon_xingxing);
                ivStarThree.setImageResource(R.mipmap.aidschool_icon_graystar);
                startStarAnim(ivStarOne, ivStarTwo, ivStarThree);
                break;
            case 3:
                ivStarOne.setImageResource(R.mipmap.aidschool_icon_xingxing);
                ivStarTwo.setImageResource(R.mipmap.aidschool_icon_xingxing);
                ivStarThree.setImageResource(R.mipmap.aidschool_icon_xingxing);
                startStarAnim(ivStarOne, ivStarTwo, ivStarThree);
                break;
            default:
                ivStarOne.setImageResource(R.mipmap.aidschool_icon_graystar);
                ivStarTwo.setImageResource(R.mipmap.aidschool_icon_graystar);
                ivStarThree.setImageResource(R.mipmap.aidschool_icon_graystar);
                startStarAnim(ivStarOne, ivStarTwo, ivStarThree);
                break;
        }
    }

    /**
     * 展示星星点亮的动画
     *
     * @param ivStarOne
     * @param ivStarTwo
     * @param ivStarThree
     */
    private void startStarAnim(final ImageView ivStarOne, final ImageView ivStarTwo, final ImageView ivStarThree) {
        // Staggered by TIME_SINGLE_STAR: star one at 0 ms, star two at 300 ms, star three at 600
        // ms. All three are animated whether lit or gray.
        ivStarOne.startAnimation(animationNumber1);
        ivStarOne.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivStarTwo.startAnimation(animationNumber2);
                ivStarTwo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivStarThree.startAnimation(animationNumber3);
                    }
                }, TIME_SINGLE_STAR);
            }
        }, TIME_SINGLE_STAR);
    }

    private void initAnim() {
        animationNumber1 = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_star_change);
        animationNumber2 = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_star_change);
        animationNumber3 = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_star_change);
    }

    @Override
    protected void onDestroy() {
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        super.onDestroy();
        // Drops every pending growth step and any queued NEXT_BARRIER, which would otherwise
        // change views or start the question screen after the activity is gone.
        handlerLineTwo.removeCallbacksAndMessages(null);
        handlerLine.removeCallbacksAndMessages(null);
    }

    /**
     * Line views captured by showAnim. Both handlers change their size and visibility, so they
     * always refer to the cells of the last animation started.
     */
    View viewLeftCurrent;
    View viewRightCurrent;
    View viewUpCurrent;
    View viewDownCurrent;
    View viewLeftNext;
    View viewUpNext;
    View viewRightPre;
    View viewLeftCurrentRight;
    View viewLineDownPre;

    /**
     * 需要首先将数据源重新整理
     */
    public void dealMsg() {
        // 按照顺序重新排列
        resultArray.clear();
        // The number of grid rows is the list size divided by 4, rounded up: 6 barriers give 2
        // rows, 8 give 2, 9 give 3.
        int empty = list.size() % 4;
        int lineNumber;
        if (empty == 0) {
            lineNumber = list.size() / 4;
        } else {
            lineNumber = list.size() / 4 + 1;
        }
        for (int i = 0; i < lineNumber; i++) {
            // 第一行从左到右
            if (i % 2 == 0) {
                for (int j = i * 4; j < (i + 1) * 4; j++) {
                    if (j < list.size()) {
                        list.get(j).setSingleLine(true);
                        resultArray.add(list.get(j));
                    }
                }
                // 偶数从右往左
            } else {
                for (int j = (i + 1) * 4 - 1; j >= i * 4; j--) {
                    if (j < list.size()) {
                        list.get(j).setSingleLine(false);
                        resultArray.add(list.get(j));
                    }
                }
            }
        }
        // k is the number of barriers in a final row that isn't full.
        int k = resultArray.size() % 4;
        // 对最后一个元素做处理
        if (lineNumber % 2 == 0 && resultArray.size() % 4 != 0) {
            // 行数为偶数 最后一行从右往左
            resultArray.get(resultArray.size() - k).setEndMsg(true);
            if (!resultArray.get(resultArray.size() - 1).isSingleLine()) {
                // 不足4个 增补 empty bean
                for (int bb = 0; bb < (4 - k); bb++) {
                    BarrierBean barrierBean = new BarrierBean();
                    barrierBean.setEmptyBean(true);
                    resultArray.add(resultArray.size() - k, barrierBean);
                    int m = resultArray.size();
                }
            }
        }
        // Flags the last grid entry. dealMsg is only called with a non-empty list, so this get has
        // an entry to read.
        resultArray.get(resultArray.size() - 1).setEnd(true);
        barrierAdapter.notifyDataSetChanged();
    }

    /**
     * Grows the current cell's lines. Messages are handled in order on the thread that created the
     * activity, so the counters and view fields are never touched by two steps at once.
     */
    private Handler handlerLine = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LEFT2RIGHT:
                    // 单条中间的小线(重要)
                    int type = msg.arg1;
                    // 左到右展示
                    if (1 == type) {
                        if (weightLeftToRight1 <= (int) maxNumber) {
                            // 往右变粗 先加粗下面的线
                            viewRightCurrent.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams LayoutParams = viewRightCurrent.getLayoutParams();
                            // The int counter plus a float converts back to int, dropping the
                            // fraction. With size1 at 2.5px the widths go 2, 4, 6, ..., not 2.5,
                            // 5.
                            weightLeftToRight1 += singleNumber;
                            LayoutParams.width = weightLeftToRight1;
                            viewRightCurrent.setLayoutParams(LayoutParams);
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = LEFT2RIGHT;
                            handlerLine.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                        } else {
                            weightLeftToRight1 = 0;
                            handlerLine.removeMessages(LEFT2RIGHT);
                        }
                    } else if (type == 2) {
                        // A line that is already visible counts as drawn and is not grown again.
                        // Otherwise the step loop starts at once with no delay.
                        if (viewRightCurrent.getVisibility() == View.VISIBLE) {
                            weightLeftToRight1 = 0;
                            handlerLine.removeMessages(LEFT2RIGHT);
                        } else {
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = LEFT2RIGHT;
                            handlerLine.sendMessage(messageRight);
                        }
                    }
                    break;
                case RIGHT2LEFT:
                    int type3 = msg.arg1;
                    // 右到左展示
                    if (1 == type3) {
                        if (weightRightToLeft1 <= (int) maxNumber) {
                            // 往左变粗 先加粗上面的线
                            viewLeftCurrentRight.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams LayoutParams = viewLeftCurrentRight.getLayoutParams();
                            weightRightToLeft1 += singleNumber;
                            LayoutParams.width = weightRightToLeft1;
                            viewLeftCurrentRight.setLayoutParams(LayoutParams);
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = RIGHT2LEFT;
                            handlerLine.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                        } else {
                            weightRightToLeft1 = 0;
                            handlerLine.removeMessages(RIGHT2LEFT);
                        }
                    } else if (2 == type3) {
                        if (viewLeftCurrentRight.getVisibility() == View.VISIBLE) {
                            weightRightToLeft1 = 0;
                            handlerLine.removeMessages(RIGHT2LEFT);
                        } else {
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = RIGHT2LEFT;
                            handlerLine.sendMessage(messageRight);
                        }
                    }
                    break;
                case TOP2BOTTOM:
                    int type2 = msg.arg1;
                    if (1 == type2) {
                        if (height <= (int) maxNumber) {
                            // 往下变粗 先加粗上面的线
                            viewDownCurrent.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams LayoutParams = viewDownCurrent.getLayoutParams();
                            // Vertical lines grow by two units per step, so they reach maxNumber
                            // in about half as many steps as horizontal ones.
                            height += singleNumber * 2;
                            LayoutParams.height = height;
                            viewDownCurrent.setLayoutParams(LayoutParams);
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = TOP2BOTTOM;
                            handlerLine.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                        } else {
                            height = 0;
                            handlerLine.removeMessages(TOP2BOTTOM);
                        }
                        // 3:新的课程增粗并且展示
                    } else if (3 == type2) {
                        // The entry check for arg1 3: a visible viewDownCurrent is left as it is;
                        // otherwise the arg1 1 loop starts.
                        if (viewDownCurrent.getVisibility() == View.VISIBLE) {
                            height = 0;
                            handlerLine.removeMessages(TOP2BOTTOM);
                        } else {
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = TOP2BOTTOM;
                            handlerLine.sendMessage(messageRight);
                        }
                        // 依次最开始进来的时候展示增粗
                    } else if (2 == type2) {
                        if (height <= (int) maxNumber) {
                            if (viewLineDownPre.getVisibility() == View.VISIBLE) {
                                height = 0;
                                handlerLine.removeMessages(TOP2BOTTOM);
                            } else {
                                viewLineDownPre.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams LayoutParams = viewLineDownPre.getLayoutParams();
                                height += singleNumber * 2;
                                LayoutParams.height = height;
                                viewLineDownPre.setLayoutParams(LayoutParams);
                                Message messageRight = new Message();
                                messageRight.arg1 = 2;
                                messageRight.what = TOP2BOTTOM;
                                handlerLine.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                            }
                        } else {
                            height = 0;
                            handlerLine.removeMessages(TOP2BOTTOM);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Grows the next cell's lines with its own counters (weightLeftToRight2, weightRightToLeft2,
     * height2), so the two handlers' lines can overlap in time. It also handles NEXT_BARRIER.
     */
    private Handler handlerLineTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LEFT2RIGHT:
                    int type = msg.arg1;
                    if (1 == type) {
                        // Same step loop as handlerLine, applied to viewLeftNext, the next cell's
                        // left line.
                        if (weightLeftToRight2 <= (int) maxNumber) {
                            // 往右变粗 先加粗上面的线
                            viewLeftNext.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams LayoutParams = viewLeftNext.getLayoutParams();
                            weightLeftToRight2 += singleNumber;
                            LayoutParams.width = weightLeftToRight2;
                            viewLeftNext.setLayoutParams(LayoutParams);
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = LEFT2RIGHT;
                            handlerLineTwo.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                        } else {
                            weightLeftToRight2 = 0;
                            handlerLineTwo.removeMessages(LEFT2RIGHT);
                        }
                    } else if (2 == type) {
                        if (viewLeftNext.getVisibility() == View.VISIBLE) {
                            weightLeftToRight2 = 0;
                            handlerLineTwo.removeMessages(LEFT2RIGHT);
                        } else {
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = LEFT2RIGHT;
                            handlerLineTwo.sendMessage(messageRight);
                        }
                    }
                    break;
                case RIGHT2LEFT:
                    int type3 = msg.arg1;
                    if (1 == type3) {
                        // Step loop for viewRightPre, the right-hand line of the next cell in a
                        // right-to-left row.
                        if (weightRightToLeft2 <= (int) maxNumber) {
                            // 往左变粗 先加粗上面的线
                            viewRightPre.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams LayoutParams = viewRightPre.getLayoutParams();
                            weightRightToLeft2 += singleNumber;
                            LayoutParams.width = weightRightToLeft2;
                            viewRightPre.setLayoutParams(LayoutParams);
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = RIGHT2LEFT;
                            handlerLineTwo.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                        } else {
                            weightRightToLeft2 = 0;
                            handlerLineTwo.removeMessages(RIGHT2LEFT);
                        }
                    } else if (2 == type3) {
                        if (viewRightPre.getVisibility() == View.VISIBLE) {
                            weightRightToLeft2 = 0;
                            handlerLineTwo.removeMessages(RIGHT2LEFT);
                        } else {
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = RIGHT2LEFT;
                            handlerLineTwo.sendMessage(messageRight);
                        }
                    }
                    break;
                case TOP2BOTTOM:
                    int type2 = msg.arg1;
                    if (1 == type2) {
                        // Step loop for viewUpNext, the next cell's top line, two units per step.
                        if (height2 <= (int) maxNumber) {
                            // 往上变粗 先加粗上面的线
                            viewUpNext.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams LayoutParams = viewUpNext.getLayoutParams();
                            height2 += singleNumber * 2;
                            LayoutParams.height = height2;
                            viewUpNext.setLayoutParams(LayoutParams);
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = TOP2BOTTOM;
                            handlerLineTwo.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                        } else {
                            height2 = 0;
                            handlerLineTwo.removeMessages(TOP2BOTTOM);
                        }
                    } else if (3 == type2) {
                        // Entry check for arg1 3: start growing viewUpNext only if it isn't
                        // visible yet.
                        if (viewUpNext.getVisibility() == View.VISIBLE) {
                            height2 = 0;
                            handlerLineTwo.removeMessages(TOP2BOTTOM);
                        } else {
                            Message messageRight = new Message();
                            messageRight.arg1 = 1;
                            messageRight.what = TOP2BOTTOM;
                            handlerLineTwo.sendMessage(messageRight);
                        }
                    } else if (2 == type2) {
                        if (viewUpCurrent.getVisibility() == View.VISIBLE) {
                            height2 = 0;
                            handlerLineTwo.removeMessages(TOP2BOTTOM);
                        } else {
                            if (height2 <= (int) maxNumber) {
                                //  需要增粗当前这根线
                                viewUpCurrent.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams LayoutParams = viewUpCurrent.getLayoutParams();
                                height2 += singleNumber * 2;
                                LayoutParams.height = height2;
                                viewUpCurrent.setLayoutParams(LayoutParams);
                                Message messageRight = new Message();
                                messageRight.arg1 = 2;
                                messageRight.what = TOP2BOTTOM;
                                handlerLineTwo.sendMessageDelayed(messageRight, TIME_SINGLE_LINE);
                            } else {
                                height2 = 0;
                                handlerLineTwo.removeMessages(TOP2BOTTOM);
                            }
                        }

                    }
                    break;
                case NEXT_BARRIER:
                    // Nothing happens when the last grid position was played.
                    if (clickPosition != resultArray.size() - 1) {
                        BarrierBean currentBean = resultArray.get(clickPosition);
                        // Follows the snake path forward. In a left-to-right row it moves +1, or
                        // +4 (down a row) at the right edge. In a reversed row it moves -1, or +4
                        // at the left edge. For example, 3 goes to 7, 5 goes to 4, and 4 goes to
                        // 8. If +4 would leave the grid, clickPosition stays where it is.
                        if (currentBean.isSingleLine()) {
                            if ((clickPosition + 1) % 4 == 0) {
                                if (clickPosition + 4 < resultArray.size()) {
                                    clickPosition = clickPosition + 4;
                                }
                            } else {
                                clickPosition = clickPosition + 1;
                            }
                        } else {
                            if (clickPosition % 4 == 0) {
                                if (clickPosition + 4 < resultArray.size()) {
                                    clickPosition = clickPosition + 4;
                                }
                            } else {
                                clickPosition = clickPosition - 1;
                            }
                        }
                        BarrierBean NextBean = resultArray.get(clickPosition);
                        // Placeholders and barriers whose is_lock isn't "1" are not started.
                        // Reaching a placeholder, e.g. from position 6 to 5 in the padded layout,
                        // ends the chain. The same power rule as a tap applies.
                        if (!NextBean.isEmptyBean() && "1".equals(NextBean.getIs_lock())) {
                            if (SharePreferenceUtil.getInt(MyApplication.getContext(), "power", 30) > 4) {
                                startActivityForResult(new Intent(Activity_Barrier.this, Activity_BarrierQuestion.class).putExtra("bean", NextBean).putExtra("hasLastBarrier", clickPosition != resultArray.size() - 1), GOT_TO_CHALLENGUE);
                            } else {
                                MyToast.instance().show("体力不足");
                            }
                        }
                    }
                    break;
            }
        }
    };
}
