/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.fenbevex.newsapps.view.outbrain;

public abstract class AbstractOutbrainFooterWidget {
}
