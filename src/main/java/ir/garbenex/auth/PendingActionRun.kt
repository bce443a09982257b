/*
 * Holds a paused run of a sign-in context, a message and a callback, and compares runs by context
 * identity plus equal message and callback.
 */
package ir.garbenex.auth

/** An action a sign-in round trip pauses; [Run] is resumed after sign-in through [PendingActions]. */
sealed interface PendingAction {
class Run(
    val signInContext: SignInContext,
    val message: PendingMessage,
    val block: () -> Unit,
) : PendingAction {
    override fun equals(other: Any?): Boolean {
        // The context must be the very same instance, while message and block are compared with
        // their own equals.
        return this === other || (other is Run
            && signInContext === other.signInContext
            && message == other.message
            && block == other.block)
    }

    override fun hashCode(): Int {
        var result = signInContext.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + block.hashCode()
        return result
    }

    override fun toString(): String {
        return "Run(signInContext=$signInContext, message=$message, block=$block)"
    }
}
}
