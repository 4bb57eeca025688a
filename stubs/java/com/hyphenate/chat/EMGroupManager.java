// Stand-in for Hyphenate IM SDK's EMGroupManager: groups kept by the stub IM server (create, join, leave, destroy, add members, fetch).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval, EMGroupStylePublicOpenJoin
    }

    private final EMClient client;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        JSONObject b = client.auth();
        try {
            b.put("name", groupName).put("desc", desc).put("members", new JSONArray(Arrays.asList(allMembers)))
                    .put("style", option.style.name()).put("maxUsers", option.maxUsers);
            return new EMGroup(StubLink.call("/im/group/create", b).getJSONObject("group"));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
        }
    }

    public void joinGroup(String groupId) throws HyphenateException {
        groupCall("join", groupId, null);
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        try {
            return new EMGroup(groupCall("get", groupId, null).getJSONObject("group"));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
        }
    }

    public void loadAllGroups() {
    }

    public void asyncAddUsersToGroup(String groupId, String[] newmembers, EMCallBack callback) {
        async("add", groupId, newmembers, callback);
    }

    public void asyncDestroyGroup(String groupId, EMCallBack callback) {
        async("destroy", groupId, null, callback);
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        async("leave", groupId, null, callback);
    }

    private JSONObject groupCall(String op, String groupId, String[] members) throws HyphenateException {
        JSONObject b = client.auth();
        try {
            b.put("groupId", groupId);
            if (members != null) b.put("members", new JSONArray(Arrays.asList(members)));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
        }
        return StubLink.call("/im/group/" + op, b);
    }

    private void async(final String op, final String groupId, final String[] members, final EMCallBack callback) {
        client.worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    groupCall(op, groupId, members);
                    if (!"add".equals(op) && client.options.deleteMessagesAsExitGroup) client.chatManager().deleteConversation(groupId);
                } catch (HyphenateException e) {
                    if (callback != null) callback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
