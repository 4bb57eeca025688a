/*
 * Lets a user fill in and submit a volunteer application with a name, an ID number, a three-level
 * address, a detail address and up to six photos, and shows the review state of an application
 * already on record. processLogic either reuses a cached upload token or asks the presenter for
 * one; the token comes back through getToken, and initOss builds the OSS client from it. The
 * hasData flags are set by the text watchers, the photo picker and the delete callback, and
 * updateBtn reads them to decide whether submit is enabled. On submit, setParams builds the
 * request and uploads any local photos; mHandler, fed by the upload callbacks, then posts the
 * request through the presenter. getVolunteerMsg fills the form from a saved application, and
 * submitSuccess locks the form once a submit is accepted.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.amap.api.location.AMapLocation;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.mycenter.adapter.GridImageVolunteerAdapter;
import com.alrilor.mh.app.mycenter.bean.ApplyVolunteerParams;
import com.alrilor.mh.app.mycenter.bean.PicBean;
import com.alrilor.mh.app.mycenter.controller.Controller_ApplyVolunteer;
import com.alrilor.mh.app.mycenter.presenter.Presetner_ApplyVolunteerImpl;
import com.alrilor.mh.app.school.adapter.FullyGridLayoutManager;
import com.alrilor.mh.app.school.bean.OssBean;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.DataCleanManager;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.alrilor.mh.widget.AddressPicker;
import com.alrilor.mh.widget.AddressPicker.AddressPickerBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyLog;

/**
 * Serves as the view for the volunteer presenter, which calls back into getToken, getVolunteerMsg
 * and submitSuccess.
 */
public class Activity_ApplyForVolunteer extends Base_Activity<Controller_ApplyVolunteer.View_ApplyVolunteer,
        Presetner_ApplyVolunteerImpl> implements Controller_ApplyVolunteer.View_ApplyVolunteer {
    @BindView(R.id.btn_bottom_tip)
    Button mBtn_done;
    @BindView(R.id.tv_address)
    TextView mBtn_address;
    @BindView(R.id.tv_tip_one)
    TextView tvTipOne;
    @BindView(R.id.ll_tip_click)
    LinearLayout llTipClick;
    @BindView(R.id.ll_tip_msg)
    LinearLayout llTipMsg;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.rl_btn_bottom)
    RelativeLayout rlBtnBottom;
    @BindView(R.id.tv_restart_apply)
    TextView tvRestartApply;
    @BindView(R.id.rl_commit_success)
    RelativeLayout rlCommitSuccess;
    private GridImageVolunteerAdapter adapter;
    /**
     * Built fresh on each submit in setParams and read afterwards by mHandler and submitSuccess,
     * so it stays null until the first submit.
     */
    private ApplyVolunteerParams volunteerParams;
    private AddressPicker addressPicker;
    /**
     * Slots for province, city and county, in that order. The picker and the location branch
     * replace the whole array, while getVolunteerMsg fills slots one by one. A slot left null is
     * simply not sent.
     */
    private AddressPickerBean[] mAddresses = new AddressPickerBean[3];
    /**
     * Index 0 means the name is not empty, 1 means the ID number is not empty, and 2 means at
     * least one photo is chosen. updateBtn enables submit only when all three are true, so the
     * address does not gate it.
     */
    boolean[] hasData = {false, false, false};
    /**
     * This same list instance is handed to the adapter, passed to the picker as the preselection
     * and walked by the upload. It can hold local file paths and remote http or https URLs side by
     * side.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 6;
    /**
     * Both values are Handler message codes.
     */
    private final static int REQUEST = 89;
    private final static int UPLOAD_fAILURE = 88;
    /**
     * Gates the address picker and the submit handler in onClick. It is written by updateUi and by
     * submitSuccess.
     */
    private boolean canEdit = true;//是否可以编辑
    /**
     * Stays null until initOss succeeds. An upload that finds it null resets the submit state and
     * requests a new token instead.
     */
    private OSS mOssInstanse;
    /**
     * Set just before a picker opens, so that onActivityResult knows to append a camera shot but
     * replace the list with a gallery result.
     */
    private boolean isTakePhoto;
    /**
     * Set only when the loaded application has status "2". It then sends is_rec "1", makes
     * updateUi disable name and ID, and lets a failed upload still submit.
     */
    private boolean isRestartApply = false;
    private GridImageVolunteerAdapter.onAddPicClickListener onAddPicClickListener = new GridImageVolunteerAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            showSelecPicDialog();
        }

        @Override
        public void onDeletePic() {
            // A size of one clears the photo flag, a size of two or more sets it, and a null or
            // empty list clears it. Either way the submit button is refreshed.
            if (selectList != null && selectList.size() > 0) {
                if (selectList.size() == 1)
                    hasData[2] = false;
                else
                    hasData[2] = true;
                updateBtn();
            } else {
                hasData[2] = false;
                updateBtn();
            }
        }
    };

    /**
     * Holds the remote URLs that will be sent as pic_urls. setParams adds URLs that were already
     * remote, and the upload callbacks add new ones. It also serves as the lock for the upload
     * counters, and it is emptied after each submit or failure.
     */
    List<PicBean> imgList = new ArrayList<>();

    @Override
    public Presetner_ApplyVolunteerImpl initPresenter() {
        return new Presetner_ApplyVolunteerImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_for_volunteer);
    }

    @Override
    protected void setListener() {
        // The two watchers keep flags 1 and 0 in step with their fields. The check is on the raw
        // text, so a field of only spaces counts as filled here, though setParams trims it before
        // sending.
        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s))
                    hasData[1] = true;
                else
                    hasData[1] = false;
                updateBtn();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s))
                    hasData[0] = true;
                else
                    hasData[0] = false;
                updateBtn();
            }
        });
    }

    /**
     * Enables the button and paints it red with white text only when name, ID and photo flags are
     * all true. Any missing flag greys it out and disables it. The text colour is not reset on the
     * disabled path.
     */
    private void updateBtn() {
        if (hasData[0]) {
            if (hasData[1])
                if (hasData[2]) {
                    mBtn_done.setTextColor(Color.WHITE);
                    mBtn_done.setBackgroundColor(Color.parseColor("#d81717"));
                    mBtn_done.setEnabled(true);
                } else {
                    mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
                    mBtn_done.setEnabled(false);
                }
            else {
                mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
                mBtn_done.setEnabled(false);
            }
        } else {
            mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
            mBtn_done.setEnabled(false);
        }
    }

    @Override
    protected void processLogic() {

        // Expiration is stored as text and parsed to epoch millis with MyTimeUtils.sdf6. If it is
        // missing or already passed, a new token is fetched and getToken builds the client.
        // Otherwise the cached credentials are used directly.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "Expiration", ""))) {
            long lastTime = MyTimeUtils.getTime(SharePreferenceUtil.getString(this, "Expiration", ""), MyTimeUtils.sdf6);
            //判断时间是否过期，如果过期了重新获取token
            if (System.currentTimeMillis() > (lastTime)) {
                presenter.getAliToken();
            } else {
                initOss();
            }
        } else {
            presenter.getAliToken();
        }

        presenter.registerVolunteer();
        tvTitle.setText("志愿者申请");

        // The tip area stays hidden until getVolunteerMsg decides which review state to show.
        llTipMsg.setVisibility(View.GONE);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Because the adapter shares selectList, the later changes in onActivityResult and
        // getVolunteerMsg appear after notifyDataSetChanged.
        adapter = new GridImageVolunteerAdapter(Activity_ApplyForVolunteer.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setSelectMax(maxSelectNum);
        adapter.setOnItemClickListener(new GridImageVolunteerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Only entries that pictureToVideo maps to 1 open the full-screen preview. The
                // preview receives the whole list together with the tapped position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(Activity_ApplyForVolunteer.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        DataCleanManager.clearCash(this);
    }

    @Override
    @OnClick({R.id.ll_address, R.id.btn_bottom_tip, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Ignored once canEdit is false. When the slots exist, the picker opens preloaded with
            // them. The location branch instead fills the slots from the last fix held by
            // BackgroundService, and only when its error code is 0.
            case R.id.ll_address:
                if (canEdit) {
                    if (mAddresses != null && mAddresses.length > 0) {
                        showPicker();
                    } else if (BackgroundService.mCurrentLoationInfo != null) {
                        AMapLocation amapLocation = BackgroundService.mCurrentLoationInfo;
                        if (amapLocation.getErrorCode() == 0) {
                            setLocationAddress(amapLocation);
                            MyLog.e("43", "定位成功3级地址信息：" + Arrays.toString(mAddresses));
                            showPicker();
                        } else {
                            MyToast.instance().show("定位失败！");
                            //定位失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
                        }
                    }
                }
                break;
            case R.id.btn_bottom_tip:
                // After an accepted submit canEdit is false, so a second tap sends nothing.
                if (canEdit)
                    setParams();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * The user id is the phone number of the cached user. Name, ID and detail address are trimmed.
     * If there are photos, the request goes out through mHandler once uploading ends; with no
     * photos it is submitted at once.
     */
    private void setParams() {
        volunteerParams = new ApplyVolunteerParams();
        volunteerParams.setUserid(MyApplication.getInstance().getUser_2().getPhone_number());
        volunteerParams.setRealname(etName.getText().toString().trim());
        volunteerParams.setIdentity(etIdNumber.getText().toString().trim());

        if (mAddresses[0] != null) {
            volunteerParams.setProvince_name(mAddresses[0].getName());
            volunteerParams.setProvince_code(mAddresses[0].getCode());
        }
        if (mAddresses[1] != null) {
            volunteerParams.setCity_name(mAddresses[1].getName());
            volunteerParams.setCity_code(mAddresses[1].getCode());
        }
        if (mAddresses[2] != null) {
            volunteerParams.setCounty_name(mAddresses[2].getName());
            volunteerParams.setCounty_code(mAddresses[2].getCode());
        }
        volunteerParams.setAddress(etDetailAddress.getText().toString().trim());
        if (isRestartApply) {
            volunteerParams.setIs_rec("1");
        } else volunteerParams.setIs_rec("0");
        boolean hasPhotos = (selectList != null) & (selectList.size() > 0);
        if (hasPhotos) {  //返回true 上传图片
            if (NetworkUtil.isConnected(this)) {
                // uploadImg blocks a second submit while one is running. It is cleared here and
                // set back to true when offline or in submitSuccess.
                if (uploadImg) {
                    uploadImg = false;
                    showProgressBar();
                    // Paths that are already remote are collected without upload. With three
                    // photos that are all https, imgList reaches 3, which equals the list size, so
                    // REQUEST is sent straight away. With two remote and one local, only the local
                    // one is uploaded, and its URL joins the two already collected.
                    for (LocalMedia media : selectList) {
                        if (media.getPath().contains("http://") || media.getPath().contains("https://")) {
                            imgList.add(new PicBean(media.getPath()));
                        }
                    }
                    if (imgList.size() == selectList.size()) {
                        mHandler.sendEmptyMessage(REQUEST);
                    } else uoloadImgFileToOss();
                }

            } else {
                uploadImg = true;
                MyToast.instance().show("网络未连接");
            }

        } else {
            presenter.submitApplyMsg(volunteerParams);
        }
    }

    /**
     * The picker is created once and reused. Each dismissal replaces mAddresses with the picker's
     * array, joins the non-null names with no separator into the label, and leaves the tag holding
     * the code of the last named level.
     */
    private void showPicker() {
        if (addressPicker == null) {
            addressPicker = new AddressPicker(this, new AddressPicker.OnAddressPickerDismissedListener() {
                @Override
                public void onAddressPickerDismissed(AddressPickerBean[] addresses) {
                    StringBuilder sb = new StringBuilder();
                    for (AddressPickerBean bean : addresses) {
                        if (bean != null) {
                            MyLog.gj("address" + bean.getCode() + "**" + bean.getName());
                            if (bean.getName() != null) {
                                sb.append(bean.getName());
                                mBtn_address.setTag(bean.getCode());
                            }
                        }
                    }
                    mBtn_address.setText(sb.toString());
                    mAddresses = addresses;
                    updateBtn();
                }
            });
        }
        addressPicker.setAddresses(mAddresses);
        addressPicker.showAddressPicker();
    }

    /**
     * Derives every code from the location's adcode. Given adcode "110105", the province code is
     * "11", the county code is "110105000000", and the city code is "11" followed by getCityCode
     * and then "0000000". The adcode needs at least two characters, or substring throws.
     */
    private void setLocationAddress(AMapLocation amapLocation) {
        String code = amapLocation.getAdCode();
        mBtn_address.setTag(code + "000000");
        mAddresses = new AddressPickerBean[3];
        mAddresses[0] = new AddressPickerBean(amapLocation.getProvince(), code.substring(0, 2), "0", "1");
        mAddresses[1] = new AddressPickerBean(amapLocation.getCity(), mAddresses[0].getCode() + amapLocation.getCityCode() + "0000000", mAddresses[0].getCode(), "2");
        mAddresses[2] = new AddressPickerBean(amapLocation.getDistrict(), code + "000000", mAddresses[1].getCode(), "3");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and the @OnClick handler to the views of this activity.
        ButterKnife.bind(this);
    }


    /**
     * The first listener opens the gallery and the second opens the camera. Each one dismisses the
     * shared dialog and sets isTakePhoto before launching.
     */
    private void showSelecPicDialog() {
        DialogUtils.showPicSelDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                isTakePhoto = false;
                choosePic();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                isTakePhoto = true;
                taskPhote();
            }
        });
    }

    /**
     * Both pickers use request code 188, so onActivityResult tells them apart only through
     * isTakePhoto. The current list is passed in as the preselection.
     */
    private void taskPhote() {
        PictureSelector.create(Activity_ApplyForVolunteer.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code

    }

    /**
     * The gallery opens with the current photos already selected, and it allows up to
     * maxSelectNum. Its result then replaces selectList rather than adding to it.
     */
    private void choosePic() {
        if (selectList != null && selectList.size() > 0)
            DataCleanManager.clearCash(this);
        // 上传多张
        PictureSelector pictureSelector = PictureSelector
                .create(this);
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .previewEggs(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 188 is handled. With two photos, a camera shot makes three,
        // whereas a gallery pick of four leaves exactly those four. The photo flag is set before
        // the list is updated.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    hasData[2] = true;
                    updateBtn();
                    if (!isTakePhoto)
                        selectList.clear();
                    // 图片选择结果回调
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * needUploadImageCount is the number of local photos in the current batch. uploadImageCount
     * counts finished callbacks, successes and failures alike. Both change under the imgList lock
     * because OSS calls back off the main thread.
     */
    private int uploadImageCount = 0;
    private int needUploadImageCount = 0;

    /**
     * Created on the main thread, so the UI work and presenter calls from the upload callbacks run
     * here rather than on OSS threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Whichever upload finishes last decides the message. If it failed, this case
                // runs, even when earlier uploads succeeded. Only in restart mode are all paths,
                // local ones included, added to imgList and submitted. Otherwise the progress bar
                // is hidden, imgList is cleared and submit is allowed again.
                case UPLOAD_fAILURE:
                    if (isRestartApply) {
                        for (int i = 0; i < selectList.size(); i++) {
                            imgList.add(new PicBean(selectList.get(i).getPath()));
                            if (i == selectList.size() - 1) {
                                mHandler.sendEmptyMessage(REQUEST);
                            }
                        }
                    } else {
                        hideProgressBar();
                        imgList.clear();
                        uploadImg = true;
                        MyToast.instance().show("图片上传失败");
                    }
                    break;
                case REQUEST:
                    // pic_urls is set only when URLs were collected. imgList and the picture cache
                    // are then cleared, which gives the next submit a fresh start.
                    if (imgList != null && imgList.size() > 0)
                        volunteerParams.setPic_urls(imgList);

                    presenter.submitApplyMsg(volunteerParams);
                    imgList.clear();
                    DataCleanManager.clearCash(Activity_ApplyForVolunteer.this);
                    break;
            }
        }
    };
    private boolean uploadImg = true;

    /**
     * The counters are reset before the loop, so a previous batch cannot finish this one. Each
     * local path becomes its own asynchronous put request.
     */
    private void uoloadImgFileToOss() {
        if (mOssInstanse == null) {
            hideProgressBar();
            imgList.clear();
            uploadImg = true;
            MyToast.instance().show("图片上传失败");
            // The client is built once the token arrives, so the next submit can upload.
            presenter.getAliToken();
            return;
        }
        needUploadImageCount = 0;
        uploadImageCount = 0;
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            // Remote paths are skipped here because setParams already put them in imgList.
            if (!media.getPath().contains("http://") && !media.getPath().contains("https://")) {//表示是本地路径，上传图片
                needUploadImageCount++;
                Random random = new Random();
                // The key uses the sum of the clock and a random number from 0 to 999, not the two
                // joined, then a random UUID so that every key is unique. A clock of 5000 and a
                // draw of 412 give "volunteer/5412_<uuid>.png".
                String fileKey = "volunteer/" + (System.currentTimeMillis() + random.nextInt(1000)) + "_" + UUID.randomUUID().toString() + ".png";
                PutObjectRequest put = new PutObjectRequest("example-bucket", fileKey, media.getPath());
                mOssInstanse.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (!TextUtils.isEmpty(result.getServerCallbackReturnBody()))
                            Log.d("★", "UploadSuccess" + result.getServerCallbackReturnBody().toString());
                        synchronized (imgList) {
                            uploadImageCount++;
                            MyLog.gj("文件阿里云上传成功");
                            // The public URL reuses the same fileKey as the put request, so it
                            // names the object that was just stored.
                            imgList.add(new PicBean("https://example-bucket.oss.example/" + fileKey));
                            // With three local photos, only the callback that brings the count to
                            // three sends a message. The earlier callbacks just count.
                            if (uploadImageCount == needUploadImageCount) {
                                mHandler.sendEmptyMessage(REQUEST);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        synchronized (imgList) {
                            uploadImageCount++;
                            if (uploadImageCount == needUploadImageCount) {
                                mHandler.sendEmptyMessage(UPLOAD_fAILURE);
                            }
                        }
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            Log.e("★ErrorCode", serviceException.getErrorCode());
                            Log.e("★RequestId", serviceException.getRequestId());
                            Log.e("★HostId", serviceException.getHostId());
                            Log.e("★RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the four credential fields; Expiration is what processLogic checks on the next
     * launch. The client is then rebuilt from these values.
     */
    @Override
    public void getToken(OssBean bean) {
        SharePreferenceUtil.putString(this, "AccessKeyId", bean.getAccessKeyId());
        SharePreferenceUtil.putString(this, "AccessKeySecret", bean.getAccessKeySecret());
        SharePreferenceUtil.putString(this, "Expiration", bean.getExpiration());
        SharePreferenceUtil.putString(this, "SecurityToken", bean.getSecurityToken());
        initOss();
    }

    @Override
    public void getVolunteerMsg(final ApplyVolunteerParams params) {
        etName.setText(TextUtils.isEmpty(params.getRealName()) ? "" : params.getRealName());
        etIdNumber.setText(TextUtils.isEmpty(params.getIdentity()) ? "" : params.getIdentity());
        etDetailAddress.setText(TextUtils.isEmpty(params.getAddress()) ? "" : params.getAddress());

        StringBuffer stringBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(params.getProvince_name())) {
            mAddresses[0] = new AddressPickerBean(params.getProvince_name(), params.getProvince_code(), "0", "1");
            stringBuffer.append(params.getProvince_name());
            if (!TextUtils.isEmpty(params.getCity_name())) {
                mAddresses[1] = new AddressPickerBean(params.getCity_name(), params.getCity_code(), mAddresses[0].getCode(), "2");
                stringBuffer.append(params.getCity_name());
                if (!TextUtils.isEmpty(params.getCounty_name())) {
                    stringBuffer.append(params.getCounty_name());
                    mAddresses[2] = new AddressPickerBean(params.getCounty_name(), params.getCounty_code(), mAddresses[1].getCode(), "3");
                }
            }
        }
        mBtn_address.setText(TextUtils.isEmpty(stringBuffer.toString()) ? "" : stringBuffer.toString());

        if (params.getPic_url() != null && params.getPic_url().size() > 0) {
            for (String s : params.getPic_url()) {
                selectList.add(new LocalMedia(s));
            }
        }
        tvSosCancel.setVisibility(View.GONE);


        // Under review: the form becomes read-only, the adapter is capped at the current photo
        // count, and delete is switched off.
        if ("0".equals(params.getAudit_status())) {//0 审核中
            updateUi(false);
            adapter.setSelectMax(selectList.size());
            adapter.setCanDelete(false);
            adapter.notifyDataSetChanged();
            llTipClick.setVisibility(View.GONE);
            llTipMsg.setVisibility(View.VISIBLE);
            tvTipOne.setVisibility(View.VISIBLE);
            tvTipOne.setText("我们的工作人员正在加紧审核，请耐心等待3-5工作日");
            mBtn_done.setText("审核中");
            mBtn_done.setVisibility(View.VISIBLE);
            mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
        } else if ("1".equals(params.getAudit_status())) {//1 审核通过
            rlBtnBottom.setVisibility(View.GONE);
            tvSosCancel.setText("重新申请");
            tvSosCancel.setVisibility(View.VISIBLE);
            updateUi(false);
            adapter.setSelectMax(selectList.size());
            adapter.setCanDelete(false);
            adapter.notifyDataSetChanged();
            mBtn_done.setVisibility(View.GONE);
            llTipClick.setVisibility(View.VISIBLE);
            tvTipOne.setVisibility(View.VISIBLE);
            llTipClick.setVisibility(View.VISIBLE);
            llTipMsg.setVisibility(View.VISIBLE);
            tvTipOne.setText("恭喜您通过审核，成为我们星禾志愿者的一员，若您");
            tvRestartApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Activity_ApplyForVolunteer.this, Activity_ReApplyForVolunteer.class)
                            .putExtra("volunteerBean", params));
                    finish();
                }
            });
            tvSosCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Activity_ApplyForVolunteer.this, Activity_ReApplyForVolunteer.class)
                            .putExtra("volunteerBean", params));
                    finish();
                }
            });
        } else if ("2".equals(params.getAudit_status())) {//2 不通过
            adapter.notifyDataSetChanged();
            updateUi(true);
            mBtn_done.setVisibility(View.VISIBLE);
            mBtn_done.setText("重新申请");
            llTipClick.setVisibility(View.GONE);
            llTipMsg.setVisibility(View.VISIBLE);
            tvTipOne.setVisibility(View.VISIBLE);
            tvTipOne.setText("很遗憾，您的申请未通过，请上传有效的资质证明图片");
            hasData[0] = true;
            hasData[1] = true;
            hasData[2] = true;
            updateBtn();
            isRestartApply = true;
        }

    }

    /**
     * Either code lets submit run again. Code "999" only hides the progress bar. Any other code
     * counts as accepted: the banner shows for 3 seconds, the form locks into the under-review
     * state, and the name and ID are copied into the cached user.
     */
    @Override
    public void submitSuccess(String code) {
        uploadImg = true;
        if ("999".equals(code)) hideProgressBar();
        else {
            hideProgressBar();
            rlCommitSuccess.setVisibility(View.VISIBLE);
            rlCommitSuccess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlCommitSuccess.setVisibility(View.GONE);
                }
            },3000);
            canEdit = false;
            updateUi(false);
            adapter.setSelectMax(selectList.size());
            adapter.setCanDelete(false);
            adapter.notifyDataSetChanged();
            llTipMsg.setVisibility(View.VISIBLE);
            llTipClick.setVisibility(View.GONE);
            tvTipOne.setVisibility(View.VISIBLE);
            tvTipOne.setText("我们的工作人员正在加紧审核，请耐心等待3-5工作日");
            mBtn_done.setText("审核中");
            mBtn_done.setVisibility(View.VISIBLE);
            mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
            //填写完后进行赋值
            MyApplication.getInstance().getUser_2().setIdentity(volunteerParams.getIdentity());
            MyApplication.getInstance().getUser_2().setRealname(volunteerParams.getRealname());
        }
    }


    /**
     * Stores the flag that onClick reads. Name and ID are always disabled in restart mode, while
     * the detail address follows the flag.
     */
    private void updateUi(boolean canEdit) {
        this.canEdit = canEdit;
        etIdNumber.setEnabled(canEdit);
        etName.setEnabled(canEdit);
        if (isRestartApply) {
            etIdNumber.setEnabled(false);
            etName.setEnabled(false);
        }
        etDetailAddress.setEnabled(canEdit);
    }


    /**
     * Missing preferences fall back to empty strings, and at most 9 requests run at once. If
     * construction throws, the error is only logged and mOssInstanse keeps its earlier value, so
     * the first upload after a failed first build takes the null path that refetches the token.
     */
    private void initOss() {
        // 开启OSS调试日志
        OSSLog.enableLog();
        String endpoint = "https://oss-cn-beijing.aliyuncs.com";//节点
        // 从sharepreference中取出保存的accesskeyid，keysecret，securitytoken
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                SharePreferenceUtil.getString(this, "AccessKeyId", ""),
                SharePreferenceUtil.getString(this, "AccessKeySecret", ""),
                SharePreferenceUtil.getString(this, "SecurityToken", ""));
        ClientConfiguration conf = new ClientConfiguration();
        // 最大并发请求数
        conf.setMaxConcurrentRequest(9);

        try {
            //init with oss instanse
            mOssInstanse = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            MyLog.gj("ossosssuccess");
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("ossossfailure" + e.toString());
        }
    }
}
