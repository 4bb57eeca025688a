/*
 * Wraps android.util.Log so that every call is gated by the MyConstant.isLog flag. Most overloads
 * write under the shared TAG and put the caller's tag and a description in brackets at the front
 * of the message. The two-argument forms either log under the caller's own tag or delegate with an
 * empty description. Some entry points also drop null or empty messages before logging.
 */
package mh.alrilor.com.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import mh.alrilor.com.base.MyConstant;

/**
 * 调试日志
 */
@SuppressLint("DefaultLocale")
public class MyLog {
    /**
     * Logcat tag for the formatted overloads; the caller's TAG parameter only appears inside the
     * message text.
     */
    public static final String TAG="-log-";
    //为了多个类能够分别 *gj*关键字搜索
    public static void gj(String s){
        // Always logs at info level under the fixed tag dream; skipped when logging is off or s is
        // null or empty.
        if(MyConstant.isLog && !TextUtils.isEmpty(s)){
            Log.i("dream",s);
        }
    }
    public static void v(String TAG,String s){
        if(MyConstant.isLog && !TextUtils.isEmpty(s)){
            Log.v(TAG,s);
        }
    }
    /**
     * Example: v("Net", "code", "ok") logs [Net][code]ok under -log-; a null argument is printed
     * as the word null.
     */
    public static void v(String TAG,String des,String s){
        if(MyConstant.isLog ){
            Log.v(MyLog.TAG,String.format("[%s][%s]%s", TAG,des, s));
        }
    }
    public static void v(String TAG,String des,String s1,String s2){
        if(MyConstant.isLog ){
            Log.v(MyLog.TAG,String.format("[%s][%s]%s%s", TAG,des, s1,s2));
        }
    }
    public static void v(String TAG,String des,int i) {
        if (MyConstant.isLog) {
            Log.v(MyLog.TAG, String.format("[%s][%s]%d", TAG, des, i));
        }
    }
    /**
     * Booleans are printed as the words true or false.
     */
    public static void v(String TAG,String des,boolean b) {
        if (MyConstant.isLog) {
            Log.v(MyLog.TAG, String.format("[%s][%s]%s", TAG, des,b?"true":"false"));
        }
    }
    public static void i(String TAG,String des,String s){
        if(MyConstant.isLog ){
            Log.i(MyLog.TAG,String.format("[%s][%s]%s", TAG,des, s));
        }
    }
    /**
     * Writes through Log.v, as does the boolean overload below, so these messages appear at
     * verbose level.
     */
    @SuppressLint("DefaultLocale")
    public static void i(String TAG,String des,int i) {
        if (MyConstant.isLog) {
            Log.v(MyLog.TAG, String.format("[%s][%s]%d", TAG, des, i));
        }
    }
    /**
     * Delegates with an empty description, producing a message of the form [TAG][]s.
     */
    public static void i(String TAG,String s){
        i(TAG,"",s);
    }
    public static void i(String TAG,String des, boolean b){
        if (MyConstant.isLog) {
            Log.v(MyLog.TAG, String.format("[%s][%s]%s", TAG, des,b?"true":"false"));
        }
    }
    /**
     * Unlike the three-argument form, drops a null or empty s before isLog is checked.
     */
    public static void e(String TAG,String s) {
        if (!TextUtils.isEmpty(s)) {
            e(TAG,"",s);
        }
    }
    public static void e(String TAG,String des,String s) {
        if (MyConstant.isLog) {
            Log.e(MyLog.TAG,String.format("[%s][%s]%s",TAG,des,s));
        }
    }
    @SuppressLint("DefaultLocale")
    public static void e(String TAG,String des,int i) {
        if (MyConstant.isLog) {
            Log.e(MyLog.TAG, String.format("[%s][%s]%d", TAG, des, i));
        }
    }
    @SuppressLint("DefaultLocale")
    public static void e(String TAG,String des,boolean b) {
        if (MyConstant.isLog) {
            Log.e(MyLog.TAG, String.format("[%s][%s]%s", TAG, des,b?"true":"false"));
        }
    }
    /**
     * Writes at info level under the caller's own tag rather than the shared TAG; a null or empty
     * s is dropped.
     */
    public static void d(String TAG,String s){
        if(MyConstant.isLog && !TextUtils.isEmpty(s)){
            Log.i(TAG,s);
        }
    }
}
