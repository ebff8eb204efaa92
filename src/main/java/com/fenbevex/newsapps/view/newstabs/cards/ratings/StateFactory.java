/*
 * Keeps one lazily created StateFactory, handed out by factory(), next to a static stateForView
 * method that takes a state class and a view.
 */
package com.fenbevex.newsapps.view.newstabs.cards.ratings;

import android.view.View;

public class StateFactory {

    private static StateFactory instance;

    public static RatingsCardState stateForView(Class<? extends RatingsCardState> stateType, View viewToBind) {
        return null;
    }



    /**
     * The instance is created on the first call and reused on every later one.
     */
    public static StateFactory factory() {
        if(instance == null) {
            instance = new StateFactory();
        }
        return instance;
    }

}
