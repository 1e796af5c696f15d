/*
 * Binds chat messages from a Firebase query to two row layouts. getItemViewType turns a message's
 * type into TYPE_PROVIDER or 0. onCreateViewHolder inflates the sent or received layout with the
 * matching view ids. onBindViewHolder fills the text and time, and asks the hosting ChatActivity
 * to mark an unread rider message as read. The context must be a ChatActivity for that cast to
 * hold.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.gotaxi.drivers.R;
import com.jalnoria.eber.driver.ChatActivity;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.models.datamodels.Message;
import com.jalnoria.eber.driver.utils.AppLogger;

import java.text.ParseException;

/**
 * The messages of one chat: the driver's own (type 11) on one side, the rider's on the other,
 * each with its text and local time. Rider messages not yet read are marked read once shown.
 */
public class ChatAdapter extends FirebaseRecyclerAdapter<Message, ChatAdapter.MessageViewHolder> {

    /**
     * Serves as both the message type of the driver's messages and their view type. Every other
     * message type maps to view type 0.
     */
    public static final int TYPE_PROVIDER = 11;
    private final Context context;

    public ChatAdapter(Context context, FirebaseRecyclerOptions<Message> options) {
        super(options);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a message of type 11 gets view type 11 and the sent layout, while any other
        // type gets 0 and the received layout.
        return getItem(position).getType() == TYPE_PROVIDER ? TYPE_PROVIDER : 0;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROVIDER) {
            // The view ids go into the holder, so one holder class serves both layouts.
            return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_sent, parent, false),
                    R.id.tvSentMessage, R.id.tvSentTime);
        }
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_received, parent, false),
                R.id.tvReceivedMessage, R.id.tvReceivedTime);
    }

    @Override
    protected void onBindViewHolder(MessageViewHolder holder, int position, Message message) {
        holder.messageText.setText(message.getMessage());
        holder.timeText.setText(formatTime(message.getTime()));
        // This runs whenever an unread rider row is bound, and it casts the context to
        // ChatActivity.
        if (message.getType() != TYPE_PROVIDER && !message.isRead()) {
            ((ChatActivity) context).markMessageAsRead(message.getId());
        }
    }

    /** The message's UTC timestamp as a local time, e.g. "9:30 AM"; "" when it can't be read. */
    private String formatTime(String time) {
        // Uses the shared date formats of the ResponseHandler instance. A parse failure is logged
        // and falls through to the empty string.
        ResponseHandler responseHandler = ResponseHandler.getInstance();
        if (time != null) {
            try {
                return responseHandler.timeAmPmFormat.format(responseHandler.utcDateFormat.parse(time));
            } catch (ParseException e) {
                AppLogger.handleException(ChatAdapter.class.getSimpleName(), e);
            }
        }
        return "";
    }

    /**
     * Holds the two text views. Which ids it looks them up by depends on the layout that was
     * inflated.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView timeText;

        MessageViewHolder(View view, int messageId, int timeId) {
            super(view);
            messageText = view.findViewById(messageId);
            timeText = view.findViewById(timeId);
        }
    }
}
