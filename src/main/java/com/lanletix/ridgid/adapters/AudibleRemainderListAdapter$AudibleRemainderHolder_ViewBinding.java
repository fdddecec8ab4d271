/*
 * Connects one reminder row's layout to its holder. The constructor looks up each required view by
 * id, casts it into the holder's fields, attaches click and touch listeners that call the holder's
 * handlers, and reads two colors from resources. Views that carry a listener are also kept in this
 * object's own fields so unbind can detach those listeners later. unbind clears the holder's view
 * fields and every listener, and it works once: a second call throws IllegalStateException. The
 * text passed with each lookup names the field or method and serves as the description in the
 * error raised when a required view is absent.
 */
package com.lanletix.ridgid.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.ttigroupna.ridgidRadio.R;

public class AudibleRemainderListAdapter$AudibleRemainderHolder_ViewBinding implements Unbinder {
  private AudibleRemainderListAdapter.AudibleRemainderHolder target;

  private View remainderToggleView;

  private View showDeleteOptionView;

  private View editArrowView;

  private View deleteReminderItemView;

  private View swipeView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public AudibleRemainderListAdapter$AudibleRemainderHolder_ViewBinding(final AudibleRemainderListAdapter.AudibleRemainderHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception here at once rather than leaving
    // a null field.
    target.remainderTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'remainderTimeTv'", TextView.class);
    target.amPmTv = Utils.findRequiredViewAsType(source, R.id.am_pm_tv, "field 'amPmTv'", TextView.class);
    target.micIv = Utils.findRequiredViewAsType(source, R.id.mic_iv, "field 'micIv'", ImageView.class);
    target.remainderAndWeekTv = Utils.findRequiredViewAsType(source, R.id.week_days_tv, "field 'remainderAndWeekTv'", TextView.class);
    // This view is both a field and a click target. The View itself is handed to onRemainderClick
    // so the handler can flip its selected state.
    view = Utils.findRequiredView(source, R.id.on_off_remainder_tb, "field 'remainderToggleIv' and method 'onRemainderClick'");
    target.remainderToggleIv = Utils.castView(view, R.id.on_off_remainder_tb, "field 'remainderToggleIv'", ImageView.class);
    remainderToggleView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // task posted to the main thread runs, so a quick double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemainderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout' and method 'onSwipeTouch'");
    target.swipeLayout = Utils.castView(view, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    swipeView = view;
    // A plain touch listener with no debounce. It passes back the holder's result, which is false,
    // so the swipe layout still gets the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSwipeTouch();
      }
    });
    view = Utils.findRequiredView(source, R.id.audile_remainders_delete, "field 'showDeleteOptionIv' and method 'onShowDeleteOptionClick'");
    target.showDeleteOptionIv = Utils.castView(view, R.id.audile_remainders_delete, "field 'showDeleteOptionIv'", ImageView.class);
    showDeleteOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDeleteOptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_side_arrow_fv, "field 'editArrowFv' and method 'onEditClick'");
    target.editArrowFv = Utils.castView(view, R.id.delete_side_arrow_fv, "field 'editArrowFv'", TextView.class);
    editArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // parentView has no listener, so it is not kept for unbind.
    target.parentView = Utils.findRequiredView(source, R.id.list_item_root, "field 'parentView'");
    // This view has a click handler but no holder field, and it is stored here only so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.delete_reminder_item_layout, "method 'onDeleteReminderPositionClick'");
    deleteReminderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteReminderPositionClick();
      }
    });
    // The two colors are read once per holder from the row's context and stored as plain ints.
    Context context = source.getContext();
    target.greyLightColor = ContextCompat.getColor(context, R.color.grey_light);
    target.greyLightTransparent = ContextCompat.getColor(context, R.color.grey_light_transparent_3);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudibleRemainderListAdapter.AudibleRemainderHolder target = this.target;
    // target doubles as the already-unbound flag: setting it to null next makes any later call
    // fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remainderTimeTv = null;
    target.amPmTv = null;
    target.micIv = null;
    target.remainderAndWeekTv = null;
    target.remainderToggleIv = null;
    target.swipeLayout = null;
    target.showDeleteOptionIv = null;
    target.editArrowFv = null;
    target.parentView = null;

    // Each stored view drops its listener so the detached row no longer calls back into the
    // holder.
    remainderToggleView.setOnClickListener(null);
    remainderToggleView = null;
    swipeView.setOnTouchListener(null);
    swipeView = null;
    showDeleteOptionView.setOnClickListener(null);
    showDeleteOptionView = null;
    editArrowView.setOnClickListener(null);
    editArrowView = null;
    deleteReminderItemView.setOnClickListener(null);
    deleteReminderItemView = null;
  }
}
