package ir.garbenex.home

import tachiyomi.domain.updates.interactor.GetUpdates

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [GetUpdates]. */
class HomeModelSpecialGet2 : FullTypeReference<GetUpdates>()
