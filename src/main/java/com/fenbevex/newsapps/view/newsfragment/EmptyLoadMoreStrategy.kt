/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package com.fenbevex.newsapps.view.newsfragment

class EmptyLoadMoreStrategy
