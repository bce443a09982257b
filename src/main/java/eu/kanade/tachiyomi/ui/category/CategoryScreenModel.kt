package eu.kanade.tachiyomi.ui.category

import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tachiyomi.domain.category.interactor.CreateCategoryWithName
import tachiyomi.domain.category.interactor.GetCategories
import tachiyomi.domain.category.model.Category
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** The user's categories from the database, in their order; the system one is left out. */
class CategoryScreenModel : ScreenModel {

    private val getCategories: GetCategories = Injekt.get()
    private val createCategoryWithName: CreateCategoryWithName = Injekt.get()

    private val _categories = MutableStateFlow(emptyList<Category>())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    init {
        screenModelScope.launch { reload() }
    }

    /** Adds the category after the last one, then reads the list again. */
    fun create(name: String) {
        screenModelScope.launch {
            createCategoryWithName.await(name)
            reload()
        }
    }

    private suspend fun reload() {
        _categories.value = getCategories.await().filterNot { it.isSystemCategory }
    }
}
