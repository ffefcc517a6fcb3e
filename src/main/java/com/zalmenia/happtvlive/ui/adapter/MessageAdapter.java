/*
 * Shows chat messages in a RecyclerView, with new messages added at the top. addMessage inserts at
 * index 0 and notifies the adapter. Each row is filled by MessageViewHolder, whose text views are
 * bound by ButterKnife when the holder is built. bindItem then writes the local time, the sender
 * and the text.
 */
package com.zalmenia.happtvlive.ui.adapter;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.model.Message;
import com.zalmenia.happtvlive.util.Parser;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The no-argument constructor creates an empty list, while the other keeps the caller's list
     * by reference. A null list gives a count of zero, but addMessage needs the list to be
     * non-null.
     */
    private List<Message> mMessages;

    public MessageAdapter() {
        mMessages = new ArrayList<>();
    }

    public MessageAdapter(List<Message> list) {
        mMessages = list;
    }

    public void addMessage(Message message) {
        // Inserting at index 0 and then calling notifyItemInserted(0) adds a single row at the
        // top. The existing rows shift down by one without a full rebind.
        mMessages.add(0, message);
        notifyItemInserted(0);
    }

    /**
     * Returns Parcelable, so onBindViewHolder casts the result back to Message.
     */
    private Parcelable getItem(int position) {
        return mMessages != null ? mMessages.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMessageItem((Message) getItem(position), ((MessageViewHolder)holder));
    }

    @Override
    public int getItemCount() {
        return mMessages == null ? 0 : mMessages.size();
    }

    void bindMessageItem(Message message, MessageViewHolder holder) {
        holder.bindItem(message);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message) TextView mMessageView;
        @BindView(R.id.name) TextView mNameView;
        @BindView(R.id.time) TextView mTimeView;

        public MessageViewHolder(View view) {
            super(view);
            // Fills the @BindView fields. It must run before bindItem, which uses all three views.
            ButterKnife.bind(this, view);
        }

        void bindItem(Message message) {
            // A date that fails to convert is logged and the time view is cleared. Name and
            // message are still set.
            try {
                // Converts the stored date to local time and formats it with the given pattern.
                mTimeView.setText(Parser.utc2Local(message.getDate(), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                e.printStackTrace();
                mTimeView.setText(null);
            }
            mNameView.setText(message.getFrom());
            mMessageView.setText(message.getMessage());
        }
    }

}
