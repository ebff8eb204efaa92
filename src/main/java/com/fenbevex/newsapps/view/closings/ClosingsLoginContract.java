/*
 * The two sides of the closings login: presenter calls the activity makes in lifecycle order plus
 * continuePressed, and the success or error results reported back.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.model.userhub.UserhubSession;

public interface ClosingsLoginContract {
    interface Presenter {
        void setView(ClosingsLoginContract.View view);

        void create();

        void resume();

        void pause();

        void continuePressed(String email, String password);
    }

    interface View {
        void success(UserhubSession session);

        void error(Exception exception);
    }
}
