/*
 * Shows the user's badges and certificates on one screen. processLogic asks the presenter for the
 * honor list, the getHonorList callback passes its categories to initDate, and initDate inflates
 * one section per category into llHonorContainer. Each section's grid holds volunteer-grade
 * badges, ordinary badges or certificates. Tapping a badge fills the overlay rlHonorDialog. For
 * volunteer badges, the arrows step through that badge's grades using the shared showPosition and
 * clickVolunteerList. For an earned badge, the button calls presenter.wareHonor, whose outcome
 * comes back through wareSuccess or wareFailure.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.mycenter.adapter.Adapter_MyCer;
import com.alrilor.mh.app.mycenter.adapter.Adapter_MyHonor;
import com.alrilor.mh.app.mycenter.bean.BadgeBean;
import com.alrilor.mh.app.mycenter.bean.BadgeTypeBean;
import com.alrilor.mh.app.mycenter.bean.CerBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyHonor;
import com.alrilor.mh.app.mycenter.presenter.Presenter_MyHonorImpl;
import com.alrilor.mh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

public class Activity_MyHonor extends Base_Activity<Controller_MyHonor.View_MyHonor, Presenter_MyHonorImpl> implements Controller_MyHonor.View_MyHonor {


    @BindView(R.id.ll_honor_container)
    LinearLayout llHonorContainer;
    @BindView(R.id.iv_circle_close)
    ImageView ivCircleClose;
    @BindView(R.id.iv_previous_left)
    ImageView ivPreviousLeft;
    @BindView(R.id.iv_honour_type)
    ImageView ivHonourType;
    @BindView(R.id.iv_next_right)
    ImageView ivNextRight;
    @BindView(R.id.ll_content_detail)
    LinearLayout llContentDetail;
    @BindView(R.id.tv_honor_name)
    TextView tvHonorName;
    @BindView(R.id.tv_count_reason)
    TextView tvCountReason;
    @BindView(R.id.ll_get_reason)
    LinearLayout llGetReason;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.ll_get_time)
    LinearLayout llGetTime;
    @BindView(R.id.btn_ware_now)
    Button btnWareNow;
    @BindView(R.id.rl_honor_dialog)
    RelativeLayout rlHonorDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_get_process)
    TextView tvGetProcess;
    /**
     * Index into clickVolunteerList of the grade the dialog shows; showDialogVolunteer sets it and
     * the arrow listeners set up in setDialogDates move it.
     */
    private int showPosition;
    /**
     * One entry per volunteer badge, in badge order: the highest grade reached when getHigh is
     * non-null, otherwise the badge's first grade; it is replaced for each volunteer section and
     * handed to that section's grid adapter.
     */
    List<BadgeBean> volunteerList = new ArrayList<BadgeBean>();

    /**
     * Grades of the volunteer badge last tapped; it is cleared and refilled on each tap, and this
     * same list object is what the arrow listeners index with showPosition.
     */
    List<BadgeBean> clickVolunteerList = new ArrayList<BadgeBean>();


    @Override
    public Presenter_MyHonorImpl initPresenter() {
        return new Presenter_MyHonorImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_honur);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        // Starts loading the honor list; getHonorList(BadgeTypeBean) is the view callback that
        // renders the categories.
        presenter.getHonorList();
        tvTitle.setText("我的成就");
    }

    /**
     * Back closes the screen, SOS opens the emergency screen, and tapping the overlay background
     * or the close icon hides the dialog; rl_honor_content has no case, so taps inside the dialog
     * body are consumed there and do not fall through to the background's close.
     */
    @Override
    @OnClick({R.id.btn_back,R.id.fab_sos,R.id.rl_honor_dialog,R.id.iv_circle_close,R.id.rl_honor_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                Intent intentSos=new Intent(Activity_MyHonor.this,Activity_SosDialog.class);
                startActivity(intentSos);
                // Must follow startActivity so the bottom-to-top slide applies to this transition.
                overridePendingTransition(R.anim.anim_in_bottom2top,R.anim.anim_out_top2bottom);
                break;
            case R.id.rl_honor_dialog:
                if(rlHonorDialog.getVisibility()==View.VISIBLE){
                    rlHonorDialog.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_circle_close:
                if(rlHonorDialog.getVisibility()==View.VISIBLE){
                    rlHonorDialog.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void getHonorList(BadgeTypeBean bean) {
        // Renders only when there is at least one category; on null or an empty list the container
        // keeps whatever it showed before.
        if (bean != null && bean.getBageList() != null && bean.getBageList().size() > 0) {
            initDate(bean.getBageList());

        }
    }

    @Override
    public void wareSuccess() {
        MyToast.instance().show("佩戴成功");
    }

    @Override
    public void wareFailure() {
        MyToast.instance().show("佩戴失败");
    }

    /**
     * Rebuilds the container with one inflated section per category, in list order. The header of
     * a badge category is "title(size/count)": title_name X, size 3 and 5 badges give "X(3/5)". A
     * category without badges but with certificates becomes a one-column certificate list. A
     * category with neither is still added, but hidden.
     */
    private void initDate(final List<BadgeTypeBean> bageList) {
        // Cleared first so a repeated callback replaces the sections instead of appending
        // duplicates.
        llHonorContainer.removeAllViews();
        for (int i = 0; i < bageList.size(); i++) {
            View honorVIew = LayoutInflater.from(Activity_MyHonor.this).inflate(R.layout.layout_honor_container_item, null);
            LinearLayout llContainer = (LinearLayout) honorVIew.findViewById(R.id.ll_cotainer_time_honour);
            TextView tvHonorTypeName = (TextView) honorVIew.findViewById(R.id.tv_honor_type_name);
            GridView gvHonorList = (GridView) honorVIew.findViewById(R.id.gv_honor_list);

            View dividerView = honorVIew.findViewById(R.id.view_divider_show);
            llContainer.setVisibility(View.VISIBLE);
            // Only the last section drops its divider.
            if (i == bageList.size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else dividerView.setVisibility(View.VISIBLE);

            if (bageList.get(i).getBadge() != null && bageList.get(i).getBadge().size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(bageList.get(i).getTitle_name())
                        .append("(").append(bageList.get(i).getSize()).append("/").append(bageList.get(i).getBadge().size()).append(")");
                tvHonorTypeName.setText(stringBuffer.toString());

                // The first badge's title_type decides the layout of the whole section.
                if ("volunteers".equals(bageList.get(i).getBadge().get(0).getTitle_type())) {
                    // A fresh list per volunteer section, so each grid keeps its own data; the
                    // field ends up pointing at the last volunteer section's list.
                    volunteerList = new ArrayList<BadgeBean>();
                    for (int badgeIndex = 0; badgeIndex < bageList.get(i).getBadge().size(); badgeIndex++) {
                        BadgeBean volunteer = bageList.get(i).getBadge().get(badgeIndex);
                        // With a highest grade, its index among the badge's grades is stored on
                        // that grade via setShown so the dialog can open on it; for grades A, B, C
                        // where B matches the high grade_id, B gets setShown(1).
                        if (volunteer.getHigh() != null) {
                            for (int volunteerIndex = 0; volunteerIndex < bageList.get(i).getBadge().get(badgeIndex).getVolunteers().size(); volunteerIndex++) {
                                BadgeBean volunteerShow = bageList.get(i).getBadge().get(badgeIndex).getVolunteers().get(volunteerIndex);
                                if (volunteerShow.getGrade_id().equals(volunteer.getHigh().getGrade_id())) {

                                    bageList.get(i).getBadge().get(badgeIndex).getVolunteers().get(volunteerIndex).setShown(volunteerIndex);
                                    break;
                                }
                            }
                            volunteerList.add(volunteer.getHigh());

                        } else {
                            volunteerList.add(volunteer.getVolunteers().get(0));
                            bageList.get(i).getBadge().get(badgeIndex).setShown(badgeIndex);
                        }
                    }
                    MyLog.gj("volunteer");
                    Adapter_MyHonor adapter_myHonor = new Adapter_MyHonor(Activity_MyHonor.this, volunteerList, 1);
                    gvHonorList.setAdapter(adapter_myHonor);
                    // Copies the loop index so the listener reads the index of its own section.
                    final int finalI = i;
                    gvHonorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MyLog.gj("volunteer****************");
                            clickVolunteerList.clear();
                            // Grid position equals badge index, because volunteerList holds one
                            // entry per badge in the same order.
                            clickVolunteerList.addAll(bageList.get(finalI).getBadge().get(position).getVolunteers());
                            showDialogVolunteer(clickVolunteerList);

                        }
                    });
                } else {
                    // The listener below reads badges from this final list by grid position.
                    final List<BadgeBean> list = new ArrayList<BadgeBean>();
                    list.addAll(bageList.get(i).getBadge());
                    Adapter_MyHonor otherAdapter = new Adapter_MyHonor(Activity_MyHonor.this, list, 2);
                    gvHonorList.setAdapter(otherAdapter);
                    gvHonorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            MyLog.gj("other****************");

                            // Image, name and reason are filled only when the dialog was hidden;
                            // the arrows are hidden because ordinary badges have no grades to step
                            // through.
                            if (rlHonorDialog.getVisibility() != View.VISIBLE) {
                                rlHonorDialog.setVisibility(View.VISIBLE);
                                ivPreviousLeft.setImageResource(R.mipmap.popovers_icon_leftdisable);
                                ivNextRight.setImageResource(R.mipmap.popovers_icon_disable);
                                ivNextRight.setVisibility(View.GONE);
                                ivPreviousLeft.setVisibility(View.GONE);
                                MyGlideImage.showImageView(Activity_MyHonor.this, R.mipmap.image_zhengfangxingjiazaitu, list.get(position).getBadge_url(), ivHonourType);
                                tvHonorName.setText(list.get(position).getType_name());
                                // customs_lv badges repeat their type name as the reason; all
                                // others show rule_code.
                                if ("customs_lv".equals(list.get(position).getType())) {
                                    tvCountReason.setText(list.get(position).getType_name());
                                } else {
                                    tvCountReason.setText(list.get(position).getRule_code());
                                }

                            }
                            // A non-empty create_time means the badge is earned: show the time and
                            // let the red button wear it by badge_id, closing the dialog.
                            // Otherwise show the schedule as progress, and clear the listener so
                            // the gray button does nothing.
                            if (!TextUtils.isEmpty(list.get(position).getCreate_time())) {

                                tvGetProcess.setText("获得时间：");
                                btnWareNow.setBackgroundResource(R.drawable.bg_radius5_reddd2f2f);
                                tvGetTime.setText(list.get(position).getCreate_time());
                                btnWareNow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MyLog.gj("佩戴");
                                        presenter.wareHonor(list.get(position).getBadge_id());
                                        rlHonorDialog.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                tvGetProcess.setText("获取进度：");
                                btnWareNow.setBackgroundResource(R.drawable.bg_radius16_grayd5d5d5);
                                btnWareNow.setOnClickListener(null);
                                StringBuffer stringBuffer = new StringBuffer();
                                tvGetTime.setText(list.get(position).getSchedule());
                                MyLog.gj("未获得");
                            }
                        }
                    });
                }

            } else if (bageList.get(i).getCertificate_list() != null && bageList.get(i).getCertificate_list().size() > 0) {
                // Certificates are drawn one per row instead of in grid columns.
                tvHonorTypeName.setText("我的证书");
                List<CerBean> list = new ArrayList<CerBean>();
                list.addAll(bageList.get(i).getCertificate_list());
                Adapter_MyCer adapter_myCer = new Adapter_MyCer(Activity_MyHonor.this, list);
                gvHonorList.setNumColumns(1);
                gvHonorList.setAdapter(adapter_myCer);
            } else llContainer.setVisibility(View.GONE);
            llHonorContainer.addView(honorVIew);

        }
    }


    /**
     * Opens on the first grade whose isShown() is positive, otherwise on index 0; with grades
     * tagged as in initDate, a tag of 2 opens on the third grade. The list must not be empty.
     */
    private void showDialogVolunteer(final List<BadgeBean> clickVolunteerList) {
        showPosition = 0;
        // start at the position stored on the tagged grade
        for (int k = 0; k < clickVolunteerList.size(); k++) {
            if (clickVolunteerList.get(k).isShown() > 0) {
                showPosition = clickVolunteerList.get(k).isShown();
                break;
            }
        }
        BadgeBean bean = clickVolunteerList.get(showPosition);
        setDialogDates(bean);
    }

    /**
     * Fills the dialog with one grade and installs the arrow listeners again on each call; each
     * listener moves showPosition and calls this method with the grade at the new index.
     */
    private void setDialogDates(final BadgeBean bean) {
        if (rlHonorDialog.getVisibility() != View.VISIBLE) {
            rlHonorDialog.setVisibility(View.VISIBLE);
        }
        ivNextRight.setVisibility(View.VISIBLE);
        ivPreviousLeft.setVisibility(View.VISIBLE);
        // Volunteer grades are drawn as a circle, unlike the square image of ordinary badges.
        MyGlideImage.showCircleImageView(Activity_MyHonor.this, R.mipmap.image_zhengfangxingjiazaitu, bean.getBadge_url(), ivHonourType);
        tvHonorName.setText(bean.getType_name());
        tvCountReason.setText(bean.getRule_code());
        // The earned/unearned split matches the ordinary-badge branch in initDate, but it always
        // shows rule_code as the reason.
        if (!TextUtils.isEmpty(bean.getCreate_time())) {
            tvGetProcess.setText("获取时间：");
            MyLog.gj("已获得");
            btnWareNow.setBackgroundResource(R.drawable.bg_radius5_reddd2f2f);
            tvGetTime.setText(bean.getCreate_time());
            btnWareNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.gj("佩戴");
                    presenter.wareHonor(bean.getBadge_id());
                    rlHonorDialog.setVisibility(View.GONE);
                }
            });
        } else {
            tvGetProcess.setText("获取进度：");
            btnWareNow.setBackgroundResource(R.drawable.bg_radius16_grayd5d5d5);
            btnWareNow.setOnClickListener(null);
            StringBuffer stringBuffer = new StringBuffer();
            tvGetTime.setText(bean.getSchedule());
            MyLog.gj("未获得");
        }
        // The arrow images follow the position: at index 0 the left arrow is disabled and the
        // right one normal; at the last index the right arrow is disabled; the left arrow is
        // normal at every index other than 0.
        if (showPosition == 0) {
            ivNextRight.setImageResource(R.mipmap.popovers_icon_rightnormal);
            ivPreviousLeft.setImageResource(R.mipmap.popovers_icon_leftdisable);
        } else {
            if (clickVolunteerList.size() - 1 == showPosition) {
                ivNextRight.setImageResource(R.mipmap.popovers_icon_disable);
                ivPreviousLeft.setImageResource(R.mipmap.popovers_icon_leftnormal);
            }
            ivPreviousLeft.setImageResource(R.mipmap.popovers_icon_leftnormal);
        }
        // At index 0 only the disabled image is set again; otherwise the previous grade is shown.
        ivPreviousLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPosition == 0) {
                    showPosition = 0;
                    MyLog.gj("已经是第一个了");
                    ivPreviousLeft.setImageResource(R.mipmap.popovers_icon_leftdisable);
                } else {
                    showPosition--;
                    setDialogDates(clickVolunteerList.get(showPosition));
                }
            }
        });
        // The position is advanced before the bounds check, and the dialog is redrawn only while
        // the new index is inside the list; past the end only the arrow image changes.
        ivNextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPosition == clickVolunteerList.size()) {
                    showPosition = clickVolunteerList.size();
                    ivNextRight.setImageResource(R.mipmap.popovers_icon_disable);
                } else {
                    showPosition++;
                    if (clickVolunteerList.size() > showPosition) {
                        setDialogDates(clickVolunteerList.get(showPosition));
                        ivNextRight.setImageResource(R.mipmap.popovers_icon_rightnormal);

                    } else {
                        ivNextRight.setImageResource(R.mipmap.popovers_icon_disable);
                    }

                }
            }
        });
    }

    @Override
    public void showDialog() {
        // The presenter's loading indicator is the progress bar from Base_Activity.
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }


    @Override
    public void showError() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers once super.onCreate has returned.
        ButterKnife.bind(this);
    }

}
