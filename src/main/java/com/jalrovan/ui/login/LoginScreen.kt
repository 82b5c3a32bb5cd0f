/*
 * Draws a screen that works as both a sign-in form and a sign-up form. Every value it shows comes
 * from the uiState of a LoginViewModel: the email and password text, the error, the loading flag
 * and the register mode. Each edit, the submit tap and the mode switch go back to that model, so
 * the screen keeps no state of its own and redraws whenever the model publishes a new state. It
 * leaves only through the onLoggedIn callback, once the state reports loggedIn.
 */
package com.jalrovan.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalrovan.ui.components.ErrorText
import com.jalrovan.ui.components.PrimaryButton
import com.jalrovan.ui.components.SPlugBackground
import com.jalrovan.ui.components.SPlugCard
import com.jalrovan.ui.components.SPlugLogo
import com.jalrovan.ui.theme.SPlugColors

/**
 * Branded login / register screen.
 */
@Composable
fun LoginScreen(
    onLoggedIn: () -> Unit,
    model: LoginViewModel = viewModel(),
) {
    // Collecting uiState makes this composable recompose on every new state the model emits, and
    // the by delegate lets the code below read the fields directly.
    val state by model.uiState.collectAsState()

    // Keying the effect on loggedIn reruns it only when that flag changes, so onLoggedIn fires
    // once per false-to-true change; calling it straight from the body would repeat it on every
    // recomposition.
    LaunchedEffect(state.loggedIn) {
        if (state.loggedIn) onLoggedIn()
    }

    SPlugBackground(0.25f) {
        // verticalScroll keeps the whole form reachable on short screens, and imePadding adds
        // bottom space for the on-screen keyboard so the fields are not covered while typing;
        // Arrangement.Center only has an effect when the content fits.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SPlugLogo(120.dp)
            Text("SPlug", style = MaterialTheme.typography.headlineSmall, color = SPlugColors.GreenDark)
            Text(
                "Smart plugs that look after your battery",
                style = MaterialTheme.typography.bodyMedium,
                color = SPlugColors.TextPrimary,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(24.dp))

            // Both modes share this card. isRegisterMode swaps only the headings and labels, and
            // the same submit handler is bound in both, so any difference between signing in and
            // registering lies in the model.
            SPlugCard {
                Text(
                    if (state.isRegisterMode) "Create your account" else "Welcome back",
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    if (state.isRegisterMode) "Sign up to add and control your plugs"
                    else "Sign in to control your plugs",
                    style = MaterialTheme.typography.bodySmall,
                    color = SPlugColors.TextSecondary,
                )

                // The colours are built once and passed to both fields so they match.
                val fieldColors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = SPlugColors.Orange,
                    unfocusedBorderColor = SPlugColors.OffGrey,
                    cursorColor = SPlugColors.Orange,
                    focusedLabelColor = SPlugColors.Orange,
                )
                // The field is controlled by the model: each keystroke goes to onEmailChanged, and
                // the text shown is state.email, so an edit appears only once the model stores it.
                OutlinedTextField(
                    value = state.email,
                    onValueChange = model::onEmailChanged,
                    label = { Text("Email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                )
                // PasswordVisualTransformation masks the display only; state.password still holds
                // the typed characters as entered.
                OutlinedTextField(
                    value = state.password,
                    onValueChange = model::onPasswordChanged,
                    label = { Text("Password") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                )

                ErrorText(state.error)

                // state.isLoading is handed to PrimaryButton, which decides how a request in
                // progress is shown.
                PrimaryButton(
                    text = if (state.isRegisterMode) "Create account" else "Sign in",
                    onClick = model::submit,
                    loading = state.isLoading,
                    modifier = Modifier.padding(top = 20.dp),
                )

                // The labels here and above switch only after the model's next state flips
                // isRegisterMode.
                TextButton(onClick = model::toggleMode, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(
                        if (state.isRegisterMode) "Have an account? Sign in" else "New here? Create an account",
                        color = SPlugColors.Orange,
                    )
                }
            }
        }
    }
}
