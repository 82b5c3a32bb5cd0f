// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.recommend.optimize;

public class OptimizeHomeRecommendV2ListFragment extends androidx.fragment.app.Fragment {
}
