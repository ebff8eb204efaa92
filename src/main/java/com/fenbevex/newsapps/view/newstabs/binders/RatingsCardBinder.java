/*
 * Drives a rating card through a small state machine. The card starts at a star-rating step, moves
 * to an app-store or email prompt depending on the stars, and ends at a matching thanks step. The
 * binder holds a single current state and, on each bind, inflates that state's layout into the
 * holder, fills its text from the card configuration and attaches one shared action listener. User
 * actions come back through that listener, which picks the next state, stores it and asks the
 * delegate to reload the card at the remembered position; close paths call the delegate instead. A
 * current state must be set before binding, because binding dereferences it.
 */
package com.fenbevex.newsapps.view.newstabs.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreFeedbackState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.AppStoreThanksState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailFeedbackState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.EmailThanksState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardState;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.RatingsCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.ratings.StarRatingState;

public class RatingsCardBinder
        extends MappedBinderAdapter.GenericBinder<RatingsCardViewHolder, NewsFeed> {

    /**
     * Callbacks the binder uses for effects it does not carry out itself: removing the card,
     * reloading it with a new state, reporting the star count and opening the store or email
     * flows. Every position passed is the one recorded at the last bind.
     */
    public interface Delegate {
        void closeViewHolder(RatingsCardState state, int position);
        void reloadCard(RatingsCardState newState, int position);
        void ratedApp(int stars);
        void openStorePage();
        void openEmailFeedback(int position);
    }
    /**
     * Substituted for "{brand-name}" in some dialog texts; getBrandName reads null as an empty
     * string.
     */
    private String brandName;
    /**
     * The one state shown, replaced by setCurrentState or by the action listener on a transition;
     * since it is a single field, one binder instance tracks one card.
     */
    private RatingsCardState currentState;
    private CardConfiguration cardConfiguration;
    private Delegate delegate;
    /**
     * Recorded at the last bind and reused by every delegate call, so it goes stale if the card
     * moves without being rebound.
     */
    private int position;

    public RatingsCardBinder(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Restores a state from a saved name, compared case-insensitively with the state class simple
     * names, which are also the keys bindForFeedAtPosition uses for views. A null or unknown name
     * falls back to the star-rating step; for example, "emailthanksstate" yields EmailThanksState
     * with the single-option layout. Thanks states use the single-option layout and feedback
     * prompts use the two-option layout.
     */
    public void setCurrentState(String stateName) {
        RatingsCardState newState = null;
        if (stateName != null) {
            if (stateName.equalsIgnoreCase("EmailThanksState")) {
                newState = new EmailThanksState(R.layout.layout_single_option_view);
            } else if (stateName.equalsIgnoreCase("AppStoreThanksState")) {
                newState = new AppStoreThanksState(R.layout.layout_single_option_view);
            } else if (stateName.equalsIgnoreCase("EmailFeedbackState")) {
                newState = new EmailFeedbackState(R.layout.layout_two_option_view);
            } else if (stateName.equalsIgnoreCase("AppStoreFeedbackState")) {
                newState = new AppStoreFeedbackState(R.layout.layout_two_option_view);
            } else {
                newState = new StarRatingState(R.layout.layout_card_star_rating);
            }
        }
        else {
            newState = new StarRatingState(R.layout.layout_card_star_rating);
        }
        setCurrentState(newState);
    }

    public void setCurrentState(RatingsCardState currentState) {
        this.currentState = currentState;
    }

    /**
     * The listeners are attached first, then the state's layout is inflated against the holder's
     * view pager without attaching, so the pager only supplies layout parameters. populateState
     * runs after bind(stateView) and writes text into the state's view fields.
     */
    @Override
    protected void bindForFeedAtPosition(RatingsCardViewHolder holder, NewsFeed newsFeed, int position) {
        this.position = position;
        holder.setCloseListener(closeListener);
        currentState.setActionListener(actionListener);
        int layoutId = currentState.getLayoutId();
        View stateView = LayoutInflater.from(holder.itemView.getContext()).inflate(layoutId, holder.viewPager,
                false);
        currentState.bind(stateView);
        populateState(currentState);
        // The simple class name keys the view in the holder, matching the names
        // setCurrentState(String) parses; clearViews runs first so the previous state's view is
        // dropped before the new one is added.
        String key = currentState.getClass().getSimpleName();
        holder.clearViews();
        holder.addViewForState(key, stateView);
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    /**
     * Reports a close with the current state and the position from the last bind, the same call
     * the close listener makes.
     */
    public void onClose(RatingsCardViewHolder holder) {
        this.delegate.closeViewHolder(currentState, position);
    }

    /**
     * Handed to the holder on every bind; it reads currentState and position at click time, so it
     * reports whichever state is current then.
     */
    private final RatingsCardViewHolder.RatingsCardCloseListener closeListener
            = new RatingsCardViewHolder.RatingsCardCloseListener() {
        @Override
        public void closeRatingsCard(RatingsCardViewHolder holder) {
            delegate.closeViewHolder(currentState, position);
        }
    };

    /**
     * Transition table. From the star step, "marked_star" only reveals the submit button, and
     * "submits_stars" turns the marked position into a star count, picks the next prompt and
     * reports the count. From a prompt step, "sure" opens the store or email and moves to the
     * matching thanks step, while "no_thanks" closes. From a thanks step, "ok" closes. An
     * unrecognised action leaves the state unchanged.
     */
    private RatingsCardState.ActionListener actionListener = new RatingsCardState.ActionListener() {
        @Override
        public void actionInState(String action, RatingsCardState state) {

            // Only "close" is matched case-insensitively, and it ends the card before the state
            // type is checked; the switch statements below match other actions exactly.
            if (action.equalsIgnoreCase("close")) {
                delegate.closeViewHolder(currentState, position);
                return;
            }

            RatingsCardState newState = null;
            int starCount;
            StarRatingState starRatingState;

            if (state instanceof StarRatingState) {
                starRatingState = (StarRatingState) state;
                starCount = starRatingState.getLastPositionMarked();
                switch (action) {
                    case "marked_star":
                        starRatingState.submitButton.setVisibility(View.VISIBLE);
                        break;
                    case "submits_stars":
                        // the marked position is zero-based
                        starCount++;
                        // For example, marked position 3 gives 4 stars and the app-store prompt,
                        // while position 2 gives 3 stars and the email prompt.
                        newState = stateForStarCount(starCount);
                        delegate.ratedApp(starCount);
                        break;
                }
            } else if (state instanceof AppStoreFeedbackState) {
                switch (action) {
                    case "sure":
                        delegate.openStorePage();
                        newState = new AppStoreThanksState(R.layout.layout_single_option_view);
                        break;
                    case "no_thanks":
                        delegate.closeViewHolder(currentState, position);
                        break;
                }
            } else if (state instanceof AppStoreThanksState) {
                switch (action) {
                    case "ok":
                        delegate.closeViewHolder(currentState, position);
                        break;
                }
            } else if (state instanceof EmailThanksState) {
                switch (action) {
                    case "ok":
                        delegate.closeViewHolder(currentState, position);
                        break;
                }
            } else if (state instanceof EmailFeedbackState) {
                switch (action) {
                    case "sure":
                        delegate.openEmailFeedback(position);
                        newState = new EmailThanksState(R.layout.layout_single_option_view);
                        break;
                    case "no_thanks":
                        delegate.closeViewHolder(currentState, position);
                        break;
                }
            }

            // Closing paths leave newState null, so no reload follows a close.
            if (newState != null) {
                currentState = newState;
                // The new state is stored before reloadCard, so any later bind inflates the new
                // state's layout.
                delegate.reloadCard(currentState, position);
            }
        }

        @Override
        public void onClose(RatingsCardState state) {
            // Uses the state passed in rather than currentState, unlike the other close paths.
            delegate.closeViewHolder(state, position);
        }
    };

    /**
     * All three strings are fetched, but each state sets only the ones its views have. The star
     * step uses the main text and the submit label, and thanks steps use the main text and the ok
     * label. Prompt steps use all three, with the second string on the no-thanks button. Without a
     * configuration, every string is empty.
     */
    private void populateState(RatingsCardState state) {
        String mainText = mainTextForState(state);
        String mainButtonText = mainButtonTextForState(state);
        String secondOptionButtonText = secondOptionButtonTextForState(state);

        if (state instanceof StarRatingState) {
            StarRatingState starRatingState = (StarRatingState) state;
            starRatingState.textView.setText(mainText);
            starRatingState.submitButton.setText(mainButtonText);
        } else if (state instanceof AppStoreFeedbackState) {
            AppStoreFeedbackState appStoreFeedbackState = (AppStoreFeedbackState) state;
            appStoreFeedbackState.noThanksButton.setText(secondOptionButtonText);
            appStoreFeedbackState.reviewText.setText(mainText);
            appStoreFeedbackState.sureButton.setText(mainButtonText);
        } else if (state instanceof AppStoreThanksState) {
            AppStoreThanksState pendingAppStoreState = (AppStoreThanksState) state;
            pendingAppStoreState.reviewText.setText(mainText);
            pendingAppStoreState.okButton.setText(mainButtonText);
        } else if (state instanceof EmailThanksState) {
            EmailThanksState pendingEmailState = (EmailThanksState) state;
            pendingEmailState.reviewText.setText(mainText);
            pendingEmailState.okButton.setText(mainButtonText);
        } else if (state instanceof EmailFeedbackState) {
            EmailFeedbackState emailFeedbackState = (EmailFeedbackState) state;
            emailFeedbackState.noThanksButton.setText(secondOptionButtonText);
            emailFeedbackState.reviewText.setText(mainText);
            emailFeedbackState.sureButton.setText(mainButtonText);
        }
    }
    /**
     * Picks the dialog text for the state's type, or returns empty when the configuration or its
     * dialog section is null. Only the star-rating and pending app-store texts get "{brand-name}"
     * replaced; for example, "Enjoying {brand-name}?" with brand "Daily" becomes "Enjoying
     * Daily?", and with no brand set it becomes "Enjoying ?".
     */
    private String mainTextForState(RatingsCardState state) {
        String stateText = "";
        if (getCardConfiguration() != null) {
            CardConfiguration.StateConfiguration dialogTextConfig = getCardConfiguration().getDialogTextConfiguration();
            if (dialogTextConfig != null) {
                if (state instanceof StarRatingState) {
                    stateText = dialogTextConfig.getStarRating().replace("{brand-name}", getBrandName());
                } else if (state instanceof AppStoreFeedbackState) {
                    stateText = dialogTextConfig.getAppStorePrompt();
                } else if (state instanceof AppStoreThanksState) {
                    stateText = dialogTextConfig.getPendingAppStorePrompt().replace("{brand-name}", getBrandName());
                } else if (state instanceof EmailThanksState) {
                    stateText = dialogTextConfig.getPendingEmail();
                } else if (state instanceof EmailFeedbackState) {
                    stateText = dialogTextConfig.getEmailPrompt();
                }
            }
        }

        return stateText;
    }

    /**
     * Same lookup over the primary-button section, giving the label for the submit, sure or ok
     * button.
     */
    private String mainButtonTextForState(RatingsCardState state) {
        String stateText = "";
        if (getCardConfiguration() != null) {
            CardConfiguration.StateConfiguration primaryButtonConfig = getCardConfiguration().getPrimaryButtonTextConfiguration();
            if (primaryButtonConfig != null) {
                if (state instanceof StarRatingState) {
                    stateText = primaryButtonConfig.getStarRating();
                } else if (state instanceof AppStoreFeedbackState) {
                    stateText = primaryButtonConfig.getAppStorePrompt();
                } else if (state instanceof AppStoreThanksState) {
                    stateText = primaryButtonConfig.getPendingAppStorePrompt();
                } else if (state instanceof EmailThanksState) {
                    stateText = primaryButtonConfig.getPendingEmail();
                } else if (state instanceof EmailFeedbackState) {
                    stateText = primaryButtonConfig.getEmailPrompt();
                }
            }
        }

        return stateText;
    }

    /**
     * Same lookup over the secondary-button section; only the two prompt states display this text.
     */
    private String secondOptionButtonTextForState(RatingsCardState state) {
        String stateText = "";
        if (getCardConfiguration() != null) {
            CardConfiguration.StateConfiguration secondaryButtonConfig = getCardConfiguration().getSecondaryButtonTextConfiguration();
            if (secondaryButtonConfig != null) {
                if (state instanceof StarRatingState) {
                    stateText = secondaryButtonConfig.getStarRating();
                } else if (state instanceof AppStoreFeedbackState) {
                    stateText = secondaryButtonConfig.getAppStorePrompt();
                } else if (state instanceof AppStoreThanksState) {
                    stateText = secondaryButtonConfig.getPendingAppStorePrompt();
                } else if (state instanceof EmailThanksState) {
                    stateText = secondaryButtonConfig.getPendingEmail();
                } else if (state instanceof EmailFeedbackState) {
                    stateText = secondaryButtonConfig.getEmailPrompt();
                }
            }
        }

        return stateText;
    }

    public void setCardConfiguration(CardConfiguration cardConfiguration) {
        this.cardConfiguration = cardConfiguration;
    }

    public CardConfiguration getCardConfiguration() {
        return cardConfiguration;
    }

    /**
     * Takes a one-based count: 4 or more stars lead to the app-store prompt, and 3 or fewer lead
     * to the email prompt.
     */
    private RatingsCardState stateForStarCount(int starCount) {
        RatingsCardState state;

        if (starCount > 3) {
            state = new AppStoreFeedbackState(R.layout.layout_two_option_view);
        } else {
            state = new EmailFeedbackState(R.layout.layout_two_option_view);
        }

        return state;
    }

    /**
     * Inflates without attaching; the container only supplies layout parameters.
     */
    private View viewForLayoutId(Context context, ViewGroup container, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, container, false);
    }
}
