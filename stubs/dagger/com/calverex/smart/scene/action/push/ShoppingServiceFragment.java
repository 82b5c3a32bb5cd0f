// Stand-in for a vendor fragment the Hilt graph injects.
package com.calverex.smart.scene.action.push;

public class ShoppingServiceFragment extends androidx.fragment.app.Fragment {
}
