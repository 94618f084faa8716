// Stand-in for the JMessage SDK (not served): only the members this app calls.
package cn.jpush.im.android.api.content;

/** Text or image: the two kinds of message the IM service carries. */
public abstract class MessageContent {
}
