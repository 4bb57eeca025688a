/*
 * Holds one chat message for display: its text, whether the local user sent it, the peer's user
 * id, the underlying Hyphenate EMMessage, a finished flag, an optional bitmap and a head image id.
 * The four constructors each fill a different subset of fields, and unset fields stay 0, false or
 * null. The class is Parcelable, so it can travel in Intents and Bundles. writeToParcel and the
 * Parcel constructor must agree field for field on order and type.
 */
package com.alrilor.mh.app.common.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.chat.EMMessage;

public class MessageBean implements Parcelable {
    private int headId;
    private String content;
    private boolean isMe;
    private String userId;
    private EMMessage message;//消息实体类
    private boolean isFinish;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /**
     * Text constructor: headId stays 0, isFinish stays false and bitmap stays null.
     */
    public MessageBean(String content, boolean isMe, String userId, EMMessage message) {
        this.content = content;
        this.isMe = isMe;
        this.userId = userId;
        this.message = message;
    }

    /**
     * Same as the text constructor plus a bitmap; headId stays 0 and isFinish stays false.
     */
    public MessageBean(Bitmap bitmap, String content, boolean isMe, String userId, EMMessage message) {
        this.content = content;
        this.isMe = isMe;
        this.userId = userId;
        this.message = message;
        this.bitmap = bitmap;
    }

    /**
     * Carries a finished flag instead of a bitmap; headId stays 0 and bitmap stays null.
     */
    public MessageBean(boolean isFinish, String content, boolean isMe, String userId, EMMessage message) {
        this.content = content;
        this.isMe = isMe;
        this.userId = userId;
        this.message = message;
        this.isFinish = isFinish;
    }

    public EMMessage getMessage() {
        return message;
    }

    public void setMessage(EMMessage message) {
        this.message = message;
    }

    /**
     * The only constructor that sets headId; message and bitmap stay null and isFinish stays
     * false.
     */
    public MessageBean(int headId, String content, boolean isMe, String userId) {
        this.headId = headId;
        this.content = content;
        this.isMe = isMe;
        this.userId = userId;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, string, byte, string, parcelable, byte, parcelable) must match the
        // reads in the Parcel constructor exactly. A new field must be added to both methods at
        // the same position.
        dest.writeInt(this.headId);
        dest.writeString(this.content);
        // Booleans are stored as one byte, 1 for true and 0 for false, and the Parcel constructor
        // reads them back as any non-zero byte meaning true.
        dest.writeByte(this.isMe ? (byte) 1 : (byte) 0);
        dest.writeString(this.userId);
        // writeParcelable records the object's class name before its contents, and a null message
        // is written as a null marker that reads back as null.
        dest.writeParcelable(this.message, flags);
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bitmap, flags);
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    protected MessageBean(Parcel in) {
        this.headId = in.readInt();
        this.content = in.readString();
        this.isMe = in.readByte() != 0;
        this.userId = in.readString();
        // The class loader passed here is used to find the class named in the parcel for the
        // stored message.
        this.message = in.readParcelable(EMMessage.class.getClassLoader());
        this.isFinish = in.readByte() != 0;
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }
}
