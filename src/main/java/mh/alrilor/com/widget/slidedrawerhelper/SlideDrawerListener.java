/*
 * Callback contract for a sliding drawer. It receives the parent height at init, then the start,
 * each animation frame and the end of every slide, plus drag updates. Each of these later
 * callbacks is tagged with the drawer index. It can also supply its own Animator for a slide, or
 * return null.
 */
package mh.alrilor.com.widget.slidedrawerhelper;

import android.animation.Animator;
import android.animation.ValueAnimator;

public interface SlideDrawerListener {

    /**
     * The only callback without a drawer index; it receives the current SlideParentHeight value.
     */
    void init(SlideDrawerHelper.SlideParentHeight currHeight);

    /**
     * 滑动动作结束回调
     *
     * @param index       第几个抽屉
     * @param currHeight  赋值参数时应用的高度
     * @param slideAnim   滑动动画
     */
    void onSlideEnd(int index, float currHeight, Animator slideAnim);

    /**
     * 滑动动画执行时回调
     *
     * @param index       第几个抽屉
     * @param currValue   当前动画执行的值
     * @param anim        滑动动画
     */
    void onSlideUpdate(int index, float currValue, ValueAnimator anim);

    /**
     * 长按拖拽调整高度的回调
     *
     * @param index 第几个抽屉
     * @param event 事件
     */
    void onDragUpdate(int index, int event);

    /**
     * 滑动动画开始时回调
     *
     * @param index       第几个抽屉
     * @param currHeight  即将应用的的高度
     * @param anim        滑动动画
     */
    void onSlideStart(int index, float currHeight, Animator anim);

    /**
     * 若使用自定义动画则通过覆写此方法返回, 否则返回null
     *
     * @param index          第几个抽屉
     * @param targetHeight   目标高度或比例
     * @param duration       动画时长
     * @return Animator 自定义的滑动动画
     */
    Animator slideAttachAnim(int index, float targetHeight, long duration);
}
