/*
 * Captures the full AlertsPreferences type as an Injekt type reference for typed lookups.
 */
package ir.garbenex.auth

import ir.garbenex.alerts.AlertsPreferences
import uy.kohesive.injekt.api.FullTypeReference

class AlertsPreferencesTypeReference : FullTypeReference<AlertsPreferences>()
