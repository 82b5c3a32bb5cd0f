/*
 * Hosts the whole Compose UI: the app theme wraps a full-screen surface in the theme's background
 * color, and the navigation graph inside it draws the screens. Plug alerts are started from
 * onResume rather than onCreate.
 */
package com.jalrovan

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.jalrovan.navigation.SmartPlugNavGraph
import com.jalrovan.tuya.PlugAlerts
import com.jalrovan.ui.theme.SmartPlugTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SmartPlugTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    SmartPlugNavGraph()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, not just at first launch, so this call
        // repeats once per resume.
        PlugAlerts.start(this)
    }
}
