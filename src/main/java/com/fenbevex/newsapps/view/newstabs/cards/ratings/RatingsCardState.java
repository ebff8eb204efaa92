/*
 * Base class for one step of the ratings card. It keeps the layout id to inflate, binds the
 * annotated view fields of the concrete subclass to an inflated view, and forwards actions and
 * close requests to a single ActionListener. When no listener is set, submitAction and close do
 * nothing.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;

import butterknife.ButterKnife;

public class RatingsCardState {

  public interface ActionListener {
    void actionInState(String key, RatingsCardState state);
    void onClose(RatingsCardState state);
  }

  private int layoutId;
  /**
   * Only one listener is kept, and setting a new one replaces the previous one.
   */
  private ActionListener actionListener;

  protected RatingsCardState(int layoutId) {
    this.layoutId = layoutId;
  }

  public int getLayoutId() {
    return layoutId;
  }

  public void setActionListener(ActionListener listener) {
    this.actionListener = listener;
  }

  protected void submitAction(String action) {
    if (actionListener != null) {
      actionListener.actionInState(action, this);
    }
  }

  protected void close() {
    if (actionListener != null) {
      actionListener.onClose(this);
    }
  }

  public ActionListener getActionListener() {
    return actionListener;
  }

  public void bind(View view) {
    // ButterKnife binds against the object's runtime class, so it fills the BindView fields that
    // each subclass declares.
    ButterKnife.bind(this, view);
  }
}
