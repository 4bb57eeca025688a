/*
 * Builds the app's pop-up dialogs from layout files: tips, update prompts, progress, logout and
 * picture-source bottom sheets, confirm dialogs, SOS and rescue end notices, and a user info card.
 * Each builder inflates a layout, wraps it in a Dialog with a style, fills its texts (mostly
 * parsed as HTML) and wires each button either to a caller listener or to a dismiss. Every builder
 * except the SOS end notice stores its new dialog in the shared static field, so getDialog returns
 * whichever was built last. Most builders show the dialog themselves, while showUpdateDialog,
 * showLogout and callPhone return it unshown for the caller to show.
 */
package com.alrilor.mh.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;

import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

public class DialogUtils {
    /**
     * Most recent dialog from any builder except showEndSosDialog. Most builders simply overwrite
     * it. Three builders first dismiss it if it is still showing: showTwoNoThreadDialog,
     * showLogoutAsk and the Context overload of showTipDialog.
     */
    private static Dialog dialog;
    /**
     * Set only by showEndSosDialog, which also returns it.
     */
    private static Dialog enddialog;

    /**
     * Shows a centered single-button tip. If the activity is finishing, or that check throws, it
     * shows nothing. A null listener makes the button close the tip. A given listener replaces
     * that, so it must close the dialog itself if needed.
     */
    public static void showTipDialog(final Activity activity, String content, String btnText, final View.OnClickListener onClickListener) {
        try {
            if (activity.isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        View view = View.inflate(activity, R.layout.layout_dialog_tip_with_btn, null);
        dialog = new Dialog(activity, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_content = view.findViewById(R.id.tv_dialog_content);
        Button btn_iknow = view.findViewById(R.id.btn_dialog_iknow);

        tv_content.setText(Html.fromHtml(content));
        btn_iknow.setText(Html.fromHtml(btnText));
        if (onClickListener == null) {
            // The default button closes this tip dialog, even if the shared field is later
            // replaced by another dialog.
            final Dialog tipDialog = dialog;
            btn_iknow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
        } else {
            btn_iknow.setOnClickListener(onClickListener);
        }
        // If showing throws, the unparsed content string goes to the toast helper instead.
        try {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.instance().show(content);
        }
    }

    /**
     * Builds an update prompt but does not show it. Back and outside touches cannot close it, so
     * the caller's two listeners are the only way out and must dismiss it.
     */
    public static Dialog showUpdateDialog(String type, Context mContext, String versionDescription, View.OnClickListener clickListener1, View.OnClickListener clickListener2) {

        View view = View.inflate(mContext, R.layout.layout_dialog_tip_update, null);
        dialog = new Dialog(mContext, R.style.StyleCustomDialog);
        dialog.setContentView(view);
        TextView tv = view.findViewById(R.id.tv_dialog_content);
        View iv = view.findViewById(R.id.iv);
        // Raises the iv view above its siblings so it draws on top where the layout overlaps them.
        iv.bringToFront();
        tv.setText(versionDescription);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button btnOk = view.findViewById(R.id.btn_ok);
        Button btnCancle = view.findViewById(R.id.btn_cancle);

        btnOk.setOnClickListener(clickListener1);
        btnCancle.setOnClickListener(clickListener2);
        // Type "1" labels the second button as exiting the program. Any other value, null
        // included, labels it as putting the update off.
        if ("1".equals(type)) {
            btnCancle.setText("退出程序");
        } else {
            btnCancle.setText("以后再说");
        }

        return dialog;
    }

    /**
     * Shows a blocking progress dialog that neither back nor outside touches close, so the caller
     * must dismiss the returned dialog. It shows at once without a finishing check, so call it
     * only while the activity is alive.
     */
    public static Dialog showProgressDialog(Activity activity, String content) {
        View view = View.inflate(activity, R.layout.layout_dialog_progress, null);
        dialog = new Dialog(activity, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(content));
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Builds a full-width logout sheet at the bottom, unshown. mContext must also implement
     * View.OnClickListener, or the casts throw ClassCastException. That single listener receives
     * the clicks of both buttons.
     */
    public static Dialog showLogout(Context mContext) {
        View view = View.inflate(mContext, R.layout.layout_logout, null);
        dialog = new Dialog(mContext, R.style.StyleLogoutDialog);
        dialog.setContentView(view);
        Button btn_logout = view.findViewById(R.id.btn_logout);
        Button btn_logout_cancle = view.findViewById(R.id.btn_logout_cancle);
        btn_logout.setOnClickListener((View.OnClickListener) mContext);
        btn_logout_cancle.setOnClickListener((View.OnClickListener) mContext);
        Window window = dialog.getWindow();
        // 设置显示动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // Writes the changed attributes back so full width, content height and bottom gravity take
        // effect, then applies the animation style.
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialogAnimation);
        return dialog;
    }

    /**
     * Builds a confirm/cancel dialog, unshown, that an outside touch can close. OK runs only the
     * caller's listener, which must dismiss the dialog itself. Cancel closes it only if it is
     * showing, so a second tap does nothing.
     */
    public static Dialog callPhone(String content, Context context, View.OnClickListener clickListener) {
        View view = View.inflate(context, R.layout.layout_dialog, null);
        dialog = new Dialog(context, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        TextView tv_content = view.findViewById(R.id.tv_dialog_content);
        Button btn_ok = view.findViewById(R.id.btn_dialog_ok);
        Button btn_cancle = view.findViewById(R.id.btn_dialog_cancle);

        tv_content.setText(Html.fromHtml(content));
        btn_ok.setText(Html.fromHtml("确定"));
        btn_cancle.setText(Html.fromHtml("取消"));
        btn_ok.setOnClickListener(clickListener);
        final Dialog finalDialog = dialog;
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalDialog.isShowing()) {
                    finalDialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * Shows a non-cancellable end-of-rescue summary and stores it in enddialog, not the shared
     * field. In every case time, address and useTime are parsed as HTML. With isSos, other fills
     * the count. Otherwise fixed titles are used, the count is the literal 100, the option button
     * is hidden, and ondismiss goes on the dismiss button.
     */
    public static Dialog showEndSosDialog(boolean canComment, String time, String address, String useTime, String other, Activity activity_sos,
                                          boolean isSos, View.OnClickListener ondismiss, View.OnClickListener clickListener) {
        View view = View.inflate(activity_sos, R.layout.dialog_sos_end_tip, null);

        TextView tv_recore_count = view.findViewById(R.id.tv_recore_count);
        TextView tv_rescue_recore = view.findViewById(R.id.tv_rescue_recore);
        TextView tv_sos_title = view.findViewById(R.id.tv_sos_title);
        TextView tv_sos_time = view.findViewById(R.id.tv_sos_time);
        TextView tv_sos_address = view.findViewById(R.id.tv_sos_address);
        TextView tv_sos_content = view.findViewById(R.id.tv_content);
        TextView tv_time = view.findViewById(R.id.tv_time);
        Button btn_option = view.findViewById(R.id.btn_option);
        Button btn_dismiss = view.findViewById(R.id.btn_dismiss);

        tv_sos_time.setText(Html.fromHtml(time));
        tv_sos_address.setText(Html.fromHtml(address));
        tv_time.setText(Html.fromHtml(useTime));
        if (isSos) {
            tv_sos_title.setText("您已确认安全");
            tv_rescue_recore.setText("参与志愿者");
            tv_recore_count.setText(other);
            // With canComment the option button is made visible and the dismiss button gets a
            // left-corner background. The dismiss button receives clickListener and the option
            // button receives ondismiss.
            if (canComment) {
                btn_dismiss.setBackgroundResource(R.drawable.bg_corners_bleft_grayd5);
                btn_option.setVisibility(View.VISIBLE);
                btn_dismiss.setOnClickListener(clickListener);
                btn_option.setOnClickListener(ondismiss);
            } else {
                // The option button keeps the layout's own visibility and gets no listener.
                btn_dismiss.setOnClickListener(clickListener);
            }
        } else {
            tv_sos_title.setText("救助结束");
            // The dismiss button takes a bottom-corner background because the option button is
            // hidden and it is the only button left.
            btn_dismiss.setBackgroundResource(R.drawable.bg_corners_bottom_grayd5);
            tv_rescue_recore.setText("获取经验值");
            tv_recore_count.setText("100");
            btn_option.setVisibility(View.GONE);
            tv_sos_content.setText("求救用户已确认安全,感谢您的积极帮助");
            btn_dismiss.setOnClickListener(ondismiss);
        }
        enddialog = new Dialog(activity_sos, R.style.StyleEndSosDialog);
        enddialog.setContentView(view);
        enddialog.setCancelable(false);
        enddialog.setCanceledOnTouchOutside(false);
        enddialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        enddialog.show();
        return enddialog;
    }

    /**
     * Dismisses any still-showing shared dialog first, so only one stays on screen, then shows a
     * two-button dialog. Returns null if the activity is finishing or that check throws. Both
     * listeners come from the caller, so closing the dialog is up to them.
     */
    public static Dialog showTwoNoThreadDialog(int type, Activity activity, String content, String okText, String cancleText, View.OnClickListener clickListener1, View.OnClickListener clickListener2) {
        try {
            if (activity.isFinishing()) {
                MyLog.e("显示双按钮弹框", "弹框依附activity已销毁，弹出失败！" + activity + ";;" + content);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = View.inflate(activity, R.layout.layout_dialog_tip_with_two_btn, null);
        dialog = new Dialog(activity, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_content = view.findViewById(R.id.tv_dialog_content);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancle = view.findViewById(R.id.btn_cancle);

        tv_content.setText(Html.fromHtml(content));
        btn_ok.setText(Html.fromHtml(okText));
        btn_ok.setOnClickListener(clickListener1);
        btn_cancle.setText(Html.fromHtml(cancleText));
        btn_cancle.setOnClickListener(clickListener2);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a two-button end-of-rescue dialog with the SOS end style. Returns null if the activity
     * is finishing or that check throws. The listeners must close it themselves.
     */
    public static Dialog showEndRescuseDialog(Activity activity, final String content, String okText, String cancleText,
                                              View.OnClickListener clickListener1, View.OnClickListener clickListener2) {
        try {
            if (activity.isFinishing()) {
                MyLog.e("显示双按钮弹框", "弹框依附activity已销毁，弹出失败！" + activity + ";;" + content);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        View view = View.inflate(activity, R.layout.layout_end_rescuse_dialog, null);
        dialog = new Dialog(activity, R.style.StyleEndSosDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_content = view.findViewById(R.id.tv_content_dialog);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancle = view.findViewById(R.id.btn_cancle);
        // An empty or null content keeps the layout's own text, and Html.fromHtml is not called.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(Html.fromHtml(content));
        }
        btn_ok.setText(Html.fromHtml(okText));
        btn_ok.setOnClickListener(clickListener1);
        btn_cancle.setText(Html.fromHtml(cancleText));
        btn_cancle.setOnClickListener(clickListener2);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Returns the last dialog built by any builder except showEndSosDialog. It may already be
     * dismissed, and it is null before the first build.
     */
    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * The three dismiss-first builders will close this dialog if it is showing. Passing null means
     * they have nothing to close.
     */
    public static void setDialog(Dialog dialog) {
        DialogUtils.dialog = dialog;
    }

    /**
     * Shows a centered dialog with HTML-parsed code as its content and three actions. None of the
     * buttons dismiss the dialog unless the caller's listeners do.
     */
    public static Dialog showGoodDialog(Context mContext, String code, View.OnClickListener
            listenerOK, View.OnClickListener listenerCancle, View.OnClickListener listenerIKnow) {

        View view = View.inflate(mContext, R.layout.layout_dialog_goods, null);
        dialog = new Dialog(mContext, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_content = view.findViewById(R.id.tv_dialog_content);
        // The local names are crossed with the layout ids. btn_cancle is the btn_dialog_ok view
        // and gets the black 放弃 label and listenerCancle. btn_ok is btn_dialog_cancle and gets the
        // red 领用 label and listenerOK.
        Button btn_cancle = view.findViewById(R.id.btn_dialog_ok);
        Button btn_ok = view.findViewById(R.id.btn_dialog_cancle);
        TextView btn_iknow = view.findViewById(R.id.btn_dialog_iknow);
        LinearLayout layout = view.findViewById(R.id.ll_btns);
        tv_content.setText(Html.fromHtml(code));
        btn_ok.setText(Html.fromHtml("<font color=red>领用</font>"));
        btn_ok.setEnabled(true);

        btn_cancle.setText(Html.fromHtml("<font color=black>放弃</font>"));

        btn_ok.setOnClickListener(listenerOK);
        btn_cancle.setOnClickListener(listenerCancle);
        btn_iknow.setOnClickListener(listenerIKnow);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Shows a centered two-button dialog whose buttons always close it and then run their task if
     * one is given. A null task just closes. Returns null if the activity is finishing.
     */
    public static Dialog showTwoButtonDialog(Activity activity, String content, String okText, String cancleText, final Runnable okTask, final Runnable cancleTask) {
        try {
            if (activity.isFinishing()) {
                MyLog.e("显示双按钮弹框", "弹框依附activity已销毁，弹出失败！" + activity + ";;" + content);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        View view = View.inflate(activity, R.layout.layout_dialog_tip_with_two_btn, null);
        dialog = new Dialog(activity, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_content = view.findViewById(R.id.tv_dialog_content);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancle = view.findViewById(R.id.btn_cancle);

        tv_content.setText(Html.fromHtml(content));
        btn_ok.setText(Html.fromHtml(okText));
        // The handlers close the dialog captured here, not whatever the shared field holds later.
        // They dismiss before running the task, so the dialog is already closed even if the task
        // throws.
        final Dialog dialog1 = dialog;
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okTask == null) {
                    dialog1.dismiss();
                } else {
                    dialog1.dismiss();
                    okTask.run();
                }
            }
        });
        btn_cancle.setText(Html.fromHtml(cancleText));
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleTask == null) {
                    dialog1.dismiss();
                } else {
                    dialog1.dismiss();
                    cancleTask.run();
                }
            }
        });
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Shows a centered info card. The avatar is loaded from an address built from phone, with a
     * default head image in the meantime. Each empty or null text field shows 暂无 instead.
     */
    public static void showUserInfo(Activity act, String phone, String name, String sex, String birthday, String medical, String address) {
        View view = View.inflate(MyApplication.getContext(), R.layout.layout_info_card, null);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_sex = view.findViewById(R.id.tv_sex);
        TextView tv_birthday = view.findViewById(R.id.tv_birthday);
        TextView tv_medical = view.findViewById(R.id.tv_medical);
        TextView tv_address = view.findViewById(R.id.tv_address);

        MyGlideImage.showCircleImageView(act, R.mipmap.home_image_morentouxiang, "http://head-bucket.example/head_portrait/" + phone + ".png", iv_head);

        tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        tv_sex.setText(TextUtils.isEmpty(sex) ? "暂无" : sex);
        tv_birthday.setText(TextUtils.isEmpty(birthday) ? "暂无" : birthday);
        // The ~~~ separators become commas, so "a~~~b" displays as "a,b".
        tv_medical.setText(TextUtils.isEmpty(medical) ? "暂无" : medical.replace("~~~", ","));
        tv_address.setText(TextUtils.isEmpty(address) ? "暂无" : address);


        new AlertDialog.Builder(MyApplication.getContext(), R.style.DialogStyleUserInfo);
        dialog = new Dialog(act, R.style.StyleCustomDialog);
        final Dialog infoDialog = dialog;
        view.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog, even if the shared field is later replaced.
                infoDialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
    }

    /**
     * Shows a full-width bottom sheet with album, camera and cancel buttons. Album and camera run
     * only the caller's listeners, which must close the sheet. Cancel closes it if it is showing.
     */
    public static void showPicSelDialog(Context mContent, View.OnClickListener clickAlbum, View.OnClickListener clickCamera) {
        View view = View.inflate(mContent, R.layout.layout_head, null);
        dialog = new Dialog(mContent, R.style.StyleLogoutDialog);
        dialog.setContentView(view);
        Button btn_album = view.findViewById(R.id.btn_album);
        Button btn_camera = view.findViewById(R.id.btn_camera);
        Button btn_head_cancle = view.findViewById(R.id.btn_head_cancle);
        btn_album.setOnClickListener(clickAlbum);
        btn_camera.setOnClickListener(clickCamera);
        // Closes this dialog, even if the shared field is later replaced.
        final Dialog picDialog = dialog;
        btn_head_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    picDialog.dismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        // 设置显示动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        // Writes the attributes back so width, height and bottom gravity apply before show.
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialogAnimation);
        dialog.show();
    }

    /**
     * Returns the device model name from Build.MODEL. It plays no part in any dialog.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Dismisses any still-showing shared dialog, then shows a three-option dialog. Each option
     * text is wired straight to one caller listener. Outside touches are off, so only those
     * listeners or back can close it.
     */
    public static void showLogoutAsk(Context mContext, View.OnClickListener clickListener1, View.OnClickListener clickListener2, View.OnClickListener clickListener3) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = View.inflate(mContext, R.layout.dialog_ask_question, null);
        TextView tvFirstTip = view.findViewById(R.id.tv_first_tip);
        TextView tvSecondTip = view.findViewById(R.id.tv_second_tip);
        TextView tvCancelDialog = view.findViewById(R.id.tv_cancel_dialog);
        tvFirstTip.setOnClickListener(clickListener1);
        tvSecondTip.setOnClickListener(clickListener2);
        tvCancelDialog.setOnClickListener(clickListener3);
        dialog = new Dialog(mContext, R.style.StyleDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Dismisses any still-showing shared dialog, then shows a centered dialog with HTML content.
     * Type 1 shows the exam and outline buttons, wired to the two listeners, and hides go-now.
     * Type 2 hides those two, shows go-now wired to clickListener1, and sets the HTML title. Any
     * other type keeps the layout defaults and wires neither listener, and title is used only by
     * type 2.
     */
    public static void showTipDialog(Context mContext,int type,String title, String content, View.OnClickListener
            clickListener1, View.OnClickListener clickListener2) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        View view = View.inflate(mContext, R.layout.dialog_guid_order_question, null);
        TextView tvGoToExam = view.findViewById(R.id.tv_go_to_exam);
        TextView tvShowOutLine = view.findViewById(R.id.tv_show_outLine);
        TextView tvDes = view.findViewById(R.id.tv_des);
        TextView tvTitle = view.findViewById(R.id.rv_title_image);
        TextView tvGoNow = view.findViewById(R.id.tv_go_now);
        tvDes.setText(Html.fromHtml(content));

        switch (type) {
            case 1:
                tvGoToExam.setVisibility(View.VISIBLE);
                tvShowOutLine.setVisibility(View.VISIBLE);
                tvGoToExam.setOnClickListener(clickListener1);
                tvShowOutLine.setOnClickListener(clickListener2);
                tvGoNow.setVisibility(View.GONE);
                break;
            case 2:
                tvGoToExam.setVisibility(View.GONE);
                tvShowOutLine.setVisibility(View.GONE);
                tvGoNow.setVisibility(View.VISIBLE);
                tvGoNow.setOnClickListener(clickListener1);
                tvTitle.setText(Html.fromHtml(title));
                break;
            default:
                break;
        }

        // The close button closes this dialog, even if the shared field is later replaced.
        final Dialog examDialog = new Dialog(mContext, R.style.StyleDialog);
        ImageView ivColseDialog = view.findViewById(R.id.iv_close_dialog);
        ivColseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examDialog.dismiss();
            }
        });
        dialog = examDialog;
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();

    }
}
