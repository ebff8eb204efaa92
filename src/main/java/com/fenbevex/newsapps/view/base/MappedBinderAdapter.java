/*
 * RecyclerView adapter that hands the binding of each view holder to a Binder looked up by the
 * holder's runtime class. Subclasses supply the item count, create the holders and provide a
 * single model object; every binder receives that whole model together with the position and picks
 * out what it needs. Binders must be registered for each holder class before the list binds.
 */
package com.fenbevex.newsapps.view.base;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class MappedBinderAdapter<T> extends RecyclerView.Adapter {

  /**
   * Keys are exact holder classes; a binder stored under a parent class is not found for a
   * subclass of it.
   */
  private Map<Class<? extends RecyclerView.ViewHolder>, Binder> binderMap = new HashMap<>();

  public interface Binder<T> {
    void bindHolderForModelAtPosition(RecyclerView.ViewHolder viewHolder, T model, int position);
  }

  public abstract T getModel();

  @Override
  public abstract int getItemCount();

  @Override
  public abstract RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType);

  /**
   * A second binder for the same class replaces the first.
   */
  public void putBinderForHolderType(Class viewHolderType, Binder binder) {
    binderMap.put(viewHolderType, binder);
  }

  /**
   * Replaces the whole map, dropping any binders added earlier with putBinderForHolderType.
   */
  public void setBinderMap(Map<Class<? extends RecyclerView.ViewHolder>, Binder> binderMap) {
    this.binderMap = binderMap;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Class holderClass = holder.getClass();
    // Lookup uses getClass(), so only an exact class match finds a binder.
    Binder binder = binderMap.get(holderClass);
    if (binder != null) {
      binder.bindHolderForModelAtPosition(holder, getModel(), position);
    } else {
      // With no binder the holder is left as it was, keeping whatever a recycled holder showed
      // before, and only an error is logged.
      Log.e("Bind Error", "Could not find binder for ViewHolder class '"
          + holderClass.getSimpleName() + "'");
    }
  }

  /**
   * Casts the holder to K before calling the typed method; registering it under a class that is
   * not K throws ClassCastException when binding.
   */
  public static abstract class GenericBinder<K extends RecyclerView.ViewHolder, G>
      implements Binder<G> {

    @Override
    public void bindHolderForModelAtPosition(RecyclerView.ViewHolder viewHolder, G model,
                                             int position) {
      bindForFeedAtPosition((K) viewHolder, model, position);
    }

    protected abstract void bindForFeedAtPosition(K viewHolder, G model, int position);
  }
}
