/*
 * Pairs an argument-less model call with a single success callback.
 */
package com.alrilor.mh.app.main.controller;

public class Controller_Push {

    public interface Model_Push {
        void helpMessage();

    }


    public interface View_Push {


        void sucess();
    }
}
