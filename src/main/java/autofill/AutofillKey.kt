package autofill

// Every instance compares equal to any other; hashing is not supported.
class AutofillKey {
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Non-AutofillKey values, including null, never compare equal.
        if (other !is AutofillKey) return false
        return true
    }
}
