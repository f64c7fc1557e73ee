/*
 * Stand-in for an app-store billing service (not rebuilt here). Every purchase answers unpaid;
 * only a test's own call to answerPaidForTest makes it answer paid.
 */
package billing

object BillingStandIn {

    private var paid = false

    fun answerPaidForTest(paid: Boolean) {
        this.paid = paid
    }

    fun purchase(@Suppress("UNUSED_PARAMETER") productId: String, onResult: (paid: Boolean) -> Unit) {
        onResult(paid)
    }
}
