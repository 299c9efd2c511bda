package app.documents

import android.Manifest
import app.withComponentActivity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.swipe
import androidx.navigation.NavController
import com.meltenor.meltenor.navigation.states.TopAppBarState
import app.utils.CrashReporter
import app.launchers.InvoiceAddLauncher
import app.launchers.SerialNumberPrevalAddLauncher
import app.launchers.PrevalActionsRequiredLauncher
import app.launchers.AdditionalDocActionLauncher
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import app.annotation.SignatureAddScreen
import app.annotation.SignatureAddContent
import app.annotation.SignatureManager
import app.annotation.annotatedDocument
import app.camera.CameraScreen
import com.meltenor.meltenor.network.models.purchases.ActionRequired
import countries.CountrySelector
import org.junit.Rule
import org.junit.rules.RuleChain
import theme.AppTheme
import android.content.ContentProvider
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.imagecard.ImageCard
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import androidx.test.core.app.ApplicationProvider
import androidx.compose.runtime.mutableStateOf
import app.barcode.BarcodeBitmap
import app.upload.UploadController
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.camera.PhotoPickerScreen
import app.taxfree.TFFAddScreen
import app.taxfree.TaxFreeFormContent
import app.taxfree.TaxFreeFormViewModel
import net.quameren.NetworkModule
import app.trips.coroutines.AddAdditionalDocument
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.addPurchase
import backend.BackendServer
import com.meltenor.meltenor.screens.invoices.models.SerialNumber
import java.io.File
import java.net.URL
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.trips.signInToStandIn
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Names the type of the test's content:// files, the way a document picker's provider does. */
class TestFilesProvider : ContentProvider() {
    /**
     * Returning true tells Android the provider is ready; it keeps no state to set up.
     */
    override fun onCreate() = true
    /**
     * The type depends only on the URI's ending: ".pdf" gives application/pdf and anything else
     * image/png.
     */
    override fun getType(uri: Uri) = if (uri.toString().endsWith(".pdf")) "application/pdf" else "image/png"
    /**
     * There are no rows or writes behind the provider, so queries give null and changes report 0
     * rows.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    /** No file is served; "slow.pdf" first waits for the test to open its gate. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // The wait is capped at ten seconds and falls through to super either way, so a gate that
        // is never opened only delays the open.
        if (uri.lastPathSegment == "slow.pdf") slowPdfGate.await(10, TimeUnit.SECONDS)
        return super.openFile(uri, mode)
    }

    /**
     * A count of one opens on the first countDown and stays open for the rest of the JVM, so later
     * opens of slow.pdf do not wait.
     */
    companion object { val slowPdfGate = CountDownLatch(1) }
}

/** Invoices, purchase documents and stamped tax-free forms sent to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTest {

    /**
     * The rule is applied through the chain below, which also starts the ComponentActivity the
     * screens run in.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withComponentActivity(compose)

    private val server = BackendServer.shared
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var user: BackendServer.User
    private lateinit var trip: BackendServer.Trip

    @Before
    fun setUp() {
        // A new random address per test gives each test its own user and its own trips on the
        // shared server.
        user = signInToStandIn("docs-${UUID.randomUUID()}@example.com")
        // The trip is built and attached while holding the server's monitor, the same lock
        // pendingForm takes when it changes server data.
        trip = synchronized(server) {
            val fields = mutableMapOf<String, String?>(
                "arrival_date" to LocalDate.now().toString(), "departure_date" to LocalDate.now().plusDays(5).toString(),
                "arrival_country" to "FR", "departure_country" to "FR",
            )
            // The trip id is the first 12 characters of a random UUID, and the trip starts with no
            // purchases or forms.
            BackendServer.Trip(UUID.randomUUID().toString().take(12), fields).also { user.trips += it }
        }
        Robolectric.setupContentProvider(TestFilesProvider::class.java, "test.files")
    }

    /** A small photo as the camera leaves it (a file:// JPEG). */
    private fun photo(): Uri {
        // A 40 by 30 red bitmap is enough for a valid JPEG.
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Each call overwrites the same cache file, so every photo() returns the same URI with
        // fresh content.
        val file = File(context.cacheDir, "receipt.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    /** A small PDF as the document picker hands it over (content://). */
    private fun pdf(): Uri {
        val uri = Uri.parse("content://test.files/invoice.pdf")
        // A minimal PDF skeleton; only the bytes the resolver hands out matter here.
        val bytes = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".toByteArray()
        // The shadow resolver serves these bytes for the URI, giving a fresh stream on each open.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        return uri
    }

    /**
     * The type comes from the server's Content-Type header for the stored file, not from the URL's
     * ending.
     */
    private fun typeOf(url: String) = (URL(url).openConnection()).contentType

    @Test
    fun invoiceUploadSendsAPdfAndAnImageInOnePurchase() {
        val vm = TripViewModel()
        // The photo and the PDF go together in one call, so they must end up as two files on one
        // purchase.
        runBlocking { addPurchase(vm, "FR", "120", listOf(photo(), pdf()), null, trip.id, context) }

        assertTrue(vm.getTripSaved())
        val purchase = trip.purchases.single()
        assertEquals(120.0, purchase.amount, 0.0)
        val files = vm.tripData.value!!.documents!!.purchases!!.getValue("FR").single().documents
        // The types follow the order of upload: the JPEG photo first, then the PDF.
        assertEquals(listOf("image/jpeg", "application/pdf"), files.map { typeOf(it.mediaUrl) })
        // The documents viewer tells a PDF by its URL's ending.
        assertTrue(files[1].mediaUrl.endsWith(".pdf"))
    }

    @Test
    fun refusedInvoiceUploadKeepsTheErrorKey() {
        val vm = TripViewModel()
        // "US" is a country this trip cannot take purchases for, so the server refuses the
        // purchase.
        runBlocking { addPurchase(vm, "US", "120", listOf(pdf()), null, trip.id, context) }

        assertFalse(vm.getTripSaved())
        assertEquals("ERROR_TRIP_PURCHASE_COUNTRY_NOT_AVAILABLE", vm.getErrorMessage())
        assertEquals(400, vm.getStatusCode())
        // A refused purchase leaves nothing on the server's trip.
        assertTrue(trip.purchases.isEmpty())
    }

    @Test
    fun serialNumbersAnswerThePurchaseAction() {
        val vm = TripViewModel()
        // At 450 the server attaches a pending serial-number action to the purchase.
        runBlocking { addPurchase(vm, "FR", "450", listOf(photo()), null, trip.id, context) }
        val purchase = trip.purchases.single()
        assertEquals("pending", purchase.actions.single { it["type"] == "serial_number" }["status"])

        runBlocking {
            // The serial numbers are sent as an answer to the purchase's existing action, with an
            // empty list of files.
            AddAdditionalDocument(vm, "serial_number", null, null, listOf(SerialNumber("Watch", "SN-123")), emptyList(),
                trip.id, purchase.id, context).addAdditionalDocument()
        }
        val action = purchase.actions.single { it["type"] == "serial_number" }
        // Sending the numbers moves the action to pending_verification and stores them with it.
        assertEquals("pending_verification", action["status"])
        assertTrue("SN-123" in action["serial_numbers"].toString())
        // hasChanges being set shows the view model registered the change for the screens that
        // watch it.
        assertTrue(vm.hasChanges.value)
    }

    private fun pendingForm() = synchronized(server) {
        // A pending form is added straight to the server's trip, again under the server's lock.
        BackendServer.Form("tff1", "FR", emptyList(), "2024-01-01T00:00:00Z", "pdf1").also { trip.forms += it }
    }

    @Test
    fun stampedTaxFreeFormScreenSendsThePickedPhoto() {
        val form = pendingForm()
        val vm = TaxFreeFormViewModel()
        // The photo is placed on the selection as if the camera or picker had returned it, so the
        // screen has something to send.
        val selection = CountrySelector().apply { pickedUri.value = photo() }
        compose.setContent { AppTheme(false) { TFFAddScreen(NavController(context), vm, selection, trip.id, form.id, {}, Modifier) } }
        compose.onNodeWithText("Tax-free form details").performClick()
        // waitFor stops at its deadline without failing, so the assertions below are what report a
        // missing upload.
        waitFor { form.stamp.isNotEmpty() }
        assertEquals("pending_approval", form.status)
        // Exactly one stamp image is stored for one picked photo.
        assertEquals(1, form.stamp.size)
    }

    @Test
    fun pendingTaxFreeFormDetailsShowItsExpiry() {
        pendingForm()
        // The form is read back through the API so that the screen gets it as the app parses it,
        // not as the server stores it.
        val sent = runBlocking { NetworkModule.apiService.getTrip(trip.id) }.body()!!.data!!.documents!!.taxFreeForms!!.getValue("FR").single()
        compose.setContent { AppTheme(false) { TaxFreeFormContent(NavController(context), CountrySelector(), sent, trip.id, "FR", false, {}) } }
        compose.onNodeWithText("Expires on").assertExists()
        compose.onNodeWithText("Scan the form").assertExists()
    }

    @Test
    fun photoAlbumOpensThePickerOnEachVisit() {
        // The permission is granted up front so the screen goes straight to the system picker.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        val selection = CountrySelector()
        lateinit var nav: NavHostController
        lateinit var activity: ComponentActivity
        compose.setContent {
            activity = LocalContext.current as ComponentActivity
            nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable("photoAlbum") { PhotoPickerScreen(nav, selection) }
            }
        }
        // Two passes show the picker opens on every visit to the route, not only on the first.
        repeat(2) {
            compose.runOnIdle { nav.navigate("photoAlbum") }
            compose.waitForIdle()
            // This is the picker intent the screen launched; a visit that starts no activity
            // leaves it null and the test fails here.
            val picker = shadowOf(activity).nextStartedActivityForResult
            val picked = photo()
            // The result is delivered as the system picker would, with the photo's URI in the
            // intent data.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
            compose.waitForIdle()
            assertEquals(picked, selection.pickedUri.value)
            // After a pick the screen pops itself, so the back stack returns to start before the
            // next pass.
            assertEquals("start", nav.currentDestination!!.route)
        }
    }

    @Test
    fun barcodeDrawsCode128Bars() {
        // Start B, three symbols and the check symbol (11 modules each), then the stop (13).
        assertEquals(68, BarcodeBitmap.modules("TFF").sum())
        // At 136 pixels wide each of the 68 modules is two pixels.
        val bitmap = BarcodeBitmap.create(136, 20, "TFF")
        assertEquals(Color.BLACK, bitmap.getPixel(0, 10))
        // Pixel 4 is module 2, a space in the start symbol's bar pattern in Code 128.
        assertEquals(Color.WHITE, bitmap.getPixel(4, 10))
        // The last pixel falls in the stop pattern's final bar.
        assertEquals(Color.BLACK, bitmap.getPixel(135, 10))
    }

    /** The minimum amounts the activity feed stores (ActivityViewModel), as the stand-in sends them. */
    private fun storeFeedMinimums() {
        // The server's minimums are written as Int under the same keys that ActivityViewModel
        // saves, so the invoice screen reads the same thresholds.
        CrashReporter.setKey(BackendServer.SERIAL_NUMBER_MIN.toInt(), "minAmountSerialNb")
        CrashReporter.setKey(BackendServer.PAYMENT_PROOF_MIN.toInt(), "minAmountPaymentProof")
    }

    @Test
    fun invoiceScreenSendsThePickedPhotoWithItsAmount() {
        storeFeedMinimums()
        val vm = TripViewModel()
        val selection = CountrySelector().apply { pickedUri.value = photo() }
        // A serial number is left over on purpose, so the test can check that the new invoice
        // drops it.
        val uploads = UploadController().apply { serialNumbers.value = listOf(SerialNumber("Left unsent", "SN-0")) }
        compose.setContent { AppTheme(false) { InvoiceScreen(NavController(context), vm, selection, uploads, trip.id, {}) } }
        // Without an amount nothing is sent.
        compose.onNodeWithText("Upload documents").performClick()
        compose.waitForIdle()
        assertTrue(trip.purchases.isEmpty())
        // A new invoice doesn't take the serial numbers of one left unsent.
        assertTrue(uploads.serialNumbers.value.isEmpty())
        // Under the minimums, the purchase goes straight out.
        compose.onNodeWithTag("amount").performTextInput("80")
        compose.onNodeWithText("Upload documents").performClick()
        // The picked documents are cleared only after the upload, so an empty list marks the end
        // of the send.
        waitFor { selection.documents.value.isEmpty() }
        assertEquals(null, vm.getErrorMessage())
        assertEquals(80.0, trip.purchases.single().amount, 0.0)
    }

    @Test
    fun invoiceOverTheMinimumsIsSentWithTheSerialNumbersAndProofAskedFirst() {
        storeFeedMinimums()
        val vm = TripViewModel()
        val selection = CountrySelector().apply { pickedUri.value = photo() }
        val uploads = UploadController()
        val topBar = mutableStateOf(TopAppBarState())
        lateinit var nav: NavHostController
        val onTopBar: (TopAppBarState) -> Unit = { topBar.value = it }
        compose.setContent {
            AppTheme(false) {
                nav = rememberNavController()
                Column {
                    // The host's top bar: the serial-number screen's Save button stands there.
                    Row { topBar.value.actions(this) }
                    NavHost(nav, "start") {
                        composable("start") {}
                        // Each launcher gets the same view model, selection and upload controller,
                        // so what one screen collects the next one reads.
                        composable("invoiceAdd/{tripId}") { InvoiceAddLauncher(nav, vm, selection, uploads, onTopBar)(this, it) }
                        // The actions required and the total amount travel in the route, so the
                        // screen shows what the amount calls for.
                        composable("prevalActionsRequired/{tripId}/{actionsRequired}?totalAmount={totalAmount}") {
                            PrevalActionsRequiredLauncher(nav, vm, uploads, selection, onTopBar)(this, it)
                        }
                        composable("serialNumberPrevalAdd") { SerialNumberPrevalAddLauncher(nav, vm, uploads, onTopBar)(this, it) }
                        composable("additionalDocAdd/{actionType}") { AdditionalDocActionLauncher(nav, vm, selection, onTopBar)(this, it) }
                    }
                }
            }
        }
        // The navigation runs on the idle UI thread, once the NavHost and its graph exist.
        compose.runOnIdle { nav.navigate("invoiceAdd/${trip.id}") }
        // 1200 is over both minimums, so the upload goes to the actions-required screen first.
        compose.onNodeWithTag("amount").performTextInput("1200")
        compose.onNodeWithText("Upload documents").performClick()
        compose.waitForIdle()
        // Over both minimums: the payment proof and the serial numbers are asked before anything is sent.
        assertTrue(nav.currentDestination!!.route!!.startsWith("prevalActionsRequired"))
        assertTrue(trip.purchases.isEmpty())

        // Opening the serial-number action leads to its screen, whose Save button sits in the
        // host's top bar.
        compose.onNodeWithText("Serial number").performClick()
        compose.onNodeWithText("Product 1").performTextInput("Watch")
        compose.onNodeWithText("Serial number").performTextInput("SN-7")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // The payment-proof action is matched by part of its text.
        compose.onNodeWithText("Upload a bank statement", substring = true).performClick()
        compose.waitForIdle()
        // The PDF is placed as the picked file before the proof's upload button is tapped.
        selection.pickedUri.value = pdf()
        compose.onNodeWithText("Upload documents").performClick()
        compose.waitForIdle()
        // Sending the proof returns to the actions-required screen, and the purchase is still held
        // back.
        assertTrue(nav.currentDestination!!.route!!.startsWith("prevalActionsRequired"))

        // Back on the invoice, with its serial numbers the purchase now goes out with both files.
        compose.runOnIdle { nav.popBackStack() }
        compose.onNodeWithText("Upload documents").performClick()
        // The serial numbers are cleared once the purchase is sent, so both conditions together
        // mark a finished upload.
        waitFor { trip.purchases.isNotEmpty() && uploads.serialNumbers.value.isEmpty() }
        val purchase = trip.purchases.single()
        assertEquals(1200.0, purchase.amount, 0.0)
        // The two files are the invoice photo and the payment-proof PDF.
        assertEquals(2, purchase.files.size)
        // The stand-in asks for serial numbers from its minimum on unless they come with the purchase.
        assertTrue(purchase.actions.none { it["type"] == "serial_number" })
        // After the upload the flow pops back to the start route.
        assertEquals("start", nav.currentDestination!!.route)
    }

    @Test
    fun cameraScreenComposesWithoutACamera() {
        // The permission is granted so the screen composes its camera content instead of asking
        // for it.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val selection = CountrySelector()
        compose.setContent { AppTheme(false) { CameraScreen(NavController(context), selection) } }
        compose.waitForIdle()
        // With no camera in the test, nothing is ever captured.
        assertFalse(selection.imageCaptured.value)
    }

    /** A purchase of the given amount, made through the app's own upload. */
    private fun purchase(vm: TripViewModel, amount: String): BackendServer.Purchase {
        // A serial number is sent with the purchase, so the server adds no serial-number action
        // even above its minimum.
        runBlocking { addPurchase(vm, "FR", amount, listOf(photo()), listOf(SerialNumber("Watch", "SN-1")), trip.id, context) }
        return trip.purchases.single()
    }

    /** Waits for the upload, which resumes on the main dispatcher that waitForIdle runs. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // waitForIdle runs the main dispatcher where the upload resumes; the sleep gives the
        // network thread time between passes.
        while (!done() && System.currentTimeMillis() < end) { compose.waitForIdle(); Thread.sleep(20) }
    }

    @Test
    fun addDocumentScreenSendsThePickedPhotoForTheAction() {
        val vm = TripViewModel()
        val purchase = purchase(vm, "1200")
        val selection = CountrySelector().apply { pickedUri.value = photo() }
        compose.setContent {
            AppTheme(false) { SerialNumberAddScreen(NavController(context), vm, selection, trip.id, purchase.id, "receipt", {}) }
        }
        compose.onNodeWithText("Upload documents").performClick()
        // Waiting for any change of status, then checking the exact one, gives a clearer failure
        // than waiting for the final value.
        waitFor { purchase.actions.single()["status"] != "pending" }
        assertEquals("pending_verification", purchase.actions.single()["status"])
        // The action now holds a file, which shows that the picked photo was sent with it.
        assertTrue(purchase.actions.single()["file"] != null)
    }

    @Test
    fun aYesNoActionIsAnsweredFromItsDialog() {
        val vm = TripViewModel()
        val purchase = purchase(vm, "100")
        // The pharmacy action is added straight to the server's purchase, so the screen has one to
        // answer.
        purchase.actions += mutableMapOf<String, Any?>("status" to "pending", "type" to "pharmacy", "file" to null, "file_pdf" to null)
        compose.setContent {
            AppTheme(false) {
                MultipleActionsScreen(NavController(context), vm, CountrySelector(), trip.id, purchase.id, listOf(ActionRequired("pending", "pharmacy", null, null)), {})
            }
        }
        compose.onNodeWithText("Additional document").performClick()
        // Confirming the dialog answers the yes/no action with no file.
        compose.onNodeWithText("Confirm").performClick()
        waitFor { purchase.actions.single()["status"] != "pending" }
        assertEquals("pending_verification", purchase.actions.single()["status"])
    }

    @Test
    fun signedDocumentIsUploaded() {
        val vm = TripViewModel()
        val purchase = purchase(vm, "100")
        purchase.actions += mutableMapOf<String, Any?>("status" to "pending", "type" to "additional_transaction_document", "file" to null, "file_pdf" to null)
        // The screen uploads the file at this path as the signed document, so its folder is
        // created and the photo copied in.
        val signed = annotatedDocument(context).apply { parentFile!!.mkdirs() }
        File(photo().path!!).copyTo(signed, overwrite = true)
        compose.setContent { AppTheme(false) { SignatureAddScreen(NavController(context), trip.id, purchase.id, vm, {}) } }
        compose.onNodeWithTag("uploadSigned").performClick()
        waitFor { purchase.actions.single()["status"] != "pending" }
        assertEquals("pending_verification", purchase.actions.single()["status"])
    }

    @Test
    fun aDocumentCardShownForAnotherPdfDropsTheCorruptMarkOfTheLastOne() {
        // The provider serves no file for broken.pdf, so the card marks it as corrupt.
        val uri = mutableStateOf(Uri.parse("content://test.files/broken.pdf"))
        compose.setContent { AppTheme(false) { ImageCard(uri.value, Modifier) } }
        waitFor { compose.onAllNodesWithContentDescription("Corrupted PDF icon").fetchSemanticsNodes().isNotEmpty() }
        // Switching to slow.pdf keeps its open blocked on the gate while the card recomposes.
        uri.value = Uri.parse("content://test.files/slow.pdf")
        compose.waitForIdle()
        // While the next PDF renders, its card shows the plain image, not the last one's mark.
        compose.onNodeWithContentDescription("Corrupted PDF icon").assertDoesNotExist()
        // Opening the gate lets the blocked render finish instead of holding a thread until the
        // ten-second limit.
        TestFilesProvider.slowPdfGate.countDown()
    }

    @Test
    fun signingAPdfThatCannotBeDownloadedShowsAnError() {
        // The signing flow reads PreferencesHolder, which is set here because the test's
        // Application does not set it.
        app.utils.PreferencesHolder.preferences = context.getSharedPreferences("prefs", 0)
        // A path the test server has no file for, so the download fails.
        val missing = "http://127.0.0.1:${server.port}/files/missing.pdf"
        compose.setContent { AppTheme(false) { SignatureAddContent(NavController(context), trip.id, "p1", missing, "PDF", {}) } }
        // A swipe draws a stroke so that the signature can be confirmed.
        compose.onNodeWithTag("signaturePad").performTouchInput { swipe(center, bottomRight) }
        compose.onNodeWithTag("confirmSignature").performClick()
        waitFor { SignatureManager.errorMessage.value != null }
        compose.onNodeWithText("Something went wrong").assertExists()
    }
}

/** Which screen each required document type opens. */
class RequiredActionRouteTest {
    /**
     * The defaults give a purchase id and no files, which covers most action types.
     */
    private fun route(type: String, purchaseId: String = "p1", file: String? = null, pdf: String? = null) =
        routeForAction(ActionRequired("pending", type, file, pdf), "t1", purchaseId)

    @Test
    fun eachActionTypeOpensItsScreen() {
        assertEquals("serialNumberAdd/t1/p1", route("serial_number"))
        // With an empty purchase id the route leads to the screens used before the purchase
        // exists, without trip or purchase ids.
        assertEquals("serialNumberPrevalAdd", route("serial_number", purchaseId = ""))
        assertEquals("productDescriptionAdd/t1/p1", route("products_description"))
        assertEquals("additionalDocAdd/receipt/t1/p1", route("receipt"))
        assertEquals("additionalDocAdd/payment_proof", route("payment_proof", purchaseId = ""))
        // A document to sign opens the annotation flow, on its PDF when there is one.
        assertEquals("annotation/https%3A%2F%2Fx%2Fa.pdf/PDF/t1/p1",
            route("additional_transaction_document", file = "https://x/a.jpg", pdf = "https://x/a.pdf"))
        assertEquals("annotation/https%3A%2F%2Fx%2Fa.jpg/IMAGE/t1/p1", route("additional_transaction_document", file = "https://x/a.jpg"))
    }

    @Test
    fun yesNoActionsOpenTheirDialog() {
        // The four yes/no types get dialogs 1 to 4 in this order, and "receipt", which opens a
        // screen, gets 0.
        assertEquals(listOf(1, 2, 3, 4, 0), listOf("passport", "pharmacy", "car_parts", "professional_use", "receipt").map { dialogForAction(it) })
    }
}
