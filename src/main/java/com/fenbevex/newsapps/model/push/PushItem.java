/*
 * Marker type with no members, shared by the push rows such as tag items and enabled items.
 */
package com.fenbevex.newsapps.model.push;

public interface PushItem {

}
