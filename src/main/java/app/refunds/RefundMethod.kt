package app.refunds

import com.meltenor.meltenor.R

/** A refund method's type as the server names it (`type`), with its icon and label. */
enum class RefundMethod(val type: String, val iconRes: Int, val labelRes: Int) {
    ALIPAY("alipay", R.drawable.ic_refunds, R.string.alipay),
    BANK("bank", R.drawable.ic_bank_account, R.string.bank_transfer),
    PAYPAL("paypal", R.drawable.ic_paypal, R.string.paypal),
    UNIONPAY("unionpay", R.drawable.ic_unionpay, R.string.unionpay),
    WECHAT("wechat", R.drawable.ic_refunds, R.string.wechat),
    CREDIT_CARD("credit_card", R.drawable.ic_credit_card, R.string.credit_card),
    UNKNOWN("", R.drawable.ic_refunds, R.string.payment_method);

    companion object {
        /** Null for a type the app doesn't know. */
        fun fromType(type: String?): RefundMethod? = entries.firstOrNull { it.type == type && it != UNKNOWN }
    }
}

/** A refund method's `status`; also read as the row's state (a disabled method offers no menu). */
enum class RefundStatus {
    VALID, PENDING, DECLINED, DISABLED, UNKNOWN;

    companion object {
        val map = entries.associateBy { it.name.lowercase() }

        fun get(status: String): RefundStatus = map[status] ?: UNKNOWN
    }
}
