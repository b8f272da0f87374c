package com.dranonor.suratwaqiah;

public class UrduInstall extends InstallScreen {

    @Override
    String appPackage() {
        return getString(R.string.appUrdu);
    }
}
