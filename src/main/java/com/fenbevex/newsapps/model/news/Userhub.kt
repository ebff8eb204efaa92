package com.fenbevex.newsapps.model.news

import com.fenbevex.newsapps.model.Bookmark

/** The feed's "userhub" block, read and written by utils/gson/UserhubTypeAdapter. */
class Userhub(var uref: String? = null,
              var bookmarks: List<Bookmark> = emptyList())
