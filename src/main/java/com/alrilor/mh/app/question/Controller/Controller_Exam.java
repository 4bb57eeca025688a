package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.bean.ExamResultBean;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;

import java.util.List;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Exam {
    public interface VIew_Exam extends Base_View {
        /**
         * testId arrives with the questions, and getResult takes it back as examId along with the
         * answers.
         */
        void getExamQuestion(List<QuestionBean> questionBeenList, String duration, String totalSize, String testId);

        void finishExam();

        void getResult(ExamResultBean report);

    }

    public interface Presenter_Exam {
        /**
         * showDialog exists only at this level. The model takes only the testId and
         * count, plus the listener.
         */
        void getExamQuestion(boolean showDialog, String testId, String count);

        /**
         * gameTime is not in the model's getResult, so the model never receives it through this
         * call.
         */
        void getResult(List<String> questionTypes, String examId, List<AnswerBean> answerBeans, String gameTime);
    }

    public interface Model_Exam {
        void getExamQuestion(String testId, String count, MyListener listener);

        void getResult(List<String> questionTypes, String examId, List<AnswerBean> answerBeans, MyListener listener);
    }
}
