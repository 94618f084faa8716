// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/** Never raised: the own profile changes only through this client, which updates getMyInfo() itself. */
public class MyInfoUpdatedEvent {
    private final UserInfo myInfo;

    public MyInfoUpdatedEvent(UserInfo myInfo) {
        this.myInfo = myInfo;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }
}
