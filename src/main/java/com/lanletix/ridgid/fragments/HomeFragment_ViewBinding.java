/*
 * Connects HomeFragment's annotated fields and click handlers to views under a source view, and
 * undoes this in unbind. The constructor finds each required view by id, casts it into the
 * fragment field where there is one, keeps a reference, and attaches listeners that forward to the
 * fragment's handler methods. The two arrows get both a click listener and a long-click listener.
 * unbind clears the fields and detaches every listener, and it throws if it is called a second
 * time.
 */
package com.lanletix.ridgid.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;
import com.lanletix.ridgid.customviews.VolumeControlView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * Kept only so unbind can detach their listeners. auxModeClickView is the aux mode button,
     * while auxModeIconView is the aux icon.
     */
    private View rightArrowView;
    private View leftArrowView;
    private View scanView;
    private View editPresetsView;
    private View auxModeClickView;
    private View auxModeIconView;
    private View amModeClickView;
    private View btModeClickView;
    private View fmModeClickView;


    /**
     * target is final because the anonymous listeners capture it. Each description string names
     * the field or method in the error raised when an id is missing from source.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view =  Utils.findRequiredView(source, R.id.home_fm_rl, "field 'fmModeBtn' and method 'onRadioModeChangeClick'");

        target.fmModeBtn = Utils.castView(view, R.id.home_fm_rl, "field 'fmModeBtn'", LinearLayout.class);
        fmModeClickView = view;
        // A debouncing listener drops rapid repeat clicks before they reach
        // onRadioModeChangeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioModeChangeClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.home_am_rl, "field 'amModeBtn' and method 'onRadioModeChangeClick'");
        target.amModeBtn = Utils.castView(view, R.id.home_am_rl, "field 'amModeBtn'", LinearLayout.class);
        amModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioModeChangeClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.home_aux_rl, "field 'auxModeBtn' and method 'onRadioModeChangeClick'");
        target.auxModeBtn = Utils.castView(view, R.id.home_aux_rl, "field 'auxModeBtn'", LinearLayout.class);
        auxModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioModeChangeClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.home_bt_rl, "field 'btModeBtn' and method 'onRadioModeChangeClick'");
        target.btModeBtn = Utils.castView(view, R.id.home_bt_rl, "field 'btModeBtn'", LinearLayout.class);
        btModeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioModeChangeClick(v);
            }
        });



        // A field-only binding with no listener, so no view reference is kept for unbind.
        target.volumeControlView = Utils.findRequiredViewAsType(source, R.id.volumeControlView, "field 'volumeControlView'", VolumeControlView.class);
        view = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow', method 'onScanClick', and method 'onSeekLongClick'");
        target.rightArrow = Utils.castView(view, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
        rightArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick(v);
            }
        });

        // The result of onSeekLongClick is returned, so the fragment decides whether the long
        // press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onSeekLongClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.left_arrow, "field 'leftArrow', method 'onScanClick', and method 'onSeekLongClick'");

        target.leftArrow = Utils.castView(view, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
        leftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onSeekLongClick(v);
            }
        });

        // From here on the bindings are method-only; the scanTv and aux_mode_iv fields are filled
        // separately by the fragment's bindViews.
        view = Utils.findRequiredView(source, R.id.edit_presets_tv, "method 'onEditPresetsClick'");
        editPresetsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditPresetsClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.scanTv, "method 'onScanClick'");
        scanView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.aux_mode_iv, "method 'onAuxModeClick'");
        auxModeIconView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuxModeClick(v);
            }
        });
    }

    /**
     * A local copy is taken because this.target is cleared first. A second call finds null and
     * throws IllegalStateException.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.fmModeBtn = null;
            target.amModeBtn = null;
            target.auxModeBtn = null;
            target.btModeBtn = null;
            target.volumeControlView = null;
            target.rightArrow = null;
            target.leftArrow = null;
            fmModeClickView.setOnClickListener(null);
            fmModeClickView = null;
            amModeClickView.setOnClickListener(null);
            amModeClickView = null;
            auxModeClickView.setOnClickListener(null);
            auxModeClickView = null;
            btModeClickView.setOnClickListener(null);
            btModeClickView = null;



            rightArrowView.setOnClickListener(null);
            rightArrowView.setOnLongClickListener(null);
            rightArrowView = null;
            leftArrowView.setOnClickListener(null);
            leftArrowView.setOnLongClickListener(null);
            leftArrowView = null;
            editPresetsView.setOnClickListener(null);
            editPresetsView = null;
            scanView.setOnClickListener(null);
            scanView = null;
            auxModeIconView.setOnClickListener(null);
            auxModeIconView = null;
        }
    }
}
