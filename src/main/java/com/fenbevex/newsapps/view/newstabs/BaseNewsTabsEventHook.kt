/*
 * Attaches and detaches this hook as the event listener on the view holders of the news tab pages.
 * The adapter calls bind when a page's presenter resumes and unbind when it pauses. The class
 * implements the listener interfaces of the settings, top stories, sections, weather and search
 * fragments, so a concrete subclass supplies the handlers and receives events from the page that
 * is current.
 */
package com.fenbevex.newsapps.view.newstabs

import com.fenbevex.newsapps.view.newsfragment.presenters.SearchPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.SectionsPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.SegmentedTopStoriesPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.SettingsPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.TabletWeatherPresenter
import com.fenbevex.newsapps.view.newsfragment.presenters.WeatherPresenter
import com.fenbevex.newsapps.view.newstabs.search.SearchFragment
import com.fenbevex.newsapps.view.newstabs.sections.SectionsFeedFragment
import com.fenbevex.newsapps.view.newstabs.topstories.SegmentedTopStoriesFragment
import com.fenbevex.newsapps.view.newstabs.weather.WeatherFeedFragment
import com.fenbevex.newsapps.view.settings.SettingsFragment

/**
 * Abstract because the callbacks of the implemented fragment listener interfaces are left to
 * subclasses. An instance has an effect only after it is added through
 * PresenterAdapter.addEventHook.
 */
abstract class BaseNewsTabsEventHook :
    PresenterAdapter.EventHook,
    SettingsFragment.EventListener,
    SegmentedTopStoriesFragment.EventListener,
    SectionsFeedFragment.EventListener,
    WeatherFeedFragment.EventListener,
    SearchFragment.EventListener {

    /**
     * Branches on the concrete holder type because each presenter's holder declares its own
     * addEventListener. The when has no else branch, so any other holder type is silently ignored.
     */
    override fun bind(viewHolder: PresenterAdapter.ViewHolder) {
        when (viewHolder) {
            is WeatherPresenter.ViewHolder -> {
                viewHolder.addEventListener(this)
            }
            is SectionsPresenter.ViewHolder -> {
                viewHolder.addEventListener(this)
            }
            is SettingsPresenter.ViewHolder -> {
                viewHolder.addEventListener(this)
            }
            is SegmentedTopStoriesPresenter.ViewHolder -> {
                viewHolder.addEventListener(this)
            }
            is SearchPresenter.ViewHolder -> {
                viewHolder.addEventListener(this)
            }
            is TabletWeatherPresenter.ViewHolder -> {
                viewHolder.addEventListener(this)
            }
        }
    }

    /**
     * Mirrors bind over the same six holder types. Keep the two lists in step: a type added only
     * to bind would keep this hook as a listener after its page pauses.
     */
    override fun unbind(viewHolder: PresenterAdapter.ViewHolder) {
        when (viewHolder) {
            is WeatherPresenter.ViewHolder -> {
                viewHolder.removeEventListener(this)
            }
            is SectionsPresenter.ViewHolder -> {
                viewHolder.removeEventListener(this)
            }
            is SettingsPresenter.ViewHolder -> {
                viewHolder.removeEventListener(this)
            }
            is SegmentedTopStoriesPresenter.ViewHolder -> {
                viewHolder.removeEventListener(this)
            }
            is SearchPresenter.ViewHolder -> {
                viewHolder.removeEventListener(this)
            }
            is TabletWeatherPresenter.ViewHolder -> {
                viewHolder.removeEventListener(this)
            }
        }
    }
}
