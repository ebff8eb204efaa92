/*
 * Defines the onboarding push screen's view and presenter roles: the view renders state, shows
 * brand text and closes, while the presenter takes lifecycle events, tag toggles and the skip and
 * submit actions.
 */
package com.fenbevex.newsapps.view.onboarding;

import com.fenbevex.newsapps.model.push.PushItem;

import java.util.List;

public interface OnboardingPushSettingsContract {

    interface View {
        void render(ViewState viewState);
        void showBrandSpecificText(String message);
        void close();
    }

    interface ViewState {
        /**
         * The flat list the adapter turns into rows; it can mix header, switch and quiet time
         * items.
         */
        List<PushItem> allTags();
    }

    interface Presenter {
        void setView(View view);
        void create();
        void resume();
        void pause();
        void onDestroy();
        void tagSelected(String tag, boolean isSelected);
        void doesNotWantPushes();
        void submittedTags();
        void initBrandSpecificText();
    }
}
