/*
 * processLogic builds one text-share template from the extras and asks the package manager which
 * activities take it. It then either fills the list with their labels or hands off to the system
 * chooser. Tapping row n launches the n-th of those activities with a copy of the template, so
 * shareIntent and targets are the state that processLogic and the item listener share. textIntent
 * and shareTo are static and can be called without opening this screen.
 */
package com.alrilor.mh.app.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.app.daily.bean.ArticalBean;
import com.alrilor.mh.app.daily.bean.DailyArticleBean;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.base.MyConstant;

/**
 * Share sheet for an article, a video (DailyArticleBean) or a knowledge item (ArticalBean) under
 * extra data, by type "article", "video" or "knowledge": lists the apps that take a text share
 * (ACTION_SEND) and hands title and link to the one picked; with none, the system chooser opens.
 */
public class ShareListActivity extends Base_Activity {
    @BindView(R.id.lv_share_list)
    ListView lvShareList;

    private Intent shareIntent;
    /**
     * Starts empty and is replaced by the query result. Its order is the row order, because labels
     * are added in the same loop.
     */
    private List<ResolveInfo> targets = new ArrayList<>();

    @Override
    public Base_Presenter initPresenter() {
        return null;
    }

    @Override
    protected void loadLayoutView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_list);
    }

    @Override
    protected void setListener() {
        lvShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResolveInfo info = targets.get(position);
                // Copies the template so the stored intent keeps no component. setClassName then
                // sends the share straight to the picked activity, with no chooser.
                Intent intent = new Intent(shareIntent);
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        String type = getIntent().getStringExtra("type");
        String title = "";
        String url = "";
        if ("knowledge".equals(type)) {
            ArticalBean bean = getIntent().getParcelableExtra("data");
            if (bean != null) {
                title = bean.getTitle();
                // For example, healthid 12 with an empty article_url gives DETAIL_HOST followed by
                // "12".
                url = TextUtils.isEmpty(bean.getArticle_url()) ? MyConstant.DETAIL_HOST + bean.getHealthid() : bean.getArticle_url();
            }
        } else {
            // Any type other than "knowledge", null included, reads a DailyArticleBean. Only
            // "video" with a non-empty video_url links to the video; everything else links to
            // DAILY_DETAIL plus innerid.
            DailyArticleBean bean = getIntent().getParcelableExtra("data");
            if (bean != null) {
                title = bean.getTitle();
                url = "video".equals(type) && !TextUtils.isEmpty(bean.getVideo_url()) ? bean.getVideo_url() : MyConstant.DAILY_DETAIL + bean.getInnerid();
            }
        }
        // A missing bean leaves title and url empty, so the text is only a newline. For example,
        // title "T" and url "u" give subject "T" and text "T\nu".
        shareIntent = textIntent(title, title + "\n" + url);
        targets = getPackageManager().queryIntentActivities(shareIntent, 0);
        // With no matching app the chooser opens and this screen closes. The return keeps the
        // empty list from being set up.
        if (targets.isEmpty()) {
            startActivity(Intent.createChooser(shareIntent, "分享到"));
            finish();
            return;
        }
        List<String> labels = new ArrayList<>();
        for (ResolveInfo info : targets) {
            labels.add(String.valueOf(info.loadLabel(getPackageManager())));
        }
        lvShareList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    /**
     * A text share (ACTION_SEND) for subject and text.
     */
    public static Intent textIntent(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * Shares text to the app packageName, or through the system chooser when it is not installed.
     */
    public static void shareTo(Context context, String packageName, String subject, String text) {
        Intent intent = textIntent(subject, text);
        intent.setPackage(packageName);
        // setPackage limits the match to that one app. When it resolves nothing, the chooser gets
        // a fresh intent with no package, so any other app can still take the text.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = Intent.createChooser(textIntent(subject, text), "分享到");
        }
        context.startActivity(intent);
    }

    @Override
    @OnClick(R.id.btn_share_cancel)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
