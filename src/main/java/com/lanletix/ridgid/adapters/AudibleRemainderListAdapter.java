/*
 * Lists stored audible reminders in swipeable rows and edits them in place. The list is loaded
 * once from AudibleReminder.getAll. Toggle, delete and drag-move change that list, toggle also
 * saves and reschedules the reminder, and delete also removes the stored one. In edit mode each
 * row swaps its toggle for an edit arrow that hands the reminder to the shared ReminderViewModel
 * and posts an event asking for the add-reminder screen. One swipeOpen flag, shared by all rows,
 * records whether a delete area was opened through the delete icon.
 */
package com.lanletix.ridgid.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.daimajia.swipe.SwipeLayout;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.audiblereminder.AudibleReminderScheduler;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.events.ShowFragmentByClassEvent;
import com.lanletix.ridgid.fragments.audiblereminders.AddNewAudibleReminderFragment;
import com.lanletix.ridgid.helpers.AppUtils;
import com.lanletix.ridgid.models.AudibleReminder;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class AudibleRemainderListAdapter extends com.daimajia.swipe.adapters.RecyclerSwipeAdapter<AudibleRemainderListAdapter.AudibleRemainderHolder> implements ItemMoveListener {

    private List<AudibleReminder> reminders;
    @Inject com.squareup.otto.Bus eventBus;
    @Inject ReminderViewModel reminderEditor;
    private LayoutInflater inflater;
    private boolean editMode;
    private boolean swipeOpen;

    /**
     * eventBus and reminderEditor come from injectAudibleRemainderListAdapter, which runs first
     * here.
     */
    public AudibleRemainderListAdapter(Context context) {
        RadioApplication.component.injectAudibleRemainderListAdapter(this);
        inflater = LayoutInflater.from(context);
        // Row positions index straight into this list, so every change to it needs a matching
        // adapter notification.
        reminders = AudibleReminder.getAll();
    }

    public boolean isEmpty() {
        return reminders == null || reminders.isEmpty();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(AudibleRemainderHolder holder, int position) {
        AudibleReminder reminder = reminders.get(position);
        // The mic icon appears only for tone type 1, and the toggle's selected state mirrors the
        // stored enabled flag.
        com.byoutline.secretsauce.utils.ViewUtils.showView(holder.micIv, reminder.getToneType() == 1);
        holder.remainderToggleIv.setSelected(reminder.isEnabled());
        holder.remainderTimeTv.setText(reminder.formatTime());
        holder.amPmTv.setText(reminder.isAm() ? R.string.am : R.string.pm);
        holder.remainderAndWeekTv.setText(String.format("%s, %s", reminder.getLabel(),
                AppUtils.getDaysLabel(reminder.getRepeatDays())));

        // Colors follow the stored enabled flag every time a row is filled, not only when it is
        // clicked.
        holder.applyToggleState(reminder.isEnabled());

        // In edit mode the edit arrow replaces the toggle. Outside it the delete icon is INVISIBLE
        // rather than GONE, so it keeps its space and the row does not shift.
        com.byoutline.secretsauce.utils.ViewUtils.showView(holder.remainderToggleIv, !editMode);
        com.byoutline.secretsauce.utils.ViewUtils.showView(holder.editArrowFv, editMode);
        holder.showDeleteOptionIv.setVisibility(!editMode ? (View.INVISIBLE) : (View.VISIBLE));

        // Registers this row with the swipe library's item manager by position, so later
        // closeAllItems calls can reach it.
        mItemManger.bind(holder.itemView, position);
    }

    @Override
    public AudibleRemainderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudibleRemainderHolder(inflater.inflate(R.layout.list_item_swipe_layout, parent, false));
    }

    /**
     * Only stores the flag. Rows show the new mode when next bound, so the caller has to notify
     * the adapter too.
     */
    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

    /**
     * Called after the edit mode changes: closes any row whose delete area was swiped open, so
     * no row stays open across the mode change.
     */
    public void refreshEditState() {
        swipeOpen = false;
        mItemManger.closeAllItems();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Shifts one item by neighbour swaps. Example: moving 1 to 3 on [A,B,C,D] swaps 1-2 then
        // 2-3, giving [A,C,D,B]. Nothing here saves the new order.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(reminders, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(reminders, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    /**
     * An inner, non-static class, so its handlers reach the adapter's list, swipeOpen flag and
     * injected fields.
     */
    class AudibleRemainderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_root) View parentView;
        @BindView(R.id.time_tv) TextView remainderTimeTv;
        @BindView(R.id.am_pm_tv) TextView amPmTv;
        @BindView(R.id.mic_iv) ImageView micIv;
        @BindView(R.id.week_days_tv) TextView remainderAndWeekTv;
        @BindView(R.id.on_off_remainder_tb) ImageView remainderToggleIv;

        @BindView(R.id.swipe_layout) SwipeLayout swipeLayout;
        @BindView(R.id.audile_remainders_delete) ImageView showDeleteOptionIv;
        @BindView(R.id.delete_side_arrow_fv) TextView editArrowFv;

        @BindColor(R.color.grey_light) int greyLightColor;
        @BindColor(R.color.grey_light_transparent_3) int greyLightTransparent;

        AudibleRemainderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.on_off_remainder_tb)
        void onRemainderClick(View v) {
            // The new state is the view's current one flipped, then applied to the view, the
            // colors, the stored reminder and the scheduler, in that order.
            boolean selected = !v.isSelected();
            v.setSelected(selected);

            applyToggleState(selected);

            AudibleReminder reminder = reminders.get(getAdapterPosition());
            reminder.setEnabled(selected);
            reminder.save();
            AudibleReminderScheduler.schedule(reminder);
        }

        private void applyToggleState(boolean selected) {
            // Enabled rows get white text, a full-opacity mic icon and the light transparent
            // background. Disabled rows get grey text, a 40% icon and color 0, which is fully
            // transparent.
            micIv.setAlpha(selected ? 1f : 0.4f);
            int fontColor = selected ? Color.WHITE : greyLightColor;
            remainderTimeTv.setTextColor(fontColor);
            amPmTv.setTextColor(fontColor);
            remainderAndWeekTv.setTextColor(fontColor);
            parentView.setBackgroundColor(selected ? greyLightTransparent : 0);
        }

        @SuppressLint("ClickableViewAccessibility")
        @OnTouch(R.id.swipe_layout) boolean onSwipeTouch() {
            // Any touch on a row closes every open row and resets the flag. Returning false leaves
            // the touch to the swipe layout, so the swipe still works.
            swipeOpen = false;
            AudibleRemainderListAdapter.this.mItemManger.closeAllItems();
            return false;
        }

        @OnClick(R.id.audile_remainders_delete) void onShowDeleteOptionClick() {
            // The flag is shared: after row 2's icon opens its row, a tap on row 5's icon closes
            // all rows instead of opening row 5.
            if (!swipeOpen) {
                swipeLayout.open();
            } else {
                AudibleRemainderListAdapter.this.mItemManger.closeAllItems();
            }
            swipeOpen = !swipeOpen;
        }

        @OnClick(R.id.delete_side_arrow_fv) void onEditClick() {
            // Both values are set on the shared view model before the event is posted, so the
            // screen that opens can read them.
            reminderEditor.setEditing(true);
            reminderEditor.setReminder(reminders.get(getAdapterPosition()));

            eventBus.post(new ShowFragmentByClassEvent(AddNewAudibleReminderFragment.class));
        }

        @OnClick(R.id.delete_reminder_item_layout) void onDeleteReminderPositionClick() {
            swipeOpen = false;

            // The index is read once. The stored delete, the list removal and the notifyItemRemoved
            // call all use the same position.
            int adapterPos = getAdapterPosition();
            reminders.get(adapterPos).delete();
            reminders.remove(adapterPos);
            AudibleRemainderListAdapter.this.notifyItemRemoved(adapterPos);
        }
    }
}
