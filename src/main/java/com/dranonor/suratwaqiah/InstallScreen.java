package com.dranonor.suratwaqiah;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Says that another app of the developer is not installed; its button opens that app's store
 * page. Back returns to the home screen, which finished itself before opening this one.
 */
public abstract class InstallScreen extends Activity implements View.OnClickListener {

    /** The package name of the app this screen offers. */
    abstract String appPackage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install);
        findViewById(R.id.btInstall).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
