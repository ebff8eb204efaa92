/*
 * Plays the breaking-news banner intro: the background drawable levels of the red bar and the text
 * container rise from 0 to maxLevel with deceleration over duration, then the breaking text fades
 * in over duration / 2. Both overloads run the same sequence; the view-holder one does nothing
 * when the holder has no breaking view.
 */
package com.fenbevex.newsapps.utils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.fenbevex.newsapps.view.newstabs.cards.BaseStoryCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.BreakingView;

public class BreakingAnimationUtil {
    public static void animateBreakingBar(final BreakingView breakingView, long duration, int maxLevel) {
        AnimatorSet animatorSet = new AnimatorSet();

        // The bar's growth is shown through Drawable.setLevel, so it is visible only if the
        // backgrounds are level-aware drawables.
        ValueAnimator levelAnimator = ValueAnimator.ofInt(0, maxLevel).setDuration(duration);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Backgrounds are read on every frame and may be null, in which case that part is
                // skipped.
                Drawable breakingBackground = breakingView.redBarImage.getBackground();
                int level = (int) valueAnimator.getAnimatedValue();
                if (breakingBackground != null) {
                    breakingBackground.setLevel(level);
                }
                Drawable textBackground = breakingView.textContainer.getBackground();
                if(textBackground != null) {
                    textBackground.setLevel(level);
                }
            }
        });
        // Text is hidden before starting so it stays invisible while the bar fills.
        breakingView.breakingText.setAlpha(0);
        // Multi-step fade-in for the breaking text
        ValueAnimator textAppearAnimator = ValueAnimator.ofFloat(
            0f, 0.3f, 0.5f, 0.8f, 1.0f
        ).setDuration(duration / 2);
        // The five alpha values are keyframes spread evenly over the animation's progress; with
        // duration 800 the fade lasts 400 ms and reaches 0.5 at its midpoint.
        textAppearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                breakingView.breakingText.setAlpha(alpha);
            }
        });

        // Together these lines run the level animation first and start the fade only after it
        // ends, so the whole intro takes duration × 1.5.
        animatorSet.playSequentially(levelAnimator);
        animatorSet.play(levelAnimator).before(textAppearAnimator);
        animatorSet.start();
    }

    public static void animateBreakingBar(final BaseStoryCardViewHolder holder, long duration, int maxLevel) {

        final BreakingView breakingView = holder.breakingView;
        // Holders whose layout has no breaking view get no animation.
        if (breakingView == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator levelAnimator = ValueAnimator.ofInt(0, maxLevel).setDuration(duration);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Drawable breakingBackground = breakingView.redBarImage.getBackground();
                int level = (int) valueAnimator.getAnimatedValue();
                if (breakingBackground != null) {
                    breakingBackground.setLevel(level);
                }
                Drawable textBackground = breakingView.textContainer.getBackground();
                if(textBackground != null) {
                    textBackground.setLevel(level);
                }
            }
        });
        // Same hidden start, keyframed fade and bar-then-text order as the BreakingView overload
        // above.
        breakingView.breakingText.setAlpha(0);
        // Multi-step fade-in for the breaking text
        ValueAnimator textAppearAnimator = ValueAnimator.ofFloat(
            0f, 0.3f, 0.5f, 0.8f, 1.0f
        ).setDuration(duration / 2);
        textAppearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                breakingView.breakingText.setAlpha(alpha);
            }
        });

        animatorSet.playSequentially(levelAnimator);
        animatorSet.play(levelAnimator).before(textAppearAnimator);
        animatorSet.start();
    }
}
