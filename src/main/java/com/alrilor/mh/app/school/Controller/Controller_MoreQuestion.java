/*
 * Declares view, presenter and model interfaces that define no methods.
 */
package com.alrilor.mh.app.school.Controller;

public class Controller_MoreQuestion {
    public interface View_MoreQuestion{
    }

    public interface Presneter_MoreQuestion {
    }
    public interface Model_MoreQuestion{
    }
}
