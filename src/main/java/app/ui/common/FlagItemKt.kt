/*
 * Draws one full-width tappable row: a flag image, a label in the given color, and a disclosure
 * arrow at the right. The arrow's rotation follows expanded, so the caller owns the open state and
 * flips it in onClick. The row keeps no state of its own.
 */
package app.ui.common

import com.meltenor.meltenor.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.ui.theme.textRed

@Composable
fun FlagItem(text : String, @DrawableRes flagRes: Int,expanded: Boolean, onClick:() -> Unit,
             modifier: Modifier =  Modifier,
             textColor : Color = textRed
) {
    // remember keeps the same interaction source across recompositions instead of making a new one
    // each time.
    Row (modifier = modifier
        .fillMaxWidth(1f)
        .background(MaterialTheme.colorScheme.background)
        // clickable without a ripple indication
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() }
        ),
        verticalAlignment = Alignment.CenterVertically){
        // The flag is a fixed 24dp square with 16dp start padding, whatever size the drawable has.
        Image(painterResource(flagRes), "Flag",
            modifier = Modifier.padding(start=16.dp).size(24.dp,24.dp))
        Text(text, modifier = Modifier.padding(start=10.dp,end=0.dp,top=19.dp,bottom=19.dp),
            color = textColor,
            style = MaterialTheme.typography.titleLarge)
        // Takes the width left over by the text, which pushes the arrow to the right end.
        Spacer(Modifier.weight(1f, fill = true))
        // Turned 90 degrees when expanded and 0 when collapsed; the drawable's own direction
        // decides where either points.
        Image(painterResource(R.drawable.ic_expand_arrow), "disclosure" ,
            modifier = Modifier.padding(end = 16.dp).size(24.dp).rotate(if (expanded) { 90f } else { 0f })
        )
    }
}
