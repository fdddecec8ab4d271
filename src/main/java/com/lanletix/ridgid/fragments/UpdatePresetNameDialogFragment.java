/*
 * Full-screen, non-cancelable dialog that lets the user give a nickname to one entry of the
 * radio's active presets. The entry is chosen by position from the arguments. onCreate reads that
 * position; onCreateView binds the views and injects RadioState, the Bluetooth controller and the
 * Otto bus; onViewCreated fills the field before it attaches listeners. Saving writes the trimmed
 * name as the preset's label, copies it to matching presets, posts RefreshPresetUIEvent and closes
 * the dialog, while an empty name keeps it open.
 */
package com.lanletix.ridgid.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.bluetooth.BluetoothController;
import com.lanletix.ridgid.events.RefreshPresetUIEvent;
import com.lanletix.ridgid.models.Channel;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.radioapplication.RadioApplication;

import java.util.List;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class UpdatePresetNameDialogFragment extends DialogFragment {

    private View rootView;
    private Dialog dialog;

    @Inject
    RadioState radioState;
    @Inject
    BluetoothController radioController;
    @Inject
    com.squareup.otto.Bus eventBus;

    @BindView(R.id.dialog_dismiss_tv)
    TextView presetCancelTv;
    @BindColor(R.color.app_text_color)
    int textColor;
    @BindColor(R.color.app_blue_color)
    int blueTextColor;
    @BindView(R.id.preset_nick_name_et)
    TextView presetNicknameEt;
    @BindView(R.id.save_tv)
    TextView presetSaveTv;
    private Channel preset;
    private List<Channel> presets;
    /**
     * Holds the text of the current frequency at the time the dialog is filled, not the preset's
     * own label; renamePreset matches against it.
     */
    private String originalName;

    /**
     * Position in presets list.
     */
    private int presetPosition;

    public UpdatePresetNameDialogFragment() {
    }

    /**
     *
     * @param presetPosition position in presets list.
     */
    public static UpdatePresetNameDialogFragment newInstance(int presetPosition) {
        UpdatePresetNameDialogFragment fragment = new UpdatePresetNameDialogFragment();
        Bundle args = new Bundle();
        args.putInt("preset_position", presetPosition);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives -1, which populateFields treats as nothing to edit; with no
            // arguments at all, the field keeps its default of 0, the first preset.
            presetPosition = args.getInt("preset_position", -1);
        }
    }

    private void setupListeners() {
        presetNicknameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true for every action consumes it, so the keyboard's default handling
                // never runs; only Done saves.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSaveClick();
                }
                return true;
            }
        });

        presetNicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text disables Save, greys it and relabels the dismiss
                // button; for example '  ' trims to empty and takes this branch.
                if (presetNicknameEt.getText().toString().trim().isEmpty()) {
                    presetCancelTv.setText(R.string.later);
                    presetSaveTv.setTextColor(textColor);
                    presetSaveTv.setEnabled(false);
                } else {
                    presetCancelTv.setText(R.string.cancel_low);
                    presetSaveTv.setTextColor(blueTextColor);
                    presetSaveTv.setEnabled(true);
                }
            }
        });
    }

    /**
     * Every active preset whose formatted frequency equals oldName gets the new label, so several
     * presets on that frequency all receive it.
     */
    private void renamePreset(String oldName, String newName) {
        for (Channel channel : presets) {
            if (channel.formatFrequency().equals(oldName)) {
                channel.setLabel(newName);
            }
        }
    }

    public void populateFields() {
        if (presetPosition != -1) {
            presets = radioState.getActivePresets();
            preset = presets.get(presetPosition);
            // The flags are OR-ed into one input type: the visible-password variation plus
            // capitalization of each word.
            presetNicknameEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            originalName = radioState.getFrequencyText();

            // An existing label is shown for editing and the buttons are given their non-empty
            // look directly, because the text watcher is not attached yet when setText runs.
            if (!TextUtils.isEmpty(preset.getLabel())) {
                presetNicknameEt.setText(preset.getLabel());
                presetCancelTv.setText(R.string.cancel_low);
                presetSaveTv.setTextColor(blueTextColor);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_full_screen);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_store_preset_name, container, false);
        ButterKnife.bind(this, rootView);
        // Injection follows binding but precedes any click that needs radioState or eventBus.
        RadioApplication.component.injectUpdatePresetNameDialogFragment(this);
        dialog = getDialog();
        // With both flags off, touching outside and pressing back leave the dialog open; only the
        // two buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Opens the keyboard together with the dialog and resizes the window to make room for
            // it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return rootView;
    }

    @OnClick(R.id.dialog_dismiss_tv)
    public void onDismissClick() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @OnClick(R.id.save_tv)
    public void onSaveClick() {
        String newName = presetNicknameEt.getText().toString().trim();
        if (!newName.isEmpty()) {
            // The chosen preset is labeled first; renamePreset then labels any preset matching
            // originalName, which may include this one again.
            preset.setLabel(newName);

            renamePreset(originalName, newName);

            // The event carries no data, so whatever listens has to reread the presets.
            eventBus.post(new RefreshPresetUIEvent());

            dismiss();
        } else {
            // Empty input keeps the dialog open and shows the enter_preset_nickname string as a
            // toast.
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.enter_preset_nickname);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // populateFields runs before setupListeners so that its initial setText does not trigger
        // the watcher.
        populateFields();
        setupListeners();
    }
}
