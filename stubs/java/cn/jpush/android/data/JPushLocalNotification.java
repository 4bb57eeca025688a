// Stand-in for JPush client SDK's JPushLocalNotification: a notification the app schedules on the device.
package cn.jpush.android.data;

/**
 * The JPush class also sets a title and takes the broadcast time as a Date or as calendar fields;
 * this stub only holds the fields shown.
 */
public class JPushLocalNotification {
    private long builderId, notificationId, broadcastTime;
    private String content = "", extras = "";

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public long getBuilderId() {
        return builderId;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }
}
