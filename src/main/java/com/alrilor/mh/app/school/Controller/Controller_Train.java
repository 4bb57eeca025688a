package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.question.bean.BannerBean;
import com.alrilor.mh.app.school.bean.TrainsBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Train {
    public interface Presneter_Train{
        void getCourseList(String typeCode,String count);
        void getBannerList(String type,String modular);
    }

    public interface Model_Train{
        /**
         * The argument order matches the presenter's. The model takes typeCode first and
         * count second, as the presenter does.
         */
        void getCourseList(String typeCode, String count,MyListener listener);
        void getBannerList(String type, String modular,MyListener listener);
    }
    public interface  View_Train extends Base_View{
        void getCourseList(TrainsBean result);

        void getBannerList(BannerBean result);
        void noCourse();
    }
}
