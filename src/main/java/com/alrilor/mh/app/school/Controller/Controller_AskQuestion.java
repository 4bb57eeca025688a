/*
 * Declares the contracts for posting a question or an answer and for fetching an upload token.
 * Each presenter call has a model counterpart that also takes a MyListener. The view gets the
 * token as an OssBean, askSuccess on success, or failure with a message and an isAsk flag.
 */
package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.OssBean;

import java.util.List;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_AskQuestion {
    public interface View_AskQuestion extends Base_View{
        void getToken(OssBean data);

        void askSuccess();

        void failure(String message, boolean isAsk);
    }

    public interface Presenter_AskQuestion {
        void getAliToken();

        void askQuestion(String title, String content, List<String> picUrls);

        void answerQuestion(String content,String qaid);
    }

    public interface Model_AskQuestion {
        void getAliToken(MyListener listener);

        void askQuestion(String title, String content, List<String> picUrls, MyListener listener);

        void answerQuestion(String content, String qaid, MyListener listener);
    }
}
