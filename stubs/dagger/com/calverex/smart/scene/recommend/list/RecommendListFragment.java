// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.recommend.list;

public class RecommendListFragment extends androidx.fragment.app.Fragment {
}
