// Stand-in for the Aurora IMUI library (not served): only the members this app calls.
package cn.jiguang.imui.messages;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlalia.jiguang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

/**
 * Text and image messages, newest at position 0. Sent messages sit on the right with their send
 * status, received ones on the left with the sender's name.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    private List<MESSAGE> mItems = new ArrayList<>();
    private HoldersConfig mHolders;
    private ImageLoader mImageLoader;
    private RecyclerView.LayoutManager mLayoutManager;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> mMsgStatusViewClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * senderId is the local user's id; the side of each message follows its type.
     */
    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stub has only two item layouts, chosen by whether the type is a send type. The
        // library's HoldersConfig keeps a separate holder and layout for each message kind.
        int layout = isSend(viewType) ? mHolders.sendLayout : mHolders.receiveLayout;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MESSAGE message = mItems.get(position);
        IMessage.MessageType type = IMessage.MessageType.values()[message.getType()];
        holder.tvTime.setText(mDateFormat.format(new Date(message.getCreateTime())));
        mImageLoader.loadAvatarImage(holder.ivAvatar, message.getFromUser().getAvatarFilePath());
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onAvatarClick(message);
                }
            }
        });

        View bubble;
        // Any type that is not an image is bound as text here, while the library binds kinds such
        // as voice and video with their own holders.
        if (type == IMessage.MessageType.SEND_IMAGE || type == IMessage.MessageType.RECEIVE_IMAGE) {
            holder.tvText.setVisibility(View.GONE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            mImageLoader.loadImage(holder.ivPhoto, message.getMediaFilePath());
            bubble = holder.ivPhoto;
        } else {
            holder.ivPhoto.setVisibility(View.GONE);
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText(message.getText());
            bubble = holder.tvText;
        }
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message, v);
                }
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mMsgLongClickListener != null) {
                    mMsgLongClickListener.onMessageLongClick(v, message);
                }
                return true;
            }
        });

        if (isSend(message.getType())) {
            IMessage.MessageStatus status = message.getMessageStatus();
            holder.pbSending.setVisibility(status == IMessage.MessageStatus.SEND_GOING ? View.VISIBLE : View.GONE);
            holder.tvResend.setVisibility(status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
            holder.tvResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgStatusViewClickListener != null) {
                        mMsgStatusViewClickListener.onStatusViewClick(message);
                    }
                }
            });
        } else {
            holder.tvDisplayName.setText(message.getFromUser().getDisplayName());
        }
    }

    private boolean isSend(int type) {
        return type == IMessage.MessageType.SEND_TEXT.ordinal() || type == IMessage.MessageType.SEND_IMAGE.ordinal();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public List<MESSAGE> getMessageList() {
        return mItems;
    }

    public void addToStart(MESSAGE message, boolean scrollToBottom) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scrollToBottom && mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Appends older messages, given newest first.
     */
    public void addToEnd(List<MESSAGE> messages) {
        int oldSize = mItems.size();
        mItems.addAll(messages);
        notifyItemRangeInserted(oldSize, messages.size());
    }

    public void updateMessage(MESSAGE message) {
        int position = getMessagePositionById(message.getMsgId());
        if (position >= 0) {
            mItems.set(position, message);
            notifyItemChanged(position);
        }
    }

    public void delete(MESSAGE message) {
        int position = getMessagePositionById(message.getMsgId());
        if (position >= 0) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    private int getMessagePositionById(String id) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getMsgId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    void onLoadMore(int page, int totalCount) {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore(page, totalCount);
        }
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        mMsgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        mAvatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        mMsgStatusViewClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message, View view);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }

    /**
     * The item layouts of sent and received messages.
     */
    public static class HoldersConfig {
        int sendLayout = R.layout.imui_item_send;
        int receiveLayout = R.layout.imui_item_receive;
    }

    /**
     * tvDisplayName exists only in received items, pbSending and tvResend only in sent ones.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        ImageView ivAvatar;
        TextView tvDisplayName;
        TextView tvText;
        ImageView ivPhoto;
        ProgressBar pbSending;
        TextView tvResend;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.imui_tv_time);
            ivAvatar = (ImageView) itemView.findViewById(R.id.imui_iv_avatar);
            tvDisplayName = (TextView) itemView.findViewById(R.id.imui_tv_display_name);
            tvText = (TextView) itemView.findViewById(R.id.imui_tv_text);
            ivPhoto = (ImageView) itemView.findViewById(R.id.imui_iv_photo);
            pbSending = (ProgressBar) itemView.findViewById(R.id.imui_pb_sending);
            tvResend = (TextView) itemView.findViewById(R.id.imui_tv_resend);
        }
    }
}
