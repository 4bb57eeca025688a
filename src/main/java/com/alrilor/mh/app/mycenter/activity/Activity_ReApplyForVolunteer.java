/*
 * Lets a user resubmit a volunteer application. The previous application arrives as an intent
 * extra and fills the form, and its picture URLs join the picture grid. On submit, setParams
 * builds a fresh parameter object and uploads local pictures to Alibaba Cloud OSS through an
 * STS-token client; each finished upload adds a URL to imgList. Once every upload has reported
 * back, a message to mHandler hands the collected URLs to the presenter. submitSuccess then either
 * keeps the form or locks it into a read-only review state. The OSS client must exist before any
 * upload, so a cached token is reused until its stored expiry and otherwise fetched again through
 * the presenter.
 */
package com.alrilor.mh.app.mycenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * Acts as its own view for the presenter: the presenter calls back getToken with fresh OSS
 * credentials and submitSuccess after a submission, while getVolunteerMsg is also called directly
 * from processLogic.
 */
public class Activity_ReApplyForVolunteer extends Base_Activity<Controller_ApplyVolunteer.View_ApplyVolunteer, Presetner_ApplyVolunteerImpl> implements Controller_ApplyVolunteer.View_ApplyVolunteer {
    @Override
    public Presetner_ApplyVolunteerImpl initPresenter() {
        return new Presetner_ApplyVolunteerImpl();
    }


    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Upper limit of pictures, given both to the grid adapter and to the gallery and camera
     * selectors.
     */
    private int maxSelectNum = 6;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_address)
    TextView mBtn_address;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.ll_tip_click)
    LinearLayout llTipClick;
    @BindView(R.id.btn_bottom_tip)
    Button mBtn_done;
    @BindView(R.id.ll_tip_msg)
    LinearLayout llTipMsg;
    @BindView(R.id.tv_tip_one)
    TextView tvTipOne;
    @BindView(R.id.tv_restart_apply)
    TextView tvRestartApply;
    @BindView(R.id.fab_sos)
    ImageView fabSos;
    @BindView(R.id.rl_commit_success)
    RelativeLayout rlCommitSuccess;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    /**
     * Gates the address picker in onClick; it is set by updateUi and cleared once a submission is
     * accepted.
     */
    private boolean canEdit = true;
    private boolean isRestartApply = true;


    /**
     * Per-field flags read by updateBtn: index 2 means at least one picture is selected, 3 that
     * the detail address differs from the old one, and 4 that an address was picked. Indexes 0 and
     * 1 are set in getVolunteerMsg but not read here.
     */
    boolean hasData[] = {true, true, false, false, false};
    /**
     * Pictures shown in the grid, shared by reference with the adapter. Entries whose path holds
     * an http or https URL are already on the server; the others are local files still to upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Province, city and county, in that order; setParams copies each non-null slot into the
     * request, and showPicker seeds the picker with them.
     */
    private AddressPicker.AddressPickerBean[] mAddresses = new AddressPicker.AddressPickerBean[3];
    /**
     * Message code that makes mHandler submit the form; it is sent once all pictures are remote or
     * every upload has answered.
     */
    private static final int REQUEST = 89;

    /**
     * URLs to submit. setParams fills it first with already-remote picture paths, then the upload
     * callbacks add to it from other threads, which is why those callbacks lock on it. mHandler
     * clears it after each submit.
     */
    List<PicBean> imgList = new ArrayList<>();
    /**
     * Guards setParams against starting a second upload or submit while one is running. It is set
     * back to true when offline or in submitSuccess.
     */
    private boolean uploadImg = true;
    private GridImageVolunteerAdapter adapter;

    /**
     * Grid callbacks: tapping the add cell opens the picture-source dialog, and deleting a picture
     * recomputes flag 2.
     */
    private GridImageVolunteerAdapter.onAddPicClickListener onAddPicClickListener = new GridImageVolunteerAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showSelecPicDialog();
        }

        @Override
        public void onDeletePic() {
            // A list of exactly one entry, or an empty or null list, clears flag 2 and so disables
            // the button; two or more entries keep it set. For example, deleting with three
            // pictures in the list leaves the button enabled.
            if (selectList != null && selectList.size() > 0) {
                if (selectList.size() == 1) {
                    hasData[2] = false;
                    updateBtn();
                } else {
                    hasData[2] = true;
                    updateBtn();
                }
            } else {
                hasData[2] = false;
                updateBtn();
            }

        }
    };

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_for_volunteer);
    }


    @Override
    protected void setListener() {
        // Tracks whether the detail address has been edited away from the old application's
        // address, so OldParams must already be set whenever this text changes.
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text equal to the old address leaves flag 3 as it was, so typing back
                // the original value does not clear it; only empty text does.
                if (!TextUtils.isEmpty(s)) {
                    if (!s.toString().equals(OldParams.getAddress())) {
                        hasData[3] = true;
                    }

                } else {
                    hasData[3] = false;
                }
                updateBtn();
            }
        });
    }

    /**
     * Traced case by case, any path where hasData[2] is true ends with white text on red and the
     * button enabled, and hasData[2] false ends grey and disabled. Flags 3 and 4 only choose which
     * branch does the setting.
     */
    private void updateBtn() {
        if (hasData[2]) {
            if (!hasData[3]) {
                if (!hasData[4]) {
                    if (!hasData[2]) {
                        mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
                        mBtn_done.setEnabled(false);
                    } else {
                        mBtn_done.setTextColor(Color.WHITE);
                        mBtn_done.setBackgroundColor(Color.parseColor("#d81717"));
                        mBtn_done.setEnabled(true);
                    }
                } else {
                    mBtn_done.setTextColor(Color.WHITE);
                    mBtn_done.setBackgroundColor(Color.parseColor("#d81717"));
                    mBtn_done.setEnabled(true);
                }
            } else {
                mBtn_done.setTextColor(Color.WHITE);
                mBtn_done.setBackgroundColor(Color.parseColor("#d81717"));
                mBtn_done.setEnabled(true);
            }
        } else {
            mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));
            mBtn_done.setEnabled(false);
        }

    }

    @Override
    protected void processLogic() {

        llTipClick.setVisibility(View.GONE);
        mBtn_done.setText("重新申请");
        // The stored expiry string is parsed with the sdf6 pattern. A missing or past expiry asks
        // the presenter for a new token, which arrives in getToken; otherwise the client is built
        // from the cached credentials right away.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this, "Expiration", ""))) {
            long lastTime = MyTimeUtils.getTime(SharePreferenceUtil.getString(this, "Expiration", ""), MyTimeUtils.sdf6);
            if (System.currentTimeMillis() > lastTime) {
                presenter.getAliToken();
            } else {
                initOss();
            }
        } else {
            presenter.getAliToken();
        }
        // The form and selectList are filled before the adapter is created below, so the old
        // picture URLs appear in the grid from the first draw.
        OldParams = getIntent().getParcelableExtra("volunteerBean");
        getVolunteerMsg(OldParams);
        tvTitle.setText("志愿者申请");
        // 图片选择
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                2, FullyGridLayoutManager.VERTICAL, false);
        // Two columns, laid out vertically.
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageVolunteerAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setSelectMax(maxSelectNum);
        // Only picture items open a preview, and the tap also sets flag 2 and refreshes the
        // button.
        adapter.setOnItemClickListener(new GridImageVolunteerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_PICTURE:
                            hasData[2] = true;
                            updateBtn();
                            PictureSelector.create(Activity_ReApplyForVolunteer.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        DataCleanManager.clearCash(this);
    }

    /**
     * Address taps work only while canEdit is true; the submit button goes through setParams, and
     * the back button closes the screen.
     */
    @OnClick({R.id.ll_address, R.id.btn_bottom_tip, R.id.btn_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                if (canEdit) {
                    // mAddresses starts as a three-slot array, so the picker opens with whichever
                    // slots are filled; the location branch runs only when the array is null or
                    // empty.
                    if (mAddresses != null && mAddresses.length > 0) {
                        showPicker();
                    } else {
                        // Uses the last location result stored by BackgroundService. Error code 0
                        // means success, and a null result does nothing.
                        AMapLocation amapLocation = BackgroundService.mCurrentLoationInfo;
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                setLocationAddress(amapLocation);
                                MyLog.e("43", "定位成功3级地址信息：" + Arrays.toString(mAddresses));
                                showPicker();
                            } else {
                                MyToast.instance().show("定位失败！");
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                    }
                }
                break;

            case R.id.btn_bottom_tip:
                setParams();
                break;
            case R.id.btn_back:
                finish();
                break;
        }

    }

    /**
     * Builds a new request from the current form on every tap, so edits made after a failed
     * attempt are included. The user id is the signed-in user's phone number, and is_rec is always
     * "1". With pictures and a connection, uploadImg blocks repeat taps until the cycle resets it;
     * without pictures the request goes straight to the presenter.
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
        volunteerParams.setIs_rec("1");
        //用户重新申请，并且有图片则需要上传图片，没有的话就不用再上传了
        if (selectList != null & selectList.size() > 0) {
            // Going offline leaves uploadImg true, so the user can tap again once connected.
            if (NetworkUtil.isConnected(this)) {
                if (uploadImg) {
                    uploadImg = false;
                    showProgressBar();
                    // Remote entries are reused as they are. Example: with three pictures, two
                    // remote and one local, imgList gets two URLs here and one upload runs. Its
                    // callback adds the third URL, and the count reaching one sends REQUEST.
                    for (LocalMedia media : selectList) {
                        if (media.getPath().contains("http://") || media.getPath().contains("https://")) {
                            imgList.add(new PicBean(media.getPath()));
                        }
                    }
                    // When every picture is already remote, nothing is uploaded and REQUEST goes
                    // out at once.
                    if (imgList.size() == selectList.size()) {
                        mHandler.sendEmptyMessage(REQUEST);
                    } else {
                        uoloadImgFileToOss();
                    }

                }

            } else {
                uploadImg = true;
                MyToast.instance().show("网络未连接");
            }

        } else {
            // This path neither shows the progress bar nor clears uploadImg.
            presenter.submitApplyMsg(volunteerParams);
        }

    }

    /**
     * The picker is created once and reused, and each call seeds it with the current three levels
     * before showing it.
     */
    private void showPicker() {
        if (addressPicker == null) {
            addressPicker = new AddressPicker(this, new AddressPicker.OnAddressPickerDismissedListener() {
                @Override
                public void onAddressPickerDismissed(AddressPicker.AddressPickerBean[] addresses) {
                    StringBuilder sb = new StringBuilder();
                    // Names of all non-null levels are joined without separators, and the view tag
                    // ends up as the code of the last level that has a name.
                    for (AddressPicker.AddressPickerBean bean : addresses) {

                        if (bean != null) {
                            MyLog.gj("address" + bean.getCode() + "**" + bean.getName());
                            if (bean.getName() != null) {
                                sb.append(bean.getName());
                                mBtn_address.setTag(bean.getCode());
                            }
                        }
                    }

                    mBtn_address.setText(sb.toString());
                    // The picker's array replaces mAddresses, and flag 4 stays true from then on.
                    mAddresses = addresses;
                    hasData[4] = true;
                    updateBtn();
                }
            });
        }
        addressPicker.setAddresses(mAddresses);
        addressPicker.showAddressPicker();
    }


    /**
     * Created on the activity's thread, so REQUEST messages posted by the OSS callbacks from
     * worker threads run the submit and the list clearing back on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST:
                    if (imgList != null && imgList.size() > 0) {
                        // An empty list leaves pic_urls unset, as happens when every upload
                        // failed.
                        volunteerParams.setPic_urls(imgList);
                    }
                    presenter.submitApplyMsg(volunteerParams);
                    // Clearing here means the next setParams starts from an empty list rather than
                    // adding the same URLs again.
                    imgList.clear();
                    DataCleanManager.clearCash(Activity_ReApplyForVolunteer.this);
                    break;
            }
        }
    };

    /**
     * Builds the three levels from a location result. Example with ad code "123456" and city code
     * "X": the province code is "12", the city code "12X0000000", and the county code and view tag
     * "123456000000". Each level after the first takes the previous level's code as its third
     * argument. The ad code needs at least two characters, or substring throws.
     */
    private void setLocationAddress(AMapLocation amapLocation) {
        String code = amapLocation.getAdCode();
        mBtn_address.setTag(code + "000000");
        mAddresses = new AddressPicker.AddressPickerBean[3];
        mAddresses[0] = new AddressPicker.AddressPickerBean(amapLocation.getProvince(), code.substring(0, 2), "0", "1");
        mAddresses[1] = new AddressPicker.AddressPickerBean(amapLocation.getCity(), mAddresses[0].getCode() + amapLocation.getCityCode() + "0000000", mAddresses[0].getCode(), "2");
        mAddresses[2] = new AddressPicker.AddressPickerBean(amapLocation.getDistrict(), code + "000000", mAddresses[1].getCode(), "3");
    }

    //    创建AddressPicker对象
    private AddressPicker addressPicker;

    /**
     * Views are bound only after super.onCreate returns, so a bound field read earlier would still
     * be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 多图选择
     */
    private void showSelecPicDialog() {
        // The first listener opens the gallery and the second the camera. isTakePhoto records
        // which one, so onActivityResult knows whether to replace or append.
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
     * True after the camera option, false after the gallery option.
     */
    private boolean isTakePhoto;

    /**
     * Single capture; onActivityResult appends the result to selectList rather than replacing it.
     */
    private void taskPhote() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)//是否压缩  
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(0, 0)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)
                // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 打开相册选择图片
     */
    private void choosePic() {
        // The gallery gets the current selection, so its result holds the full new selection and
        // onActivityResult replaces the list with it.
        if (selectList != null && selectList.size() > 0) {
            DataCleanManager.clearCash(this);
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Flag 2 is set for any successful pick before the list changes. The adapter, which holds the
     * same list, is then handed it again and redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    // 1.media.getPath(); 原图path
                    // 2.media.getCutPath();裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();压缩后path，需判断media.isCompressed();切勿直接使用
                    hasData[2] = true;
                    updateBtn();
                    // Gallery results already include the earlier picks, so the list is cleared
                    // first to avoid duplicates; camera results are added to the existing list.
                    if (!isTakePhoto) {
                        selectList.clear();
                    }
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;

            }
        }
    }

    //--------------------------------------------自定义上传图片到阿里云----------------------------------------------------------

    private OSS mOssInstanse;

    /**
     * Starts one asynchronous put per local picture and counts the replies. Success and failure
     * both count, so the submit still goes out when some uploads fail, carrying only the URLs that
     * succeeded.
     */
    private void uoloadImgFileToOss() {
        // Without a client nothing is uploaded; the state is reset so that the next tap retries.
        if (mOssInstanse == null) {
            hideProgressBar();
            imgList.clear();
            uploadImg = true;
            MyToast.instance().show("图片上传失败");
            // The client is built once the token arrives, so the next submit can upload.
            presenter.getAliToken();
            return;
        }
        // Counters are reset for each cycle: needUploadImageCount is the number of local pictures,
        // and uploadImageCount the number of callbacks received.
        needUploadImageCount = 0;
        uploadImageCount = 0;
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            // The same http/https test as in setParams decides which pictures to upload.
            if (!media.getPath().contains("http://") && !media.getPath().contains("https://")) {
                needUploadImageCount++;
                Random random = new Random();
                // Key is current millis plus a random 0..999, followed by a random UUID so that
                // every key is unique. Example: millis 5000 and random 42 give
                // "volunteer/5042_<uuid>.png".
                String fileKey = "volunteer/" + (System.currentTimeMillis() + random.nextInt(1000)) + "_" + UUID.randomUUID().toString() + ".png";
                com.alibaba.sdk.android.oss.model.PutObjectRequest put = new com.alibaba.sdk.android.oss.model.PutObjectRequest("example-bucket", fileKey,
                        media.getPath());

                // Callbacks arrive off the main thread, which is why they lock imgList and hand
                // the submit to mHandler.
                mOssInstanse.asyncPutObject(put, new OSSCompletedCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest, com.alibaba.sdk.android.oss.model.PutObjectResult>() {
                    @Override
                    public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                        if (!TextUtils.isEmpty(result.getServerCallbackReturnBody())) {
                            Log.d("★", "UploadSuccess" + result.getServerCallbackReturnBody().toString());
                        }
                        // The count and the equality test run under the same lock, so concurrent
                        // callbacks see each other's increments.
                        synchronized (imgList) {
                            uploadImageCount = uploadImageCount + 1;
                            MyLog.gj("文件阿里云上传成功");
                            // The saved URL is the fixed public prefix followed by the same
                            // fileKey that was uploaded.
                            imgList.add(new PicBean("http://example-bucket.oss.example/" + fileKey));
                            if (uploadImageCount == needUploadImageCount) {
                                mHandler.sendEmptyMessage(REQUEST);
                            }
                        }

                    }

                    @Override
                    public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // A failure adds no URL but still counts, so the last reply triggers
                        // submission either way. Example: with two local pictures, one fails and
                        // one succeeds; the second reply makes the count 2, and REQUEST is sent
                        // with one new URL.
                        synchronized (imgList) {
                            uploadImageCount = uploadImageCount + 1;
                            if (uploadImageCount == needUploadImageCount) {
                                mHandler.sendEmptyMessage(REQUEST);
                            }
                        }
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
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

    private int uploadImageCount = 0;
    private int needUploadImageCount = 0;

    /**
     * Caches the four STS values in shared preferences, then builds the client. processLogic
     * checks Expiration on the next launch, and initOss reads the rest.
     */
    @Override
    public void getToken(OssBean bean) {
        SharePreferenceUtil.putString(this, "AccessKeyId", bean.getAccessKeyId());
        SharePreferenceUtil.putString(this, "AccessKeySecret", bean.getAccessKeySecret());
        SharePreferenceUtil.putString(this, "Expiration", bean.getExpiration());
        SharePreferenceUtil.putString(this, "SecurityToken", bean.getSecurityToken());
        initOss();
    }


    /**
     * Builds the OSS client from the cached STS values, replacing any earlier client.
     */
    private void initOss() {
        //    ------------------------------------上传文件到阿里云oss-----------------------------------------------------------------------
        OSSLog.enableLog();
        String endpoint = "https://oss-cn-beijing.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                SharePreferenceUtil.getString(this, "AccessKeyId", ""),
                SharePreferenceUtil.getString(this, "AccessKeySecret", ""),
                SharePreferenceUtil.getString(this, "SecurityToken", ""));
        ClientConfiguration conf = new ClientConfiguration();
        // At most nine requests to OSS run at once.
        conf.setMaxConcurrentRequest(9);
        // If construction throws, the error is only logged and mOssInstanse keeps its earlier
        // value, which is null on first use, so uploads then take the no-client path.
        try {
            mOssInstanse = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
            MyLog.gj("ossosssuccess");
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("ossossfailure" + e.toString());
        }
    }

    /**
     * Built by setParams and read later by mHandler, so it must be set before REQUEST is sent.
     */
    private ApplyVolunteerParams volunteerParams;
    /**
     * The earlier application taken from the intent; its address is the baseline for flag 3.
     */
    private ApplyVolunteerParams OldParams;

    /**
     * Name and id are filled and marked present. The address is built level by level and stops at
     * the first missing name, so a county without a city is not shown.
     */
    @Override
    public void getVolunteerMsg(ApplyVolunteerParams params) {
        hasData[0] = true;
        hasData[1] = true;
        etName.setText(params.getRealName());
        etIdNumber.setText(params.getIdentity());
        etDetailAddress.setText(!TextUtils.isEmpty(params.getAddress()) ? params.getAddress() : "");
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(params.getProvince_name())) {
            mAddresses[0] = new AddressPicker.AddressPickerBean(params.getProvince_name(), params.getProvince_code(), "0", "1");
            stringBuffer.append(params.getProvince_name());
            if (!TextUtils.isEmpty(params.getCity_name())) {
                mAddresses[1] = new AddressPicker.AddressPickerBean(params.getCity_name(), params.getCity_code(), mAddresses[0].getCode(), "2");
                stringBuffer.append(params.getCity_name());
                if (!TextUtils.isEmpty(params.getCounty_name())) {
                    stringBuffer.append(params.getCounty_name());
                    mAddresses[2] = new AddressPicker.AddressPickerBean(params.getCounty_name(), params.getCounty_code(), mAddresses[1].getCode(), "3");
                }
            }

        }
        mBtn_address.setText(!TextUtils.isEmpty(stringBuffer.toString()) ? stringBuffer.toString() : "");


        // Old picture URLs become LocalMedia entries, so setParams later treats them as remote and
        // does not upload them again.
        if (params.getPic_url() != null && params.getPic_url().size() > 0) {
            for (String s : params.getPic_url()) {
                selectList.add(new LocalMedia(s));
            }
        }
        // The form opens editable, although updateUi keeps name and id locked.
        updateUi(true);
    }

    @Override
    public void submitSuccess(String code) {
        // Either code lets submit run again. Code "999" only hides the progress bar and leaves
        // the form as it is. Any other code switches the screen into the read-only "under review"
        // state.
        uploadImg = true;
        if ("999".equals(code)) {
            hideProgressBar();
        } else {
            hideProgressBar();
            rlCommitSuccess.setVisibility(View.VISIBLE);
            rlCommitSuccess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlCommitSuccess.setVisibility(View.GONE);
                }
            }, 3000);
            canEdit = false;
            updateUi(false);
            llTipMsg.setVisibility(View.VISIBLE);
            llTipClick.setVisibility(View.GONE);
            // Capping the grid at its current size and disabling delete freezes the pictures
            // shown.
            adapter.setSelectMax(selectList.size());
            adapter.setCanDelete(false);
            adapter.notifyDataSetChanged();
            tvTipOne.setVisibility(View.VISIBLE);
            tvTipOne.setText("我能的工作人员正在加紧审核，请耐心等待3-5工作日");

            mBtn_done.setText("审核中");

            mBtn_done.setVisibility(View.VISIBLE);
            mBtn_done.setBackgroundColor(Color.parseColor("#d2d2d2"));

        }
    }


    /**
     * Name and id are disabled whatever the argument; only the detail address field and, through
     * the canEdit field, the address picker follow it.
     */
    private void updateUi(boolean canEdit) {
        this.canEdit = canEdit;
        etIdNumber.setEnabled(false);
        etName.setEnabled(false);
        etDetailAddress.setEnabled(canEdit);
    }

}
