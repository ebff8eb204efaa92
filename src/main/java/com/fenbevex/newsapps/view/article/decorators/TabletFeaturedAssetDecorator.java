/*
 * Binds a grid of featured media tiles to an article's child items and passes tile taps to an
 * AssetPressedListener. decorateMultiAssetViewForModelAtPosition walks four fixed tile ids. For
 * each tile, populateAssetViewForSubItemAtPosition points the shared holder at the tile, loads the
 * child's image, and tags the views with the item position and tile index. It also picks the image
 * or video click handler. The handlers read the two tags back and forward them to the listener
 * when one is set, and a "more" view gets the same treatment.
 */
package com.fenbevex.newsapps.view.article.decorators;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.utils.ImageUrlScrubber;
import com.fenbevex.newsapps.view.article.ArticleFragment;

public class TabletFeaturedAssetDecorator implements ArticleFragmentDecorator {

    /**
     * Used as tabletAssetThreshold when the one-argument constructor is used.
     */
    private static final int MAX_ASSET_COUNT = 5;

    private ArticleFragmentDecorator wrappedDecorator;

    /**
     * The click handlers below pass the item position tag as the second argument and the tile
     * index tag as the third.
     */
    public interface AssetPressedListener {
        void videoItemPressed(View x, int sectionIndex, int itemIndex);
        void imageItemPressed(View x, int sectionIndex, int itemIndex);
        void moreItemPressed(View x, int sectionIndex, int itemIndex);
    }

    /**
     * Caches the image, play-button container and play icon of one tile. The icon is looked up
     * inside the container, so a tile without a play_button child throws NullPointerException.
     */
    private class AssetViewHolder {

        public ImageView imageView;
        public View playButton;
        public View playButtonView;

        public AssetViewHolder() {

        }

        public AssetViewHolder(View itemView) {
            setItemView(itemView);
        }

        public void setItemView(View itemView) {
            playButtonView = itemView.findViewById(R.id.play_button);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            playButton = playButtonView.findViewById(R.id.video_play_icon_view);
        }
    }

    /**
     * One holder is reused for every tile and repointed by setItemView before each use, so its
     * fields describe only the last tile populated.
     */
    private AssetViewHolder holder = new AssetViewHolder();

    /**
     * A tile's position in this array is also the index into article.getNewsItems(), so the
     * article needs at least four children or get throws IndexOutOfBoundsException.
     */
    private final int[] MULTI_ASSET_IDS = {R.id.main_image, R.id.top_left_image, R.id.bottom_left_image,
                                           R.id.top_right_image};

    private AssetPressedListener assetPressedListener;

    private int tabletAssetThreshold;

    public TabletFeaturedAssetDecorator(ArticleFragmentDecorator wrappedDecorator) {
        this(wrappedDecorator, MAX_ASSET_COUNT);
    }

    public TabletFeaturedAssetDecorator(ArticleFragmentDecorator wrappedDecorator, int tabletAssetThreshold) {
        this.wrappedDecorator = wrappedDecorator;
        this.tabletAssetThreshold = tabletAssetThreshold;
    }

    /**
     * Example: with 10 children, the tiles show children 0 to 3, the more view is tagged with
     * index 4, and its text reads "+ 6 more".
     */
    private void decorateMultiAssetViewForModelAtPosition(View multiAssetView, NewsItem article, int itemPosition) {

        final int assetCount = MULTI_ASSET_IDS.length;

        for(int i = 0; i < assetCount; i++) {
            View itemView = multiAssetView.findViewById(MULTI_ASSET_IDS[i]);
            populateAssetViewForSubItemAtPosition(itemView, article, itemPosition, i);
        }

        View moreView = multiAssetView.findViewById(R.id.count_text_container);

        moreView.setOnClickListener(moreOnClick);

        // The more view's tile index is assetCount, one past the last tile.
        setTagsForView(moreView, itemPosition, assetCount);

        int moreCount = article.getNewsItems().size();

        TextView moreTextView = (TextView) multiAssetView.findViewById(R.id.more_media_text);

        moreTextView.setText("+ " + (moreCount - assetCount)  + " more");

    }

    /**
     * An item type of "video" in any case gets a visible play button and videoOnClick. Any other
     * type gets a hidden play button and imageOnClick, and a null type throws
     * NullPointerException.
     */
    private void populateAssetViewForSubItemAtPosition(View view, NewsItem article, int parentIndex, int positionInParent) {

        NewsItem item =  article.getNewsItems().get(positionInParent);

        // Must run first, because the following steps all work through the holder's fields.
        holder.setItemView(view);

        int playButtonVisibility = View.GONE;
        View.OnClickListener onClick = imageOnClick;

        if(item.getItemType().equalsIgnoreCase("video")) {
            playButtonVisibility = View.VISIBLE;
            onClick = videoOnClick;
        }

        populateHolderImageForSubItemAtPosition(holder, article, positionInParent);

        setTagsForHolder(holder, parentIndex, positionInParent);

        setOnClickForHolder(holder, onClick);

        holder.playButtonView.setVisibility(playButtonVisibility);

    }

    /**
     * The tags are unboxed from Integer, so a view missing either tag throws NullPointerException.
     * setTagsForView sets both.
     */
    private final View.OnClickListener moreOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int itemIndex = (Integer) v.getTag(R.id.item_position_tag);
            int sectionIndex = (Integer) v.getTag(R.id.sub_item_index_tag);

            if(assetPressedListener != null) {
                assetPressedListener.moreItemPressed(v, itemIndex, sectionIndex);
            }

        }
    };

    /**
     * Same tag reading as moreOnClick, but it reports a video tap.
     */
    private final View.OnClickListener videoOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            int itemIndex = (Integer) v.getTag(R.id.item_position_tag);
            int sectionIndex = (Integer) v.getTag(R.id.sub_item_index_tag);

            if(assetPressedListener != null) {
                assetPressedListener.videoItemPressed(v, itemIndex, sectionIndex);
            }

        }
    };

    /**
     * Same tag reading as moreOnClick, but it reports an image tap.
     */
    private final View.OnClickListener imageOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int itemIndex = (Integer) v.getTag(R.id.item_position_tag);
            int sectionIndex = (Integer) v.getTag(R.id.sub_item_index_tag);

            if(assetPressedListener != null) {
                assetPressedListener.imageItemPressed(v, itemIndex, sectionIndex);
            }

        }
    };


    /**
     * A null image URL becomes an empty string, and any other URL goes through ImageUrlScrubber
     * before loading. fitCenter scales the image to fit inside the view while keeping its aspect
     * ratio.
     */
    private void populateHolderImageForSubItemAtPosition(AssetViewHolder holder, NewsItem article, int index) {

        String imageUrl = "";

        NewsItem newsItem = article.getNewsItems().get(index);

        if (newsItem.getImageUrl() != null) {
            imageUrl = ImageUrlScrubber.scrub(newsItem.getImageUrl());
        }

        Glide.with(holder.imageView)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .fitCenter())
                .into(holder.imageView);

    }

    /**
     * All three views get the same listener, so taps on the image, the play area or the icon give
     * the same callback.
     */
    private void setOnClickForHolder(AssetViewHolder holder, View.OnClickListener onClick) {
        holder.playButton.setOnClickListener(onClick);
        holder.imageView.setOnClickListener(onClick);
        holder.playButtonView.setOnClickListener(onClick);
    }

    private void setTagsForHolder(AssetViewHolder holder, int parentIndex, int positionInParent) {

        setTagsForView(holder.playButtonView, parentIndex, positionInParent);
        setTagsForView(holder.playButton,parentIndex, positionInParent);
        setTagsForView(holder.imageView,parentIndex, positionInParent);

    }

    /**
     * These two keys are the ones the click listeners read back.
     */
    private void setTagsForView(View view, int itemIndex, int overallIndex) {
        view.setTag(R.id.item_position_tag, itemIndex);
        view.setTag(R.id.sub_item_index_tag, overallIndex);

    }

    /**
     * May be null; taps are then ignored.
     */
    public void setAssetPressedListener(AssetPressedListener assetPressedListener) {
        this.assetPressedListener = assetPressedListener;
    }

    @Override
    public void decorateFragmentForItem(ArticleFragment articleFragment, NewsItem article) {

    }
}
