/*
 * Adds a scoreboard tab to the PresenterAdapter. Its title is the name it was built with, and its
 * holder carries only the fragment. The resume, pause and pause-holder hooks do nothing.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.view.ScoreboardFragment
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter

class ScoreboardPresenter(name: String, val scoreboardUrl: String) : PresenterAdapter.Presenter<ScoreboardPresenter.ViewHolder>(name) {

    override fun getTitle(): String
        = name

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        return ViewHolder(fragment)
    }

    /**
     * The position is ignored, so each call builds a new fragment for the same URL.
     */
    override fun createFragment(position: Int): Fragment {
        return ScoreboardFragment.create(scoreboardUrl)
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
    }

    override fun pause() {
    }

    inner class ViewHolder(fragmentReference: Fragment) : PresenterAdapter.ViewHolder(fragmentReference)
}
