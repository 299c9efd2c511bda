/*
 * Registers the app's screens on a NavGraphBuilder as nine nested graphs: profile, cameraDest,
 * authentication, home, NewAccount, tff, main, createTrip and tripsMain. Each graph has its own
 * start destination. AppNavGraph is a function object of type (NavGraphBuilder) -> Unit, so an
 * instance can be passed wherever a graph-builder lambda is expected, and its invoke does all the
 * work. Seven of the nine graphs get their own CallbackSwitchHandler, which that graph's screens
 * share. The constructor's stores go only to the launchers that take them. Every destination
 * builds its launcher inside its content lambda and calls it at once, either with the composable
 * scope and back-stack entry or with no arguments.
 */
package app.navigation.graph

import app.account.refundmethods.CallbackSwitchHandler
import app.activity.ActivityViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.auth.viewmodel.AuthViewModel
import app.launchers.CameraPreviewLauncher
import app.ui.topbar.TopAppBarViewModel
import app.launchers.AccountLauncher
import app.launchers.ActivityLauncher
import app.launchers.AdditionalDocActionLauncher
import app.launchers.AdditionalDocAddLauncher
import app.launchers.AlipayOrExitPointLauncher
import app.launchers.AnnotationLauncher
import app.launchers.AnnotationPreviewLauncher
import app.launchers.BarcodeLauncher
import app.launchers.EmptyStringConfigAlt
import app.launchers.CountriesLauncher
import app.launchers.CustomerAcquisitionLauncher
import app.launchers.DeletionOrDescriptionLauncher
import app.launchers.DocumentPickerRoute
import app.launchers.StringBoolModeConfig
import app.launchers.EmailAuthenticationLauncher
import app.launchers.ImageLauncher
import app.launchers.InvoiceAddLauncher
import app.launchers.StringTypeAction
import app.launchers.StringTypeConfig
import app.launchers.AppleOAuthConfig
import app.launchers.LandingLauncher
import app.launchers.ActionsRequiredLauncher
import app.launchers.MyProfileLauncher
import app.launchers.EmailOAuthConfig as NavigationSpecs
import app.launchers.NotificationsLauncher
import app.launchers.OtherCustomerAcquisitionLauncher
import app.launchers.PasswordOrRefusedLauncher
import app.launchers.PendingTripDocumentsRoute
import app.launchers.PhotoAlbumRoute
import app.launchers.PrevalActionsRequiredLauncher
import app.launchers.PromoCodesLauncher
import app.launchers.PurchaseDetailRoute
import app.launchers.ReferralDetailsLauncher
import app.launchers.ReferralStatusLauncher
import app.launchers.RefundMethodsLauncher
import app.launchers.RefundMethodsTypeBankLauncher
import app.launchers.RefundMethodsTypeLauncher
import app.launchers.RefundMethodsTypeUnionPayLauncher
import app.launchers.BoolTypeSetter
import app.launchers.RequestInvoiceLauncher
import app.launchers.SerialNumberAddLauncher
import app.launchers.SerialNumberPrevalAddLauncher
import app.launchers.SignatureAddLauncher
import app.launchers.StampedTaxFreeFormAddLauncher
import app.launchers.BoolTypeAction
import app.launchers.TaxFreeFormDetailRoute
import app.launchers.EmptyStringConfig
import app.launchers.TravelDocumentsAddTypeLauncher
import app.launchers.TravelDocumentsRoute
import app.launchers.TravelDocumentsRequiredLauncher
import app.launchers.TravelDocumentsTypeLauncher
import app.launchers.BoolTypeConfigAlt
import app.launchers.TripCreationLauncher
import app.launchers.TripDetailsLauncher
import app.launchers.TripEditionLauncher
import app.launchers.TripStepperCountryLauncher
import app.launchers.TripStepperExitPointsLauncher
import app.launchers.TripsLauncher
import app.launchers.TutorialLauncher
import app.launchers.BoolTypeConfig
import countries.CountrySelector as DocumentsRepository
import app.upload.UploadController as SerialNumberStore
import app.badge.BadgeViewModel
import app.profile.ProfileViewModel
import app.launchers.MoreRoute
import notifications.NotificationsViewModel
import app.sumsub.viewmodel.SumsubViewModel
import bankcodes.BankCodeViewModel
import app.launchers.PayPalOrTimeRangeLauncher
import app.launchers.ReferralsLauncher
import app.taxfree.TaxFreeFormViewModel
import app.trips.coroutines.ExitPointsViewModel
import app.trips.coroutines.TripViewModel
import app.trips.coroutines.TripsViewModel
import app.launchers.DocumentsViewerLauncher
import app.launchers.SerialNumberExamplesLauncher

/**
 * The constructor only keeps references, and nothing is registered until invoke runs.
 * SerialNumberStore is app.upload.UploadController and DocumentsRepository is
 * countries.CountrySelector under imported aliases, so those parameter names do not match the real
 * types. store and moreStore share the type ProfileViewModel. The profile and NewAccount graphs
 * use store, and only the more screen uses moreStore, so this class works the same whether they
 * are one instance or two. navController goes to every launcher.
 */
public class AppNavGraph(
    val serialNumberStore: SerialNumberStore,
    val documentsRepository: DocumentsRepository,
    val activityStore: ActivityViewModel,
    val authStore: AuthViewModel,
    val paymentStore: SumsubViewModel,
    val moreStore: ProfileViewModel,
    val tffRepository: TaxFreeFormViewModel,
    val navController: NavHostController,
    val appContext: TopAppBarViewModel,
    val exitPointStore: ExitPointsViewModel,
    val tripStepperStore: TripViewModel,
    val tripsStore: TripsViewModel,
    val notificationStore: NotificationsViewModel,
    val tripsSource: BadgeViewModel,
    val store: ProfileViewModel,
    val refundBankStore: BankCodeViewModel,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call adds all nine nested graphs to the given builder and creates a fresh set of
     * callback handlers. No handler is reused between calls or shared across graphs.
     */
    override fun invoke(builder: NavGraphBuilder) {

        // Every screen in the profile graph gets this one instance, so any state it keeps is
        // shared by the account, travel-document, refund-method, referral and deletion screens. It
        // is not shared with other graphs, even though they build their handlers with the same
        // arguments.
        val carouselQRParameter = CallbackSwitchHandler(appContext, 2)

        // navigation takes the start destination first and the graph route second, so this graph
        // is reached as profile and opens on account.
        builder.navigation("account", "profile") {
            composable("account") {
                AccountLauncher(carouselQRParameter, navController, store)(this, it)
            }

            // travelDocuments is not declared in an argument list, so Navigation treats it as a
            // String path argument, which the launcher reads from the back-stack entry passed as
            // it.
            composable("travelDocuments/{travelDocuments}") {
                TravelDocumentsRoute(carouselQRParameter, navController, store)(this, it)
            }

            // This has the same one-segment shape as travelDocuments/{travelDocuments} but a
            // different prefix, so the two never match each other's paths. Only this screen also
            // receives documentsRepository and paymentStore.
            composable("travelDocumentsRequired/{travelDocuments}") {
                TravelDocumentsRequiredLauncher(navController, documentsRepository, store, paymentStore, carouselQRParameter)(this, it)
            }

            composable("travelDocumentsType") {
                TravelDocumentsTypeLauncher(navController, store, documentsRepository, carouselQRParameter)(this, it)
            }

            // type is a required path segment, and issuingCountryCode sits after '?', so it is a
            // query argument. For example, TravelDocumentsAddType/X?issuingCountryCode=Y gives
            // type=X and issuingCountryCode=Y. Each argument takes its setup from the invoke
            // function of the config object passed as its builder.
            composable(
                route = "TravelDocumentsAddType/{type}?issuingCountryCode={issuingCountryCode}",
                arguments = listOf(
                    navArgument("issuingCountryCode", StringTypeConfig::invoke),
                    navArgument("type", StringTypeAction::invoke)
                )
            ) {
                TravelDocumentsAddTypeLauncher(navController, store, documentsRepository, carouselQRParameter)(this, it)
            }
            // isVerified is a path segment whose type comes from BoolTypeConfig, so callers must
            // put a value that this type can parse in that segment.
            composable(
                route = "myProfile/{isVerified}",
                arguments = listOf(
                    navArgument("isVerified", BoolTypeConfig::invoke),
                )
            ) {
                MyProfileLauncher(carouselQRParameter, navController, store)(this, it)
            }
            composable("refundMethods/{refundMethods}") {
                RefundMethodsLauncher(carouselQRParameter, navController, store)(this, it)
            }

            // Only navController and the handler are passed here, with no profile store, unlike
            // the three refund-method screens after it.
            composable("refundMethodsType") {
                RefundMethodsTypeLauncher(navController, carouselQRParameter)(this, it)
            }

            composable("refundMethodsTypeBank") {
                RefundMethodsTypeBankLauncher(navController, store, refundBankStore, carouselQRParameter)(this, it)
            }

            composable("refundMethodsTypeUnionPay") {
                RefundMethodsTypeUnionPayLauncher(carouselQRParameter, navController, store)(this, it)
            }

            // The same launcher class also backs tripStepperOtherExitPoint, built there with
            // tripStepperStore, the trip-stepper handler and 1 instead of 0. Changes to the class
            // affect both routes.
            composable("refundMethodsTypeAlipay") {
                AlipayOrExitPointLauncher(
                    navController,
                    store,
                    carouselQRParameter,
                    0
                )(this, it)
            }

            // PayPalOrTimeRangeLauncher also backs tripStepperTimeRange, built there with
            // tripStepperStore and 2 instead of 1. Edits reach both screens.
            composable("refundMethodsTypePayPal") {
                PayPalOrTimeRangeLauncher(
                    navController,
                    store,
                    carouselQRParameter,
                    1
                )(this, it)
            }

            // type stays an undeclared String path argument. No store is passed.
            composable("countries/{type}") {
                CountriesLauncher(navController, carouselQRParameter)(this, it)
            }

            composable("promoCodes") {
                PromoCodesLauncher(carouselQRParameter, navController, store)(this, it)
            }

            composable("referrals") {
                ReferralsLauncher(navController, store, carouselQRParameter, 1)(this, it)
            }

            composable("referralStatus") {
                ReferralStatusLauncher(carouselQRParameter, navController, store)(this, it)
            }

            // The referral value travels as one path segment, so callers must encode it so it
            // holds no raw '/'.
            composable(
                route = "referralDetails/{referral}",
            ) {
                ReferralDetailsLauncher(navController, carouselQRParameter)(this, it)
            }

            // DeletionOrDescriptionLauncher also serves productDescriptionAdd in tripsMain, built
            // there with tripStepperStore, tripsCallback and 1.
            composable("accountDeletion") {
                DeletionOrDescriptionLauncher(
                    navController,
                    store,
                    carouselQRParameter,
                    0
                )(this, it)
            }
        }

        // The graph is reached as cameraDest and opens on cameraPreview. All three screens get
        // documentsRepository, and none gets a callback handler.
        builder.navigation("cameraPreview", "cameraDest") {

            composable("cameraPreview") {
                CameraPreviewLauncher(1, navController, documentsRepository)(this, it)
            }
            composable("photoAlbum") {
                PhotoAlbumRoute(navController, documentsRepository)(this, it)
            }
            composable("documentPicker") {
                DocumentPickerRoute(navController, documentsRepository)(this, it)
            }
        }

        // The authentication graph gets its own handler, which emailAuthentication and
        // oneTimePassword share. Landing receives none.
        val authCallback = CallbackSwitchHandler(appContext, 2)

        // The graph is reached as authentication and opens on landing.
        builder.navigation("landing", "authentication") {

            // token is declared but is not part of the route pattern. It is filled only when the
            // screen is opened through the AppleOAuthConfig match. Plain navigation to landing
            // leaves it to whatever the argument spec provides.
            composable(
                "landing",
                arguments = listOf(
                    navArgument("token", EmptyStringConfig::invoke)
                ),
                deepLinks = listOf(
                    navDeepLink(AppleOAuthConfig::invoke)
                )
            ) {
                // LandingLauncher gets authStore but no callback handler, unlike the two auth
                // screens after it.
                LandingLauncher(navController, authStore)(this, it)
            }
            composable("emailAuthentication") {
                EmailAuthenticationLauncher(navController, authStore, authCallback)(this, it)
            }
            // email comes from the route's query part. code is declared but never appears in the
            // pattern, so, like token on landing, it is filled only by the deep link built from
            // NavigationSpecs.ENABLED (the aliased EmailOAuthConfig) or by its own argument spec.
            // Named parameters let deepLinks come before arguments.
            composable(
                "oneTimePassword?email={email}",
                deepLinks = listOf(
                    navDeepLink(NavigationSpecs.ENABLED::invoke)
                ),
                arguments = listOf(
                    navArgument("code", EmptyStringConfigAlt::invoke),
                    navArgument("email", StringBoolModeConfig.TYPE_STRING::invoke)
                )
            ) {
                // This launcher class also backs refusedPurchases in tripsMain, built there with
                // tripStepperStore, tripsCallback and 1.
                PasswordOrRefusedLauncher(
                    navController,
                    authStore,
                    authCallback,
                    0
                )(this, it)
            }
        }

        // activity, notifications and more share this handler. trips gets appContext directly
        // instead.
        val homeCallback = CallbackSwitchHandler(appContext, 2)

        // The graph is reached as home and opens on activity.
        builder.navigation("activity", "home") {

            composable("activity") {
                // The launcher is called with no arguments, so it gets neither the composable
                // scope nor the back-stack entry. That fits, since this route has no arguments to
                // read.
                ActivityLauncher(
                    navController,
                    activityStore,
                    notificationStore,
                    tripsSource,
                    homeCallback
                )()
            }

            composable("trips") {
                TripsLauncher(navController, tripsStore, appContext)()
            }

            composable("notifications") {
                NotificationsLauncher(
                    navController,
                    notificationStore,
                    tripsSource,
                    homeCallback,
                )()
            }
            composable("more") {
                // MoreRoute takes moreStore rather than store, and unlike the other three home
                // screens it is called with the scope and the entry.
                MoreRoute(
                    1,
                    tripsSource,
                    navController,
                    moreStore,
                    homeCallback,
                )(this, it)
            }
        }

        // The graph is reached as NewAccount and opens on customerAcquisition. It has no callback
        // handler, and both screens use store.
        builder.navigation("customerAcquisition", "NewAccount") {

            composable("customerAcquisition") {
                CustomerAcquisitionLauncher(navController, store)(this, it)
            }

            composable("otherCustomerAcquisition") {
                OtherCustomerAcquisitionLauncher(navController, store)(this, it)
            }
        }

        // TaxFreeFormDetailRoute and stampedTaxFreeFormAdd share this handler. barcode gets none.
        val tffCallback = CallbackSwitchHandler(appContext, 2)

        // The graph route is tff, and its start destination is the four-argument detail pattern. A
        // concrete path such as taxFreeFormDetails/F1/FR/T1/V fills taxFreeForm=F1,
        // countryCode=FR, tripId=T1 and isArchived=V.
        builder.navigation("taxFreeFormDetails/{taxFreeForm}/{countryCode}/{tripId}/{isArchived}", "tff") {

            // Four required path segments. isArchived takes its type from
            // BoolTypeAction and the rest are Strings. A value containing '/' would
            // split into extra segments and the route would no longer match.
            composable(
                route = "taxFreeFormDetails/{taxFreeForm}/{countryCode}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", BoolTypeAction::invoke)
                )
            ) {
                TaxFreeFormDetailRoute(navController, documentsRepository, tffCallback)(this, it)
            }
            // code is a single String path segment, and BarcodeLauncher gets nothing but
            // navController.
            composable("barcode/{code}") {
                BarcodeLauncher(navController)(this, it)
            }
            // tripId and tffId are both undeclared, so each is a required String segment.
            composable("stampedTaxFreeFormAdd/{tripId}/{tffId}") {
                StampedTaxFreeFormAddLauncher(navController, tffRepository, documentsRepository, tffCallback)(this, it)
            }
        }

        // Only requestInvoice uses this handler. tutorial gets just navController.
        val invoiceCallback = CallbackSwitchHandler(appContext, 2)

        builder.navigation("requestInvoice", "main") {

            composable("requestInvoice") {
                // The launcher is called with no arguments, like three of the home screens.
                RequestInvoiceLauncher(navController, invoiceCallback)()
            }
            composable("tutorial") {
                TutorialLauncher(navController)(this, it)
            }
        }

        // All six trip-stepper screens share this handler, so whatever it keeps lasts across
        // creating and editing a trip.
        val tripStepperCallback = CallbackSwitchHandler(appContext, 2)

        // The graph is reached as createTrip and opens on tripCreation. tripStepperCountry is
        // registered first, but the order of registration does not choose the start.
        builder.navigation("tripCreation", "createTrip") {

            composable(
                "tripStepperCountry/{tripFlightType}",
            ) {
                TripStepperCountryLauncher(
                    tripStepperCallback,
                    navController,
                    tripStepperStore,
                )(this, it)
            }
            composable("tripCreation") {

                TripCreationLauncher(
                    tripStepperCallback,
                    navController,
                    tripStepperStore,
                )(this, it)
            }

            // Only this screen gets exitPointStore as well as tripStepperStore.
            composable("tripStepperExitPoints") {
                TripStepperExitPointsLauncher(navController, tripStepperStore, exitPointStore, tripStepperCallback)(this, it)
            }
            composable("tripStepperOtherExitPoint") {
                AlipayOrExitPointLauncher(
                    navController,
                    tripStepperStore,
                    tripStepperCallback,
                    1
                )(this, it)
            }
            composable("tripStepperTimeRange") {
                PayPalOrTimeRangeLauncher(
                    navController,
                    tripStepperStore,
                    tripStepperCallback,
                    2
                )(this, it)
            }
            // The trip is passed in one path segment, so its value must not contain a raw '/'.
            composable("tripEdition/{trip}") {
                TripEditionLauncher(
                    tripStepperCallback,
                    navController,
                    tripStepperStore,
                )(this, it)
            }
        }

        // Every screen in tripsMain gets this one handler.
        val tripsCallback = CallbackSwitchHandler(appContext, 2)

        // The graph route is tripsMain, and its start destination needs both tripId and isArchived
        // segments.
        builder.navigation("tripDetails/{tripId}/{isArchived}", "tripsMain") {

            // Four routes in this graph declare isArchived, each with its own spec object:
            // BoolTypeConfigAlt here, then NavigationSpecs.DISABLED,
            // StringBoolModeConfig.TYPE_BOOL and BoolTypeSetter. Changing one spec leaves the
            // others as they are, so each route must be built in the form its own spec accepts.
            composable(
                "tripDetails/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("tripId", StringTypeAction::invoke),
                    navArgument("isArchived", BoolTypeConfigAlt::invoke)
                )
            ) {
                TripDetailsLauncher(
                    navController, tripStepperStore, tffRepository, documentsRepository, tripsCallback
                )(this, it)
            }

            // purchase and tripId are undeclared String segments. Only isArchived gets a spec,
            // from the DISABLED entry of the aliased EmailOAuthConfig.
            composable(
                route = "purchaseDetails/{purchase}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", NavigationSpecs.DISABLED::invoke),
                )
            ) {
                PurchaseDetailRoute(
                    navController,
                    tripStepperStore,
                    documentsRepository,
                    tripsCallback,
                )(this, it)
            }

            composable(
                route = "pendingPurchases/{documents}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", StringBoolModeConfig.TYPE_BOOL::invoke)
                )
            ) {
                PendingTripDocumentsRoute(navController, tripStepperStore, tripsCallback)(this, it)
            }

            // This has the same three-segment shape as pendingPurchases. Only the prefix, the spec
            // for isArchived and the launcher differ.
            composable(
                route = "refusedPurchases/{documents}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", BoolTypeSetter::invoke)
                )
            ) {
                PasswordOrRefusedLauncher(
                    navController,
                    tripStepperStore,
                    tripsCallback,
                    1
                )(this, it)
            }
            // tripId uses StringTypeAction, the same spec that tripDetails uses for tripId and
            // TravelDocumentsAddType uses for type.
            composable(
                "invoiceAdd/{tripId}",
                arguments = listOf(
                    navArgument("tripId", StringTypeAction::invoke)
                )
            ) {
                InvoiceAddLauncher(navController, tripStepperStore, documentsRepository, serialNumberStore, tripsCallback)(this, it)
            }
            composable("documentsViewer/{purchaseDocuments}") {
                DocumentsViewerLauncher(navController, tripsCallback)(this, it)
            }
            // Two routes share the additionalDocAdd prefix. Three segments after it open
            // AdditionalDocAddLauncher, and one segment opens AdditionalDocActionLauncher.
            composable("additionalDocAdd/{actionType}/{tripId}/{purchaseId}") {
                AdditionalDocAddLauncher(navController, tripStepperStore, documentsRepository, tripsCallback)(this, it)
            }
            composable("additionalDocAdd/{actionType}") {
                AdditionalDocActionLauncher(navController, tripStepperStore, documentsRepository, tripsCallback)(this, it)
            }
            // This shares DeletionOrDescriptionLauncher with accountDeletion, and here it gets
            // tripStepperStore and 1.
            composable("productDescriptionAdd/{tripId}/{purchaseId}") {
                DeletionOrDescriptionLauncher(
                    navController,
                    tripStepperStore,
                    tripsCallback,
                    1
                )(this, it)
            }
            composable("serialNumberAdd/{tripId}/{purchaseId}") {
                SerialNumberAddLauncher(navController, tripStepperStore, serialNumberStore, tripsCallback)(this, it)
            }
            // The route has no arguments, unlike serialNumberAdd, so nothing this screen uses
            // comes from its path.
            composable("serialNumberPrevalAdd") {
                SerialNumberPrevalAddLauncher(navController, tripStepperStore, serialNumberStore, tripsCallback)(this, it)
            }
            composable("serialNumberExamples") {
                SerialNumberExamplesLauncher(navController, tripsCallback)(this, it)
            }
            // actionsRequired and annotationFileUrl are each one of four required segments. A URL
            // must be encoded before the route is built so its own slashes do not add segments and
            // stop the match.
            composable("multipleActionsRequired/{tripId}/{purchaseId}/{actionsRequired}/{annotationFileUrl}") {
                ActionsRequiredLauncher(navController, tripStepperStore, documentsRepository, tripsCallback)(this, it)
            }
            // totalAmount follows '?', so it is a query argument. It is not declared, so it is
            // typed as a String like the path segments.
            composable("prevalActionsRequired/{tripId}/{actionsRequired}?totalAmount={totalAmount}") {
                PrevalActionsRequiredLauncher(
                    navController,
                    tripStepperStore,
                    serialNumberStore,
                    documentsRepository,
                    tripsCallback,
                )(this, it)
            }
            // annotation and signatureAdd share the four-segment shape
            // fileUrl/fileType/tripId/purchaseId with different prefixes, and fileUrl needs the
            // same encoding.
            composable("annotation/{fileUrl}/{fileType}/{tripId}/{purchaseId}") {
                AnnotationLauncher(navController, tripsCallback)(this, it)
            }
            composable("signatureAdd/{fileUrl}/{fileType}/{tripId}/{purchaseId}") {
                SignatureAddLauncher(
                    navController, tripsCallback,
                )(this, it)
            }
            composable("annotationPreview/{tripId}/{purchaseId}") {
                AnnotationPreviewLauncher(navController, tripStepperStore, tripsCallback)(this, it)
            }

            // imageUrl is one path segment, so an image URL must be encoded before it is put into
            // the route.
            composable("imageViewer/{imageUrl}") {
                ImageLauncher(navController, tripsCallback)(this, it)
            }
        }
    }
}
