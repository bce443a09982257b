package ir.garbenex.home

import tachiyomi.domain.manga.interactor.GetManga

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [GetManga]. */
class HomeModelSpecialGet5 : FullTypeReference<GetManga>()
