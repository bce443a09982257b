package ir.garbenex.home

import tachiyomi.domain.manga.interactor.GetLibraryManga

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [GetLibraryManga]. */
class HomeModelSpecialGet4 : FullTypeReference<GetLibraryManga>()
