/*
 * Shows a user header row: an avatar image followed by a column with the name above the email,
 * both vertically centered in the row.
 */
package app.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColorTokens
import com.meltenor.meltenor.R

@Composable
fun UserHeader(
    name: String,
    email: String,
    modifier: Modifier,
) {
    // Only the Row takes the caller's modifier; the children inside use fixed padding.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padded 16dp from the start edge only; its content description is a fixed English string.
        Image(
            painter = painterResource(R.drawable.avatar),
            contentDescription = "Avatar",
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        )
        // 16dp horizontal padding separates the text from the avatar and from the row's end.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            Text(
                text = name,
                color = ThemeColorTokens.fieldPlaceholder,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = email,
                color = ThemeColorTokens.secondaryText,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
