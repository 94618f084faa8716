// Stand-in for the Aurora IMUI library (not served): only the members this app calls.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.jiguang.imui.commons.models.IMessage;

public class MessageList extends RecyclerView {

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the messages out bottom-up, so position 0 (the newest) is at the bottom. When the
     * oldest message comes into view after the list grew, the adapter is asked for more.
     */
    public <MESSAGE extends IMessage> void setAdapter(final MsgListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        addOnScrollListener(new OnScrollListener() {
            private int page;
            private int loadedCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = adapter.getItemCount();
                if (count > loadedCount && layoutManager.findLastVisibleItemPosition() == count - 1) {
                    loadedCount = count;
                    page++;
                    adapter.onLoadMore(page, count);
                }
            }
        });
        super.setAdapter(adapter);
    }
}
