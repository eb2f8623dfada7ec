/*
 * Gives typed access to the online_agent layout: the back button plus the customer-service, email,
 * questions and wechat text views, each looked up by id. The LinearLayout root doubles as
 * container. Both inflate overloads inflate the layout and pass the root to bind, the only caller
 * of the private constructor. The fields are final, so a binding keeps referring to the views
 * found at bind time.
 */
package com.selderix.acc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selderix.acc.R;

/**
 * Binding for online_agent: the back button and the four contact rows.
 */
public final class OnlineAgentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Same object as the root, cast rather than looked up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView customerServiceButton;

  @NonNull
  public final TextView emailButton;

  @NonNull
  public final TextView questionsButton;

  @NonNull
  public final TextView wechatButton;

  /**
   * The four TextView parameters share one type. Swapping two of them in bind's call would still
   * compile but would bind the wrong view to a field.
   */
  private OnlineAgentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout container, @NonNull TextView customerServiceButton,
      @NonNull TextView emailButton, @NonNull TextView questionsButton,
      @NonNull TextView wechatButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.customerServiceButton = customerServiceButton;
    this.emailButton = emailButton;
    this.questionsButton = questionsButton;
    this.wechatButton = wechatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation. With attachToParent true the root is added
   * by addView, which needs a non-null parent.
   */
  @NonNull
  public static OnlineAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineAgentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Cast before the four text-view lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException instead of a missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.customerServiceButton;
      TextView customerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceButton == null) {
        break missingId;
      }

      id = R.id.emailButton;
      TextView emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.questionsButton;
      TextView questionsButton = ViewBindings.findChildViewById(rootView, id);
      if (questionsButton == null) {
        break missingId;
      }

      id = R.id.wechatButton;
      TextView wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }

      return new OnlineAgentBinding((LinearLayout) rootView, backButton, container,
          customerServiceButton, emailButton, questionsButton, wechatButton);
    }
    // Lookups run backButton, customerServiceButton, emailButton, questionsButton, wechatButton.
    // If emailButton and wechatButton are both absent, only emailButton is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
