/*
 * Calls every MVP page offers for its loading dialog and for a failed request.
 */
package mh.alrilor.com.base;

/**
 * MVP 的 View 基础接口：加载框与请求失败
 */
public interface Base_View {

    void showDialog();

    void dismissDialog();

    void showError();
}
