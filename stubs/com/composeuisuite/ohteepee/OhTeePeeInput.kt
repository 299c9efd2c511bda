// Stands in for the OTP code field of com.composeuisuite:ohteepee (not served here): one hidden text
// field drawn as a row of cells, each styled by its state (empty, active, filled, error). It hands
// back the digits typed and whether every cell is filled.
package com.composeuisuite.ohteepee

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import com.composeuisuite.ohteepee.configuration.OhTeePeeConfigurations

@Composable
fun OhTeePeeInput(
    value: String,
    onValueChange: (newValue: String, isValid: Boolean) -> Unit,
    configurations: OhTeePeeConfigurations,
    modifier: Modifier = Modifier,
    isValueInvalid: Boolean = false,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.NumberPassword,
) {
    val count = configurations.cellsCount
    BasicTextField(
        value = value,
        onValueChange = { typed ->
            val digits = typed.filter { it.isDigit() }.take(count)
            onValueChange(digits, digits.length == count)
        },
        modifier = modifier.testTag("OhTeePeeInput"),
        enabled = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        decorationBox = {
            Row {
                for (i in 0 until count) {
                    val config = with(configurations) {
                        when {
                            // In this stub an invalid value only switches every cell to
                            // errorCellConfig, and errorAnimationConfig is never read, so nothing
                            // moves, unlike ohteepee, which shakes the row when
                            // errorAnimationConfig is Shake.
                            isValueInvalid -> errorCellConfig
                            i < value.length -> filledCellConfig
                            i == value.length -> activeCellConfig
                            else -> emptyCellConfig
                        }
                    }
                    Box(
                        configurations.cellModifier.background(config.backgroundColor, config.shape)
                            .border(config.borderWidth, config.borderColor, config.shape),
                        contentAlignment = Alignment.Center,
                    ) {
                        val char = value.getOrNull(i)?.toString()
                        Text(char?.let { configurations.obscureText.ifEmpty { it } } ?: configurations.placeHolder, style = config.textStyle)
                    }
                }
            }
        },
    )
}
