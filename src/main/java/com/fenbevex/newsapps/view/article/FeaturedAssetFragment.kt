/*
 * Shows an article's lead asset at the top of the article screen, either a still photo or a video
 * thumbnail that can grow into an inline player. The host builds the fragment with the article in
 * its arguments. onAttach injects the configuration, then onCreate picks the asset, and
 * onViewCreated loads it into the bound views. Video playback lives in a child
 * ContinuousVideoPlaybackFragment2 that is found by its tag, not held in a field. The host drives
 * it through becameVisible, requestPlayerFocus and isPlayingVideo.
 */
package com.fenbevex.newsapps.view.article

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.dagger.DiComponent
import com.fenbevex.newsapps.model.AutoplaySettings
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.PhotoNewsItemCreator
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.configuration.ContinuousPlay
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.base.TriangleView
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackFragment2
import java.util.LinkedList
import javax.inject.Inject
import org.parceler.Parcels

@Suppress("TooManyFunctions")
class FeaturedAssetFragment : Fragment() {

  @Inject lateinit var configuration: Configuration
  @Inject lateinit var continuousPlay: ContinuousPlay
  @Inject lateinit var adStateManager: IAdStateManager
  private lateinit var articleItem: NewsItem
  private var featuredAsset: NewsItem? = null
  private var visibilityChangeRunnable: Runnable? = null
  private var visible = false
  private val featuredAssets = LinkedList<NewsItem>()
  private val TAG = this.javaClass.simpleName

  @BindView(R.id.featured_asset_progress) lateinit var progressBar: ProgressBar
  @BindView(R.id.featured_image) lateinit var featuredImageView: ImageView
  @BindView(R.id.featured_asset_container) lateinit var featuredAssetContainer: FrameLayout
  @BindView(R.id.video_play_icon_view) lateinit var playButton: TriangleView
  @BindView(R.id.mute_button) lateinit var muteButton: ImageButton
  /**
   * Toggles the child player's mute state and swaps the icon. When no player exists, muted()
   * counts as false, so the mute branch runs: no setMute call happens, but the icon still changes
   * to ic_volume_up.
   */
  @OnClick(R.id.mute_button)
  fun onMuteButtonClicked(v: View) {
    var mutedButtonDrawable = ContextCompat.getDrawable(v.context, R.drawable.ic_volume_mute)
    val unmutedButtonDrawable = ContextCompat.getDrawable(v.context, R.drawable.ic_volume_up)

    if (!(getVideoPlaybackFragment()?.muted() ?: false)) {
      getVideoPlaybackFragment()?.setMute(true)
      mutedButtonDrawable = unmutedButtonDrawable
    } else {
      getVideoPlaybackFragment()?.setMute(false)
    }

    muteButton.setImageDrawable(mutedButtonDrawable)
  }

  /**
   * Stores the flag before autoplayIfNeeded and updateForVisibility run, because both read it.
   */
  fun becameVisible(visible: Boolean) {
    Log.d(TAG, "VISIBILITYTEST becameVisible(title:${articleItem.title} visible:$visible)")
    this.visible = visible
    autoplayIfNeeded()
    updateForVisibility()
  }

  private fun updateForVisibility() {
    Log.d(TAG, "VISIBILITYTEST updateForVisibility(title:${articleItem.title} visible:$visible)")
    if (!visible) {
      getVideoPlaybackFragment()?.pause()
    } else {
      getVideoPlaybackFragment()?.resume()
    }
  }

  fun requestPlayerFocus() {
    getVideoPlaybackFragment()?.requestVideoPlayerFocus()
  }

  /**
   * A running ad counts as playing. With no child player this returns false.
   */
  fun isPlayingVideo(): Boolean {
    return getVideoPlaybackFragment()?.let {
      it.isPlayingAd() || it.isPlaying()
    } ?: false

  }

  /**
   * The first of the article's newsItems becomes the featured asset. With no items, a null type or
   * an empty image URL, a photo item is built from the article title and
   * configuration.defaultImage instead. For example, a first item of type "video" with an empty
   * imageUrl is replaced by the default photo.
   */
  private fun initFeaturedAssets() {
    val articleTitle = articleItem.title
    featuredAssets.addAll(articleItem.newsItems)

    if (featuredAssets.size > 0) {
      featuredAsset = featuredAssets[0]
    }

    val url = featuredAsset?.imageUrl ?: ""
    val type = featuredAsset?.itemType

    if (featuredAsset == null || type == null || url.isEmpty()) {
      val defaultUrl = configuration.defaultImage
      featuredAsset = PhotoNewsItemCreator.Factory
        .withImageUrl(articleTitle, defaultUrl)
        .create()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Log.d(TAG, "onCreate")
    super.onCreate(savedInstanceState)
    // The arguments must have been set by createFeaturedAssetFragment. initFeaturedAssets reads
    // articleItem and the injected configuration here.
    articleItem = Parcels.unwrap(arguments?.getParcelable(ARTICLE_ITEM))
    initFeaturedAssets()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // onAttach runs before onCreate, so the injected fields are set before initFeaturedAssets
    // reads configuration. If the application is not a NewsApplication, nothing is injected, and
    // reading these lateinit fields throws.
    getDiComponent()?.inject(this)
  }

  private fun getDiComponent(): DiComponent? {
    return context?.applicationContext?.let { (it as? NewsApplication)?.diComponent }
  }

  private fun getVideoPlaybackFragment(): ContinuousVideoPlaybackFragment2? {
    return childFragmentManager.findFragmentByTag(VIDEO_PLAYBACK_FRAGMENT) as?
            ContinuousVideoPlaybackFragment2
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.featured_asset_layout, container, false)
    ButterKnife.bind(this, view)

    // After a state restore, any player the child manager recreated is removed. The next playVideo
    // then finds no fragment by tag and builds a new one configured here, with the listener
    // attached.
    if (savedInstanceState != null) {
      getVideoPlaybackFragment()?.let {
        childFragmentManager.beginTransaction().remove(it).commit()
      }
    }

    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    loadFeaturedAsset()
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
    view?.removeCallbacks(visibilityChangeRunnable)
  }

  override fun onStop() {
    super.onStop()
  }

  private fun removePlaybackFragment() {
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the listener and the click handler so the child player and the button stop calling
    // back into this fragment.
    getVideoPlaybackFragment()?.removeListener(videoPlaybackListener)
    playButton.setOnClickListener(null)
  }

  /**
   * The type is matched ignoring case. A video loads even without an image URL, because its
   * thumbnail falls back to the default image. A photo needs a non-empty URL. Any other type
   * leaves the views as inflated.
   */
  private fun loadFeaturedAsset() {
    featuredAsset?.let {
      val type = it.itemType ?: ""
      val emptyImageUrl = it.imageUrl.isNullOrEmpty()

      when {
        type.equals("video", true) -> loadVideoAsset(it)
        type.equals("photo", true) && !emptyImageUrl -> loadPhotoAsset(it)
        else -> return
      }
    }
  }

  private fun loadPhotoAsset(newsItem: NewsItem?) {
    playButton.visibility = View.GONE
    muteButton.visibility = View.GONE

    // On a load failure, Glide swaps in the default image and shows a dark gray placeholder while
    // it loads.
    val requestOptions = RequestOptions().fitCenter()
    val defaultUrl = configuration.defaultImage
    val imageUrl = ImageUrlScrubber.scrub(newsItem?.imageUrl)
    Glide
      .with(this)
      .load(imageUrl)
      .apply(requestOptions)
      .error(
        Glide
          .with(this)
          .load(defaultUrl)
          .apply(RequestOptions().placeholder(ColorDrawable(Color.DKGRAY)))
      )
      .into(featuredImageView)
  }

  /**
   * Keeps the article order. When the featured asset is a video, it is featuredAssets[0], so it is
   * also the first entry here, which matches setStartingPosition(0) in playVideo.
   */
  private fun getAllVideoItems(): List<NewsItem> {
    return featuredAssets.filter { it.itemType.equals("video", true) }
  }

  private fun loadVideoAsset(newsItem: NewsItem) {
    // INVISIBLE rather than GONE keeps the button's layout space until playVideo shows it.
    muteButton.visibility = View.INVISIBLE
    playButton.visibility = View.VISIBLE

    // Throws IllegalStateException if the fragment is no longer attached.
    val context = checkNotNull(context)

    //Set the image height to 16:9 of the screen width, capped at 1080 pixels wide on tablets.
    val width = Utils.getDisplayMetrics(context).widthPixels
    val widthLimited = if (Utils.isTablet(context) && width > 1080) {
      1080
    } else {
      width
    }
    // Integer division truncates. A 1440 px phone gives 810. A 2560 px tablet is capped to 1080
    // and gives 607.
    val height = widthLimited * 9 / 16

    val frameLayout = featuredImageView
    val layoutParams = frameLayout.layoutParams
    layoutParams.height = height
    frameLayout.layoutParams = layoutParams

    val imageUrl = newsItem.imageUrl
    val defaultUrl = configuration.defaultImage

    val loadTarget = ImageUrlScrubber.scrub(imageUrl)
    Glide.with(frameLayout)
      .load(loadTarget)
      .error(
        Glide.with(this)
          .load(defaultUrl)
          .apply(RequestOptions().fitCenter().placeholder(ColorDrawable(Color.DKGRAY)))
      )
      .into(featuredImageView)
    // The thumbnail shows first, and playback starts on a tap or through autoplayIfNeeded.
    playButton.setOnClickListener(playOnClick)
  }

  val playOnClick = View.OnClickListener {
    playVideo()
  }
  private fun playVideo() {
    Log.d(TAG, "playVideo(${featuredAsset?.title})")
    // The child player is created only once. Later calls only reveal the mute button. commit()
    // runs the transaction later, so the tag lookup finds the fragment only after it has executed.
    if (getVideoPlaybackFragment() == null) {
      Log.d(TAG, "adding video fragment ${featuredAsset?.title}")
      val videoAssetItems = getAllVideoItems()
      val videoPlaybackFragment = ContinuousVideoPlaybackFragment2.create()
      val adCadence = continuousPlay.adCadence
      val baseUrl = configuration.urls.baseUrl
      val fullAdUnitId = configuration.getFullAdUnitId()
      val isShowingAds = adStateManager.cachedShouldShowAds()

      val adInfo = ContinuousVideoPlaybackFragment2.AdInfo(adCadence, baseUrl, fullAdUnitId, isShowingAds)

      videoPlaybackFragment.apply {
        setLoopingEnabled(false)
        // Playback starts muted, and onMuteButtonClicked toggles from that state.
        setMute(true)
        setAdInfo(adInfo)
        setStartingPosition(0)
        setAllVideos(videoAssetItems)
        addListener(videoPlaybackListener)
      }
      val transaction = childFragmentManager.beginTransaction()
      // The tag used here is the one getVideoPlaybackFragment looks up.
      transaction.replace(R.id.video_playback_fragment_container, videoPlaybackFragment, FeaturedAssetFragment.VIDEO_PLAYBACK_FRAGMENT)
      transaction.commit()
    }
    muteButton.visibility = View.VISIBLE
    muteButton.bringToFront()
  }

  private fun autoplayIfNeeded() {
    Log.d(TAG, "autoPlayIfNeeded(" +
      "title: ${articleItem.title} " +
      "visible: $visible " +
      "isResumed:$isResumed " +
      "autoplay:${shouldAutoplay(featuredAsset)})")
    // All three must hold: the host has reported this page visible, the fragment is resumed, and
    // the asset is a video with autoplay enabled.
    if (visible && isResumed && shouldAutoplay(featuredAsset)) {
      playVideo()
    }
  }

  private fun shouldAutoplay(newsItem: NewsItem?): Boolean {
    // A null item counts as a photo, so it never autoplays.
    val itemType = newsItem?.itemType ?: "photo"
    return itemType.equals("video", true) && AutoplaySettings.get().autoplay(context)
  }

  /**
   * Every player or ad event raises the mute button again, so it stays above whatever views the
   * child player shows.
   */
  inner class VideoPlaybackListener: ContinuousVideoPlaybackFragment2.Listener {
    override fun adPlay() { muteButton.bringToFront() }
    override fun adEnded() { muteButton.bringToFront() }
    override fun adPause() { muteButton.bringToFront() }
    override fun adResume() { muteButton.bringToFront() }
    override fun videoPlay() { muteButton.bringToFront() }
    override fun videoResume() { muteButton.bringToFront() }
    override fun videoPause() { muteButton.bringToFront() }
    override fun videoEnded() { muteButton.bringToFront() }
    override fun videoStopped() { muteButton.bringToFront() }
    override fun error() { muteButton.bringToFront() }
    override fun finishedAllVideos() { muteButton.bringToFront() }
    override fun switchedToVideo(video: NewsItem) { muteButton.bringToFront() }

  }
  val videoPlaybackListener = VideoPlaybackListener()

  companion object {
    val ARTICLE_ITEM = "article_item"
    val VIDEO_PLAYBACK_FRAGMENT = "video_playback_fragment"


    // The only path that sets the argument onCreate unwraps. The article is wrapped with Parceler
    // so it can be stored in the Bundle.
    fun createFeaturedAssetFragment(articleItem: NewsItem): FeaturedAssetFragment {
      val fragment = FeaturedAssetFragment()
      val args = Bundle()
      args.putParcelable(ARTICLE_ITEM, Parcels.wrap(articleItem))
      fragment.arguments = args
      return fragment
    }
  }
}
