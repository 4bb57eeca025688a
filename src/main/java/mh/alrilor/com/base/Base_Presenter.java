/*
 * Gives MVP presenters the page they talk to and a shared JSON parser. attachView stores the page.
 * detachView swaps it for a dynamic proxy that implements the page's public interfaces and answers
 * every call with a default value. Late callbacks can then keep calling mView without a null check
 * and without holding the page.
 */
package mh.alrilor.com.base;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import mh.alrilor.com.json.MyLocalJsonParser;

/**
 * MVP 的 Presenter 基类：mView 由 Base_Activity / Base_Fragment 绑定和解绑
 */
public abstract class Base_Presenter<V> {

    protected V mView;
    protected MyLocalJsonParser mJsonParser = new MyLocalJsonParser();

    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 页面销毁后换成一个空实现，晚到的回调什么也不做，也不再持有页面
     */
    @SuppressWarnings("unchecked")
    public void detachView() {
        // Finding a proxy here means detach already ran, so a second call changes nothing.
        if (mView == null || Proxy.isProxyClass(mView.getClass())) {
            return;
        }
        // This is a set because one interface can appear at several class levels, and Proxy
        // rejects a repeated interface.
        Set<Class<?>> faces = new LinkedHashSet<>();
        // The walk stops at the first android. class, so only interfaces added by app classes are
        // proxied.
        for (Class<?> c = mView.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Class<?> f : c.getInterfaces()) {
                if (Modifier.isPublic(f.getModifiers())) {
                    faces.add(f);
                }
            }
        }
        try {
            mView = (V) Proxy.newProxyInstance(mView.getClass().getClassLoader(), faces.toArray(new Class<?>[0]), IDLE);
        } catch (IllegalArgumentException e) {
            // 接口无法代理时保留原页面
            e.printStackTrace();
        }
    }

    private static final InvocationHandler IDLE = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if ("equals".equals(name) && args != null && args.length == 1) {
                return proxy == args[0];
            }
            if ("hashCode".equals(name) && args == null) {
                return System.identityHashCode(proxy);
            }
            if ("toString".equals(name) && args == null) {
                return "detached view";
            }
            Class<?> type = method.getReturnType();
            // Primitive returns get their zero from a one-slot array, e.g. int gives 0 and boolean
            // gives false; void and object returns give null.
            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
    };
}
