/*
 * Attaches the three views of the full-screen render progress dialog (looping clip, log text and
 * ad frame) to a ProgressDialogViewHolder, and detaches them on unbind. Each lookup is required,
 * so a layout that lacks one of these ids fails in the constructor instead of leaving a null
 * field.
 */
package com.pelvalix;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class ReverseMaker$ProgressDialogViewHolder_ViewBinding implements Unbinder {
    private ReverseMaker.ProgressDialogViewHolder target;

    public ReverseMaker$ProgressDialogViewHolder_ViewBinding(ReverseMaker.ProgressDialogViewHolder target,
            View source) {
        this.target = target;

        target.vdAdx = Utils.findRequiredViewAsType(source, R.id.vdAdx, "field 'vdAdx'", VideoView.class);
        target.tvLogPro = Utils.findRequiredViewAsType(source, R.id.tv_log_pro, "field 'tvLogPro'", TextView.class);
        target.frame_adx = Utils.findRequiredViewAsType(source, R.id.frame_adx, "field 'frame_adx'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReverseMaker.ProgressDialogViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw at the check above, instead of
        // nulling the fields twice.
        this.target = null;

        target.vdAdx = null;
        target.tvLogPro = null;
        target.frame_adx = null;
    }
}
