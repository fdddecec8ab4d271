/*
 * Looks up the repeat-days list view by id, failing with a descriptive error when the layout lacks
 * it, and assigns it to the fragment; unbind clears that field and throws if called a second time.
 */
package com.lanletix.ridgid.fragments.audiblereminders;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ttigroupna.ridgidRadio.R;

public class AudibleRemainderRepeatDaysFragment_ViewBinding implements Unbinder {
  private AudibleRemainderRepeatDaysFragment target;

  public AudibleRemainderRepeatDaysFragment_ViewBinding(
      AudibleRemainderRepeatDaysFragment target, View source) {
    this.target = target;

    target.repeatLv = Utils.findRequiredViewAsType(source, R.id.add_audible_reminder_repeat_lv, "field 'repeatLv'", ListView.class);
  }

  @Override
  public void unbind() {
    AudibleRemainderRepeatDaysFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatLv = null;
  }
}
