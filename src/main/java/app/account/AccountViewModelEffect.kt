package app.account

import app.profile.ProfileViewModel

/**
 * 透過 ViewModel 啟動取得使用者資料的副作用。
 *
 * @param viewModel 用於發送呼叫的 ProfileViewModel
 */
suspend fun AccountViewModelEffect(
    viewModel: ProfileViewModel,
) {
    // Being suspend, this can only run inside a coroutine such as an effect block.
    viewModel.fetchProfile()
}
