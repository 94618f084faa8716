// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.event;

/** Raised when the service ends the session (user_logout: the same user logged in elsewhere). */
public class LoginStateChangeEvent {
    public enum Reason {
        user_logout, user_password_change
    }

    private final Reason reason;

    public LoginStateChangeEvent(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
