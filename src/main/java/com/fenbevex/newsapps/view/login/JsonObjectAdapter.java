/*
 * Declares two-way conversion between a model type and org.json values, covering single objects
 * and collections.
 */
package com.fenbevex.newsapps.view.login;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonObjectAdapter<T> {

  public List<T> toList(JSONArray array);

  public T toObject(JSONObject object);

  public JSONObject toJsonObject(T object);

  public JSONArray toJsonArray(T[] array);
}
