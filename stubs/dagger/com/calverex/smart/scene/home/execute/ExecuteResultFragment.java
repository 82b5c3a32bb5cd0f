// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.home.execute;

public class ExecuteResultFragment extends androidx.fragment.app.Fragment {
}
