/*
 * Declares a class with no constructor parameters, state or behaviour.
 */
package com.fenbevex.newsapps.view.video

class VideoPlayerController
