/*
 * Holds reusable row-scoped composable slots: one that draws nothing and three that each draw a
 * country flag icon followed by the localized country name. The flags keep their own drawable
 * colours because the icon tint is Color.Unspecified. A 6 dp end padding separates each icon from
 * its text, and the text uses the theme's backgroundCommon colour.
 */
package app.documents

import app.theme.ThemeColorTokens
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltenor.meltenor.R

object CountryFlagComposables {

    /**
     * Slot that draws nothing, for callers that need a RowScope lambda but want no content in it.
     */
    val emptyContent: @Composable RowScope.() -> Unit = {
    }
    val frenchFlagContent: @Composable RowScope.() -> Unit = {
            Icon(
                painter = painterResource(id = R.drawable.flag_fr),
                contentDescription = "French Flag",
                modifier = Modifier.padding(end = 6.dp),tint = Color.Unspecified
            )
            Text(text = stringResource(R.string.country_france), color = ThemeColorTokens.backgroundCommon)
    }
    val belgianFlagContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.flag_be),
            contentDescription = "Belgian Flag",
            modifier = Modifier.padding(end = 6.dp),tint = Color.Unspecified
        )
        Text(text = stringResource(R.string.country_belgium), color = ThemeColorTokens.backgroundCommon)
    }
    val spanishFlagContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.flag_es),
            contentDescription = "Spanish Flag",
            modifier = Modifier.padding(end = 6.dp),tint = Color.Unspecified
        )
        Text(text = stringResource(R.string.country_spain), color = ThemeColorTokens.backgroundCommon)
    }

}
