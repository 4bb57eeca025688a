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
 * SOS messages (rescue invitations and notices): message rows with the SOS sender icon.
 */
public class Adapter_SosMsgList extends Adapter_MsgList {

    public Adapter_SosMsgList(Context mContext, ArrayList<MsgListBean> mData) {
        super(mContext, mData);
    }

    /**
     * Ignores the bean's url. Setting the resource on every call also replaces whatever icon a
     * recycled row held.
     */
    @Override
    protected void showIcon(ImageView ivIcon, MsgListBean bean) {
        ivIcon.setImageResource(R.mipmap.image_qiujiuzhetouxiang);
    }
}
