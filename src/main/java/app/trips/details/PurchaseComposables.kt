/*
 * Holds small stateless composable content pieces. Each piece is an object with a composable
 * invoke and is exposed again through a val, so callers can pass it as slot content. Two pieces
 * show the receipt error string in labelLarge. Two show nothing, and one shows nothing inside a
 * row scope. Two draw a tripStatusBanner from a background colour, a text colour and a message.
 */
package app.trips.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltenor.meltenor.R
import androidx.compose.ui.Modifier
import theme.AppColors

object PurchaseComposables {

    object ErrorTextLambda {
        @Composable
        operator fun invoke(): Unit {
            Text(
                text = stringResource(R.string.receipt_error),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    object PlaceholderLambda {
        @Composable
        operator fun invoke() {
            // The bare Unit is an expression with no effect, so this piece draws nothing, just
            // like NoOpLambda.
            Unit
        }
    }

    object NoOpLambda {
        @Composable
        operator fun invoke() {}
    }

    object TextLambda {
        @Composable
        operator fun invoke(): Unit {
            Text(
                text = stringResource(R.string.receipt_error),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    object WarningLambda {
        @Composable
        operator fun invoke() {
            tripStatusBanner(
                AppColors.accentBackground,
                AppColors.accentLight,
                stringResource(R.string.purchase_warning),
                Modifier
            )
        }
    }

    object InfoBannerLambda {
        @Composable
        operator fun invoke() {
            tripStatusBanner(
                AppColors.bannerBackground,
                AppColors.bannerText,
                stringResource(2131886560),
                Modifier
            )
        }
    }

    object EmptyRowLambda {
        @Composable
        operator fun invoke(scope: RowScope) {
            // Leer
        }
    }

    /**
     * Each val points to the singleton object itself, so all callers share the same instance.
     */
    val errorTextComposable = ErrorTextLambda
    val placeholderComposable = PlaceholderLambda
    val noOpComposable = NoOpLambda
    val textComposable = TextLambda
    val warningComposable = WarningLambda
    val infoBannerComposable = InfoBannerLambda
    val emptyRowComposable = EmptyRowLambda

}
