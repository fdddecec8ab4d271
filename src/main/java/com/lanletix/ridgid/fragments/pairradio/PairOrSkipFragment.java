/*
 * Presents the choice between pairing a radio and skipping it. The pair row goes straight to
 * HomeActivity and finishes the host activity. The skip text first asks for confirmation in a
 * dialog, whose Skip button takes that same path only when the host is a PairActivity. Click
 * listeners are attached in onActivityCreated, once the layout inflated by onCreateView exists,
 * and the dialog is built with the activity kept from onAttach.
 */
package com.lanletix.ridgid.fragments.pairradio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.activities.PairActivity;
import com.lanletix.ridgid.fragments.BaseFragment;

public class PairOrSkipFragment extends BaseFragment {

    private Activity activity2;


    /**
     * Returns false on every call; nothing in this class changes it.
     */
    public boolean isBackNavigationEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pair_or_skip, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() returns the layout from onCreateView here; if either id is missing from it,
        // findViewById gives null and the setOnClickListener calls below throw.
        final View pairView = getView().findViewById(R.id.pair_rl);
        final View skipView = getView().findViewById(R.id.skip_tv);

        pairView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRadioScreen();
            }
        });

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSkipDialog();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building the skip dialog; this onAttach(Activity) overload receives the host
        // activity directly.
        this.activity2 = activity;
    }

    /**
     * The radio screen scans for the radio and connects it as it starts; the pairing screen closes
     * so that Back does not return to it.
     */
    private void openRadioScreen() {
        startActivity(new Intent(getActivity(), HomeActivity.class));
        getActivity().finish();
    }

    private void showSkipDialog() {
        // activity2 is null until onAttach has run, so this dialog can only be built after that.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity2, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.skip_pair_radio);

        builder.setPositiveButton(R.string.skip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Under any other host activity, Skip only closes the dialog, because AlertDialog
                // buttons dismiss it after this callback.
                boolean isPairActivity = getActivity() instanceof PairActivity;
                if (isPairActivity) {
                    openRadioScreen();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
