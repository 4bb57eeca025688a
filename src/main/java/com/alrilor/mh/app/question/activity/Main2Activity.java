/*
 * Activity screen whose btn_back view opens Activity_ComeSosDialog with a SoserBean filled from
 * fixed literals, plus helpers for view animations and a zigzag grid layout of BarrierBean items.
 * text() reads date, writes the reordered items and placeholder beans into resultArray, and hands
 * that list to an Adapter_NewBarrier on lvNumberList. mHandler widens tv2 one pixel per message
 * and reposts itself every 10 ms while the shared counter w stays at or below 100. numberBean is
 * an inner holder class that AdapterMain2Text uses as its item type.
 */
package com.alrilor.mh.app.question.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.alrilor.mh.R;
import com.alrilor.mh.app.common.activity.Activity_ComeSosDialog;
import com.alrilor.mh.app.main.bean.SoserBean;
import com.alrilor.mh.app.question.adapter.AdapterMain2Text;
import com.alrilor.mh.app.question.adapter.Adapter_NewBarrier;
import com.alrilor.mh.app.question.bean.BarrierBean;
import com.littlejie.circleprogress.CircleProgress;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.utils.MyLog;

public class Main2Activity extends Base_Activity {


    private RelativeLayout rlOne;
    private RelativeLayout rlTwo;
    private LinearLayout llContainer;
    private List<String> date3=new ArrayList<>();
    /**
     * Source items for text(); text() reads them in index order and sets each item's isSingleLine
     * flag to match its row direction.
     */
    private List<BarrierBean> date=new ArrayList<>();
    private GridView lvNumberList;
    private int starAnimCount=1;
    ImageView imageStar1;
    ImageView imageStar2;
    ImageView imageStar3;
    Animation animationNumber1;
    Animation animationNumber2;
    Animation animationNumber3;
    boolean showAnim[] = {false, false, false};
    TextView tv2;
    RelativeLayout rlRotatotriangle;
    CircleProgress cipProgress;
    /**
     * Message code handled by mHandler; each delivery widens tv2 by one pixel.
     */
    private static final int START_STAR_CHANGE = 9;
    /**
     * The anonymous Handler holds an implicit reference to this activity, so delayed messages
     * still queued keep it reachable; the annotation silences the lint warning about that.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_STAR_CHANGE:
                    // w starts at 0 and rises by 1 per message, so the width goes 1, 2, ... 101
                    // and the chain stops after 101 messages, about 1010 ms plus delivery time.
                    if (w <= 100) {
                        ViewGroup.LayoutParams params = tv2.getLayoutParams();
                        w = w + 1;
                        params.width = w;
                        tv2.setLayoutParams(params);
                        // Reposting itself keeps the growth going without blocking the UI thread;
                        // each step is queued 10 ms after the previous one.
                        mHandler.sendEmptyMessageDelayed(START_STAR_CHANGE, 10);
                    }
                    break;

                default:
                    break;
            }
        }

    };
    /**
     * Current tv2 width in pixels, shared with mHandler; it is never reset here, so once it passes
     * 100 a later START_STAR_CHANGE message changes nothing.
     */
    private int w = 0;
    private AdapterMain2Text adapter;
    private int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main2);
        cipProgress= (CircleProgress) findViewById(R.id.cip_progress);
        EditText same = (EditText) findViewById(R.id.et__text_number);
        rlRotatotriangle= (RelativeLayout) findViewById(R.id.rl_rotato_triangle);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        // The click builds a SoserBean from fixed values and opens Activity_ComeSosDialog with it
        // as the "soser" extra.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SoserBean s=new SoserBean();
                s.setAccount("44444444444444444");
                s.setEventId("#$5235435");
                s.setStart_time("现在");
                s.setGroupId("856a4fseafe");
                s.setUsername("有人");
                s.setAddress("dfsaaaaaaaaaa");
                LatLng latLng=new LatLng(Double.parseDouble("0"), Double.parseDouble("0"));
                s.setPositon(latLng);
                Intent intent = new Intent(Main2Activity.this, Activity_ComeSosDialog.class);
                // If an Activity_ComeSosDialog is already in the task, CLEAR_TOP closes the
                // activities above it rather than stacking a second copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // SoserBean has to be Serializable or Parcelable for this putExtra overload to
                // accept it.
                startActivity(intent.putExtra("soser", s));
                // Called right after startActivity so the new screen uses these enter and exit
                // animations instead of the default transition.
                overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
            }
        });
    }




    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 界面1的动画
     * @param v
     */
    private void show1(View v){
        // Starts anim_in_monk_left2right and makes the view visible at once, so it animates in
        // rather than appearing later.
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.anim_in_monk_left2right);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }
    /**
     * Plays anim_in0t2_left2right and then sets GONE 500 ms later; GONE also removes the view from
     * layout, so its siblings move when it hides.
     */
    private void show2(final View button2){
        Animation animation2= AnimationUtils.loadAnimation(this, R.anim.anim_in0t2_left2right);
        button2.startAnimation(animation2);
        button2.postDelayed(new Runnable() {

            @Override
            public void run() {
                button2.setVisibility(View.GONE);
            }
        }, 500);
    }
    /**
     * Plays anim_out_right2left and applies the requested visibility 500 ms later, so the view
     * stays shown while the animation plays; the delayed change runs on the view's UI thread.
     */
    private void startRAnimation(final View v, final int visibility){
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.anim_out_right2left);
        v.startAnimation(animation);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(visibility);
            }
        }, 500);
    }
    /**
     * Works like startRAnimation with anim_out_left2right, but the visibility changes immediately
     * instead of after a delay.
     */
    private void startRAnimation3(final View v, final int visibility){
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.anim_out_left2right);
        v.startAnimation(animation);
        v.setVisibility(visibility);
    }
    /**
     * Non-static inner class: creating one needs a Main2Activity instance, as in activity.new
     * numberBean(...).
     */
    public class numberBean{
        String date;
        boolean isEmptyBean;//是否是占位的bean
        boolean isSingleLine;//是否在奇数线上
        boolean endBean;//是否是每行的最后
        public numberBean(){};
        public numberBean(String str){
            date=str;
        };
        public boolean isEndBean() {
            return endBean;
        }
        public void setEndBean(boolean endBean) {
            this.endBean = endBean;
        }
        public boolean isEmptyBean() {
            return isEmptyBean;
        }
        public void setEmptyBean(boolean isEmptyBean) {
            this.isEmptyBean = isEmptyBean;
        }

        public boolean isSingleLine() {
            return isSingleLine;
        }
        public void setSingleLine(boolean isSingleLine) {
            this.isSingleLine = isSingleLine;
        }
        /**
         * Writes the same isSingleLine field as setSingleLine.
         */
        public void setisSingleLine(boolean isSingleLine) {
            this.isSingleLine = isSingleLine;
        }
        public String getDate() {
            return date;
        }
        public void setDate(String date) {
            this.date = date;
        }

    }
    /***
     * 按照奇数行从左到右,偶数行从右到左排
     *
     * date：数据
     *
     * resultArray:页面显示
     **/
    public void text() {
        // Row count c is the ceiling of size/4. For example, 10 items give modOfCount 2 and
        // countLine 2, so c = 3 rows of four columns. resultArray is not cleared first, so each
        // call appends another full layout.
        int modOfCount = date.size() % 4;
        int countLine = date.size() / 4;
        int c;
        if (modOfCount == 0) {
            c = date.size() / 4;
        } else {
            c = countLine + 1;
        }
        // Even i (first, third row, and so on) copies indices i*4..i*4+3 left to right; odd i
        // walks the same range backwards, so the rows zigzag. The bound checks skip indices past
        // the end of a short last row.
        for (int i = 0; i < c; i++) {
            if (i % 2 == 0) {
                for (int start = i * 4; start < (i + 1) * 4; start++) {
                    if (start < date.size()) {
                        date.get(start).setSingleLine(true);
                        resultArray.add(date.get(start));
                    }
                }
            } else {
                for (int end = (i + 1) * 4 - 1; end >= i * 4; end--) {
                    if (end < date.size()) {
                        date.get(end).setSingleLine(false);
                        resultArray.add(date.get(end));
                    }
                }
            }
        }
        //占位符
        int modOfResult = resultArray.size() % 4;
        // Padding applies only when the row count is even, the last row is partial and its last
        // added item came from a reversed row. With 6 items, resultArray is 0,1,2,3,5,4 and
        // modOfResult is 2. Two empty beans are inserted at index 4, giving 0,1,2,3,E,E,5,4, so
        // the reversed row lines up under the right-hand columns.
        if (c % 2 == 0) {
            if (resultArray.size() % 4 != 0) {
                if (!resultArray.get(resultArray.size() - 1).isSingleLine()) {
                    for (int i = 0; i < 4 - modOfResult; i++) {
                        BarrierBean emptyBean = new BarrierBean();
                        emptyBean.setEmptyBean(true);
                        resultArray.add(resultArray.size() - modOfResult, emptyBean);
                    }
                    // After padding, size - modOfResult points at the first real item of the
                    // padded row (item 5 at index 6 in the six-item example), and that item gets
                    // the end-message flag.
                    resultArray.get(resultArray.size() - modOfResult).setEndMsg(true);
                }
            }
        }
        // The final entry is flagged as the end. With an empty date list resultArray stays empty
        // and get(-1) throws, so text() needs at least one item.
        resultArray.get(resultArray.size() - 1).setEnd(true);


        int rount = resultArray.size() / 4;
        // Each call installs a new Adapter_NewBarrier over resultArray.
        Adapter_NewBarrier adapter = new Adapter_NewBarrier(this,  resultArray);
        lvNumberList.setAdapter(adapter);

        MyLog.gj(resultArray.toString());
    }

    /** 页面显示的列表 */
    List<BarrierBean> resultArray = new ArrayList<>();
    private float floats[] = {-45F, -42F,
            -38F, -36F, -34F, -30F, -28F, -26F, -24F, -20F, -18F, -18F,
            -16F, -14F, -12F, -10F, -8F, -6F, -3F, 2F,
            4F, 8F, 12F, 14F, 17F, 20F, 22F, 24F, 26F, 28F, 30F, 32F,
            36F, 38F, 40F, 41F, 43F, 45F, 47F, 49F, 53F,
            58F, 62F, 65F, 68F, 72F, 75F, 78F, 80F, 85F,
            90F, 95F, 102F, 106F, 110F, 112F, 115F, 117F, 120F, 123F, 128F,
            132F, 135F, 138F, 141F, 142F, 145F, 147F,
            150F, 153F, 155F, 157F, 159F, 161F, 163F, 166F, 169F, 172F, 174F, 176F, 178F, 182F, 184F, 186F, 188F,
            190F, 192F, 194F, 196F, 198F, 200F, 202F, 204F, 206F, 208F, 210F, 212F, 214F, 216F, 218F, 220F};
}
