package com.dranonor.suratwaqiah;

public class QuranInstall extends InstallScreen {

    @Override
    String appPackage() {
        return "com.dranonor.qurankareem";
    }
}
