/*
 * Holds the state of one quiz screen and reads and writes the LitePal database for it. The mode
 * picks which of three question lists the position-based lookups read: order and error modes share
 * a static list, challenge and exam use per-instance lists. Courses are loaded asynchronously by
 * classificationName, ordered by addTime, into a static per-course cache, and an RxBus event
 * tagged with the caller's id reports each load. Loading must finish before getCurrentBean or
 * isLastPostion read the order list. Per-account answer records (RecordBean, keyed by questionId
 * and phone number) carry a type and an index used to resume.
 */
package com.alrilor.mh.app.question.Controller;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alrilor.mh.MyApplication;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.question.adapter.Adapter_Exam;
import com.alrilor.mh.app.question.adapter.Adapter_Question;
import com.alrilor.mh.app.question.adapter.Adapter_QuestionBarrer;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.alrilor.mh.db.model.RecordBean;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class QuestionController {
    //顺序刷题
    public static final int MODE_ORDER = 0;
    //错题
    public static final int MODE_ERROR = 1;
    //闯关模式
    public static final int MODE_CHALLENGUE = 2;
    //考试模式
    public static final int MODE_EXAM = 3;
    /**
     * Static, so every controller and every mode that reads it sees the course most recently
     * loaded by queryOrderQuestion or set through getOrserQuestionList(type).
     */
    private static List<QuestionBean> orderQuestionList = new ArrayList<>();
    /**
     * Cache from course type to its question list; being static, it outlives each controller, so
     * reopening a course can skip the database query.
     */
    private static HashMap<String, List<QuestionBean>> orderQuestion ;



    private int mode;
    private List<QuestionBean> examQuestionList = new ArrayList<>();
    private List<QuestionBean> barrierBeanList = new ArrayList<>();
    private Context context;

    private int RightQuestonCount = 0;
    private Adapter_Question questionAdapter;
    private Adapter_QuestionBarrer questionBarrerAdapter;
    private Adapter_Exam adapterExam;
    private int currentPosition = 0;
    private boolean isFinishExam = false;
    private String totalExam;
    private QuestionBean currentBean;

    /**
     * Only the static cache is kept when it already exists; the three choice maps start empty for
     * each new controller.
     */
    public QuestionController(Context context, int modeQuestion) {

        this.context = context;
        this.mode = modeQuestion;
        selecetedChoice = new HashMap<>();
        questionChoice = new HashMap<>();
        examChooseAnswer = new HashMap<>();
        if(orderQuestion == null){
            orderQuestion = new HashMap<>();
        }

    }

    public String getTotalExam() {
        return totalExam;
    }

    public void setTotalExam(String totalExam) {
        this.totalExam = totalExam;
    }

    public boolean isFinishExam() {
        return isFinishExam;
    }

    public void setFinishExam(boolean finishExam) {
        isFinishExam = finishExam;
    }

    public HashMap<Integer, AnswerBean> getExamChooseAnswer() {
        return examChooseAnswer;
    }

    public void setExamChooseAnswer(HashMap<Integer, AnswerBean> examChooseAnswer) {
        this.examChooseAnswer = examChooseAnswer;
    }
    /**
     * Reads the list chosen by mode at currentPosition; error mode reads the same list as order
     * mode, and an unknown mode returns null. A position outside the list makes get throw.
     */
    public QuestionBean  getCurrentBean(){
        currentBean = null;
        switch (mode){
            case MODE_ERROR:
            case MODE_ORDER:
                currentBean = orderQuestionList.get(getCurrentPosition());
                break;
            case MODE_CHALLENGUE:
                currentBean =barrierBeanList.get(getCurrentPosition());
                break;
            case MODE_EXAM:
                currentBean = examQuestionList.get(getCurrentPosition());
                break;
        }
        return currentBean;
    }

    /**
     * Same lookup one step ahead: at position 2 it returns the item at index 3. At the last
     * position get throws, so callers check isLastPostion first.
     */
    public QuestionBean getNextBean(){
        QuestionBean questionBean = null;
        switch (mode){
            case MODE_ERROR:
            case MODE_ORDER:
                questionBean = orderQuestionList.get(getCurrentPosition()+1);
                break;
            case MODE_CHALLENGUE:
                questionBean = barrierBeanList.get(getCurrentPosition()+1);
                break;
            case MODE_EXAM:
                questionBean = examQuestionList.get(getCurrentPosition()+1);
                break;
        }

        return questionBean;
    }



    /**
     * Position-keyed string choices, kept in a map separate from questionChoice; clearChoices
     * empties both.
     */
    private HashMap<Integer, String> selecetedChoice;
    private List<QuestionBean> outLineQuestion = new ArrayList<>();

    /**
     * Created once per controller; a FragmentManager passed on a later call is ignored and the
     * first adapter is returned.
     */
    public Adapter_Exam getExamAdapter(FragmentManager fmanager) {
        if (adapterExam == null) {
            adapterExam = new Adapter_Exam(mode, fmanager, this);
        }
        return adapterExam;
    }

    /**
     * Resets the right-answer count to 0 on every call, so each fetch of the challenge adapter
     * starts a fresh score, while the adapter itself is built only once.
     */
    public Adapter_QuestionBarrer getBarrierAdapter(FragmentManager fmanager) {
        setRightQuestonCount(0);
        getBarrierBeanList();
        if (questionBarrerAdapter == null) {
            questionBarrerAdapter = new Adapter_QuestionBarrer(mode, fmanager, this);
        }
        return questionBarrerAdapter;
    }

    public Adapter_Question getQuestionAdapter(FragmentManager fmanager) {
        getOrserQuestionList();
        if (questionAdapter == null) {
            questionAdapter = new Adapter_Question(mode, fmanager, this);
        }
        return questionAdapter;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getRightQuestonCount() {
        return RightQuestonCount;
    }

    public void setRightQuestonCount(int rightQuestonCount) {
        RightQuestonCount = rightQuestonCount;
    }

    public List<QuestionBean> getExamQuestionList() {
        return examQuestionList;
    }

    public void setExamQuestionList(List<QuestionBean> examQuestionList) {
        this.examQuestionList = examQuestionList;
    }

    public List<QuestionBean> getBarrierBeanList() {
        return barrierBeanList;
    }

    public void setBarrierBeanList(List<QuestionBean> barrierBeanList) {
        this.barrierBeanList = barrierBeanList;
    }

    private HashMap<Integer, String> questionChoice;
    /**
     * Exam answers are stored as whole AnswerBean objects by page position, so a later result
     * check can ask each one's isCorrect.
     */
    private HashMap<Integer, AnswerBean> examChooseAnswer;

    public void setQuestionChoice(int position, String selectedChoice) {
        questionChoice.put(position, selectedChoice);
    }
    public void setExamAnswers(int position,AnswerBean selectedAnswer){
        examChooseAnswer.put(position,selectedAnswer);
    }
    public AnswerBean getExanAnswer(int positon){
        return examChooseAnswer.get(positon);
    }

    public String getQuestionChoice(int position) {
        return questionChoice.get(position);
    }

    /** Forgets every page's choice, so the pages of a newly chosen course start unanswered. */
    public void clearChoices() {
        questionChoice.clear();
        selecetedChoice.clear();
    }

    public void setSelecetedChoice(int position, String selectedChoice) {
        selecetedChoice.put(position, selectedChoice);
    }

    public String getSelecetedChoice(int position) {
        return selecetedChoice.get(position);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<QuestionBean> getOrserQuestionList() {
        return orderQuestionList;
    }
    /**
     * Replaces the shared static list with the cached list for this course, which is null if the
     * course was never loaded.
     */
    public List<QuestionBean> getOrserQuestionList(String type){
        orderQuestionList = getOrderQuestion(type);
        return orderQuestionList;
    }
    public void setOrserQuestionList(List<QuestionBean> orserQuestionList) {
        orderQuestionList = orserQuestionList;
    }

    public static List<QuestionBean> getOrderQuestion(String type) {
        return orderQuestion.get(type);
    }
    public static void setOrderQuestion(String position, List<QuestionBean> selectedChoice) {
        orderQuestion.put(position, selectedChoice);
    }

    /**
     * A cache hit needs a non-empty list: it then posts LOAD_SUCCESS at once, before returning. An
     * empty or missing entry falls through to the async query, which posts the same event from its
     * callback, so listeners match on the id in from either way.
     */
    public static void queryOrderQuestion(String course_type, String from) {
        try{
            // When the map is still null there is nothing to look up, so it is created and the
            // code goes straight to the database.
            if(orderQuestion == null){
                orderQuestion = new HashMap<>();
            }else {
                if(getOrderQuestion(course_type)!=null){
                    List<QuestionBean> result = getOrderQuestion(course_type);
                    if(result!=null && result.size()>0){
                        orderQuestionList = result;
                        BusEvent busEvent = new BusEvent();
                        busEvent.setId(from);
                        busEvent.setType(MyConstant.LOAD_SUCCESS);
                        RxBus.getInstance().post(busEvent);
                        MyLog.gj("直接拿题的的的的的的的");
                        return;
                    }
                }
            }
            // The try only covers starting the query; an exception raised inside the callback is
            // not caught here.
            DataSupport.where("classificationName=?",course_type).order("addTime").findAsync(QuestionBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    List<QuestionBean> result = (List<QuestionBean>) t;
                    // The result becomes both the active list and the cached entry, so a later
                    // call for this course takes the cache path.
                    orderQuestionList = result;
                    setOrderQuestion(course_type,result);
                    MyLog.gj("queryOrderQuestion" + orderQuestionList.size());
                    BusEvent busEvent = new BusEvent();
                    busEvent.setId(from);
                    busEvent.setType(MyConstant.LOAD_SUCCESS);
                    RxBus.getInstance().post(busEvent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            MyLog.gj("laal"+e.toString());
        }
    }
    /**
     * Preloads a course into the cache only: it neither replaces the active list nor posts an
     * event, and a non-empty cached entry makes it return without querying.
     */
    public static void queryOrderQuestionOutLine(String course_type) {
        try{
            if(orderQuestion == null){
                orderQuestion = new HashMap<>();
            }else {
                if(getOrderQuestion(course_type)!=null){
                    List<QuestionBean> result = getOrderQuestion(course_type);
                    if(result!=null && result.size()>0){
                        return;
                    }
                }
            }
            DataSupport.where("classificationName=?",course_type).order("addTime").findAsync(QuestionBean.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t) {
                    List<QuestionBean> result = (List<QuestionBean>) t;
                    setOrderQuestion(course_type,result);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            MyLog.gj("laal"+e.toString());
        }
    }

    /**
     * Marks the current question with type 4 and every other with 3, then per question starts an
     * async lookup of this account's record. Each lookup that finds a record overwrites that
     * question's type with the record's type, so the marks change as callbacks arrive, in no fixed
     * order.
     */
    public void getOutLineList() {
        if(orderQuestionList.size()==0){
            return;
        }
        for (int i = 0; i < orderQuestionList.size(); i++) {
            // Matching is by questionId, so another entry sharing the current questionId keeps the
            // type 4 set on the current item, because only the current item is written in this
            // branch.
            if (orderQuestionList.get(i).getQuestionId().equals(orderQuestionList.get(getCurrentPosition()).getQuestionId())) {
                orderQuestionList.get(getCurrentPosition()).setType(4);
            } else {
                orderQuestionList.get(i).setType(3);
            }
        }
        for (int i = 0; i < orderQuestionList.size(); i++) {
            // Copied into a final local because the anonymous callback can only capture
            // effectively final variables.
            final int finalI = i;

                    DataSupport.where("questionId=? and account_number=?", orderQuestionList.get(i).getQuestionId(), MyApplication.getInstance().getUser_2().getPhone_number()).findAsync(RecordBean.class).listen(new FindMultiCallback() {
                        @Override
                        public <T> void onFinish(List<T> list) {
                            List<RecordBean> record = (List<RecordBean>) list;
                            if (record != null && record.size() > 0) {
                                orderQuestionList.get(finalI).setType(record.get(0).getType());
                                if(finalI == orderQuestionList.size()-1){
                                }


                            }
                        }
                    });

        }
    }
    //保存做过的题目
    public void saveOrUpdateRecord(String questionId, List<String> answerBean, long time, int type) {
        MyLog.gj("type"+type);
        // The lookup is synchronous, so an existing record is found before deciding between update
        // and insert; only the first match is changed.
        List<RecordBean> result = hasRecord(questionId);
        if (result != null && result.size() > 0) {
            ContentValues values = new ContentValues();
            result.get(0).setTime(time);
            // A null answer list keeps the stored answers, so a call that only changes the type or
            // time does not erase them.
            if (answerBean != null) {
                result.get(0).setAnswerId(answerBean);
            }
            result.get(0).setType(type);
            result.get(0).update(result.get(0).getId());
        } else {
            RecordBean recordBean = new RecordBean();
            recordBean.setAccount_number(MyApplication.getInstance().getUser_2().getPhone_number());
            recordBean.setAnswerId(answerBean);
            recordBean.setQuestionId(questionId);
            recordBean.setTime(time);
            recordBean.setType(type);
            // Only type 3 saves the current position as the resume index; other new records keep
            // the default index.
            if(3 == type){
                recordBean.setIndex(getCurrentPosition());
                MyLog.gj(getCurrentBean().getId()+"index  next");
            }
            recordBean.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean b) {
                    MyLog.gj("savesuccess" + b);
                }
            });

        }


    }

    /**
     * Writes type 1 for the question, replacing type 2, which is the type isInErrorList looks for,
     * so the question no longer counts there.
     */
    public void removeErrorBean(String questionId, List<String> answerId) {
        saveOrUpdateRecord(questionId, answerId, System.currentTimeMillis(), 1);
    }

    /**
     * 根据账号和questionId 拿到唯一的数据
     */
    public List<RecordBean> hasRecord(String questionId) {
        // Runs on the calling thread; the account is the logged-in user's phone number.
        return DataSupport.where("questionId=? and account_number=?", questionId, MyApplication.getInstance().getUser_2().getPhone_number()).find(RecordBean.class);
    }
    public boolean isInErrorList(String questionId){
        // The type is compared as the string "2" because LitePal where arguments are strings.
        List<RecordBean> result = DataSupport.where("questionId=? and account_number=? and type=?", questionId, MyApplication.getInstance().getUser_2().getPhone_number(),"2").find(RecordBean.class);
        return result!=null &&  result.size()>0;
    }
    /**
     * 判断点击是否正确
     */
    public boolean answerRight(AnswerBean clickBean) {
        boolean isRight = false;
        if ("1".equals(clickBean.isCorrect())) {
            isRight = true;
        }
        return isRight;
    }

    /**
     * 拿到正确答案
     */
    public AnswerBean getRightAnswer(QuestionBean bean) {
        AnswerBean right = null;
        for (AnswerBean answerBean : bean.getAnswers()) {
            if ("1".equals(answerBean.isCorrect())) {
                right = answerBean;
            }
        }
        return right;
    }

    /**
     * Exam and any other mode fall to default. With 10 questions, position 9 gives true; with an
     * empty list the target is -1, so position 0 gives false.
     */
    public boolean isLastPostion() {
        boolean isLast = false;
        switch (mode) {
            case MODE_ORDER:
            case MODE_ERROR:
                isLast = (getCurrentPosition() == getOrserQuestionList().size() - 1);
                break;
            case MODE_CHALLENGUE:
                isLast = (getCurrentPosition() == getBarrierBeanList().size() - 1);
                break;
            default:
                isLast = (getCurrentPosition() == getExamQuestionList().size() - 1);
                break;
        }
        return isLast;
    }


    /**
     * Stores a resume point on the next question: with currentId 4 it saves index 5 together with
     * the questionId of the item after currentPosition. At the last position getNextBean throws.
     */
    public void saveIndexToNamed(long currentId) {
        RecordBean recordBean = new RecordBean();
        recordBean.setAccount_number(MyApplication.getInstance().getUser_2().getPhone_number());
        recordBean.setQuestionId(getNextBean().getQuestionId());
        recordBean.setTime(System.currentTimeMillis());
        recordBean.setIndex(currentId+1);
        recordBean.saveAsync().listen(new SaveCallback() {
            @Override
            public void onFinish(boolean b) {
                MyLog.gj("save"+"boolean"+b);
            }
        });
    }

    /**
     * Returns 0 when the account has no records. Otherwise it returns the index of the first row
     * the query returns whose index is above 0, again 0 if none.
     */
    public long getCurrentIndex() {
        List<RecordBean> recordBeansList = getRecordList();
        if(recordBeansList!=null && recordBeansList.size()>0){
            List<RecordBean> result = DataSupport.where("account_number=? and index>?", MyApplication.getInstance().getUser_2().getPhone_number(),"0").find(RecordBean.class);
            if(result!=null && result.size()>0){
                return result.get(0).getIndex();
            }
        }
        return 0;
    }

    /**
     * Each reset runs asynchronously by id, so getCurrentIndex may still return an old index until
     * the updates land.
     */
    public void clearAccountRecord() {
        List<RecordBean> result = getRecordList();
        for(RecordBean bean:result){
            ContentValues values = new ContentValues();
            values.put("index",0);
            DataSupport.updateAsync(RecordBean.class,values,bean.getId()).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int i) {

                }
            });
        }

    }

    public List<RecordBean> getRecordList(){
        return DataSupport.where("account_number=?",  MyApplication.getInstance().getUser_2().getPhone_number()).find(RecordBean.class);
    }
    /**
     * Both branches run the same query, so for any type the result is at most the two
     * earliest-added questions across all courses.
     */
    public List<QuestionBean> queryOrderList(int type) {
        List<QuestionBean> bean = new ArrayList<>();
        switch (type){
            case 0:
                bean = DataSupport.limit(2).order("addTime").find(QuestionBean.class);
                break;
            default:
                bean = DataSupport.limit(2).order("addTime").find(QuestionBean.class);
                break;
        }
        return bean;
    }
}
