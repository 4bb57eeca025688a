// Stand-in for Hyphenate IM SDK's EMOptions: client options given to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {
    boolean autoLogin = true, requireAck, requireDeliveryAck, sortMessageByServerTime = true, acceptInvitationAlways = true,
            autoAcceptGroupInvitation = true, deleteMessagesAsExitGroup = true, chatroomOwnerLeave = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setSortMessageByServerTime(boolean sortByServerTime) {
        this.sortMessageByServerTime = sortByServerTime;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        this.autoAcceptGroupInvitation = value;
    }

    public void setDeleteMessagesAsExitGroup(boolean delete) {
        this.deleteMessagesAsExitGroup = delete;
    }

    public void allowChatroomOwnerLeave(boolean allowed) {
        this.chatroomOwnerLeave = allowed;
    }
}
