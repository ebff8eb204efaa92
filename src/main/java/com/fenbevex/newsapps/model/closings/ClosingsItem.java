/*
 * Empty marker interface that the closings item classes implement so they share one common type.
 */
package com.fenbevex.newsapps.model.closings;

public interface ClosingsItem {

}
