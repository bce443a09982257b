package ir.garbenex.home

import eu.kanade.tachiyomi.data.download.DownloadManager

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [DownloadManager]. */
class HomeModelSpecialGet6 : FullTypeReference<DownloadManager>()
