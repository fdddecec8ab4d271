/*
 * Shows a caller-supplied list of ItemDetails as rows with a title, a subtitle and a selected
 * mark. Tapping a row flips that item's enabled flag, redraws the row and then calls the optional
 * item listener. Tapping the edit area calls the optional edit listener. Both listeners get the
 * row view and its position. Drag moves reorder the caller's own list.
 */
package com.lanletix.ridgid.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.models.ItemDetails;

import java.util.Collections;
import java.util.List;

public class AudioFilesAdapter extends RecyclerView.Adapter<AudioFilesAdapter.AudioFileViewHolder> implements ItemMoveListener {

    private List<ItemDetails> audioFiles;
    private AdapterListeners.SingleTapListener itemClickListener;
    private AdapterListeners.SingleTapListener editClickListener;

    /**
     * The list is kept by reference, so toggles and moves here change the caller's list, and
     * changes made by the caller need a notify call.
     */
    public AudioFilesAdapter(List<ItemDetails> audioFiles) {
        this.audioFiles = audioFiles;
    }

    @Override
    public void onBindViewHolder(AudioFileViewHolder holder, int position) {
        holder.audioTv.setText(audioFiles.get(position).getTitle());
        holder.durationTv.setText(audioFiles.get(position).getSubtitle());
        // The mark shows the enabled flag. After a click changes the flag, notifyItemChanged
        // redraws it through this method.
        holder.checkBox.setSelected(audioFiles.get(position).isEnabled());
    }

    @Override
    public AudioFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_media_audible_remainder, parent, false);
        return new AudioFileViewHolder(view);
    }

    /**
     * Either listener may be set or replaced at any time, and null switches it off.
     */
    public void setEditListener(AdapterListeners.SingleTapListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setItemClickListener(AdapterListeners.SingleTapListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(audioFiles, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(audioFiles, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return audioFiles.size();
    }

    class AudioFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.audio_tv)
        TextView audioTv;

        @BindView(R.id.audio_duration_tv)
        TextView durationTv;

        @BindView(R.id.audio_select_iv)
        ImageView checkBox;

        AudioFileViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new flag is the opposite of the mark shown now, which matches the stored
                    // flag after every bind.
                    audioFiles.get(getAdapterPosition()).setEnabled(!checkBox.isSelected());
                    AudioFilesAdapter.this.notifyItemChanged(getAdapterPosition());
                    // The listener runs after the list and row are updated, so it sees the new
                    // enabled value.
                    if (itemClickListener != null) {
                        itemClickListener.onSingleTap(itemView, getAdapterPosition());
                    }
                }
            });
        }

        @OnClick(R.id.editRecordLl)
        public void onEditClick() {
            // With no edit listener set, the tap does nothing.
            if (editClickListener != null) {
                editClickListener.onSingleTap(itemView, getAdapterPosition());
            }
        }
    }
}
