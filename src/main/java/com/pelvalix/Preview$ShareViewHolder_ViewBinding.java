/*
 * Binds the five share icons of the share dialog layout into a Preview.ShareViewHolder. Each icon
 * is looked up by id under the given root view, and the lookup throws an exception naming the
 * field if the view is missing or is not an ImageView. unbind nulls the same five fields and
 * throws if it is called again after the first time.
 */
package com.pelvalix;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vuong.slide.R;

public class Preview$ShareViewHolder_ViewBinding implements Unbinder {
  private Preview.ShareViewHolder target;

  public Preview$ShareViewHolder_ViewBinding(Preview.ShareViewHolder target, View source) {
    this.target = target;

    target.icFb = Utils.findRequiredViewAsType(source, R.id.ic_fb, "field 'icFb'", ImageView.class);
    target.icMes = Utils.findRequiredViewAsType(source, R.id.ic_mes, "field 'icMes'", ImageView.class);
    target.icInta = Utils.findRequiredViewAsType(source, R.id.ic_inta, "field 'icInta'", ImageView.class);
    target.icTwter = Utils.findRequiredViewAsType(source, R.id.ic_twter, "field 'icTwter'", ImageView.class);
    target.icWhatsep = Utils.findRequiredViewAsType(source, R.id.ic_whatsep, "field 'icWhatsep'", ImageView.class);
  }

  @Override
  public void unbind() {
    Preview.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icFb = null;
    target.icMes = null;
    target.icInta = null;
    target.icTwter = null;
    target.icWhatsep = null;
  }
}
