/*
 * Binds the mute and add-music text views of an audio-option holder from a source view, and clears
 * them again on unbind. The constructor fills both fields at once; unbind can run only once,
 * because a second call finds the target null and throws.
 */
package com.pelvalix;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class ReverseMaker$AudioOptionViewHolder_ViewBinding implements Unbinder {
    private ReverseMaker.AudioOptionViewHolder target;

    public ReverseMaker$AudioOptionViewHolder_ViewBinding(ReverseMaker.AudioOptionViewHolder target, View source) {
        this.target = target;

        target.mute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mute'", TextView.class);
        target.addMusic = Utils.findRequiredViewAsType(source, R.id.add_music, "field 'addMusic'", TextView.class);
    }

    @Override
    public void unbind() {
        ReverseMaker.AudioOptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mute = null;
        target.addMusic = null;
    }
}
