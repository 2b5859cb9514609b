/*
 * Shows the user's promo code, decrypted once from PreferenceStore, and lets the user share it as
 * plain text through the system chooser. The share dialog is shown on every open, and the back
 * arrow finishes the screen.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.view.SharePromocodeDialog;

public class SharePromocodeActivity extends Activity implements View.OnClickListener {
    /**
     * Kept in a field because onClick builds the share text from it.
     */
    String promoCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_promocode);
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        promoCode = stringCipher.decryptString(new PreferenceStore().getString(this,
                "userpromocodeencrypted"));
        TextView promoText = (TextView) findViewById(R.id.tv_value_promo_code_share_promocode);
        promoText.setText(promoCode);
        findViewById(R.id.container_share_promocode).setOnClickListener(this);
        findViewById(R.id.iv_back_arrow_share_promocode).setOnClickListener(this);
        new SharePromocodeDialog().show(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_share_promocode:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The message is the promo code plus the store link from the app_play_store_url
                // string resource.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Join me on QuizCharge with my promo code "
                        + promoCode + " " + getString(R.string.app_play_store_url));
                // createChooser makes Android ask for a target app each time instead of using a
                // saved default.
                startActivity(Intent.createChooser(shareIntent, "Share promo code"));
                break;
            case R.id.iv_back_arrow_share_promocode:
                finish();
                break;
        }
    }
}
