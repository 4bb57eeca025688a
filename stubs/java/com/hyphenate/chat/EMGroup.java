// Stand-in for Hyphenate IM SDK's EMGroup: a group as the stub IM server describes it (members exclude the owner).
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final List<String> members = new ArrayList<>();
    private final boolean memberOnly;

    EMGroup(JSONObject o) {
        groupId = o.optString("groupId");
        JSONArray a = o.optJSONArray("members");
        for (int i = 0; a != null && i < a.length(); i++) members.add(a.optString(i));
        memberOnly = !EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin.name().equals(o.optString("style"));
    }

    public String getGroupId() {
        return groupId;
    }

    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    public boolean isMemberOnly() {
        return memberOnly;
    }
}
