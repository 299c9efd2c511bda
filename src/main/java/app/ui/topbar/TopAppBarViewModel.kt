package app.ui.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.meltenor.meltenor.navigation.states.TopAppBarState

/** Holds the top bar that the current screen asks for; TopAppBarContent draws it. */
class TopAppBarViewModel : ViewModel() {
    val topAppBarState: MutableState<TopAppBarState> = mutableStateOf(TopAppBarState())

    fun setTopAppBarState(state: TopAppBarState) {
        topAppBarState.value = state
    }
}
