package ir.garbenex.auth

class PendingActionRun<Data>(
    val signInContext: SignInContext,
    val message: PendingMessage,
    val block: (State<Data>) -> Unit,
) {
    override fun equals(other: Any?): Boolean {
        // signInContext must be the same instance; message and block compare with equals, so
        // separately created lambdas never match.
        return this === other || (other is PendingActionRun<*>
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
