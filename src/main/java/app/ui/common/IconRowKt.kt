/*
 * Draws a clickable list row at least 58dp tall with an icon chosen from IconType, a title above a
 * subtitle, and an optional trailing triangle. The when gives each IconType its own drawable, so
 * the row's look is driven by the enum value alone. The triangle shows only when expanded is true.
 * Unlike FlagItem, this row keeps the default click indication.
 */
package app.ui.common

import com.meltenor.meltenor.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.ui.theme.iconTint
import app.ui.theme.textRed
import app.ui.theme.textWhite

@Composable
fun IconRow( title : String, subtitle : String, iconType : IconType,
             onClick: () -> Unit,modifier: Modifier =  Modifier,
             expanded: Boolean){
    // Used as an expression over the enum, this when must cover every IconType, so a new constant
    // will not compile until it gets a drawable here.
    @DrawableRes
    val res = when(iconType) {
        IconType.I_CALENDAR -> (R.drawable.ic_calendar)
        IconType.I_PERSON -> (R.drawable.ic_outline_person_outline_28)
        IconType.I_LOCATION -> (R.drawable.ic_place_ticket_28)
        IconType.I_DASHBOARD -> R.drawable.ic_dashboard_70
        IconType.I_TEXT -> (R.drawable.ic_text_info_28)
    }
    Row (modifier = modifier
        .fillMaxWidth(1f)
        .background(MaterialTheme.colorScheme.background)
        .defaultMinSize(minHeight = 58.dp)
        .clickable(
            onClick = onClick
        ),
        verticalAlignment = Alignment.CenterVertically
    ){
        Image( painterResource(res), "Icon",modifier = Modifier
            .padding(start = 16.dp,top=0.dp, bottom = 0.dp, end = 0.dp)
            .size(30.dp,30.dp)
        )
        // The text column fills 83 percent of the width it is offered after its 16dp start
        // padding, leaving room for the trailing triangle.
        Column (modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp).fillMaxWidth(0.83f),
            verticalArrangement = Arrangement.Center
            ){
            Text(title, color = textRed,
                modifier = Modifier.padding(start=0.dp,end = 0.dp,top=0.dp,bottom = 4.dp),
                style = MaterialTheme.typography.bodyLarge
            )
            Text(subtitle, color = textWhite,
                modifier = Modifier.padding(start=0.dp,end = 0.dp,top=0.dp,bottom = 4.dp),
                style = MaterialTheme.typography.bodySmall)
        }
        // When collapsed, nothing follows the column, so the row ends after the text.
        if (expanded) {
            // The spacer takes the leftover width so the triangle sits at the right end.
            Spacer(Modifier.weight(1f,true)
                )
            // Tinted with iconTint through a color filter, with only 16dp end padding and no fixed
            // size.
            Image(painterResource(R.drawable.ic_triangle),
                "Disclosure",modifier = Modifier
                    .padding(0.dp,0.dp,16.dp,0.dp)
                ,colorFilter = ColorFilter.tint(iconTint))
        }

    }

}

/** Which icon an IconRow shows. */
enum class IconType { I_CALENDAR, I_PERSON, I_LOCATION, I_DASHBOARD, I_TEXT }
