package eu.kanade.tachiyomi.ui.updates

import tachiyomi.domain.updates.model.UpdatesWithRelations

/** An entry of the updates list: the update it shows. */
data class UpdatesItem(val update: UpdatesWithRelations)
