/*
 * Renders a clickable, full-width list row in a ConstraintLayout. An icon is pinned to the start,
 * the description follows directly after it, and an optional tag is pinned to the end, all centred
 * vertically. The description can be re-cased, the icon can be given a fixed size, and the tag
 * colours fall back to theme values when none are passed.
 */
package app.checkout

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.DefaultTextColor
import app.theme.TagBackgroundColor
import app.theme.TagTextColor
import com.meltenor.meltenor.screens.common.components.renderPaddedText as PaddedText
import java.util.Locale

@Composable
fun ItemRowWithTagOnBg(
    imageResId: Int,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = DefaultTextColor,
    // Only controls whether the description is re-cased before display
    isEnabled: Boolean = true,
    iconSize: Size? = null,
    tag: String?,
    tagTextColor: Color? = null,
    tagBgColor: Color? = null
) {

    // Your Row composable for each list item
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = onClick)
    ) {
        // tagRef is constrained only when a tag is present; otherwise nothing uses it.
        val (iconRef, textRef, tagRef) = createRefs()

        // Lowercases everything and then title-cases only the first character, so "GIFT CARD"
        // becomes "Gift card". When isEnabled is false, the description is shown exactly as
        // passed.
        val finalDescription = if (isEnabled) {
            description.lowercase()
                .replaceFirstChar {
                    // An empty description stays empty, because replaceFirstChar has no character
                    // to change. Title-casing follows the device's default locale.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        } else {
            description
        }

        val iconModifier = Modifier.constrainAs(iconRef) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
        // The integer width and height are read as dp, so Size(24, 24) gives a 24.dp square. A
        // null iconSize leaves the painter's own size.
        val size = iconSize?.let { iconSize ->
            iconModifier.size(width = iconSize.width.dp, height = iconSize.height.dp)

        } ?: iconModifier // Apply the size only if iconSize is not null

        Image(
            painter = painterResource(id = imageResId),
            contentDescription = "Icon",
            modifier = size,

            colorFilter = null

        )

        // The text has only its start edge linked, with no margin, so it sits directly against the
        // icon.
        Text(
            text = finalDescription,
            modifier = Modifier.constrainAs(textRef) {
                start.linkTo(iconRef.end)
                centerVerticallyTo(parent)
            },
            color = textColor,
            style = MaterialTheme.typography.labelLarge
        )

        // With no tag, nothing is placed at the end of the row.
        if (tag != null) {
            Box(
                modifier = Modifier.constrainAs(tagRef) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
            ) {
                // A null tagTextColor or tagBgColor falls back to the theme's TagTextColor or
                // TagBackgroundColor.
                PaddedText(
                    text = tag,
                    color = tagTextColor ?: TagTextColor,
                    backgroundColor = tagBgColor ?: TagBackgroundColor
                )
            }
        }

    }
}
