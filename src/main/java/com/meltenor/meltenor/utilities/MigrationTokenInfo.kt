package com.meltenor.meltenor.utilities

import androidx.annotation.Keep
import com.meltenor.meltenor.network.models.Token

/** The token info that older app versions kept as JSON under KEY_TOKEN_INFO; MainActivity moves it to secure storage. */
@Keep
data class MigrationTokenInfo(
    val token: Token,
    val email: String
)
