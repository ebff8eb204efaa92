/*
 * Pairs the gallery's view and presenter roles; the presenter has only a create step.
 */
package com.fenbevex.newsapps.view.gallery;

public interface MediaGalleryContract {
  interface View {

  }

  interface Presenter {
    void create();
  }
}
