/*
 * Full-screen image viewer. showImage stores the URI and orientation as arguments and shows the
 * dialog, and onCreateView reads them back. Calling show without showImage leaves no arguments,
 * and requireArguments then throws.
 */
package com.calverex.smart.gallery.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.gallery.R;

/** A picked image full size, turned by its orientation; a tap closes it. */
public class ImageDetailFragment extends DialogFragment {
    private static final String URI = "uri";
    private static final String ORIENTATION = "orientation";

    public void showImage(FragmentManager fragmentManager, Uri uri, int orientation) {
        Bundle args = new Bundle();
        args.putParcelable(URI, uri);
        args.putInt(ORIENTATION, orientation);
        // Kept as arguments so they survive the fragment being recreated.
        setArguments(args);
        show(fragmentManager, "ImageDetail");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_detail_ly, container, false);
        ImageView image = root.findViewById(R.id.detail_image);
        image.setImageURI(requireArguments().getParcelable(URI));
        // Applied as a rotation in degrees; for example, 90 turns the image a quarter turn
        // clockwise.
        image.setRotation(requireArguments().getInt(ORIENTATION));
        root.setOnClickListener(v -> dismiss());
        return root;
    }
}
