package com.alrilor.mh.app.question.Controller;

import com.alrilor.mh.app.question.bean.BarrierBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Barrier {

    public interface View_Barrier extends Base_View {
        /**
         * The view receives the size, id and level as separate values, alongside the full bean.
         */
        void getListSuccess(int size, String barrierId, String barrierLevel,BarrierBean barrierBean);
    }

    public interface Presenter_Barrier {
       void getBarrierList(int state, String unitId, String type);
    }

    public interface Model_Barrier {
       /**
        * Takes no arguments, so state, unitId and type from the presenter call do not reach the
        * model through this signature.
        */
       void getBarrierList(MyListener listener);
    }
}
