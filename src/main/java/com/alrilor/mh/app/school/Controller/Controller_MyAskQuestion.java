package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.ConversationMessage;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_MyAskQuestion {
    /**
     * Extends Base_View. Failures reach the view as an int code rather than a message.
     */
    public interface View_MyAskQuestion extends Base_View {
        void insertNextMsg(boolean msgS, ConversationMessage info, boolean b);

        void askConversationIdSuccess(String conversation_id);

        void initRobotSuccess(String robotId, String res_text);

        void askQuestionSuccess(ConversationMessage add_msg);

        void failure(int code);

        void finishConversation(boolean isStar,String msg);
    }

    public interface Presenter_MyAskQuestion {
        void getAskConversationId();

        void initRobot();

        void insertMsg(boolean me, ConversationMessage add_msg);

        void askQuestion(String message, String conversation_id);

        void finishConversation(String conversationId, String robotId, String speek_second, String speek_count,String speek_grade);
    }

    public interface Model_MyAskQuestion {
        void getAskConversationId(MyListener listener);

        void initRobot(MyListener listener);

        void insertMsg(ConversationMessage msg, MyListener listener);

        void askQuestion(String message, String conversation_id, MyListener listener);

        /**
         * The presenter's finishConversation also takes speek_grade, which this model method has
         * no parameter for. All counts and durations are passed as strings.
         */
        void finishConversation(String conversationId, String robotId, String speek_second, String speek_count, MyListener listener);
    }
}
