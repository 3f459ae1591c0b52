package aws.sdk.kotlin.services.apigateway.model

/**
 * The operation of a patch: `add`, `remove`, `replace`, `move`, `copy` or `test`. Any other value
 * is kept as [SdkUnknown].
 */
sealed class Op {
    /**
     * The exact string sent and received, as opposed to toString, which gives the member name.
     */
    abstract val value: String

    object Add : Op() {
        override val value: String = "add"
        /**
         * For example, Add has value "add" but prints as "Add".
         */
        override fun toString(): String = "Add"
    }

    object Remove : Op() {
        override val value: String = "remove"
        override fun toString(): String = "Remove"
    }

    object Replace : Op() {
        override val value: String = "replace"
        override fun toString(): String = "Replace"
    }

    object Move : Op() {
        override val value: String = "move"
        override fun toString(): String = "Move"
    }

    object Copy : Op() {
        override val value: String = "copy"
        override fun toString(): String = "Copy"
    }

    object Test : Op() {
        override val value: String = "test"
        override fun toString(): String = "Test"
    }

    /**
     * Keeps any unrecognised string, so its value is preserved. As a data class, two instances
     * with the same string are equal.
     */
    data class SdkUnknown(override val value: String) : Op() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Lists the same six members as fromValue, but separately, so a new member must be added
         * to both.
         */
        private val values: List<Op> = listOf(
            Add,
            Remove,
            Replace,
            Move,
            Copy,
            Test
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): Op = when (value) {
            "add" -> Add
            "remove" -> Remove
            "replace" -> Replace
            "move" -> Move
            "copy" -> Copy
            "test" -> Test
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<Op> = values
    }
}
