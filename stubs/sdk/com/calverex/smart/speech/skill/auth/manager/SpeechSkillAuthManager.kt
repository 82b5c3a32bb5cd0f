// Stand-in for the vendor speech-skill bundle's authorisation manager: no speech skill bundle is here, so it opens no skill list.
package com.calverex.smart.speech.skill.auth.manager

import android.content.Context

class SpeechSkillAuthManager {
    /** Whether the skill list page was opened in place of the caller's page. */
    fun dealWithOpenSkillListPage(context: Context): Boolean = false
}
