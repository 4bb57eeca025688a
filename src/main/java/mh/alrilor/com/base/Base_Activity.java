/*
 * Base activity for the presenter pattern. It creates and attaches a presenter and sets up the
 * page in a fixed order. It also offers a per-page loading dialog, keyboard helpers, cancellation
 * of requests by page class and a runtime-permission flow. The presenter is attached before
 * loadLayoutView and detached in onDestroy, where the dialog is also dismissed. Permission
 * listeners are kept in a SparseArray keyed by request code; the result callback looks a listener
 * up, removes it and reports granted only when every permission was granted. createLoadingDialog
 * and both allGranted helpers are package-level, so Base_Fragment uses the same behaviour.
 */
package mh.alrilor.com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilor.mh.R;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;
import mh.alrilor.com.listener.PermissionsResultListener;

/**
 * Activity 基类。onCreate 里依次：initPresenter（并绑定 View）→ loadLayoutView（setContentView）
 * → ButterKnife.bind → setListener → processLogic
 */
public abstract class Base_Activity<V, P extends Base_Presenter<V>> extends FragmentActivity implements View.OnClickListener {

    /**
     * Null when initPresenter returns null, so subclasses must check before using it.
     */
    protected P presenter;
    protected Context mContext;

    private Dialog mProgressDialog;
    /** 每个请求码一个监听：先后发起的申请各自收到自己的结果 */
    private final SparseArray<PermissionsResultListener> mPermissionsListeners = new SparseArray<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        presenter = initPresenter();
        if (presenter != null) {
            // V is erased, so this cast is not checked at runtime; the subclass itself must
            // implement V.
            presenter.attachView((V) this);
        }
        // The layout is set before ButterKnife.bind, because binding looks the views up in the
        // content view.
        loadLayoutView(savedInstanceState);
        ButterKnife.bind(this);
        setListener();
        // processLogic runs last, after setListener, so it can rely on bound views and listeners.
        processLogic();
    }

    /** 创建 Presenter，没有时返回 null */
    protected abstract P initPresenter();

    /** 设置布局 */
    protected abstract void loadLayoutView(Bundle savedInstanceState);

    /** 设置监听，在 processLogic 之前 */
    protected abstract void setListener();

    /** 页面逻辑，此时控件已绑定 */
    protected abstract void processLogic();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the window it belongs to.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (presenter != null) {
            // detachView is called only when a presenter exists, matching the attach in onCreate.
            presenter.detachView();
        }
    }

    /**
     * 显示加载框
     */
    public void showProgressBar() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // getDialog builds the dialog on first use and reuses it afterwards.
        Dialog dialog = getDialog();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideProgressBar() {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 本页的加载框（不占用 DialogUtils 共用的那个 dialog）
     */
    public Dialog getDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createLoadingDialog(this);
        }
        return mProgressDialog;
    }

    static Dialog createLoadingDialog(Activity activity) {
        View view = View.inflate(activity, R.layout.layout_dialog_progress, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText("加载中...");
        Dialog dialog = new Dialog(activity, R.style.StyleKeFuDialog);
        dialog.setContentView(view);
        // 返回键可以关掉，点外面不行
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so there is always a view to pass.
        CommonUtil.hideSoftInput(view != null ? view : getWindow().getDecorView());
    }

    public void showKeyboard(EditText editText) {
        // The focus flags are set first because requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        CommonUtil.showSoftInput(editText);
    }

    /**
     * 取消本页发出的网络请求（请求的 tag 是页面的类）
     */
    public void cancelHttp() {
        // Only requests whose tag equals this page's runtime class are cancelled.
        OkGo.getInstance().cancelTag(getClass());
    }

    /**
     * 申请权限：都已授予时直接回调 onPermissionGranted，否则向系统申请，被拒过的先用 desc 说明
     */
    public void performRequestPermissions(String desc, final String[] permissions, final int requestCode, final PermissionsResultListener listener) {
        // Missing or empty permissions, or no listener, return without any callback.
        if (permissions == null || permissions.length == 0 || listener == null) {
            return;
        }
        // A second request with the same code replaces the earlier listener, which then never
        // hears back.
        mPermissionsListeners.put(requestCode, listener);
        // Below Android 6.0 allGranted is always true, so the listener is called at once.
        if (allGranted(this, permissions)) {
            mPermissionsListeners.remove(requestCode);
            listener.onPermissionGranted();
            return;
        }
        boolean explain = false;
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is true for a permission the user denied before
            // without choosing never to be asked again; if any permission is in that state, the
            // explanation comes first.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (explain) {
            // The first callback asks the system with the same code; the second drops the listener
            // and reports denial without a system prompt.
            DialogUtils.showTwoButtonDialog(this, desc, "确定", "取消", new Runnable() {
                @Override
                public void run() {
                    ActivityCompat.requestPermissions(Base_Activity.this, permissions, requestCode);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    mPermissionsListeners.remove(requestCode);
                    listener.onPermissionDenied();
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    static boolean allGranted(Context context, String[] permissions) {
        // Before Android 6.0 permissions are granted at install time, so there is nothing to
        // check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean allGranted(int[] grantResults) {
        // An empty result array, which the platform delivers when a request is interrupted, counts
        // as denied.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only codes stored by performRequestPermissions are handled; results for other codes, or
        // for a code already answered, are ignored.
        PermissionsResultListener listener = mPermissionsListeners.get(requestCode);
        if (listener != null) {
            // The listener is removed before it is called, so a listener that starts a new request
            // with the same code keeps that new entry.
            mPermissionsListeners.remove(requestCode);
            if (allGranted(grantResults)) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied();
            }
        }
    }
}
