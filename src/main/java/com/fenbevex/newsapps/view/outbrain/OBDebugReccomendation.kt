/*
 * Implements the OBRecommendation interface with fixed values, so recommendation views can be
 * built without fetched data. Each getter returns a constant string or flag, and the object
 * reports itself as paid and RTB, not a video and not from the same source. The disclosure, logo
 * and thumbnail getters build a new JSONObject on every call and wrap it in the SDK's entity type.
 * The logo and thumbnail share one image with width 300 and height 400, both stored as strings.
 * getPublishDate returns the current time at each call, so two calls can differ.
 */
package com.fenbevex.newsapps.view.outbrain

import com.outbrain.OBSDK.Entities.OBDisclosure
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Entities.OBThumbnail
import java.util.Date
import org.json.JSONObject

class OBDebugReccomendation : OBRecommendation {
    override fun getAdvertiserName(): String {
        return "Test advertiser"
    }

    override fun getAudienceCampaignsLabel(): String {
        return ""
    }

    override fun getAuthor(): String {
        return "Test Author"
    }

    override fun getBrandedCardCtaText(): String {
        return "Test Branded Card Text"
    }

    override fun getCategoryName(): String {
        return "Test Catgory Name"
    }

    override fun getContent(): String {
        return "THIS IS TEST CONTENT"
    }

    override fun getDisclosure(): OBDisclosure {
        val disclosureJson = JSONObject()
        disclosureJson.put("icon", "https://images.outbrain.com/Imaginarium/api/uuid/44b88eda15ca52f93b565c2780f98ba11a6adf9245a2e08a4bb9c2155a731761/64/64/1.0")
        disclosureJson.put("url", "http://preferences-mgr.trustarc.com/?type=mediaforce&pid=mediaforce01&aid=mediaforce01&cid=63_ssl&w=1&h=1&language=en")
        return OBDisclosure(disclosureJson)
    }

    override fun getLogo(): OBThumbnail {
        val logoJson = JSONObject()
        logoJson.put("url", "https://images2.minutemediacdn.com/image/upload/c_crop,h_1193,w_2121,x_0,y_64/f_auto,q_auto,w_1100/v1565279671/shape/mentalfloss/578211-gettyimages-542930526.jpg")
        logoJson.put("width", "300")
        logoJson.put("height", "400")

        return OBThumbnail(logoJson)
    }

    override fun getPaidContentId(): String {
        return ""
    }

    override fun getPosition(): String {
        return ""
    }

    override fun getPublishDate(): Date {
        return Date()
    }

    override fun getSourceName(): String {
        return "Test Source"
    }

    override fun getThumbnail(): OBThumbnail {
        val thumbNailJson = JSONObject()
        thumbNailJson.put("url", "https://images2.minutemediacdn.com/image/upload/c_crop,h_1193,w_2121,x_0,y_64/f_auto,q_auto,w_1100/v1565279671/shape/mentalfloss/578211-gettyimages-542930526.jpg")
        thumbNailJson.put("width", "300")
        thumbNailJson.put("height", "400")

        return OBThumbnail(thumbNailJson)
    }

    override fun isPaid(): Boolean {
       return true
    }

    override fun isRTB(): Boolean {
        return true
    }

    override fun isSameSource(): Boolean {
        return false
    }

    override fun isVideo(): Boolean {
        return false
    }

    override fun shouldDisplayDisclosureIcon(): Boolean {
        return true
    }

}
