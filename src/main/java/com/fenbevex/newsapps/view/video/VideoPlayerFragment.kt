/*
 * Declares a Fragment subclass that adds nothing to Fragment's default behaviour.
 */
package com.fenbevex.newsapps.view.video

import androidx.fragment.app.Fragment

class VideoPlayerFragment : Fragment()
