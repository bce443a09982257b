package ir.garbenex.home

import tachiyomi.domain.history.interactor.GetHistory

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [GetHistory]. */
class HomeModelSpecialGet1 : FullTypeReference<GetHistory>()
