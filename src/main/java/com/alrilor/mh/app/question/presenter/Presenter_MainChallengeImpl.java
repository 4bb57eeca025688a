/*
 * Fetches download links for challenge question sets, downloads a question file over HTTP and
 * parses it as XML into QuestionBean objects. getOrderQuestion asks the model for the link list
 * and hands the parsed link bean to the view. downFie, given a URL, saves the response to a new
 * file and passes that file to parseXmlFile. The downUrl flag keeps at most one link request in
 * flight, and the parsed questions are only written to the log.
 */
package com.alrilor.mh.app.question.presenter;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.question.Controller.Contorller_MainChallenge;
import com.alrilor.mh.app.question.model.Model_MainChallengeImpl;
import com.alrilor.mh.db.XmlParseQuestionHandler;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_MainChallengeImpl extends Base_Presenter<Contorller_MainChallenge.View_MainChallenge>
        implements Contorller_MainChallenge.Presenter_MainChallenge
{

    /**
     * True while no link request is pending; both callbacks set it back first.
     */
    private boolean downUrl = true;
    private Contorller_MainChallenge.Model_MainChallenge mainChallenge;

    public Presenter_MainChallengeImpl( )
    {
        mainChallenge = new Model_MainChallengeImpl();
    }

    @Override
    public void getOrderQuestion( )
    {
        if(downUrl)
        {
            downUrl = false;
            mView.showDialog();
            mainChallenge.getOrderQuestion(new MyListener() {
                @Override
                public void onSuccess(String msg)
                {
                    // Reset before parsing, so a later call can go ahead whatever this response
                    // holds.
                    downUrl = true;
                    ObjectWrap<downUrlBean> wrap = mJsonParser.json2Bean(msg, downUrlBean.class);
                    if("1".equals(wrap.getRequestStatus()))
                    {
                        downUrlBean result ;
                        if(wrap.getResultData() != null)
                        {
                            result = wrap.getResultData();
                            // Only a non-empty URL list reaches the view, and on that path the
                            // dialog is not dismissed here. When the data is null or the list is
                            // empty, the dialog is closed with no other notice, while a status
                            // other than "1" also calls getFailure.
                            if(result.getDown_url() != null && result.getDown_url().size() > 0)
                            {
                                mView.getOrderQuestionSuccess(result);
                            } else
                            {
                                mView.dismissDialog();
                            }
                        } else
                        {
                            mView.dismissDialog();
                        }
                    }
                    else {
                        mView.getFailure();
                        mView.dismissDialog();
                    }
                }

                @Override
                public void onFailure(String msg)
                {
                    // A network failure only closes the dialog; unlike a bad status, it does not
                    // call getFailure.
                    downUrl = true;
                    mView.dismissDialog();
                }
            });
        }
    }

    public void downFie(String url, final String type)
    {
        // The request is tagged with this presenter, which OkGo uses to find requests by tag. The
        // file goes to the app's system file path, with a name built from the current time in
        // milliseconds, so each download gets its own file.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(CommonUtil.getSystemFilePath(MyApplication.getContext()), "question" + System.currentTimeMillis()) {

                    @Override
                    public void onSuccess(Response<File> response)
                    {
                        // response.body() is the saved File, and type is passed on unchanged to
                        // the XML handler.
                        parseXmlFile(response.body(), type);
                    }

                    @Override
                    public File convertResponse(okhttp3.Response response) throws Throwable
                    {
                        return super.convertResponse(response);
                    }

                    @Override
                    public void downloadProgress(Progress progress)
                    {
                        // Defers to FileCallback's own progress handling and only adds a log line;
                        // convertResponse above likewise defers to the superclass.
                        super.downloadProgress(progress);
                        MyLog.gj("process" + progress);
                    }
                });
    }

    public void parseXmlFile(File body, String type)
    {
        FileInputStream fis;
        try {
            // Any failure while opening, configuring or parsing is caught below and only printed,
            // so a bad file yields no questions and no view update.
            fis = new FileInputStream(body);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // the file comes from the network, so external entities are not resolved
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = spf.newSAXParser();
            // SAX parse returns only after the whole document is processed, so the handler's
            // question list is complete when it is read on the following lines.
            XmlParseQuestionHandler handler = new XmlParseQuestionHandler(type, "88");
            parser.parse(fis, handler);
            fis.close();
            MyLog.gj("result" + handler.getQuestionList().size());
            for (QuestionBean questionBean : handler.getQuestionList()) {
                MyLog.gj(questionBean.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Target type for the link response's result data: a list of download URLs plus size and
     * version strings, read back through these accessors.
     */
    public class downUrlBean
    {
        List<String> down_url;
        private String size;
        private String version;

        public List<String> getDown_url()
        {
            return down_url;
        }

        public void setDown_url(List<String> down_url)
        {
            this.down_url = down_url;
        }

        public String getSize()
        {
            return size;
        }

        public void setSize(String size)
        {
            this.size = size;
        }

        public String getVersion()
        {
            return version;
        }

        public void setVersion(String version)
        {
            this.version = version;
        }
    }


}
