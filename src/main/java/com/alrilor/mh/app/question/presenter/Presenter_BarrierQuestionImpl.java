/*
 * Drives one barrier's quiz. getBarrierQuestion fetches the questions and converts them into
 * QuestionBean objects for the view, and getResult posts the player's score and time and passes
 * the parsed BarrierResult back. Two boolean gates, one per request, keep a call from starting
 * while its gate is false. Replies are parsed through the inherited mJsonParser into ObjectWrap
 * wrappers, and their requestStatus decides between the success path and error handling. The two
 * nested classes are the response shapes the parser fills.
 */
package com.alrilor.mh.app.question.presenter;

import com.alrilor.mh.app.question.Controller.Controller_BarrierQuestion;
import com.alrilor.mh.app.question.model.Model_BarrierQuestionImpl;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.utils.MyToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_BarrierQuestionImpl extends Base_Presenter<Controller_BarrierQuestion.VIew_BarrierQuestion> implements Controller_BarrierQuestion.Presenter_BarrierQuestion {
    private Controller_BarrierQuestion.Model_BarrierQuestion modelEmgDic=new Model_BarrierQuestionImpl();
    /**
     * Gate for getBarrierQuestion; it is set false when a request starts and back to true in both
     * callbacks.
     */
    private boolean getlist=true;
    /**
     * Gate for getResult: a submission starts only while it is true, and it is set false as the
     * request starts.
     */
    private boolean getResult=true;
    @Override
    public void getBarrierQuestion(String barierId) {
        if (getlist){
            getlist=false;
            mView.showDialog();
            modelEmgDic.getBarrierQuestion(barierId, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    getlist=true;
                    mView.dismissDialog();
                    // json2Bean returns an untyped wrapper; the cast assumes it was built for
                    // BarierQuestionBean.
                    ObjectWrap<BarierQuestionBean> objectWrap= (ObjectWrap<BarierQuestionBean>) mJsonParser.json2Bean(msg,BarierQuestionBean.class);

                    if ("1".equals(objectWrap.getRequestStatus())){
                        // A successful reply with no result data makes no view call; only the
                        // dialog is dismissed.
                        if (objectWrap.getResultData()!=null){
                            dealDate(objectWrap.getResultData());
                        }
                    }else {
                        MyToast.instance().show(objectWrap.getErrMsg());
                    }


                }

                @Override
                public void onFailure(String msg) {
                    getlist=true;
                    mView.dismissDialog();
                    mView.showError();
                }
            });
        }



    }

    @Override
    public void getResult(String current_number, String barrierid, String game_time) {
        // Overlapping submissions are dropped, not queued, while the gate is false.
        if (getResult){
            mView.showDialog();
            getResult=false;
            // current_number, barrierid and game_time are forwarded unchanged; the model sends
            // current_number under the key correct_number.
            modelEmgDic.getResult(current_number, barrierid, game_time, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    mView.dismissDialog();
                    ObjectWrap<BarrierResult> objectWrap= (ObjectWrap<BarrierResult>) mJsonParser.json2Bean(msg,BarrierResult.class);

                    // On status "1" the BarrierResult goes to the view. On any other status only
                    // errCode "E099" triggers trayAgain, and other error codes produce no view
                    // call once the dialog closes.
                    if ("1".equals(objectWrap.getRequestStatus())){
                        mView.getResult(objectWrap.getResultData());
                    }else {
                        if ("E099".equals(objectWrap.getErrCode())){
                            mView.trayAgain();
                        }
                    }
                    getResult=false;
                }

                @Override
                public void onFailure(String msg) {
                    // A network failure only closes the dialog; unlike getBarrierQuestion, this
                    // path does not call showError.
                    mView.dismissDialog();
                    getResult=false;
                }
            });
        }

    }

    /**
     * Maps each entry of resultData.getEachTitleList() to a QuestionBean carrying explain,
     * questionId, answers, name (from topicContent) and the question type name, then hands the
     * list to the view. The for-each needs getEachTitleList() to be non-null. For example, a reply
     * with three entries yields three QuestionBeans in the same order.
     */
    private void dealDate(BarierQuestionBean resultData) {
        List<QuestionBean> beansList=new ArrayList<>();
        for (BarierQuestionBean bean:resultData.getEachTitleList()){
            QuestionBean subjectlBean = new QuestionBean();
            subjectlBean.setExplain(bean.getExplain());
            subjectlBean.setQuestionId(bean.getQuestionId());
            subjectlBean.setAnswers(bean.getAnswer());
            // Each answer is stamped with its question's id, so an AnswerBean can be tied back to
            // its question once the list leaves this method.
            for (int i = 0; i < subjectlBean.getAnswers().size(); i++) {
                subjectlBean.getAnswers().get(i).setQuestionId(subjectlBean.getQuestionId());
            }
            subjectlBean.setName(bean.getTopicContent());
            subjectlBean.setQuestionTypeName(bean.getQuestionTypeName());

            beansList.add(subjectlBean);
        }
        // Logs how many questions were converted.
        MyLog.gj("答题关内内容"+beansList.size());

        ((Controller_BarrierQuestion.VIew_BarrierQuestion)mView).getBarrierQuestion(beansList);

    }

    /**
     * One class serves two levels of the reply: the outer payload (duration, size, testid,
     * EachTitleList) and each question inside EachTitleList (questionId, topicContent, answer,
     * explain). Every instance therefore has fields for both levels.
     */
    public class BarierQuestionBean{
        private String duration;
        private String size;
        private String testid;
        /**
         * Package-private list of the questions; dealDate reads it through getEachTitleList.
         */
        List<BarierQuestionBean> EachTitleList;
        /**
         * Answer options for one question; dealDate passes this list to QuestionBean.setAnswers.
         */
        private List<AnswerBean> answer;
        private String explain;

        public String getTestid() {
            return testid;
        }

        public void setTestid(String testid) {
            this.testid = testid;
        }

        List<BarierQuestionBean> testList;

        public List<BarierQuestionBean> getTestList() {
            return testList;
        }

        public void setTestList(List<BarierQuestionBean> testList) {
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Question-level fields, read by dealDate for each entry of EachTitleList.
         */
        private String questionId;
        private String questionTypeName;
        private String topicContent;

        public List<BarierQuestionBean> getEachTitleList() {
            return EachTitleList;
        }

        public void setEachTitleList(List<BarierQuestionBean> eachTitleList) {
            EachTitleList = eachTitleList;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionTypeName() {
            return questionTypeName;
        }

        public void setQuestionTypeName(String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }
    }

    /**
     * The parsed reply to the result submission, handed whole to the view's getResult. Most fields
     * are kept as strings; hasNext is a boolean and exp an int.
     */
    public class BarrierResult implements Serializable{
        private String duration;

        public String getGet_badge_time() {
            return get_badge_time;
        }

        public void setGet_badge_time(String get_badge_time) {
            this.get_badge_time = get_badge_time;
        }

        private String get_badge_time;

        public String getType_name_fight() {
            return type_name_fight;
        }

        public void setType_name_fight(String type_name_fight) {
            this.type_name_fight = type_name_fight;
        }

        public String getType_name_grade() {
            return type_name_grade;
        }

        public void setType_name_grade(String type_name_grade) {
            this.type_name_grade = type_name_grade;
        }

        private String type_name_fight;
        private String type_name_grade;

        /**
         * The badge_url accessors read and write the badge_url_fight field, so the getter's name
         * and the field's name differ.
         */
        public String getBadge_url() {
            return badge_url_fight;
        }

        public void setBadge_url(String badge_url) {
            this.badge_url_fight = badge_url;
        }

        private String badge_url_fight;

        public String getPhysical_power() {
            return physical_power;
        }

        public void setPhysical_power(String physical_power) {
            this.physical_power = physical_power;
        }

        private String physical_power;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getRightAndTotalCount() {
            return rightAndTotalCount;
        }

        public void setRightAndTotalCount(String rightAndTotalCount) {
            this.rightAndTotalCount = rightAndTotalCount;
        }

        private String rightAndTotalCount;

        public String getBarrierName() {
            return barrierName;
        }

        public void setBarrierName(String barrierName) {
            this.barrierName = barrierName;
        }

        private String barrierName;

        public String getInnerId() {
            return innerId;
        }

        public void setInnerId(String innerId) {
            this.innerId = innerId;
        }

        private String innerId;
        public String getCost_time() {
            return cost_time;
        }

        public void setCost_time(String cost_time) {
            this.cost_time = cost_time;
        }

        private String cost_time;
        /**
         * Until set, hasNext holds the Java default false and exp holds 0.
         */
        private boolean hasNext;
        private int exp;
        private String is_clearance;
        private String star;

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getIs_clearance() {
            return is_clearance;
        }

        public void setIs_clearance(String is_clearance) {
            this.is_clearance = is_clearance;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
