/*
 * Sends practice results and task progress for a question fragment through its model. A call is
 * dropped while a previous request of the same kind is still pending. The callbacks only reset the
 * flags; neither response is parsed or passed to the view.
 */
package com.alrilor.mh.app.question.presenter;

import com.alrilor.mh.app.question.Controller.Controller_FragmentQues;
import com.alrilor.mh.app.question.model.Model_FragmentQuesImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.listener.MyListener;

public class Presenter_FragmentQuesImpl extends Base_Presenter<Controller_FragmentQues.View_FragmentQues> implements Controller_FragmentQues.Presneter_FragmentQues {

    private Controller_FragmentQues.View_FragmentQues viewFragmentQues;
    private Controller_FragmentQues.Model_FragmentQues model_fragmentQues;

    /**
     * The view passed in is kept in its own field beside the base class's view, and the model is
     * created here, so each presenter has its own model instance.
     */
    public Presenter_FragmentQuesImpl(Controller_FragmentQues.View_FragmentQues viewFragmentQues)
    {
        this.viewFragmentQues = viewFragmentQues;
        model_fragmentQues = new Model_FragmentQuesImpl();
    }

    private boolean canSubmitResult = true;
    @Override
    public void submitResult(String lpid, String code, String name, String index, String questionId, String title ,String result) {
        // Runs before the result guard, so every call also reports a practice task with value "1",
        // even when the result submission itself is skipped because one is in flight. The task
        // report can also be dropped by its own flag.
        submitTask("practice","1");
        if(canSubmitResult) {
            canSubmitResult = false;
            model_fragmentQues.submitResult(lpid, code, name, index, questionId, title, result, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canSubmitResult = true;
                }

                @Override
                public void onFailure(String msg) {
                    canSubmitResult = true;
                }
            });
        }
    }
    /**
     * Kept apart from canSubmitResult, so a task report started by submitResult is throttled on
     * its own.
     */
    private boolean canSubmitTask = true;
    @Override
    public void submitTask(  String typeCode , String value) {
        if(canSubmitTask) {
            canSubmitTask = false;
            model_fragmentQues.submitTask(typeCode, value, new MyListener() {
                @Override
                public void onSuccess(String msg) {
                    canSubmitTask = true;
                }

                @Override
                public void onFailure(String msg) {
                    canSubmitTask = true;
                }
            });
        }
    }
}
