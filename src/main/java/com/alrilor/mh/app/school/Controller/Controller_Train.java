package com.alrilor.mh.app.school.Controller;

import com.alrilor.mh.app.question.bean.BannerBean;
import com.alrilor.mh.app.school.bean.TrainsBean;

import mh.alrilor.com.base.Base_View;
import mh.alrilor.com.listener.MyListener;

public class Controller_Train {
    public interface Presneter_Train{
        void getCourseList(String key,String pageSize);
        void getBannerList(String type,String position);
    }

    public interface Model_Train{
        /**
         * The argument order differs from the presenter's. The model takes pageNo first and
         * keyWords second, while the presenter takes key first.
         */
        void getCourseList(String pageNo, String keyWords,MyListener listener);
        void getBannerList(String type, String position,MyListener listener);
    }
    public interface  View_Train extends Base_View{
        void getCourseList(TrainsBean result);

        void getBannerList(BannerBean result);
        void noCourse();
    }
}
