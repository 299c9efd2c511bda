package app.navigation.graph

import accountcallbacks.AccountCallback
import activity.ActivityStore
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import auth.AuthStore
import callbacks.AuthCallback
import callbacks.TffCallback
import callbacks.TripStepperCallback
import camera.CameraPreviewDestination
import core.AppContext
import destinations.AccountDestination
import destinations.ActivityDestination
import destinations.AdditionalDocActionDestination
import destinations.AdditionalDocAddDestination
import destinations.AlipayOrExitPointDestination
import destinations.AnnotationDestination
import destinations.AnnotationPreviewDestination
import destinations.BarcodeDestination
import destinations.CodeArgument
import destinations.CountriesDestination
import destinations.CustomerAcquisitionDestination
import destinations.DeletionOrDescriptionDestination
import destinations.DocumentPickerDestination
import destinations.EmailAndArchiveSpecs
import destinations.EmailAuthenticationDestination
import destinations.ImageViewerDestination
import destinations.InvoiceAddDestination
import destinations.InvoiceTripIdArgument
import destinations.IssuingCountryCodeArgument
import destinations.LandingDeepLink
import destinations.LandingDestination
import destinations.MultipleActionsRequiredDestination
import destinations.MyProfileDestination
import destinations.NavigationSpecs
import destinations.NotificationsDestination
import destinations.OtherCustomerAcquisitionDestination
import destinations.PasswordOrRefusedDestination
import destinations.PathArguments
import destinations.PendingPurchasesDestination
import destinations.PhotoAlbumDestination
import destinations.PrevalActionsRequiredDestination
import destinations.PromoCodesDestination
import destinations.PurchaseDetailsDestination
import destinations.ReferralDetailsDestination
import destinations.ReferralStatusDestination
import destinations.RefundMethodsDestination
import destinations.RefundMethodsTypeBankDestination
import destinations.RefundMethodsTypeDestination
import destinations.RefundMethodsTypeUnionPayDestination
import destinations.RefusedArchivedArgument
import destinations.RequestInvoiceDestination
import destinations.SerialNumberAddDestination
import destinations.SerialNumberPrevalAddDestination
import destinations.SignatureAddDestination
import destinations.StampedTaxFreeFormAddDestination
import destinations.TaxFreeFormArchivedArgument
import destinations.TaxFreeFormDetailsDestination
import destinations.TokenArgument
import destinations.TravelDocumentsAddTypeDestination
import destinations.TravelDocumentsDestination
import destinations.TravelDocumentsRequiredDestination
import destinations.TravelDocumentsTypeDestination
import destinations.TripArchivedArgument
import destinations.TripCreationDestination
import destinations.TripDetailsDestination
import destinations.TripEditionDestination
import destinations.TripStepperCountryDestination
import destinations.TripStepperExitPointsDestination
import destinations.TripsDestination
import destinations.TutorialDestination
import destinations.VerifiedArgument
import documents.DocumentsRepository
import documents.SerialNumberStore
import home.TripsSource
import homecallbacks.HomeCallback
import invoicecallbacks.InvoiceCallback
import more.MoreStore
import moremenu.MoreDestination
import notifications.NotificationStore
import payment.PaymentStore
import profile.ProfileStore
import refund.RefundBankStore
import sharedscreens.PayPalOrTimeRangeDestination
import sharedscreens.ReferralsDestination
import tff.TffRepository
import trip.ExitPointStore
import trip.TripStepperStore
import trip.TripsStore
import tripcallbacks.TripsCallback
import viewers.DocumentsViewerDestination
import viewers.SerialNumberExamplesDestination

/**
 * Builds the whole navigation graph from the stores and repositories handed in. It implements
 * (NavGraphBuilder) -> Unit, so an instance can be passed wherever a NavGraphBuilder.() -> Unit
 * builder lambda is expected. Every screen shares the one navController.
 */
public class AppNavGraph(
    val serialNumberStore: SerialNumberStore,
    val documentsRepository: DocumentsRepository,
    val activityStore: ActivityStore,
    val authStore: AuthStore,
    val paymentStore: PaymentStore,
    val moreStore: MoreStore,
    val tffRepository: TffRepository,
    val navController: NavHostController,
    val appContext: AppContext,
    val exitPointStore: ExitPointStore,
    val tripStepperStore: TripStepperStore,
    val tripsStore: TripsStore,
    val notificationStore: NotificationStore,
    val tripsSource: TripsSource,
    val store: ProfileStore,
    val refundBankStore: RefundBankStore,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each nested graph below is declared as navigation(startDestination, route). The first string
     * is the screen opened on entering the graph, and the second is the graph's own route. Route
     * strings are resolved against the whole graph, nested graphs included, so each must stay
     * distinct.
     */
    override fun invoke(builder: NavGraphBuilder) {

        // One callback instance is made per graph build and shared by every screen of the profile
        // graph. The composable lambdas only capture it, so recomposing a screen does not create a
        // new one.
        val carouselQRParameter = AccountCallback(appContext, 2)

        builder.navigation("account", "profile") {
            composable("account") {
                // Each destination is constructed inside the lambda and invoked at once with (),
                // so a fresh instance is made whenever this entry composes.
                AccountDestination(carouselQRParameter, navController, store)()
            }

            // A path placeholder with no navArgument entry is a required String argument. A route
            // string without a value for that segment does not match here.
            composable("travelDocuments/{travelDocuments}") {
                TravelDocumentsDestination(carouselQRParameter, navController, store)()
            }

            composable("travelDocumentsRequired/{travelDocuments}") {
                TravelDocumentsRequiredDestination(navController, documentsRepository, store, paymentStore, carouselQRParameter)()
            }

            composable("travelDocumentsType") {
                TravelDocumentsTypeDestination(navController, store, documentsRepository, carouselQRParameter)()
            }

            // type is a required path segment, while issuingCountryCode sits in the query and may
            // be left out. The navArgument specs set their types, and the order of the list does
            // not matter because arguments are matched by name.
            composable(
                route = "TravelDocumentsAddType/{type}?issuingCountryCode={issuingCountryCode}",
                arguments = listOf(
                    navArgument("issuingCountryCode", IssuingCountryCodeArgument.spec),
                    navArgument("type", PathArguments.type)
                )
            ) {
                TravelDocumentsAddTypeDestination(navController, store, documentsRepository, carouselQRParameter)()
            }
            composable(
                route = "myProfile/{isVerified}",
                arguments = listOf(
                    navArgument("isVerified", VerifiedArgument.spec),
                )
            ) {
                MyProfileDestination(carouselQRParameter, navController, store)()
            }
            composable("refundMethods/{refundMethods}") {
                RefundMethodsDestination(carouselQRParameter, navController, store)()
            }

            composable("refundMethodsType") {
                RefundMethodsTypeDestination(navController, carouselQRParameter)()
            }

            composable("refundMethodsTypeBank") {
                RefundMethodsTypeBankDestination(navController, store, refundBankStore, carouselQRParameter)()
            }

            composable("refundMethodsTypeUnionPay") {
                RefundMethodsTypeUnionPayDestination(carouselQRParameter, navController, store)()
            }

            // The same destination class also backs tripStepperOtherExitPoint. The store, the
            // callback and the trailing number passed in differ between the two routes.
            composable("refundMethodsTypeAlipay") {
                AlipayOrExitPointDestination(
                    navController,
                    store,
                    carouselQRParameter,
                    0
                )()
            }

            // The same destination class also backs tripStepperTimeRange, with a different store,
            // callback and trailing number.
            composable("refundMethodsTypePayPal") {
                PayPalOrTimeRangeDestination(
                    navController,
                    store,
                    carouselQRParameter,
                    1
                )()
            }

            composable("countries/{type}") {
                CountriesDestination(navController, carouselQRParameter)()
            }

            composable("promoCodes") {
                PromoCodesDestination(carouselQRParameter, navController, store)()
            }

            composable("referrals") {
                ReferralsDestination(navController, store, carouselQRParameter, 1).invoke()
            }

            composable("referralStatus") {
                ReferralStatusDestination(carouselQRParameter, navController, store).invoke()
            }

            composable(
                route = "referralDetails/{referral}",
            ) {
                ReferralDetailsDestination(navController, carouselQRParameter)()
            }

            composable("accountDeletion") {
                // The same destination class also backs productDescriptionAdd, with a different
                // store, callback and trailing number.
                DeletionOrDescriptionDestination(
                    navController,
                    store,
                    carouselQRParameter,
                    0
                )()
            }
        }

        // Navigating to the graph route cameraDest opens cameraPreview first.
        builder.navigation("cameraPreview", "cameraDest") {

            composable("cameraPreview") {
                CameraPreviewDestination(1, navController, documentsRepository)()
            }
            composable("photoAlbum") {
                PhotoAlbumDestination(navController, documentsRepository)()
            }
            composable("documentPicker") {
                DocumentPickerDestination(navController, documentsRepository)()
            }
        }

        // Shared by the email and one-time-password screens of the authentication graph.
        val authCallback = AuthCallback(appContext, 2)

        builder.navigation("landing", "authentication") {

            // token is declared but is not part of the route pattern. It is filled only when the
            // screen is opened through the LandingDeepLink match. Plain navigation to landing
            // leaves it to whatever the argument spec provides.
            composable(
                "landing",
                arguments = listOf(
                    navArgument("token", TokenArgument.spec)
                ),
                deepLinks = listOf(
                    navDeepLink(LandingDeepLink.spec)
                )
            ) {
                LandingDestination(navController, authStore)()
            }
            composable("emailAuthentication") {
                EmailAuthenticationDestination(navController, authStore, authCallback)()
            }
            // email is a query argument, so in-app navigation may omit it. code is not in the
            // route pattern and arrives only through the deep link.
            composable(
                "oneTimePassword?email={email}",
                deepLinks = listOf(
                    navDeepLink(NavigationSpecs.oneTimePasswordDeepLink)
                ),
                arguments = listOf(
                    navArgument("code", CodeArgument.spec),
                    navArgument("email", EmailAndArchiveSpecs.email)
                )
            ) {
                // The same destination class also backs refusedPurchases, with a different store,
                // callback and trailing number.
                PasswordOrRefusedDestination(
                    navController,
                    authStore,
                    authCallback,
                    0
                )()
            }
        }

        // Shared by all four home screens.
        val homeCallback = HomeCallback(appContext, 1)

        builder.navigation("activity", "home") {

            composable("activity") {
                ActivityDestination(
                    navController,
                    activityStore,
                    notificationStore,
                    tripsSource,
                    homeCallback
                )()
            }

            composable("trips") {
                TripsDestination(navController, tripsStore, tripsSource, homeCallback)()
            }

            composable("notifications") {
                NotificationsDestination(
                    navController,
                    notificationStore,
                    tripsSource,
                    homeCallback,
                )()
            }
            composable("more") {
                MoreDestination(
                    1,
                    tripsSource,
                    navController,
                    moreStore,
                    homeCallback,
                )()
            }
        }

        builder.navigation("customerAcquisition", "NewAccount") {

            composable("customerAcquisition") {
                CustomerAcquisitionDestination(navController, store)()
            }

            composable("otherCustomerAcquisition") {
                OtherCustomerAcquisitionDestination(navController, store)()
            }
        }

        val tffCallback = TffCallback(appContext, 1)

        builder.navigation("tripDetails", "tff") {

            // Four required path segments. isArchived takes its type from
            // TaxFreeFormArchivedArgument and the rest are Strings. A value containing '/' would
            // split into extra segments and the route would no longer match.
            composable(
                route = "taxFreeFormDetails/{taxFreeForm}/{countryCode}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", TaxFreeFormArchivedArgument.spec)
                )
            ) {
                TaxFreeFormDetailsDestination(navController, documentsRepository, tffCallback)()
            }
            composable("barcode/{code}") {
                BarcodeDestination(navController)()
            }
            composable("stampedTaxFreeFormAdd/{tripId}/{tffId}") {
                StampedTaxFreeFormAddDestination(navController, tffRepository, documentsRepository, tffCallback)()
            }
        }

        // Shared by requestInvoice and tutorial.
        val invoiceCallback = InvoiceCallback(appContext, 1)

        builder.navigation("requestInvoice", "main") {

            composable("requestInvoice") {
                RequestInvoiceDestination(navController, invoiceCallback)()
            }
            composable("tutorial") {
                TutorialDestination(navController)()
            }
        }

        // One callback instance is shared by every trip stepper screen, including the exit point
        // and time range screens.
        val tripStepperCallback = TripStepperCallback(appContext, 5)

        builder.navigation("tripStepperDates", "createTrip") {

            composable(
                "tripStepperCountry/{tripFlightType}",
            ) {
                TripStepperCountryDestination(
                    tripStepperCallback,
                    navController,
                    tripStepperStore,
                )()
            }
            composable("tripCreation") {

                TripCreationDestination(
                    tripStepperCallback,
                    navController,
                    tripStepperStore,
                )()
            }

            composable("tripStepperExitPoints") {
                TripStepperExitPointsDestination(navController, tripStepperStore, exitPointStore, tripStepperCallback)()
            }
            composable("tripStepperOtherExitPoint") {
                AlipayOrExitPointDestination(
                    navController,
                    tripStepperStore,
                    tripStepperCallback,
                    1
                )()
            }
            composable("tripStepperTimeRange") {
                PayPalOrTimeRangeDestination(
                    navController,
                    tripStepperStore,
                    tripStepperCallback,
                    2
                )()
            }
            composable("tripEdition/{trip}") {
                TripEditionDestination(
                    tripStepperCallback,
                    navController,
                    tripStepperStore,
                )()
            }
        }

        // Shared by every screen in the trips graph.
        val tripsCallback = TripsCallback(appContext, 2)

        builder.navigation("trips", "tripsMain") {

            // Both arguments take their types from the specs listed. They are still path segments,
            // so both must be present in the navigated route.
            composable(
                "tripDetails/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("tripId", PathArguments.tripId),
                    navArgument("isArchived", TripArchivedArgument.spec)
                )
            ) {
                TripDetailsDestination(
                    navController, tripStepperStore, tffRepository, documentsRepository, tripsCallback
                )()
            }

            composable(
                route = "purchaseDetails/{purchase}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", NavigationSpecs.purchaseIsArchived),
                )
            ) {
                PurchaseDetailsDestination(
                    navController,
                    tripStepperStore,
                    documentsRepository,
                    tripsCallback,
                )()
            }

            // Same path shape as refusedPurchases, but isArchived is typed by a different spec.
            composable(
                route = "pendingPurchases/{documents}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", EmailAndArchiveSpecs.pendingIsArchived)
                )
            ) {
                PendingPurchasesDestination(navController, tripStepperStore, tripsCallback)()
            }

            composable(
                route = "refusedPurchases/{documents}/{tripId}/{isArchived}",
                arguments = listOf(
                    navArgument("isArchived", RefusedArchivedArgument.spec)
                )
            ) {
                PasswordOrRefusedDestination(
                    navController,
                    tripStepperStore,
                    tripsCallback,
                    1
                )()
            }
            composable(
                "invoiceAdd/{tripId}",
                arguments = listOf(
                    navArgument("tripId", InvoiceTripIdArgument.spec)
                )
            ) {
                InvoiceAddDestination(navController, tripStepperStore, documentsRepository, tripsCallback)()
            }
            composable("documentsViewer/{purchaseDocuments}") {
                DocumentsViewerDestination(navController, tripsCallback)()
            }
            // Two routes share the additionalDocAdd prefix. Three segments after it open
            // AdditionalDocAddDestination, and one segment opens AdditionalDocActionDestination.
            composable("additionalDocAdd/{actionType}/{tripId}/{purchaseId}") {
                AdditionalDocAddDestination(navController, tripStepperStore, documentsRepository, tripsCallback)()
            }
            composable("additionalDocAdd/{actionType}") {
                AdditionalDocActionDestination(navController, tripStepperStore, documentsRepository, tripsCallback)()
            }
            composable("productDescriptionAdd/{tripId}/{purchaseId}") {
                DeletionOrDescriptionDestination(
                    navController,
                    tripStepperStore,
                    tripsCallback,
                    1
                )()
            }
            composable("serialNumberAdd/{tripId}/{purchaseId}") {
                SerialNumberAddDestination(navController, tripStepperStore, serialNumberStore, tripsCallback)()
            }
            composable("serialNumberPrevalAdd") {
                SerialNumberPrevalAddDestination(navController, tripStepperStore, serialNumberStore, tripsCallback)()
            }
            composable("serialNumberExamples") {
                SerialNumberExamplesDestination(navController, tripsCallback)()
            }
            // annotationFileUrl is a path segment, so a URL value must be encoded. An unencoded
            // '/' would add segments and the route would not match.
            composable("multipleActionsRequired/{tripId}/{purchaseId}/{actionsRequired}/{annotationFileUrl}") {
                MultipleActionsRequiredDestination(navController, tripStepperStore, documentsRepository, tripsCallback)()
            }
            // totalAmount is a query argument and may be omitted. tripId and actionsRequired are
            // required path segments.
            composable("prevalActionsRequired/{tripId}/{actionsRequired}?totalAmount={totalAmount}") {
                PrevalActionsRequiredDestination(
                    navController,
                    tripStepperStore,
                    serialNumberStore,
                    documentsRepository,
                    tripsCallback,
                )()
            }
            // fileUrl travels as a path segment, so it must be encoded before navigating here.
            composable("annotation/{fileUrl}/{fileType}/{tripId}/{purchaseId}") {
                AnnotationDestination(navController, tripsCallback)()
            }
            // Same argument shape as annotation. A fileUrl value containing '/' must be encoded as
            // well.
            composable("signatureAdd/{fileUrl}/{fileType}/{tripId}/{purchaseId}") {
                SignatureAddDestination(
                    navController, tripsCallback,
                )()
            }
            composable("annotationPreview/{tripId}/{purchaseId}") {
                AnnotationPreviewDestination(navController, tripStepperStore, tripsCallback)()
            }

            // imageUrl must be encoded for the same reason, since a raw '/' breaks the
            // single-segment match.
            composable("imageViewer/{imageUrl}") {
                ImageViewerDestination(navController, tripsCallback)()
            }
        }
    }
}
