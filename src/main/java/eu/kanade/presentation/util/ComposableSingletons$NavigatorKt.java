/*
 * Holds one shared composable lambda used to draw screens during transitions.
 */
package eu.kanade.presentation.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The screen-transition content: draws the screen that the transition is showing. */
public abstract class ComposableSingletons$NavigatorKt {
    /**
     * Casts the second argument to a Screen and calls its Content with the given composer and zero
     * change flags; the first and last arguments are ignored.
     */
    public static final ComposableLambdaImpl _lambda$_345713788 = new ComposableLambdaImpl(-345713788, false, (Function4<Object, Object, Object, Object, Object>) (scope, screen, composer, changed) -> {
        ((cafe.adriel.voyager.core.screen.Screen) screen).Content((Composer) composer, 0);
        return Unit.INSTANCE;
    });
}
