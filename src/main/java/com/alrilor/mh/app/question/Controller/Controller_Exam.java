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
         * logFile arrives with the questions, and getResult takes a logFile back along with the
         * answers.
         */
        void getExamQuestion(List<QuestionBean> questionBeenList, String logFile, String courseId, String maxScore);

        void finishExam();

        void getResult(ExamResultBean report);

    }

    public interface Presenter_Exam {
        /**
         * practice and courseId exist only at this level. The model instead takes unitId and
         * joinAnswerId.
         */
        void getExamQuestion(boolean practice, String courseId, String unitId);

        /**
         * unitId is not in the model's getResult, so the model never receives it through this
         * call.
         */
        void getResult(List<String> answerList, String logFile, List<AnswerBean> wrongAnswerList, String unitId);
    }

    public interface Model_Exam {
        void getExamQuestion(String unitId, String joinAnswerId, MyListener listener);

        void getResult(List<String> answerList, String logFile, List<AnswerBean> wrongAnswerList, MyListener listener);
    }
}
