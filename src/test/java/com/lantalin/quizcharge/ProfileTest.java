/*
 * Tests the profile, change-password and share screens for a user logged in against the test
 * server, including photo upload from the camera and from a gallery pick. logIn stores the token,
 * the login state and an encrypted promo code before each test. click() clears toasts and clicks,
 * and when the server answers the action it waits for a toast; local checks show their toast
 * during the click. Photo tests go through addPhoto(), which drives the choice dialog, plays a
 * result back into the activity and returns the toast that follows, while MediaStoreProvider
 * answers the gallery's content URIs.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.ChangePasswordActivity;
import com.lantalin.quizcharge.activity.EditProfileActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.SharePromocodeActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    QuizChargeServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.start();
        PreferenceStore prefs = new PreferenceStore();
        Context a = RuntimeEnvironment.getApplication();
        prefs.saveString(a, "accesstoken", server.userFigures("asha").getString("tokenencypted"));
        prefs.saveString(a, "loginstatus", "login");
        // The promo code is stored encrypted; the profile and share screens must show it
        // decrypted.
        prefs.saveString(a, "userpromocodeencrypted", new StringCipher("Ks0c18huL5y6492").encryptString("ASHA2024"));
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Values are joined with single spaces, so a check across several fields reads as one
            // line.
            s.append(s.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        }
        return s.toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    static String click(Activity a, int id, boolean waitForServer) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // When waitForServer is false the condition holds at once, so only toasts shown during the
        // click count.
        TestServer.waitFor(() -> !waitForServer || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static EditProfileActivity openProfile() {
        EditProfileActivity profile = Robolectric.setupActivity(EditProfileActivity.class);
        // The fields are filled from the server asynchronously; a non-empty name means the load is
        // done.
        TestServer.waitFor(() -> text(profile, R.id.etUsername_edit_profile).length() > 0);
        return profile;
    }

    @Test
    public void profileShowsTheStoredUserAndSavesChangedFields() throws Exception {
        EditProfileActivity profile = openProfile();
        assertEquals("Asha Rao asha@example.com +91 9876543210 Pune Airtel ASHA2024", text(profile,
                R.id.etUsername_edit_profile, R.id.etEmail_edit_profile, R.id.tv_country_code_edit_profile,
                R.id.edittext_mobile_number_edit_profile, R.id.etCity_edit_profile,
                R.id.etConnection_edit_profile, R.id.tv_value_promo_code_edit_profile));
        type(profile, R.id.etUsername_edit_profile, "Asha R");
        type(profile, R.id.etCity_edit_profile, "Mumbai");
        assertEquals("Updated Successfully!!!", click(profile, R.id.container_save_edit_profile, true));
        // Reopening reads the fields from the server again, which proves the changes were saved
        // there and not only on screen.
        assertEquals("Asha R Mumbai", text(openProfile(), R.id.etUsername_edit_profile, R.id.etCity_edit_profile));
    }

    @Test
    public void anEmptyNameEmailOrMobileShowsItsMessage() {
        EditProfileActivity profile = openProfile();
        int[] fields = {R.id.etUsername_edit_profile, R.id.etEmail_edit_profile, R.id.edittext_mobile_number_edit_profile};
        String[] messages = {"Please enter your name", "Please enter your email Id", "Please enter your mobile number"};
        for (int i = 0; i < fields.length; i++) {
            // Only the field under test is empty. It is refilled with "x" afterwards so that the
            // next pass reaches the next field's check.
            type(profile, fields[i], "");
            assertEquals(messages[i], click(profile, R.id.container_save_edit_profile, false));
            type(profile, fields[i], "x");
        }
    }

    /** The media store: a gallery pick's path in DATA; a scanned file keeps its path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Shared by every query and set by each test before a pick; a null value gives a row with
         * no path.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * The scan call returns the file URI for the path passed in arg.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // Every query returns one row, whatever the URI, with the path in the DATA column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 image compressed as JPEG at quality 90 gives a small picture that can be
            // read back.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Picks a choice of "Add Photo!", checks and answers what it starts; returns the toast that follows. */
    String addPhoto(EditProfileActivity profile, int choice, String action, int requestCode, Intent result,
            boolean cameraWrites) throws Exception {
        // Choice 0 is the camera and choice 1 is the gallery.
        profile.findViewById(R.id.container_change_picture_edit_profile).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(action + " " + requestCode, started.intent.getAction() + " " + started.requestCode);
        if (choice == 0) {
            File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            // The camera must be asked to write to temp.jpg in external storage, where the
            // activity reads the photo back.
            assertEquals(photo.getPath(), ((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            // cameraWrites decides whether the photo file exists when the result arrives.
            if (cameraWrites) {
                writePicture(photo);
            } else {
                photo.delete();
            }
        }
        ShadowToast.reset();
        // RESULT_OK is delivered with the given data; the camera result carries none.
        shadowOf(profile).receiveResult(started.intent, Activity.RESULT_OK, result);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A gallery result whose content URI lies under the media authority, which MediaStoreProvider
     * answers.
     */
    static final Intent PICK = new Intent().setData(Uri.parse("content://media/external/images/media/7"));

    EditProfileActivity openProfileForPhotos() {
        EditProfileActivity profile = openProfile();
        // Storage permissions are granted so the activity can read the pictures.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the "media" authority so that PICK's URI resolves to the test provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return profile;
    }

    @Test
    public void aCameraPhotoAndThenAGalleryPickEachUploadTheirPicture() throws Exception {
        EditProfileActivity profile = openProfileForPhotos();
        // The camera photo is sent as PNG, a gallery picture as JPEG.
        assertEquals("Uploaded Successfully!!!", addPhoto(profile, 0, MediaStore.ACTION_IMAGE_CAPTURE, 1, null, true));
        // The picture name stored on the server shows which format was sent.
        assertTrue(server.userFigures("asha").getString("profile_pic").endsWith(".png"));

        File picked = new File(profile.getCacheDir(), "picked.jpg");
        writePicture(picked);
        // The provider will report this path for the picked URI.
        MediaStoreProvider.path = picked.getPath();
        assertEquals("Uploaded Successfully!!!", addPhoto(profile, 1, Intent.ACTION_PICK, 200, PICK, true));
        assertTrue(server.userFigures("asha").getString("profile_pic").endsWith(".jpg"));
    }

    @Test
    public void aPhotoThatCannotBeReadIsNotUploaded() throws Exception {
        EditProfileActivity profile = openProfileForPhotos();
        String picture = server.userFigures("asha").getString("profile_pic");
        // No camera file; a pick whose provider gives no path; a pick of a file that is gone.
        assertEquals("Something went wrong", addPhoto(profile, 0, MediaStore.ACTION_IMAGE_CAPTURE, 1, null, false));
        MediaStoreProvider.path = null;
        assertEquals("Something went wrong", addPhoto(profile, 1, Intent.ACTION_PICK, 200, PICK, false));
        MediaStoreProvider.path = new File(profile.getCacheDir(), "gone.jpg").getPath();
        assertEquals("Something went wrong", addPhoto(profile, 1, Intent.ACTION_PICK, 200, PICK, false));
        // None of the failures changed the stored picture.
        assertEquals(picture, server.userFigures("asha").getString("profile_pic"));
    }

    @Test
    public void changePasswordChecksTheRepeatAndTheOldPassword() {
        Activity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.etOldpassword_change_password, "nope");
        type(change, R.id.etNewpassword_change_password, "asha456");
        type(change, R.id.etConfirmpassword_change_password, "asha457");
        // The mismatch is caught on the device, so no wait is needed; the old password is then
        // checked by the server.
        assertEquals("Password doesn't match", click(change, R.id.container_save_change_password, false));
        type(change, R.id.etConfirmpassword_change_password, "asha456");
        assertEquals("Old password is incorrect", click(change, R.id.container_save_change_password, true));
        type(change, R.id.etOldpassword_change_password, "asha123");
        assertEquals("Password Changed Successfully!!!", click(change, R.id.container_save_change_password, true));
    }

    @Test
    public void shareScreenShowsTheDecryptedPromoCodeAndSharesIt() {
        Activity share = Robolectric.setupActivity(SharePromocodeActivity.class);
        assertEquals("ASHA2024", text(share, R.id.tv_value_promo_code_share_promocode));
        // A dialog is already showing as soon as the screen opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        share.findViewById(R.id.container_share_promocode).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " " + Intent.ACTION_SEND, chooser.getAction() + " " + send.getAction());
        // The shared text includes the decrypted promo code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ASHA2024"));
    }
}
