package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.bean.BarrierBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Barrier {

    public interface View_Barrier extends Base_View {
        /**
         * The view receives star, id and isFirst as separate values, alongside the full bean.
         */
        void getListSuccess(int star, String barrierId, String isFirst,BarrierBean barrierBean);
    }

    public interface Presenter_Barrier {
       void getBarrierList(int star, String barrierId, String isFirst);
    }

    public interface Model_Barrier {
       /**
        * Takes no arguments, so star, barrierId and isFirst from the presenter call do not reach the
        * model through this signature.
        */
       void getBarrierList(MyListener listener);
    }
}
