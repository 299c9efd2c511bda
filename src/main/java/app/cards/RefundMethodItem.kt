/*
 * Renders one saved refund method as a single clickable row. The icon and label come from the
 * RefundMethod's resources, and the identifier line, or the subtitle in its place, turns
 * error-coloured when the status is DECLINED. The caller supplies the background colour and the
 * trailing content, which sits at the row's end after the default mark.
 */
package app.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.refunds.RefundMethod
import app.refunds.RefundStatus
import com.meltenor.meltenor.R

/**
 * One saved refund method: its icon and label, the identifier the server shows (e.g. "**** 1234"), a
 * "default" mark, and [trailing] (the row's menu). [subtitle] replaces the identifier when given.
 */
@Composable
fun RefundMethodItem(
    methodType: RefundMethod,
    methodId: String,
    isDefault: Boolean,
    methodState: RefundStatus,
    subtitle: String?,
    backgroundColor: Color,
    borderColor: Color,
    trailing: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // The whole row, including the trailing content, sits inside one clickable area.
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(methodType.iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(stringResource(methodType.labelRes), style = MaterialTheme.typography.bodyLarge)
            // A non-null subtitle, even an empty one, replaces methodId.
            Text(
                subtitle ?: methodId,
                style = MaterialTheme.typography.bodyMedium,
                color = if (methodState == RefundStatus.DECLINED) MaterialTheme.colorScheme.error else Color.Unspecified,
            )
        }
        // The default mark is shown only for the default method and sits just before the trailing
        // content.
        if (isDefault) Text(stringResource(R.string.refund_method_default), style = MaterialTheme.typography.labelSmall)
        trailing()
    }
}
