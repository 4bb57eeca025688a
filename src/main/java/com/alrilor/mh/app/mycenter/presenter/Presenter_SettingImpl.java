/*
 * Presenter for the settings screen. It logs the user out through the model while a dialog is
 * shown, and the canlogout flag drops repeat taps until a reply or failure arrives. A status of
 * "1" calls logOutS0uccess. A refused status and a transport failure both call failure(). A
 * separate gettext method only writes a string to the log.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.controller.Controller_Setting;
import com.alrilor.mh.app.mycenter.model.Model_SettingImpl;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;
import mh.alrilor.com.utils.MyLog;

public class Presenter_SettingImpl extends Base_Presenter<Controller_Setting.View_Setting> implements Controller_Setting.Presenter_Setting{

    private boolean canlogout = true;
    private Controller_Setting.Model_Setting modelSetting;

    public Presenter_SettingImpl() {
        this.modelSetting = new Model_SettingImpl();
    }

    @Override
    public void logout() {

        if (canlogout) {

            mView.showDialog();
            // The dialog is shown before the guard closes. A tap that is rejected by the guard
            // shows nothing.
            canlogout = false;

            modelSetting.logout(new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // Both callbacks reopen the guard and dismiss the dialog before telling the
                    // view, so a retry started from failure() is accepted.
                    canlogout = true;
                    mView.dismissDialog();

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.logOutS0uccess();

                    }else {

                        mView.failure();

                    }
                }

                @Override
                public void onFailure(String message) {

                    canlogout = true;

                    mView.dismissDialog();

                    mView.failure();

                }
            });

        }

    }

    /**
     * Not part of the logout flow. It logs the given string at error level under the tag "text"
     * and does nothing else.
     */
    public void gettext(String string){
        MyLog.e("text", string);
    }

}
