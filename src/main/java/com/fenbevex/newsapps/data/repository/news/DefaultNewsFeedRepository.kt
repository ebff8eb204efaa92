/*
 * Pages through a news feed for one source, keeping the list of page keys in the key repository
 * and the cursor for the next page in memory. refresh starts over from page 1, get reuses the
 * saved keys (or page 1 if there are none), and next adds one key built from the stored cursor.
 * Each result is passed through mapFunction, runs on the IO scheduler and is delivered on the
 * Android main thread. withUrl should come before get or refresh, since page 1 is built from
 * feedUrl.
 */
package com.fenbevex.newsapps.data.repository.news

import com.fenbevex.newsapps.data.repository.StoreKeyRepository
import com.fenbevex.newsapps.model.news.NewsFeed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class DefaultNewsFeedRepository(
        val source: String,
        val mapFunction: Function<List<NewsFeed>, List<NewsFeed>>,
        private val keyRepository: StoreKeyRepository<FeedStoreKey>,
        private val newsFeedRepository: NewsFeedRepository
) : SimpleNewsFeedRepository {
    /**
     * This is null until withUrl is called, and is put into every page-1 key.
     */
    var feedUrl: String? = null

    /**
     * This is the cursor taken from the last feed of the latest successful load, and next builds
     * its key from it.
     */
    var next: String? = null

    override fun withUrl(url: String): SimpleNewsFeedRepository {
        feedUrl = url
        // Dropping the saved keys makes the next get start at page 1 with the new URL.
        keyRepository.clear(source)
        return this
    }

    override fun refresh(): Single<List<NewsFeed>> {
        val keys = listOf(FeedStoreKey(source, feedUrl, 1))

        // Clearing before saving drops any later pages, so only page 1 stays stored.
        keyRepository.clear(source)
        keyRepository.save(source, keys)

        return newsFeedRepository.fetch(keys)
                .doOnSuccess { next = it.last().next }
                .map(mapFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun get(): Single<List<NewsFeed>> {
        var keys = keyRepository.get(source)
        // With no saved keys, get falls back to page 1.
        if (keys.size == 0) {
            keys = listOf(FeedStoreKey(source, feedUrl, 1))
        }

        return newsFeedRepository.get(keys)
                .doOnSuccess {
                    // Keys and cursor are stored only on success, so a failed load changes
                    // nothing.
                    keyRepository.save(source, keys)
                    next = it.last().next
                }
                .map(mapFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun next(): Single<List<NewsFeed>> {
        // Get all current keys
        val keys = keyRepository.get(source)

        // Add this next key to the list
        val nextKeys = ArrayList(keys)
        // The new page index is one past the stored count; two saved keys give index 3.
        nextKeys.add(FeedStoreKey(source, next, keys.size + 1))

        return newsFeedRepository.next(nextKeys)
                .doOnSuccess {
                    // Saving only on success means a failed next can be retried with the same
                    // cursor.
                    keyRepository.save(source, nextKeys)
                    next = it.last().next
                }
                .map(mapFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
