/*
 * Shows a ratings prompt as a feed card that walks the reader through a small set of screens: a
 * star rating, then an app-store or email feedback prompt, then a thanks screen. The holder keeps
 * one current screen state and restores it from the class name saved in RatingsCardManager. On
 * each bind it fetches the card's text configuration, inflates the state's layout, fills in its
 * texts and shows it as the only pager page. An action in a state either moves to a new state,
 * which is saved and triggers a fresh bind, or closes the card through the close button.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.RatingsCardManager
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration
import com.fenbevex.newsapps.utils.EmailFeedback
import com.fenbevex.newsapps.utils.PlayStorePageNavigator
import com.fenbevex.newsapps.view.base.ViewOnlyPager
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreFeedbackState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreThanksState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailFeedbackState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailThanksState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState
import com.fenbevex.newsapps.view.newstabs.cards.ratings.StarRatingState
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Holds the card's dependencies only to pass them on to each ViewHolder it creates; the item
 * itself keeps no card state.
 */
class RatingsItem(
    item: NewsItem,
    val brandName: String,
    val ratingsCardManager: RatingsCardManager,
    val cardConfigRepository: CardConfigurationRepository,
    val analyticsService: AnalyticsService
) : NewsViewItem<RatingsItem, RatingsItem.ViewHolder>(item) {

    /**
     * Returns the RATINGS code so the adapter treats this entry as the ratings view type.
     */
    override fun getType(): Int {
        return NewsViewItemAdapter.Types.RATINGS.typeCode
    }

    override fun getViewHolder(v: View?): RatingsItem.ViewHolder {
        return ViewHolder(v, brandName, ratingsCardManager, cardConfigRepository, analyticsService)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_ratings_card
    }

    class ViewHolder(
        itemView: View?,
        val brandName: String,
        val ratingsCardManager: RatingsCardManager,
        val cardConfigRepository: CardConfigurationRepository,
        val analyticsService: AnalyticsService
    ) : NewsViewItemViewHolder<RatingsItem>(itemView) {
        @BindView(R.id.view_pager)
        lateinit var viewPager: ViewPager

        @BindView(R.id.close_button)
        lateinit var closeButton: ImageButton
        /**
         * The screen currently shown; init always sets it, and actionInState replaces it before
         * binding again.
         */
        var currentState: RatingsCardState? = null
        /**
         * Event category shared by every analytics event this card logs: Rate, App Store, Email
         * and Card Close.
         */
        internal val APP_RATING_CATEGORY = "App Rating"
        /**
         * Inside bindView this holds a single page, since clearViews runs before each
         * addViewForState.
         */
        val pagerAdapter = ViewOnlyPager()
        /**
         * Simple class names of the states whose pages are in the pager, kept in step with
         * pagerAdapter so that its size gives the index of the newest page.
         */
        private val states: HashSet<String>

        init {
            // ButterKnife must fill viewPager and closeButton before the adapter is attached to
            // the pager; a null itemView throws here.
            ButterKnife.bind(this, itemView!!)
            viewPager.adapter = pagerAdapter

            // Resumes the card at the last saved state, so a rebuilt holder shows the same screen,
            // such as a thanks message after a choice was made.
            setCurrentState(ratingsCardManager.lastState)

            states = HashSet()
        }

        /**
         * Each call fetches the configuration again and rebuilds the page from scratch; errors are
         * only logged, and the page already shown stays as it was.
         */
        override fun bindView(item: RatingsItem?, payloads: List<Any>?) {
            // Results are delivered on the main thread because the handler inflates layouts and
            // sets view text.
            cardConfigRepository.getConfiguration().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { configuration ->
                    currentState?.let {
                        // The layout is inflated with the pager as parent for its layout params
                        // but is not attached; the pager adapter adds it instead.
                        val inflater = LayoutInflater.from(itemView.context)
                        val view = inflater.inflate(
                            it.getLayoutId(),
                            viewPager,
                            false
                        )

                        // The listener is set again on every bind, and the state reports user
                        // actions back through it.
                        it.setActionListener(object : RatingsCardState.ActionListener {
                            override fun actionInState(action: String, ratingsCardState: RatingsCardState) {
                                // Stays null for actions that only change the current screen or
                                // close the card, so those cases do not bind again.
                                var newState: RatingsCardState? = null
                                when (ratingsCardState) {
                                    is StarRatingState -> {
                                        var starsSelected = ratingsCardState.lastPositionMarked
                                        when(action) {
                                            "marked_star" -> {
                                                // Reveals the submit button once a star has been
                                                // marked; the state itself does not change.
                                                ratingsCardState.submitButton.visibility = View.VISIBLE
                                            }

                                            "submits_stars" -> {
                                                starsSelected++  //this is because positions are zero-indexed
                                                analyticsService.logEvent(
                                                    HitBuilders.EventBuilder(
                                                        APP_RATING_CATEGORY,
                                                        "Rate"
                                                    ).setLabel(starsSelected.toString())
                                                )
                                                // Example: lastPositionMarked 3 gives 4 stars, is
                                                // logged with label "4" and moves to the app-store
                                                // prompt; position 2 gives 3 stars and the email
                                                // prompt.
                                                newState = stateForStarCount(starsSelected)
                                            }
                                        }
                                    }
                                    is AppStoreFeedbackState -> {
                                        when (action) {
                                            "no_thanks" -> {
                                                // Declining or confirming a thanks screen closes the
                                                // card without saving a new state, so lastState
                                                // keeps the state the card closed on.
                                                onClose(currentState)
                                            }
                                            "sure" -> {
                                                // Opens the store page, then logs the choice and
                                                // moves to the app-store thanks screen, which uses
                                                // the single-option layout.
                                                PlayStorePageNavigator.goToStorePage(itemView.context)
                                                analyticsService.logEvent(HitBuilders.EventBuilder(APP_RATING_CATEGORY, "App Store"))
                                                newState = AppStoreThanksState(R.layout.layout_single_option_view)
                                            }
                                        }
                                    }
                                    is AppStoreThanksState -> {
                                        when(action) {
                                            "ok" -> {
                                                onClose(currentState)
                                            }
                                        }
                                    }
                                    is EmailThanksState -> {
                                        when(action) {
                                            "ok" -> {
                                                onClose(currentState)
                                            }
                                        }
                                    }
                                    is EmailFeedbackState -> {
                                        when (action) {
                                            "no_thanks" -> {
                                                onClose(currentState)
                                            }
                                            "sure" -> {
                                                // Opens email feedback, then logs the choice and
                                                // moves to the email thanks screen on the
                                                // single-option layout.
                                                EmailFeedback.openEmailFeedback(itemView.context)
                                                analyticsService.logEvent(HitBuilders.EventBuilder(APP_RATING_CATEGORY, "Email"))
                                                newState = EmailThanksState(R.layout.layout_single_option_view)
                                            }
                                        }
                                    }
                                }

                                if (newState != null) {
                                    // Saving the simple class name matches how setCurrentState
                                    // restores it; for example, "EmailFeedbackState" maps back to
                                    // an EmailFeedbackState. bindView then runs again to show the
                                    // new screen.
                                    ratingsCardManager.setLastState(newState?.javaClass?.simpleName)
                                    currentState = newState
                                    bindView(item, payloads)
                                }
                            }

                            // Marks the card as seen in the manager, then fires whatever click
                            // listener closeButton has, so closing from a state acts like a tap on
                            // the close button.
                            override fun onClose(ratingsCardState: RatingsCardState?) {
                                ratingsCardManager.setSeenRatingsCard(true)
                                closeButton.callOnClick()
                            }
                        })

                        // The state must be bound to the inflated view before populateState, which
                        // writes text into that state's views.
                        it.bind(view)
                        populateState(it, configuration)
                        // Clearing first leaves the new page as the only one, so addViewForState
                        // selects index 0.
                        clearViews()
                        addViewForState(it.javaClass.simpleName, view)
                    }
                },
                { throwable ->
                    throwable.printStackTrace()
                    Log.d("RatingsItem", throwable.toString())
                }
            )
        }

        override fun unbindView(item: RatingsItem?) {

        }

        /**
         * Logs a Card Close event under the rating category.
         */
        fun logClosed() {
            analyticsService.logEvent(HitBuilders.EventBuilder(APP_RATING_CATEGORY, "Card Close"))
        }

        fun clearViews() {
            pagerAdapter.clearViews()
            states.clear()
        }

        /**
         * Records the state name and its page, then selects the last page; after clearViews, one
         * add leaves size 1 and index 0.
         */
        fun addViewForState(state: String, view: View) {
            states.add(state)
            pagerAdapter.addView(view)
            viewPager?.setCurrentItem(states.size - 1)
        }

        // Restores a state from its saved class name; unknown names start at the star rating
        fun setCurrentState(stateString: String?) {
            currentState = when (stateString?.toLowerCase()) {
                EmailThanksState::class.java.simpleName.toLowerCase() -> EmailThanksState(R.layout.layout_single_option_view)
                AppStoreThanksState::class.java.simpleName.toLowerCase() -> AppStoreThanksState(R.layout.layout_single_option_view)
                EmailFeedbackState::class.java.simpleName.toLowerCase() -> EmailFeedbackState(R.layout.layout_two_option_view)
                AppStoreFeedbackState::class.java.simpleName.toLowerCase() -> AppStoreFeedbackState(R.layout.layout_two_option_view)
                else -> StarRatingState(R.layout.layout_card_star_rating)
            }
        }

        /**
         * All three texts are computed for every state, but only the two-option states show the
         * secondary text; the star and thanks screens set just the main text and one button.
         */
        private fun populateState(state: RatingsCardState, cardConfiguration: CardConfiguration) {
            val mainText = mainTextForState(state, cardConfiguration)
            val mainButtonText = mainButtonTextForState(state, cardConfiguration)
            val secondButtonText = secondOptionButtonTextForState(state, cardConfiguration)

            when (state) {
                is StarRatingState -> {
                    state.textView.setText(mainText)
                    state.submitButton.setText(mainButtonText)
                }
                is AppStoreFeedbackState -> {
                    state.noThanksButton.setText(secondButtonText)
                    state.reviewText.setText(mainText)
                    state.sureButton.setText(mainButtonText)
                }
                is AppStoreThanksState -> {
                    state.reviewText.setText(mainText)
                    state.okButton.setText(mainButtonText)
                }
                is EmailThanksState -> {
                    state.reviewText.setText(mainText)
                    state.okButton.setText(mainButtonText)
                }
                is EmailFeedbackState -> {
                    state.noThanksButton.setText(secondButtonText)
                    state.reviewText.setText(mainText)
                    state.sureButton.setText(mainButtonText)
                }
            }
        }

        /**
         * Only the star-rating and pending app-store texts have {brand-name} replaced, so "Rate
         * {brand-name}" with brandName "News" becomes "Rate News". The other prompts are used as
         * configured, and a state subtype outside these five gets an empty string.
         */
        private fun mainTextForState(state: RatingsCardState, cardConfiguration: CardConfiguration): String? {
            val mainText: String?

            val dialogTextConfiguration = cardConfiguration.dialogTextConfiguration
            when (state) {
                is StarRatingState -> {
                    mainText = dialogTextConfiguration.starRating.replace("{brand-name}", brandName)
                }
                is AppStoreFeedbackState -> {
                    mainText = dialogTextConfiguration.appStorePrompt
                }
                is AppStoreThanksState -> {
                    mainText = dialogTextConfiguration.pendingAppStorePrompt.replace("{brand-name}", brandName)
                }
                is EmailThanksState -> {
                    mainText = dialogTextConfiguration.pendingEmail
                }
                is EmailFeedbackState -> {
                    mainText = dialogTextConfiguration.emailPrompt
                }
                else -> {
                    mainText = ""
                }
            }

            return mainText
        }

        /**
         * Picks the primary button text for the state from the configuration with no placeholder
         * substitution; other subtypes get an empty string.
         */
        private fun mainButtonTextForState(state: RatingsCardState, cardConfiguration: CardConfiguration): String? {
            val mainButtonText: String?

            val configuration = cardConfiguration.primaryButtonTextConfiguration
            when (state) {
                is StarRatingState -> {
                    mainButtonText = configuration.starRating
                }
                is AppStoreFeedbackState -> {
                    mainButtonText = configuration.appStorePrompt
                }
                is AppStoreThanksState -> {
                    mainButtonText = configuration.pendingAppStorePrompt
                }
                is EmailThanksState -> {
                    mainButtonText = configuration.pendingEmail
                }
                is EmailFeedbackState -> {
                    mainButtonText = configuration.emailPrompt
                }
                else -> {
                    mainButtonText = ""
                }
            }

            return mainButtonText
        }

        /**
         * Secondary texts are looked up the same way; the star and thanks values are read even
         * though populateState does not show them.
         */
        private fun secondOptionButtonTextForState(state: RatingsCardState, cardConfiguration: CardConfiguration): String? {
            val secondButtonText: String?

            val configuration = cardConfiguration.secondaryButtonTextConfiguration
            when (state) {
                is StarRatingState -> {
                    secondButtonText = configuration.starRating
                }
                is AppStoreFeedbackState -> {
                    secondButtonText = configuration.appStorePrompt
                }
                is AppStoreThanksState -> {
                    secondButtonText = configuration.pendingAppStorePrompt
                }
                is EmailThanksState -> {
                    secondButtonText = configuration.pendingEmail
                }
                is EmailFeedbackState -> {
                    secondButtonText = configuration.emailPrompt
                }
                else -> {
                    secondButtonText = ""
                }
            }

            return secondButtonText
        }

        /**
         * Counts above 3, such as 4, lead to the app-store prompt, while 3 or fewer lead to the
         * email feedback prompt; both use the two-option layout.
         */
        internal fun stateForStarCount(starCount: Int): RatingsCardState {
            return if (starCount > 3) {
                AppStoreFeedbackState(
                    R.layout.layout_two_option_view
                )
            } else {
                EmailFeedbackState(
                    R.layout.layout_two_option_view
                )
            }
        }
    }
}
