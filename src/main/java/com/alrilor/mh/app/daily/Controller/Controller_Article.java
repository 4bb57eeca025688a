/*
 * Declares the contracts for toggling an article's collection state. The presenter and model also
 * inherit the task-submission contracts of Controller_FinishTask.
 */
package com.alrilor.mh.app.daily.Controller;

import com.alrilor.mh.app.mycenter.controller.Controller_FinishTask;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

import org.json.JSONException;

public class Controller_Article {
    public interface View_Article extends Base_View{
        void collectionSuccess();
    }
    public interface Presenter_Article extends Controller_FinishTask.Presenter_SubmitTask {
        void setIsCollection(String articleType,String id,String isCollection) throws JSONException;
    }
    public interface Model_Article extends Controller_FinishTask.Model_SubmitTask{
        /**
         * The model's form adds a listener for the result, and the presenter's form has none, so
         * the presenter has to supply one when it calls the model.
         */
        void setIsCollection(String articleType, String healthId, String isCollection, MyListener myListener)
                throws JSONException;
    }
}
