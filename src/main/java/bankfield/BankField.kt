package bankfield

/** The country-specific fields of a bank refund method; each is sent under its own name in BankAddition. */
enum class BankField {
    ROUTING_NUMBER,
    INSTITUTION_NUMBER,
    TRANSIT_NUMBER,
    BSB_CODE,
    RUT_NUMBER,
    SORT_CODE,
    ACCOUNT_TYPE,
    BRANCH_NAME,
    BANK_NAME,
    BRANCH_CODE,
    CPF,
    IFSC,
}
