package ir.garbenex.home

import tachiyomi.domain.history.interactor.GetNextChapters

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [GetNextChapters]. */
class HomeModelSpecialGet3 : FullTypeReference<GetNextChapters>()
