package app.trips.creation

import A0.F3_2
import A0.d6_2
import A0.y3_2
import A0.z1_2
import A0.z6_2
import D0.F1_2
import D0.H1_2
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.meltenor.meltenor.screens.common.components.ActionButton
import dialogs.ErrorDialog
import e0.N0_2
import errors.ErrorMessages
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import theme.progressColor
import theme.progressTrackColor
import viewmodels.TripCreationViewModel

/**
 * Stepper step for choosing a departure time frame. Each composition it shows the error dialog,
 * acts on pending navigation flags, and draws the progress bar, header, time-frame dropdown and
 * continue button.
 */
fun ExitPointsList(
    navController: i4.k_2,
    viewModel: TripCreationViewModel,
    permissionsViewModel: z6_2,
    modifier: androidx.compose.ui.d_2,
    composer: D0.m_2,
    changed: Int
) {
    val composerImpl = composer.q(1080492010)
    val baseModifier = androidx.compose.ui.d_2.a_2.a
    val state = TopAppBarState(
        Ma.a_2.r(composerImpl, 2131887100),
        TripCreationComposableSingletons.topBarActions,
        L0.b_2.b(-136223331, composerImpl, Rb.i_2(navController, 1))
    )

    composerImpl.f(1376636424)
    // The top-bar effect is rebuilt only when permissionsViewModel or the top-bar state differs
    // from the last composition. Otherwise the stored instance is reused, so the effect below is
    // not restarted for nothing.
    val stateChanged = ((((changed and 0x380) xor 0x180) > 256 && composerImpl.m(permissionsViewModel)) ||
            (changed and 0x180) == 256) or composerImpl.J(state)
    var appBarEffect = composerImpl.h()
    val empty = D0.m_2.a_2.a
    if (stateChanged || appBarEffect == empty) {
        appBarEffect = TopAppBarStateEffect(permissionsViewModel, state, null)
        composerImpl.C(appBarEffect)
    }
    composerImpl.U(false)
    D0.X_2.d(composerImpl, permissionsViewModel, appBarEffect as kd.p_2)

    val department = viewModel.errorKey
    val frequency = viewModel.errorCode
    val errorMessages = ErrorMessages.Companion

    // The function references are stored on the first composition only, so ErrorDialog gets the
    // same instances on every recomposition.
    composerImpl.f(1376636640)
    var titleForKey = composerImpl.h()
    if (titleForKey == empty) {
        titleForKey = errorMessages::getTitleForKey
        composerImpl.C(titleForKey)
    }
    composerImpl.U(false)

    composerImpl.f(1376636695)
    var messageForKey = composerImpl.h()
    if (messageForKey == empty) {
        messageForKey = errorMessages::getMessageForKey
        composerImpl.C(messageForKey)
    }
    composerImpl.U(false)

    ErrorDialog(
        department,
        frequency,
        navController,
        titleForKey as kd.l,
        messageForKey as kd.l,
        B5.d_2(viewModel, 6),
        composerImpl,
        512
    )

    // A null time frame becomes "", and formatTimeFrame is skipped for it. formatTimeFrame reads
    // split[1], so it would throw on text without '-'.
    val departureTimeFrame = viewModel.trip.departureTimeFrame.orEmpty()
    val selectedTimeFrame = if (departureTimeFrame.isNotEmpty()) {
        formatTimeFrame(departureTimeFrame)
    } else {
        ""
    }

    composerImpl.f(1376637105)
    // The initializer is rebuilt whenever the formatted time frame changes, so a new trip value
    // gives the saved state a fresh default.
    val timeFrameChanged = composerImpl.J(selectedTimeFrame)
    var displayedInit = composerImpl.h()
    if (timeFrameChanged || displayedInit == empty) {
        displayedInit = y3_2(selectedTimeFrame, 5)
        composerImpl.C(displayedInit)
    }
    composerImpl.U(false)
    val displayedTimeFrame = N0.d_2.c(arrayOf<Any>(), null, null, displayedInit as kd.a_2, composerImpl, 8, 6)

    composerImpl.f(1376637182)
    var labelValue = composerImpl.h()
    val policy = F1_2.a
    // The label is seeded from the trip only on the first composition. Later changes to
    // trip.departureTimeFrame do not overwrite what the user picked here.
    if (labelValue == empty) {
        labelValue = Ce.c_2.m(departureTimeFrame, policy)
        composerImpl.C(labelValue)
    }
    val labelState = labelValue as D0.u0_2<String>
    composerImpl.U(false)

    composerImpl.f(1376637264)
    var expandedValue = composerImpl.h()
    if (expandedValue == empty) {
        expandedValue = Ce.c_2.m(false, policy)
        composerImpl.C(expandedValue)
    }
    val isExpanded = expandedValue as D0.u0_2<Boolean>
    composerImpl.U(false)

    val hasTimeFrame = N0.d_2.c(
        arrayOf<Any>(),
        null,
        null,
        TimeFrameSelectedInitializer.INSTANCE,
        composerImpl,
        3080,
        6
    )
    // This is recomputed on every composition from the label, so the continue button is enabled
    // exactly while the label is non-empty.
    hasTimeFrame.setValue(labelState.value.length > 0)

    val horizontalPadding = 16f

    // These are 24 two-hour windows starting each hour. The last two cross midnight
    // ("22:00-00:00", "23:00-01:00"), so an end can be earlier than its start.
    val times = Xc.p_2.C(
        "00:00-02:00", "01:00-03:00", "02:00-04:00", "03:00-05:00",
        "04:00-06:00", "05:00-07:00", "06:00-08:00", "07:00-09:00",
        "08:00-10:00", "09:00-11:00", "10:00-12:00", "11:00-13:00",
        "12:00-14:00", "13:00-15:00", "14:00-16:00", "15:00-17:00",
        "16:00-18:00", "17:00-19:00", "18:00-20:00", "19:00-21:00",
        "20:00-22:00", "21:00-23:00", "22:00-00:00", "23:00-01:00"
    )

    val isSearching = Ce.c_2.e(D1.c_2.b(viewModel.isLoading), composerImpl)

    // Shared with the navigation option lambdas below.
    val screenTag = kotlin.jvm.internal.Ref.ObjectRef<String>()
    screenTag.element = "activity"
    if (isFromTrips(navController, composerImpl)) {
        screenTag.element = "trips"
    }

    // Each flag is reset before navigating, so a recomposition during navigation does not navigate
    // twice.
    if (viewModel.navigateToActivity.value) {
        viewModel.setNavigateToActivity(false)
        viewModel.clearTrip()
        navController.p(screenTag.element, z1_2(screenTag, 4))
    }

    if (viewModel.navigateToTripDetails.value) {
        viewModel.setNavigateToTripDetails(false)
        viewModel.clearTrip()
        navController.p(
            "tripDetails/${viewModel.trip.tripID}/false",
            Xb.e_2(screenTag, 3)
        )
    }

    val progressModifier = androidx.compose.foundation.layout.f_2.d(baseModifier, 1.0f)
    d6_2.b(StepProgress.INSTANCE, progressModifier, progressColor, progressTrackColor, 0, 0.0f, null, composerImpl, 3510)

    val noPadding = 0f
    val columnModifier = androidx.compose.foundation.layout.e_2.h(
        androidx.compose.foundation.layout.f_2.d(baseModifier, 1.0f),
        noPadding,
        28f,
        noPadding,
        noPadding
    )
    val measurePolicy = e0.s_2.a(e0.e_2.c, Q0.b_2.a_2.m, composerImpl, 0)
    val keyHash = composerImpl.P
    val localMap = composerImpl.Q()
    val materialized = androidx.compose.ui.c_2.c(composerImpl, columnModifier)
    val nodeFactory = p1.g_2.a_2.b_5
    composerImpl.t()
    if (composerImpl.O) {
        composerImpl.g(nodeFactory)
    } else {
        composerImpl.A()
    }
    H1_2.a(composerImpl, measurePolicy, p1.g_2.a_2.f)
    H1_2.a(composerImpl, localMap, p1.g_2.a_2.e_4)
    val setKeyHash = p1.g_2.a_2.g
    if (composerImpl.O || composerImpl.h() != keyHash) {
        A6.T_2.d(keyHash, composerImpl, keyHash, setKeyHash)
    }
    H1_2.a(composerImpl, materialized, p1.g_2.a_2.d_4)
    val columnScope = e0.w_2.a

    StepHeader(
        Ma.a_2.r(composerImpl, 2131887098),
        Ma.a_2.r(composerImpl, 2131887097),
        null,
        composerImpl,
        0
    )

    val expanded = isExpanded.value
    composerImpl.f(999848787)
    var expandedChange = composerImpl.h()
    if (expandedChange == empty) {
        expandedChange = ec.l(isExpanded, 1)
        composerImpl.C(expandedChange)
    }
    composerImpl.U(false)

    val largePadding = 24f
    F3_2.a(
        expanded,
        expandedChange as kd.l,
        androidx.compose.foundation.layout.e_2.f(
            androidx.compose.foundation.layout.f_2.d(baseModifier, 1.0f),
            largePadding,
            noPadding
        ),
        L0.b_2.b(-689540642, composerImpl, TimeFrameDropdownContent(displayedTimeFrame, isExpanded, labelState, times)),
        composerImpl,
        3504
    )

    M4.b_2.a(composerImpl, columnScope.a(baseModifier, 1.0f, true))

    val timeFrameSelected = hasTimeFrame.value as Boolean
    val loading = isSearching.value as Boolean
    // Height is 40 + 24 = 64 at full width, with 16 on each side and 24 below.
    val buttonModifier = androidx.compose.foundation.layout.e_2.h(
        androidx.compose.foundation.layout.f_2.d(
            androidx.compose.foundation.layout.f_2.f(baseModifier, 40 + largePadding),
            1.0f
        ),
        horizontalPadding,
        noPadding,
        horizontalPadding,
        largePadding
    )
    // The button is enabled only when a time frame label is set, and it shows loading while
    // viewModel.isLoading is true.
    ActionButton(
        E5.f_2(1, viewModel, labelState),
        buttonModifier,
        null,
        loading,
        timeFrameSelected,
        null,
        null,
        null,
        L0.b_2.b(-514702572, composerImpl, N0_2(viewModel, 1)),
        composerImpl,
        100663344,
        228
    )
    composerImpl.U(true)

    val scope = composerImpl.W()
    if (scope != null) {
        // Restarts this function on recomposition.
        scope.d = { nextComposer: D0.m_2, _: Int ->
            ExitPointsList(navController, viewModel, permissionsViewModel, baseModifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Expects "HH:mm-HH:mm" and renders both ends as short localized times for the default locale. For
 * example, "08:00-10:00" gives "8:00 AM - 10:00 AM" in a US English locale. Bad input throws
 * DateTimeParseException or IndexOutOfBoundsException.
 */
fun formatTimeFrame(timeFrame: String): String {
    val split = timeFrame.split("-")
    // Both ends are placed on today's date in the system zone. A time inside a daylight-saving gap
    // is shifted forward by the gap length, so it may display an hour later.
    val start = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())
        .format(
            ZonedDateTime.of(
                LocalDate.now(),
                LocalTime.parse(split[0]),
                ZoneId.systemDefault()
            )
        )

    val end = DateTimeFormatter
        .ofLocalizedTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())
        .format(
            ZonedDateTime.of(
                LocalDate.now(),
                LocalTime.parse(split[1]),
                ZoneId.systemDefault()
            )
        )

    return "$start - $end"
}
