package com.dranonor.suratwaqiah;

public class AudioInstall extends InstallScreen {

    @Override
    String appPackage() {
        return getString(R.string.appAudio);
    }
}
