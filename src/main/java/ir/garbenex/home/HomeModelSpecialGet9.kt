package ir.garbenex.home

import ir.garbenex.onboarding.OnboardingPreferences

import uy.kohesive.injekt.api.FullTypeReference

/** Injekt type token for [OnboardingPreferences]. */
class HomeModelSpecialGet9 : FullTypeReference<OnboardingPreferences>()
