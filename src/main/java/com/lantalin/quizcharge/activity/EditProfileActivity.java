/*
 * Edits the user's profile and profile photo. onCreate shows the promo code decrypted from
 * preferences, wires the buttons and, when online, asks UserDetailsManager to load current
 * details. Save validates name, email and mobile and sends a MediaInfo to
 * ProfileUpdateRestManager. Changing the photo, after storage permission on API 23 and later,
 * opens the PhotoSourceListener dialog; onActivityResult takes gallery results on code 200 and
 * camera results on code 1, shows the image in profileImage and calls uploadPhoto, which turns it
 * into Base64 payloads for PictureUploadRestManager, using imageMode and imagePath to know where
 * the picture came from.
 */
package com.lantalin.quizcharge.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.api.PictureUploadRestManager;
import com.lantalin.quizcharge.api.ProfileUpdateRestManager;
import com.lantalin.quizcharge.api.UserDetailsManager;
import com.lantalin.quizcharge.model.MediaInfo;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EditProfileActivity extends Activity implements View.OnClickListener {

    EditText nameField, emailField, mobileField, cityField, connectionField;
    ImageView profileImage, backArrow;

    /**
     * Larger upload payload, rebuilt by uploadPhoto on each call: a 300-pixel PNG for camera
     * shots, a 300-pixel JPEG for gallery files.
     */
    byte[] fullImageBytes;
    /**
     * Set in onCreate from an empty string and used for both payloads when the image view's
     * drawable has no bitmap.
     */
    byte[] emptyBytes;
    /**
     * Smaller payload: a 100-pixel PNG for camera shots, the very same array as fullImageBytes for
     * gallery files.
     */
    byte[] thumbBytes;
    /**
     * Set only by the gallery branch of onActivityResult and read by uploadPhoto when imageMode is
     * not 2.
     */
    String imagePath;
    String imageName;
    /**
     * 0 after a gallery pick, 2 after a camera shot; uploadPhoto tests only for 2.
     */
    int imageMode;
    /**
     * Code for the storage permission request, matched in onRequestPermissionsResult; it is
     * separate from the activity result codes 200 and 1.
     */
    int requestCode = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        overridePendingTransition(R.anim.right_to_center, R.anim.center_to_left);
        // Built with the same key string as the cipher in RestApi.
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();


        // The preference holds the code encrypted, so it is decrypted before display.
        String promoCode = stringCipher.decryptString(preferenceStore.getString(this,
                "userpromocodeencrypted"));

        nameField = (EditText) findViewById(R.id.etUsername_edit_profile);
        emailField = (EditText) findViewById(R.id.etEmail_edit_profile);
        mobileField = (EditText) findViewById(R.id.edittext_mobile_number_edit_profile);
        cityField = (EditText) findViewById(R.id.etCity_edit_profile);
        connectionField = (EditText) findViewById(R.id.etConnection_edit_profile);
        TextView promoText = (TextView) findViewById(R.id.tv_value_promo_code_edit_profile);
        promoText.setText(promoCode);
        profileImage = (ImageView) findViewById(R.id.iv_profile_picture_edit_profile);
        backArrow = (ImageView) findViewById(R.id.iv_back_arrow_edit_profile);
        backArrow.setOnClickListener(this);
        ImageView passwordLockIcon = (ImageView) findViewById(R.id.iv_lock_password_edit_profile);
        passwordLockIcon.setOnClickListener(this);
        RelativeLayout saveChange = (RelativeLayout) findViewById(R.id.container_save_edit_profile);
        saveChange.setOnClickListener(this);

        LinearLayout changePhotoButton = (LinearLayout) findViewById(R.id.container_change_picture_edit_profile);
        changePhotoButton.setOnClickListener(this);


        TextView shareButton = (TextView) findViewById(R.id.tv_share_button_edit_profile);
        shareButton.setOnClickListener(this);

        // Offline, the details are not loaded and the fields stay as the layout leaves them.
        boolean isNetConnected = new CheckConnectivity().isNetworkConnected(this);
        if (isNetConnected) {
            new UserDetailsManager().loadUserDetails(this);
        } else {
            Toast.makeText(EditProfileActivity.this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
        String emptyString = "";
        emptyBytes = emptyString.getBytes();

    }


    @Override
    public void onClick(View v) {
        // Tested once per click; only the photo and save buttons use it.
        boolean isNetConnected = new CheckConnectivity().isNetworkConnected(this);

        switch (v.getId()) {
            case R.id.iv_back_arrow_edit_profile:
                finish();
                break;
            case R.id.iv_lock_password_edit_profile:
                startActivity(new Intent(EditProfileActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.container_change_picture_edit_profile:
                if (isNetConnected) {
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    // From API 23 storage access needs a runtime grant, so the picker opens only
                    // after requestStoragePermission or its result callback; older versions grant
                    // at install and open it directly.
                    if (currentapiVersion >= Build.VERSION_CODES.M) {
                        requestStoragePermission();
                    } else {
                        showImagePicker();
                    }
                } else {
                    Toast.makeText(EditProfileActivity.this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.container_save_edit_profile:
                if (isNetConnected) {
                    submitProfile();
                } else {
                    Toast.makeText(EditProfileActivity.this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_share_button_edit_profile:
                startActivity(new Intent(EditProfileActivity.this, SharePromocodeActivity.class));
                break;
        }

    }

    /**
     * Name, email and mobile are required and checked in that order, the first empty one stopping
     * with its toast. City and connection are optional and sent as empty strings when blank, so a
     * form with only the three required fields still submits.
     */
    public void submitProfile() {
        if (nameField.getText().length() != 0 && nameField.getText().toString() != "") {
            if (emailField.getText().length() != 0 && emailField.getText().toString() != "") {
                if (mobileField.getText().length() != 0 && mobileField.getText().toString() != "") {

                    MediaInfo profile = new MediaInfo();
                    //Storing the user input in profile object
                    profile.setName(nameField.getText().toString());
                    profile.setEmail(emailField.getText().toString());
                    profile.setMobile(mobileField.getText().toString());
                    if (cityField.getText().length() != 0 && cityField.getText().toString() != "") {
                        profile.setCity(cityField.getText().toString());
                    } else {
                        profile.setCity("");
                    }
                    if (connectionField.getText().length() != 0 && connectionField.getText().toString() != "") {
                        profile.setNetworkProvider(connectionField.getText().toString());
                    } else {
                        profile.setNetworkProvider("");
                    }

                    ProfileUpdateRestManager profileUpdateRestManager = new ProfileUpdateRestManager();
                    // The activity is passed as context; the reply is handled inside
                    // ProfileUpdateRestManager.
                    profileUpdateRestManager.updateProfile(this, profile);
                } else {
                    Toast.makeText(EditProfileActivity.this,
                            "Please enter your mobile number",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(EditProfileActivity.this,
                        "Please enter your email Id",
                        Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(EditProfileActivity.this,
                    "Please enter your name",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * PhotoSourceListener gets the options array so it can map the tapped index to its label. The
     * dialog is not cancelable, so back or an outside tap does not close it; the user must pick
     * one of the three items.
     */
    private void showImagePicker() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new PhotoSourceListener(this, options));
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the returned Uri is queried for its MediaStore file path, which both the
        // preview and the upload need.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            Uri filePath = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(filePath,
                    filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            // A provider that gives no file path (or no row) leaves nothing to upload.
            if (picturePath == null) {
                Toast.makeText(EditProfileActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                return;
            }
            // Text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no
            // slash gives lastIndexOf -1, plus 1 is 0, so the whole path.
            imageName = picturePath.substring(picturePath.lastIndexOf("/") + 1);

            String imageUri = "file://" + picturePath;

            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));

            // The preview honours EXIF rotation and shows the default profile drawable while
            // loading, for an empty Uri and on failure.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageOnLoading(R.drawable.ic_profile_boy_circle)
                    .showImageForEmptyUri(R.drawable.ic_profile_boy_circle)
                    .showImageOnFail(R.drawable.ic_profile_boy_circle)
                    .build();

            imageLoader.displayImage(imageUri, profileImage, options);

            // imagePath and imageMode must be set before uploadPhoto, which reads them to take the
            // gallery path.
            imagePath = picturePath;
            imageMode = 0;
            uploadPhoto();

        } else if (requestCode == 1 && resultCode == RESULT_OK) {

            super.onActivityResult(requestCode, resultCode, data);
            Bitmap selectedImage;
            File files = new File(Environment.getExternalStorageDirectory().toString());
            // PhotoSourceListener asked the camera to write here.
            File temp = new File(files, "temp.jpg");
            try {
                Bitmap bitmap = null;
                BitmapFactory.Options bitmapOptions = null;
                Matrix matrix = null;
                ExifInterface exif;

                String selectedImagePath = temp.getPath();
                exif = new ExifInterface(selectedImagePath);

                // EXIF orientation becomes a rotation angle; normal, missing and mirrored values
                // all leave 0 degrees.
                int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                int rotationInDegrees = 0;
                if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationInDegrees = 90;
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationInDegrees = 180;
                } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationInDegrees = 270;
                }

                matrix = new Matrix();
                matrix.postRotate(rotationInDegrees);

                bitmapOptions = new BitmapFactory.Options();
                // Decodes at half width and half height, a quarter of the pixels: a 4000x3000
                // photo arrives as 2000x1500.
                bitmapOptions.inSampleSize = 2;
                FileInputStream fis = new FileInputStream(temp);
                bitmap = BitmapFactory.decodeStream(fis, null, bitmapOptions);
                fis.close();
                // Applies the EXIF rotation, so a 90-degree 2000x1500 image becomes 1500x2000.
                selectedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                selectedImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                // uploadPhoto reads the image back from this view, so it has to be set before the
                // call.
                profileImage.setImageBitmap(selectedImage);
                imageMode = 2;
                uploadPhoto();
            } catch (Exception e) {
                // A photo that cannot be found, read or decoded is not uploaded.
                e.printStackTrace();
                Toast.makeText(EditProfileActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Does nothing if the view has no drawable. The drawable is cast to BitmapDrawable, so the
     * view must hold a bitmap-backed image by the time this runs.
     */
    private void uploadPhoto() {
        if (profileImage.getDrawable() != null) {
            Bitmap scaled;
            Drawable drawable = profileImage.getDrawable();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            if (bitmap != null) {
                // Mode 2 means the picture was taken with the camera
                if (imageMode == 2) {
                    // Camera shots give two PNGs, 300 and 100 pixels on the long side; PNG is
                    // lossless, so the quality argument 0 has no effect.
                    scaled = scaleBitmap(bitmap, 300);
                    ByteArrayOutputStream fullImage = new ByteArrayOutputStream();
                    scaled.compress(Bitmap.CompressFormat.PNG, 0, fullImage);
                    fullImageBytes = fullImage.toByteArray();

                    scaled = scaleBitmap(bitmap, 100);
                    ByteArrayOutputStream thumbImage = new ByteArrayOutputStream();
                    scaled.compress(Bitmap.CompressFormat.PNG, 0, thumbImage);
                    thumbBytes = thumbImage.toByteArray();

                } else {
                    // Gallery picks are decoded again from the file at full size, not from the
                    // view, then scaled to 300 pixels and sent as JPEG at quality 75, with the
                    // thumbnail sharing the same bytes.
                    File file = new File(imagePath);
                    FileInputStream fs = null;
                    try {
                        fs = new FileInputStream(file);
                        bitmap = BitmapFactory.decodeStream(fs);
                        fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A gallery file that is missing or not a picture is not uploaded.
                    if (fs == null || bitmap == null) {
                        Toast.makeText(EditProfileActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                        return;
                    }
                    scaled = scaleBitmap(bitmap, 300);
                    ByteArrayOutputStream fullImage = new ByteArrayOutputStream();
                    scaled.compress(Bitmap.CompressFormat.JPEG, 75, fullImage);
                    fullImageBytes = fullImage.toByteArray();
                    thumbBytes = fullImageBytes;
                }
            } else {
                // A drawable with no bitmap still sends a request, with both payloads empty.
                fullImageBytes = emptyBytes;
                thumbBytes = emptyBytes;
            }
            MediaInfo mediaObject = new MediaInfo();
            String fullImage = null;
            String thumbImage = null;
            if (profileImage.getDrawable() != null) {
                fullImage = new String(Base64.encode(fullImageBytes, Base64.DEFAULT));
                thumbImage = new String(Base64.encode(thumbBytes, Base64.DEFAULT));
            } else {
                fullImage = new String(Base64.encode(fullImageBytes, Base64.DEFAULT));
                thumbImage = new String(Base64.encode(thumbBytes, Base64.DEFAULT));
            }
            // The setters named for paths receive Base64 text of the image bytes; Base64.DEFAULT
            // wraps the output into lines.
            mediaObject.setImagePath(fullImage);
            mediaObject.setThumbPath(thumbImage);
            PictureUploadRestManager photoManager = new PictureUploadRestManager();
            photoManager.uploadPicture(this, mediaObject);
        }
    }

    /**
     * Fits the bitmap into a height-by-height square, keeping the aspect ratio and reusing the
     * height parameter for the result. 4000x3000 with 300 gives ratio 1.333, width 300, height
     * 225; 3000x4000 gives ratio 0.75, width 225, height 300; a square falls to the else branch
     * and stays 300x300.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int height) {
        float aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        int width;
        if (aspectRatio > 1) {
            width = height;
            height = (int) (height / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Asks for both storage permissions if either is missing and shows the toast alongside the
     * system dialog; the answer continues in onRequestPermissionsResult. When both are already
     * held, the picker opens directly.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStoragePermission() {
        if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);

            Toast.makeText(EditProfileActivity.this, "Please approve this permissions to continue", Toast.LENGTH_LONG).show();
        } else {

            showImagePicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The picker opens only if both grants came back, in the requested order of read then
        // write; a denial or an empty result array, as when the request is interrupted, shows the
        // toast instead.
        if (requestCode == this.requestCode && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showImagePicker();
        } else {
            Toast.makeText(EditProfileActivity.this, "Need permission to continue", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        // Mirrors the opening slide from onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);
    }
}
