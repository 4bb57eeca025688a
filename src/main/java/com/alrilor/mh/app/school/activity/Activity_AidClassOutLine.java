/*
 * Shows a grid of categories passed in as the parcelable list extra ClassList and returns the
 * chosen one to the caller. Tapping a cell marks only that entry as checked, returns its sort code
 * in the extra type with RESULT_OK, and closes. Tapping the content, the close icon or the dialog
 * background, or pressing back, closes without setting a result here. Every close plays the
 * bottom-to-top slide animation through the overridden finish.
 */
package com.alrilor.mh.app.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.question.bean.ArticleDicBean;
import com.alrilor.mh.app.school.adapter.Adapter_AidOutLine;

import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

public class Activity_AidClassOutLine extends Base_Activity {
    @BindView(R.id.gv_outline)
    GridView gvOutline;
    @BindView(R.id.tv_current_msg)
    TextView tvCurrentMsg;
    private Adapter_AidOutLine adapter;
    private ArrayList<ArticleDicBean> ClassList = new ArrayList<>();
    /**
     * Starts as "all" but is replaced by the tapped entry's sort code before the result is sent.
     */
    private String type = "all";

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aid_class_out_line);
    }

    @Override
    protected void setListener() {
        gvOutline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the check flag on every other entry, so only the tapped entry stays
                // checked. The adapter refresh shows this just before the activity closes.
                for (int i = 0; i < ClassList.size(); i++) {
                    if (i != position) {
                        ClassList.get(i).setIscheck(false);
                    } else {
                        ClassList.get(i).setIscheck(true);
                        type = ClassList.get(i).getSort_code();
                    }
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("type",type);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // This replaces the empty list from the field initialiser, so the caller must put
        // ClassList into the intent.
        ClassList = getIntent().getParcelableArrayListExtra("ClassList");
        adapter = new Adapter_AidOutLine(this, ClassList);
        gvOutline.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.ll_content, R.id.iv_close_outline, R.id.rl_dialog_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_dialog_content:
            case R.id.ll_content:
            case R.id.iv_close_outline:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Overriding finish applies the slide animation on every exit path, including an item tap and
     * the back key.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_in_bottom2top, R.anim.anim_out_top2bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down by calling finish. Returning true keeps the default back
        // handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
