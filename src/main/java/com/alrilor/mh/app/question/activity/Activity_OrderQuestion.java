/*
 * Runs a sequential practice session for one course chosen from MyApplication's course list, with
 * the choice kept in shared preferences under lpid, course_code, course_name, innerid and
 * schedule. When MyApplication holds a question bean with a version, DownQuestionService downloads
 * the questions first. Otherwise the stored course's questions are queried straight away and paged
 * through a ReadViewPager fed by QuestionController's adapter. RxBus events drive the flow: a
 * download success starts the query, and LOAD_SUCCESS builds the pager once and starts
 * QueryQuestionService. Answer events post delayed Handler messages that move to the next page or
 * offer the exam. An outline dialog lists the courses; picking a question in another course sets a
 * new plan, and setClassResult then stores that course and reloads the pages.
 */
package com.alrilor.mh.app.question.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.question.Controller.Controller_OrderQuestion;
import com.alrilor.mh.app.question.Controller.QuestionController;
import com.alrilor.mh.app.question.adapter.Adapter_OutLine;
import com.alrilor.mh.app.question.adapter.Adapter_Question;
import com.alrilor.mh.app.question.bean.AnswerResultBean;
import com.alrilor.mh.app.question.presenter.Presneter_OrderQuestionImpl;
import com.alrilor.mh.app.school.bean.AidClassBean;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.service.DownQuestionService;
import com.alrilor.mh.service.QueryQuestionService;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;
import mh.alrilor.com.widget.ReadViewPager;

import org.litepal.crud.DataSupport;

/**
 * Acts as the view side of Controller_OrderQuestion: the presenter answers through getOutLine,
 * getError, setClassResult and getCourseList.
 */
public class Activity_OrderQuestion extends Base_Activity<Controller_OrderQuestion.View_OrderQuestion, Presneter_OrderQuestionImpl> implements Controller_OrderQuestion.View_OrderQuestion {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_question_content)
    FrameLayout flQuestionContent;
    @BindView(R.id.tv_question_outline)
    TextView tvQuestionOutline;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.vp_question_container)
    ReadViewPager vpQuestionContainer;


    /**
     * Message codes for mHandler; eventBus posts them with delays.
     */
    private static final int NEXT_QUESITON = 1;
    private static final int SHOW_DIALOG_FINISH = 2;
    private static final int SET_PLAN = 3;
    /**
     * Built anew by each initViewPager call and set to null in onDestroy; onClick and finishThis
     * test it for null because it does not exist until the pager is built.
     */
    private QuestionController controller;
    private Adapter_Question adapter;
    /**
     * Outline dialog built by showOutLIne; showOutLine and its grid click listener show and
     * dismiss it.
     */
    private Dialog dialog;
    private LinearLayout llOutLine; //大纲父布局
    private GridView gvOutline;
    private Adapter_OutLine adapterOutLine;
    private TextView tvCurrentMsg;

    @Override
    public Presneter_OrderQuestionImpl initPresenter() {
        return new Presneter_OrderQuestionImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_question);
    }

    /**
     * NEXT_QUESITON moves one page ahead; ViewPager clamps the index, so on the last page nothing
     * changes. SHOW_DIALOG_FINISH shows a tip whose first button opens Activity_Exam and closes
     * this screen, while its second reopens the outline.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NEXT_QUESITON:
                    vpQuestionContainer.setCurrentItem(vpQuestionContainer.getCurrentItem() + 1);
                    break;
                case SHOW_DIALOG_FINISH:
                    DialogUtils.showTipDialog(Activity_OrderQuestion.this, 1, "", "练习好了吗？<br/>快去考考自己吧！", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            startActivity(new Intent(Activity_OrderQuestion.this, Activity_Exam.class));
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getDialog().dismiss();
                            showOutLIne();
                        }
                    });

                    break;
            }
        }
    };
    /**
     * Makes the first matching LOAD_SUCCESS build the pager and start QueryQuestionService; later
     * ones do nothing.
     */
    private boolean isFirstLoading = true;
    /**
     * Set by processLogic when no lpid is stored, so that the first successful setClassResult
     * fetches the course list instead of switching courses.
     */
    private boolean isFirstRequest = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so that no page change or finish dialog fires after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        MyLog.gj("onDestroy" + this.hashCode());
        // Undoes the registration made in processLogic so the bus stops delivering events to this
        // destroyed instance.
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this);
        }
        controller = null;
    }


    /**
     * ThreadMode.MAIN delivers events on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BusEvent event) {
        switch (event.getType()) {
            case MyConstant.DOWN_QUESTION_SUCCESS:
                // Clears the downloaded bean so a later processLogic queries local data instead of
                // downloading again.
                MyApplication.setQuestionBean(null);
                hideProgressBar();
                MyLog.e("question^^^^^^^^^^^", "试题存储成功！！");
                checkQuestion();

                break;
            case MyConstant.FINISH_ORDER_QUESTION:

                // The 2000 ms delay leaves the last answer on screen before the finish dialog
                // appears.
                mHandler.sendEmptyMessageDelayed(SHOW_DIALOG_FINISH, 2000);
                break;
            case MyConstant.TO_NEXT_QUESITON:
                // onPageSelected removes a pending NEXT_QUESITON, so a manual swipe within this
                // 1000 ms cancels the automatic advance.
                mHandler.sendEmptyMessageDelayed(NEXT_QUESITON, 1000);
                break;
            case MyConstant.LOAD_SUCCESS://查询顺序答题
                // Only results carrying this activity's tag count; checkQuestion passes that same
                // tag to queryOrderQuestion.
                if ("Activity_OrderQuestion".equals(event.getId())) {
                    if (isFirstLoading) {
                        isFirstLoading = false;
                        initViewPager();
                        // The course list goes to QueryQuestionService under the "type" extra.
                        Intent intent = new Intent(MyApplication.getContext(), QueryQuestionService.class);
                        intent.putExtra("type", aidClassList);
                        MyApplication.getContext().startService(intent);
                    } else {
                        isFirstLoading = false;
                    }
                }
                break;
        }
    }


    @Override
    protected void setListener() {
        vpQuestionContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the controller's position in step with the visible page; showOutLine reads
                // it back to mark the current question.
                controller.setCurrentPosition(position);
                mHandler.removeMessages(NEXT_QUESITON);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private ArrayList<AidClassBean> aidClassList = new ArrayList<>();
    private int currentAidClassBeanPostion = 0;

    /**
     * The bus is registered before the download service starts, so the DOWN_QUESTION_SUCCESS event
     * has a subscriber.
     */
    @Override
    protected void processLogic() {
        aidClassList = MyApplication.getAidClassList();
        // No stored lpid means no course has been chosen: the plan is sent with whatever innerid,
        // code and name are stored, and isFirstRequest makes a successful result fetch the course
        // list.
        if (TextUtils.isEmpty(SharePreferenceUtil.getString(mContext, "lpid", ""))) {
            currentAidClassBeanPostion = 0; //先选择当前课
            isFirstRequest = true; //做个标记，设置过课程之后第一次需要获取课程列表
            presenter.setOperationPlan(SharePreferenceUtil.getString(MyApplication.getContext(), "innerid", ""), SharePreferenceUtil.getString(MyApplication.getContext(), "course_code", ""), SharePreferenceUtil.getString(MyApplication.getContext(), "course_name", ""), "");
        }

        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this);
        }
        // A question bean with a non-empty version means new data to download; the progress bar
        // stays up until DOWN_QUESTION_SUCCESS hides it. Otherwise local questions are queried and
        // the pager is built at once.
        if (MyApplication.getQuestionBean() != null && !TextUtils.isEmpty(MyApplication.getQuestionBean().getVersion())) {
            showProgressBar();
            Intent intent = new Intent(this, DownQuestionService.class);
            intent.putExtra("type", "Activity_OrderQuestion");
            intent.putExtra("result", MyApplication.getQuestionBean());
            startService(intent);
        } else {
            checkQuestion();
            initViewPager();
        }
        tvQuestionOutline.setVisibility(View.VISIBLE);
        tvTitle.setText(SharePreferenceUtil.getString(this, "course_name", "急救课堂"));
    }

    /**
     * With a stored lpid, the query runs by the stored course name. Without one, the first entry
     * of aidClassList becomes the course: it is queried and its five fields are written to
     * preferences. A null or empty list only shows the network failure toast.
     */
    private void checkQuestion() {
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "lpid", ""))) {
            QuestionController.queryOrderQuestion(SharePreferenceUtil.getString(this, "course_name", ""), "Activity_OrderQuestion");
        } else {
            if (aidClassList != null && aidClassList.size() > 0) {
                AidClassBean data = aidClassList.get(0);
                QuestionController.queryOrderQuestion(data.getCourse_name(), "Activity_OrderQuestion");
                SharePreferenceUtil.putString(this, "lpid", data.getLpid());
                SharePreferenceUtil.putString(this, "course_code", data.getCourse_code());
                SharePreferenceUtil.putString(this, "course_name", data.getCourse_name());
                SharePreferenceUtil.putString(this, "innerid", data.getInnerid());
                SharePreferenceUtil.putString(this, "schedule", data.getSchedule());
            } else {
                MyToast.instance().show("请求失败，请检查网络状态！");
            }
        }
    }

    /**
     * Picks the starting page in order: MyConstant.currentIndex, set by a tap in the outline grid;
     * then the stored schedule; then 0. For example, an empty currentIndex and a schedule of "5"
     * open the sixth question.
     */
    private void initViewPager() {
        controller = new QuestionController(this, 0);
        adapter = controller.getQuestionAdapter(getSupportFragmentManager());
        if (controller.getOrserQuestionList() != null && controller.getOrserQuestionList().size() > 0) {

            adapter.notifyDataSetChanged();
            vpQuestionContainer.setAdapter(adapter);
            if (!TextUtils.isEmpty(MyConstant.currentIndex)) {
                vpQuestionContainer.setCurrentItem(Integer.parseInt(MyConstant.currentIndex));
            } else {
                if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "schedule", ""))) {
                    String index = SharePreferenceUtil.getString(this, "schedule", "");
                    vpQuestionContainer.setCurrentItem(Integer.parseInt(index));
                } else {
                    vpQuestionContainer.setCurrentItem(0);
                }
            }
            controller.clearAccountRecord();
            flQuestionContent.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            // An empty or missing question list hides the question frame and shows the empty view
            // instead.
            flQuestionContent.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_question_outline, R.id.tv_question_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finishThis();
                break;
            case R.id.tv_question_outline:
                // The outline opens only once questions have loaded.
                if (controller != null && controller.getOrserQuestionList() != null && controller.getOrserQuestionList().size() > 0) {
                    showOutLIne();
                }
                break;
            // The submit button does nothing here.
            case R.id.tv_question_submit:
                break;
        }
    }

    /**
     * 大纲界面
     */
    private void showOutLIne() {
        // Builds the dialog anew on each call, with one row per course in aidClassList. The row
        // whose lpid matches the stored one is expanded, and its answer record is requested; the
        // reply reaches showOutLine, which fills that row's grid. Only Resources.NotFoundException
        // is caught.
        try {
            View viewClils = View.inflate(mContext, R.layout.activity_out_line_new, null);
            llOutLine = viewClils.findViewById(R.id.ll_out_line_new);
            llOutLine.removeAllViews();
            viewClils.findViewById(R.id.iv_close_dialog)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

            for (int i = 0; i < aidClassList.size(); i++) {//当前课的大纲默认展开

                final AidClassBean bean = aidClassList.get(i);
                final View viewChild = View.inflate(mContext, R.layout.item_outline_parent_item, null);
                TextView eName = viewChild.findViewById(R.id.tv_outline_title);
                final ImageView ivRightTriangle = viewChild.findViewById(R.id.iv_right_triangle); //小箭头
                final GridView gridView = viewChild.findViewById(R.id.gv_new_outline);
                Drawable drawableLeft = null;
                Drawable drawableRight = getResources().getDrawable(R.mipmap.popovers_icon_youjiantou);

                // Only the first four rows get their own background and number icon; later rows
                // keep the layout's default look with no left icon.
                switch (i) {
                    case 0:
                        eName.setBackgroundResource(R.drawable.bg_outline_title_297aca);
                        drawableLeft = getResources().getDrawable(R.mipmap.popovers_image_one);
                        break;
                    case 1:
                        eName.setBackgroundResource(R.drawable.bg_outline_title_47a2f4);
                        drawableLeft = getResources().getDrawable(R.mipmap.popovers_image_two);
                        break;
                    case 2:
                        eName.setBackgroundResource(R.drawable.bg_outline_title_8284f3);
                        drawableLeft = getResources().getDrawable(R.mipmap.popovers_image_three);
                        break;
                    case 3:
                        eName.setBackgroundResource(R.drawable.bg_outline_title_d71718);
                        drawableLeft = getResources().getDrawable(R.mipmap.popovers_image_four);
                        break;
                }
                if (drawableLeft != null) {
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    drawableRight.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    // 画在左边drawableLeft
                    eName.setCompoundDrawables(drawableLeft, null, null, null);
                }

                eName.setText(bean.getCourse_name());
                // Records this row's index so that showOutLine fills the grid of this row when the
                // record arrives.
                if (bean.getLpid().equals(SharePreferenceUtil.getString(this, "lpid", ""))) {
                    currentAidClassBeanPostion = i; //将当前的课程的position 返回retrue的时候使用
                    gridView.setVisibility(View.VISIBLE);
                    ivRightTriangle.setRotation(90);
                    presenter.getOutLine(bean.getLpid(), bean.getCourse_code(), "0");
                }
                // The click handler walks every row and matches rows by the course-name tag. The
                // tag is set further down, after the listener is attached, but it is in place
                // before any click. The clicked row collapses if open; if closed, it requests the
                // record, and showOutLine then makes the grid visible. Every other row collapses.
                // If two courses share a name, both rows match and the later index wins.
                eName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < llOutLine.getChildCount(); i++) {
                            final View view1 = llOutLine.getChildAt(i);
                            TextView view = view1.findViewById(R.id.tv_outline_title);
                            ImageView ivRightTriangle = view1.findViewById(R.id.iv_right_triangle); //小箭头
                            final GridView gridView2 = view1.findViewById(R.id.gv_new_outline);
                            gridView2.setFocusable(false);
                            if (view1.getTag().equals(viewChild.getTag())) {
                                currentAidClassBeanPostion = i; //将当前的课程的position 返回retrue的时候使用
                                if (gridView2.getVisibility() == View.VISIBLE) {
                                    gridView2.setVisibility(View.GONE);
                                    ivRightTriangle.setRotation(0);
                                } else {
                                    presenter.getOutLine(bean.getLpid(), bean.getCourse_code(), "0");
                                    ivRightTriangle.setRotation(90);
                                }
                            } else {
                                ivRightTriangle.setRotation(0);
                                gridView2.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                viewChild.setTag(bean.getCourse_name());
                llOutLine.addView(viewChild);
            }

            // The dialog spans the full display width and ignores outside touches; it closes
            // through iv_close_dialog or by picking a question.
            dialog = new Dialog(mContext, R.style.StyleLogoutDialog);
            dialog.setContentView(viewClils);
            dialog.setCanceledOnTouchOutside(false);
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid index last picked; setClassResult reuses it to open the same index in a newly chosen
     * course.
     */
    private int currentPosition;
    /**
     * Backs the outline adapter; each showOutLine call clears and refills it with the expanded
     * course's questions.
     */
    private List<QuestionBean> list = new ArrayList<>();

    /**
     * Fills the grid of the course at currentAidClassBeanPostion. It relies on llOutLine and
     * dialog created by showOutLIne, so it must not run before that. Every question is first reset
     * to 0x00 (not done). The pages go on reading the course they show.
     */
    public void showOutLine(AnswerResultBean resultBean) {
        // Kept so it can be set back on the controller after the expanded course's list has been
        // read and marked.
        List<QuestionBean> shown = controller.getOrserQuestionList();
        AidClassBean bean = aidClassList.get(currentAidClassBeanPostion);
        View currentVIew = llOutLine.getChildAt(currentAidClassBeanPostion); //获取当前的课程的View对象，自然是当前的课程的大纲并且设置默认都是未做状态
        GridView gv = currentVIew.findViewById(R.id.gv_new_outline);
        TextView view2 = currentVIew.findViewById(R.id.tv_outline_title);

        for (int i = 0; i < controller.getOrserQuestionList(bean.getCourse_name()).size(); i++) { //根据切换的课程切换，每次展开的都是当前课程的大纲
            controller.getOrserQuestionList(bean.getCourse_name()).get(i).setType(0x00);
        }
        //如果有已做题目的记录，直接使用从服务器返回的数据
        if (resultBean != null && resultBean.getPlanAnswerList() != null && resultBean.getPlanAnswerList().size() > 0) {
            for (int i = 0; i < resultBean.getPlanAnswerList().size(); i++) {
                // question_num is 1-based, so "3" maps to index 2; an entry that maps outside 0 to
                // size-1 is skipped.
                int index = Integer.parseInt(resultBean.getPlanAnswerList().get(i).getQuestion_num()) - 1;
                if (index >= 0 && controller.getOrserQuestionList(bean.getCourse_name()).size() > index) {
                    try {
                        if (bean.getCourse_name().equals(SharePreferenceUtil.getString(MyApplication.getContext(), "course_name", ""))) { //切换当前课查看大纲
                            // For the stored course, the question at the controller's current
                            // position is marked 0x04. A record for that same question also keeps
                            // 0x04 rather than its result. For example, with current position 2, a
                            // record with question_num "3" and result "1" leaves index 2 at 0x04,
                            // while other records take their parsed result.
                            controller.getOrserQuestionList(bean.getCourse_name()).get(controller.getCurrentPosition()).setType(0x04); //设置当前的做题位置
                            if (index == controller.getCurrentPosition()) {
                                controller.getOrserQuestionList(bean.getCourse_name()).get(index).setType(0x04); //设置当前的做题位置
                            } else {
                                controller.getOrserQuestionList(bean.getCourse_name()).get(index).setType(Integer.parseInt(resultBean.getPlanAnswerList().get(i).getAnswer_results()));
                            }
                        } else { //切换非当前课的数据
                            // A course other than the stored one has no current marker, so each
                            // recorded question simply takes its parsed result.
                            int answer_results = Integer.parseInt(resultBean.getPlanAnswerList().get(i).getAnswer_results());
                            controller.getOrserQuestionList(bean.getCourse_name()).get(index).setType(answer_results);
                        }
                    } catch (NumberFormatException e) {
                        // A non-numeric result is logged; the loop goes on, and that question
                        // stays at 0x00.
                        e.printStackTrace();
                        MyLog.gj("44444444444444" + e.toString());
                    }
                }
            }
        } else {//没有题目记录
            // With no record, every question is unanswered, and only the stored course marks its
            // current question with 0x04.
            for (int i = 0; i < controller.getOrserQuestionList(bean.getCourse_name()).size(); i++) {
                controller.getOrserQuestionList(bean.getCourse_name()).get(i).setType(0x00);
            }
            if (bean.getCourse_name().equals(SharePreferenceUtil.getString(MyApplication.getContext(), "course_name", ""))) { //切换当前课查看大纲
                controller.getOrserQuestionList(bean.getCourse_name()).get(controller.getCurrentPosition()).setType(0x04);
            } else {
                MyLog.gj("新选择课程的当前题");
            }
        }
        list.clear();
        list.addAll(controller.getOrserQuestionList(bean.getCourse_name()));
        controller.setOrserQuestionList(shown);
        final Adapter_OutLine adapterOutLine = new Adapter_OutLine(this,list);
        gv.setAdapter(adapterOutLine);
        gv.setVisibility(View.VISIBLE);
        gv.setFocusable(false);
        // A tap stores the index in currentPosition and MyConstant.currentIndex. In the stored
        // course, it jumps the pager there. In another course, it asks the presenter to set that
        // course's plan, and setClassResult finishes the switch.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                MyConstant.currentIndex = position + "";
                AidClassBean bean = aidClassList.get(currentAidClassBeanPostion);
                if (bean.getCourse_name().equals(SharePreferenceUtil.getString(MyApplication.getContext(), "course_name", ""))) {
                    vpQuestionContainer.setCurrentItem(currentPosition);
                    dialog.dismiss();
                } else {
                    presenter.setOperationPlan(bean.getInnerid(), bean.getCourse_code(), bean.getCourse_name(), "");
                    dialog.dismiss();
                }
            }
        });
        // Shows the dialog again if it was closed in the meantime.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnFlag;
        // Only the key-down of back is taken; finishThis may ask for confirmation, and returning
        // true keeps the default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishThis();
            returnFlag = true;
        } else {
            returnFlag = super.onKeyDown(keyCode, event);
        }
        return returnFlag;
    }


    @Override
    public void getOutLine(AnswerResultBean resultBean) {
        showOutLine(resultBean);
    }

    /**
     * A failed record request falls back to the no-record outline, with only the current question
     * marked.
     */
    @Override
    public void getError() {
        showOutLine(null);
    }

    @Override
    public void getError(String msg) {
    }

    /**
     * On the first request after no course was stored, the course list is fetched. Otherwise the
     * course at currentAidClassBeanPostion is saved to preferences, the title changes, choices are
     * cleared, the adapter gets that course's questions, and the pager opens currentPosition. For
     * example, tapping index 6 in the second row opens the seventh question of the second course.
     * A failed result is only logged.
     */
    @Override
    public void setClassResult(boolean result) {
        if (result) {
            if (isFirstRequest) {
                isFirstRequest = false;
                presenter.getCourseList("0");
            } else {
                AidClassBean data = aidClassList.get(currentAidClassBeanPostion);
                SharePreferenceUtil.putString(this, "lpid", data.getLpid());
                SharePreferenceUtil.putString(this, "course_code", data.getCourse_code());
                SharePreferenceUtil.putString(this, "course_name", data.getCourse_name());
                SharePreferenceUtil.putString(this, "innerid", data.getInnerid());
                SharePreferenceUtil.putString(this, "schedule", data.getSchedule());
                tvTitle.setText(data.getCourse_name());
                controller.clearChoices();
                adapter.notify(controller.getOrserQuestionList(data.getCourse_name()));
                vpQuestionContainer.setCurrentItem(currentPosition);
            }
        } else {
            MyLog.gj("选课失败+++++++++");
        }
    }

    /**
     * Replaces the local and application course lists. The first course with status_code "1" is
     * written to preferences, and the method returns. If none has it, the first course is written
     * only when no course name is stored yet. A null or empty list changes nothing.
     */
    @Override
    public void getCourseList(AidClassBean bean) {
        if (bean.getCourseList() != null && bean.getCourseList().size() > 0) {
            aidClassList = (ArrayList<AidClassBean>) bean.getCourseList();
            MyApplication.setAidClassList(aidClassList);
            for (AidClassBean data : bean.getCourseList()) {
                if ("1".equals(data.getStatus_code())) {
                    SharePreferenceUtil.putString(this, "lpid", data.getLpid());
                    SharePreferenceUtil.putString(this, "course_code", data.getCourse_code());
                    SharePreferenceUtil.putString(this, "course_name", data.getCourse_name());
                    SharePreferenceUtil.putString(this, "innerid", data.getInnerid());
                    SharePreferenceUtil.putString(this, "schedule", data.getSchedule());

                    return;
                }
            }
            if (TextUtils.isEmpty(SharePreferenceUtil.getString(MyApplication.getContext(), "course_name", ""))) { //说明没有课程可以选择
                SharePreferenceUtil.putString(this, "lpid", aidClassList.get(0).getLpid());
                SharePreferenceUtil.putString(this, "course_code", aidClassList.get(0).getCourse_code());
                SharePreferenceUtil.putString(this, "course_name", aidClassList.get(0).getCourse_name());
                SharePreferenceUtil.putString(this, "innerid", aidClassList.get(0).getInnerid());
                SharePreferenceUtil.putString(this, "schedule", aidClassList.get(0).getSchedule());
            }
        }

    }

    /**
     * With no questions loaded, the screen closes at once. If the dialog from getDialog is
     * showing, all stored QuestionBean and AnswerBean rows are deleted first. With questions
     * loaded, a dialog asks whether to give up: "放弃答题" closes the screen and "继续答题" keeps the
     * session.
     */
    private void finishThis() {
        if (controller == null || controller.getOrserQuestionList() == null || controller.getOrserQuestionList().size() == 0) {
            if (getDialog().isShowing()){
                DataSupport.deleteAll(QuestionBean.class);
                DataSupport.deleteAll(AnswerBean.class);
                hideProgressBar();
            }
            finish();
        } else {
            DialogUtils.showTwoNoThreadDialog(3, this, "您确定要放弃本次学习吗？", "放弃答题", "继续答题", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getDialog().dismiss();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getDialog().dismiss();
                }
            });
        }
    }
}
