// Stand-in for Outbrain OBRecommendation (SDK not served): the interface of one recommendation, as the app's OBDebugReccomendation implements it.
package com.outbrain.OBSDK.Entities;

import java.util.Date;

public interface OBRecommendation {
    String getAdvertiserName();

    String getAudienceCampaignsLabel();

    String getAuthor();

    String getBrandedCardCtaText();

    String getCategoryName();

    String getContent();

    OBDisclosure getDisclosure();

    OBThumbnail getLogo();

    String getPaidContentId();

    String getPosition();

    Date getPublishDate();

    String getSourceName();

    OBThumbnail getThumbnail();

    boolean isPaid();

    boolean isRTB();

    boolean isSameSource();

    boolean isVideo();

    boolean shouldDisplayDisclosureIcon();
}
