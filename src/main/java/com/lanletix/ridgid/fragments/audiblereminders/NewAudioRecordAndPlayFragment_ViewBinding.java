/*
 * Connects the record-and-play fragment to its inflated layout. The constructor looks up four
 * required views, stores the play view as the fragment's mPlayTv, and routes clicks on all four to
 * the fragment's handlers through debouncing listeners. unbind undoes this once: it detaches every
 * listener and clears the references. The view fields are kept only so that unbind can reach them.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class NewAudioRecordAndPlayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null state to detect a second call.
     */
    private NewAudioRecordAndPlayFragment fragment;
    private View playView;
    private View recordView;
    private View clearNameView;
    private View deleteView;

    public NewAudioRecordAndPlayFragment_ViewBinding(final NewAudioRecordAndPlayFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredView throws IllegalStateException quoting this description if the layout has
        // no such id, so a missing view fails at bind time rather than on click.
        View view = Utils.findRequiredView(source, R.id.new_audio_play, "field 'mPlayTv' and method 'onPlayClick'");
        fragment.mPlayTv = Utils.castView(view, R.id.new_audio_play, "field 'mPlayTv'", TextView.class);
        this.playView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onPlayClick(v);
            }
        });
        this.recordView = Utils.findRequiredView(source, R.id.new_audio_record, "method 'onRecordClick'");
        this.recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onRecordClick();
            }
        });
        this.clearNameView = Utils.findRequiredView(source, R.id.new_audio_edit_delete_iv, "method 'onClearNameClick'");
        this.clearNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClearNameClick();
            }
        });
        this.deleteView = Utils.findRequiredView(source, R.id.recording_delete_tv, "method 'onDeleteClick'");
        this.deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewAudioRecordAndPlayFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later unbind call hits the exception above.
        this.fragment = null;
        fragment.mPlayTv = null;
        this.playView.setOnClickListener(null);
        this.playView = null;
        this.recordView.setOnClickListener(null);
        this.recordView = null;
        this.clearNameView.setOnClickListener(null);
        this.clearNameView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
