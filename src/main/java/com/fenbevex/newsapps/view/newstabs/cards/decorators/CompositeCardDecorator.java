/*
 * Applies several decorators to one card in the order they were added, each setting its own part
 * of the holder. The list can be changed between binds with add, remove and clear.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.Arrays;
import java.util.LinkedList;

public class CompositeCardDecorator<T extends RecyclerView.ViewHolder> implements CardDecorator<T> {

    private LinkedList<CardDecorator> decorators;

    public CompositeCardDecorator() {
        decorators = new LinkedList<>();
    }

    /**
     * Duplicates are kept, so adding the same decorator twice runs it twice; removeDecorator drops
     * only the first occurrence.
     */
    public void addDecorator(CardDecorator decorator){
        decorators.add(decorator);
    }


    public void addDecorators(CardDecorator[] decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
    }

    public void removeDecorator(CardDecorator decorator){
        decorators.remove(decorator);
    }

    public void clearDecorators() {
        decorators.clear();
    }

    @Override
    public void decorateCardForItemAtIndex(T holder, NewsFeed newsFeed, int atIndex) {
        // The list uses the raw CardDecorator type, so holder types are not checked when
        // decorators are added.
        for(CardDecorator decorator : decorators){
            decorator.decorateCardForItemAtIndex(holder, newsFeed, atIndex);
        }
    }
}
