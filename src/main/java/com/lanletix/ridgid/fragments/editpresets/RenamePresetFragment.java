/*
 * Lets the user give a nickname to one preset. It reads a mode and a list position from its
 * arguments, looks up that channel in the AM or FM list of RadioState, and shows its number,
 * frequency and stored name. The name is kept in PresetStore keyed by the frequency text, so
 * bindPreset and savePreset use the same key. Lifecycle order matters: onCreate injects
 * RadioState, onCreateView finds the views, onViewCreated reads the arguments and fills the views,
 * and onResume opens the field for editing.
 */
package com.lanletix.ridgid.fragments.editpresets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.models.Channel;
import com.lanletix.ridgid.models.RadioState;
import com.lanletix.ridgid.preferences.PresetStore;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class RenamePresetFragment extends BaseFragment {
    RadioState presetManager;
    private int currentMode;
    private EditText nameEditText;

    private TextView frequencyView;
    private TextView numberView;
    private int position;

    /**
     * Without arguments, mode and position stay 0, which shows the first entry of getFmPresets().
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentMode = arguments.getInt("currentMode", 0);
            position = arguments.getInt("position", 0);
        }
    }

    /**
     * Mode 1 selects getAmPresets(); any other mode selects getFmPresets().
     */
    public static RenamePresetFragment newInstance(int position, int currentMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("currentMode", currentMode);
        RenamePresetFragment renamePresetFragment = new RenamePresetFragment();
        renamePresetFragment.setArguments(bundle);
        return renamePresetFragment;
    }

    private void savePreset() {
        // The name is trimmed, so a field of only spaces counts as empty: a toast is shown and the
        // field stays editable.
        String trim = nameEditText.getText().toString().trim();
        if (trim.isEmpty()) {
            com.byoutline.secretsauce.utils.ViewUtils.showToast(R.string.preset_chanel_name_empty);
            return;
        }
        // Locks the field and hides the keyboard before the screen is left.
        setEditMode(false);
        // Saved under the frequency text on screen, which bindPreset filled from
        // formatFrequency().
        PresetStore.setPreset(getActivity(), frequencyView.getText().toString().trim(), trim);
        goBack();
    }

    /**
     * On: the name field can be edited and gets the keyboard. Off: the field is locked and the
     * keyboard is hidden.
     */
    private void setEditMode(boolean editMode) {
        nameEditText.setEnabled(editMode);
        if (editMode) {
            focusAndShowKeyboard(nameEditText);
        } else {
            InputMethodManager imm = (InputMethodManager) nameEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            }
        }
    }

    private void bindPreset(TextView textView) {
        List localPreset;
        if (currentMode == 1) {
            localPreset = this.presetManager.getAmPresets();
        } else {
            localPreset = this.presetManager.getFmPresets();
        }
        // get throws IndexOutOfBoundsException when position is outside the chosen list.
        Channel preset = (Channel) localPreset.get(this.position);
        Object[] objArr = new Object[1];
        // indexOf returns the first equal element, so the number shown is zero-based and equals
        // position unless an equal Channel sits earlier. For example, position 2 in a list of
        // distinct channels shows 2 followed by a space.
        objArr[0] = Integer.valueOf(localPreset.indexOf(preset));
        textView.setText(String.format(getString(R.string.integer_format) + " ", objArr));
        this.frequencyView.setText(preset.formatFrequency());
        // Loads the stored nickname for this frequency from PresetStore.
        this.nameEditText.setText(PresetStore.getPreset(getActivity(), preset.formatFrequency()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        savePreset();
        return true;
    }

    @Override
    public boolean showsOptionsMenu() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard returns when the screen comes back to the
        // foreground.
        setEditMode(true);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.nickname_station);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Arguments must be read first, since bindPreset uses mode and position.
        readArguments();
        bindPreset(this.numberView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RadioApplication.component.injectRenamePresetFragment(this);
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.rename_delete_name_iv)
    public void onDeleteClick() {
        // Only empties the field; the stored name is unchanged, and savePreset refuses to save an
        // empty field.
        nameEditText.setText("");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_rename_preset, viewGroup, false);
        // Needed for the @OnClick delete handler; the three text views are looked up by hand
        // below.
        ButterKnife.bind(this, inflate);
        numberView = inflate.findViewById(R.id.rename_preset_no_tv);
        nameEditText = inflate.findViewById(R.id.rename_preset_channel_et);
        frequencyView = inflate.findViewById(R.id.rename_preset_frequency_tv);
        return inflate;
    }
}
