/*
 * Downloads the question package files listed in a DownQuestionBean extra and parses each
 * downloaded XML file into QuestionBean records. onHandleIntent reads the "result" and "type"
 * extras, records the version and file count, and starts one OkGo download per URL. Each
 * download's success callback passes its file to parseXmlFile with that version and the static
 * type. parseXmlFile feeds the file to XmlParseQuestionHandler and logs the parsed questions.
 * Parsing happens in OkGo callbacks, not inside onHandleIntent's loop.
 */
package com.alrilor.mh.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.bean.DownQuestionBean;
import com.alrilor.mh.db.XmlParseQuestionHandler;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

/**
 * 下载在线升级试题包
 */
public class DownQuestionService extends IntentService {

    private DownQuestionBean bean;
    /**
     * Empty until the first intent is handled; once it is set, later intents delivered to this
     * same instance are skipped at the guard in onHandleIntent.
     */
    private String version = "";
    private ArrayList<Parcelable> urls = new ArrayList<>();
    /**
     * Static so that the static parseXmlFile can pass it to the handler; each handled intent
     * overwrites it.
     */
    private static String type;
    public DownQuestionService() {
        super("DownQuestionService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        if (!TextUtils.isEmpty(version))return;
        bean = intent.getParcelableExtra("result");
        type = intent.getStringExtra("type");
        version = bean.getVersion();
        List<String> urls = bean.getDown_url();
        for (String url : urls){
            // Set to the URL count on each pass; for example, three URLs store 3 three times.
            MyConstant.DOWN_FILE_SIZE = urls.size();
            downFie(url,version);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void downFie(String url,final String version){
        OkGo.<File>get(url).
                tag(this).
                execute(new FileCallback(CommonUtil.getSystemFilePath(MyApplication.getContext()),"question" + System.currentTimeMillis() + url.substring(url.lastIndexOf('/') + 1)){
                    @Override
                    public void onSuccess(Response<File> response) {

                        // Uses the version captured when the request was made, not the current
                        // field value.
                        parseXmlFile(response.body(),version);
                    }

                    @Override
                    public File convertResponse(okhttp3.Response response) throws Throwable {
                        return super.convertResponse(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        MyLog.gj("process" + progress);
                    }
                });

    }

    /**
     *解析xml文件，获取试题信息
     */
    private static void parseXmlFile(File file,String version){
        try{
            FileInputStream fis = new FileInputStream(file);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 不解析外部实体
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser;
            parser = spf.newSAXParser();
            XmlParseQuestionHandler handler = new XmlParseQuestionHandler(version,type);
            parser.parse(fis, handler);
            fis.close();
            MyLog.gj("result" + handler.getQuestionList().size());
            for (QuestionBean questionBean : handler.getQuestionList()){
                MyLog.gj(questionBean.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
