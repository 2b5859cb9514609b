/*
 * Handles EditProfileActivity's photo-source dialog by label: a camera capture into a fixed file,
 * a gallery pick, or cancel. Request code 1 or 200 tells the activity's onActivityResult which
 * source replied.
 */
package com.lantalin.quizcharge.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class PhotoSourceListener implements DialogInterface.OnClickListener {
    final EditProfileActivity activity;
    final CharSequence[] options;

    PhotoSourceListener(EditProfileActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Options are matched by their text with equals, so the labels passed in must be these
        // exact strings; any other label does nothing.
        if (options[item].equals("Take Photo")) {
            // onActivityResult reads the photo back from temp.jpg at the external storage root.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, 1);
        } else if (options[item].equals("Choose from Gallery")) {
            // The gallery result carries the picked image's content URI instead of writing a file.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 200);
        } else if (options[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
