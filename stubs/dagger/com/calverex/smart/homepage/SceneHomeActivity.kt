// Stand-in for the vendor homepage's scene tab container: a plain home screen that hosts the scene home.
package com.calverex.smart.homepage

import android.os.Bundle
import com.calverex.smart.scene.business.HiltSceneActivity
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment

/** Shows the scene home as the homepage's selected tab: it enters the tab each time the screen resumes. */
class SceneHomeActivity : HiltSceneActivity() {
    private val sceneHome: SceneViewPagerFragment
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as SceneViewPagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, SceneViewPagerFragment.newInstance()).commitNow()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        sceneHome.onTabEnter()
    }

    override fun onPause() {
        sceneHome.onTabLeave()
        super.onPause()
    }
}
