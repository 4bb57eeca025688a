/*
 * Keeps Adapter_MsgList's rows and recycling unchanged and replaces only showIcon.
 */
package com.alrilor.mh.app.message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.alrilor.mh.R;
import com.alrilor.mh.app.message.bean.MsgListBean;

import java.util.ArrayList;

/**
 * System messages (upgrades, assists, feedback replies): message rows with the app icon.
 */
public class Adapter_SystemMsgList extends Adapter_MsgList {

    public Adapter_SystemMsgList(Context mContext, ArrayList<MsgListBean> mData) {
        super(mContext, mData);
    }

    /**
     * Ignores the bean's url. Setting ic_launcher on every call also overwrites any icon left on a
     * recycled row.
     */
    @Override
    protected void showIcon(ImageView ivIcon, MsgListBean bean) {
        ivIcon.setImageResource(R.mipmap.ic_launcher);
    }
}
