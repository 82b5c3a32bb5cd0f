/*
 * Holds the sign-in and registration form as one immutable LoginUiState in a StateFlow. Each edit
 * replaces the whole state with a copy and clears any error. submit checks the fields and marks
 * the form as loading. It then calls AuthRepository's login or register on viewModelScope and
 * turns the result into either loggedIn or an error text.
 */
package com.jalrovan.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.util.friendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isRegisterMode: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val loggedIn: Boolean = false,
)

class LoginViewModel : ViewModel() {
    /**
     * Each LoginViewModel creates its own repository instance.
     */
    private val repository = AuthRepository()

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState

    fun onEmailChanged(value: String) {
        _uiState.value = _uiState.value.copy(email = value, error = null)
    }

    fun onPasswordChanged(value: String) {
        _uiState.value = _uiState.value.copy(password = value, error = null)
    }

    fun toggleMode() {
        _uiState.value = _uiState.value.copy(isRegisterMode = !_uiState.value.isRegisterMode, error = null)
    }

    fun submit() {
        val s = _uiState.value
        // Ignores taps while a request is in flight, so a double tap cannot send two sign-ins.
        if (s.isLoading) return
        // Only the email is trimmed. A password made only of spaces counts as blank, but a
        // password with leading spaces is sent with those spaces.
        val email = s.email.trim()
        if (email.isBlank() || s.password.isBlank()) {
            _uiState.value = s.copy(error = "Email and password are required")
            return
        }
        // The state is copied from s, the snapshot taken at the start of submit, so the loading
        // flag and the cleared error are set together.
        _uiState.value = s.copy(isLoading = true, error = null)
        viewModelScope.launch {
            // The screen has no name field, so a new account is named after the email's local part.
            val result = if (s.isRegisterMode) {
                repository.register(email, s.password, email.substringBefore('@'))
            } else {
                repository.login(email, s.password)
            }
            // The state is rebuilt from _uiState.value at completion, not from s, so anything
            // typed into the fields during the request is kept.
            _uiState.value = result.fold(
                { _uiState.value.copy(isLoading = false, loggedIn = true) },
                // A 401 here is a refused sign-in, not an expired session.
                {
                    // Any other failure, including other HTTP codes, gets its text from
                    // friendlyMessage.
                    val refused = (it as? HttpException)?.code() == 401
                    _uiState.value.copy(isLoading = false, error = if (refused) "Wrong email or password" else it.friendlyMessage())
                },
            )
        }
    }
}
