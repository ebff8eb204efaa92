/*
 * Runs a sections tab backed by a SectionsFeedFragment. resumeViewHolder stores the holder and
 * installs a delegate whose refresh callback re-subscribes to refresh(). It then shows the spinner
 * and subscribes to get(). Both result paths stop the spinner, then either pass the feeds to the
 * fragment or pass the error on. pauseViewHolder and pause drop the stored holder, and pause also
 * disposes the tracked subscriptions.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class SectionsPresenter(name: String,
                        val sectionsRepository: SimpleNewsFeedRepository) : PresenterAdapter.Presenter<SectionsPresenter.ViewHolder>(name) {

    /**
     * Callbacks read this field instead of the holder passed in, so results that arrive after a
     * pause, when the field is null, are dropped.
     */
    var viewHolder: ViewHolder? = null
    /**
     * Only the initial get() subscriptions are added here, and pause disposes them.
     */
    val disposables = LinkedList<Disposable>()

    override fun  createViewHolder(fragment: Fragment): ViewHolder {
        // The cast throws ClassCastException unless the fragment is a SectionsFeedFragment.
        return ViewHolder(fragment as SectionsFeedFragment)
    }

    override fun  resumeViewHolder(vh: ViewHolder) {
        viewHolder = vh

        viewHolder?.setDelegate(object: SectionsFeedFragment.Delegate {
            override fun refreshed(fragment: SectionsFeedFragment) {
                sectionsRepository.refresh().subscribe({ sectionFeed ->
                    viewHolder?.setRefreshing(false)
                    viewHolder?.setSectionsFeed(sectionFeed)
                }, {
                    // Only Exception subclasses reach showError; any other Throwable just stops
                    // the spinner.
                    viewHolder?.setRefreshing(false)
                    (it as? Exception)?.let { e -> viewHolder?.showError(e) }
                })
            }
        })

        // The spinner is turned on before subscribing, so a result that get() delivers
        // synchronously can still turn it off afterwards.
        viewHolder?.setRefreshing(true)

        disposables.add(sectionsRepository.get().subscribe({ sectionFeed ->
            viewHolder?.setRefreshing(false)
            viewHolder?.setSectionsFeed(sectionFeed)
        }, {
            it.printStackTrace()
            viewHolder?.setRefreshing(false)
            (it as? Exception)?.let { e -> viewHolder?.showError(e) }
        }))
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        this.viewHolder = null
    }


    override fun pause() {
        viewHolder = null
        // The list is never emptied, so a later pause meets entries that are already disposed, and
        // the isDisposed check skips them.
        disposables.forEach { if (!it.isDisposed) it.dispose() }
    }


    override fun createFragment(position: Int): Fragment {
        return SectionsFeedFragment()
    }

    override fun getTitle(): String
        = "Sections"

    /**
     * Passes each call through to the wrapped fragment.
     */
    class ViewHolder(val sectionsFragment: SectionsFeedFragment) : PresenterAdapter.ViewHolder(sectionsFragment) {

        fun setSectionsFeed(sectionFeed: List<NewsFeed>) {
            sectionsFragment.setSectionFeed(sectionFeed)
        }

        fun setRefreshing(refreshing: Boolean) {
            sectionsFragment.setRefreshing(refreshing)
        }

        fun addEventListener(eventListener: SectionsFeedFragment.EventListener) {
            sectionsFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: SectionsFeedFragment.EventListener) {
            sectionsFragment.removeEventListener(eventListener)
        }


        fun setDelegate(delegate: SectionsFeedFragment.Delegate) {
            sectionsFragment.setDelegate(delegate)
        }

        fun showError(exception: Exception) {

        }
    }
}
