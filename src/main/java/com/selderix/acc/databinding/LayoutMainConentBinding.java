/*
 * Binds nineteen descendants of an already-inflated RelativeLayout root, so callers can reach them
 * as typed fields. The descendants are text, image, layout, plain View and RippleBackground
 * children. Only bind is offered, with no inflate, so the view tree must be created elsewhere and
 * its root passed in. bind resolves the ids one after another and either builds the binding or
 * throws, naming the first id it could not find. Each instance holds only these final references,
 * and getRoot returns the root bind was given.
 */
package com.selderix.acc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;
import com.skyfishjy.library.RippleBackground;

public final class LayoutMainConentBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout. selectC and selectVip share this type but
   * are separate descendants.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView gotoVip;

  @NonNull
  public final ImageView gotoVipArrow;

  @NonNull
  public final ImageView gotoVipBg;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final ImageView mainStart;

  /**
   * Typed as plain View, so any view class with this id is accepted, and the lookup can only fail
   * by being absent.
   */
  @NonNull
  public final View overlay;

  /**
   * Its type comes from a library class, so the view with this id in the layout must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RippleBackground rippleView;

  @NonNull
  public final RelativeLayout selectC;

  @NonNull
  public final RelativeLayout selectVip;

  @NonNull
  public final TextView ssrName;

  @NonNull
  public final ImageView ssrNameBg;

  @NonNull
  public final TextView ssrTime;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFixed;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSelectNodeName;

  @NonNull
  public final LinearLayout vgaStart;

  @NonNull
  public final TextView vgaText;

  /**
   * Arguments are stored positionally without null checks. Many neighbouring parameters share a
   * type, such as TextView or ImageView, so swapping two of them still compiles; the argument
   * order in bind must match this list.
   */
  public LayoutMainConentBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull TextView gotoVip, @NonNull ImageView gotoVipArrow, @NonNull ImageView gotoVipBg,
      @NonNull LinearLayout llNotice, @NonNull ImageView mainStart, @NonNull View overlay,
      @NonNull RippleBackground rippleView, @NonNull RelativeLayout selectC,
      @NonNull RelativeLayout selectVip, @NonNull TextView ssrName, @NonNull ImageView ssrNameBg,
      @NonNull TextView ssrTime, @NonNull TextView tvCountdown, @NonNull TextView tvFixed,
      @NonNull TextView tvNotice, @NonNull TextView tvSelectNodeName,
      @NonNull LinearLayout vgaStart, @NonNull TextView vgaText) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.gotoVip = gotoVip;
    this.gotoVipArrow = gotoVipArrow;
    this.gotoVipBg = gotoVipBg;
    this.llNotice = llNotice;
    this.mainStart = mainStart;
    this.overlay = overlay;
    this.rippleView = rippleView;
    this.selectC = selectC;
    this.selectVip = selectVip;
    this.ssrName = ssrName;
    this.ssrNameBg = ssrNameBg;
    this.ssrTime = ssrTime;
    this.tvCountdown = tvCountdown;
    this.tvFixed = tvFixed;
    this.tvNotice = tvNotice;
    this.tvSelectNodeName = tvSelectNodeName;
    this.vgaStart = vgaStart;
    this.vgaText = vgaText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build a binding with its non-null guarantee; it never inflates anything
   * itself.
   */
  @NonNull
  public static LayoutMainConentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and the block exits, id
      // holds that view's id.
      id = R.id.endTime;
      // The generic lookup result is cast here, so a view with this id but of the wrong class
      // throws ClassCastException rather than being reported as missing.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.gotoVip;
      TextView gotoVip = ViewBindings.findChildViewById(rootView, id);
      if (gotoVip == null) {
        break missingId;
      }

      id = R.id.gotoVipArrow;
      ImageView gotoVipArrow = ViewBindings.findChildViewById(rootView, id);
      if (gotoVipArrow == null) {
        break missingId;
      }

      id = R.id.gotoVipBg;
      ImageView gotoVipBg = ViewBindings.findChildViewById(rootView, id);
      if (gotoVipBg == null) {
        break missingId;
      }

      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.mainStart;
      ImageView mainStart = ViewBindings.findChildViewById(rootView, id);
      if (mainStart == null) {
        break missingId;
      }

      id = R.id.overlay;
      // No narrowing cast applies here, because the declared type is View.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rippleView;
      // Must resolve to a RippleBackground; a different view class with this id fails at this
      // assignment.
      RippleBackground rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.selectC;
      RelativeLayout selectC = ViewBindings.findChildViewById(rootView, id);
      if (selectC == null) {
        break missingId;
      }

      id = R.id.selectVip;
      RelativeLayout selectVip = ViewBindings.findChildViewById(rootView, id);
      if (selectVip == null) {
        break missingId;
      }

      id = R.id.ssrName;
      TextView ssrName = ViewBindings.findChildViewById(rootView, id);
      if (ssrName == null) {
        break missingId;
      }

      id = R.id.ssrNameBg;
      ImageView ssrNameBg = ViewBindings.findChildViewById(rootView, id);
      if (ssrNameBg == null) {
        break missingId;
      }

      id = R.id.ssrTime;
      TextView ssrTime = ViewBindings.findChildViewById(rootView, id);
      if (ssrTime == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvFixed;
      TextView tvFixed = ViewBindings.findChildViewById(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvSelectNodeName;
      TextView tvSelectNodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNodeName == null) {
        break missingId;
      }

      id = R.id.vgaStart;
      LinearLayout vgaStart = ViewBindings.findChildViewById(rootView, id);
      if (vgaStart == null) {
        break missingId;
      }

      id = R.id.vgaText;
      TextView vgaText = ViewBindings.findChildViewById(rootView, id);
      if (vgaText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return views. A root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      return new LayoutMainConentBinding((RelativeLayout) rootView, endTime, gotoVip, gotoVipArrow,
          gotoVipBg, llNotice, mainStart, overlay, rippleView, selectC, selectVip, ssrName,
          ssrNameBg, ssrTime, tvCountdown, tvFixed, tvNotice, tvSelectNodeName, vgaStart, vgaText);
    }
    // getResourceName expands the integer id to its full package:type/entry name. For example, if
    // overlay and vgaText are both absent, checks stop at overlay, the seventh lookup, so only
    // overlay appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
