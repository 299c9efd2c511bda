/*
 * Shows a purchase's files and single images in two navigation destinations that share one top-bar
 * helper. DocumentsViewer turns its route argument into PurchaseDocument objects through
 * parsePurchaseDocuments and lists them by position with a thumbnail. A tap sends a PDF to an
 * external browser tab and any other file to the imageViewer route with its URL encoded, where
 * ImageViewer loads it full size. Neither screen draws its top bar; both pass it to the onTopBar
 * callback.
 */
package app.screens.viewer

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.meltenor.meltenor.R
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.network.models.purchases.PurchaseDocument
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Sends a top bar with the given title, an empty second lambda and a back arrow that pops the back
 * stack. The effect is keyed on the callback, so it runs again only when a different callback is
 * passed, not when the title changes.
 */
@Composable
private fun ViewerTopBar(navController: NavController, title: String, onTopBar: (TopAppBarState) -> Unit) {
    LaunchedEffect(onTopBar) {
        onTopBar(TopAppBarState(title, {}, {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }))
    }
}

/** Route "imageViewer/{imageUrl}": one image, full screen. */
@Composable
fun ImageViewer(navController: NavController, imageUrl: String, onTopBar: (TopAppBarState) -> Unit) {
    // The title is empty, so the back arrow is the bar's only content here.
    ViewerTopBar(navController, "", onTopBar)
    AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize())
}

/**
 * The files of the documentsViewer argument: a purchase's files as their list's toString(), each
 * element the URL-encoded JSON of a PurchaseDocument (navigation may already have decoded them).
 */
fun parsePurchaseDocuments(argument: String): List<PurchaseDocument> {
    // Builds a fresh Moshi instance on each call; lenient() lets the adapter accept JSON that
    // strict parsing would reject.
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PurchaseDocument::class.java).lenient()
    // Undoes List.toString(): strips the brackets and splits on comma-space, so "[a, b]" gives "a"
    // and "b". "[]" leaves one blank piece that the filter drops, so an empty list yields no
    // documents. URL encoding escapes both comma and space, so an encoded element never contains
    // the separator.
    return argument.trim().removePrefix("[").removeSuffix("]").split(", ").filter { it.isNotBlank() }.mapNotNull {
        // A piece that already starts with "{" is taken as decoded JSON; anything else is
        // URL-decoded first.
        val json = if (it.startsWith("{")) it else URLDecoder.decode(it, "utf-8")
        // An element that throws while parsing, or parses to null, is dropped and does not fail
        // the whole list.
        runCatching { adapter.fromJson(json) }.getOrNull()
    }
}

/**
 * Route "documentsViewer/{purchaseDocuments}": a purchase's files; an image opens in the image
 * viewer, a PDF in the browser's document viewer.
 */
@Composable
fun DocumentsViewer(navController: NavController, purchaseDocuments: String, onTopBar: (TopAppBarState) -> Unit) {
    val context = LocalContext.current
    // Parsed once per argument value, not on every recomposition.
    val documents = remember(purchaseDocuments) { parsePurchaseDocuments(purchaseDocuments) }
    ViewerTopBar(navController, stringResource(R.string.upload_documents), onTopBar)
    LazyColumn(Modifier.fillMaxSize()) {
        itemsIndexed(documents) { index, document ->
            ListItem(
                headlineContent = { Text("${index + 1}") },
                leadingContent = { AsyncImage(model = document.mediaUrlThumb, contentDescription = null) },
                modifier = Modifier.clickable {
                    // The query string is cut off before the check, so a URL such as
                    // "scan.PDF?token=1" still counts as a PDF, and the comparison ignores case.
                    if (document.mediaUrl.substringBefore('?').endsWith(".pdf", true)) {
                        // The document URL is encoded and passed as a query parameter to an
                        // external embedded document viewer, which opens in a custom tab.
                        CustomTabsIntent.Builder().build()
                            .launchUrl(context, Uri.parse("https://docs.google.com/gview?embedded=true&url=${URLEncoder.encode(document.mediaUrl, "utf-8")}"))
                    } else {
                        // Encoding keeps the URL's slashes and query inside the single {imageUrl}
                        // path segment.
                        navController.navigate("imageViewer/${URLEncoder.encode(document.mediaUrl, "utf-8")}")
                    }
                }
            )
        }
    }
}
