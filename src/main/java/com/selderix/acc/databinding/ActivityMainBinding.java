/*
 * Binds the main screen layout, whose root is a drawer, to typed references to its toolbar, lists,
 * buttons, texts and two included layouts. inflate builds the tree and passes its root to bind.
 * bind first casts the root, then resolves 23 children in a fixed order, wrapping the two includes
 * in nested bindings as it reaches them. It builds the instance only if every lookup succeeds, so
 * each field is non-null. The nested bindings point into the same tree, so the whole screen is one
 * hierarchy reached from rootView.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's root, as returned by getRoot.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Not a child lookup: bind stores the root itself here, so drawerLayout and rootView are always
   * the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * FloatingActionButton comes from the Material components library, so the layout's view must be
   * of that class.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fabProgressCircle;

  @NonNull
  public final LinearLayout goSetting;

  @NonNull
  public final ImageView goSettingImage;

  @NonNull
  public final ImageView imgFinish;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * A nested binding over the included main-content layout, built from the view found under
   * ly_main.
   */
  @NonNull
  public final LayoutMainConentBinding lyMain;

  /**
   * A nested binding over the included title layout, built from the view found under ly_title.
   */
  @NonNull
  public final LayoutActivityMainTitleBinding lyTitle;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView mainEmail;

  @NonNull
  public final TextView mainGoLogin;

  @NonNull
  public final TextView mainGoVip;

  @NonNull
  public final TextView mainId;

  @NonNull
  public final TextView mainIdCopy;

  @NonNull
  public final ImageView mainImg;

  /**
   * mainList and recyclerView are two separate RecyclerViews found under different ids; neither
   * refers to the other.
   */
  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final TextView mainTime;

  @NonNull
  public final TextView mianLogout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx appcompat Toolbar, not the platform one; the view in the layout must
   * match, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvVersion;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fabProgressCircle,
      @NonNull LinearLayout goSetting, @NonNull ImageView goSettingImage,
      @NonNull ImageView imgFinish, @NonNull LinearLayout llVersion,
      @NonNull LayoutMainConentBinding lyMain, @NonNull LayoutActivityMainTitleBinding lyTitle,
      @NonNull CoordinatorLayout mainContent, @NonNull TextView mainEmail,
      @NonNull TextView mainGoLogin, @NonNull TextView mainGoVip, @NonNull TextView mainId,
      @NonNull TextView mainIdCopy, @NonNull ImageView mainImg, @NonNull RecyclerView mainList,
      @NonNull TextView mainTime, @NonNull TextView mianLogout, @NonNull NavigationView navView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvCopyEmail,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.fabProgressCircle = fabProgressCircle;
    this.goSetting = goSetting;
    this.goSettingImage = goSettingImage;
    this.imgFinish = imgFinish;
    this.llVersion = llVersion;
    this.lyMain = lyMain;
    this.lyTitle = lyTitle;
    this.mainContent = mainContent;
    this.mainEmail = mainEmail;
    this.mainGoLogin = mainGoLogin;
    this.mainGoVip = mainGoVip;
    this.mainId = mainId;
    this.mainIdCopy = mainIdCopy;
    this.mainImg = mainImg;
    this.mainList = mainList;
    this.mainTime = mainTime;
    this.mianLogout = mianLogout;
    this.navView = navView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvCopyEmail = tvCopyEmail;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws with the root already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException at once, before id is set and before any missing-view check.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab;
      // findChildViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException on assignment rather than taking the missing-view path; the same holds
      // for every typed lookup below.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabProgressCircle;
      FrameLayout fabProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (fabProgressCircle == null) {
        break missingId;
      }

      id = R.id.goSetting;
      LinearLayout goSetting = ViewBindings.findChildViewById(rootView, id);
      if (goSetting == null) {
        break missingId;
      }

      id = R.id.goSettingImage;
      ImageView goSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (goSettingImage == null) {
        break missingId;
      }

      id = R.id.imgFinish;
      ImageView imgFinish = ViewBindings.findChildViewById(rootView, id);
      if (imgFinish == null) {
        break missingId;
      }

      id = R.id.llVersion;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ly_main;
      View lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }
      // Called only after the null check; if the nested bind throws, that exception leaves this
      // method as is and does not pass through the throw at the end.
      LayoutMainConentBinding binding_lyMain = LayoutMainConentBinding.bind(lyMain);

      id = R.id.ly_title;
      View lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }
      // Same rule as the main-content include: the nested bind gets a non-null view, and any
      // failure inside it propagates directly.
      LayoutActivityMainTitleBinding binding_lyTitle = LayoutActivityMainTitleBinding.bind(lyTitle);

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mainEmail;
      TextView mainEmail = ViewBindings.findChildViewById(rootView, id);
      if (mainEmail == null) {
        break missingId;
      }

      id = R.id.mainGoLogin;
      TextView mainGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (mainGoLogin == null) {
        break missingId;
      }

      id = R.id.mainGoVip;
      TextView mainGoVip = ViewBindings.findChildViewById(rootView, id);
      if (mainGoVip == null) {
        break missingId;
      }

      id = R.id.mainId;
      TextView mainId = ViewBindings.findChildViewById(rootView, id);
      if (mainId == null) {
        break missingId;
      }

      id = R.id.mainIdCopy;
      TextView mainIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (mainIdCopy == null) {
        break missingId;
      }

      id = R.id.mainImg;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.mainTime;
      TextView mainTime = ViewBindings.findChildViewById(rootView, id);
      if (mainTime == null) {
        break missingId;
      }

      id = R.id.mianLogout;
      TextView mianLogout = ViewBindings.findChildViewById(rootView, id);
      if (mianLogout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCopyEmail;
      TextView tvCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in drawerLayout, so the
      // cast cannot fail at this point.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, fab, fabProgressCircle,
          goSetting, goSettingImage, imgFinish, llVersion, binding_lyMain, binding_lyTitle,
          mainContent, mainEmail, mainGoLogin, mainGoVip, mainId, mainIdCopy, mainImg, mainList,
          mainTime, mianLogout, navView, recyclerView, toolbar, tvCopyEmail, tvVersion);
    }
    // The reported id is the first missing one in lookup order. For example, a missing fab yields
    // "com.selderix.acc:id/fab" even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not catch it; for example, a layout without tvVersion but with
    // all the other views gives a message ending in ":id/tvVersion".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
