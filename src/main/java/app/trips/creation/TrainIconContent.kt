/*
 * Draws one labelled train choice, with a square icon above a centred label filling its parent.
 * The icon is tinted as selected only while the shared selection state is 2. Reading that state
 * here makes the tint follow the selection as it changes.
 */
package app.trips.creation

import com.meltenor.meltenor.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.ThemeColorTokens
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/**
 * iconSize in dp is applied to width and height alike, so 24.0 gives a 24 by 24 dp square.
 */
@Composable
@Suppress("FunctionName")
internal fun TrainIconContent(selectedType: MutableState<Int>, iconSize: Double) {
    // The column fills the available space and centres its two children.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This 2 dp bottom padding plus the label's 2 dp top padding keeps icon and text 4 dp
        // apart.
        Icon(
            painter = painterResource(id = R.drawable.train),
            contentDescription = "Train Icon",
            modifier = Modifier
                .padding(bottom = 2.dp)
                .size(width = iconSize.dp, height = iconSize.dp),
            tint = if (selectedType.value == 2) ThemeColorTokens.selectedTint else ColorPalette.unselectedTint
        )
        // The label keeps one colour in both states; only the icon tint shows the selection.
        Text(
            text = stringResource(id = R.string.train),
            modifier = Modifier.padding(top = 2.dp),
            color = ThemeColorTokens.labelColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

    }
}
