package ir.garbenex.auth

/**
 * What the sign-in prompt is about. [Manga] carries a work (its title and optional cover);
 * [None] means no specific work is involved.
 */
sealed interface SignInSubject {
    /**
     * A null coverUrl means there is no cover; the title is always present.
     */
    data class Manga(val title: String, val coverUrl: String?) : SignInSubject

    data object None : SignInSubject
}
