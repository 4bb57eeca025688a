/*
 * Base fragment for the presenter pattern that mirrors Base_Activity. It uses the activity's
 * loading-dialog factory and permission checks but keeps only one pending permission listener and
 * request code. A new request therefore replaces any earlier one that is still waiting. Network
 * cancellation covers requests tagged with this fragment's class and those tagged with its host
 * activity's class.
 */
package mh.alrilor.com.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrilor.mh.utils.DialogUtils;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;
import mh.alrilor.com.listener.PermissionsResultListener;

/**
 * Fragment 基类。onCreate：initPresenter（并绑定 View）；onCreateView：loadViewLayout → ButterKnife.bind；
 * onViewCreated：processLogic（子类在 super.onCreateView 之后自己 bind 的也已完成）
 */
public abstract class Base_Fragment<V, P extends Base_Presenter<V>> extends Fragment implements View.OnClickListener {

    protected P presenter;
    protected Context mContext;

    private Dialog mProgressDialog;
    /**
     * Only one listener is kept; a second request made before the first result arrives replaces
     * it.
     */
    private PermissionsResultListener mPermissionsListener;
    /**
     * -1 until the first request, then compared with the code passed to
     * onRequestPermissionsResult.
     */
    private int mPermissionsRequestCode = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is null in any code that runs before the fragment is attached.
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            // As in Base_Activity, the cast to V is unchecked, so the subclass must implement V.
            presenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = loadViewLayout(inflater, container);
        // Binds to the inflated view, since a fragment has no content view of its own to search.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        processLogic();
    }

    /** 创建 Presenter，没有时返回 null */
    protected abstract P initPresenter();

    /** 加载布局 */
    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    /** 页面逻辑，此时控件已绑定 */
    protected abstract void processLogic();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a dialog that is still up when the fragment is destroyed.
        hideProgressBar();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void showProgressBar() {
        // Without an activity the fragment is not attached, so there is nothing to host the
        // dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            // The dialog is built on the activity hosting the fragment at the time of the first
            // call.
            mProgressDialog = Base_Activity.createLoadingDialog(getActivity());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showLoadingDialog() {
        showProgressBar();
    }

    public void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 取消本页的网络请求：tag 为本 Fragment 或所在 Activity 的类
     */
    public void cancelhttp() {
        OkGo.getInstance().cancelTag(getClass());
        if (getActivity() != null) {
            // Also cancels any request that the host activity tagged with its own class.
            OkGo.getInstance().cancelTag(getActivity().getClass());
        }
    }

    public void performRequestPermissions(String desc, final String[] permissions, final int requestCode, final PermissionsResultListener listener) {
        // Returns without a callback when detached, because the permission checks and the dialog
        // both need an activity.
        if (permissions == null || permissions.length == 0 || listener == null || getActivity() == null) {
            return;
        }
        mPermissionsListener = listener;
        mPermissionsRequestCode = requestCode;
        if (Base_Activity.allGranted(getActivity(), permissions)) {
            // The request code stays recorded but has no listener, so a later result for it is
            // ignored.
            mPermissionsListener = null;
            listener.onPermissionGranted();
            return;
        }
        boolean explain = false;
        for (String permission : permissions) {
            explain |= shouldShowRequestPermissionRationale(permission);
        }
        if (explain) {
            DialogUtils.showTwoButtonDialog(getActivity(), desc, "确定", "取消", new Runnable() {
                @Override
                public void run() {
                    // Fragment.requestPermissions sends the result back to this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(permissions, requestCode);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    mPermissionsListener = null;
                    listener.onPermissionDenied();
                }
            });
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result whose code differs from the last request, or that arrives after the listener
        // was cleared, is ignored.
        if (requestCode == mPermissionsRequestCode && mPermissionsListener != null) {
            PermissionsResultListener listener = mPermissionsListener;
            // Cleared before the callback runs, so a listener that starts a new request inside it
            // does not have that request wiped out afterwards.
            mPermissionsListener = null;
            if (Base_Activity.allGranted(grantResults)) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
