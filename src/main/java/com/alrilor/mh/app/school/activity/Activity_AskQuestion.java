/*
 * Lets the user post a question with optional pictures or, when the starting intent sets isAnswer,
 * an answer to the question whose id arrives as pid. processLogic reuses temporary OSS credentials
 * cached in shared preferences or asks the presenter for new ones, and getToken stores them and
 * builds the upload client. On confirm, a question with pictures first uploads each picture
 * asynchronously; the last upload callback to end posts REQUEST to mHandler, which sends the
 * title, description and collected URLs to the presenter. The presenter reports back through
 * askSuccess or failure, while two text watchers keep confirm enabled only while both required
 * inputs are non-empty.
 */
package com.alrilor.mh.app.school.activity;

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
import android.widget.EditText;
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
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_SosDialog;
import com.alrilor.mh.app.school.Controller.Controller_AskQuestion;
import com.alrilor.mh.app.school.adapter.FullyGridLayoutManager;
import com.alrilor.mh.app.school.adapter.GridImageAdapter;
import com.alrilor.mh.app.school.bean.OssBean;
import com.alrilor.mh.app.school.presenter.Presenter_AskQuestionImpl;
import com.alrilor.mh.utils.DataCleanManager;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MyTimeUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.utils.MyLog;

//提问/回答界面
public class Activity_AskQuestion extends Base_Activity<Controller_AskQuestion.View_AskQuestion, Presenter_AskQuestionImpl> implements Controller_AskQuestion.View_AskQuestion {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sos_cancel)
    TextView tvSosCancel;
    @BindView(R.id.et_question_title)
    EditText etQuestionTitle;
    @BindView(R.id.et_question_des)
    EditText etQuestionDes;
    @BindView(R.id.view_divider_two)
    View divider;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private GridImageAdapter adapter;
    private int REQUEST_CODE_CAMERA = 99;
    private static final int GOPIC_PERMISSION_REQUEST = 9;
    /**
     * The what code of the message that the last finished upload sends to mHandler to start
     * submission.
     */
    private static final int REQUEST = 89;
    /**
     * Index 0 tracks a non-empty title and index 1 a non-empty description; confirm is enabled
     * only when both are true. Answer mode presets index 0 because its title field is hidden.
     */
    boolean[] hasData = {false, false};


    /**
     * Limit handed to the adapter and to both pickers, so at most nine pictures can be attached.
     */
    private int maxSelectNum = 9;
    /**
     * The same list object is given to the adapter and to the pickers as the preselection, so the
     * grid shows its current contents after notifyDataSetChanged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Synchronized because upload callbacks append to it while mHandler reads it on the main
     * thread.
     */
    private List<String> pic_urls = Collections.synchronizedList(new ArrayList<String>());
    private boolean isAnswer = false;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showSelecPicDialog();
        }
    };
    /**
     * Set by the source chosen in the dialog and read in onActivityResult to decide whether the
     * result is appended or replaces the selection.
     */
    private boolean takephote = false;
    private OSS mOssInstanse;
    /**
     * Id of the question being answered, read from the pid extra; only set in answer mode.
     */
    private String qid;

    @Override
    public Presenter_AskQuestionImpl initPresenter() {
        return new Presenter_AskQuestionImpl();
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ask_question);
    }

    @Override
    protected void processLogic() {

        // Expiration holds the credential expiry as text in MyTimeUtils.sdf6 format, and an empty
        // value means nothing was stored yet, so a token is fetched. If the parsed expiry is 10:00
        // and the clock reads 10:05, currentTimeMillis is larger and getAliToken runs; before
        // 10:00 the cached keys build the client at once.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getString(this,"Expiration",""))){
            long l = MyTimeUtils.getTime(SharePreferenceUtil.getString(this, "Expiration", ""), MyTimeUtils.sdf6);
            if (System.currentTimeMillis() > l){
                presenter.getAliToken();
            }else {
                initOss();
            }
        }else {
            presenter.getAliToken();
        }

        // The top-right text serves as the confirm button in both modes.
        tvSosCancel.setVisibility(View.VISIBLE);
        tvSosCancel.setTextColor(Color.parseColor("#969696"));
        tvSosCancel.setText("确定");
        // Answer mode hides the title and picture grid, so only the description is required;
        // presetting hasData[0] lets the description watcher alone enable confirm.
        if (getIntent().getBooleanExtra("isAnswer",false)) {
            tvTitle.setText("回答");
            divider.setVisibility(View.GONE);

            isAnswer = true;
            qid = getIntent().getStringExtra("pid");
            etQuestionTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            hasData[0] = true;
            etQuestionDes.setHint("请输入答案");

        }else {
            tvTitle.setText("提问");
            divider.setVisibility(View.VISIBLE);

            isAnswer = false;
            // A four-column grid whose adapter reports add taps through onAddPicClickListener,
            // which opens the source dialog.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            adapter = new GridImageAdapter(this, onAddPicClickListener);
            adapter.setList(selectList);
            adapter.setSelectMax(maxSelectNum);
            recyclerView.setAdapter(adapter);
            adapter.setSelectMax(maxSelectNum);
            adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Only image entries open a preview; any other media type matches no case and
                    // the tap does nothing.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(position);
                        String pictureType = media.getPictureType();
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        switch (mediaType) {

                            case PictureConfig.TYPE_IMAGE:
                                // 预览图片
                                PictureSelector.create(Activity_AskQuestion.this)
                                        .externalPicturePreview(position,selectList);
                                break;

                        }
                    }


                }
            });
            DataCleanManager.clearCash(this);
        }
    }

    @OnClick({R.id.btn_back, R.id.fab_sos,R.id.tv_sos_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.fab_sos:
                Intent intent = new Intent(this, Activity_SosDialog.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
                break;
            case R.id.tv_sos_cancel:
                // A question with pictures goes through the upload and is submitted later from
                // mHandler; without pictures it is submitted immediately with pic_urls as it
                // stands. Answers never carry pictures.
                if (!isAnswer) {
                    if (selectList != null & selectList.size() > 0) {
                        showProgressBar();
                        uoloadImgFileToOss();
                    } else {
                        presenter.askQuestion(etQuestionTitle.getText().toString().trim(), etQuestionDes.getText().toString().trim(), pic_urls);
                    }
                } else {
                    presenter.answerQuestion(etQuestionDes.getText().toString().trim(), qid);
                }
                break;

        }
    }

    /**
     * Confirm is switched off first and back on only when both flags hold. The grey color from
     * processLogic stays until both are first set, after which the text remains white even when
     * disabled again.
     */
    private void updateCommitState() {
        tvSosCancel.setClickable(false);
        tvSosCancel.setEnabled(false);

        if (hasData[0] && hasData[1]) {
            tvSosCancel.setClickable(true);
            tvSosCancel.setEnabled(true);
            tvSosCancel.setTextColor(Color.WHITE);
            tvSosCancel.setText("确定");
        }
    }

    @Override
    protected void setListener() {
        // afterTextChanged runs after every edit, deletions included, so the flag follows the
        // current content; whitespace-only text counts as non-empty here although submission trims
        // it.
        etQuestionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s)) {
                    hasData[0] = true;
                } else {
                    hasData[0] = false;
                }

                updateCommitState();
            }
        });

        // Same rule for the description, which is the only required field in answer mode.
        etQuestionDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s)) {
                    hasData[1] = true;
                } else {
                    hasData[1] = false;
                }

                updateCommitState();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call binds them to the current content view.
        ButterKnife.bind(this);
    }

    /**
     * 从sd卡选择还是快速拍照选择
     */
    private void showSelecPicDialog() {
        // The first listener is the gallery, the second the camera; each dismisses the shared
        // dialog before launching its picker.
        DialogUtils.showPicSelDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                takephote = false;
                choosePic();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getDialog().dismiss();
                takephote = true;
                taskPhote();
            }
        });

    }
    /**
     * 拍照
     */
    private void taskPhote() {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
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
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }
    /**
     * 从相册中选择
     */
    private void choosePic() {
        // A non-empty selection means an earlier pick exists, so the cache is cleared before the
        // gallery reopens with that selection preselected.
        if (selectList != null && selectList.size() > 0) {
            DataCleanManager.clearCash(this);
        }
        //相册选择
        PictureSelector selector = PictureSelector.create(this);
        // Request code 188 is the one onActivityResult handles; the gallery runs in multiple mode
        // with its own camera button.
        selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves selectList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    if (!takephote) {
                        selectList.clear();
                    }
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The adapter is pointed at selectList again before the grid redraws.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;

            }
        }
    }

    /**
     * Uploads each picture not flagged isUpdateOss under a wenda/ key and counts ended callbacks,
     * success or failure, so one REQUEST is posted for the batch.
     */
    private void uoloadImgFileToOss() {

        for (LocalMedia media1 : selectList) {
            Log.i("图片-----》", media1.getPath());
        }
        // mOssInstanse stays null until initOss succeeds, for example while the token request is
        // still pending or when building the client threw.
        if (mOssInstanse == null) {
            hideProgressBar();
            MyToast.instance().show("请求失败，请检查网络状态！");
            // The client is built once the token arrives, so the next submit can upload.
            presenter.getAliToken();
            return;
        }
        // A retry uploads every picture again, so the URLs of an earlier try are dropped.
        pic_urls.clear();
        // Shared by every callback of this submission; incrementAndGet is atomic, so only one
        // callback can observe the final count even when several finish at the same time.
        final AtomicInteger ended = new AtomicInteger();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            // Pictures already flagged isUpdateOss are not sent and produce no callback.
            if (!media.isUpdateOss()) {
                // 加上序号，避免同一毫秒内的文件名重复
                final String fileKey = "wenda/" + System.currentTimeMillis() + "_" + i + ".png";
                // The local file path is uploaded as is, since both pickers run with compression
                // off.
                PutObjectRequest put = new PutObjectRequest("ccbb-bucket", fileKey, media.getPath());
                mOssInstanse.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // 请求成功
                        if (!TextUtils.isEmpty(result.getServerCallbackReturnBody())) {

                            Log.d("★", "UploadSuccess" + result.getServerCallbackReturnBody().toString());
                        }
                        MyLog.gj("文件阿里云上传成功");
                        // The stored value is the bucket host followed by the key, so the
                        // presenter receives full links rather than bare keys.
                        pic_urls.add("http://ccbb-bucket.oss-cn-beijing.aliyuncs.com/" + fileKey);
                        // The callback of the last upload to end posts REQUEST, so submission waits
                        // for all of them; pic_urls holds one URL per upload that succeeded,
                        // in completion order.
                        if (ended.incrementAndGet() == selectList.size()){
                            mHandler.sendEmptyMessage(REQUEST);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (ended.incrementAndGet() == selectList.size()){
                            mHandler.sendEmptyMessage(REQUEST);
                        }
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();

                        }
                        if (serviceException != null) {
                            // 服务异常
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending REQUEST so askQuestion is not called after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the activity on the main thread, so it delivers on the main looper and the
     * presenter call and view reads run on the UI thread whatever thread the upload callback used.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST:
                    // The fields are read at delivery time, so edits made while uploads ran are
                    // included.
                    presenter.askQuestion(etQuestionTitle.getText().toString().trim(), etQuestionDes.getText().toString().trim(), pic_urls);
                    DataCleanManager.clearCash(Activity_AskQuestion.this);
                    break;
            }
        }
    };
    @Override
    public void askSuccess() {
        // In answer mode, a start from the detail screen returns RESULT_OK to it; otherwise the
        // detail screen for qid is opened with the answer count and my_study flag passed through.
        // A question just closes the screen.
        dismissDialog();
        if (isAnswer){
            if (getIntent().getBooleanExtra("fromDetail",false)){
                //来自详情，刷新详情界面
                setResult(RESULT_OK);
            }else {
                startActivity(new Intent(this, Activity_QuestionDetail.class).putExtra("AnswerCount",getIntent().getIntExtra("AnswerCount",0)).putExtra("askID", qid).putExtra("my_study",getIntent().getBooleanExtra("my_study",false)));
            }
        }
        finish();
    }

    @Override
    public void failure(String errorMsg,boolean isAsk) {
      // A server message is shown and the screen closes; an empty message shows the network notice
      // and keeps the screen open for another try. isAsk is not read here.
      hideProgressBar();
        if (!TextUtils.isEmpty(errorMsg)) {
           MyToast.instance().show(errorMsg);
            finish();
        } else {
            MyToast.instance().show("请求失败，请检查网络状态！");
        }
    }

    @Override
    public void showError() {

    }

    /**
     * Stores the temporary credentials and their expiry so later openings reuse them until
     * Expiration passes, then builds the client from the values just saved.
     */
    @Override
    public void getToken(OssBean bean) {
        SharePreferenceUtil.putString(this,"AccessKeyId",bean.getAccessKeyId());
        SharePreferenceUtil.putString(this,"AccessKeySecret",bean.getAccessKeySecret());
        SharePreferenceUtil.putString(this,"Expiration",bean.getExpiration());
        SharePreferenceUtil.putString(this,"SecurityToken",bean.getSecurityToken());
        initOss();
    }


    /**
     * Reads the credentials from preferences rather than taking them as arguments, so the same
     * path serves a fresh token and a cached one.
     */
    private void initOss() {
        OSSLog.enableLog();
        String endpoint = "https://oss-cn-beijing.aliyuncs.com";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(SharePreferenceUtil.getString(this,"AccessKeyId",""),
                SharePreferenceUtil.getString(this,"AccessKeySecret",""),
                SharePreferenceUtil.getString(this,"SecurityToken",""));
        ClientConfiguration conf = new ClientConfiguration();
        // Nine parallel requests match maxSelectNum, so a full selection can upload at once.
        conf.setMaxConcurrentRequest(9);

        // On failure it only logs and leaves mOssInstanse unchanged, so a null client makes
        // uoloadImgFileToOss show the network notice and request a new token.
        try {
            mOssInstanse = new OSSClient(this.getApplicationContext(), endpoint, credentialProvider, conf);
            MyLog.gj("ossosssuccess");
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("ossossfailure" + e.toString());
        }
    }

    /**
     * showDialog and dismissDialog let the presenter drive the base activity's progress bar.
     */
    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

}
