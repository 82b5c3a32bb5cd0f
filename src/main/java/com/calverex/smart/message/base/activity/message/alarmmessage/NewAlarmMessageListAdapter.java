/*
 * Feeds a RecyclerView from one list that starts with a head entry, recognised by having no
 * message data, followed by the messages, plus an extra loading row at the end while more are
 * being fetched. Check marks and edit mode live on the message beans themselves, so selecting,
 * marking read and deleting walk that list and then redraw. Deletions remove the head as soon as
 * no message remains, and changes of selection report the new checked count to the selection
 * listener. Clicks on a message row toggle its check in edit mode and otherwise go to the click
 * listener.
 */
package com.calverex.smart.message.base.activity.message.alarmmessage;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.AITagBean;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.video.bean.MediaType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The alarm-message list: the list's head (type 4, its title) and a row per message (its text, time and unread mark),
 * check boxes in edit mode, a loading row while a page loads.
 */
public class NewAlarmMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: a message row, the loading row after the last entry, and the head row.
     */
    private static final int VIEW_MESSAGE = 0;
    private static final int VIEW_LOADING = 1;
    private static final int VIEW_HEAD = 2;
    /**
     * Type passed to the head bean made in setData; the adapter itself tells the head apart only
     * by its null data.
     */
    private static final int TYPE_HEAD = 4;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MessageStatusBean statusBean);

        void onGoNextClick(View view, int position, MessageStatusBean statusBean);

        void onMediaClick(View view, MediaType mediaType, int position, String deviceId, MessageStatusBean statusBean);
    }

    public interface onItemSelectedListener {
        void onSelected(int count);
    }

    public interface OnBindViewListener {
        void onBindViewHolder(MessageStatusBean msg, boolean isChecked);
    }

    public boolean isAnim;
    private final Handler mHandler;
    private final List<MessageStatusBean> mData = new ArrayList<>();
    private boolean mLoadingMore;
    private CharSequence mTitle;
    private OnItemClickListener mClickListener;
    private onItemSelectedListener mSelectedListener;
    private OnBindViewListener mBindViewListener;
    private Map<String, AITagBean> mAiTagAllMap = Collections.emptyMap();
    private List<AITagBean> mSelectedAiTags = Collections.emptyList();
    private List<String> mSelectedMsgCodes = Collections.emptyList();

    public NewAlarmMessageListAdapter(Handler handler) {
        mHandler = handler;
    }

    public void setOnClickListener(OnItemClickListener listener) { mClickListener = listener; }
    public void setOnItemSelectedListener(onItemSelectedListener listener) { mSelectedListener = listener; }
    public void setOnBindViewListener(OnBindViewListener listener) { mBindViewListener = listener; }
    public void setAiTagAllMap(Map<String, AITagBean> aiTagAllMap) { mAiTagAllMap = aiTagAllMap; }
    public void setSelectedAiTags(List<AITagBean> selectedAiTags) { mSelectedAiTags = selectedAiTags; }
    public void setSelectedMsgCodes(List<String> msgCodes) { mSelectedMsgCodes = msgCodes; }

    /**
     * Returns the adapter's own list, head included, so changes to it show on the next redraw.
     */
    public List<MessageStatusBean> getData() {
        return mData;
    }

    /** The messages, without the head. */
    public List<MessageStatusBean> getOriginalList() {
        List<MessageStatusBean> messages = new ArrayList<>();
        for (MessageStatusBean bean : mData) if (bean.getData() != null) messages.add(bean);
        return messages;
    }

    public List<MessageStatusBean> getCheckedData() {
        List<MessageStatusBean> checked = new ArrayList<>();
        for (MessageStatusBean bean : getOriginalList()) if (bean.isChecked()) checked.add(bean);
        return checked;
    }

    /**
     * Empty or null data leaves the list empty, without a head, though the title is kept. No
     * redraw happens here, so the change shows only after a later notify call such as
     * notifyByAnim.
     */
    public void setData(List<MessageStatusBean> data, CharSequence title) {
        mData.clear();
        mTitle = title;
        if (data != null && !data.isEmpty()) {
            mData.add(new MessageStatusBean(TYPE_HEAD, title));
            mData.addAll(data);
        }
    }

    /**
     * New beans take the current edit mode so their check boxes match the rows already shown; no
     * head is added here.
     */
    public void addDataAfterLoading(List<MessageStatusBean> data, boolean isEdit) {
        for (MessageStatusBean bean : data) bean.setEdit(isEdit);
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void showLoadingMore() {
        mLoadingMore = true;
        notifyDataSetChanged();
    }

    public void hideLoadingMore() {
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void selectAll(boolean checked) {
        // Only messages change; the head's check state is left as it is.
        for (MessageStatusBean bean : getOriginalList()) bean.setChecked(checked);
        notifyDataSetChanged();
        selectedChanged();
    }

    public void clearItemCountSelected() {
        // Also unchecks the head; the rows are not redrawn here, only the listener is told the new
        // count.
        for (MessageStatusBean bean : mData) bean.setChecked(false);
        selectedChanged();
    }

    public void notifyByAnim() {
        isAnim = true;
        notifyDataSetChanged();
    }

    /** Drops the checked messages (of the alarm list: every message of a checked message's source). */
    public void deleteCheckedAndAnim(int type) {
        // With type 1, two messages of one source with only one checked both go; with any other
        // type only the checked one goes. Each checked message is removed either way, so the
        // listener then receives a count of 0.
        List<String> srcIds = new ArrayList<>();
        for (MessageStatusBean bean : getCheckedData()) srcIds.add(bean.getData().getMsgSrcId());
        Iterator<MessageStatusBean> it = mData.iterator();
        while (it.hasNext()) {
            MessageStatusBean bean = it.next();
            if (bean.getData() != null && (bean.isChecked() || (type == 1 && srcIds.contains(bean.getData().getMsgSrcId())))) it.remove();
        }
        dropHeadWhenEmpty();
        selectedChanged();
    }

    /**
     * Marks only the checked messages read; their check marks stay.
     */
    public void hasReadChecked() {
        for (MessageStatusBean bean : getCheckedData()) bean.getData().setHasNotRead(false);
        notifyDataSetChanged();
    }

    public void hasReadAll() {
        for (MessageStatusBean bean : getOriginalList()) bean.getData().setHasNotRead(false);
        notifyDataSetChanged();
    }

    public void deleteItem(String srcId) {
        Iterator<MessageStatusBean> it = mData.iterator();
        while (it.hasNext()) {
            MessageStatusBean bean = it.next();
            if (bean.getData() != null && TextUtils.equals(bean.getData().getMsgSrcId(), srcId)) it.remove();
        }
        dropHeadWhenEmpty();
    }

    public void hasReadItem(String srcId) {
        // Marks every message of the source read, not only the first match.
        for (MessageStatusBean bean : getOriginalList()) if (TextUtils.equals(bean.getData().getMsgSrcId(), srcId)) bean.getData().setHasNotRead(false);
        notifyDataSetChanged();
    }

    private void dropHeadWhenEmpty() {
        // Clearing drops the lone head, so an empty list shows no head row.
        if (getOriginalList().isEmpty()) mData.clear();
        notifyDataSetChanged();
    }

    private void selectedChanged() {
        if (mSelectedListener != null) mSelectedListener.onSelected(getCheckedData().size());
    }

    @Override
    public int getItemCount() {
        // One extra position for the loading row while more messages load.
        return mData.size() + (mLoadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mData.size() ? VIEW_LOADING : mData.get(position).getData() == null ? VIEW_HEAD : VIEW_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Head and loading rows share a plain TextView; the loading row keeps its fixed text
        // because binding skips positions past the data.
        if (viewType != VIEW_MESSAGE) {
            TextView row = new TextView(parent.getContext());
            if (viewType == VIEW_LOADING) row.setText(R.string.thing_message_loading);
            return new RecyclerView.ViewHolder(row) { };
        }
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_alarm_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mData.size()) return;
        MessageStatusBean bean = mData.get(position);
        // The head row shows its bean's title and also goes through the bind listener, with the
        // head's own check state.
        if (!(holder instanceof MessageHolder)) {
            ((TextView) holder.itemView).setText(bean.getTitle());
            if (mBindViewListener != null) mBindViewListener.onBindViewHolder(bean, bean.isChecked());
            return;
        }
        MessageHolder h = (MessageHolder) holder;
        h.content.setText(bean.getData().getMsgContent());
        h.time.setText(bean.getData().getDateTime());
        h.unread.setVisibility(bean.getData().isHasNotRead() ? View.VISIBLE : View.GONE);
        h.check.setVisibility(bean.isEdit() ? View.VISIBLE : View.GONE);
        h.check.setChecked(bean.isChecked());
        h.itemView.setOnClickListener(v -> {
            // Position read at click time, since deletions can shift rows after binding.
            int at = h.getBindingAdapterPosition();
            if (bean.isEdit()) {
                bean.setChecked(!bean.isChecked());
                // Only the check box is updated, not the whole row, and no redraw follows.
                h.check.setChecked(bean.isChecked());
                selectedChanged();
            } else if (mClickListener != null) {
                mClickListener.onItemClick(v, at, bean);
            }
        });
        if (mBindViewListener != null) mBindViewListener.onBindViewHolder(bean, bean.isChecked());
    }

    /**
     * Holds the row's content, time, unread mark and check box views, looked up once per inflated
     * row.
     */
    static final class MessageHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView time;
        final View unread;
        final CheckBox check;

        MessageHolder(View view) {
            super(view);
            content = view.findViewById(R.id.tv_message_content);
            time = view.findViewById(R.id.tv_message_time);
            unread = view.findViewById(R.id.v_message_unread);
            check = view.findViewById(R.id.cb_message_check);
        }
    }
}
