/*
 * Binds the item_location layout, whose root is a FrameLayout, to four typed child views. inflate
 * creates the view and passes it to bind. bind finds the checkbox, flag image, container and
 * language text by id and throws NullPointerException naming the first one that is missing.
 */
package com.lib.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lib.language.R;

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Only bind calls this, once all four views exist.
   */
  private ItemLocationBinding(@NonNull FrameLayout rootView, @NonNull AppCompatCheckBox checkbox,
      @NonNull ImageView imgFlag, @NonNull ConstraintLayout layoutContainer,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgFlag = imgFlag;
    this.layoutContainer = layoutContainer;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; attaching is done separately so bind
    // never receives parent.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // On any missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and stop at the first null, leaving its id for the message below.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_Flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_Language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout; any other root type throws ClassCastException.
      return new ItemLocationBinding((FrameLayout) rootView, checkbox, imgFlag, layoutContainer,
          tvLanguage);
    }
    // The resource name lookup turns the numeric id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
