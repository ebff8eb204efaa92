package com.fenbevex.newsapps.view.article.decorators;

import android.view.View;
import android.widget.TextView;

import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.article.ArticleFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/****
 * A decorator class for providing the update date text in the fragment.
 *
 * <p> The following formats are used by default.
 *      <ul>
 *          <li> When the update date is unknown or no difference between last updated date and initial published date
 *              is 0; <ul> <li> the decorator hides the updated text view</li> </ul>
 *          </li>
 *          <li> When less than 60 minutes ago; <ul> <li> Format is: <code> &lt;minutes&gt; minutes ago.</code> </li></ul></li>
 *          <li> When updated today and less than 1 day after publishing; <ul> <li> Format: <code>&lt;hours&gt;:&lt;minutes&gt; &lt;AM/PM&gt;</code>
 *              </li> </ul>
 *          </li>
 *          <li> Default format <ul> Format: <code> &lt;month&gt; &lt;days sincce 1st&gt;, &lt;year&gt; hours : minutes
 *          am/pm</code> </ul> </li>
 *      </ul>
 *
 *
 */
public class UpdateDateStoryDecorator implements ArticleFragmentDecorator {

    /**
     * These formatters are static and shared. SimpleDateFormat is not thread-safe, so format from
     * one thread only.
     */
    private static SimpleDateFormat HOUR_MIN_FORMAT = new SimpleDateFormat("h:mm aa");
    private static SimpleDateFormat DAY_TIME_FORMAT = new SimpleDateFormat("MMM d, yyyy h:mm aa");
    /**
     * calendar is never reset, so currentDay is the day this instance was created.
     */
    private Calendar calendar = Calendar.getInstance();
    private Calendar updateCalendar = Calendar.getInstance();

    private final int MAX_MINUTES_AGO = 60;
    private static final int DAY_IN_MINUTES = 24 * 60;

    /**
     * Returns whole minutes, truncated. A time in the future gives a negative value.
     */
    public int minutesAgo(long timeInMillis) {
        long currentTimeMillis = System.currentTimeMillis();

        long timeDiff = currentTimeMillis - timeInMillis;

        long timeDiffSeconds = timeDiff / 1000;

        long timeDiffMinutes = timeDiffSeconds / 60;

        return (int) timeDiffMinutes;
    }


    @Override
    public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem article) {

        TextView updateTextView = articleFragment.updateTextView;

        if (article == null) {
            return;
        }

        // Dates are in seconds and are multiplied by 1000 before use as millis. A missing date
        // counts as 0.
        Long articlePublishDate = article.getPublishDate() == null ? 0L : article.getPublishDate();
        Long articleUpdateDate = article.getUpdateDate() == null ? 0L : article.getUpdateDate();

        // Converts the difference in seconds to minutes. For example, an update 7200 s after
        // publishing gives 120.
        int updateDiff = (int) (articleUpdateDate - articlePublishDate) / 60;

        String timeText;

        // With no later update the view is hidden, and the text set below is not seen. Nothing
        // here makes the view visible again.
        if (updateDiff <= 0) {
            updateTextView.setVisibility(View.GONE);
            timeText = " minutes ago.";
        } else {

            articleUpdateDate *= 1000;

            int minutesAgo = minutesAgo(articleUpdateDate);

            updateCalendar.setTimeInMillis(articleUpdateDate);

            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            int updatedDay = updateCalendar.get(Calendar.DAY_OF_YEAR);

            // Recent updates are checked first: anything under 60 minutes ago shows relative
            // minutes. After that, updates a day or more after publishing show the full date, and
            // same-day updates show only the time.
            if (updateDiff >= 0 && minutesAgo == 1) {
                timeText = "1 minute ago.";
            } else if (minutesAgo < MAX_MINUTES_AGO) {
                timeText = minutesAgo + " minutes ago";
            } else if (minutesAgo >= MAX_MINUTES_AGO && updateDiff >= DAY_IN_MINUTES) {
                timeText = DAY_TIME_FORMAT.format(articleUpdateDate);
            } else if (updatedDay == currentDay) {
                timeText = HOUR_MIN_FORMAT.format(articleUpdateDate);
            } else {
                timeText = DAY_TIME_FORMAT.format(articleUpdateDate);
            }
        }

        // Every branch gets this prefix, for example "updated 5 minutes ago".
        updateTextView.setText("updated " + timeText);
    }

}
