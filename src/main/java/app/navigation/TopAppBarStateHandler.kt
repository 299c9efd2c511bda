package app.navigation

import com.meltenor.meltenor.navigation.states.TopAppBarState

/** What a screen is handed to set the shared top bar's title, actions and navigation icon. */
typealias TopAppBarStateHandler = (TopAppBarState) -> Unit
