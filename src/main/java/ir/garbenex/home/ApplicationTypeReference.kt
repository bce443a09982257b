/*
 * Declares the complete generic type Application as an Injekt type reference.
 */
package ir.garbenex.home

import android.app.Application

import uy.kohesive.injekt.api.FullTypeReference

class ApplicationTypeReference : FullTypeReference<Application>()
