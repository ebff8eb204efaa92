/*
 * Turns taps on news feed rows into calls on registered listeners, as a FastAdapter event hook for
 * a RecyclerView. onBindMany picks which views of each known row holder take part, and attachEvent
 * is then called for each of those views to set a click listener. Each click listener calls one
 * notify method, and that method passes the event to every registered Listener in the order they
 * were added. All of this goes through one list of listeners, which addListener and removeListener
 * change while holding its lock.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.fenbevex.newsapps.view.newsfragment.newsadapter.ClosingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.CompactStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.DailyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.EmphasizedStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LiveVideoItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LoadMoreViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RadarItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import java.util.LinkedList

/**
 * Each row type's views must appear both in onBindMany and in a matching attachEvent branch; a
 * view in only one of them gets no click handling.
 */
class NewsViewItemsEventHook : CustomEventHook<NewsViewItem<*, *>>() {

    /**
     * add and remove lock on this list itself, and the notify methods walk it in insertion order,
     * so earlier listeners hear each event first.
     */
    private val listeners : MutableList<Listener> = LinkedList()

    /**
     * Picks the clickable views by holder type; a holder of any other type falls back to the
     * superclass result. For example, a video story returns four views, so attachEvent runs four
     * times for that holder.
     */
    override fun onBindMany(viewHolder: RecyclerView.ViewHolder?): List<View>? {
        return when (viewHolder) {
            is RatingsItem.ViewHolder -> mutableListOf(viewHolder.closeButton)
            is CompactStoryItem.ViewHolder -> mutableListOf(viewHolder.image, viewHolder.itemView, viewHolder.shareButton)
             is EmphasizedStoryItem.ViewHolder -> mutableListOf(viewHolder.image, viewHolder.itemView, viewHolder.shareButton)
            is VideoStoryItem.ViewHolder -> mutableListOf(viewHolder.image, viewHolder.itemView, viewHolder.shareButton, viewHolder.playButton)
            is LoadMoreViewItem.ViewHolder -> mutableListOf(viewHolder.loadMoreButton)
            is RadarItem.ViewHolder -> mutableListOf(viewHolder.wsiMapView, viewHolder.mapContainer, viewHolder.itemView)
            is DailyWeatherWithHeaderItem.ViewHolder -> mutableListOf(viewHolder.itemView, viewHolder.conditionsContainer, viewHolder.topContainer, viewHolder.bottomContainer)
            is HourlyWeatherWithHeaderItem.ViewHolder -> mutableListOf(viewHolder.itemView, viewHolder.conditionsContainer, viewHolder.topContainer, viewHolder.bottomContainer)
            is ClosingsItem.ViewHolder -> mutableListOf(viewHolder.itemView)
            is LiveVideoItem.ViewHolder -> mutableListOf(viewHolder.imageView, viewHolder.playButton, viewHolder.itemView) 
            else -> super.onBindMany(viewHolder)
        }
    }

    /**
     * view is matched by equality against the holder's fields, so when(view) runs only the first
     * branch whose field equals it, and a view that matches no field gets no listener. Nullable
     * view is why many branches use a safe call.
     */
    override fun attachEvent(view: View?, viewHolder: RecyclerView.ViewHolder?) {
        when(viewHolder) {
            is RatingsItem.ViewHolder -> {

                if(viewHolder.closeButton == view) {
                    // The listener receives only the holder; the clicked view is not passed on.
                    view.setOnClickListener { notifyCloseRatingsCard(view, viewHolder) }
                }
            }
            is CompactStoryItem.ViewHolder -> {
              when(view) {
                // The image click handler casts the clicked view to ImageView here, and
                // notifyImageClicked casts it again.
                viewHolder.image -> view.setOnClickListener { notifyImageClicked(it as ImageView, viewHolder) }
                // itemView is the whole row, so a tap anywhere outside the image and share button
                // reports a card click.
                viewHolder.itemView -> view?.setOnClickListener { notifyCardClicked(it, viewHolder) }
                viewHolder.shareButton -> view.setOnClickListener { notifyShareClicked(it, viewHolder) }
              }
            }
             is EmphasizedStoryItem.ViewHolder -> {
              when(view) {
                viewHolder.image -> view.setOnClickListener { notifyImageClicked(it as ImageView, viewHolder) }
                viewHolder.itemView -> view?.setOnClickListener { notifyCardClicked(it, viewHolder) }
                viewHolder.shareButton -> view.setOnClickListener { notifyShareClicked(it, viewHolder) }
              }
            }
            is VideoStoryItem.ViewHolder -> {
              when(view) {
                viewHolder.image -> view.setOnClickListener { notifyImageClicked(it as ImageView, viewHolder) }
                viewHolder.itemView -> view?.setOnClickListener { notifyCardClicked(it, viewHolder) }
                viewHolder.shareButton -> view.setOnClickListener { notifyShareClicked(it, viewHolder) }
                // Passes the captured view instead of it; both are the play button, since the
                // listener is set on that same view.
                viewHolder.playButton -> view.setOnClickListener{ notifyPlayClicked(view, viewHolder) }
              }
            }

            is LoadMoreViewItem.ViewHolder -> {
                if(view == viewHolder.loadMoreButton) {
                    view.setOnClickListener { notifyLoadMorePressed(it, viewHolder) }
                }

            }
            is RadarItem.ViewHolder -> {
                when(view) {
                   viewHolder.mapContainer -> view?.setOnClickListener { notifyRadarPressed(it, viewHolder) }
                   viewHolder.wsiMapView -> {
                       // Stores a map click callback on the holder that reports a radar press with
                       // the map view. Together with the plain click listener on the next line,
                       // both a map click and a view click reach radarClicked.
                       viewHolder.mapClickListener = GoogleMap.OnMapClickListener { if (view != null) notifyRadarPressed(view, viewHolder) }
                       view?.setOnClickListener { notifyRadarPressed(it, viewHolder) }
                   }
                    // All three radar views report through the same method, so listeners tell them
                    // apart only by the view argument.
                    viewHolder.itemView -> view?.setOnClickListener { notifyRadarPressed(it, viewHolder) }
                }
            }
            is HourlyWeatherWithHeaderItem.ViewHolder -> {
                when(view) {
                    // All four hourly views send the same event. The daily branch below works the
                    // same way with its own method.
                    viewHolder.conditionsContainer -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                    viewHolder.itemView -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                    viewHolder.topContainer -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                    viewHolder.bottomContainer -> view?.setOnClickListener { notifyHourlyWeatherPressed(it, viewHolder) }
                }
            }

            is DailyWeatherWithHeaderItem.ViewHolder -> {
                when(view) {
                    viewHolder.conditionsContainer -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                    viewHolder.itemView -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                    viewHolder.topContainer -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                    viewHolder.bottomContainer -> view?.setOnClickListener { notifyDailyWeatherPressed(it, viewHolder) }
                }
            }
            is ClosingsItem.ViewHolder -> {
                // Unlike most branches, this one checks for null before setting the listener.
                if(view == viewHolder.itemView && view != null) {
                    view.setOnClickListener { notifyClosingsClicked(view, viewHolder) }
                }

            }
            is LiveVideoItem.ViewHolder -> {
                when(view) {
                  // Row, image and play button all report the same live video click.
                  viewHolder.itemView -> view?.setOnClickListener { notifyLiveCardClicked(it, viewHolder) }
                  viewHolder.imageView -> view?.setOnClickListener { notifyLiveCardClicked(it, viewHolder) }
                  viewHolder.playButton -> view?.setOnClickListener { notifyLiveCardClicked(it, viewHolder) }

                }
            }
        }
    }

    /**
     * There is no duplicate check: a listener added twice is called twice for each event.
     */
    fun addListener(listener: Listener) {
        synchronized(listeners) {
            listeners.add(listener)
        }

    }

    /**
     * LinkedList.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    fun removeListener(listener: Listener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }

    }

    fun notifyLiveCardClicked(view: View, viewHolder: RecyclerView.ViewHolder) {

        // Casts the holder to LiveVideoItem.ViewHolder; attachEvent only calls this with that
        // type, and any other holder would throw ClassCastException.
        listeners?.forEach{ it.liveVideoClicked(view, viewHolder as LiveVideoItem.ViewHolder) }
    }

    fun notifyClosingsClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        listeners.forEach{ it.closingsClicked(view, viewHolder as ClosingsItem.ViewHolder) }
    }

    fun notifyImageClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        // Casts the view to ImageView before passing it, so a caller that sends a view of another
        // type would get ClassCastException.
        listeners.forEach{ it.imageClicked(view as ImageView, viewHolder) }
    }

    fun notifyCardClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        // Compact, emphasized and video stories all share this callback with the general holder
        // type, so a listener must check the holder's class to know the row type.
        listeners.forEach{ it.cardClicked(view, viewHolder) }
    }

    fun notifyShareClicked(view: View, viewHolder: RecyclerView.ViewHolder) {
        listeners.forEach{ it.shareClicked(view, viewHolder) }
    }

    fun notifyPlayClicked(view: View, viewHolder: VideoStoryItem.ViewHolder) {
        listeners.forEach{ it.playButtonClicked(view, viewHolder) }
    }

    fun notifyCloseRatingsCard(view: View, viewHolder: RatingsItem.ViewHolder) {
        // The view argument is dropped; Listener.closeRatingsCard takes only the holder.
        listeners.forEach{ it.closeRatingsCard(viewHolder) }
    }

    fun notifyLoadMorePressed(view: View, viewHolder: LoadMoreViewItem.ViewHolder) {
        listeners.forEach{ it.loadMorePressed(view, viewHolder) }
    }

    fun notifyRadarPressed(view: View, viewHolder: RadarItem.ViewHolder) {
        listeners.forEach{ it.radarClicked(view, viewHolder) }
    }

    fun notifyDailyWeatherPressed(view: View, viewHolder: DailyWeatherWithHeaderItem.ViewHolder) {
        // Forwards to the Listener method of the same name, once per registered listener.
        listeners.forEach{ it.notifyDailyWeatherPressed(view, viewHolder) }
    }

    fun notifyHourlyWeatherPressed(view: View, viewHolder: HourlyWeatherWithHeaderItem.ViewHolder) {
        listeners.forEach{ it.notifyHourlyWeatherPressed(view, viewHolder) }
    }


    /**
     * Implementers must provide all eleven callbacks, since none has a default body.
     */
    interface Listener {
        fun shareClicked(view: View, holder : RecyclerView.ViewHolder)
        fun cardClicked(view: View, holder : RecyclerView.ViewHolder)
        fun imageClicked(view: ImageView, holder : RecyclerView.ViewHolder)
        fun playButtonClicked(view: View, holder: VideoStoryItem.ViewHolder)
        fun closeRatingsCard(ratingsCard : RatingsItem.ViewHolder)
        fun loadMorePressed(view : View, holder : LoadMoreViewItem.ViewHolder)
        fun radarClicked(view: View, holder: RadarItem.ViewHolder)
        fun notifyDailyWeatherPressed(view: View, holder: DailyWeatherWithHeaderItem.ViewHolder)
        fun notifyHourlyWeatherPressed(view: View, holder: HourlyWeatherWithHeaderItem.ViewHolder)
        fun closingsClicked(view: View, viewHolder: ClosingsItem.ViewHolder)
        fun liveVideoClicked(view: View, viewholder: LiveVideoItem.ViewHolder)
    }
}
