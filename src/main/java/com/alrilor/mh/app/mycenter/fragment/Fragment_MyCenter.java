/*
 * Builds the personal-center screen: a parallax list whose header shows the avatar, nickname and
 * level/experience block, and whose menu rows and header buttons all go through one click handler.
 * processLogic asks the presenter for user info, then either requests a new storage token or
 * builds the OSS client from token fields cached in shared preferences, choosing by the cached
 * "Expiration" time. An avatar change runs from the picker or camera, through onActivityResult
 * with a cropped file path, into uoloadImgFileToOss. If the token is missing or expired there,
 * isUpdateImg and imagePath are saved so that getToken → initOss can resume the upload. Presenter
 * callbacks then update the header, the nickname dialog and the avatar.
 */
package com.alrilor.mh.app.mycenter.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.login.activity.Activity_Certification;
import com.alrilor.mh.app.mycenter.activity.Activity_ApplyForVolunteer;
import com.alrilor.mh.app.mycenter.activity.Activity_Collection;
import com.alrilor.mh.app.mycenter.activity.Activity_EmgContact;
import com.alrilor.mh.app.mycenter.activity.Activity_HealthyRecord;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCard;
import com.alrilor.mh.app.mycenter.activity.Activity_MyCourse;
import com.alrilor.mh.app.mycenter.activity.Activity_MyHonor;
import com.alrilor.mh.app.mycenter.activity.Activity_MyTask;
import com.alrilor.mh.app.mycenter.activity.Activity_Setting;
import com.alrilor.mh.app.mycenter.activity.Activity_UseRecord;
import com.alrilor.mh.app.mycenter.adapter.Adapter_MeMenu;
import com.alrilor.mh.app.mycenter.bean.LvUserBean;
import com.alrilor.mh.app.mycenter.bean.MeMenuBean;
import com.alrilor.mh.app.mycenter.controller.Controller_MyCenter;
import com.alrilor.mh.app.mycenter.presenter.Presenter_MyCenterImpl;
import com.alrilor.mh.app.school.bean.OssBean;
import com.alrilor.mh.utils.DataCleanManager;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.ImageLoaderOptions;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.alrilor.mh.widget.ParallaxListView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.utils.GlideCacheUtil;
import mh.alrilor.com.utils.MyGlideImage;
import mh.alrilor.com.utils.MyLog;

/**
 * 我的中心
 */
public class Fragment_MyCenter extends Base_Fragment<Controller_MyCenter.View_MyCenter, Presenter_MyCenterImpl> implements Controller_MyCenter.View_MyCenter, View.OnClickListener {

    /**
     * Header avatar, found in initListView; it is reloaded from the same URL after a successful
     * upload.
     */
    private ImageView ibheader;
    /**
     * Injected by ButterKnife.bind in onCreateView and released through unbinder in onDestroyView.
     */
    @BindView(R.id.lv_mycenter)
    ParallaxListView lvMycenter;
    private Adapter_MeMenu adapter;
    /**
     * Inflated once in initListView; getInfoSuccess and getInfoFailure look up children of this
     * view, so they need initListView to have run first.
     */
    private View header_view;
    Unbinder unbinder;
    private TextView tvName;
    /**
     * Request code for the daily task and honor screens; onActivityResult reloads user info for
     * any result under this code, whatever the resultCode.
     */
    private int NOTIFY_MY_MSG = 87;
    /**
     * Media returned by the picker. It is handed back to the picker through selectionMedia and
     * cleared before each new selection dialog.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Built lazily on the first nickname tap and then reused. editInfoSuccess and editFailure
     * dismiss it, so they assume it exists.
     */
    private Dialog mDialogChangeNickName;
    /**
     * Stays null until initOss succeeds; only the valid-token branch of uoloadImgFileToOss uses
     * it.
     */
    private OSS mOssInstanse;
    private EditText mEtNickName;
    /**
     * Hidden only when the dialog is first built; editFailure shows it for one specific error
     * code.
     */
    private TextView tvTipMsgNick;
    /**
     * True while an avatar upload waits for a token refresh. uoloadImgFileToOss sets it on the
     * expired or missing branch and clears it when the upload really starts; initOss reads it.
     */
    private boolean isUpdateImg = false;
    /**
     * Last path handed to uoloadImgFileToOss, kept so initOss can replay the upload after a new
     * token arrives.
     */
    private String imagePath;

    @Override
    protected Presenter_MyCenterImpl initPresenter() {
        return new Presenter_MyCenterImpl(this);
    }

    /**
     * Inflates without attaching to container (attachToRoot false), leaving attachment to the
     * caller.
     */
    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mycenter, container, false);
    }

    /**
     * Serves both the menu rows, because initDate passes this fragment to Adapter_MeMenu, and the
     * header widgets registered in initListView, dispatching on the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //我的优惠卷
            case R.id.my_card:
                MyLog.gj("我的优惠卷++++++");
                startActivity(new Intent(getActivity(), Activity_MyCard.class));
                break;
            //  我的课程
            case R.id.my_class:
                startActivity(new Intent(getActivity(), Activity_MyCourse.class));
                break;
            //  我的收藏
            case R.id.my_collection:
                Intent intentCollection = new Intent(getActivity(), Activity_Collection.class);
                startActivity(intentCollection);
                break;
            //  每日任务
            case R.id.my_feedback:
                // Started for a result under NOTIFY_MY_MSG so that returning from it reloads user
                // info in onActivityResult.
                startActivityForResult(new Intent(getActivity(), Activity_MyTask.class), NOTIFY_MY_MSG);
                break;
            //  我的成就/获得荣誉
            case R.id.my_honour:
                // Same request code as the task screen, so returning here also triggers the info
                // reload.
                startActivityForResult(new Intent(getActivity(), Activity_MyHonor.class), NOTIFY_MY_MSG);
                break;
            // 使用记录
            case R.id.my_record:
                startActivity(new Intent(getActivity(), Activity_UseRecord.class));
                break;
            //  设置
            case R.id.my_setting:
                startActivity(new Intent(getActivity(), Activity_Setting.class));
                break;
            // Avatar tap opens the gallery-or-camera chooser that starts the upload flow.
            case R.id.ib_head:
                showSelecPicDialog();
                break;

            // Nickname text in the header; opens the edit dialog.
            case R.id.btn_nick_name:
                changeNickName();
                break;
            //认证
            case R.id.btn_vertify:
                Intent intent = new Intent(getActivity(), Activity_Certification.class);
                // Passes isNewUser=false to the certification screen.
                intent.putExtra("isNewUser", false);
                startActivity(intent);
                break;
            //志愿者申请
            case R.id.btn_add_volunteer:
                Intent volunteer = new Intent(getActivity(), Activity_ApplyForVolunteer.class);
                startActivity(volunteer);
                break;
            //紧急联系人
            case R.id.btn_contant:
                Intent intentContant = new Intent(getActivity(), Activity_EmgContact.class);
                startActivity(intentContant);
                break;
            //健康上报
            case R.id.btn_report:
                Intent intentHealthy = new Intent(getActivity(), Activity_HealthyRecord.class);
                startActivity(intentHealthy);
                break;
            default:
                break;
        }

    }

    @Override
    protected void processLogic() {
        presenter.getInfoMsg();
        // The cached Expiration is parsed with MyTimeUtils.sdf6 into epoch millis. If now is
        // later, a new token is requested; otherwise the client is built from the cached fields.
        // An empty or absent value always leads to a token request.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(), "Expiration", ""))) {
            long lastTime = MyTimeUtils.getTime(SharePreferenceUtil.getString(getActivity(), "Expiration", ""), MyTimeUtils.sdf6);
            if (System.currentTimeMillis() > lastTime) {
                presenter.getAliToken();
            } else {
                initOss();
            }
        } else {
            presenter.getAliToken();
        }
        initListView();
        initDate();
        DataCleanManager.clearCash(getActivity());
    }

    /**
     * 初始化填充listview数据
     */
    public void initDate() {
        // Each label keeps its hyphen suffix and is passed unchanged to MeMenuBean.
        String[] text = {"每日任务-0", "我的收藏-0", "使用记录-0", "我的成就-1", "我的课程-0", "我的优惠券-0", "设置-1"};
        int[] ids = {R.id.my_feedback, R.id.my_collection, R.id.my_record, R.id.my_honour, R.id.my_class, R.id.my_card, R.id.my_setting};
        int[] icons = {R.mipmap.own_icon_meirirenwu, R.mipmap.personalcenter_icon_wodeshoucang, R.mipmap.personalcenter_icon_shiyongjilu, R.mipmap.personalcenter_icon_xunzhagn, R.mipmap.personalcenter_icon_kecheng, R.mipmap.own_icon_youhuiquan, R.mipmap.personalcenter_icon_shezhi};
        ArrayList<MeMenuBean> data = new ArrayList<>();
        // Index i pairs text, id and icon, so all three arrays must keep the same length and
        // order. For example, index 3 pairs the honor label with R.id.my_honour and its icon; a
        // shorter ids or icons array would throw inside this loop.
        for (int i = 0; i < text.length; i++) {
            data.add(new MeMenuBean(text[i], ids[i], icons[i]));
        }
        // Passing this as the listener routes row clicks to onClick by the ids set above.
        adapter = new Adapter_MeMenu(getActivity(), data, this);
        lvMycenter.setAdapter(adapter);
        lvMycenter.resetHeight();
    }

    @SuppressLint("ResourceAsColor")
    private void initListView() {
        header_view = View.inflate(getActivity(), R.layout.layout_me_header, null);
        // A measure spec of 0 is UNSPECIFIED mode, so the header computes its natural size before
        // the list receives it.
        header_view.measure(0, 0);
        header_view.findViewById(R.id.btn_vertify).setOnClickListener(this);
        header_view.findViewById(R.id.btn_contant).setOnClickListener(this);
        header_view.findViewById(R.id.btn_report).setOnClickListener(this);
        header_view.findViewById(R.id.btn_add_volunteer).setOnClickListener(this);
        lvMycenter.setParallaxView(header_view);
        lvMycenter.setOverScrollMode(View.OVER_SCROLL_NEVER);
        tvName = header_view.findViewById(R.id.btn_nick_name);
        TextView view = header_view.findViewById(R.id.tv_level);
        TextView view1 = header_view.findViewById(R.id.tv_progress);
        ibheader = (ImageView) header_view.findViewById(R.id.ib_head);
        ibheader.setOnClickListener(this);
        tvName.setOnClickListener(this);
        // Without a cached user, the avatar and name keep their layout defaults.
        if (MyApplication.getInstance().getUser_2() != null) {
            // The image URL ends in head_portrait/<phone>.png, the same object key
            // uoloadImgFileToOss writes.
            ImageLoader.getInstance().displayImage("http://bucket.example/head_portrait/"
                    + MyApplication.getInstance().getUser_2().getPhone_number() +
                    ".png", ibheader, ImageLoaderOptions.option_head);

            String time = System.currentTimeMillis() + "";
            // With an empty username, a display-only name is made from "m" plus the current millis
            // from index 6 on. For example, "1234567890123" gives "m7890123". It is not saved
            // anywhere.
            tvName.setText(!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getUsername()) ? MyApplication.getInstance().getUser_2().getUsername() : "m" + time.substring(6));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds lvMycenter on the view that the base class returns; unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, lvMycenter must not be used until the view is created again.
        unbinder.unbind();
    }

    @Override
    public void showDialog() {
        // Maps the presenter's loading request to the base fragment's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        // Presenter requests to dismiss loading go to hideProgressBar.
        hideProgressBar();
    }

    @Override
    public void showError() {
        MyToast.instance().show("请求失败，请检查网络状态！");
    }

    /**
     * 上传头像选择弹窗
     */
    private void showSelecPicDialog() {
        if (selectList != null && selectList.size() > 0) {
            selectList.clear();
            DataCleanManager.clearCash(getActivity());
        }
        // The first listener opens the gallery and the second opens the camera. Each dismisses the
        // shared dialog from DialogUtils before launching.
        DialogUtils.showPicSelDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                choosePic();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                taskPhote();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    MyLog.gj("从裁剪回来****");
                    // Takes the local file path of the cropped image from the crop result.
                    final Uri resultUri = UCrop.getOutput(data);
                    uoloadImgFileToOss(resultUri.getPath());
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    MyLog.gj("从相册返回****");
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is used, and its cut path, because selection is single
                    // and cropping is on.
                    uoloadImgFileToOss(selectList.get(0).getCutPath());
                    break;
                default:
                    break;
            }
        }

        if (requestCode == NOTIFY_MY_MSG) {
            presenter.getInfoMsg();
        } else if (resultCode == 103) {
            Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getToken(OssBean bean) {
        SharePreferenceUtil.putString(getActivity(),"AccessKeyId",bean.getAccessKeyId());
        SharePreferenceUtil.putString(getActivity(),"AccessKeySecret",bean.getAccessKeySecret());
        SharePreferenceUtil.putString(getActivity(),"Expiration",bean.getExpiration());
        SharePreferenceUtil.putString(getActivity(),"SecurityToken",bean.getSecurityToken());
        initOss();
    }

    /**
     * 修改昵称
     */
    private void changeNickName() {
        if (mDialogChangeNickName == null) {
            View view = View.inflate(MyApplication.getContext(), R.layout.dialog_change_nickname, null);
            ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);
            mEtNickName = (EditText) view.findViewById(R.id.et_input);
            mEtNickName.setText(MyApplication.getInstance().getUser_2().getUsername());
            tvTipMsgNick = (TextView) view.findViewById(R.id.tv_tip_msg);
            tvTipMsgNick.setVisibility(View.GONE);
            Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
            mDialogChangeNickName = new Dialog(getActivity(), R.style.StyleLogoutDialog);
            mDialogChangeNickName.setContentView(view);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogChangeNickName.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is trimmed, so whitespace-only text counts as empty and shows the
                    // prompt. Otherwise presenter.editInfo runs and the dialog stays open until
                    // editInfoSuccess or editFailure.
                    String name = mEtNickName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        name = "";
                    } else {
                        name = name.trim();
                    }
                    if (TextUtils.isEmpty(name)) {
                        MyToast.instance().show("请输入昵称");
                    } else {
                        presenter.editInfo(name);
                    }
                }
            });
            InputFilter[] filters = {
                    new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            //只保留中文、英文、数字&下划线&横线
                            for (int i = start; i < end; i++) {
                                if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_")
                                        && !Character.toString(source.charAt(i)).equals("-")) {
                                    MyToast.instance().show("昵称不允许出现此字符");
                                    return "";
                                }
                            }
                            return null;
                        }

                    },
            };
            /*
            不可以输入表情符号
             */
            mEtNickName.setFilters(filters);
            mEtNickName.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!isMatch(s.toString())) {
                        mEtNickName.setText(s.subSequence(0, s.length() - 1));
                        mEtNickName.setSelection(mEtNickName.getText().length());
                    }
                }

                /*
                判断一段字符串的文本位数（中文算两位），不超过20位返回true
                 */
                private boolean isMatch(String text) {
                    boolean isMaxNum = false;
                    int num = 0;
                    String chinese = "[\u4e00-\u9fa5]";
                    char[] temp = text.toCharArray();
                    for (int i = 0; i < temp.length; i++) {
                        String result = "" + temp[i];
                        boolean isChinese = result.matches(chinese);
                        if (isChinese) {
                            num = num + 2;
                        } else {
                            num++;
                        }
                    }

                    if (num <= 20) {
                        isMaxNum = true;
                    }
                    return isMaxNum;
                }
            });
        }
        // show is skipped when the fragment has no activity or the activity is finishing, so no
        // window is opened for a closing screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mDialogChangeNickName.show();
        }
    }

    @Override
    public void editInfoSuccess() {
        mDialogChangeNickName.dismiss();
        tvName.setText(MyApplication.getInstance().getUser_2().getUsername());
    }

    @Override
    public void editFailure(String msg) {
        if ("E060".equals(msg)) {
            tvTipMsgNick.setVisibility(View.VISIBLE);
        } else {
            mDialogChangeNickName.dismiss();
            MyToast.instance().show("修改昵称失败！");
        }
    }

    @Override
    public void getInfoSuccess(LvUserBean lvUserBean) {
        if ("1".equals(lvUserBean.getIs_reward())) {
            // 已完成
            adapter.setHasFinishTask(true);
            adapter.notifyDataSetChanged();
        } else { //未完成
            adapter.setHasFinishTask(false);
            adapter.notifyDataSetChanged();
        }

        header_view.findViewById(R.id.ll_lv_layout).setVisibility(View.VISIBLE);
        TextView tvLv = (TextView) header_view.findViewById(R.id.tv_level);
        ProgressBar pbExp = (ProgressBar) header_view.findViewById(R.id.pb_experience);
        TextView tvProgress = (TextView) header_view.findViewById(R.id.tv_progress);
        ImageView ivBadge = (ImageView) header_view.findViewById(R.id.iv_ware_honor);
        RelativeLayout rl_badge_layout = (RelativeLayout) header_view.findViewById(R.id.rl_badge_layout);

        // Numeric parsing can throw. The level text is set first, so it stays visible even when
        // parsing fails, while the bar, the progress text and the badge step are skipped.
        try {
            tvLv.setText(new StringBuffer().append("Lv").append(lvUserBean.getGrade()).toString());
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // For example, exp "30" and upexp "100" give a bar at 30 of 100 and the text "30/100".
            pbExp.setMax(Integer.parseInt(lvUserBean.getUpexp()));
            pbExp.setProgress(Integer.parseInt(lvUserBean.getExp()));
            StringBuffer sbProgress = new StringBuffer();
            tvProgress.setText(sbProgress.append(lvUserBean.getExp()).append("/").append(lvUserBean.getUpexp()));

            // The badge value is used directly as the image URL; empty or null hides the badge
            // area.
            if (!TextUtils.isEmpty(lvUserBean.getBadgeList())) {
                rl_badge_layout.setVisibility(View.VISIBLE);
                MyGlideImage.showCircleImageView(getActivity(), R.mipmap.image_zhengfangxingjiazaitu, lvUserBean.getBadgeList(), ivBadge);
            } else {
                rl_badge_layout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            MyLog.gj("errormycenter" + e.toString());
        }

    }

    /**
     * 初始化阿里oss
     */
    private void initOss() {
        OSSLog.enableLog();
        // 在移动端建议使用STS的方式初始化OSSClient。
        String endpoint = "https://oss-cn-beijing.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(SharePreferenceUtil.getString(getActivity(), "AccessKeyId", ""),
                SharePreferenceUtil.getString(getActivity(), "AccessKeySecret", ""), SharePreferenceUtil.getString(getActivity(), "SecurityToken", ""));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        try {
            mOssInstanse = new OSSClient(MyApplication.getContext(), endpoint, credentialProvider, conf);
            // Resumes a deferred upload. For example, an expired token sets isUpdateImg in
            // uoloadImgFileToOss, getAliToken leads to getToken, and this call uploads the saved
            // imagePath.
            if (isUpdateImg) {
                uoloadImgFileToOss(imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取信息失败
     */
    @Override
    public void getInfoFailure() {
        header_view.findViewById(R.id.ll_lv_layout).setVisibility(View.GONE);
    }

    @Override
    public void changeImgSucces() {
        ImageLoader.getInstance().displayImage("http://bucket.example/head_portrait/"
                + MyApplication.getInstance().getUser_2().getPhone_number() +
                ".png", ibheader, ImageLoaderOptions.option_head);
        try {
            //清除glide缓存
            GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
            GlideCacheUtil.getInstance().clearImageDiskCache(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeImgFailure() {
        // Also closes the loading dialog that uoloadImgFileToOss opened.
        hideProgressBar();
        MyToast.instance().show("修改头像失败");
    }

    /**
     * 拍照
     */
    private void taskPhote() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)//是否显示拍照按钮
                .previewImage(true)//是否可预览图片
                .enableCrop(true)//是否裁剪
                .compress(false)//是否压缩
                .glideOverride(160, 160)// 长宽  glide 加载分辨率
                .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 选择照片
     */
    private void choosePic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .maxSelectNum(9)
                .minSelectNum(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(188);
    }


    /**
     * 上传图片到阿里云，token过期时先重新获取token
     *
     * @param path 本地图片路径
     */
    private void uoloadImgFileToOss(String path) {
        showLoadingDialog();
        imagePath = path;
        MyLog.gj("imagepath&&&&&" + this.imagePath);
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(getActivity(), "Expiration", ""))) {
            long lastTime = MyTimeUtils.getTime(SharePreferenceUtil.getString(getActivity(), "Expiration", ""), MyTimeUtils.sdf6);
            if (System.currentTimeMillis() > lastTime) {
                isUpdateImg = true;
                presenter.getAliToken();
            } else {
                isUpdateImg = false;
                // The key depends only on the phone number, so each upload replaces the previous
                // avatar at the path the header reads.
                final String fileKey = "head_portrait/" + MyApplication.getInstance().getUser_2().getPhone_number() + ".png";

                //创建文件上传请求
                PutObjectRequest put = new PutObjectRequest("ccbb-bucket", fileKey, path);
                //异步上传
                mOssInstanse.asyncPutObject(put, new
                        OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult
                                    result) {
                                // The server callback body is logged only when present.
                                if (!TextUtils.isEmpty(result.getServerCallbackReturnBody())) {
                                    //获取上传回调返回的结果
                                    Log.d("★", "UploadSuccess" + result.getServerCallbackReturnBody().toString());
                                }
                                MyLog.gj("文件阿里云上传成功");
                                // Reports the public URL of the uploaded key to the presenter,
                                // with null as the first argument.
                                presenter.newImg(null, "http://bucket.example/" + fileKey);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException
                                    clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                if (serviceException != null) {
                                    // 服务异常
                                    Log.e("★ErrorCode", serviceException.getErrorCode());
                                    Log.e("★RequestId", serviceException.getRequestId());
                                    Log.e("★HostId", serviceException.getHostId());
                                    Log.e("★RawMessage", serviceException.getRawMessage());
                                }
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                }
                                // Any client or service failure ends in changeImgFailure after the
                                // details are logged.
                                changeImgFailure();
                                MyLog.gj("http://bucket.example/" + fileKey);
                            }
                        });
            }
        } else {
            isUpdateImg = true;
            presenter.getAliToken();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (MyApplication.getInstance().isRefreshMyInfoMsg()) {
                presenter.getInfoMsg();
            }
        }

    }
}
