/*
 * Screen for editing a reminder's label. The text field is filled from the injected
 * ReminderViewModel when the view is created. Saving from the toolbar writes the label back to
 * that shared view model and returns to the previous screen. The screen that opened it reads the
 * label from the same view model.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.audiblereminder.ReminderViewModel;
import com.lanletix.ridgid.fragments.BaseFragment;
import com.lanletix.ridgid.radioapplication.RadioApplication;

public class AddAudibleRemainderLabelFragment extends BaseFragment {

    @BindView(R.id.audible_remainder_label_et)
    EditText mLabelEt;
    RadioApplication application;
    ReminderViewModel reminderManager;

    /**
     * Only a fully empty string is rejected with a toast; any other text, including spaces, is
     * stored and the screen closes.
     */
    private void saveLabel() {
        String label = mLabelEt.getText().toString();
        if (label.isEmpty()) {
            ViewUtils.showToast(R.string.enter_label);
        } else {
            reminderManager.setLabel(label);
            goBack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveLabel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested after super.onResume, which has already registered the event handler
        // and set the toolbar title.
        mLabelEt.requestFocus();
        setDrawerEnabled(true);
    }

    @Override
    public boolean showsOptionsMenu() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.audible_remainders_label);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefills the current label. This needs reminderManager, which is injected in onCreate
        // before the view exists.
        mLabelEt.setText(reminderManager.getLabel());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated reads reminderManager.
        RadioApplication.component.injectAddAudibleRemainderLabelFragment(this);
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.edit_delete_iv)
    public void onDeleteClick() {
        mLabelEt.setText("");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu so that only the save action from menu_save shows.
        menu.clear();
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_audible_remainder_label, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
