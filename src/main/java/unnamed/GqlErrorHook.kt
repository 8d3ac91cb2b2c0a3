package unnamed

/** Maps GQL client errors; 22 keeps the error and logs it. */
class GqlErrorHook(private val kind: Byte) : (Throwable) -> Throwable {
    override fun invoke(error: Throwable): Throwable {
        Log2.log("gql: " + error.javaClass.simpleName + ": " + error.message)
        return error
    }
}
