// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.model;

/** Never created: the IM service has one-to-one conversations only. */
public class GroupInfo {
    private long groupID;

    public long getGroupID() {
        // groupID is never set, so this gives 0 in this stub; JMessage returns the group's id.
        return groupID;
    }
}
