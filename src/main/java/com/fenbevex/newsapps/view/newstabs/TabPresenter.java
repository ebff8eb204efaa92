/*
 * Base for tab presenters that holds the selected tab index, the attached view and a list of Rx
 * subscriptions. Subclasses hand their current subscriptions to addSubscriptions, and pause
 * disposes all of them. The other lifecycle hooks do nothing here and are left for subclasses to
 * override.
 */
package com.fenbevex.newsapps.view.newstabs;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class TabPresenter {
    private int currentPosition = 0;
    private NewsTabsContract.View view;
    private List<Disposable> subscriptions = new ArrayList<>();

    public void setCurrentPosition(int currentPosition){
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setView(NewsTabsContract.View view) {
        this.view = view;
    }

    public NewsTabsContract.View getView(){
        return view;
    }

    public void start(){}

    public void resume(){}

    public void pause(){
        unSubscribeAll();
    }

    public void stop(){}

    public void create(){

    }

    public void destroy(){

    }


    /**
     * Replaces rather than appends: the stored list is cleared first, and a null argument leaves
     * it empty.
     */
    protected void addSubscriptions(List<Disposable> subscriptions) {
        if(subscriptions == null)
            subscriptions = new ArrayList<>();
        this.subscriptions.clear();
        this.subscriptions.addAll(subscriptions);
    }

    protected void unSubscribeAll(){
        // Skips null entries and ones already disposed. Entries stay in the list after they are
        // disposed.
        for(Disposable sub : subscriptions){
            if (sub != null && !sub.isDisposed())
                sub.dispose();
        }
    }
}
