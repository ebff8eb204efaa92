/*
 * Contract for saving, reading and clearing lists of keys grouped under a string name.
 */
package com.fenbevex.newsapps.data.repository;

import java.util.List;

public interface StoreKeyRepository<KeyType> {

    List<KeyType> get(String key);

    void save(String key, List<KeyType> stories);

    void clear(String key);

}
