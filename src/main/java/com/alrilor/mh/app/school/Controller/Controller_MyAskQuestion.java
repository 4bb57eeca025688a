/*
 * Declares the contracts for a conversation with a robot. It covers getting a conversation id,
 * starting the robot, inserting and asking messages, and closing the conversation with a status,
 * satisfaction level and comment. Each presenter call maps to a model call with a MyListener.
 * Results come back through the view's success callbacks, failure with an int code, or
 * finishConversation with a success flag and the finish type.
 */
package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.school.bean.ConversationMessage;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public abstract class Controller_MyAskQuestion {
    public interface View_MyAskQuestion extends Base_View {
        void insertNextMsg(boolean ask, ConversationMessage message, boolean isSuccess);

        void askConversationIdSuccess(String conversation_id);

        void initRobotSuccess(String cid, String robotName);

        void askQuestionSuccess(ConversationMessage add_msg);

        void failure(int code);

        void finishConversation(boolean success,String finishType);
    }

    public interface Presenter_MyAskQuestion {
        void getAskConversationId();

        void initRobot();

        /**
         * The boolean me exists only at presenter level. The model's insertMsg takes the message
         * alone, and the view's insertNextMsg receives separate ask and isSuccess flags.
         */
        void insertMsg(boolean me, ConversationMessage add_msg);

        void askQuestion(String cid, String question);

        void finishConversation(String type, String dialogId, String status, String satisfactionLevel,String comment);
    }

    public interface Model_MyAskQuestion {
        void getAskConversationId(MyListener listener);

        void initRobot(MyListener listener);

        void insertMsg(ConversationMessage msg, MyListener listener);

        void askQuestion(String cid, String question, MyListener listener);

        /**
         * The presenter's finishConversation also takes type, which this model method has
         * no parameter for. All values are passed as strings.
         */
        void finishConversation(String dialogId, String status, String satisfactionLevel, String comment, MyListener listener);
    }
}
