/*
 * Presenter that saves one privacy setting as a type and value pair through the model. A single
 * flag drops a second save until the first answers, and both callbacks reopen it. A server refusal
 * toasts the server's error text without telling the view, while a transport failure calls
 * showError. Only status "1" reaches save() on the view.
 */
package com.alrilor.mh.app.mycenter.presenter;

import com.alrilor.mh.app.mycenter.controller.Controller_Private;
import com.alrilor.mh.app.mycenter.model.Model_PrivateImpl;
import com.alrilor.mh.utils.MyToast;

import mh.alrilor.com.base.Base_Presenter;
import mh.alrilor.com.json.Des;
import mh.alrilor.com.json.ObjectWrap;
import mh.alrilor.com.listener.MyListener;

public class Presenter_PrivateImpl extends Base_Presenter<Controller_Private.View_Private> implements Controller_Private.Presenter_Private{

    private boolean save = true;
    private Controller_Private.Model_Private model_private;

    public Presenter_PrivateImpl() {
        this.model_private = new Model_PrivateImpl();
    }

    @Override
    public void save(String type, String value) {

        if (save) {

            save = false;

            // The type and value strings are passed to the model unchanged. This presenter never
            // checks them.
            model_private.save(type, value, new MyListener() {
                @Override
                public void onSuccess(String string) {

                    // The guard reopens before parsing, so the view may save again from inside its
                    // callbacks.
                    save = true;

                    ObjectWrap<Des> objectWrap = mJsonParser.json2Bean(string,Des.class);

                    if ("1".equals(objectWrap.getRequestStatus())) {

                        mView.save();

                    }else {

                        // The view gets no call on a refusal, only this toast.
                        MyToast.instance().show(objectWrap.getErrMsg());

                    }

                }

                @Override
                public void onFailure(String message) {

                    save = true;

                    mView.showError();

                }
            });

        }

    }
}
