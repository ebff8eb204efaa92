/*
 * Declares an empty concrete class with no fields or methods.
 */
package com.fenbevex.newsapps.view.outbrain;

public class DefaultOutbrainFooterWidget
{
}
