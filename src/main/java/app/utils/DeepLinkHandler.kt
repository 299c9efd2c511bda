package app.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavController
import com.google.android.play.core.review.ReviewManagerFactory

// Non-web deep links are colon-separated: <scheme>:<section>:<target>

object DeepLinkHandler {

    /**
     * Builds an action without running it. Web URLs open in a Custom Tab. Any other link needs the
     * form "meltenor:<section>:<target>" with at least three parts, or it gets DefaultAction.
     */
    fun resolveDeepLink(url: String, context: Context, navController: NavController): () -> Unit {
        return when {
            // The "http" prefix matches https URLs as well.
            url.startsWith("http") -> {{
                val customTabsIntent = CustomTabsIntent.Builder()
                    .build()
                customTabsIntent.launchUrl(context, Uri.parse(url))
            }}

            else -> {
                // Splits on every colon, and segments after the third are ignored.
                val parts = url.split(":")
                if (parts.first() == "meltenor" && parts.size > 2) {
                    when(parts[1]) {
                        "trip" -> {
                            // For example, "meltenor:trip:42" navigates to "tripDetails/42/false".
                            val route = "tripDetails/" + parts[2] + "/false"
                            val openTrip: () -> Unit = { navController.navigate(route) }
                            openTrip
                        }
                        "user" -> {
                            when (parts[2]) {
                                "profile" -> {{ navController.navigate("account") }}
                                else -> DefaultAction.instance
                            }
                        }
                        "refresh" -> RefreshAction.instance
                        "appstore" -> {
                            when (parts[2]) {
                                "rate" -> {{
                                    // In-app review with the Play Core library
                                    val applicationContext: Context = context.applicationContext ?: context

                                    val manager = ReviewManagerFactory.create(applicationContext)
                                    val request = manager.requestReviewFlow()
                                    request.addOnCompleteListener { task ->
                                        when {
                                            task.isSuccessful -> {               // Start the review flow.
                                                val reviewInfo = task.result
                                                val reviewFlow = manager.launchReviewFlow(context as Activity, reviewInfo)
                                                reviewFlow.addOnCompleteListener {
                                                    // The flow has finished; continue regardless of the result.
                                                }
                                            }
                                            else -> {
                                                // There was some problem, continue regardless of the result.
                                            }
                                        }
                                    }
                                }}
                                else -> DefaultAction.instance
                            }
                        }
                        else -> DefaultAction.instance
                    }
                } else {
                    DefaultAction.instance
                }
            }
        }
    }

}
